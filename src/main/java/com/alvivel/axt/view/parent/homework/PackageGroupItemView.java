/*
 * Builds a package group block: a header with an icon and a title, plus a container that holds one
 * child row per package. Each constructor inflates list_item_package_group into this layout and
 * binds the views. setData lets the group model fill the header. Each add method creates one kind
 * of row, fills it and appends it to subView, so rows appear in the order the caller adds them.
 * showBottomLine and goneBottomLine toggle the divider under the block.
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

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageGroup;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.alvivel.axt.view.AxtLinearLayout;
import com.alvivel.axt.view.VisaIconView;

public class PackageGroupItemView extends AxtLinearLayout {
	@InjectView(R.id.title_icon) VisaIconView titleIcon;
	@InjectView(R.id.title_text) TextView titleText;
	@InjectView(R.id.sub_view) LinearLayout subView;
	@InjectView(R.id.line) View bottomLine;

	public PackageGroupItemView(Context context) {
		this(context, null);
	}

	public PackageGroupItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PackageGroupItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.list_item_package_group, this, true);
		ButterKnife.inject(this);
	}

	/**
	 * The group model writes the icon and display name into the two header views itself; this view
	 * only hands them over.
	 */
	public PackageGroupItemView setData(HomeworkPackageGroup homeworkPackageGroup) {
		homeworkPackageGroup.setTypeIconAndDisplayName(titleIcon, titleText);
		return this;
	}

	/**
	 * Returns the new row so the caller can keep adjusting it after it is attached, as
	 * addNotFinishedPackageView does.
	 */
	public ParentPackageItemView addVoiceSubjectiveView(HomeworkPackage homeworkPackage, HomeworkPackageResult homeworkPackageResult) {
		ParentPackageItemView itemView = new ParentPackageItemView(context);
		itemView.setVoiceExerciseViews(homeworkPackage, homeworkPackageResult);
		subView.addView(itemView);
		return itemView;
	}

	/**
	 * The exercise list is loaded from the package before the line settings are applied, and the
	 * view is attached last.
	 */
	public void addTextSubjectiveView(HomeworkPackage homeworkPackage) {
		ViewForTextExerciseListParent view = new ViewForTextExerciseListParent(context);
		view.loadExerciseListOfPackage(context, homeworkPackage);
		view.hideFillLines();
		view.showMarginLeftLines();

		subView.addView(view);
	}

	/**
	 * The result may be null; the row's setData then shows its not_finished status.
	 */
	public void addVoiceObjectiveView(HomeworkPackage homeworkPackage, HomeworkPackageResult homeworkPackageResult) {
		ObjectivePackageItemViewWithVoice itemView = new ObjectivePackageItemViewWithVoice(context);
		itemView.setData(homeworkPackage, homeworkPackageResult);
		subView.addView(itemView);
	}

	/**
	 * Same flow as addVoiceObjectiveView, using the row without a voice player; a null result
	 * shows not_finished.
	 */
	public void addNoVoiceObjectiveView(HomeworkPackage homeworkPackage, HomeworkPackageResult homeworkPackageResult) {
		ObjectivePackageItemViewNoVoice itemView = new ObjectivePackageItemViewNoVoice(context);
		itemView.setData(homeworkPackage, homeworkPackageResult);
		subView.addView(itemView);
	}

	/**
	 * A null result makes setVoiceExerciseViews show only the name and the not_finished status,
	 * with no exercise rows or comments. The returned row then has its bottom line shown.
	 */
	public void addNotFinishedPackageView(HomeworkPackage homeworkPackage) {
		ParentPackageItemView parentPackageItemView = addVoiceSubjectiveView(homeworkPackage, null);
		parentPackageItemView.showBottomLine();
	}

	public void showBottomLine() {
		ViewUtil.setVisible(bottomLine);
	}

	public void goneBottomLine() {
		ViewUtil.setGone(bottomLine);
	}
}
