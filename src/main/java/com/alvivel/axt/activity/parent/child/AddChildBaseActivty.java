/*
 * Base screen for adding a child: it loads the verify-password layout, binds views, reads where it
 * was opened from, and keeps the next-step button enabled only while both fields are valid.
 * Pressing next runs local checks (non-empty fields, child not already linked to this parent) and
 * then hands off to the addChild callback that a subclass sets. Back navigation returns to the
 * parent home when opened from registration or login, and otherwise just closes.
 * verifyStudentPasswordError maps server HTTP codes to messages.
 */
package com.alvivel.axt.activity.parent.child;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.Validator;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.parent.statuses.ParentTabHomeActivity;
import com.alvivel.axt.ext.app.data.local.KeyValueCacheManager;
import com.alvivel.axt.manager.StudentManager;
import com.alvivel.axt.model.ParentStudent;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.view.EditTextWithCountInput;
import com.alvivel.axt.view.text.ViewForInputText;

public class AddChildBaseActivty extends MainFrameActivity {

    @InjectView(R.id.child_name_title)
    protected TextView       childNameTitle;
    @InjectView(R.id.child_name_edit_text)
    protected EditTextWithCountInput      childNameEditText;
    @InjectView(R.id.password)
    ViewForInputText         viewPassword;
    @InjectView(R.id.next_step)
    Button         next_step;
    @InjectView(R.id.delete_account)
    ImageView      deleteAccount;
    @InjectView(R.id.delete_pwd)
    ImageView      deletePwd;
    /**
     * Set by subclasses in initView; while null, addChild() does nothing after its checks.
     */
    AddChild       addChild;
    public EditText   passwordEdit;
    /**
     * KEY_FROM value from the intent, read by subclasses when moving on.
     */
    protected              String       fromWhere;
    /**
     * Both flags stay false when the intent has no extras; either one makes back go to the parent
     * home.
     */
    private boolean isFromRegister;
    private boolean isFromLogin;
    Bundle bd;
    
    public static final String PASSPORT_ID = "passport_id";
    public static final String PASSWORD    = "password";

    public static final String STUDENT     = "STUDENT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_verify_password);
        // Views must be injected before initView, which uses them straight away.
        ButterKnife.inject(this);
        if (getIntent().getExtras() != null){
        	// getBoolean returns false for a missing key, so only an explicit true changes back
        	// navigation.
        	isFromRegister = getIntent().getExtras().getBoolean("KEY_IS_FROM_REGISTER");
        	isFromLogin = getIntent().getExtras().getBoolean("JUMP_FROM_LOGIN");
        	fromWhere = getIntent().getStringExtra("KEY_FROM");
        }
        initView();
    }

    /* (non-Javadoc)
     * @see com.alvivel.axt.activity.MainFrameActivity#setTopTitleBar()
     */
    @Override
    protected void setTopTitleBar() {
        lib_title_middle_text.setText(R.string.add_child);
        lib_title_right_layout.setVisibility(View.INVISIBLE);
        setLeftTitleToCancel();
    }

    public void initView() {
        // passwordEdit is the inner EditText of the password view; the watcher and clear button
        // below use it.
        passwordEdit = viewPassword.getEdit();
        // Starts disabled and gray; checkButtonState turns it on once both fields pass validation.
        next_step.setEnabled(false);
        next_step.setBackgroundResource(R.drawable.long_gray_btn);
        setConfirmButtonClickListener();
        deleteAccount.setVisibility(View.GONE);
        deleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childNameEditText.setText("");
            }
        });

        deletePwd.setVisibility(View.GONE);
        deletePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordEdit.setText("");
            }
        });

        childNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every edit of either field, so the button state follows the
                // current text.
                checkButtonState();
            }
        });

        passwordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkButtonState();
            }
        });

    }

    protected void setConfirmButtonClickListener() {
        next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks repeated taps before running the checks in addChild().
                preventViewMultipleClick(v);
                addChild();
            }
        });
    }

    @OnClick(R.id.lib_title_left_layout)
    public void backToClazzStatus() {
        // The title-bar back saves KEY_NOT_LOADING_DATA before going home; the hardware back key
        // in onKeyDown does not.
        if (isFromRegister || isFromLogin) {
        	KeyValueCacheManager.getInstance().saveKeyAndValue("KEY_NOT_LOADING_DATA", true);
        	ActivityUtil.jump(this, ParentTabHomeActivity.class, -1, bd);
        }else{
        	finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Only the first press of a held back key is handled.
    	if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
    		if (isFromRegister || isFromLogin) {
    			//返回到父母主页
    			ActivityUtil.jump(AddChildBaseActivty.this, ParentTabHomeActivity.class, -1, bd, true);
            }else{
            	finish();
            }
    	}
		// Returns false for every key, including the back press handled above.
		return false;
    }
    
    void addChild() {
        String user_name = childNameEditText.getText().toString();
        String password = passwordEdit.getText().toString();
        // Checks run in this order: empty account, empty password, account already linked, phone
        // number already linked; the first failure shows an alert and stops.
        if (Validator.isEmpty(user_name)) {
            DialogUtil.showAlert(getString(R.string.information), getString(R.string.aile_input_notice));
            return;
        }
        if (Validator.isEmpty(password)) {
            DialogUtil.showAlert(getString(R.string.information), getString(R.string.child_password_input_notice));
            return;
        }

        // For an account number the entry is itself the passport id, so the link can be checked
        // directly.
        if (AxtUtil.isALONum(user_name) && ParentStudent.isChildExit(AxtApplication.getUserID(), user_name)) {
            DialogUtil.showAlert(getString(R.string.information), getString(R.string.was_created));
            return;
        }
        if (AxtUtil.isPhoneNum(user_name)) {
            // A phone number is first resolved to a locally stored student by mobile_phone; if
            // none is found this check is skipped and the request still goes ahead.
            Student student = StudentManager.getInstance().queryFirstEq("mobile_phone", user_name);
            if (student != null) {
                String passportId = student.getPassportId();
                if (ParentStudent.isChildExit(AxtApplication.getUserID(), passportId)) {
                    DialogUtil.showAlert(getString(R.string.information), getString(R.string.was_created));
                    return;
                }
            }
        }

        if (addChild != null) {
            addChild.addChild(user_name, password);
        }
    }
    
	protected void checkButtonState() {
		String user_name = childNameEditText.getText().toString();
		String password = passwordEdit.getText().toString();
		// The account must be an account number or a phone number and the password must pass
		// isPwd; any other combination disables the button.
		if ((AxtUtil.isALONum(user_name) || AxtUtil.isPhoneNum(user_name))
				&& AxtUtil.isPwd(password)) {
			setBtnEnable(true);
		} else {
			setBtnEnable(false);
		}
	}
	
	protected void setBtnEnable(boolean enable) {
		if (enable) {
            next_step.setEnabled(true);
            next_step.setBackgroundResource(R.drawable.long_green_btn);
        } else {
        	next_step.setEnabled(false);
        	next_step.setBackgroundResource(R.drawable.long_gray_btn);
        }
	}

    public void verifyStudentPasswordError(HelperError helperError) {
        hideProgressDialog();
        int responseCode = helperError.getHTTPCode();
        switch (responseCode) {
            // 401, 404 and any unlisted code show a toast; 403 and 409 show an alert dialog with
            // an empty title.
            case 401:
                AxtDialogUtil.showErrorToastWithImage(getString(R.string.password_is_wrong_when_login));
                break;
            case 404:
                AxtDialogUtil.showErrorToastWithImage(getString(R.string.child_not_fount));
                break;
            case 403:            	
	        	DialogUtil.showAlert("", getString(R.string.please_goto_complete_the_green_hand));
                break;
            case 409:
                DialogUtil.showAlert("", getString(R.string.was_created));
                break;
            default:
            	AxtDialogUtil.showErrorToastWithImage(getString(R.string.loading_error_from_net));
        }
    }
}
