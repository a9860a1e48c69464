/*
 * Collects a child's name and password, checks them locally, and asks the server to create the
 * child for the current parent. The base form calls back through the AddChild interface, which
 * this class registers as itself. On the success event it stores a notification message built from
 * the returned Student and opens the profile screen with that Student. The error event shows a
 * network error toast.
 */
package com.alvivel.axt.activity.parent.child;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.manager.NotificationMessageManager;
import com.alvivel.axt.model.CommonStudent;
import com.alvivel.axt.model.NotificationMessage;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.StudentHelper;
import com.alvivel.axt.utils.AxtStringUtils;
import com.alvivel.axt.utils.AxtUtil;

public class GetChildActivity extends AddChildBaseActivty implements AddChild {

    @Override
    public void initView() {
        super.initView();
        // Registers this activity as the AddChild callback the base form uses to start the create
        // request.
        this.addChild = this;

        // The name is capped at 8 characters, the same cap the rename screen applies to English
        // names.
        childNameEditText.setMaxLength(8, null);
        lib_title_middle_text.setText(R.string.get_child);

        childNameEditText.setHint(getString(R.string.name_input_notice));
        childNameTitle.setText(R.string.title_student_name);
        viewPassword.setEditTextHint(getString(R.string.password_input_notice));
        viewPassword.setMenuText(getString(R.string.create_pwd));
        childNameEditText.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    protected void checkButtonState() {
        // The confirm button is enabled only while the password passes AxtUtil.isPwd; the name is
        // checked later, on click.
        if (AxtUtil.isPwd(passwordEdit.getText().toString())) {
            setBtnEnable(true);
        } else {
            setBtnEnable(false);
        }
    }

    @Override
    protected void setConfirmButtonClickListener() {
        next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks repeated taps so that only one create request starts.
                GetChildActivity.this.preventViewMultipleClick(v);
                // Only names accepted by isValidateChineseOrEnglish go on to the request; anything
                // else gets a toast instead.
                if (AxtStringUtils.isValidateChineseOrEnglish(childNameEditText.getText().toString())) {
                    addChild();
                } else {
                    DialogUtil.showToast(getString(R.string.please_input_chinese_or_english));
                }
            }
        });
    }

    @Override
    public void addChild(String passportId, String password) {
        // On success this dialog is hidden in jump.
        showProgressDialog(getString(R.string.processing_please_wait));
        new CommonStudent().setPassportId(passportId);
        StudentHelper studentHelper = getHelper("VERIFY_STUDENT_PASSWORD", StudentHelper.class);
        // The helper was fetched bound to VERIFY_STUDENT_PASSWORD, so the created Student arrives
        // in addStudentSuccess.
        studentHelper.parentCreateChild(passportId, password);
        studentHelper.setErrorCallbackEvent("VERIFY_STUDENT_PASSWORD_ERROR");
    }

    @OnEvent("VERIFY_STUDENT_PASSWORD")
    public void addStudentSuccess(Student student) {
        NotificationMessage message = NotificationMessage.createHowToStudyOnLineMessage(student);
        NotificationMessageManager.getInstance().create(message);
        // Navigation goes through jump so that subclasses can change the target screen.
        jump(student);
    }

    public void jump(Student student) {
        hideProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_STUDENT", student);
        ActivityUtil.jump(this, GetChildInfoActivity.class, bundle);
    }

    @Override
    @OnEvent("VERIFY_STUDENT_PASSWORD_ERROR")
    public void verifyStudentPasswordError(HelperError error) {
        super.toastNetworkError(error);
    }
}
