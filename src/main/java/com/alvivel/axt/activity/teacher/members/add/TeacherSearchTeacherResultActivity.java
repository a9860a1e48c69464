/*
 * Shows one teacher found by search, taken from the intent extra "KEY_SEARCH_DATA", and lets the
 * current class invite them. Class membership is read once in init from ClazzTeacherManagerV2. An
 * invite either closes the screen for an existing member or sends a request with the teacher's id
 * and mobile. Success calls the base invited(); duplicate and class-size errors become toasts, and
 * other errors use the observer's default handling.
 */
package com.alvivel.axt.activity.teacher.members.add;

import android.content.Intent;
import android.view.View;

import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.manager.ClazzTeacherManagerV2;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.TeacherV2;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;

import org.apache.commons.lang3.StringUtils;

public class TeacherSearchTeacherResultActivity extends TeacherSearchResultBaseActivity implements TeacherInvite {

    TeacherV2 teacher;
    /**
     * Computed once in init and not refreshed after an invite.
     */
    boolean isTeacherInClazz;

    @Override
    void init() {
        setAlo7Title(R.string.teacher_info);
        delegate = this;

        teacher = (TeacherV2) getBaseJsonModelFromIntent("KEY_SEARCH_DATA");

        binding.userInfo.setHasInventedVisiable(true);
        binding.userInfo.setUserAccount(String.format(getString(R.string.mobile), teacher.getMobilePhone()));
        binding.userInfo.setUserName(teacher.getName());
        binding.userInfo.setUserIcon(teacher);

        isTeacherInClazz = ClazzTeacherManagerV2.getInstance().isTeacherInClazz(clazzId, teacher.getTeacherId());


        // An unregistered local teacher gets the not-registered text whatever the membership,
        // although invite() still checks isTeacherInClazz.
        if (teacher.isLocalTeacher()) {
            binding.extraDesc.setText(R.string.invited_teacher_no_register);
        }
        else {
            if (isTeacherInClazz) {
                binding.extraDesc.setText(R.string.invited_teacher_in_clazz);
                binding.inventBtn.setText(R.string.complete);
            } else {
                binding.extraDesc.setVisibility(View.INVISIBLE);
            }
        }
    }


    public void invite() {
        if (isTeacherInClazz) {
            DialogUtil.showToast(getString(R.string.invited_teacher_in_clazz));
            finish();
        } else {
            // Both the id and the mobile are sent; for a placeholder teacher from a 404 search,
            // the mobile is what identifies them.
            TeacherHelper2.getInstance().inviteTeacher(clazzId, teacher.getTeacherId(), teacher.getMobilePhone())
                    .compose(RxHelper.rxSchedulerHelper(this, true)).subscribe(new ResponseObserver<TeacherV2>(this) {
                @Override
                public void onSuccess(TeacherV2 response) {
                    // The response is ignored, so setReturnedData returns the searched teacher,
                    // not a server copy.
                    TeacherSearchTeacherResultActivity.super.invited();
                }

                @Override
                public void onFail(HelperError error) {
                    String errorCode = error.getErrorCode();
                    if (StringUtils.equals("clazz.teacher_duplicated", errorCode)) {
                        ToastUtil.showErrorToast(getString(R.string.invited_teacher_in_clazz));
                    } else if (StringUtils.equals("clazz.limited_size", errorCode)) {
                        ToastUtil.showErrorToast(getString(R.string.invited_teacher_clazz_number_reach_limit));
                    } else {
                        // Codes other than the two above go to ResponseObserver's default failure
                        // handling.
                        super.onFail(error);
                    }
                }
            });
        }
    }

    @Override
    protected void setReturnedData(Intent intent) {
        intent.putExtra("KEY_TEACHER", teacher);
    }
}
