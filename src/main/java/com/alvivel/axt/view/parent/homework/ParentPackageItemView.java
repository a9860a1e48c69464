/*
 * Shows one homework package as a row with its name, a status line, a list of per-exercise rows
 * and a comment area. Each constructor inflates list_item_parent_package into this layout and
 * binds the views. setVoiceExerciseViews fills the whole row from a package and an optional
 * result, using the small setters and setComments. Those methods can also be called on their own
 * to build the row piece by piece.
 */
package com.alvivel.axt.view.parent.homework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.HomeworkExercise;
import com.alvivel.axt.model.HomeworkExerciseResult;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.alvivel.axt.view.AxtLinearLayout;
import com.alvivel.axt.view.comment.NewCommentLayoutView;

import java.util.Map;

public class ParentPackageItemView extends AxtLinearLayout {

	@InjectView(R.id.package_name) TextView packageName;
	@InjectView(R.id.status_text) TextView statusText;
	@InjectView(R.id.exercise_container) LinearLayout exerciseContainer;
	@InjectView(R.id.comment_layout) NewCommentLayoutView commentLayoutView;
	@InjectView(R.id.bottom_line) View bottomLine;

	public ParentPackageItemView(Context context) {
		this(context, null);
	}

	public ParentPackageItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ParentPackageItemView(Context context, AttributeSet attrs,
	                             int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.list_item_parent_package, this, true);
		ButterKnife.inject(this);
	}

	public void setPackageName(String name) {
		packageName.setText(name);
	}

	public void setStatusText(String status) {
		statusText.setText(status);
	}

	public void addExerciseView(View exerciseView) {
		exerciseContainer.addView(exerciseView);
	}

	/**
	 * A null result is handled like an unfinished one. Only a finished result gets exercise rows
	 * and comments, and in that case the status text keeps its layout value. The container is
	 * never cleared here, so calling this twice adds the rows a second time.
	 */
	public ParentPackageItemView setVoiceExerciseViews(HomeworkPackage homeworkPackage, HomeworkPackageResult homeworkPackageResult) {
		setPackageName(homeworkPackage.getName());
		if (homeworkPackageResult == null || (!homeworkPackageResult.isPackageFinished())) {
			setStatusText(context.getString(R.string.not_finished));
		} else {
			// One VoiceExerciseView is built per exercise and result pair, in the iteration order
			// of the map that getExerciseResultMap returns.
			for (Map.Entry<HomeworkExercise, HomeworkExerciseResult> e : homeworkPackageResult.getExerciseResultMap().entrySet()) {
				VoiceExerciseView voiceExerciseView = new VoiceExerciseView(context);
				voiceExerciseView.setData(e.getKey(), e.getValue());
				addExerciseView(voiceExerciseView);
			}
			setComments(homeworkPackageResult);
		}
		return this;
	}

	/**
	 * getComments is called directly, so the result must not be null; setVoiceExerciseViews calls
	 * this only in its finished branch. With no comments the comment view keeps its current
	 * visibility.
	 */
	public ParentPackageItemView setComments(HomeworkPackageResult homeworkPackageResult) {
		if (CollectionUtils.isNotEmpty(homeworkPackageResult.getComments())) {
			commentLayoutView.loadCommentsJustDisplay(homeworkPackageResult.getComments());
			ViewUtil.setVisible(commentLayoutView);
		}
		return this;
	}

	public void showBottomLine() {
		ViewUtil.setVisible(bottomLine);
	}
}
