/*
 * Lets a teacher invite other teachers to a class by searching an 11-character mobile number. A
 * search records the number, looks the teacher up, and opens the result screen with either the
 * found teacher or, on HTTP 404, a placeholder carrying that number. Other errors show a network
 * toast. When the result screen comes back with RESULT_OK for REQUEST_INVENT, the teacher is added
 * once to the in-memory list and shown as a row. When at least one teacher was added, finish
 * reports RESULT_OK to this screen's caller.
 */
package com.alvivel.axt.activity.teacher.members.add;

import android.content.Intent;
import android.view.View;

import com.alvivel.axt.R;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.TeacherV2;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.view.UserSampleInfoView;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class TeacherSearchTeacherActivity extends TeacherSearchBaseActivity implements TeacherSearch {

    /**
     * The last searched number, kept so the 404 branch can put it on the placeholder teacher.
     */
    String seacherPhone;
    /**
     * The teacher last sent to the result screen; used when the returned intent has no
     * KEY_TEACHER.
     */
    TeacherV2 searchTeacher;
    /**
     * Teachers added in this session; used to skip duplicates, with one row in inventedLayout per
     * entry.
     */
    List<TeacherV2> teachers = new ArrayList<TeacherV2>();
    boolean resultOK = false;

    @Override
    void init() {
        delegate = this;
        binding.searchWhat.setText(R.string.invent_teacher_account);
        binding.searchInput.setHint(R.string.invent_teacher_prompt);
        binding.inventedText.setText(R.string.invented_teacher);
        setAlo7Title(R.string.add_teacher);
        textFunction = new Function<CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence charSequence) throws Exception {
                // Only the length of the input field is tested, not the charSequence argument, and
                // digits are not checked: 10 characters gives false, 11 gives true.
                return TeacherSearchTeacherActivity.this.binding.searchInput.length() == 11;
            }
        };
    }

    public void search(String searchInput) {
        seacherPhone = searchInput;
        TeacherHelper2.getInstance().findTeacherByMobile(searchInput).compose(RxHelper.rxSchedulerHelper(this, true)).subscribe(new ResponseObserver<TeacherV2>(this) {
            @Override
            public void onSuccess(TeacherV2 response) {
                getTeacherSucc(response);
            }

            @Override
            public void onFail(HelperError error) {
                getTeacherError(error);
            }
        });
    }

    public void getTeacherSucc(TeacherV2 response) {
        searchTeacher = response;
        hideLoadingDialog();
        jump(response, TeacherSearchTeacherResultActivity.class);
    }

    public void getTeacherError(HelperError error) {
        // A 404 means no registered teacher has that number, so a placeholder named as
        // unregistered and carrying the searched mobile still reaches the result screen, which can
        // invite by mobile.
        if (error.isHTTPNotFound()) {
            searchTeacher = new TeacherV2();
            searchTeacher.setName(getString(R.string.unregiste_teacher));
            searchTeacher.setMobilePhone(seacherPhone);
            jump(searchTeacher, TeacherSearchTeacherResultActivity.class);
        }
        else {
            super.toastNetworkError(error);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TeacherV2 teacherV2 = null;
        if (resultCode == RESULT_OK && requestCode == TeacherSearchResultBaseActivity.REQUEST_INVENT) {
            teacherV2 = (TeacherV2) data.getSerializableExtra("KEY_TEACHER");
            // Falls back to the searched teacher when the result screen returned none.
            if (teacherV2 == null) {
                teacherV2 = searchTeacher;
            }

            searchTeacher = teacherV2;

            String teacherId;
            // A teacher without an id, such as the placeholder, gets the current time as an id. It
            // is used only for the duplicate check, so such teachers rarely count as duplicates.
            if (searchTeacher.getTeacherId() == null) {
                teacherId = String.valueOf(System.currentTimeMillis());
            } else {
                teacherId = searchTeacher.getTeacherId();
            }

            if (!TeacherV2.isContainsTeacher(teachers, teacherId)) {
                teachers.add(searchTeacher);
                binding.bottomLayout.setVisibility(View.VISIBLE);
                // The new row shows the mobile, name, avatar and the "invitation sent" label.
                UserSampleInfoView userSampleInfoView = new UserSampleInfoView(this);
                userSampleInfoView.setHasInventedVisiable(true);
                userSampleInfoView.setUserAccount(String.format(getString(R.string.mobile), searchTeacher.getMobilePhone()));
                userSampleInfoView.setUserName(searchTeacher.getName());
                userSampleInfoView.setUserIcon(searchTeacher);
                userSampleInfoView.setHasInventedVisiable(true);
                userSampleInfoView.setHasInvented(getString(R.string.has_sent_inventation));
                binding.inventedLayout.addView(userSampleInfoView);
                resultOK = true;
            }
        }
        // This runs after every result, even a cancelled one. It shows the separator line on every
        // row except the last, so the newest row ends the list without a line.
        for (int i = 0; i < binding.inventedLayout.getChildCount(); i++) {
            if (i != binding.inventedLayout.getChildCount() - 1)
                ((UserSampleInfoView)binding.inventedLayout.getChildAt(i)).setlineVisiable(true);
        }
    }

    @Override
    public void finish() {
        // Only reports RESULT_OK when a teacher was added; otherwise the default result is left
        // unchanged.
        if (resultOK) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
