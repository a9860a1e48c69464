/*
 * Signs a teacher in with phone and password or with a third-party account, then routes the new
 * session. The password path chains the token request into a user-info request. thirdPartyLogin
 * first checks whether the answer carries an access token; if it does not, it hands the answer's
 * oauthToken to the phone binding screen. Both paths finish in loginSucc or loginFailed, and each
 * of those calls hideLoadingDialog first. After a password sign-in succeeds, the phone number is
 * stored under PHONE_NUM and filled in again the next time this screen opens.
 */
package com.alvivel.axt.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.rags.morpheus.JsonApiObject;

import butterknife.ButterKnife;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.alo7jwt.util.JWTUtil;
import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.ShareEngineListener;
import com.alvivel.android.alo7share.WbAuthResp;
import com.alvivel.android.alo7share.WxAuthResp;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.activity.base.account.BindMobileActivity;
import com.alvivel.axt.activity.base.account.BindMobileFromAccountBindActivity;
import com.alvivel.axt.activity.base.account.RegisterNowActivity;
import com.alvivel.axt.activity.base.account.ResetPasswordGetVerifyCodeActivity;
import com.alvivel.axt.activity.base.account.SetPasswordAfterBindMobileActivity;
import com.alvivel.axt.activity.teacher.account.TeacherCompleteUserInfoActivity;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.utils.AxtPageUtil;
import com.alvivel.axt.utils.AxtStringUtils;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.view.Alo7EditText;
import com.alvivel.axt.view.text.TermsEntryView;

import io.reactivex.Observable;

import org.apache.commons.lang3.StringUtils;

/**
 * Teacher sign-in: mobile phone and password, or a WeChat/Weibo account. A signed-in user is stored
 * as the current session and routed like SplashActivity does: bind a phone, set a password,
 * complete the profile, or go home. Views are bound by LoginActivity_ViewBinding.
 */
public class LoginActivity extends BaseAppCompatActivity {

    /**
     * SERVICE_NAME goes with the password request and with both third-party token requests;
     * USER_TYPE goes only with the password request.
     */
    private static final String SERVICE_NAME = "axt-api";
    private static final String USER_TYPE = "TPUSER";

    /**
     * View fields are set by ButterKnife.bind in onCreate and are null before that.
     */
    Alo7EditText editPhoneNumber;
    Alo7EditText editPassword;
    Button loginBtn;
    ImageView loginByWechat;
    ImageView loginByWeibo;
    LinearLayout selectHost;
    LinearLayout loginScroll;
    TextView shareTest;
    TextView setHostPort;
    RelativeLayout debugLayout;
    TermsEntryView mTermsEntryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The password is typed here, so the window stays out of screenshots, as on the register
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_login);
        // Binding needs the inflated layout, so it must follow setContentView, and initViews must
        // follow binding because it touches every bound view.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected boolean showTitleBarLayout() {
        return false;
    }

    private void initViews() {
        // The phone field takes digits only. The password field gets the password input type
        // together with PASSWD_RULE.
        editPhoneNumber.display(InputType.TYPE_CLASS_NUMBER);
        editPassword.noTextInRightDisplay(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, Alo7EditText.PASSWD_RULE);
        // The number last registered or signed in with is offered again.
        String lastPhone = AxtConfiguration.get("PHONE_NUM", "");
        // When nothing is stored, the "" default is blank, so the field stays empty.
        if (StringUtils.isNotBlank(lastPhone)) {
            editPhoneNumber.setText(lastPhone);
        }
        // login receives the clicked button, which it passes to preventViewMultipleClick once the
        // checks pass.
        loginBtn.setOnClickListener(this::login);
        // The server picker is for debug builds only.
        debugLayout.setVisibility(CommonApplication.isDebugMode() ? View.VISIBLE : View.GONE);
        // Weibo sign-in exists only in the Alo7 app, as on the account binding screen.
        if (!AxtApplication.isAlo7App()) {
            loginByWeibo.setVisibility(View.GONE);
        }
    }

    /**
     * Phone, password and terms are checked in that order; the first failure shows a toast and no
     * request is made.
     */
    void login(View view) {
        // phone is final because the success callback below stores it under PHONE_NUM.
        final String phone = editPhoneNumber.getText();
        String password = editPassword.getText();
        // An empty form fails at this first check, so only the phone message is shown; a valid
        // phone with a blank password shows only the password message.
        if (!AxtStringUtils.isValidPhoneNumber(phone)) {
            DialogUtil.showToast(getString(R.string.input_phone_number_error_message));
            return;
        }
        if (StringUtils.isBlank(password)) {
            DialogUtil.showToast(getString(R.string.password_input_notice));
            return;
        }
        if (!mTermsEntryView.isChecked()) {
            DialogUtil.showToast(getString(R.string.please_agree_terms));
            return;
        }
        preventViewMultipleClick(view);
        // The tokens of the answer are saved by JWTHandler before the user info is asked for.
        JWTHandler.loginByMobilePassword(phone, USER_TYPE, SERVICE_NAME, password)
                .flatMap(jsonApiObject -> TeacherHelper2.getInstance().getUserInfo())
                .compose(RxHelper.rxSchedulerHelper(this, true, false))
                .subscribe(new ResponseObserver<UserV2>(this) {
                    @Override
                    public void onSuccess(UserV2 user) {
                        // The number is written only after the user info arrives, so a failed
                        // attempt leaves the previously offered number in place.
                        AxtConfiguration.put("PHONE_NUM", phone);
                        loginSucc(user);
                    }

                    @Override
                    public void onFail(HelperError error) {
                        loginFailed(error);
                    }
                });
    }

    /**
     * Every sign-in path reports failures here, so the dialog is hidden before any toast. Only a
     * wrong password and an account missing as a user or as a tpuser get their own texts; a null
     * or unknown code gets the generic please-check message.
     */
    private void loginFailed(HelperError error) {
        hideLoadingDialog();
        String errorCode = error.getErrorCode();
        if (errorCode == null) {
            ToastUtil.showErrorToast(getString(R.string.login_fail_please_check));
            return;
        }
        switch (errorCode) {
            case "error.account_service.invalid.sessions.mobile_phone_or_password":
                ToastUtil.showErrorToast(getString(R.string.password_is_wrong_when_login));
                break;
            case "error.account_service.not_found.users":
            case "error.account_service.not_found.tpusers":
                ToastUtil.showErrorToast(getString(R.string.account_not_exist));
                break;
            default:
                ToastUtil.showErrorToast(getString(R.string.login_fail_please_check));
        }
    }

    /**
     * Stores the session and routes on: no phone binds one first, no password sets one, an
     * unfinished profile is completed, and everyone else goes home.
     */
    private void loginSucc(UserV2 user) {
        hideLoadingDialog();
        // Without a phone number, the session just obtained is dropped locally and the forced
        // phone-binding screen takes over. Such a user never becomes the current session here.
        if (StringUtils.isEmpty(user.getMobilePhone())) {
            AxtPageUtil.invalidateLocalSessionOnly();
            getActivityJumper().to(BindMobileFromAccountBindActivity.class).add("login_force_bind_phone", true).jump();
            finish();
            return;
        }
        // The session is set before the third-party and push-token updates and before any jump, so
        // the next screen starts with it in place.
        UserV2.setCurrentUserSession(user);
        AxtApplication.getAppContext().updateUserInfoToThirdPartyComponent();
        TeacherHelper2.getInstance().updatePushTokenSilently();
        // Routing example: a user with a password and a finished profile goes home. A user with
        // hasPassword false goes to set a password, even when the profile is also unfinished. A
        // user with a password but an unfinished profile goes to profile completion.
        if (user.isHasPassword() && user.isStateFinished()) {
            getActivityJumper().to(MainActivity.class).jump();
        } else if (!user.isHasPassword()) {
            getActivityJumper().to(SetPasswordAfterBindMobileActivity.class).add("KEY_USER", user).jump();
        } else {
            getActivityJumper().to(TeacherCompleteUserInfoActivity.class).add("KEY_USER", user).jump();
        }
        // This screen is finished on every branch, so back does not return to sign-in.
        finish();
    }

    void loginByWechat(View view) {
        preventViewMultipleClick(view);
        Alo7Share alo7Share = Alo7Share.create();
        // Without the app installed, the flow stops with a toast before any listener is set or any
        // authorization starts.
        if (!alo7Share.isPlatformInstalled("wechatSession")) {
            DialogUtil.showToast(getString(R.string.no_wechat));
            return;
        }
        DialogUtil.showToast(getString(R.string.third_party_authorizing));
        alo7Share.setShareEngineListener(new ShareEngineListener() {
            @Override
            public void onComplete(Platform platform, BaseShareResp resp) {
                // Only a WeChat auth answer carries the auth code. Any other answer type shows the
                // same failure toast as an error.
                if (resp instanceof WxAuthResp) {
                    thirdPartyLogin(JWTHandler.thirdPartTPUserLogin(((WxAuthResp) resp).getAuthCode(), "wechat_tapp", SERVICE_NAME), null);
                } else {
                    ToastUtil.showErrorToast(getString(R.string.oauth_login_getInfo_failed));
                }
            }

            @Override
            public void onError(Platform platform, int errorCode, Throwable throwable) {
                ToastUtil.showErrorToast(getString(R.string.oauth_login_getInfo_failed));
            }

            // Cancelling is silent: no toast and no request.
            @Override
            public void onCancel(Platform platform) {
            }
        }).weChatLogin("snsapi_userinfo", "alo7_teacher_wechat_login");
    }

    void loginByWeibo(View view) {
        preventViewMultipleClick(view);
        DialogUtil.showToast(getString(R.string.third_party_authorizing));
        Alo7Share alo7Share = Alo7Share.create();
        alo7Share.setShareEngineListener(new ShareEngineListener() {
            @Override
            public void onComplete(Platform platform, BaseShareResp resp) {
                if (resp instanceof WbAuthResp) {
                    String thirdPartyAccessToken = ((WbAuthResp) resp).getAccessToken();
                    String uid = ((WbAuthResp) resp).getUid();
                    // Both the access token and the uid must be non-blank. Otherwise, or for any
                    // other answer type, the flow falls through to the same failure toast as
                    // onError.
                    if (StringUtils.isNotBlank(thirdPartyAccessToken) && StringUtils.isNotBlank(uid)) {
                        thirdPartyLogin(JWTHandler.thirdPartTPUserLogin(thirdPartyAccessToken, uid, "weibo_tapp", SERVICE_NAME), null);
                        return;
                    }
                }
                ToastUtil.showErrorToast(getString(R.string.oauth_login_getInfo_failed));
            }

            @Override
            public void onError(Platform platform, int errorCode, Throwable throwable) {
                ToastUtil.showErrorToast(getString(R.string.oauth_login_getInfo_failed));
            }

            @Override
            public void onCancel(Platform platform) {
            }
        }).weiBoLogin();
    }

    /**
     * A third-party account already tied to a teacher answers with tokens, which are saved before
     * the user info is asked for. One not tied yet answers with an oauthToken only: the teacher then
     * binds a phone number on BindMobileActivity, which finishes the sign-in.
     */
    private void thirdPartyLogin(Observable<JsonApiObject> observable, String cookie) {
        observable
                .compose(RxHelper.rxSchedulerHelper(this, true, false))
                .subscribe(new ResponseObserver<JsonApiObject>(this) {
                    @Override
                    public void onSuccess(JsonApiObject data) {
                        if (StringUtils.isNotEmpty(JWTUtil.extractAccessToken(data))) {
                            JWTUtil.saveTokens(data);
                            TeacherHelper2.getInstance().getUserInfo()
                                    .compose(RxHelper.rxSchedulerHelper(LoginActivity.this, true, false))
                                    .subscribe(new ResponseObserver<UserV2>(LoginActivity.this) {
                                        @Override
                                        public void onSuccess(UserV2 user) {
                                            loginSucc(user);
                                        }

                                        @Override
                                        public void onFail(HelperError error) {
                                            loginFailed(error);
                                        }
                                    });
                        } else {
                            // This branch makes no further request, so the dialog is hidden here.
                            // The sign-in screen is not finished, so it stays under the binding
                            // screen.
                            hideLoadingDialog();
                            String oauthToken = JWTUtil.extractMetaValue(data, "oauthToken");
                            // cookie is passed on as given; both callers in this class pass null.
                            getActivityJumper().to(BindMobileActivity.class)
                                    .add("oauthToken", oauthToken)
                                    .add(BindMobileActivity.COOKIE, cookie)
                                    .jump();
                        }
                    }

                    @Override
                    public void onFail(HelperError error) {
                        loginFailed(error);
                    }
                });
    }

    /**
     * The reset and register screens are opened without finishing this one, so back returns to
     * sign-in.
     */
    void forgetPassword(View view) {
        preventViewMultipleClick(view);
        getActivityJumper().to(ResetPasswordGetVerifyCodeActivity.class).jump();
    }

    void register(View view) {
        preventViewMultipleClick(view);
        getActivityJumper().to(RegisterNowActivity.class).jump();
    }

    /**
     * Posted when the app is left from the home screen; screens of the sign-up flow finish on it.
     */
    public static class ExitAppEvent {
    }
}
