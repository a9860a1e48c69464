/*
 * Downloads the audio of a voice message into a voice_temp folder under the app data path and
 * records it as a local Resource. Both message kinds are reduced to an S3Resource, whose remote
 * URL is fetched asynchronously through LoadResourceHelper. The body is written to a file named
 * after a fresh random id, and on success Resource.saveAXTResourceWithFile links that file to a
 * Resource holding the URL and the duration. An optional listener is kept in one static field,
 * told of the outcome once, then cleared.
 */
package com.alvivel.axt.im.util;

import android.text.TextUtils;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.android.lib.util.IOUtil;
import com.alvivel.android.lib.util.LogUtil;
import com.alvivel.axt.im.model.AXTIMLongAudioMessage;
import com.alvivel.axt.im.model.AXTIMMessage;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.service.retrofitservice.helper.LoadResourceHelper;
import com.alvivel.axt.service.retrofitservice.model.S3Resource;
import com.alvivel.axt.utils.AxtUtil;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoiceDownloadUtil {
    public static final String PATH_VOICE = "voice_temp";
    /**
     * Shared by every download: a new callback replaces any earlier one still waiting, and
     * whichever request finishes first fires it and sets it back to null.
     */
    private static VoiceDownLoadCallBack voiceDownLoadCallBack;

    public static void downloadVoice(AXTIMLongAudioMessage message) {
        downloadVoiceByS3Resource(message.getS3Resource());
    }

    public static void downloadVoice(AXTIMLongAudioMessage message, VoiceDownLoadCallBack callBack) {
        // Stored before the request starts so that the asynchronous response can find it.
        voiceDownLoadCallBack = callBack;
        downloadVoice(message);
    }

    public static void downloadVoice(AVIMAudioMessage message) {
        downloadVoiceByS3Resource(AXTIMMessage.getS3Resource(message));
    }

    private static void downloadVoiceByS3Resource(S3Resource s3Resource) {
        // A missing resource or an empty URL ends the call silently, without calling the callback.
        if (s3Resource == null || TextUtils.isEmpty(s3Resource.getRemoteUrlString())) {
            return;
        }
        String cacheDir = CommonApplication.getAppDataPath() + File.separator
                + PATH_VOICE;
        // If the cache folder cannot be created, nothing is downloaded and no callback runs.
        if (!IOUtil.makedirs(cacheDir)) {
            return;
        }
        Map<String, String> files = new HashMap<>();
        files.put("origin", s3Resource.getRemoteUrlString());
        HashMap<String, String> meta = new HashMap<>();
        meta.put("audioDuration", s3Resource.getDuration());
        final Resource resource = new Resource();
        resource.setFiles(files);
        resource.setMeta(meta);
        // The random id names both the Resource and its cache file under voice_temp, so repeated
        // downloads of one URL land in separate files.
        resource.setId(AxtUtil.getRandomUUID());
        String audioCachePath = cacheDir + File.separator
                + resource.getId();
        final File audioCacheFile = new File(audioCachePath);
        Call<ResponseBody> responseBodyCall = LoadResourceHelper.getLoadResourceApiService().loadVoice(s3Resource.getRemoteUrlString());
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() == null) {
                        if (voiceDownLoadCallBack != null) {
                            voiceDownLoadCallBack.onError();
                            voiceDownLoadCallBack = null;
                        }
                        return;
                    }
                    // The Resource is saved only after the whole stream has been written; a failed
                    // write reports onError instead.
                    boolean isDownload = IOUtil.writeToFile(audioCacheFile, response.body().byteStream());
                    if (isDownload) {
                        Resource.saveAXTResourceWithFile(resource, audioCacheFile);
                        if (voiceDownLoadCallBack != null) {
                            voiceDownLoadCallBack.onSuccess();
                            voiceDownLoadCallBack = null;
                        }
                    } else {
                        if (voiceDownLoadCallBack != null) {
                            voiceDownLoadCallBack.onError();
                            voiceDownLoadCallBack = null;
                        }
                    }
                } catch (Exception e) {
                    // An exception here is only logged; the callback is neither called nor
                    // cleared.
                    LogUtil.e(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure reports an error and clears the listener, like the other
                // outcomes.
                if (voiceDownLoadCallBack != null) {
                    voiceDownLoadCallBack.onError();
                    voiceDownLoadCallBack = null;
                }
            }
        });

    }

    public interface VoiceDownLoadCallBack {
        void onSuccess();

        void onError();
    }
}
