/*
 * An Android bound service that holds a playlist of MediaItems and drives one audio player through
 * the private AudioPlayer wrapper. Clients bind, obtain the service from MusicBinder, open a list
 * with openMusicList or openMusicListAndPlay, and then call the playback methods. Loading a track
 * resets the player and prepares it asynchronously, and onPrepared starts playback by calling back
 * into the service. Each state change is posted as a sticky AudioEvent on EventBus. The service
 * keeps the full list and a sublist of items with non-empty URLs; playPos indexes the full list,
 * while previous and next move through the sublist.
 */
package com.alvivel.axt.mediacontent.audio;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.alvivel.android.media.audio.IAudioPlayer;
import com.alvivel.android.media.audio.IjkAudioPlayer;
import com.alvivel.axt.downloader.DownloadUtil;
import com.alvivel.axt.downloader.MultiFileDownloader;
import com.alvivel.axt.mediacontent.audio.view.LrcStyle;
import com.alvivel.axt.mediacontent.model.MediaItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicService extends Service {

    /**
     * Created in onCreate; onDestroy releases it and sets it to null.
     */
    private AudioPlayer audioPlayer;
    private static final String ACTION_START_OR_PAUSE = "start_or_pause";
    private static final String ACTION_NEXT = "next";
    private static final String ACTION_PRE = "pre";
    private String currentPath;
    /**
     * Cache from lyric URL to the path of the downloaded lyric file, read and filled by
     * prepareLrc.
     */
    private ArrayMap<String, String> lrcPaths = new ArrayMap<>();
    private IBinder musicBinder = new MusicBinder(this);
    private String descriptionUrl = "";
    private String audioAlbumName;
    private String albumId;
    private String entityId;
    private String audioName;
    /**
     * Full playlist in the caller's order, wrapped so that single calls are synchronized.
     */
    private List<MediaItem> mAudioList = Collections.synchronizedList(new ArrayList<>(50));
    /**
     * Items of mAudioList whose URL is not empty, in the same relative order; track navigation
     * steps through this list.
     */
    private List<MediaItem> mFreeAudioList = Collections.synchronizedList(new ArrayList<>(50));
    /**
     * Index into mAudioList of the current item; it stays -1 until openMusicList accepts a list.
     */
    private int playPos = -1;
    private MusicRepeatMode musicRepeatMode = MusicRepeatMode.REPEAT_ALL;
    private final float[] speedArray = new float[]{0.75F, 1.0F, 1.25F, 1.5F};

    /**
     * -1 means no speed has been chosen. AudioPlayer.setDataSource applies only a positive speed,
     * so the player keeps its default.
     */
    private float currentSpeed = -1F;
    private LrcStyle lrcStyle = LrcStyle.LRC_TEXT;

    private final String CHANNEL_ID = getClass().getName();

    @Override
    public void onCreate() {
        super.onCreate();
        audioPlayer = new AudioPlayer(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return musicBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    /**
     * prepareLrc recreates lrcPaths if it is null, and its download callback checks for null,
     * because a download can finish after this method has cleared the map.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        audioPlayer.release();
        audioPlayer = null;
        lrcPaths.clear();
        lrcPaths = null;
        mAudioList.clear();
        mAudioList = null;
        mFreeAudioList.clear();
        mFreeAudioList = null;
    }

    /**
     * pos must be a valid index of mAudioList, and callers check this. The item's URL, album id,
     * id and name are copied into the fields the getters return, and then the player is reset with
     * the current speed. Playback starts on its own once onPrepared fires.
     */
    private void setDataSource(final int pos) {
        currentPath = mAudioList.get(pos).getUrl();
        albumId = mAudioList.get(pos).getAlbumId();
        entityId = mAudioList.get(pos).getId();
        audioName = mAudioList.get(pos).getName();
        audioPlayer.setDataSource(currentPath, currentSpeed);
    }

    /**
     * Does nothing and posts nothing while the source is still preparing or after an error.
     */
    public void start() {
        if (audioPlayer.isPrepared() && !audioPlayer.isError()) {
            audioPlayer.start();
            EventBus.getDefault().postSticky(new AudioEvent(AudioEvent.STARTED));
        }
    }

    public void pause() {
        if (isPlaying()) {
            audioPlayer.pause();
            EventBus.getDefault().postSticky(new AudioEvent(AudioEvent.PAUSED));
        }
    }

    /**
     * Returns 0 until the current source is prepared, and after an error.
     */
    public int getDuration() {
        if (audioPlayer.isPrepared() && !audioPlayer.isError()) {
            return audioPlayer.getDuration();
        }
        return 0;
    }

    /**
     * Unlike getDuration, this checks only the error flag and not preparation.
     */
    public int getCurrentPosition() {
        if (!audioPlayer.isError()) {
            return audioPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void seekTo(int position) {
        if (audioPlayer.isPrepared() && !audioPlayer.isError()) {
            audioPlayer.seekTo(position);
        }
    }

    public boolean isPlaying() {
        if (!audioPlayer.isError()) {
            return audioPlayer.isPlaying();
        }
        return false;
    }

    public int getPlayPos() {
        return playPos;
    }

    public float[] getSupportSpeed() {
        return speedArray;
    }

    public float getCurrentSpeed() {
        return currentSpeed;
    }

    /**
     * The bounds check is repeated because openMusicList returns silently on bad input. After it
     * succeeds, mAudioList has the same ids in the same order as medias, so pos is also valid for
     * setDataSource.
     */
    public void openMusicListAndPlay(boolean isPlayAll, String albumName, String descriptionUrl, List<MediaItem> medias,
            int pos) {

        openMusicList(isPlayAll, albumName, descriptionUrl, medias, pos);
        if (medias != null && pos >= 0 && pos < medias.size()) {
            setDataSource(pos);
        }

    }

    /**
     * On a null list or an out-of-range pos this returns and leaves all earlier state unchanged.
     * The caller's list is copied, so later changes to it do not reach the playlist.
     */
    public void openMusicList(boolean isPlayAll, String albumName, String descriptionUrl, List<MediaItem> medias,
            int pos) {
        if (medias == null) {
            return;
        }
        if (pos < 0 || pos >= medias.size()) {
            return;
        }

        // isPlayAll always replaces both lists. Otherwise a reload happens when the sizes differ
        // or any id differs at the same position. For example, current ids [a,b,c] and new ids
        // [a,c,b] differ at index 1, so the list reloads.
        boolean reload;
        List<MediaItem> newMedias = new ArrayList<>(medias);
        int newSize = newMedias.size();

        if (isPlayAll) {
            reload = true;
        } else {
            reload = false;
            if (mAudioList.size() == newSize) {//查看当前试听列表是否都和列表中audio一样，都一样的话不用重新加载
                for (int i = 0; i < newSize; i++) {
                    if (!newMedias.get(i).getId().equals(mAudioList.get(i).getId())) {
                        reload = true;
                        break;
                    }
                }
            } else {
                reload = true;
            }
        }

        if (isPlayAll) {
            mAudioList.clear();
            mFreeAudioList.clear();
            for (int i = 0; i < newMedias.size(); i++) {
                MediaItem mediaItem = newMedias.get(i);
                if (!TextUtils.isEmpty(mediaItem.getUrl())) {
                    mFreeAudioList.add(mediaItem);
                }
                mAudioList.add(mediaItem);
            }
        } else {
            // When all ids match, the existing item objects are kept, so the playable list below
            // is built from them rather than from the new items.
            if (reload) {
                mAudioList.clear();
                mAudioList.addAll(newMedias);
            }
            // the playable list is always rebuilt from the current audio list
            mFreeAudioList.clear();
            int size = mAudioList.size();
            for (int i = 0; i < size; i++) {
                MediaItem mediaItem = mAudioList.get(i);
                if (!TextUtils.isEmpty(mediaItem.getUrl())) {
                    mFreeAudioList.add(mediaItem);
                }
            }
        }
        // Set even when the chosen item has no URL; the navigation methods handle that case
        // through indexOf returning -1.
        playPos = pos;
        audioAlbumName = albumName;
        this.descriptionUrl = descriptionUrl;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getAudioAlbumName() {
        return audioAlbumName;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public List<MediaItem> getAudioList() {
        return mAudioList;
    }

    /**
     * The current index is turned into a position in the playable list, stepped back with
     * wraparound, and turned back into a full-list index. Example: full list [a, b(no URL), c]
     * gives playable [a, c]. From c (playPos 2), the playable index goes 1 → 0, which is a, so
     * playPos becomes 0. From a, it goes 0 → -1, wraps to 1, which is c, so playPos becomes 2.
     */
    public void onPrePlay() {
        // playPos indexes the full list and steps over the playable one; it is -1 until a list has
        // been opened.
        if (mFreeAudioList.isEmpty() || playPos >= mAudioList.size() || playPos < 0) {
            return;
        }
        // indexOf matches with equals and returns the first match. If the current item has no URL
        // the result is -1, which steps to -2 and wraps to the last playable item.
        playPos = mFreeAudioList.indexOf(mAudioList.get(playPos));
        playPos--;
        if (playPos < 0) {
            playPos = mFreeAudioList.size() - 1;
        }

        playPos = mAudioList.indexOf(mFreeAudioList.get(playPos));
        // Posted before the new source loads, so listeners see ONPRE ahead of the IDLE event from
        // setDataSource.
        EventBus.getDefault().postSticky(new AudioEvent(AudioEvent.ONPRE));
        setDataSource(playPos);
    }

    /**
     * Mirror of onPrePlay, stepping forward. With playable [a, c], moving from c goes 1 → 2, which
     * wraps to 0, so playback moves to a.
     */
    public void onNextPlay() {
        if (mFreeAudioList.isEmpty() || playPos >= mAudioList.size() || playPos < 0) {
            return;
        }
        // A current item with no URL gives -1, which steps to 0, the first playable item.
        playPos = mFreeAudioList.indexOf(mAudioList.get(playPos));
        playPos++;
        if (playPos >= mFreeAudioList.size()) {
            playPos = 0;
        }
        playPos = mAudioList.indexOf(mFreeAudioList.get(playPos));
        EventBus.getDefault().postSticky(new AudioEvent(AudioEvent.ONNEXT));
        setDataSource(playPos);
    }

    /**
     * Called from onCompletion when a track ends. In REPEAT_ALL it advances with wraparound. In
     * any other mode the playable index is unchanged, so the same track is loaded again.
     */
    private void onAutoPlayNext() {
        if (mFreeAudioList.isEmpty() || playPos >= mAudioList.size() || playPos < 0) {
            return;
        }
        playPos = mFreeAudioList.indexOf(mAudioList.get(playPos));

        if (musicRepeatMode == MusicRepeatMode.REPEAT_ALL) {
            playPos++;
            if (playPos >= mFreeAudioList.size()) {
                playPos = 0;
            }
        }

        playPos = mAudioList.indexOf(mFreeAudioList.get(playPos));
        EventBus.getDefault().postSticky(new AudioEvent(AudioEvent.ONNEXT));
        setDataSource(playPos);
    }

    public void setRepeatMode(MusicRepeatMode repeatMode) {
        musicRepeatMode = repeatMode;
    }

    public MusicRepeatMode getRepeatMode() {
        return musicRepeatMode;
    }

    /**
     * The speed is stored and applied only when the last setDataSource reached prepareAsync
     * without an exception; otherwise the call is ignored. The stored speed is applied again on
     * each later track load.
     */
    public void setSpeed(float speed) {
        if (audioPlayer.isInitialized()) {
            currentSpeed = speed;
            audioPlayer.setSpeed(currentSpeed);
        }
    }

    public void setLrcStyle(LrcStyle lrcStyle) {
        this.lrcStyle = lrcStyle;
    }

    public LrcStyle getLrcStyle() {
        return lrcStyle;
    }

    /**
     * A cache hit calls success at once on the calling thread. Otherwise an empty URL reports
     * EMPTY_LRC. Any other URL calls prepared and then downloads the file into the "/story"
     * download directory.
     */
    public void prepareLrc(final String lyricUrl, final LrcCallback callback) {
        if (lrcPaths == null) {
            lrcPaths = new ArrayMap<>();
        }
        if (lrcPaths.containsKey(lyricUrl)) {
            callback.success(lrcPaths.get(lyricUrl));
        } else {
            if (TextUtils.isEmpty(lyricUrl)) {
                callback.failed(LrcCallback.EMPTY_LRC);
                return;
            }
            callback.prepared();
            MultiFileDownloader.download(Collections.singletonList(lyricUrl), new MultiFileDownloader.DownloadCallback() {
                @Override
                public void onFinish(MultiFileDownloader.Status status, List<String> lrcPath) {
                    // An empty result reports EMPTY_LRC. A COMPLETED status caches the first path
                    // and reports it. Any other status with a non-empty result calls neither
                    // callback.
                    if (lrcPath.isEmpty()) {
                        callback.failed(LrcCallback.EMPTY_LRC);
                        return;
                    }
                    if (status == MultiFileDownloader.Status.COMPLETED) {
                        if (lrcPaths != null) {
                            lrcPaths.put(lyricUrl, lrcPath.get(0));
                        }
                        callback.success(lrcPath.get(0));
                    }
                }
            }, new File(DownloadUtil.getDownloadDirByPath(getApplicationContext(), "/story")));

        }
    }

    /**
     * Returned from onBind. It holds the service through a weak reference, so getService returns
     * null once the service has been garbage-collected.
     */
    public static final class MusicBinder extends Binder {

        private final WeakReference<MusicService> mService;

        private MusicBinder(final MusicService service) {
            mService = new WeakReference<>(service);
        }

        public MusicService getService() {
            return mService.get();
        }

    }

    /**
     * Wraps a single IAudioPlayer and registers itself as that player's prepared, completion and
     * error listener. Its three flags describe the current source, and setDataSource clears all of
     * them.
     */
    private static final class AudioPlayer implements IAudioPlayer.OnPreparedListener,
            IAudioPlayer.OnCompletionListener,
            IAudioPlayer.OnErrorListener {

        private final WeakReference<MusicService> mService;
        private IAudioPlayer currentAudioPlayer = new IjkAudioPlayer();
        private boolean mIsPrepared;
        private boolean mIsError;
        private boolean mIsInitialized;

        private AudioPlayer(final MusicService service) {
            mService = new WeakReference<>(service);
        }

        /**
         * The order matters: post IDLE, clear the flags, reset, configure, set the path, set the
         * speed, then prepare asynchronously. mIsInitialized becomes true only if none of these
         * steps throws.
         */
        public void setDataSource(final String path, final float speed) {
            EventBus.getDefault().postSticky(new AudioEvent(AudioEvent.IDLE));
            mIsPrepared = false;
            mIsError = false;
            mIsInitialized = false;
            currentAudioPlayer.reset();
            try {
                currentAudioPlayer.configure();
                currentAudioPlayer.setDataSource(path);
                if (speed > 0) {
                    currentAudioPlayer.setSpeed(speed);
                }
                currentAudioPlayer.prepareAsync();
                mIsInitialized = true;

            } catch (Exception e) {
                mIsInitialized = false;
                e.printStackTrace();
                EventBus.getDefault().postSticky(new AudioEvent(AudioEvent.ERROR));
            }
            // Registered outside the try block, so listeners are attached even after a failure,
            // and also on a player that onError has just replaced.
            currentAudioPlayer.setOnPreparedListener(this);
            currentAudioPlayer.setOnCompletionListener(this);
            currentAudioPlayer.setOnErrorListener(this);
        }

        private boolean isInitialized() {
            return mIsInitialized;
        }

        private boolean isPrepared() {
            return mIsPrepared;
        }

        public boolean isError() {
            return mIsError;
        }

        public void start() {
            currentAudioPlayer.start();
        }

        public void release() {
            currentAudioPlayer.release();
        }

        public void pause() {
            currentAudioPlayer.pause();
        }

        /**
         * The player's long value is narrowed to int.
         */
        public int getDuration() {
            return (int) currentAudioPlayer.getDuration();
        }

        public int getCurrentPosition() {
            return (int) currentAudioPlayer.getCurrentPosition();
        }

        /**
         * Returns the requested position unchanged.
         */
        public int seekTo(final int whereto) {
            currentAudioPlayer.seekTo(whereto);
            return whereto;
        }

        public boolean isPlaying() {
            return currentAudioPlayer.isPlaying();
        }

        public void setSpeed(float speed) {
            currentAudioPlayer.setSpeed(speed);
        }

        @Override
        public void onPrepared(IAudioPlayer mp) {
            mIsPrepared = true;
            EventBus.getDefault().postSticky(new AudioEvent(AudioEvent.PREPARED));
            mService.get().start();
        }

        @Override
        public void onCompletion(IAudioPlayer mp) {
            if (!mIsError) {
                EventBus.getDefault().postSticky(new AudioEvent(AudioEvent.COMPLETED));
                mService.get().onAutoPlayNext();
            }
        }

        @Override
        public boolean onError(IAudioPlayer mp, int what, int extra) {
            mIsError = true;
            // error code 100: recreate the player and reload the current source
            if (what == 100) {
                currentAudioPlayer.release();
                currentAudioPlayer = new IjkAudioPlayer();
                setDataSource(mService.get().currentPath, mService.get().currentSpeed);
                return true;
            } else {
                EventBus.getDefault().postSticky(new AudioEvent(AudioEvent.ERROR, what));
            }
            return true;
        }
    }

}
