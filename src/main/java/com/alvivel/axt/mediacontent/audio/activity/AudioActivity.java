/*
 * Shows an audio album screen whose content fragment is chosen only after the music service has
 * bound. start packs the album and an entity id into the intent, and onServiceConnected reads them
 * back and asks AudioViewModel for a module type. When that type arrives, the matching fragment is
 * swapped into the container. Player events from the base class then drive that fragment's play
 * view or tell the view model that the track changed. The fragment field stays null until the
 * first module type arrives, so events before then are dropped.
 */
package com.alvivel.axt.mediacontent.audio.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.mediacontent.audio.AudioEvent;
import com.alvivel.axt.mediacontent.audio.AudioViewModel;
import com.alvivel.axt.mediacontent.audio.IActivityHost;
import com.alvivel.axt.mediacontent.audio.MusicPlayer;
import com.alvivel.axt.mediacontent.audio.fragment.AbsAudioFragment;
import com.alvivel.axt.mediacontent.audio.fragment.MoListenFragment;
import com.alvivel.axt.mediacontent.audio.fragment.PhonicsFragment;
import com.alvivel.axt.mediacontent.audio.fragment.TalesOfChinaFragment;
import com.alvivel.axt.mediacontent.audio.view.MusicPlayView;
import com.alvivel.axt.mediacontent.model.MediaAlbum;
import com.alvivel.axt.utils.DisplayForAPI35Util;

public class AudioActivity extends BaseAudioActivity implements IActivityHost {
    public static final String KEY_ENTITY_ID = "entityId";
    private static final String KEY_MEDIA_ALBUM = "media_album";
    private AudioViewModel audioViewModel;
    private AbsAudioFragment fragment;

    /**
     * The album travels as a serializable intent extra and is read back in onServiceConnected, not
     * in onCreate.
     */
    public static void start(Activity activity, MediaAlbum mediaAlbum, String entityId) {
        ActivityJumper.of(activity).to(AudioActivity.class)
                .add(KEY_MEDIA_ALBUM, mediaAlbum)
                .add(KEY_ENTITY_ID, entityId)
                .jump();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.audio_container);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The base call stores the bound service in MusicPlayer.musicService, which the null check
        // below reads.
        super.onServiceConnected(name, service);
        MediaAlbum album = (MediaAlbum) getIntent().getSerializableExtra(KEY_MEDIA_ALBUM);
        String entityId = getIntent().getStringExtra(KEY_ENTITY_ID);
        // A missing album, or one without resources, closes the screen before any view model is
        // created.
        if (album == null || album.getResources() == null) {
            finish();
            return;
        }
        // The screen stays empty here; a later connection callback gets another try, since nothing
        // has been set up yet.
        if (MusicPlayer.musicService == null) {
            return;
        }
        // Rebinding in onResume can fire this callback again; this guard keeps a second observer
        // and fragment from being created.
        if (audioViewModel != null) return;
        audioViewModel = ViewModelProviders.of(this).get(AudioViewModel.class);
        audioViewModel.pickModuleType(album, entityId).observe(this, new Observer<AudioViewModel.AudioLiveData>() {
            @Override
            public void onChanged(AudioViewModel.AudioLiveData audioLiveData) {
                if (audioLiveData == null) return;

                // An empty module type leaves the container as it was; "default" and any
                // unrecognised value both pick MoListenFragment.
                if (!TextUtils.isEmpty(audioLiveData.getModuleType())) {
                    switch (audioLiveData.getModuleType()) {
                        case "tales":
                            fragment = TalesOfChinaFragment.newInstance();
                            break;
                        case "phonics":
                            fragment = PhonicsFragment.newInstance();
                            break;
                        case "default":
                        default:
                            fragment = MoListenFragment.newInstance();
                            break;
                    }

                    // commitAllowingStateLoss lets the replace go through even if the value lands
                    // after state was saved, and each new value replaces the previous fragment.
                    getSupportFragmentManager().beginTransaction().replace(R.id.audio_container, fragment).commitAllowingStateLoss();
                    // The title comes from the player's current album name, not from the album in
                    // the intent.
                    setAlo7Title(MusicPlayer.getAudioAlbumName());
                }
            }
        });
    }

    @Override
    public void onAllAudioEvent(AudioEvent event) {
        super.onAllAudioEvent(event);
        // Events are dropped until a fragment exists and once the screen is finishing, so the play
        // view is never touched before it is set up.
        if (fragment == null || isFinishing()) return;
        // map player event codes to play-view states
        switch (event.getCode()) {
            case AudioEvent.STARTED:
                fragment.getMusicPlayView().resetState(MusicPlayView.STATE_PLAYING);
                break;
            // Previous and next do not change the play view; they only push true into the view
            // model's content-changed live data.
            case AudioEvent.ONPRE:
            case AudioEvent.ONNEXT:
                audioViewModel.observeAudioContentChanged().setValue(true);
                break;
            case AudioEvent.IDLE:
            case AudioEvent.COMPLETED:
                fragment.getMusicPlayView().resetState(MusicPlayView.STATE_STOPPED);
                break;
            case AudioEvent.ERROR:
                fragment.getMusicPlayView().resetState(MusicPlayView.STATE_ERROR);
                break;
            default:
                break;
        }
    }

    /**
     * Satisfies IActivityHost by handing out this activity itself.
     */
    @Override
    public FragmentActivity getActivity() {
        return this;
    }
}
