/*
 * Base for screens that bind to the music service and receive player events. onCreate binds and
 * registers with EventBus, onResume binds again whenever the shared MusicPlayer.musicService is
 * null, and onDestroy unbinds and unregisters. Subclasses override onServiceConnected, calling
 * super first so the service reference is set, and override onAllAudioEvent to react to events.
 */
package com.alvivel.axt.mediacontent.audio.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.mediacontent.audio.AudioEvent;
import com.alvivel.axt.mediacontent.audio.MusicPlayer;
import com.alvivel.axt.mediacontent.audio.MusicService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseAudioActivity extends MainFrameActivity implements ServiceConnection {
    private MusicPlayer.ServiceToken serviceToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceToken = MusicPlayer.bindService(this, this);
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus delivers each AudioEvent on the main thread; the method is final, so subclasses
     * hook in only through onAllAudioEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onAudioEvent(AudioEvent event) {
        onAllAudioEvent(event);
    }

    @Override
    protected void onResume() {
        if (MusicPlayer.musicService == null) {
            serviceToken = MusicPlayer.bindService(this, this);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The token is cleared after unbinding so a repeated destroy cannot unbind twice.
        super.onDestroy();
        if (serviceToken != null) {
            MusicPlayer.unbindService(serviceToken);
            serviceToken = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The service goes into a static field shared by every MusicPlayer user, and disconnection
        // clears it for all of them.
        MusicPlayer.musicService = ((MusicService.MusicBinder) service).getService();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        MusicPlayer.musicService = null;
    }

    /**
     * Does nothing by default, so subclasses that ignore events need no override.
     */
    public void onAllAudioEvent(AudioEvent event){}
}
