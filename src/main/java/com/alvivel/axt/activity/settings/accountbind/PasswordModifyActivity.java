/*
 * Lets a user change either their own password or a child's password, chosen by the
 * KEY_IS_MODIFY_USER_PASSWORD extra read in onCreate. Three input fields share one TextWatcher,
 * which turns the title bar's Save button on and off. Tapping Save runs isRequest, which checks
 * the fields in a fixed order. Only if every check passes does it send the request: through
 * OauthHelper with the current password in own-password mode, or through ParentHelper with the
 * passport id in child mode. Each request names a success event and an error event, and the
 * matching @OnEvent methods hide the progress dialog and report the outcome.
 */
package com.alvivel.axt.activity.settings.accountbind;

import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.android.lib.system.Device;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.Validator;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.User;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.OauthHelper;
import com.alvivel.axt.service.retrofitservice.helper.ParentHelper;
import com.alvivel.axt.subscriber.server.auth.UserEncoder;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.view.text.ViewForInputText;

public class PasswordModifyActivity extends MainFrameActivity {

    public static final String KEY_EDITOR_STAMP = "KEY_EDITOR_STAMP";

    public static final String CHANGE_PASSWORD = "CHANGE_PASSWORD";

    public static final String CHANGE_PASSWORD_ERR = "CHANGE_PASSWORD_ERR";

    public static final String CHANGE_CHILD_PASSWORD = "CHANGE_CHILD_PASSWORD";

    public static final String CHANGE_CHILD_PASSWORD_ERR = "CHANGE_CHILD_PASSWORD_ERR";

    public static final String KEY_PASSWORD_MODIFY_TITLE = "KEY_PASSWORD_MODIFY_TITLE";

    public static final String KEY_IS_MODIFY_USER_PASSWORD = "KEY_IS_MODIFY_USER_PASSWORD";

    /**
     * Selects the mode; it stays false when the intent has no extras, so child mode is the
     * default.
     */
    private boolean isModifyUserPasswd = false;

    /**
     * Only read in child mode; set solely from the "passport_id" extra.
     */
    private String passportId;

    @BindView(R.id.current_password)
    ViewForInputText viewCurrentPassword;
    
    @BindView(R.id.new_password)
    ViewForInputText viewNewPassword;
    
    @BindView(R.id.confirm_password)
    ViewForInputText viewConfirmPassword;
    
    @BindView(R.id.text_of_change_passwd)
    TextView textOfChangePasswd;

    /**
     * Inner EditTexts of the three input views, filled by initViewInputPassword; they stay null
     * until that call, so onCreate must make it before any field is read.
     */
    private EditText password, confirm_password, currentPassword;

    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_modify);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isModifyUserPasswd = bundle.getBoolean(KEY_IS_MODIFY_USER_PASSWORD);
            title = bundle.getString(KEY_PASSWORD_MODIFY_TITLE);
            passportId = bundle.getString("passport_id");
        }
        
        // In child mode no current password is asked for, so its input and the
        // text_of_change_passwd view are hidden, and isRequest and ButtonEnable skip that field.
        if (!isModifyUserPasswd) {
            ViewUtil.setGone(viewCurrentPassword);
            ViewUtil.setGone(textOfChangePasswd);
        }
        
        initViewInputPassword();

        lib_title_right_layout.setVisibility(View.VISIBLE);
        lib_title_right_text.setText(R.string.save);
        lib_title_middle_text.setText(title);
        lib_title_right_layout.setOnClickListener(new LibTitleRightLayoutListener());
        // Save starts disabled; mTextWatcher turns it on once the field that ButtonEnable checks
        // holds a well-formed password.
        setRightButtonEnabled(false);

    }

    private void initViewInputPassword() {
        //清除焦点
        viewCurrentPassword.clearEditFocus();
        viewNewPassword.clearEditFocus();
        viewConfirmPassword.clearEditFocus();
        
        currentPassword = viewCurrentPassword.getEdit();
        password = viewNewPassword.getEdit();
        confirm_password = viewConfirmPassword.getEdit();
        // One watcher serves all three fields, so an edit in any of them re-runs ButtonEnable.
        currentPassword.addTextChangedListener(mTextWatcher);
        password.addTextChangedListener(mTextWatcher);
        confirm_password.addTextChangedListener(mTextWatcher);
    }

    class LibTitleRightLayoutListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ViewUtil.preventViewMultipleClick(v, 1000);
            if (isRequest()) {
                if (isModifyUserPasswd) {

                    // Success arrives as CHANGE_PASSWORD in setChangePassword and errors as
                    // CHANGE_PASSWORD_ERR in setChangePasswordErr; the account is given by the
                    // session user's mobile phone and the device id.
                    OauthHelper oauthHelper = getHelper(CHANGE_PASSWORD, OauthHelper.class);
                    oauthHelper.setErrorCallbackEvent(CHANGE_PASSWORD_ERR);
                    oauthHelper.changePassword(AxtApplication.getCurrentSession().getUser().getMobilePhone(),
                            Device.getDeviceId(),
                            currentPassword.getText().toString(), AxtApplication.getClientType(), getNewPassword());

                } else {

                    // Results reach setChangeChildPassword or setChangeChildPasswordErr through
                    // these event names.
                    ParentHelper parentHelper = getHelper(CHANGE_CHILD_PASSWORD, ParentHelper.class);
                    parentHelper.setErrorCallbackEvent(CHANGE_CHILD_PASSWORD_ERR);
                    parentHelper.changeChildPasswordRemote(passportId, getNewPassword());

                }
                // Shown only after a request is sent; every @OnEvent handler below hides it.
                showProgressDialog();
            }
        }
    }

    /**
     * Checks stop at the first failure and show a single toast. The order is: current password
     * format (own-password mode only), new password empty then format, confirm empty then format,
     * then equality. For example, new "abc12" with confirm "abc13" passes every format check and
     * ends with the R.string.different toast.
     */
    private boolean isRequest() {
        if (isModifyUserPasswd) {
            if (!checkPassWordInput(currentPassword.getText().toString())) {
                AxtUtil.showErrorToastInCenter(PasswordModifyActivity.this, getString(R.string.format_is_wrong));
                return false;
            }
        }
        if (password.getText().toString().isEmpty()) {
            AxtUtil.showErrorToastInCenter(PasswordModifyActivity.this, getString(R.string.pls_input_new_password));
            return false;
        } else {
            if (!checkPassWordInput(password.getText().toString())) {
                AxtUtil.showErrorToastInCenter(PasswordModifyActivity.this, getString(R.string.format_is_wrong));
                return false;
            }
        }
        if (confirm_password.getText().toString().isEmpty()) {
            AxtUtil.showErrorToastInCenter(PasswordModifyActivity.this,
                    getString(R.string.pls_input_confirm_password));
            return false;
        } else {
            if (!checkPassWordInput(confirm_password.getText().toString())) {
                AxtUtil.showErrorToastInCenter(PasswordModifyActivity.this, getString(R.string.format_is_wrong));
                return false;
            }
        }
        if (!password.getText().toString().equals(confirm_password.getText().toString())) {
            AxtUtil.showErrorToastInCenter(PasswordModifyActivity.this, getString(R.string.different));
            return false;
        }
        return true;
    }

    // 5 to 20 ASCII letters or digits
    private boolean checkPassWordInput(String str) {
        if (Validator.isEmpty(str)) {
            return false;
        }
        // Lengths 5 to 20 inclusive pass: "abcd" fails here, while "abc12" goes on to the
        // character scan.
        if (str.length() < 5 || str.length() > 20) {
            return false;
        } else {
            // Any character outside 0-9, a-z or A-Z rejects the whole string, so "abc_12" fails at
            // the underscore; accented letters fail too.
            for (int i = 0; i < str.length(); i++) {
                if (!((str.charAt(i) >= '0' && str.charAt(i) <= '9') || (str.charAt(i) >= 'a' && str.charAt(i) <= 'z')
                        || (str.charAt(i) >= 'A' && str.charAt(i) <= 'Z')))
                    return false;
            }
        }

        return true;
    }

    /**
     * Only onTextChanged does work; the other callbacks are empty.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            ButtonEnable();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Disables Save, then enables it only when one field passes checkPassWordInput: the current
     * password in own-password mode, the new password in child mode. With the new password "abc12"
     * and the confirm field empty, Save becomes enabled in child mode, and isRequest then stops
     * the tap with the pls_input_confirm_password toast.
     */
    private void ButtonEnable() {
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

    /**
     * Both request paths send this value; isRequest has already matched it against the confirm
     * field.
     */
    private String getNewPassword() {
        return password.getText().toString();
    }

    /**
     * The returned Student is not read; the screen closes only when the alert's confirm button is
     * tapped.
     */
    @OnEvent(CHANGE_CHILD_PASSWORD)
    public void setChangeChildPassword(Student student) {

        hideProgressDialog();
        DialogUtil.showAlert("", getString(R.string.modify_success), getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PasswordModifyActivity.this.finish();
                    }
                });
    }

    @OnEvent(CHANGE_CHILD_PASSWORD_ERR)
    public void setChangeChildPasswordErr(HelperError helperError) {
        hideProgressDialog();
        // Maps 400 to a format message, 401 to wrong password, 404 to its own message, and any
        // other code to a generic failure.
        if (helperError.getHTTPCode() == HTTP_BAD_REQUEST) {
            DialogUtil.showAlert("", getString(R.string.format_is_wrong));
        } else if (helperError.getHTTPCode() == HTTP_UNAUTHORIZED) {
            DialogUtil.showAlert("", getString(R.string.password_is_wrong));
        } else if (helperError.getHTTPCode() == HTTP_NOT_FOUND) {
            DialogUtil.showAlert("", getString(R.string.login_fail_please_check));
        } else {
            DialogUtil.showAlert("", getString(R.string.http_error_fail_modify));
        }
    }

    @OnEvent(CHANGE_PASSWORD)
    public void setChangePassword(User user) {
        hideProgressDialog();
        // Runs before the alert, so UserEncoder receives the returned user whether or not the
        // dialog is confirmed.
        UserEncoder.encodeUser(UserV2.mapFromUser(user));
        DialogUtil.showAlert("", getString(R.string.modify_success), getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PasswordModifyActivity.this.finish();
                    }
                });
    }

    @OnEvent(CHANGE_PASSWORD_ERR)
    public void setChangePasswordErr(HelperError helperError) {
        hideProgressDialog();
        // Unlike the child handler, a 400 shows an image toast instead of an alert, and a 404
        // falls into the generic failure message.
        if (helperError.getHTTPCode() == HTTP_BAD_REQUEST) {
            AxtDialogUtil.showErrorToastWithImage(getString(R.string.format_is_wrong));
        } else if (helperError.getHTTPCode() == HTTP_UNAUTHORIZED) {
            DialogUtil.showAlert("", getString(R.string.password_is_wrong));
        } else {
            DialogUtil.showAlert("", getString(R.string.http_error_fail_modify));
        }
    }

}
