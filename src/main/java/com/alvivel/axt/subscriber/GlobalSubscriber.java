/*
 * Receives each failed event marked for global handling and reacts by HTTP status: 401 refreshes
 * the token unless the event's class is excluded, 404 with JSON extra data is posted again as an
 * EntityNotFoundEvent, 410 forces an upgrade, and 503 logs out. A token refresh exchanges the
 * saved tokens and reloads the user. On success it resets the database if needed and stores that
 * user as the current session; on failure it logs out only when the error says so.
 */
package com.alvivel.axt.subscriber;

import at.rags.morpheus.JsonApiObject;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.utils.logger.LogUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtDataBaseHelper;
import com.alvivel.axt.AxtSessionV2;
import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.event.EntityNotFoundEvent;
import com.alvivel.axt.event.common.AbstractEvent;
import com.alvivel.axt.event.common.EventStatus;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.receiver.ProtectRunner;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.IGlobalNetworkErrorProcessor;
import com.alvivel.axt.service.retrofitservice.helper.IHelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.update.UpgradeController;
import com.alvivel.axt.utils.AxtUtil;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalSubscriber implements IGlobalNetworkErrorProcessor {
    /**
     * Static, so login calls from every GlobalSubscriber instance go through the same runner.
     */
    private static ProtectRunner protectRunner = ProtectRunner.Of(5L);
    /**
     * The 401 and 404 handlers skip any event whose class is listed here or is a subclass of a
     * listed class; both lists start empty.
     */
    List<Class<?>> event_clazzes_must_ignored_by_401 = new ArrayList<>();
    List<Class<?>> event_clazzes_must_ignored_by_404 = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AbstractEvent<?> event) {
        if (!needHandleGlobally(event))
            return;

        // Branches on statusCodeSub, while statusCode only decides whether global handling applies
        // at all.
        if (event.statusCodeSub == 401) {
            handleHttp_401(event);
        } else if (event.statusCodeSub == 410) {
            handleHttp_410(event);
        } else if (event.statusCodeSub == 404) {
            handleHttp_404(event);
        } else if (event.statusCodeSub == 503) {
            handleHttp_503(event);
        } else {
            LogUtil.e("没有找到HTTP code handler![" + event.statusCodeSub + "]");
        }
    }

    /**
     * Also reached from the token refresh's onSuccess, which runs on the main thread.
     */
    public void login(final UserV2 userDTO) {
        protectRunner.run(new Runnable() {
            @Override
            public void run() {
                processSucc(userDTO);
            }
        });
    }

    @Override
    public void globalErrorHandler(IHelperError error) {

    }

    public void setLoginError(HelperError error) {
        // Any other login error is dropped without logging out.
        if (error.isLogout()) {
            AxtUtil.logout(AxtApplication.getContext().getString(com.alvivel.axt.R.string.global_error_http_401_login_token_expired_need_relogin));
        }
    }

    public static void encodeUser(UserV2 userDTO) {
        AxtApplication.setCurrentSession(new AxtSessionV2(userDTO), true);
    }

    private void processSucc(UserV2 user) {
        // Runs before encodeUser, so any reset finishes before the new session replaces the
        // current one.
        AxtDataBaseHelper.resetDatabaseIfNecessary(user);
        encodeUser(user);
    }

    private void handleHttp_401(AbstractEvent<?> event) {
        if (isInstanceOf(event, event_clazzes_must_ignored_by_401))
            return;
        refreshToken();
    }

    private void handleHttp_404(AbstractEvent<?> event) {
        if (isInstanceOf(event, event_clazzes_must_ignored_by_404))
            return;
        Object data = event.getExtraData();
        // Extra data of any other type is ignored. A JSONObject that lacks entity_type or
        // entity_id makes getString throw, so nothing is posted.
        if (data instanceof JSONObject) {
            JSONObject json = (JSONObject) data;
            try {
                String entity_type = json.getString("entity_type");
                String entity_id = json.getString("entity_id");

                EntityNotFoundEvent entityNotFoundEvent = new EntityNotFoundEvent();
                entityNotFoundEvent.entity_type = entity_type;
                entityNotFoundEvent.entity_id = entity_id;
                entityNotFoundEvent.originalJson = json;

                CommonApplication.getEventBus().post(entityNotFoundEvent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void handleHttp_410(AbstractEvent<?> event) {
        //协议不兼容，服务器拒绝请求
        UpgradeController.forceUpgradeByBusinessRequired(AxtApplication.getContext(), null);
    }

    private void handleHttp_503(AbstractEvent<?> event) {
        //前段要求logout
        AxtUtil.logout(AxtApplication.getContext().getString(com.alvivel.axt.R.string.http_503));
    }

    // event为null，或clazzes中的任意一个是event的基类，返回true
    private boolean isInstanceOf(Object event, List<Class<?>> clazzes) {
        // A null event counts as excluded, so handlers that use this check do nothing for it.
        if (event == null)
            return true;
        for (Class<?> clazz : clazzes) {
            if (clazz.isInstance(event)) {
                return true;
            }
        }
        return false;
    }

    private boolean needHandleGlobally(AbstractEvent<?> event) {
        // Only events whose statusCode is fail_maybe_handled_globally pass; onEvent drops all the
        // others.
        return event.statusCode == EventStatus.fail_maybe_handled_globally;
    }

    /**
     * Because the method is synchronized, concurrent 401 events start their refresh chains one at
     * a time. Each call still returns as soon as it has subscribed.
     */
    private synchronized void refreshToken() {
        if (!AxtApplication.getCurrentSession().isValid()) {   // 已经登出的状态，就不要刷新了。
            return;
        }
        String token = JWTHandler.getSavedAccessToken();
        // The refresh response itself is ignored; its arrival only triggers getUserInfo, whose
        // user becomes the new session.
        JWTHandler.refreshAccessToken(JWTHandler.getSavedRefreshToken(), token)
                .flatMap(new Function<JsonApiObject, ObservableSource<UserV2>>() {
                    @Override
                    public ObservableSource<UserV2> apply(JsonApiObject response) throws Exception {
                        return TeacherHelper2.getInstance().getUserInfo();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(2L)
                .subscribe(new ResponseObserver<UserV2>(this) {
                    @Override
                    public void onSuccess(UserV2 userDTO) {
                        login(userDTO);
                    }

                    @Override
                    public void onFail(HelperError error) {
                        GlobalSubscriber.this.setLoginError(error);
                    }
                });
    }

}
