/*
 * Resets a teacher password by SMS. The user enters a number, passes a security check (opened for
 * a result) that gets a code sent, then types a new password. A text watcher enables Confirm only
 * while the password passes isValidPassword. Submit first swaps the code for a ticket with
 * PASSWORD_RESET. Only on success does it start a second, separate request that sets the new
 * password. Success shows a toast and closes the screen; failures show in tvError or through the
 * observer's default handling.
 */
package com.alvivel.axt.activity.base.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.rags.morpheus.JsonApiObject;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.alo7jwt.util.JWTUtil;
import com.alvivel.android.library.util.ASViewUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.utils.AxtStringUtils;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.SecurityVerifyUtil;
import com.alvivel.axt.view.Alo7EditText;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class ResetPasswordGetVerifyCodeActivity extends BaseAppCompatActivity {

    /**
     * Matched in onActivityResult to pick out this screen's security-check result.
     */
    private static final int REQUEST_CAPTCHA_VERIFY_CODE = 2502;
    private Button btnModifyPassword;

    private Alo7EditText editPhoneNumber;
    private Alo7EditText editVerifyCode;
    private Alo7EditText editPassword;
    private TextView tvSendToPhone;
    private TextView tvError;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_verify_code);
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMarginForRegister(this, R.id.ll_register_layout);
        // FLAG_SECURE keeps the window, which shows a password field, out of screenshots and
        // screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setNullBackground();
        initView();
    }

    private void initView() {
        TextView tvTitle = findViewById(R.id.tv_welcome);
        btnModifyPassword = findViewById(R.id.modify_password);
        editPhoneNumber = findViewById(R.id.et_phone_number);
        editVerifyCode = findViewById(R.id.et_verify_code);
        editPassword = findViewById(R.id.et_password);
        // GONE removes the shared layout's terms entry and its space. The submit path here never
        // checks it.
        findViewById(R.id.terms_entry).setVisibility(View.GONE);
        tvSendToPhone = findViewById(R.id.tv_send_phone);
        tvError = findViewById(R.id.tv_error);

        ConstraintLayout clHelp = findViewById(R.id.cl_help);
        clHelp.setOnClickListener(this::showHelp);

        btnModifyPassword.setOnClickListener(this::setModifyPasswordOrRegister);

        tvTitle.setText(getString(R.string.reset_password));
        // The 11-digit limit matches the exact length of 11 that the phone listener needs to
        // enable the send link.
        editPhoneNumber.setMaxLength(11);
        editPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        editVerifyCode.setMaxLength(6);
        // Starts disabled, because the phone field is empty until the listener sees 11 characters.
        editVerifyCode.rightTextDisable();
        editPassword.noTextInRightDisplay(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~!@#$%^&*()_+`-={}:;<>?,./"
        );
        // Stays disabled until the password watcher first sees a valid password.
        btnModifyPassword.setEnabled(false);
        btnModifyPassword.setText(getString(R.string.confirm));
        // Attached to the inner EditText, so each password edit calls buttonEnable.
        editPassword.getEditText().addTextChangedListener(mTextWatcher);
        // Runs on each text change. The send link is enabled only for exactly 11 characters with
        // no countdown running, for example 11 digits right after a code was sent keeps it
        // disabled. Returns false in every case.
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
        // The full phone-number check runs before the security check opens with the PASSWORD_RESET
        // code. The outcome returns through onActivityResult.
        editVerifyCode.textInRight(new Alo7EditText.RightTextClickListener() {
            @Override
            public void onRightTextClick() {
                if (AxtStringUtils.isValidPhoneNumber(editPhoneNumber.getText())) {
                    SecurityVerifyUtil.jumpToSecurityVerify(ResetPasswordGetVerifyCodeActivity.this, editPhoneNumber.getText(), "PASSWORD_RESET", REQUEST_CAPTCHA_VERIFY_CODE);
                } else {
                    DialogUtil.showToast(getString(R.string.input_phone_number_error_message));
                }
            }
        });
    }

    private void showHelp(View view) {
        ASViewUtil.preventViewMultipleClick(view);
        startActivity(new Intent(this, TipHelpActivity.class));
    }

    /**
     * Only a non-blank code is checked here. The password's validity is enforced by the button's
     * enabled state, which the watcher keeps in step.
     */
    public void setModifyPasswordOrRegister(View view) {
        if (!checkVerifyCode()) {
            return;
        }

        preventViewMultipleClick(view, 1000);

        // Captured as a local so the success callback passes the same number to resetPassword.
        String phoneNum = editPhoneNumber.getText();
        String verifyCode = editVerifyCode.getText();

        JWTHandler.exchangeTicketByBizCode("PASSWORD_RESET", "axt-api", verifyCode, "TPUSER", phoneNum)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<JsonApiObject>(this) {
                    @Override
                    public void onSuccess(JsonApiObject response) {
                        String smsTicket = JWTUtil.extractSmsTicket(response);
                        resetPassword(phoneNum, smsTicket);
                    }

                    @Override
                    public void onFail(HelperError error) {
                        // The two mismatch codes get different inline messages. For any other
                        // code, the observer's default onFail runs first, and then tvError is made
                        // visible.
                        if ("error.account_service.invalid.sessions.phone_and_sms_mismatch".equals(error.getErrorCode())) {
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText(R.string.verification_code_error_message);
                        } else if ("error.account_service.bad_request.messages.sms_code_not_match".equals(error.getErrorCode())) {
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText(R.string.verify_code_err);
                        } else {
                            super.onFail(error);
                            tvError.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    /**
     * The password is read when the ticket arrives, not at submit. An edit made while the exchange
     * request is pending is the one that gets sent.
     */
    private void resetPassword(String phone_number, String smsTicket) {
        JWTHandler.resetTPUserPassword(phone_number, editPassword.getText(), "axt-api", smsTicket, "TEACHER")
                .compose(RxHelper.rxCompletableSchedulerHelper(this, true))
                .subscribe(new EmptyResponseObserver(this) {
                    @Override
                    public void onSuccess() {
                        // After a successful reset the screen closes.
                        Toast.makeText(ResetPasswordGetVerifyCodeActivity.this, getString(R.string.reset_success), Toast.LENGTH_SHORT).show();
                        ResetPasswordGetVerifyCodeActivity.this.finish();
                    }

                    @Override
                    public void onFail(HelperError error) {
                        // Hides the loading dialog before showing the error. An invalid ticket
                        // maps to the code-error text, and an unknown account to user_not_found.
                        hideLoadingDialog();
                        if ("error.account-service.message.ticket_invalid".equals(error.getErrorCode())) {
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText(R.string.verify_code_err);
                        } else if ("error.account_service.not_found.tpusers".equals(error.getErrorCode())) {
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText(getString(R.string.user_not_found));
                        } else {
                            super.onFail(error);
                            tvError.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Maps an SMS-sending error code to inline text. Unlike the registration screen, a missing
     * user has its own message. Unlisted codes get the generic retry message.
     */
    public void setRegisterVerifyErr(HelperError error) {
        String errorCode = error.getErrorCode();
        switch (errorCode) {
            case "error.account_service.sms.send_failed":
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(getString(R.string.failed_to_send_message));
                break;
            case "error.account_service.not_found.users":
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(getString(R.string.user_not_found));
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
     * Acts only on this screen's request code with RESULT_OK and non-null data. On success it
     * starts the resend countdown, shows where the code was sent and hides any earlier error.
     * Error codes map as in the registration screen, plus not_found.users mapping to
     * user_not_found.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTCHA_VERIFY_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String result = data.getStringExtra("CAPTCHA_RESULT_TYPE");
                String errCode = data.getStringExtra("CAPTCHA_RESULT_ERROR_CODE");
                if (Objects.equals(result, "VERIFY_CAPTCHA_SUCCESS")) {
                    editVerifyCode.startCountDown(this);
                    tvSendToPhone.setVisibility(View.VISIBLE);
                    tvError.setVisibility(View.INVISIBLE);
                    tvSendToPhone.setText(getString(R.string.bing_phone_send_message, editPhoneNumber.getText()));
                } else if (Objects.equals(result, "VERIFY_CAPTCHA_ERROR")) {
                    if (Objects.equals(errCode, "error.notification.validation.send.msg.exceed.limit")
                            || Objects.equals(errCode, "error.account_service.too_many.messages.reach_max_delivery_times")) {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(getString(R.string.sms_number_reached_limit));
                    } else if (Objects.equals(errCode, "error.account_service.sms.send_failed")) {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(getString(R.string.failed_to_send_message));
                    } else if (Objects.equals(errCode, "error.account_service.not_found.users")) {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(getString(R.string.user_not_found));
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
     * Whitespace counts as blank: "  " shows the toast and returns false. Length is capped by the
     * field's maximum of 6, not checked here.
     */
    protected boolean checkVerifyCode() {
        if (StringUtils.isNotBlank(editVerifyCode.getText())) {
            return true;
        }
        DialogUtil.showToast(getString(R.string.please_input_verify_code));
        return false;
    }

    /**
     * Re-evaluated after every password edit, so the button follows the current text. Clearing a
     * valid password disables it again.
     */
    protected void buttonEnable() {
        if (AxtStringUtils.isValidPassword(editPassword.getText())) {
            btnModifyPassword.setEnabled(true);
        } else {
            btnModifyPassword.setEnabled(false);
        }
    }

    /**
     * Only afterTextChanged does anything; the other two callbacks are left empty.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            buttonEnable();
        }
    };
}
