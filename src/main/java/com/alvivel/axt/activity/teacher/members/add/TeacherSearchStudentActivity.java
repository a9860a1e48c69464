/*
 * Searches for a student by an 8-character passport id or an 11-character mobile number, then
 * opens the result screen. A mobile with no match opens the create-student screen instead. Both
 * screens are started with REQUEST_INVENT. When they report success, the student is added once to
 * hasInvitedStudents and shown as a row in the invited list at the bottom of the screen.
 */
package com.alvivel.axt.activity.teacher.members.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.view.UserSampleInfoView;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TeacherSearchStudentActivity extends TeacherSearchBaseActivity implements TeacherSearch {

    public static final String KEY_SEARCH_BY_PHONE_NUM = "IS_SEARCH_BY_PHONE_NUM";
    public static final String KEY_SEARCHED_PHONE_NUM = "SEARCHED_PHONE_NUM";
    public static final String KEY_CLAZZ_ID = "CLAZZ_ID";

    StudentV2 searchStudent;
    /**
     * Students already shown in the invited list; StudentV2.isContainSpecifiedStudent uses it to
     * avoid adding the same student twice.
     */
    List<StudentV2> hasInvitedStudents = new ArrayList<>();

    @Override
    void init() {
        this.delegate = this;
        binding.searchWhat.setText(R.string.invent_student_account);
        binding.searchInput.setHint(R.string.invent_student_prompt);
        binding.inventedText.setText(R.string.invented_student);
        setAlo7Title(R.string.add_student);
        textFunction = new Function<CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence charSequence) throws Exception {
                // Classification goes by length only: "12345678" counts as a passport id, and an
                // 11-character input as a mobile. Any other length keeps the search button
                // disabled.
                return isPassportId(charSequence) || isMobile(charSequence);
            }
        };
    }

    @Override
    public void search(String field) {
        // Passport id is checked first; inputs of other lengths start no request.
        if (isPassportId(field)) {
            searchStudent(TeacherHelper2.getInstance().findStudentByPassportId(field));
        } else if (isMobile(field)) {
            searchStudent(TeacherHelper2.getInstance().findStudentByMobile(field));
        }
    }

    private void searchStudent(Observable<StudentV2> canboServiceObservable) {
        canboServiceObservable.compose(RxHelper.rxSchedulerHelper(TeacherSearchStudentActivity.this,true))
                .subscribe(new ResponseObserver<StudentV2>(this) {
                    @Override
                    public void onSuccess(StudentV2 response) {
                        getStudentSucc(response);
                    }

                    @Override
                    public void onFail(HelperError helperError) {
                        getStudentError(helperError);
                    }
                });
    }

    private boolean isPassportId(CharSequence charSequence) {
        return charSequence.length() == 8;
    }

    private boolean isMobile(CharSequence charSequence) {
        return charSequence.length() == 11;
    }

    private void getStudentSucc(StudentV2 student) {
        searchStudent = student;
        // Students who have not finished the guide get their English name replaced by a
        // placeholder label before being shown on the result screen.
        if(!searchStudent.getGuideFinished()){
            searchStudent.setEnglishName(getString(R.string.unactivity_student));
        }
        hideLoadingDialog();
        jump(searchStudent, TeacherSearchStudentResultActivity.class);
    }

    private void getStudentError(HelperError helperError) {
        if(StringUtils.equals(helperError.getErrorCode(),"student.not_found")){
            // Only a mobile search falls through to creating a new student. An unmatched passport
            // id just shows a toast.
            if(isMobile(searchContent)) {
                getActivityJumper().to(TeacherCreateStudentActivity.class)
                        .add(KEY_SEARCHED_PHONE_NUM, searchContent)
                        .add(KEY_CLAZZ_ID, getIntent().getStringExtra("clazz_id"))
                        .requestCode(TeacherSearchResultBaseActivity.REQUEST_INVENT)
                        .jump();
            }else{
                ToastUtil.showErrorToast(getString(R.string.child_not_fount));
            }
        }else{
            super.toastNetworkError(helperError);
        }
    }



    @Override
    protected <T extends BaseJsonModel> Bundle setBundleParams(T model) {
        Bundle bundle = super.setBundleParams(model);
        // The flag uses the same 11-character rule as isMobile. It reads the input before jump
        // clears it.
        bundle.putBoolean(KEY_SEARCH_BY_PHONE_NUM, binding.searchInput.getText().length() == 11);
        return bundle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == TeacherSearchResultBaseActivity.REQUEST_INVENT) {
            // The create screen returns the new student under KEY_STUDENT. When that extra is
            // absent, the last searched student is used instead.
            StudentV2 invitedStudent = (StudentV2) data.getSerializableExtra("KEY_STUDENT");
            if (invitedStudent == null) {
                invitedStudent = searchStudent;
            }
            searchStudent = invitedStudent;
            if (!StudentV2.isContainSpecifiedStudent(hasInvitedStudents, searchStudent)) {
                hasInvitedStudents.add(searchStudent);
                binding.bottomLayout.setVisibility(View.VISIBLE);
                UserSampleInfoView mosaicBrickView = new UserSampleInfoView(this);
                mosaicBrickView.adjustToThreeLine();
                mosaicBrickView.setUserAccount(String.format(getString(R.string.account), searchStudent.getPassportId()));
                mosaicBrickView.setUserName(searchStudent.getDisplayName());
                mosaicBrickView.setUserIcon(searchStudent.getDisplayAvatarUrl());
                // An empty string means the account is activated; otherwise the not-activated
                // label is shown.
                mosaicBrickView.setHasInvented(invitedStudent.getGuideFinished()?"":getString(R.string.account_not_activate));
                mosaicBrickView.getUserExtraDesc().setText(String.format(getString(R.string.phone_number_with_value),getStudentMobilePhone(searchStudent)));
                ViewUtil.setVisible(mosaicBrickView.getUserExtraDesc());
                binding.inventedLayout.addView(mosaicBrickView);
            }
            // Turns on the separator line for every row but the last. For example, with 3 rows,
            // rows 0 and 1 show a line.
            for (int i = 0; i < binding.inventedLayout.getChildCount(); i++) {
                if (i != binding.inventedLayout.getChildCount() - 1)
                    ((UserSampleInfoView) binding.inventedLayout.getChildAt(i)).setlineVisiable(true);
            }
        }
    }

    /**
     * Prefers the masked mobile, then the plain mobile, and otherwise returns the not-bound label.
     */
    private String getStudentMobilePhone(StudentV2 student) {
        if(StringUtils.isNotBlank(student.getMaskedMobile()))
            return student.getMaskedMobile();
        if (StringUtils.isNotBlank(student.getMobile()))
            return student.getMobile();
        return getString(R.string.not_bind);
    }
}
