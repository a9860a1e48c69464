/*
 * Runs teacher sign-up by phone. The user enters a number, passes a security check (opened for a
 * result) that gets an SMS code sent, then submits the code and a password. On submit, one Rx
 * chain swaps the SMS code for a ticket, registers the account with that ticket and fetches the
 * new user's profile. The result either opens the profile-completion screen or shows a message in
 * tvError. phoneNum and password are saved to fields at submit so the later chain steps and the
 * success handler read the same values.
 */
package com.alvivel.axt.activity.base.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.rags.morpheus.JsonApiObject;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.alo7jwt.util.JWTUtil;
import com.alvivel.android.kibana.model.DefaultKibanaLogEvent;
import com.alvivel.android.library.util.ASViewUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.activity.teacher.account.TeacherCompleteUserInfoFromPhoneRegisterActivity;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.utils.AxtStringUtils;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.SecurityVerifyUtil;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.view.Alo7EditText;
import com.alvivel.axt.view.text.TermsEntryView;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class RegisterNowActivity extends BaseAppCompatActivity {

    public static final String PASSWORD = "PASSWORD";
    public static final String PHONE_NUMBER = "PHONE_NUMBER";
    /**
     * Matched in onActivityResult to pick out the security-check result from any other activity
     * result.
     */
    private static final int REQUEST_CAPTCHA_VERIFY_CODE = 2501;

    protected TextView bindMobileTipTextView;
    protected Button btnModifyPassword;
    protected Alo7EditText editPhoneNumber;
    protected Alo7EditText editVerifyCode;
    protected Alo7EditText editPassword;
    protected TermsEntryView termsEntry;
    private TextView tvSendPhone;
    private TextView tvError;

    /**
     * Set in setModifyPasswordOrRegister before the request starts. The registration step of the
     * chain and setResetPasswordOrRegister read them later on other callbacks.
     */
    private String phoneNum;
    private String password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window, which shows a password field, out of screenshots and
        // screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // This layout is shared with the password-reset screen. This screen tells them apart by
        // setting the button text and showing the terms entry after initView.
        setContentView(R.layout.activity_ask_verify_code);
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMarginForRegister(this, R.id.ll_register_layout);
        initView();
        // Must run after initView, because btnModifyPassword is only bound there.
        btnModifyPassword.setText(R.string.register);
        termsEntry.setVisibility(View.VISIBLE);
    }

    private void initView() {
        tvSendPhone = findViewById(R.id.tv_send_phone);
        bindMobileTipTextView = findViewById(R.id.tv_welcome);
        btnModifyPassword = findViewById(R.id.modify_password);
        editPhoneNumber = findViewById(R.id.et_phone_number);
        editVerifyCode = findViewById(R.id.et_verify_code);
        editPassword = findViewById(R.id.et_password);
        termsEntry = findViewById(R.id.terms_entry);
        tvError = findViewById(R.id.tv_error);

        ConstraintLayout clHelp = findViewById(R.id.cl_help);
        clHelp.setOnClickListener(this::showHelp);

        btnModifyPassword.setOnClickListener(this::setModifyPasswordOrRegister);
        bindMobileTipTextView.setText(getString(R.string.welcome_register));

        // Runs on each text change. The send-code link is enabled only when the input has exactly
        // 11 characters and no resend countdown is running. For example, 10 digits disables it,
        // and so does 11 digits during a countdown. The method returns false in every case.
        editPhoneNumber.setOnTextChangedListener(new Alo7EditText.EditListener() {
            @Override
            public boolean isInvalidInput(String content) {
                if (content.length() == 11 && !editVerifyCode.isCountDownTimerRunning()) {
                    editVerifyCode.rightTextEnable();
                } else {
                    editVerifyCode.rightTextDisable();
                }
                return false;
            }
        });
        // The 11-character check above only toggles the link, so a tap runs the full phone-number
        // check first. If that passes, it opens the security check with the REGISTER_AND_LOGIN
        // code, and the outcome returns through onActivityResult.
        editVerifyCode.textInRight(new Alo7EditText.RightTextClickListener() {
            @Override
            public void onRightTextClick() {
                if (AxtStringUtils.isValidPhoneNumber(editPhoneNumber.getText())) {
                    SecurityVerifyUtil.jumpToSecurityVerify(RegisterNowActivity.this, editPhoneNumber.getText(), "REGISTER_AND_LOGIN", REQUEST_CAPTCHA_VERIFY_CODE);
                } else {
                    DialogUtil.showToast(getString(R.string.input_phone_number_error_message));
                }

            }
        });
        editPhoneNumber.display(InputType.TYPE_CLASS_NUMBER);
        editPassword.noTextInRightDisplay(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~!@#$%^&*()_+`-={}:;<>?,./"
        );

    }

    private void showHelp(View view) {
        ASViewUtil.preventViewMultipleClick(view);
        startActivity(new Intent(this, TipHelpActivity.class));
    }

    /**
     * Checks run in order: phone number, non-blank code, then terms accepted. The first failure
     * shows a toast and returns before any request is sent. The repeat-tap guard is reached only
     * after all three pass.
     */
    public void setModifyPasswordOrRegister(View view) {

        if (!AxtStringUtils.isValidPhoneNumber(editPhoneNumber.getText())) {
            DialogUtil.showToast(getString(R.string.please_input_phone));
            return;
        }
        if (!checkVerifyCode()) {
            return;
        }

        if (!termsEntry.isChecked()) {
            DialogUtil.showToast(getString(R.string.please_agree_terms));
            return;
        }

        preventViewMultipleClick(view, 1000);


        phoneNum = editPhoneNumber.getText();
        String smsCode = editVerifyCode.getText();
        password = editPassword.getText();

        // Three dependent steps: exchange the SMS code for a ticket, register the TPUSER account
        // as TEACHER with that ticket, then load the user profile. If any step errors, the later
        // steps are skipped and the error reaches onFail.
        JWTHandler.exchangeTicketByBizCode("REGISTER_AND_LOGIN", "axt-api", smsCode, "TPUSER", phoneNum)
                .flatMap(new Function<JsonApiObject, ObservableSource<JsonApiObject>>() {
                    @Override
                    public ObservableSource<JsonApiObject> apply(JsonApiObject jsonApiObject) throws Exception {
                        // Registration takes the ticket pulled from the exchange response, not the
                        // raw SMS code.
                        String smsTicket = JWTUtil.extractSmsTicket(jsonApiObject);
                        return JWTHandler.registerTPUser(phoneNum, "axt-api", password, smsTicket, "TEACHER");
                    }
                }).flatMap(new Function<JsonApiObject, ObservableSource<UserV2>>() {
                    @Override
                    public ObservableSource<UserV2> apply(JsonApiObject jsonApiObject) throws Exception {
                        // The registration response itself is not used; the profile comes from
                        // this separate request.
                        return TeacherHelper2.getInstance().getUserInfo();
                    }
                })
                .compose(RxHelper.rxSchedulerHelper(this, true, false))
                .subscribe(new ResponseObserver<UserV2>(this) {
                    @Override
                    public void onSuccess(UserV2 user) {
                        setResetPasswordOrRegister(user);
                    }

                    @Override
                    public void onFail(HelperError error) {
                        setResetPasswordOrRegisterErr(error);
                    }
                });
    }

    /**
     * Acts only on this screen's request code with RESULT_OK and non-null data, so a cancelled
     * check leaves the screen as it was. A result type other than success or error is ignored. Two
     * different limit codes share the same limit message, and unlisted error codes get the generic
     * retry text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTCHA_VERIFY_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String result = data.getStringExtra("CAPTCHA_RESULT_TYPE");
                String errCode = data.getStringExtra("CAPTCHA_RESULT_ERROR_CODE");
                if (Objects.equals(result, "VERIFY_CAPTCHA_SUCCESS")) {
                    setRegisterVerifySucc();
                } else if (Objects.equals(result, "VERIFY_CAPTCHA_ERROR")) {
                    if (Objects.equals(errCode, "error.notification.validation.send.msg.exceed.limit") || Objects.equals(errCode, "error.account_service.too_many.messages.reach_max_delivery_times")) {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(getString(R.string.sms_number_reached_limit));
                    } else if (Objects.equals(errCode, "error.account_service.sms.send_failed")) {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(getString(R.string.failed_to_send_message));
                    } else if (Objects.equals(errCode, "error.account_service.forbidden.users.captcha_failed")) {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(getString(R.string.security_verification_failed));
                    } else if (Objects.equals(errCode, "error.account_service.forbidden.users.captcha_too_many_times")) {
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
     * The countdown also keeps the send link disabled, because the phone listener checks
     * isCountDownTimerRunning. INVISIBLE hides an earlier error but keeps its space in the layout.
     */
    public void setRegisterVerifySucc() {
        editVerifyCode.startCountDown(this);
        tvSendPhone.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.INVISIBLE);
        tvSendPhone.setText(getString(R.string.bing_phone_send_message, editPhoneNumber.getText()));
    }

    /**
     * Maps an SMS-sending error code to inline text. Send failure and the max-delivery limit get
     * their own messages; any other code gets the generic retry message.
     */
    public void setRegisterVerifyErr(HelperError error) {
        String errorCode = error.getErrorCode();
        switch (errorCode) {
            case "error.account_service.sms.send_failed":
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(getString(R.string.failed_to_send_message));
                break;
            case "error.account_service.too_many.messages.reach_max_delivery_times":
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(getString(R.string.sms_number_reached_limit));
                break;
            default:
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(getString(R.string.err_occur_try_again));
        }
    }

    /**
     * Runs on the final profile result: hides the loading dialog and logs a register_succ event.
     * It passes the user to the completion screen under KEY_USER, then finishes so Back does not
     * return to the filled-in form.
     */
    public void setResetPasswordOrRegister(UserV2 user) {
        hideLoadingDialog();
        DefaultKibanaLogEvent.create()
                .setName("register_succ")
                .send();
        // remember the registered phone number
        AxtConfiguration.put("PHONE_NUM", phoneNum);
        getActivityJumper().to(TeacherCompleteUserInfoFromPhoneRegisterActivity.class).add("KEY_USER", user).jump();
        finish();
    }

    /**
     * A null error code gets a toast instead of inline text. The three ticket or SMS mismatch
     * codes share verify_code_err. An already-existing account gets its own message, and any other
     * code shows register_failed inline.
     */
    public void setResetPasswordOrRegisterErr(HelperError error) {
        String errorCode = error.getErrorCode();
        if (errorCode == null) {
            showFailedToast(R.string.register_failed);
            return;
        }
        switch (errorCode) {
            case "error.account_service.forbidden.tpusers.already_exist":
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(R.string.phone_number_has_register);
                break;
            case "error.account_service.invalid.sessions.phone_and_sms_mismatch":
            case "error.account-service.message.ticket_invalid":
            case "error.account_service.bad_request.messages.sms_code_not_match":
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(R.string.verify_code_err);
                break;
            default:
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(R.string.register_failed);
        }
    }

    private void showFailedToast(@StringRes int resId) {
        ToastUtil.showErrorToast(getString(resId));
    }

    /**
     * isNotBlank treats whitespace as empty: "  " shows the toast and returns false, while "12"
     * returns true. Code length is not checked here.
     */
    protected boolean checkVerifyCode() {
        if (StringUtils.isNotBlank(editVerifyCode.getText())) {
            return true;
        }
        DialogUtil.showToast(getString(R.string.please_input_verify_code));
        return false;
    }
}
