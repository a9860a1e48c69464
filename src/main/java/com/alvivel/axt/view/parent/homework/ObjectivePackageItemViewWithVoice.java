/*
 * Shows one objective homework package that may carry a recorded voice answer and teacher
 * comments. Each constructor inflates list_item_objective_package_with_voice into this layout and
 * binds the child views. setData then sets the name, chooses between the story-time, finished and
 * unfinished layouts, loads the recording into the player where there is one, and finally shows
 * any comments. hideLine and setData return this for chaining.
 */
package com.alvivel.axt.view.parent.homework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.alvivel.axt.view.AxtLinearLayout;
import com.alvivel.axt.view.CustomRatingBar;
import com.alvivel.axt.view.PlayerButton;
import com.alvivel.axt.view.comment.NewCommentLayoutView;

public class ObjectivePackageItemViewWithVoice extends AxtLinearLayout {

	@InjectView(R.id.package_name) TextView packageName;
	@InjectView(R.id.sub_title) TextView subTitle;
	@InjectView(R.id.voice_player) PlayerButton voicePlayer;
	@InjectView(R.id.rating_bar) CustomRatingBar ratingBar;
	@InjectView(R.id.status_text) TextView statusText;
	@InjectView(R.id.voice_and_score_layout) RelativeLayout voiceAndScoreLayout;
	@InjectView(R.id.comment_layout) NewCommentLayoutView commentLayoutView;
	@InjectView(R.id.line) View line;

	public ObjectivePackageItemViewWithVoice(Context context) {
		this(context, null);
	}

	public ObjectivePackageItemViewWithVoice(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Inflation must come before ButterKnife.inject, since the injector throws when a bound id is
	 * not in the inflated layout.
	 */
	public ObjectivePackageItemViewWithVoice(Context context,
	                                         AttributeSet attrs, int defStyleRes) {
		super(context, attrs, defStyleRes);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.list_item_objective_package_with_voice, this, true);

		ButterKnife.inject(this);
	}

	public ObjectivePackageItemViewWithVoice hideLine() {
		ViewUtil.setGone(line);
		return this;
	}

	/**
	 * setData only ever makes voiceAndScoreLayout and commentLayoutView visible and never hides
	 * them, so in every other case their visibility is whatever the layout or an earlier call
	 * left.
	 */
	public ObjectivePackageItemViewWithVoice setData(HomeworkPackage homeworkPackage, HomeworkPackageResult homeworkPackageResult) {
		packageName.setText(homeworkPackage.getName());
		// Story-time packages show no rating or finish count. The status text is replaced and
		// shown.
		if (homeworkPackage.isStoryTime()) {
			ViewUtil.setGone(ratingBar);
			ViewUtil.setGone(subTitle);

			statusText.setText(context.getString(R.string.excluding_results));
			ViewUtil.setVisible(statusText);

			// A story-time result with a non-empty payload still gets its recording loaded into
			// the player and the voice-and-score row shown, while the rating stays hidden.
			if (homeworkPackageResult != null && homeworkPackageResult.payloadIsNotEmpty()) {
				voicePlayer.setAXTResource(homeworkPackageResult.getVoiceUrl(), homeworkPackageResult.getVoiceDuration());
				ViewUtil.setVisible(voiceAndScoreLayout);
				ViewUtil.setGone(ratingBar);
			}
		} else {

			// A finished package shows the score as a rating (intValue truncates, so 4.5 gives 4),
			// hides the status, and loads the recording from the result into the player.
			if (homeworkPackageResult != null && homeworkPackageResult.isPackageFinished()) {
				ratingBar.setRating(homeworkPackageResult.getScore().intValue());
				ViewUtil.setGone(statusText);
				ViewUtil.setVisible(ratingBar);
				voicePlayer.setAXTResource(homeworkPackageResult.getVoiceUrl(), homeworkPackageResult.getVoiceDuration());
				ViewUtil.setVisible(voiceAndScoreLayout);

				// Only read-aloud or dialogue packages show the done_times count; every other
				// finished package hides the subtitle.
				if (homeworkPackage.isReadAloudOrDialogue()) {
					subTitle.setText(String.format(context.getString(R.string.done_times), homeworkPackageResult.getTimes()));
					ViewUtil.setVisible(subTitle);
				} else {
					ViewUtil.setGone(subTitle);
				}
			} else {
				// Without a finished result no recording is loaded and only the not_finished
				// status is shown.
				ViewUtil.setGone(ratingBar);
				ViewUtil.setGone(subTitle);

				statusText.setText(context.getString(R.string.not_finished));
				ViewUtil.setVisible(statusText);
			}
		}

		// The null check runs before getComments, so comments are read only from a real result,
		// and this applies in every branch above, story-time included.
		if ((homeworkPackageResult != null) && CollectionUtils.isNotEmpty(homeworkPackageResult.getComments())) {
			commentLayoutView.loadCommentsJustDisplay(homeworkPackageResult.getComments());
			ViewUtil.setVisible(commentLayoutView);
		}

		return this;
	}
}
