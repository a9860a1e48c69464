/*
 * Edit screen for an existing class work, which reads the class and the work from intent extras
 * set by the detail screen. It prefills the hints, locks the exam type and seeds the notify switch
 * from the work's SMS flag. It builds one row per student, attaching that student's existing score
 * when the passport ids match. Save merges the updated scores into the work and opens the edit
 * preview. A GradeChangeEvent closes the screen with RESPONSE_CODE_DATA_CHANGED so the caller
 * reloads.
 */
package com.alvivel.axt.activity.teacher.clazzwork;

import android.os.Bundle;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.clazzwork.vo.StudentWorkScore;
import com.alvivel.axt.event.GradeChangeEvent;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.ClazzWorkV2;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.teacher.model.WorkScoreV2;
import com.alvivel.axt.utils.AxtDateTimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherEditClazzWorkActivity extends BaseTeacherClazzWorkSettingActivity {

    /**
     * SMS flag as loaded, which is the starting state of the notify switch.
     */
    private boolean originalSendMessageFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initClazzWorkInfo();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initClazzWorkInfo() {
        binding.examNameEdit.setHintText(currentClazzWork.getWorkName());
        // Shows only the date part of the ISO take time, formatted as yyyy-MM-dd.
        binding.examDateEdit.setHintText(AxtDateTimeUtils.formatISO2DateTime(currentClazzWork.getTakeTime(), "yyyy-MM-dd"));
        binding.examTypeEdit.setHintText(currentClazzWork.getWorkTypeString());
        // The exam type cannot be changed when editing, so the arrow is removed and clicks are
        // disabled.
        binding.examTypeEdit.removeArrow();
        binding.examTypeEdit.setClickable(false);
        originalSendMessageFlag = currentClazzWork.getSmsSent();
        binding.notifyParentsSwitch.setChecked(originalSendMessageFlag);
        // When messages were already sent, the notice text switches to the one about students
        // whose work was updated.
        if (originalSendMessageFlag) {
            binding.notifyBySmsText.setText(R.string.send_message_to_clazz_work_updated_students);
        }
    }

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        setDoubleLineMiddleTitle(getString(R.string.edit_clazz_work), currentClazz.getName());
    }

    /**
     * Reads the extras that TeacherClazzWorkDetailActivity.editClazzWork passes.
     */
    @Override
    protected void getCurrentClazzWork() {
        // 上一个页面传递过来的数据
        currentClazz = (ClazzV2) getBaseJsonModelFromIntent("KEY_CLAZZ");
        currentClazzWork = (ClazzWorkV2) getIntent().getSerializableExtra("KEY_CLAZZ_WORK");
    }

    @Override
    protected void initStudentWorkScore() {
        super.initStudentWorkScore();
        if (CollectionUtil.isNotEmpty(students)) {
            // 班级全员设置成初始分数空值
            for (StudentV2 student : students) {
                // Starts with a null score and takes the first existing score whose passport id
                // matches this student.
                StudentWorkScore workScore = new StudentWorkScore(student, null);
                studentWorkScores.add(workScore);
                if (CollectionUtil.isNotEmpty(currentClazzWork.getScores())) {
                    for (WorkScoreV2 score : currentClazzWork.getScores()) {
                        // 已有分数内容的话,更新分数
                        if (score.getPassportId().equals(student.getPassportId())) {
                            workScore.setWorkScore(score);
                            break;
                        }
                    }
                }
            }
        }
        // Replaces studentWorkScores with the sorted list returned here.
        studentWorkScores = StudentWorkScore.getSortedStudentWorkScore(studentWorkScores);
    }

    @Override
    protected void onRightTitleClicked() {
        // 分数有改动的话,需要调整currentClazzWork的分数内容
        currentClazzWork.setScores(WorkScoreV2.Companion.updateWorkScores(currentClazzWork.getScores(), updatedWorkScores));
        getActivityJumper()
                .to(TeacherEditClazzWorkPreviewActivity.class)
                .add("KEY_CLAZZ", currentClazz)
                .add("KEY_CLAZZ_WORK", currentClazzWork)
                .jump();
    }

    @Override
    protected boolean areInvalidateWorkScores() {
        // Invalid only when the work has no scores at all. Unlike creation, null score values are
        // not filtered here.
        return currentClazzWork.getScores().size() <= 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkChangedEvent(GradeChangeEvent gradeChangeEvent) {
        // TeacherClazzWorkDetailActivity.onActivityResult matches this result code to reload the
        // work.
        setResult(RESPONSE_CODE_DATA_CHANGED, null);
        finish();
    }
}
