/*
 * Collects a Chinese and English name for a new student, validates them, and asks the server
 * through TeacherHelper2 to create that student and invite it into a class. The phone number and
 * class id arrive as intent extras read in handleBundleData, under keys defined by
 * TeacherSearchStudentActivity. The create button is enabled only while the English name is
 * non-blank. On success the new StudentV2 is returned as the activity result, and known server
 * error codes become specific error toasts.
 */
package com.alvivel.axt.activity.teacher.members.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityTeacherCreateStudentBinding;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.utils.AxtStringUtils;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.view.text.ViewForInputText;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import org.apache.commons.lang3.StringUtils;

public class TeacherCreateStudentActivity extends MainFrameActivity {
    private ActivityTeacherCreateStudentBinding binding;
    /**
     * Phone number and class id come from the search screen's intent extras and are sent unchanged
     * with the create request.
     */
    private String mobilePhone;
    private String clazzId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding= ActivityTeacherCreateStudentBinding.inflate(getLayoutInflater())).getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this,R.id.ll_teacher_create_student);
        this.setAlo7Title(R.string.create_student_account);
        // The phone number is only displayed here; the user edits the two name fields.
        binding.mobilePhone.setText(mobilePhone);
        binding.createStudentBtn.setOnClickListener(this::confirm);
        setEditTextMaxLength();
        // Wires the button-enabling listeners after the length filters are in place on the same
        // EditTexts.
        listenInputText();
    }

    private void setEditTextMaxLength() {
        // Caps input at 8 characters for the Chinese name and 16 for the English name, so typing
        // or pasting past that is cut off.
        binding.chineseName.getEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        binding.englishName.getEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
    }

    void confirm(View view){
        preventViewMultipleClick(view);
        String chineseName = getEditTextContent(binding.chineseName);
        // The Chinese name is optional: a blank value skips the Chinese-character check and is
        // still sent with the request.
        if (!StringUtils.isBlank(chineseName)) {
            if (!AxtStringUtils.isValidateChinese(chineseName)) {
                ToastUtil.showErrorToast(getString(R.string.chinese_name_require_chinese));
                return;
            }

        }
        String englishName = getEditTextContent(binding.englishName);
        // The English name is always checked, and a failed check stops the request with an error
        // toast.
        if (!AxtStringUtils.isValidateEnglish(englishName)) {
            ToastUtil.showErrorToast(getString(R.string.english_name_require_english));
            return;
        }
        // Both names are sent as typed, with no trimming.
        Observable<StudentV2> canboServiceObservable = TeacherHelper2.getInstance().createAndInviteStudent(clazzId, mobilePhone,chineseName,englishName);
        canboServiceObservable.compose(RxHelper.rxSchedulerHelper(TeacherCreateStudentActivity.this,true))
                .subscribe(new ResponseObserver<StudentV2>(this) {
                    @Override
                    public void onSuccess(StudentV2 response) {
                        inviteStudentSucc(response);
                    }

                    @Override
                    public void onFail(HelperError helperError) {
                        inviteFailed(helperError);
                    }
                });
    }

    /**
     * Puts the created student under KEY_STUDENT so TeacherSearchStudentActivity.onActivityResult
     * can add it to its invited list, then closes this screen.
     */
    private void inviteStudentSucc(StudentV2 invitedStudent){
        hideLoadingDialog();
        Toast.makeText(TeacherCreateStudentActivity.this,getString(R.string.invite_succ),Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.setAction("TeacherCreateStudentActivity.ACTION_INVITE_STUDENT");
        intent.putExtra("KEY_STUDENT",invitedStudent);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    private void inviteFailed(HelperError helperError){
        // The -1 placeholder is never shown, because the default branch returns before the toast.
        int error = -1;
        switch (helperError.getErrorCode()) {
            case "clazz.student_duplicated":
                error = R.string.invited_student_in_clazz;
                break;
            case "clazz.student_card_invalid":
                error = R.string.invited_student_account_invalid;
                break;
            case "clazz.student_public_full":
                error = R.string.public_clazz_full;
                break;
            case "clazz.student_private_full":
                error = R.string.private_clazz_full;
                break;
            // Unrecognised error codes are passed to the inherited global handler instead of
            // producing a toast here.
            default:
                super.globalErrorHandler(helperError);
                return;
        }
        ToastUtil.showErrorToast(getString(error));
    }

    @Override
    protected void handleBundleData() {
        mobilePhone = getIntent().getStringExtra(TeacherSearchStudentActivity.KEY_SEARCHED_PHONE_NUM);
        clazzId = getIntent().getStringExtra(TeacherSearchStudentActivity.KEY_CLAZZ_ID);
    }

    private String getEditTextContent(ViewForInputText view){
        return view.getEdit().getText().toString();
    }

    private void listenInputText(){
        listenEditText(binding.chineseName.getEdit());
        listenEditText(binding.englishName.getEdit());
    }

    /**
     * Each text change in either name field re-evaluates the button. Editing only the Chinese name
     * cannot enable it, because only the English name is checked.
     */
    private void listenEditText(EditText view){
        RxTextView.afterTextChangeEvents(view).subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
            @Override
            public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                if(checkEditTextHasValue())
                    binding.createStudentBtn.setEnabled(true);
                else
                    binding.createStudentBtn.setEnabled(false);
            }
        });
    }

    /**
     * Whitespace-only English names count as empty, so "   " keeps the button disabled.
     */
    private boolean checkEditTextHasValue(){
        if(StringUtils.isNotBlank(getEditTextContent(binding.englishName))){
            return true;
        }
        return false;
    }
}
