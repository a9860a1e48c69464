/*
 * A password change screen with current, new and confirm fields, whose mode comes from the
 * launching intent's extras. The save button in the title bar starts disabled and is re-enabled by
 * a shared text watcher as the fields change. Pressing it runs the checks in isRequest and, in
 * user-password mode, sends the change through JWTHandler and shows a loading dialog. That
 * request's result is handled by the observer inside updateTPUserPassword, while two @OnEvent
 * handlers close the loading dialog and report results posted under the child-password event
 * names.
 */
package com.alvivel.axt.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.utils.strings.Validator;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.databinding.ActivityAccountModifyBinding;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;

public class NewPasswordModifyActivity extends MainFrameActivity {
    /**
     * A boolean extra; when it is absent or false, the current-password field and its label are
     * hidden.
     */
    public static final String KEY_IS_MODIFY_USER_PASSWORD="KEY_IS_MODIFY_USER_PASSWORD";
    private EditText currentPassword;
    private EditText password;
    private EditText confirm_password;
    private boolean isModifyUserPasswd = false;
    private String title;


    public static final String CHANGE_CHILD_PASSWORD = "CHANGE_CHILD_PASSWORD";
    public static final String CHANGE_CHILD_PASSWORD_ERR = "CHANGE_CHILD_PASSWORD_ERR";
    /**
     * A string extra used as the screen title; it stays null when absent.
     */
    public static final String KEY_PASSWORD_MODIFY_TITLE = "KEY_PASSWORD_MODIFY_TITLE";

    private ActivityAccountModifyBinding binding;
    public static final String KEY_EDITOR_STAMP="KEY_EDITOR_STAMP";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountModifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_account_modify);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while passwords
        // are on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        Bundle bundle = getIntent().getExtras();
        // Without extras the defaults stay in place: not user-password mode, and a null title.
        if(null != bundle){
            isModifyUserPasswd = bundle.getBoolean(KEY_IS_MODIFY_USER_PASSWORD);
            title = bundle.getString(KEY_PASSWORD_MODIFY_TITLE);
        }
        if (!isModifyUserPasswd) {
            ViewUtil.setGone(binding.currentPassword);
            ViewUtil.setGone(binding.textOfChangePasswd);
        }
        // Must run after inflation, since it takes the EditTexts from the bound custom views.
        initViewInputPassword();

        titleRightLayout.setVisibility(View.VISIBLE);
        setRightTitle(R.string.save);
        setAlo7Title(title);
        titleRightLayout.setOnClickListener(new LibTitleRightLayoutListener());
        // Starts disabled, so save can't be pressed on an untouched form until the watcher sees
        // valid input.
        setRightButtonEnabled(false);
    }

    class LibTitleRightLayoutListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // A 1000 ms guard against double taps sending two requests.
            ViewUtil.preventViewMultipleClick(view, 1000);
            if ( isRequest() ) {
                // Only user-password mode sends a request; the loading dialog appears after the
                // call is subscribed.
                if (isModifyUserPasswd) {
                    updateTPUserPassword(currentPassword.getText().toString(), getNewPassword());
                    showLoadingDialog();
                }
            }
        }
    }

    private void initViewInputPassword() {

        binding.currentPassword.clearEditFocus();
        binding.newPassword.clearEditFocus();
        binding.confirmPassword.clearEditFocus();
        currentPassword = binding.currentPassword.getEdit();
        password = binding.newPassword.getEdit();
        confirm_password = binding.confirmPassword.getEdit();
        // One watcher on all three fields, so any edit re-evaluates the button state.
        currentPassword.addTextChangedListener(mTextWatcher);
        password.addTextChangedListener(mTextWatcher);
        confirm_password.addTextChangedListener(mTextWatcher);
    }

    private boolean isRequest() {
        // Checks run in order and stop at the first failure, each with its own toast; empty checks
        // come before format checks so that an empty field gets its own message.
        if (isModifyUserPasswd && !checkPassWordInput(currentPassword.getText().toString())) {
            ToastUtil.showErrorToast(getString(R.string.format_is_wrong));
            return false;
        }
        if (password.getText().toString().isEmpty()) {
            ToastUtil.showErrorToast(getString(R.string.pls_input_new_password));
            return false;
        }
        if (!checkPassWordInput(password.getText().toString())) {
            ToastUtil.showErrorToast(getString(R.string.format_is_wrong));
            return false;
        }
        if (confirm_password.getText().toString().isEmpty()) {
            ToastUtil.showErrorToast(getString(R.string.pls_input_confirm_password));
            return false;
        }
        if (!checkPassWordInput(confirm_password.getText().toString())) {
            ToastUtil.showErrorToast(getString(R.string.format_is_wrong));
            return false;
        }
        // Compared only after both entries pass the format check, so "abc12" against "abc13" shows
        // the mismatch message.
        if (!password.getText().toString().equals(confirm_password.getText().toString())) {
            ToastUtil.showErrorToast(getString(R.string.different));
            return false;
        }
        // Fails with no toast when the session user has no mobile phone.
        if (null == AxtApplication.getCurrentSession().getUser().getMobilePhone()) {
            return false;
        }
        return true;
    }

    //check pass word input
    private boolean checkPassWordInput(String str) {
        if (Validator.isEmpty(str)) {
            return false;
        }
        // Length must be 5 to 20 inclusive, so "abc1" is rejected.
        if (str.length() < 5 || str.length() > 20) {
            return false;
        }
        // Only ASCII digits and letters pass: "abc12" passes, "abc_12" fails at '_', and non-ASCII
        // letters fail too.
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) >= '0' && str.charAt(i) <= '9') {
                continue;
            } else if (str.charAt(i) >= 'a' && str.charAt(i) <= 'z') {
                continue;
            } else if (str.charAt(i) >= 'A' && str.charAt(i) <= 'Z') {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }

    //text change event
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every keystroke in any of the three fields.
            ButtonEnable();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    //determine if only click the button
    private void ButtonEnable() {
        // Disabled first, then enabled only if a single field passes: the current password in
        // user-password mode, otherwise the new password. A valid current password with an empty
        // new one still enables the button, and isRequest rejects it on click.
        setRightButtonEnabled(false);
        if (isModifyUserPasswd) {
            if (checkPassWordInput(currentPassword.getText().toString())) {
                setRightButtonEnabled(true);
            }
        } else {
            if (checkPassWordInput(password.getText().toString())) {
                setRightButtonEnabled(true);
            }
        }
    }

    private String getNewPassword() {
        return password.getText().toString();
    }

    @OnEvent(CHANGE_CHILD_PASSWORD)
    public void setChangeChildPassword(Student student){
        // The loading dialog is closed before the result alert.
        hideLoadingDialog();
        DialogUtil.showAlert(this, "", getString(R.string.modify_success), getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // RESULT_OK tells the caller the change went through before the screen closes.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @OnEvent(CHANGE_CHILD_PASSWORD_ERR)
    public void setChangeChildPasswordErr(HelperError error){
        hideLoadingDialog();
        // 400 maps to the format message, 401 to wrong password, 404 to the login-failure message,
        // and any other code to the generic failure.
        if(error.getHTTPCode() == 400){
            DialogUtil.showAlert(this, "", getString(R.string.format_is_wrong));
        }else if(error.getHTTPCode() == 401){
            DialogUtil.showAlert(this, "", getString(R.string.password_is_wrong));
        }else if(error.getHTTPCode() == 404){
            DialogUtil.showAlert(this, "", getString(R.string.login_fail_please_check));
        }else{
            DialogUtil.showAlert(this, "", getString(R.string.http_error_fail_modify));
        }
    }

    private void updateTPUserPassword(String old_password, String new_password) {
        // The token is read from JWTHandler's saved storage at the time of the call.
        String token = JWTHandler.getSavedAccessToken();
        JWTHandler.updateTPUserPassword(token, old_password, new_password, "axt-api")
                .compose(RxHelper.rxCompletableSchedulerHelper(this, true))
                .subscribe(new EmptyResponseObserver(this) {
                    @Override
                    public void onSuccess() {
                        // Closing the success alert dismisses it and finishes the screen without
                        // setting a result.
                        DialogUtil.showAlert(NewPasswordModifyActivity.this, "", getString(R.string.modify_success), getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                finish();
                            }
                        });

                    }

                    @Override
                    public void onFail(HelperError e) {
                        String errorCode = e.getErrorCode();
                        // Two account-service error codes get their own toasts; every other
                        // failure goes to EmptyResponseObserver's default handling.
                        if( "error.account_service.forbidden.users.invalid_password".equals(errorCode) ){
                            DialogUtil.showToast(getString(R.string.password_invalid));
                        } else if( "error.account_service.not_found.tpusers".equals(errorCode) ) {
                            DialogUtil.showToast(getString(R.string.account_not_exist));
                        } else {
                            super.onFail(e);
                        }
                    }
                });
    }
}
