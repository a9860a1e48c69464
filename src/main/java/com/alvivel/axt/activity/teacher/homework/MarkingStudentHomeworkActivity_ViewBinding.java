/*
 * Binds the views of the homework-marking screen to fields of MarkingStudentHomeworkActivity,
 * wires two click handlers, and undoes all of it in unbind. The constructor looks up each view by
 * id under the source view and assigns it to the matching activity field. It also keeps the two
 * clicked views so their listeners can be removed later. The preview view forwards clicks to
 * setPreview, and the title bar's right layout forwards clicks to giveMark. unbind may run only
 * once; afterwards the activity's bound fields and this binding's references are all null.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity_ViewBinding;
import com.alvivel.axt.view.CustomRatingBar;
import com.alvivel.axt.view.PlayerButton;
import com.alvivel.axt.view.comment.NewCommentLayoutView;
import com.alvivel.axt.view.custom.avatar.RoundAvatarWithCornerIcon;
import com.alvivel.axt.view.packagelistandexerciselist.ViewForTextExerciseList;
import com.alvivel.axt.view.packagelistandexerciselist.ViewForVoiceExerciseList;

public class MarkingStudentHomeworkActivity_ViewBinding extends MainFrameActivity_ViewBinding {
	/**
	 * Held only so unbind can reach the activity; it is null once unbound, which is how unbind
	 * detects a second call.
	 */
	private MarkingStudentHomeworkActivity	target;
	/**
	 * Kept because these two views carry click listeners that unbind must detach; no other bound
	 * view gets a listener here.
	 */
	private View							titleRightLayoutView, previewView;

	public MarkingStudentHomeworkActivity_ViewBinding(MarkingStudentHomeworkActivity target) {
		// Uses the window's decor view as the search root, so each id may sit anywhere in the
		// activity's window.
		this(target, target.getWindow().getDecorView());
	}

	public MarkingStudentHomeworkActivity_ViewBinding(final MarkingStudentHomeworkActivity target, View source) {
		// The superclass binds the shared frame views first. Each lookup below throws from
		// ButterKnife's Utils if a required id is absent or has the wrong type, so a layout that
		// drops one of these ids fails here, at creation.
		super(target, source);

		this.target = target;

		target.studentIcon = Utils.findRequiredViewAsType(source, R.id.student_icon, "field 'studentIcon'", RoundAvatarWithCornerIcon.class);
		target.studentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'studentName'", TextView.class);
		target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
		target.viewForTextExerciseList = Utils.findRequiredViewAsType(source, R.id.text_exercise_list_view, "field 'viewForTextExerciseList'", ViewForTextExerciseList.class);
		target.viewForVoiceExerciseList = Utils.findRequiredViewAsType(source, R.id.voice_exercise_list_view, "field 'viewForVoiceExerciseList'", ViewForVoiceExerciseList.class);
		target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
		target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrollLayout'", ScrollView.class);
		target.newCommentLayoutViewForSubjectivePackage = Utils.findRequiredViewAsType(source, R.id.comment_layout_for_subjective_package, "field 'newCommentLayoutViewForSubjectivePackage'", NewCommentLayoutView.class);
		target.ratingBarInStudentLayout = Utils.findRequiredViewAsType(source, R.id.rating_bar_in_student_layout, "field 'ratingBarInStudentLayout'", CustomRatingBar.class);
		target.objectiveLayout = Utils.findRequiredViewAsType(source, R.id.objective_layout, "field 'objectiveLayout'", LinearLayout.class);
		target.objPackageName = Utils.findRequiredViewAsType(source, R.id.obj_package_name, "field 'objPackageName'", TextView.class);
		// The preview view is fetched once and reused for the field cast, the listener and the
		// stored reference.
		View view = Utils.findRequiredView(source, R.id.preview, "field 'preview' and method 'setPreview'");
		target.preview = Utils.castView(view, R.id.preview, "field 'preview'", TextView.class);
		previewView = view;
		// The debouncing listener drops a further click that arrives before the pending one has
		// been handled, so a fast double tap calls setPreview once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.setPreview();
			}
		});
		target.voicePackageResult = Utils.findRequiredViewAsType(source, R.id.voice_pg_result, "field 'voicePackageResult'", PlayerButton.class);
		target.ratingInPackage = Utils.findRequiredViewAsType(source, R.id.rating_in_package, "field 'ratingInPackage'", CustomRatingBar.class);
		target.rightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
		target.noExerciseData = Utils.findRequiredViewAsType(source, R.id.no_exercise_data, "field 'noExerciseData'", TextView.class);
		// This view is bound only for its click handler; no activity field receives it.
		titleRightLayoutView = Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'giveMark'");
		titleRightLayoutView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// The clicked view is passed on to giveMark, while setPreview takes no argument.
				target.giveMark(v);
			}
		});
	}

	@Override
	public void unbind() {
		// Reading the target into a local lets the field be cleared while the activity is still
		// reachable; a second call finds null and throws.
		MarkingStudentHomeworkActivity target = this.target;
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");

		this.target = null;
		target.studentIcon = null;
		target.studentName = null;
		target.score = null;
		target.viewForTextExerciseList = null;
		target.viewForVoiceExerciseList = null;
		target.layout = null;
		target.scrollLayout = null;
		target.newCommentLayoutViewForSubjectivePackage = null;
		target.ratingBarInStudentLayout = null;
		target.objectiveLayout = null;
		target.objPackageName = null;
		target.preview = null;
		target.voicePackageResult = null;
		target.ratingInPackage = null;
		target.rightArrow = null;
		target.noExerciseData = null;

		// Detaching the listeners stops these views from holding the anonymous listeners, which
		// reference the activity.
		previewView.setOnClickListener(null);
		previewView = null;
		titleRightLayoutView.setOnClickListener(null);
		titleRightLayoutView = null;

		// The superclass clears its own bindings last, after this class's fields and listeners.
		super.unbind();
	}
}
