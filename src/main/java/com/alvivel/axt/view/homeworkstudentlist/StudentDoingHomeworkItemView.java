/*
 * Row for a student whose homework is in progress. Avatar and name come from the parent row; this
 * class adds a completion percentage, a needs-marking indicator and the average score as a
 * percentage. The parent constructor calls the overridden init, so this layout is inflated before
 * any constructor body here runs. Oral homework hides both the indicator and the score.
 */
package com.alvivel.axt.view.homeworkstudentlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeWorkResult;
import com.alvivel.axt.teacher.model.StudentV2;

/**
 * 学生作业列表中的Item视图，父类使用了头像、姓名，本类增加了完成度展示，标记红点展示，正确率展示
 */
public class StudentDoingHomeworkItemView extends StudentNotStartHomeworkItemView {
    /**
     * Assigned inside init, which runs during the superclass constructor. Adding field
     * initializers would reset these to their defaults after that constructor returns.
     */
    private ImageView needMark;
    private FinishRateAndScoreView finishRate;
    private FinishRateAndScoreView correctRate;

    public StudentDoingHomeworkItemView(Context context) {
        this(context, null);
    }

    public StudentDoingHomeworkItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudentDoingHomeworkItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // Uses the context field, which the parent constructor sets before calling init.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.student_doing_homework_list_item, this, true);
        // Binds the parent's avatar and name views, so this layout must contain those ids.
        super.initializeView(view);
        finishRate = view.findViewById(R.id.finish_rate);
        correctRate = view.findViewById(R.id.correct_rate);
        needMark = view.findViewById(R.id.need_marked);
    }

    /**
     * Arguments come in a different order from the parent's three-argument method, which it
     * delegates to. homeWorkResult must be non-null because its rates are read directly.
     */
    public void loadViewWithData(HomeWork currentHomework, StudentV2 student, HomeWorkResult homeWorkResult) {
        super.loadViewWithData(student, currentHomework, homeWorkResult);

        finishRate.setVisibility(View.VISIBLE);
        finishRate.setFinishRateAndScore(homeWorkResult.getFinishRate());

        // The indicator is shown only for non-oral homework that still has an unmarked subjective
        // package; every other case hides it.
        if (currentHomework.isOralHomework()) {
            // 口语不需要标记
            ViewUtil.setInVisible(needMark);
        } else if (homeWorkResult.isHaveNotMarkedSubjectivePackage(currentHomework)) {
            ViewUtil.setVisible(needMark);
        } else {
            ViewUtil.setInVisible(needMark);
        }
        // Oral homework removes the score from layout entirely; otherwise the average score is
        // shown as a percentage.
        if (currentHomework.isOralHomework()) {
            correctRate.setVisibility(View.GONE);
        } else {
            correctRate.setVisibility(View.VISIBLE);
            correctRate.setFinishRateAndScore(homeWorkResult.getAvgScore());
        }
    }
}
