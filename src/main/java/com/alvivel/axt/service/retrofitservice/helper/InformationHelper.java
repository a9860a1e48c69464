/*
 * Sends account requests (upload token, profile, phone binding, SMS code, push client id) and
 * reports their outcomes through the helper's dispatch and dispatchError. Both getUploadToken
 * variants store the fetched token in KeyValueCacheManager before dispatching, so a handler of the
 * success event can read it from the cache. The five-argument variant carries an upload's
 * arguments through the token request and dispatches them unchanged, which lets UploadHelper act
 * after a token refresh. The no-argument variant dispatches the token DataMap, which VideoHelper's
 * GET_TOKEN_SUCC handler receives.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.manager.KeyValueCacheManager;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.service.HelperInnerCallback;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;
import com.alvivel.axt.service.teacher.TeacherApiService;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

public class InformationHelper extends AxtBaseHelper {

    /**
     * The five values are dispatched in this order, matching the parameters of
     * UploadHelper.getTokenSuccForIcon; callback and errorCB are not called here.
     */
    public void getUploadToken(final File file, final List<String> makethumb, final Map<String, String> meta,
                               final HelperInnerCallback callback, final HelperInnerCallback errorCB) {
        InformationHelper.this.sendRequest(getApiService()
                        .getUploadToken()
                , new HelperInnerCallback<DataMap>() {
                    @Override
                    public void call(DataMap data) {
                        KeyValueCacheManager.getInstance().saveUploadToken(data);
                        InformationHelper.this.dispatch(file, makethumb, meta, callback, errorCB);
                    }
                }, new HelperInnerCallback<HelperError>() {
                    @Override
                    public void call(HelperError data) {
                        InformationHelper.this.dispatchError(data);
                    }
                });
    }

    /**
     * Dispatches the DataMap itself. A failure goes through dispatchError; VideoHelper sets
     * GET_TOKEN_FAILED as this helper's error event before calling.
     */
    public void getUploadToken() {
        InformationHelper.this.sendRequest(getApiService()
                        .getUploadToken()
                , new HelperInnerCallback<DataMap>() {
                    @Override
                    public void call(DataMap data) {
                        KeyValueCacheManager.getInstance().saveUploadToken(data);
                        InformationHelper.this.dispatch(data);
                    }
                }, new HelperInnerCallback<HelperError>() {
                    @Override
                    public void call(HelperError data) {
                        InformationHelper.this.dispatchError(data);
                    }
                });
    }

    /**
     * These three methods hand only the request to sendRequest, with no callbacks of their own.
     */
    public void updateUserBaseinfo(String name, Integer gender, String email) {
        sendRequest(getApiService().updateUserBaseinfo(name, gender, email));
    }

    public void bindMobilePhone(String mobilePhone, String verifyCode, String password, String clientMac,
                                String clientName) {
        sendRequest(getApiService().bindMobilePhone(mobilePhone, verifyCode, password, clientMac, clientName));
    }

    public void getMobileSMS(String mobilePhone) {
        sendRequest(getApiService().getMobileSMS(mobilePhone));
    }

    /**
     * Sends the push client id to the teacher server, on the endpoint
     * TeacherHelper2.updatePushTokenSilently sends the stored id to. With dispatchResult the
     * outcome is dispatched (true when sent, or the error); otherwise it is dropped.
     */
    public void sendPushToken(String token, final boolean dispatchResult) {
        // No observeOn is applied, so dispatch and dispatchError run on whatever thread the
        // request completes on, not necessarily the main thread.
        RetrofitManager.getTeacherRetrofit().create(TeacherApiService.class)
                .updatePushToken(token, 1, "getui", AxtApplication.getAppVersion(), "android")
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                    if (dispatchResult) {
                        dispatch(true);
                    }
                }, throwable -> {
                    if (dispatchResult) {
                        // The throwable is wrapped in a new Exception so that HelperError receives
                        // an Exception cause.
                        dispatchError(new HelperError<>(new Exception(throwable)));
                    }
                });
    }

}
