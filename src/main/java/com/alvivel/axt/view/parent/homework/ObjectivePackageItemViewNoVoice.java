/*
 * Shows one objective homework package as a row with its name, a finish count, and either a star
 * rating or a status line. Each constructor inflates list_item_objective_package_no_voice into
 * this layout and then binds the child views, so the fields can be used once construction has
 * finished. setData chooses which views are visible from the package and its result, and hideLine
 * hides the divider. Both return this so calls can be chained.
 */
package com.alvivel.axt.view.parent.homework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.alvivel.axt.view.AxtLinearLayout;
import com.alvivel.axt.view.CustomRatingBar;

public class ObjectivePackageItemViewNoVoice extends AxtLinearLayout {

	@InjectView(R.id.package_name) TextView packageName;
	@InjectView(R.id.sub_title) TextView subTitle;
	@InjectView(R.id.rating_bar) CustomRatingBar ratingBar;
	@InjectView(R.id.status_text) TextView statusText;
	@InjectView(R.id.line) View line;

	public ObjectivePackageItemViewNoVoice(Context context) {
		this(context, null);
	}

	public ObjectivePackageItemViewNoVoice(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The one- and two-argument constructors delegate here with null attributes and style 0.
	 * Inflation must run before ButterKnife.inject, because the injector throws if any bound id is
	 * absent from the inflated layout.
	 */
	public ObjectivePackageItemViewNoVoice(Context context,
	                                       AttributeSet attrs, int defStyleRes) {
		super(context, attrs, defStyleRes);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.list_item_objective_package_no_voice, this, true);

		ButterKnife.inject(this);
	}

	public ObjectivePackageItemViewNoVoice hideLine() {
		ViewUtil.setGone(line);
		return this;
	}

	/**
	 * There are three outcomes. A null or unfinished result shows only the not_finished status. A
	 * finished flash-card package shows the done_times count and a finished status with no rating.
	 * Any other finished package shows the count and the score as a rating, and hides the status.
	 * Each branch sets the visibility of the subtitle, the rating bar and the status text, so a
	 * reused row does not keep an earlier state.
	 */
	public ObjectivePackageItemViewNoVoice setData(HomeworkPackage homeworkPackage, HomeworkPackageResult homeworkPackageResult) {
		packageName.setText(homeworkPackage.getName());

		if (homeworkPackageResult != null && homeworkPackageResult.isPackageFinished()) {
			// done_times is used as a format pattern with getTimes() as its only argument.
			subTitle.setText(String.format(context.getString(R.string.done_times), homeworkPackageResult.getTimes()));
			if (homeworkPackage.isFlashCard()) {
				ViewUtil.setGone(ratingBar);
				statusText.setText(context.getString(R.string.home_work_finished));
				ViewUtil.setVisible(subTitle);
				ViewUtil.setVisible(statusText);
			} else {
				// intValue drops any fraction, so a score of 3.7 gives a rating of 3.
				ratingBar.setRating(homeworkPackageResult.getScore().intValue());
				ViewUtil.setVisible(subTitle);
				ViewUtil.setGone(statusText);
				ViewUtil.setVisible(ratingBar);
			}
		} else {
			ViewUtil.setGone(subTitle);
			ViewUtil.setGone(ratingBar);

			statusText.setText(context.getString(R.string.not_finished));
			ViewUtil.setVisible(statusText);
		}

		return this;
	}
}
