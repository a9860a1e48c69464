/*
 * Lets a user who signed in through a third-party account bind a mobile number, using the
 * "oauthToken" intent extra. Tapping the code field's right-hand text sends a valid phone number
 * to a captcha screen, and onActivityResult either starts the SMS countdown or shows the error.
 * The submit button is enabled only while the phone number is valid and a code has been typed.
 * Submitting checks the terms box, binds the number, fetches the current user, stores the session
 * and routes to home, set-password or profile completion before finishing. Any intent
 * "weibo_cookie" value is written into the cookie store before each network call.
 */
package com.alvivel.axt.activity.base.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import at.rags.morpheus.JsonApiObject;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.library.util.ASViewUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.activity.teacher.account.TeacherAccountBindActivity;
import com.alvivel.axt.activity.teacher.account.TeacherCompleteUserInfoActivity;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.utils.AxtStringUtils;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.SecurityVerifyUtil;
import com.alvivel.axt.view.Alo7EditText;
import com.alvivel.axt.view.text.TermsEntryView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class BindMobileActivity extends BaseAppCompatActivity {

    /**
     * Intent extra key; ensureCookie copies its value into the cookie manager for
     * RetrofitManager.AXT_HOST before the SMS and bind requests.
     */
    public static final String COOKIE = "weibo_cookie";

    /**
     * Request code for the captcha screen started in getVerifyCode; onActivityResult ignores
     * results with any other code.
     */
    private static final int REQUEST_CAPTCHA_VERIFY_CODE = 2503;

    protected Button btnModifyPassword;
    protected Alo7EditText editVerifyCode;
    protected Alo7EditText editPhoneNumber;
    protected Alo7EditText editPassword;
    protected TextView bindMobileTipTextView;
    protected TermsEntryView termsEntry;
    private String oauthToken;
    private TextView tvError;
    private TextView tvSendPhone;

    /**
     * Drives the submit button from the password field through buttonEnable. It is detached from
     * that field in initViews, so it does not decide the button's state on this screen.
     */
    protected TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            buttonEnable();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_verify_code);
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMarginForRegister(this, R.id.ll_register_layout);

        oauthToken = getIntent().getStringExtra("oauthToken");
        initViews();
    }

    /**
     * Enables the button only for a password that AxtStringUtils.isValidPassword accepts. The
     * phone and code check in checkInput is the other rule for the same button.
     */
    protected void buttonEnable() {
        btnModifyPassword.setEnabled(AxtStringUtils.isValidPassword(editPassword.getText()));
    }

    /**
     * Sets a "skip" label on the right of the title bar but hides that area at once, so no skip
     * action is visible here.
     */
    @Override
    protected void setTopTitleBar() {
        setAlo7Title(R.string.bind_mobile);
        setRightTitle(R.string.skip);
        ViewUtil.setInVisible(titleRightLayout);
    }

    /**
     * The layout is shared with other flows, so this reuses it for binding: the password field is
     * hidden, the button reads "submit", and the phone field takes numeric input at full width
     * with no margins.
     */
    private void initViews() {
        tvError = findViewById(R.id.tv_error);
        tvSendPhone = findViewById(R.id.tv_send_phone);
        bindMobileTipTextView = findViewById(R.id.tv_welcome);
        btnModifyPassword = findViewById(R.id.modify_password);
        editPhoneNumber = findViewById(R.id.et_phone_number);
        editVerifyCode = findViewById(R.id.et_verify_code);
        editPassword = findViewById(R.id.et_password);
        termsEntry = findViewById(R.id.terms_entry);
        findViewById(R.id.cl_help).setOnClickListener(this::showHelp);
        btnModifyPassword.setOnClickListener(this::clickBindMobileButton);
        ViewUtil.setVisible(bindMobileTipTextView);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        editPhoneNumber.setLayoutParams(layoutParams);
        editPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);

        btnModifyPassword.setText(R.string.submit);
        ViewUtil.setGone(editPassword);
        // With the password field hidden, the button's state should come only from the phone and
        // code listeners set up in listenInputText.
        editPassword.getEditText().removeTextChangedListener(mTextWatcher);

        // Tapping the text on the right of the code field runs getVerifyCode.
        editVerifyCode.textInRight(this::getVerifyCode);

        listenInputText();
    }

    private void listenInputText() {
        listenEditText(editVerifyCode.getEditText());
        listenEditText(editPhoneNumber.getEditText());
    }

    /**
     * Re-checks the button after every text change in the given field, so an edit to either field
     * updates it at once.
     */
    private void listenEditText(EditText editText) {
        RxTextView.afterTextChangeEvents(editText).subscribe((event) -> {
            btnModifyPassword.setEnabled(checkInput());
        });
    }

    /**
     * True only for a valid phone number and a non-empty code. For example, a valid number with
     * code "1234" gives length 4 and enables the button. StringUtils.length treats null as 0, so a
     * null code text disables it.
     */
    private boolean checkInput() {
        return AxtStringUtils.isValidPhoneNumber(editPhoneNumber.getText())
                && StringUtils.length(editVerifyCode.getText()) > 0;
    }

    private void jumpToSecurityVerify() {
        startActivity(new Intent(this, SecurityVerifyActivity.class));
    }

    private void showHelp(View view) {
        ASViewUtil.preventViewMultipleClick(view);
        startActivity(new Intent(BindMobileActivity.this, TipHelpActivity.class));
    }

    /**
     * With a valid number, hands the captcha step to SecurityVerifyUtil for the
     * "BIND_TPUSER_MOBILE" purpose and moves focus to the code field for when the user returns.
     * Otherwise shows an alert with an empty title, and no request is made.
     */
    protected void getVerifyCode() {
        if (AxtStringUtils.isValidPhoneNumber(editPhoneNumber.getText())) {
            SecurityVerifyUtil.jumpToSecurityVerify(this, editPhoneNumber.getText(), "BIND_TPUSER_MOBILE", REQUEST_CAPTCHA_VERIFY_CODE);
            editVerifyCode.getEditText().requestFocus();
        } else {
            DialogUtil.showAlert(this, "",
                    getString(R.string.phone_number_format_incorrect));
        }

    }

    /**
     * Sends the SMS code request directly, without the captcha screen, after applying any cookie
     * from the intent.
     */
    protected void getVerifyCodeFromServer() {
        ensureCookie();
        JWTHandler.requestSmsCode(editPhoneNumber.getText(), "BIND_TPUSER_MOBILE", "axt-api", "TPUSER", getString(R.string.sms_code_sign))
                .compose(RxHelper.rxCompletableSchedulerHelper(this, true, false)).subscribe(new EmptyResponseObserver(BindMobileActivity.this) {

            @Override
            public void onSuccess() {
                setRegisterVerifySucc();
            }

            @Override
            public void onFail(HelperError helperError) {
                // An error with no code falls back to the observer's default failure handling.
                // Only coded errors are mapped to messages on this screen.
                if (helperError.getErrorCode() == null) {
                    super.onFail(helperError);
                } else {
                    setRegisterVerifyErr(helperError);
                }
            }
        });
    }

    /**
     * Shows a message for a coded SMS error: the limit reached, a failed send, or a generic retry
     * for any other code. Callers must pass a non-null code, because a switch on a null String
     * throws NullPointerException.
     */
    public void setRegisterVerifyErr(HelperError helperError) {
        switch (helperError.getErrorCode()) {
            case "error.account_service.too_many.messages.reach_max_delivery_times":
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(getString(R.string.sms_number_reached_limit));
                break;
            case "error.account_service.sms.send_failed":
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(getString(R.string.failed_to_send_message));
                break;
            default:
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(getString(R.string.err_occur_try_again));
                break;
        }
    }

    /**
     * Results come from the captcha screen. Anything other than RESULT_OK with data, including a
     * cancel, leaves the screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTCHA_VERIFY_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String resultType = data.getStringExtra("CAPTCHA_RESULT_TYPE");
                String errorCode = data.getStringExtra("CAPTCHA_RESULT_ERROR_CODE");
                // Objects.equals treats a missing result type or error code as no match. So a
                // missing error code falls through to the generic message, and an unknown result
                // type does nothing.
                if (Objects.equals(resultType, "VERIFY_CAPTCHA_SUCCESS")) {
                    setRegisterVerifySucc();
                } else if (Objects.equals(resultType, "VERIFY_CAPTCHA_ERROR")) {
                    // Both limit codes show the same message.
                    if (Objects.equals(errorCode, "error.notification.validation.send.msg.exceed.limit") || Objects.equals(errorCode, "error.account_service.too_many.messages.reach_max_delivery_times")) {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(getString(R.string.sms_number_reached_limit));
                    } else if (Objects.equals(errorCode, "error.account_service.sms.send_failed")) {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(getString(R.string.failed_to_send_message));
                    } else if (Objects.equals(errorCode, "error.account_service.forbidden.users.captcha_failed")) {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(getString(R.string.security_verification_failed));
                    } else if (Objects.equals(errorCode, "error.account_service.forbidden.users.captcha_too_many_times")) {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(getString(R.string.security_verification_too_many_times));
                    } else {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(getString(R.string.err_occur_try_again));
                    }
                }
            }
        }
    }

    /**
     * Starts the resend countdown on the code field and shows the number the code was sent to. The
     * error line is set INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    public void setRegisterVerifySucc() {
        editVerifyCode.startCountDown(this);
        tvSendPhone.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.INVISIBLE);
        tvSendPhone.setText(getString(R.string.bing_phone_send_message, editPhoneNumber.getText()));

    }


    /**
     * An unchecked terms box only shows a toast and returns before any request. The bind always
     * starts with completeInfo false.
     */
    public void clickBindMobileButton(View view) {
        if (!termsEntry.isChecked()) {
            DialogUtil.showToast(getString(R.string.please_agree_terms));
            return;
        }
        preventViewMultipleClick(view);
        bindMobile(editPhoneNumber.getText(), editVerifyCode.getText(), false);
    }

    /**
     * Binds with the oauth token, then uses flatMap to fetch user info only after the bind
     * responds; the bind response itself is discarded. A failure in either step reaches
     * bindMobileFailed. The success path always routes with completeInfo false, whatever value was
     * passed in.
     */
    protected void bindMobile(String mobile, String smsCode, boolean completeInfo) {
        ensureCookie();

        JWTHandler.tpUserBindMobileByOauthToken(oauthToken, mobile, smsCode, "axt-api", "TEACHER")
                .flatMap(new Function<JsonApiObject, ObservableSource<UserV2>>() {
                    @Override
                    public ObservableSource<UserV2> apply(JsonApiObject jsonApiObject) throws Exception {
                        return TeacherHelper2.getInstance().getUserInfo();
                    }
                }).compose(RxHelper.rxSchedulerHelper(this, true, false)).subscribe(new ResponseObserver<UserV2>(BindMobileActivity.this) {

            @Override
            public void onSuccess(UserV2 userV2) {
                bindMobileSucc(userV2, false);
            }

            @Override
            public void onFail(HelperError helperError) {
                bindMobileFailed(helperError);
            }
        });
    }

    /**
     * Closes the loading dialog and clears any earlier error before navigating.
     */
    protected void bindMobileSucc(UserV2 userV2, boolean completeInfo) {
        hideLoadingDialog();
        tvError.setVisibility(View.INVISIBLE);
        jumpToNextAfterBindMobile(userV2, completeInfo);
    }

    /**
     * Stores the session and updates third-party components before choosing the next screen, so
     * that screen sees the new user. With completeInfo false: a user with a password and a
     * finished state goes home. A user with no password goes to set a password. A user with a
     * password but an unfinished state gets a success toast and goes to profile completion.
     */
    private void jumpToNextAfterBindMobile(UserV2 userV2, boolean completeInfo) {
        UserV2.setCurrentUserSession(userV2);
        AxtApplication.getAppContext().updateUserInfoToThirdPartyComponent();
        //已登陆并完善资料情况下，不需要跳转完善资料界面，直接跳转首页
        if (completeInfo) {
            jumpToInfoCompleteActivity(userV2);
        } else {
            if (userV2.isHasPassword() && userV2.isStateFinished()) {
                jumpToHomePage();
            } else {
                if (!userV2.isHasPassword()) {
                    getActivityJumper().to(SetPasswordAfterBindMobileActivity.class).add("KEY_USER", userV2).jump();
                } else {
                    Toast.makeText(this, getString(R.string.bind_success), Toast.LENGTH_SHORT).show();
                    jumpToInfoCompleteActivity(userV2);
                }
            }
        }
        // Runs on every branch, after the next screen has been requested; this activity then
        // closes so back navigation does not return to the bind form.
        TeacherHelper2.getInstance().updatePushTokenSilently();
        finish();
    }

    /**
     * A null code or any unrecognised code shows the generic bind-failed message. An already-bound
     * number has its own message, and the three code or session mismatch codes all report a wrong
     * verification code.
     */
    protected void bindMobileFailed(HelperError helperError) {
        if (helperError.getErrorCode() == null) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(getString(R.string.bind_failed));
            return;
        }

        switch (helperError.getErrorCode()) {
            case "error.account_service.forbidden.tpuser_mobile_phone_already_bind":
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(getString(R.string.phone_number_has_been_bound));
                break;
            case "error.account_service.bad_request.messages.sms_code_not_match":
            case "error.account_service.invalid.sessions.phone_and_sms_mismatch":
            case "error.account-service.message.ticket_invalid":
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(getString(R.string.register_verify_code_error));
                break;
            default:
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(getString(R.string.bind_failed));
                break;
        }
    }

    /**
     * Does nothing when the extra is missing or empty. Otherwise sets the cookie for the API host
     * and flushes the cookie store so the following request can use it.
     */
    private void ensureCookie() {
        String cookie = getIntent().getStringExtra(COOKIE);
        if (cookie != null && cookie.length() > 0) {
            CommonApplication.getCookieManager().setCookie(RetrofitManager.AXT_HOST, cookie);
            CommonApplication.getCookieManager().flush();
        }
    }

    /**
     * Navigation targets kept overridable so subclasses can change where the bind flow leads.
     */
    protected void jumpToHomePage() {
        getActivityJumper().to(MainActivity.class).jump();
    }

    protected void jumpToInfoCompleteActivity(UserV2 userV2) {
        getActivityJumper().to(TeacherCompleteUserInfoActivity.class).add("KEY_USER", userV2).jump();
    }

    protected void jumpToAccountBindActivity() {
        getActivityJumper().to(TeacherAccountBindActivity.class).jump(true);
    }
}
