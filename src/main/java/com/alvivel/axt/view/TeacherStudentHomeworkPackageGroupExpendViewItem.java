/*
 * Fills a homework-package row for a teacher looking at a student, picking the done-count text and
 * the rating from the package type and its result. It starts from defaults, a visible rating at 0
 * and "not finished". It then overrides them only for story-time packages, flash cards, and
 * results that are remote and finished.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageResult;

public class TeacherStudentHomeworkPackageGroupExpendViewItem extends StudentHomeworkPackageGroupExpendViewBaseItem {

    public TeacherStudentHomeworkPackageGroupExpendViewItem(Context context) {
        this(context, null);
    }

    public TeacherStudentHomeworkPackageGroupExpendViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(HomeworkPackage packages) {
        setPackageName(packages.getName());
        visibleDoneCount();
        visiblePageScore();
        setPageScore(0f,false);

        setDoneCount(AxtApplication.getContext().getString(R.string.not_finished));

        HomeworkPackageResult result = packages.getHomeworkPackageResult();
        // Story time hides the rating and shows "check and listen" once the result no longer
        // counts as not finished.
        if (packages.isStoryTime()) {
            invisiblePageScore();
            if (!result.isPackageNotFinished()) {
                setDoneCount(this.context.getString(R.string.check_and_listen));
            }
        } else {
            // Flash cards hide the rating but still go through the result checks below, so their
            // text can still change.
            if (packages.isFlashCard()) {
                invisiblePageScore();
            }

            // Only remote, finished results change the text; any other result keeps "not finished"
            // and the 0 rating. Subjective packages show "marked" and the score once marked,
            // otherwise "not corrected". Other packages show "not corrected" until marked, then
            // the score and a repeat count formatted from getTimes.
            if (result.isRemote()) {
                if (result.isPackageFinished()) {
                    if (packages.isSubjective()){
                        if (result.isPackageMarked()){
                            setDoneCount(AxtApplication.getContext().getString(R.string.marked));
                            setPageScore(result.isRemote() ? result.getScore() : 0f,true);
                        }else {
                            setDoneCount(AxtApplication.getContext().getString(R.string.not_corrected));
                        }
                    }else {
                        if (!result.isPackageMarked()){
                            setDoneCount(AxtApplication.getContext().getString(R.string.not_corrected));
                        }else {
                            setPageScore(result.isRemote() ? result.getScore() : 0f,true);
                            setDoneCount(String.format(this.context.getString(R.string.repeate_times),result.getTimes()));
                        }
                    }
                }
            }
        }
    }
}
