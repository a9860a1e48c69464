/*
 * Adds a child by account number or phone number plus password. It installs itself as the base
 * class's addChild callback, sends the matching StudentHelper request, and on the success event
 * forwards the returned student to AddChildInfoActivity. On the error event it shows the base
 * class's message for the HTTP status.
 */
package com.alvivel.axt.activity.parent.child;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.CommonStudent;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.StudentHelper;
import com.alvivel.axt.utils.AxtUtil;

import org.apache.commons.lang3.StringUtils;

public class AddChildActivity extends AddChildBaseActivty implements AddChild {

    public static final String VERIFY_STUDENT_PASSWORD     = "VERIFY_STUDENT_PASSWORD";
    public static final String VERIFY_STUDENT_PASSWORD_ERR = "VERIFY_STUDENT_PASSWORD_ERR";

    /* (non-Javadoc)
     * @see com.alvivel.axt.activity.parent.child.AddChildBaseActivty#initView()
     */
    @Override
    public void initView() {
        super.initView();
        // Set after super.initView, so the base next-step button calls back into this class.
        addChild = this;
        //限制用户输入的字数
        InputFilter[] filters = { new InputFilter.LengthFilter(11)};
        childNameEditText.setFilters(filters);
        childNameEditText.setHint(getString(R.string.aile_input_notice));
        childNameTitle.setText(R.string.invent_student_account);
        viewPassword.setEditTextHint(getString(R.string.child_password_input_notice));
        viewPassword.setMenuText(getString(R.string.load_password));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so a numeric keypad is shown each time the screen comes back.
        childNameEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void addChild(String passportId, String pwd) {
        showProgressDialog(getString(R.string.processing_please_wait));

        CommonStudent student = new CommonStudent();
        student.setPassportId(passportId);
        // Account numbers bind through parentBindChild and phone numbers through
        // addChildForParentByPhoneNum; both report to the same two events.
        if (AxtUtil.isALONum(passportId)) {
            StudentHelper helper = HelperCenter.get(StudentHelper.class, this, VERIFY_STUDENT_PASSWORD);
            helper.parentBindChild(passportId, pwd);
            helper.setErrorCallbackEvent(VERIFY_STUDENT_PASSWORD_ERR);
        }
        else if (AxtUtil.isPhoneNum(passportId)) {
            StudentHelper helper = HelperCenter.get(StudentHelper.class, this, VERIFY_STUDENT_PASSWORD);
            helper.addChildForParentByPhoneNum(passportId, pwd);
            helper.setErrorCallbackEvent(VERIFY_STUDENT_PASSWORD_ERR);
        }
    }

    @OnEvent(VERIFY_STUDENT_PASSWORD)
    public void addStudentSuccess(Student student) {
        hideProgressDialog();
        jump(student);
    }

    public void jump(Student student) {
        Bundle bd = new Bundle();
        bd.putSerializable("KEY_STUDENT", student);
        // Falls back to "CONTROLER" when no KEY_FROM was passed or it is blank.
        bd.putString("KEY_FROM", StringUtils.isNotBlank(fromWhere) ? fromWhere : "CONTROLER");
        ActivityUtil.jump(this, AddChildInfoActivity.class, bd);
        this.finish();
    }

    /**
     * Overridden only to attach the error event to the base handler.
     */
    @OnEvent(VERIFY_STUDENT_PASSWORD_ERR)
    @Override
    public void verifyStudentPasswordError(HelperError helperError) {
        super.verifyStudentPasswordError(helperError);
    }

}
