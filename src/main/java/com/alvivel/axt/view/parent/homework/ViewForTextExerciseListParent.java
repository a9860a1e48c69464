/*
 * Shows a parent's read-only view of the text exercises in one homework package.
 * loadExerciseListOfPackage stores the package result, passes the package to the inherited
 * setData, and then chooses between two states. A finished package with a result gets the exercise
 * list and its comments. Any other package gets a grey "not finished" label. Score cells are
 * overridden so they only display a score.
 */
package com.alvivel.axt.view.parent.homework;

import android.content.Context;
import android.util.AttributeSet;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.Comment;
import com.alvivel.axt.model.HomeworkExerciseResult;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.utils.AxtViewUtil;
import com.alvivel.axt.view.packagelistandexerciselist.BaseExerciseList;
import com.alvivel.axt.view.packagelistandexerciselist.ViewForTextExerciseList;

import java.util.List;

public class ViewForTextExerciseListParent extends ViewForTextExerciseList {

    public ViewForTextExerciseListParent(Context context) {
        this(context, null);
    }

    public ViewForTextExerciseListParent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewForTextExerciseListParent(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadExerciseListOfPackage(Context context, HomeworkPackage homeworkPackage) {
        // The inherited homeworkPackageResult field is assigned before the branch below, which
        // reads it.
        homeworkPackageResult = homeworkPackage.getHomeworkPackageResult();
        setData(homeworkPackage, context);
        // A null result is handled the same way as an unfinished package, in the else branch.
        if (homeworkPackageResult != null && !homeworkPackageResult.isPackageNotFinished()) {
            ViewUtil.setInVisible(binding.notFinished);
            loadList();
            setComments(homeworkPackageResult.getComments());
        } else {
            // In this branch loadList and setComments are not called, so the list and the comment
            // layout are left as they are.
            binding.notFinished.setTextColor(getResources().getColor(R.color.gray_text_cd));
            binding.notFinished.setText(context.getString(R.string.not_finished));
        }
    }

    @Override
    protected void setScoreDis(HomeworkExerciseResult result,
                               BaseExerciseList.ViewHolder viewHolder) {
        // Hides the score-marking edit field and shows scoreView, filled from result.getScore()
        // through AxtViewUtil. result must not be null.
        ViewUtil.setGone(viewHolder.markScoreEdit);
        AxtViewUtil
                .setScoreTextView(result.getScore(), viewHolder.scoreView, context);
        ViewUtil.setVisible(viewHolder.scoreView);
    }

    public void setComments(List<Comment> comments) {
        // A non-empty list is handed to the comment layout for display only. An empty one hides
        // the layout completely (GONE), so it takes up no space.
        if (CollectionUtils.isNotEmpty(comments)) {
            binding.commentLayout.loadCommentsJustDisplay(comments);
        } else {
            ViewUtil.setGone(binding.commentLayout);
        }
    }
}
