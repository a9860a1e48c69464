/*
 * Binds one package row of a student's homework detail. The row shows the package name and a
 * background that depends on hidden exercises. loadPackageItemView clears any earlier click
 * listener, then uses the package info to show either a not-finished notice or the finished
 * display. The finished display differs for story time, flash card, subjective and objective
 * packages, each with its own notice text, rating bar and arrow visibility. A Bundle built from
 * the student, class id, homework id and package is handed to HandleJump when a clickable row is
 * tapped.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.databinding.PackageListItemViewBinding;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageInfo;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.alvivel.axt.model.Student;

public class PackageItemView extends LinearLayout {
    public static final String EVENT_GET_URL = "EVENT_GET_URL";
    public static final String EVENT_GET_URL_ERROR = "EVENT_GET_URL_ERROR";

    /**
     * Read when the row is clicked, not captured when the listener is created, so the latest value
     * passed to loadPackageItemView is used.
     */
    HandleJump handleJump;
    private PackageListItemViewBinding binding;
    private Context context;

    public PackageItemView(Context context) {
        this(context, null);
    }

    public PackageItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PackageItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        binding = PackageListItemViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void loadPackageItemView(Student student, String clazzId, String homeWorkId, HomeworkPackage homeworkPackage, HandleJump handleJump) {
        this.handleJump = handleJump;
        HomeworkPackageInfo homeworkPackageInfo = homeworkPackage.getHomeworkPackageInfo();
        binding.packageName.setText(homeworkPackage.getName());

        Drawable backGround = homeworkPackage.hasHiddenExercise() ? new ColorDrawable(ContextCompat.getColor(getContext(), R.color.hidden_exercise_bg))
                : ContextCompat.getDrawable(getContext(), R.drawable.white_bkg);

        binding.packageListItemContentRoot.setBackground(backGround);
        // Clears the listener first, because the display paths that never call setClickEvent would
        // otherwise keep a listener from an earlier load.
        setOnClickListener(null);
        setDisOfStudentContentDetail(student, clazzId, homeWorkId, homeworkPackage, homeworkPackageInfo);
    }


    private void setDisOfStudentContentDetail(Student student, String clazzId, String homeworkResultId, HomeworkPackage homeworkPackage, HomeworkPackageInfo homeworkPackageInfo) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_HOMEWORK_PACKAGE", homeworkPackage);
        bundle.putSerializable("KEY_STUDENT", student);
        bundle.putSerializable("KEY_CLAZZ_ID", clazzId);
        // The method's homeworkResultId is the homeWorkId argument of loadPackageItemView.
        bundle.putSerializable("KEY_HOMEWORK_RESULT_ID", homeworkResultId);

        // Without package info, these defaults send the row to the finished display with score 0,
        // finish count 0 and isMarked false.
        boolean isFinished = false;
        boolean isMarked = false;
        float score = 0;
        int finishCount = 0;
        if (homeworkPackageInfo != null) {
            // A missing average counts as 0.
            score = (homeworkPackageInfo.getAverageScore() == null) ? 0 : homeworkPackageInfo.getAverageScore();
            finishCount = homeworkPackageInfo.getFinishCount();
            // isFinished holds isNotFinished(), and the branch below builds the finished display
            // only when it is false.
            isFinished = homeworkPackageInfo.isNotFinished();
            isMarked = homeworkPackageInfo.isNotMarked();
        }
        if (!isFinished) {
            setPackageFinishDis(homeworkPackage, finishCount, isMarked, bundle, score);
        }
        else {
            setNotFinished();
            setGoneScoreAndCount();
        }
    }

    private void setClickEvent(final Bundle bundle, HomeworkPackage homeworkPackage) {
        // A null package or a subjective package with a hidden exercise leaves the row with no
        // click action.
        if (homeworkPackage == null) {
            setOnClickListener(null);
        }
        else {
            if (homeworkPackage.isSubjective() && homeworkPackage.hasHiddenExercise()) {
                setOnClickListener(null);
            }
            else {
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (handleJump != null) {
                            handleJump.jumpToMarkActivity(bundle);
                        }
                    }
                });
            }
        }
    }

    /**
     * Only story time, subjective and finished voice packages call setClickEvent. Other paths
     * leave the row with no listener.
     */
    private void setPackageFinishDis(HomeworkPackage homeworkPackage, int finishCount, boolean isMarked, final Bundle bundle, float score) {
        ViewUtil.setVisible(binding.doneCountInStudentDetail);
        // The finish count is formatted into the repeate_times string for every finished package
        // kind.
        binding.doneCountInStudentDetail.setText(String.format(context.getString(R.string.repeate_times), finishCount));
        if (homeworkPackage.isStoryTime()) {
            ViewUtil.setVisible(binding.rightGreyArrow);
            setRightTextVisiable(R.string.check_and_listen);
            setClickEvent(bundle, homeworkPackage);
        }
        else if (homeworkPackage.isFlashCard()) {
            ViewUtil.setGone(binding.rightGreyArrow);
            setRightTextVisiable(R.string.complete);
        }
        else {
            if (homeworkPackage.isSubjective()) {
                setClickEvent(bundle, homeworkPackage);
                HomeworkPackageResult homeworkPackageResult = homeworkPackage.getHomeworkPackageResult();
                // A missing result counts as a non-empty commit.
                boolean packageIsEmptyCommit = (homeworkPackageResult != null) ? homeworkPackageResult.isEmptyCommit() : false;
                setSubjectivePackageDis(isMarked, packageIsEmptyCommit, bundle, score);
            }
            else {
                setObjectivePackageDisplay(homeworkPackage, bundle, score);
            }
        }
    }

    /**
     * Shows the given text in light gray and removes the rating bar, so the notice takes its
     * place.
     */
    private void setRightTextVisiable(int stringId) {
        binding.checkOrMarkNotice.setText(getContext().getString(stringId));
        ViewUtil.setVisible(binding.checkOrMarkNotice);
        binding.checkOrMarkNotice.setTextColor(getResources().getColor(R.color.light_gray));
        ViewUtil.setGone(binding.packageRatingScore);
    }

    private void setSubjectivePackageDis(boolean isMarked, boolean packageIsEmptyCommit, Bundle bundle, float score) {
        ViewUtil.setGone(binding.packageRatingScore);
        // isMarked holds isNotMarked() from the package info; when it is true, the row shows the
        // not-corrected or empty-commit notice instead of a score.
        if (isMarked) {
            setNotMarked(packageIsEmptyCommit);
        }
        else {
            setMarked(score);
        }
    }

    private void setObjectivePackageDisplay(HomeworkPackage homeworkPackage, Bundle bundle, float score) {
        HomeworkPackageResult homeworkPackageResult = homeworkPackage.getHomeworkPackageResult();
        // When the package is not finished, the notice, rating and arrow are left as the layout or
        // an earlier load set them, and no listener is added.
        boolean packageIsFinished = homeworkPackageResult.isPackageFinished();
        if (packageIsFinished) {
            setObjectiveMarked(score);
            if (homeworkPackage.isVoicePackage()) {
                ViewUtil.setVisible(binding.rightGreyArrow);
                setClickEvent(bundle, homeworkPackage);
            }
            else {
                ViewUtil.setGone(binding.rightGreyArrow);
            }
        }
    }

    private void setNotFinished() {
        ViewUtil.setGone(binding.rightGreyArrow);
        ViewUtil.setVisible(binding.checkOrMarkNotice);
        binding.checkOrMarkNotice.setText(getContext().getString(R.string.not_finished));
        binding.checkOrMarkNotice.setTextColor(getResources().getColor(R.color.light_gray));
    }

    private void setNotMarked(boolean isEmptyCommit) {
        // An empty commit shows the no_exercise_result text; otherwise it shows not_corrected.
        binding.checkOrMarkNotice.setTextColor(getResources().getColor(R.color.light_gray));
        ViewUtil.setVisible(binding.checkOrMarkNotice);
        binding.checkOrMarkNotice.setText(getContext().getString(isEmptyCommit ? R.string.no_exercise_result : R.string.not_corrected));
        ViewUtil.setVisible(binding.rightGreyArrow);
    }

    private void setMarked(float score) {
        ViewUtil.setVisible(binding.checkOrMarkNotice);
        binding.checkOrMarkNotice.setTextColor(getResources().getColor(R.color.teacher_theme_color));
        // The float is printed by String.valueOf, so 85 becomes "85.0" followed by the score
        // string.
        binding.checkOrMarkNotice.setText(String.valueOf(score) + AxtApplication.getContext().getString(R.string.score));
        ViewUtil.setVisible(binding.rightGreyArrow);
    }

    private void setObjectiveMarked(float score) {
        ViewUtil.setGone(binding.checkOrMarkNotice);
        ViewUtil.setVisible(binding.packageRatingScore);
        binding.packageRatingScore.setRating(score);
    }

    private void setGoneScoreAndCount() {
        // The rating bar is INVISIBLE and keeps its space, while the count is GONE and frees its
        // space.
        ViewUtil.setInVisible(binding.packageRatingScore);
        ViewUtil.setGone(binding.doneCountInStudentDetail);
    }

    /**
     * Implemented by the host to open the detail screen; it receives the Bundle built in
     * setDisOfStudentContentDetail.
     */
    public interface HandleJump {
        void jumpToMarkActivity(Bundle bundle);
    }
}
