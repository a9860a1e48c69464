/*
 * Shows one student found by a teacher's search, decides once in init whether that student already
 * belongs to the current class, and lets the teacher invite them. The found student and the search
 * mode come in through the intent extras "KEY_SEARCH_DATA" and "IS_SEARCH_BY_PHONE_NUM". An invite
 * either closes the screen at once for an existing member or sends a request keyed by mobile or by
 * passport id. On success the server's student replaces the searched one and the invite is logged;
 * on failure known error codes become specific toasts.
 */
package com.alvivel.axt.activity.teacher.members.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.manager.ClazzStudentManagerV2;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import io.reactivex.Observable;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TeacherSearchStudentResultActivity extends TeacherSearchResultBaseActivity implements TeacherInvite {
    /**
     * Starts as the searched student; a successful invite replaces it with the server's copy,
     * which is then what setReturnedData hands back.
     */
    StudentV2 student;
    /**
     * Computed once in init from the local class-student cache and not refreshed after an invite.
     */
    boolean isStudentInClazz;
    /**
     * Chooses both which phone number is displayed and which identifier the invite request
     * carries.
     */
    boolean isSearchByPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    void init() {
        setAlo7Title(R.string.student_info);
        delegate = this;

        // The cast expects the caller to have stored a StudentV2 under this key; if the result is
        // null, the calls below throw NullPointerException.
        student = (StudentV2) getBaseJsonModelFromIntent("KEY_SEARCH_DATA");

        Intent intent = getIntent();
        isSearchByPhone = intent.getBooleanExtra("IS_SEARCH_BY_PHONE_NUM", false);

        binding.userInfo.setHasInventedVisiable(true);
        binding.userInfo.setUserAccount(String.format(getString(R.string.account), student.getPassportId()));
        binding.userInfo.setUserName(student.getDisplayName());
        binding.userInfo.setUserIcon(student.getDisplayAvatarUrl());
        // showStudentPhone reads isSearchByPhone, so the flag must already be set at this point.
        binding.userInfo.getUserExtraDesc().setText(String.format(getString(R.string.phone_number_with_value), showStudentPhone()));
        ViewUtil.setVisible(binding.userInfo.getUserExtraDesc());

        List<String> clazzIds = ClazzStudentManagerV2.getInstance().queryClazzIdsOfStudent(student.getPassportId());
        // A null list from the cache counts as not in the class; membership is matched against the
        // inherited clazzId.
        isStudentInClazz = clazzIds != null && clazzIds.contains(clazzId);

        // Membership is checked before registration, so a member who has not finished the guide
        // still gets the in-class text, and the button turns into "complete".
        if (isStudentInClazz) {
            binding.extraDesc.setText(R.string.invited_student_in_clazz);
            binding.inventBtn.setText(R.string.complete);
        } else if (!student.getGuideFinished()) {
            binding.extraDesc.setText(R.string.invited_student_no_register);
        } else {
            // INVISIBLE rather than GONE keeps the text's space, so the layout does not shift.
            binding.extraDesc.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void setLayoutMode() {
        binding.userInfo.adjustToThreeLine();
    }

    /**
     * A phone search returns the full mobile. Otherwise the masked mobile is returned unless it is
     * null, empty or whitespace, in which case the "not bound" text is shown.
     */
    private String showStudentPhone() {
        if (isSearchByPhone) {
            return student.getMobile();
        } else if (StringUtils.isNotBlank(student.getMaskedMobile())) {
            return student.getMaskedMobile();
        } else {
            return getString(R.string.not_bind);
        }
    }

    public void invite() {
        // Existing members send no request; the screen only shows a toast and closes.
        if (isStudentInClazz) {
            DialogUtil.showToast(getString(R.string.invited_student_in_clazz));
            finish();
        } else {
          // Exactly one identifier is sent, and the other is null: the mobile for a phone search,
          // the passport id otherwise.
          if (isSearchByPhone) {
              inviteStudent(TeacherHelper2.getInstance().inviteStudent(clazzId, null, student.getMobile()));
          } else {
              inviteStudent(TeacherHelper2.getInstance().inviteStudent(clazzId, student.getPassportId(), null));
          }
        }
    }

    private void inviteStudent(Observable<StudentV2> inviteStudentObservable) {
        inviteStudentObservable.compose(RxHelper.rxSchedulerHelper(this, true)).subscribe(new ResponseObserver<StudentV2>(this) {
                @Override
                public void onSuccess(StudentV2 response) {
                    // Assigned before inviteSucc, so the logged passport_id and the returned
                    // KEY_STUDENT both come from the server's record.
                    student = response;
                    inviteSucc();
                }

                @Override
                public void onFail(HelperError error) {
                    inviteFailed(error);
                }
            });
    }

    private void inviteSucc() {
        super.invited();
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("class_id", clazzId);
        logDataMap.put("passport_id", student.getPassportId());
        LogCollector.event(getPageName() + ".invite_student_click", null, logDataMap);
    }

    private void inviteFailed(HelperError error) {
        String messageRes;
        // Any code outside these four cases goes to globalErrorHandler and returns before the
        // toast, so messageRes is always assigned whenever it is shown; clazz.student_duplicated
        // reuses the already-in-class text.
        switch (error.getErrorCode()) {
            case "clazz.student_card_invalid": 
                messageRes = getString(R.string.invited_student_account_invalid);
                break;
            case "clazz.student_public_full":
                messageRes = getString(R.string.public_clazz_full);
                break;
            case "clazz.student_private_full":
                messageRes = getString(R.string.private_clazz_full);
                break;
            case "clazz.student_duplicated":
                messageRes = getString(R.string.invited_student_in_clazz);
                break;
            default:
                globalErrorHandler(error);
                return;
        }
        ToastUtil.showErrorToast(messageRes);
    }

    @Override
    protected void setReturnedData(Intent intent) {
        intent.putExtra("KEY_STUDENT", student);
    }
}
