/*
 * Starts playback of a chosen album entry and reports the result through LiveData. pickModuleType
 * finds the requested entity in the album, asks MusicPlayer to open the list at that index, and
 * posts either the album's module type or an error code. Both LiveData fields are created lazily
 * on first request and then reused. The pick work runs once per ViewModel, so later calls return
 * the first result whatever album or id they pass.
 */
package com.alvivel.axt.mediacontent.audio;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alvivel.axt.mediacontent.model.MediaAlbum;
import com.alvivel.axt.mediacontent.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class AudioViewModel extends ViewModel {

    public static final String MO_LISTEN     = "default";
    public static final String TALES_OF_CHINA = "tales";
    public static final String PHONICS   = "phonics";

    private MutableLiveData<Boolean>      audioContentLiveData;
    private MutableLiveData<AudioLiveData> pickLiveData;

    /**
     * Result of a pick. Exactly one of moduleType or errorCode is set and the other stays null.
     * The private constructor limits creation to pick and fail.
     */
    public static class AudioLiveData {

        private static final String INVALID_ENTITY_ID = "invalid_entity_id";


        private String moduleType;
        private String errorCode;

        public String getModuleType() {
            return moduleType;
        }

        public String getErrorCode() {
            return errorCode;
        }

        private static AudioLiveData pick(String moduleType) {
            AudioLiveData data = new AudioLiveData();
            data.moduleType = moduleType;
            return data;
        }

        private static AudioLiveData fail(String errorCode) {
            AudioLiveData data = new AudioLiveData();
            data.errorCode = errorCode;
            return data;
        }

        private AudioLiveData() {

        }
    }

    /**
     * The whole scan and playback call happen only when pickLiveData is still null. A second call
     * with different arguments just returns the earlier LiveData and starts nothing.
     */
    public MutableLiveData<AudioLiveData> pickModuleType(MediaAlbum mediaAlbum, String entityId) {
        if (pickLiveData == null) {
            pickLiveData = new MutableLiveData<>();
            List<MediaItem> audioChapterItemList = mediaAlbum.getResources();
            List<MediaItem> audioList = new ArrayList<>();
            int audioCount = audioChapterItemList.size();
            int playPos = -1;
            MediaItem audio;
            // Every item is copied into audioList in its original order, so playPos indexes the
            // new list directly. The loop never breaks, so with duplicate ids the last match wins:
            // ids matching at 1 and 3 give playPos 3.
            for (int i = 0; i < audioCount; ++i) {
                audio = audioChapterItemList.get(i);
                if (audio.getId().equals(entityId)) {
                    playPos = i;
                }
                audioList.add(audio);
            }
            // -1 means no resource id equalled entityId, which includes an empty resource list.
            if (playPos == -1) {
                pickLiveData.setValue(AudioLiveData.fail(AudioLiveData.INVALID_ENTITY_ID));
            } else {
                // MusicPlayer forwards this only while its service is bound. The module type is
                // still posted either way.
                MusicPlayer.openMusicListAndPlay(mediaAlbum.getName(), mediaAlbum.getDescriptionUrl(), audioList, playPos);
                pickLiveData.setValue(AudioLiveData.pick(mediaAlbum.getModuleType()));
            }
        }
        return pickLiveData;
    }

    /**
     * Seeded with true on first creation so an observer receives an initial value at once.
     */
    public MutableLiveData<Boolean> observeAudioContentChanged() {
        if (audioContentLiveData == null) {
            audioContentLiveData = new MutableLiveData<>();
            audioContentLiveData.setValue(true);
        }
        return audioContentLiveData;
    }

}
