/*
 * Two API wrappers for signing in by QR code. getQrCodeInfo returns the lookup call as is, and
 * loginByQrCode posts the token data for a secret and returns the call as a Completable.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.model.dto.QrCodeInfoDTO;

import io.reactivex.Completable;
import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONStringer;

public class ThirdLoginHelper extends AxtBaseHelper {

    public Observable<QrCodeInfoDTO> getQrCodeInfo(String secret) {
        return getApiService().getQrCodeInfo(secret);
    }

    public Completable loginByQrCode(String secret, String accessToken, String refreshToken,
                                     DateTime dateTime, String appInstanceId) {
        // The token fields go out as one JSON object with keys accessToken, refreshToken,
        // refreshTokenExpiresAt and appInstanceId. On a JSONException the stack trace is printed
        // and the request is still built and sent as application/json.
        JSONStringer jsonStringer = new JSONStringer();
        try {
            jsonStringer.object()
                    .key("accessToken").value(accessToken)
                    .key("refreshToken").value(refreshToken)
                    .key("refreshTokenExpiresAt").value(dateTime)
                    .key("appInstanceId").value(appInstanceId)
                    .endObject();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStringer.toString());
        return getApiService().loginByQrCode(secret, body);
    }

}
