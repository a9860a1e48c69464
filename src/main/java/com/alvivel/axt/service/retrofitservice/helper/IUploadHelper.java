/*
 * Uploads a voice file with meta, or an icon file, and returns an Observable of the server reply.
 * UploadBaseHelper sends the last argument as "Bearer " plus its value; UploadBaseHelperRefactorV2
 * does so for voice uploads only.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.teacher.model.UploadFileResponse;
import com.alvivel.axt.teacher.model.VoiceResourceV2;

import io.reactivex.Observable;

import java.util.Map;

public interface IUploadHelper {

    Observable<VoiceResourceV2> uploadVoiceV2(final String voicePath, final Map<String, String> meta,
                                              String authUserId);

    Observable<UploadFileResponse> uploadIconV2(final String voicePath,
                                                String authUserId);
}
