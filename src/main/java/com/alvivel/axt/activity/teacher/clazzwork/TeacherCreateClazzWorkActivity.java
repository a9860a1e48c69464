/*
 * Settings screen for publishing a new class work. It starts from a blank work with SMS off and
 * the take time set to now, plus one empty score row per student, sorted by name abbreviation.
 * Validation keeps only scores with a non-null value and stores them on the work. Save opens the
 * create preview with the class and the work. Any GradeChangeEvent closes the screen.
 */
package com.alvivel.axt.activity.teacher.clazzwork;

import android.os.Bundle;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.clazzwork.vo.StudentWorkScore;
import com.alvivel.axt.event.GradeChangeEvent;
import com.alvivel.axt.teacher.model.ClazzWorkV2;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.teacher.model.WorkScoreV2;
import com.alvivel.axt.utils.AxtCollectionUtil;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.google.common.collect.Lists;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherCreateClazzWorkActivity extends BaseTeacherClazzWorkSettingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHintText();
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any GradeChangeEvent on the main thread closes this screen, without setting a result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkChangedEvent(GradeChangeEvent gradeChangeEvent) {
        finish();
    }

    private void initHintText() {
        binding.examNameEdit.setHintText(getString(R.string.input_exam_name));
        // Relies on getCurrentClazzWork having set the take time to the current time string.
        binding.examDateEdit.setHintText(currentClazzWork.getTakeTime());
        binding.examTypeEdit.setHintText(getString(R.string.choose_exam_type));
    }

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        setDoubleLineMiddleTitle(getString(R.string.publish_clazz_work), currentClazz.getName());
        titleLeftText.setTextColor(getColorByResId(R.color.light_gray_text));
    }

    @Override
    protected void initStudentWorkScore() {
        super.initStudentWorkScore();
        // 按姓名首字母排序
        AxtCollectionUtil.sortByNameAbbr(this.students);
        for (StudentV2 student : this.students) {
            // Each student starts with a fresh WorkScoreV2 that holds no score.
            StudentWorkScore studentWorkScore = new StudentWorkScore(student, new WorkScoreV2());
            studentWorkScores.add(studentWorkScore);
        }
    }

    @Override
    protected void getCurrentClazzWork() {
        // Builds a new, empty work instead of reading one from the intent.
        currentClazzWork = new ClazzWorkV2();
        currentClazzWork.setSmsSent(false);
        String nowDateString = AxtDateTimeUtils.getNowStr();
        currentClazzWork.setTakeTime(nowDateString);
    }

    @Override
    protected void onRightTitleClicked() {
        getActivityJumper()
                .to(TeacherCreateClazzWorkPreviewActivity.class)
                .add("KEY_CLAZZ", currentClazz)
                .add("KEY_CLAZZ_WORK", currentClazzWork)
                .jump();
    }

    /**
     * Returns true when the scores are invalid, meaning none is marked. When scores are valid, it
     * also stores the marked scores on currentClazzWork as a side effect.
     */
    @Override
    protected boolean areInvalidateWorkScores() {
        List<WorkScoreV2> marked = getMarkedWorkScores();
        if (CollectionUtil.isEmpty(marked)) {
            return true;
        } else {
            currentClazzWork.setScores(marked);
            return false;
        }
    }

    /**
     * Keeps only updated scores whose value is non-null, so a score of 0 counts as marked; with no
     * updates the result is an empty list.
     */
    private List<WorkScoreV2> getMarkedWorkScores() {
        List<WorkScoreV2> markedWorkScores = Lists.newArrayList();
        if (CollectionUtil.isNotEmpty(this.updatedWorkScores)) {
            for (WorkScoreV2 workScore : this.updatedWorkScores) {
                // 浮点数0不进行过滤
                if (workScore.getScore() != null) {
                    markedWorkScores.add(workScore);
                }
            }
        }
        return markedWorkScores;
    }
}
