/*
 * Static front for a bound MusicService, shared by the whole process. bindService binds once per
 * Context and keeps the connection in a weakly keyed map. When the connection callback fires, it
 * stores the service in the static musicService. Every other method forwards to that service only
 * when it is non-null, and otherwise returns a fixed fallback. Playback calls therefore have no
 * effect until onServiceConnected has run. unbindService drops the connection for a context and
 * clears the service reference once no context is still bound.
 */
package com.alvivel.axt.mediacontent.audio;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.alvivel.axt.mediacontent.audio.view.LrcStyle;
import com.alvivel.axt.mediacontent.model.MediaItem;

import java.util.List;
import java.util.WeakHashMap;

public class MusicPlayer {

    /**
     * Weak keys let an entry disappear once its Context is otherwise unreachable, so a context
     * that is never unbound is not kept alive by this map.
     */
    private static final WeakHashMap<Context, MusicServiceConnection> mConnectionMap;
    public static MusicService musicService;

    static {
        mConnectionMap = new WeakHashMap<>();
    }

    public static ServiceToken bindService(Context ctx, ServiceConnection callback) {
        ContextWrapper contextWrapper = new ContextWrapper(ctx);
        // A connection object is built on every call but only stored and bound for a context not
        // already in the map. A repeat bind for the same context therefore never notifies the new
        // callback.
        MusicServiceConnection connection = new MusicServiceConnection(callback);
        if (!mConnectionMap.containsKey(ctx)) {
            mConnectionMap.put(ctx, connection);
            Intent intent = new Intent();
            intent.setAction("MusicPlayer.ACTION_BIND_SERVICE");
            intent.setClass(contextWrapper, MusicService.class);
            contextWrapper.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
        // The token is returned even when no new bind happened. Its wrapper's base context is ctx,
        // which is how unbindService finds the map entry again.
        return new ServiceToken(contextWrapper);
    }

    public static void unbindService(ServiceToken token) {
        if (token == null) {
            return;
        }
        ContextWrapper contextWrapper = token.mWrappedContext;
        // getBaseContext returns the ctx that was wrapped, which is the key used in bindService.
        // Unbinding the same token twice finds nothing the second time and returns early.
        MusicServiceConnection connection = mConnectionMap.remove(contextWrapper.getBaseContext());
        if (connection == null) {
            return;
        }
        contextWrapper.unbindService(connection);
        // The shared service reference is cleared only after the last bound context is removed.
        // Other contexts keep using it until then.
        if (mConnectionMap.isEmpty()) {
            musicService = null;
        }
    }

    public static void openMusicList(boolean albumChanged, String audioAlbumName, String descriptionUrl, List<MediaItem> audioList, int position) {
        if (musicService != null) {
            musicService.openMusicList(albumChanged, audioAlbumName, descriptionUrl, audioList, position);
        }
    }

    public static void openMusicList(String audioAlbumName, String descriptionUrl, List<MediaItem> audioList, int position) {
        openMusicList(false, audioAlbumName, descriptionUrl, audioList, position);
    }

    public static void openMusicListAndPlay(boolean albumChanged, String audioAlbumName, String descriptionUrl, List<MediaItem> audioList, int position) {
        if (musicService != null) {
            musicService.openMusicListAndPlay(albumChanged, audioAlbumName, descriptionUrl, audioList, position);
        }
    }

    public static void openMusicListAndPlay(String audioAlbumName, String descriptionUrl, List<MediaItem> audioList, int position) {
        openMusicListAndPlay(false, audioAlbumName, descriptionUrl, audioList, position);
    }

    public static String getAudioAlbumName() {
        if (null != musicService) {
            return musicService.getAudioAlbumName();
        }
        return "";
    }

    public static String getDescriptionUrl() {
        if (null != musicService) {
            return musicService.getDescriptionUrl();
        }
        return "";
    }

    public static String getAlbumId() {
        if (null != musicService) {
            return musicService.getAlbumId();
        }
        return null;
    }

    public static String getEntityId() {
        if (null != musicService) {
            return musicService.getEntityId();
        }
        return null;
    }

    public static List<MediaItem> getAudioList() {
        if (null != musicService) {
            return musicService.getAudioList();
        }
        return null;
    }

    /**
     * True only when the service is bound, the position lies within the current list, and that
     * item has a non-empty URL. With 3 items, position 3 or -1 gives false.
     */
    public static boolean isCanFreePlay(int position) {
        return (null != musicService) && (position >= 0 && position < musicService.getAudioList().size()) && !TextUtils.isEmpty(musicService.getAudioList().get(position).getUrl());
    }

    /**
     * Pauses only when audio is playing, so calling it while paused or unbound does nothing.
     */
    public static void pause() {
        if (null != musicService) {
            if (musicService.isPlaying()) {
                musicService.pause();
            }
        }
    }

    public static void startOrPause() {
        if (null != musicService) {
            if (musicService.isPlaying()) {
                musicService.pause();
            } else {
                musicService.start();
            }
        }
    }

    public static void onPrePlay() {
        if (null != musicService) {
            musicService.onPrePlay();
        }
    }

    public static void onNextPlay() {
        if (null != musicService) {
            musicService.onNextPlay();
        }
    }

    public static void setRepeatMode(MusicRepeatMode repeatMode) {
        if (null != musicService) {
            musicService.setRepeatMode(repeatMode);
        }
    }

    public static MusicRepeatMode getRepeatMode() {
        if (null != musicService) {
            return musicService.getRepeatMode();
        }

        // REPEAT_ALL is reported when no service is bound.
        return MusicRepeatMode.REPEAT_ALL;
    }

    public static void setSpeed(float speed) {
        if (null != musicService) {
            musicService.setSpeed(speed);
        }
    }

    public static void setLrcStyle(LrcStyle style) {
        if (null != musicService) {
            musicService.setLrcStyle(style);
        }
    }

    public static LrcStyle getLrcStyle() {
        if (null != musicService) {
            return musicService.getLrcStyle();
        }
        // LRC_TEXT is the style reported while unbound.
        return LrcStyle.LRC_TEXT;
    }

    public static int getDuration() {
        if (null != musicService) {
            return musicService.getDuration();
        }
        return 0;
    }

    public static int getCurrentPosition() {
        if (null != musicService) {
            return musicService.getCurrentPosition();
        }
        return 0;
    }

    public static void seekTo(int position) {
        if (null != musicService) {
            musicService.seekTo(position);
        }
    }

    public static boolean isPlaying() {
        return null != musicService && musicService.isPlaying();
    }

    public static void prepareLrc(String lrcUrl, LrcCallback callback) {
        if (null != musicService) {
            musicService.prepareLrc(lrcUrl, callback);
        }
    }

    public static float[] supportSpeed() {
        if (null != musicService) {
            return musicService.getSupportSpeed();
        }
        // A single -1 entry marks that speeds are unknown because no service is bound.
        return new float[]{-1};
    }

    public static float getCurrentSpeed() {
        if (null != musicService) {
            return musicService.getCurrentSpeed();
        }
        return -1;
    }

    public static int getPlayPos() {
        if (null != musicService) {
            return musicService.getPlayPos();
        }
        // -1 means no playing position is known, matching the not-found value used by callers that
        // pick a position.
        return -1;
    }

    /**
     * Opaque handle from bindService. Only MusicPlayer can read the wrapped context inside it, and
     * it must be passed back to unbindService.
     */
    public static final class ServiceToken {
        private ContextWrapper mWrappedContext;

        private ServiceToken(ContextWrapper context) {
            mWrappedContext = context;
        }
    }

    /**
     * Wraps the caller's callback so the shared musicService is updated before the caller is
     * notified. A callback can therefore use MusicPlayer methods straight away.
     */
    private static final class MusicServiceConnection implements ServiceConnection {
        private final ServiceConnection mCallback;

        private MusicServiceConnection(ServiceConnection callback) {
            mCallback = callback;
        }

        public void onServiceConnected(ComponentName className, IBinder service) {
            // The binder is assumed to be MusicService.MusicBinder, and the cast fails for any
            // other binder type.
            musicService = ((MusicService.MusicBinder) service).getService();
            if (mCallback != null) {
                mCallback.onServiceConnected(className, service);
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            musicService = null;
            if (mCallback != null) {
                mCallback.onServiceDisconnected(className);
            }
        }
    }
}
