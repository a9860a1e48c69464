/*
 * Shows whether the user's mobile number, WeChat and Weibo accounts are bound, and lets the user
 * bind the ones that are not. Bind status is fetched from the server in onCreate and again in
 * onRestart, and displayBindStatuses then sets each row's text, arrow and clickability. Tapping
 * mobile opens another screen, and the onRestart refetch picks up its result. Tapping WeChat or
 * Weibo runs an Alo7Share login, which JWTHandler turns into a login observable for
 * bindThirdPartyAccount. That method trades the login result's oauthToken for a bind call and, on
 * success, fetches the status again.
 */
package com.alvivel.axt.activity.base;

import android.os.Bundle;
import android.view.View;

import at.rags.morpheus.JsonApiObject;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.alo7jwt.util.JWTUtil;
import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.ShareEngineListener;
import com.alvivel.android.alo7share.WbAuthResp;
import com.alvivel.android.alo7share.WxAuthResp;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.base.account.BindMobileFromAccountBindActivity;
import com.alvivel.axt.databinding.ActivityBindAccountBinding;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.view.ViewLeftRoundImageRightArrow;

import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class BaseAccountBindActivity extends MainFrameActivity {
    private ActivityBindAccountBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later method reads this binding, so it must be assigned before the listeners are
        // set or the status fetch starts.
        binding = com.alvivel.axt.databinding.ActivityBindAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_bind_account);

        binding.bindMobileLayout.setRoundImage(R.drawable.icon_phone_blue);
        binding.bindWechatLayout.setRoundImage(R.drawable.icon_wechat);
        binding.bindWeiboLayout.setRoundImage(R.drawable.icon_wechat_circle);
        // Listeners go on all three rows before the bind status is known; setBindItemStatus later
        // removes the listener from rows that turn out to be bound.
        binding.bindMobileLayout.setOnClickListener(this::bindMobile);
        binding.bindWechatLayout.setOnClickListener(this::bindWechat);
        binding.bindWeiboLayout.setOnClickListener(this::bindWeibo);
        // The fetch is asynchronous, so the rows keep their layout defaults until the response
        // arrives.
        fetchTPUserBindStatus();

        // Taken together, these two checks show Weibo only in the Alo7 app in a Chinese language
        // environment, and hide WeChat only in the Alo7 app outside that environment.
        if (!AxtApplication.isAlo7App()) {
            ViewUtil.setGone(binding.bindWeiboLayout);
        }

        if (AxtApplication.isAlo7App() && !AxtUtil.isChineseLanguageEnv()) {
            ViewUtil.setGone(binding.bindWeiboLayout);
            ViewUtil.setGone(binding.bindWechatLayout);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetching here refreshes the rows after returning from
        // BindMobileFromAccountBindActivity, which does not report back directly.
        fetchTPUserBindStatus();
    }

    @Override
    protected void setTopTitleBar() {
        setAlo7Title(R.string.account_bind);
    }

    protected void bindMobile(View clickView) {
        preventViewMultipleClick(clickView);
        getActivityJumper().to(BindMobileFromAccountBindActivity.class).jump();
    }

    protected void bindWechat(View clickView) {
        preventViewMultipleClick(clickView);
        Alo7Share alo7Share = Alo7Share.create();
        // WeChat is checked for installation before login, while bindWeibo checks free storage
        // space instead.
        if (alo7Share.isPlatformInstalled("wechatSession")) {
            DialogUtil.showToast(getString(R.string.third_party_authorizing));
            alo7Share.setShareEngineListener(new ShareEngineListener() {

                @Override
                public void onComplete(Platform platform, BaseShareResp resp) {
                    if (resp instanceof WxAuthResp) {
                        // The WeChat auth code goes in with the "wechat_tapp" platform key; if the
                        // handler returns null, bindThirdPartyAccount does nothing.
                        bindThirdPartyAccount(JWTHandler.thirdPartTPUserLogin(((WxAuthResp) resp).getAuthCode(), "wechat_tapp", "axt-api"));
                    } else {
                        ToastUtil.showErrorToast(getString(R.string.bind_failed));
                    }
                }

                @Override
                public void onError(Platform platform, int errorCode, Throwable throwable) {
                    ToastUtil.showErrorToast(getString(R.string.bind_failed));
                }

                @Override
                public void onCancel(Platform platform) {
                    DialogUtil.showToast(getString(R.string.cancel_bind));
                }
            }).weChatLogin("snsapi_userinfo", "alo7_teacher_wechat_bind");
        } else {
            DialogUtil.showToast(getString(R.string.no_wechat));
        }
    }

    protected void bindWeibo(View clickView) {
        preventViewMultipleClick(clickView);
        // When checkRomSpace returns false, no login starts and no toast is shown here.
        if (!checkRomSpace()) {
            return;
        }
        DialogUtil.showToast(getString(R.string.third_party_authorizing));
        Alo7Share alo7Share = Alo7Share.create();
        alo7Share.setShareEngineListener(new ShareEngineListener() {

            @Override
            public void onComplete(Platform platform, BaseShareResp resp) {
                // The progress dialog opens before the response is checked, so every failure
                // branch below hides it again; the success branch leaves it open while the bind
                // request runs.
                showProgressDialogCancelByTimeout(StringUtils.EMPTY);
                if (resp instanceof WbAuthResp) {
                    String thirdPartyAccessToken = ((WbAuthResp) resp).getAccessToken();
                    // The Weibo uid is passed as the code argument, next to the access token; both
                    // must be non-blank for a bind to be attempted.
                    String code = ((WbAuthResp) resp).getUid();
                    if (StringUtils.isNotBlank(thirdPartyAccessToken) && StringUtils.isNotBlank(code)) {
                        bindThirdPartyAccount(JWTHandler.thirdPartTPUserLogin(thirdPartyAccessToken, code, "weibo_tapp", "axt-api"));
                    } else {
                        ToastUtil.showErrorToast(getString(R.string.oauth_login_getInfo_failed));
                        hideLoadingDialog();
                    }
                } else {
                    ToastUtil.showErrorToast(getString(R.string.bind_failed));
                    hideLoadingDialog();
                }
            }

            @Override
            public void onError(Platform platform, int errorCode, Throwable throwable) {
                ToastUtil.showErrorToast(getString(R.string.bind_failed));
                hideLoadingDialog();
            }

            @Override
            public void onCancel(Platform platform) {
                DialogUtil.showToast(getString(R.string.cancel_bind));
                hideLoadingDialog();
            }
        }).weiBoLogin();
    }

    /**
     * A null response sends a null meta map to the JWTUtil checks, so the result for that case
     * depends on JWTUtil.
     */
    protected void displayBindStatuses(JsonApiObject response) {

        HashMap<String, Object> phoneMap = null;
        if (response != null) {
            phoneMap = response.getMeta();
        }

        // When it is bound, the mobile row shows the session user's phone number; when that number
        // is blank, the generic "binded" text is shown.
        setBindItemStatus(binding.bindMobileLayout, JWTUtil.isMobileBind(phoneMap), AxtApplication.getCurrentSession().getUser().getMobilePhone());
        setBindItemStatus(binding.bindWechatLayout, JWTUtil.isThirdPartyPlatformBind(phoneMap, "wechat_tapp"));
        setBindItemStatus(binding.bindWeiboLayout, JWTUtil.isThirdPartyPlatformBind(phoneMap, "weibo_tapp"));
    }

    /**
     * Third-party rows pass an empty phone, so when they are bound they always show the generic
     * "binded" text.
     */
    private void setBindItemStatus(ViewLeftRoundImageRightArrow bindItem, boolean isBind) {
        setBindItemStatus(bindItem, isBind, StringUtils.EMPTY);
    }

    /**
     * A bound row loses its arrow, clickability and listener, so tapping it does nothing. The
     * unbound branch keeps whatever listener the row already has, normally the one set in
     * onCreate.
     */
    private void setBindItemStatus(ViewLeftRoundImageRightArrow bindItem, boolean isBind, String phone) {
        if (isBind) {
            bindItem.setRightText(StringUtils.isBlank(phone) ? getString(R.string.binded) : phone);
            bindItem.displayArrow(false);
            bindItem.setClickable(false);
            bindItem.setOnClickListener(null);
        } else {
            bindItem.setRightText(getString(R.string.not_bind));
            bindItem.displayArrow(true);
            bindItem.setClickable(true);
        }
    }

    /**
     * Two server error codes get specific messages, for example "...oauth2.tpuser_already_bind"
     * maps to third_party_account_has_bond_this_third_party. A null code or any other code shows
     * the generic bind_failed toast.
     */
    void bindThirdPartyFailed(HelperError error) {
        String errorCode = error.getErrorCode();
        if (errorCode == null) {
            ToastUtil.showErrorToast(getString(R.string.bind_failed));
            return;
        }
        switch (errorCode) {
            case "error.account_service.bad_request.oauth2.third_tpuser_already_bind":
                ToastUtil.showErrorToast(getString(R.string.third_party_account_has_been_registered));
                break;
            case "error.account_service.bad_request.oauth2.tpuser_already_bind":
                ToastUtil.showErrorToast(getString(R.string.third_party_account_has_bond_this_third_party));
                break;
            default:
                ToastUtil.showErrorToast(getString(R.string.bind_failed));
        }
    }

    /**
     * The query uses the saved access token. On failure only a retry toast is shown, and the rows
     * keep whatever they displayed before.
     */
    private void fetchTPUserBindStatus() {
        JWTHandler.getTPUserBindStatus(JWTUtil.getSavedAccessToken())
                .compose(RxHelper.rxSchedulerHelper(this, true, false))
                .subscribe(new ResponseObserver<JsonApiObject>(this) {
                    @Override
                    public void onSuccess(JsonApiObject data) {
                        displayBindStatuses(data);
                    }

                    @Override
                    public void onFail(HelperError error) {
                        ToastUtil.showToast(getString(R.string.err_occur_try_again));
                    }
                });
    }

    /**
     * The login observable emits a response whose meta holds an oauthToken. flatMapCompletable
     * turns it into the bind call, and the whole chain is switched to the schedulers before
     * subscribing.
     */
    private void bindThirdPartyAccount(Observable<JsonApiObject> observable) {
        if (observable == null) {
            return;
        }
        observable
                .flatMapCompletable(new Function<JsonApiObject, CompletableSource>() {
                    @Override
                    public CompletableSource apply(JsonApiObject data) throws Exception {
                        // If the meta has no "oauthToken" entry, null is passed on to the bind
                        // call.
                        String oauthToken = (String) data.getMeta().get("oauthToken");
                        return JWTHandler.tpUserBindThirdPartyByOauthToken(JWTUtil.getSavedAccessToken(), oauthToken, "axt-api");
                    }
                })
                .compose(RxHelper.rxCompletableSchedulerHelper(this, true, false))
                .subscribe(new EmptyResponseObserver(this) {
                    @Override
                    public void onSuccess() {
                        ToastUtil.showSuccessToast(getString(R.string.bind_success));
                        // Refetching after success turns the newly bound row into its bound,
                        // non-clickable state.
                        fetchTPUserBindStatus();
                    }

                    @Override
                    public void onFail(HelperError error) {
                        bindThirdPartyFailed(error);
                    }
                });
    }
}
