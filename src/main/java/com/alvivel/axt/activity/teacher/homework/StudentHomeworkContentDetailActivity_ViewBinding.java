/*
 * Binds the seven views of the student homework detail screen to fields of
 * StudentHomeworkContentDetailActivity, after the superclass binds the shared frame views, and
 * clears them again in unbind. Each lookup throws from ButterKnife's Utils if its id is missing or
 * has another type, so the layout must contain all seven. No listeners are attached here; the
 * favourite button gets its listener in the activity itself.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity_ViewBinding;
import com.alvivel.axt.view.PackageGroupDetailView;
import com.alvivel.axt.view.custom.avatar.RoundAvatarWithCornerIcon;
import com.alvivel.axt.view.homeworkstudentlist.FinishRateAndScoreView;

public class StudentHomeworkContentDetailActivity_ViewBinding extends MainFrameActivity_ViewBinding {
	private StudentHomeworkContentDetailActivity	target;

	public StudentHomeworkContentDetailActivity_ViewBinding(StudentHomeworkContentDetailActivity target) {
		// The decor view makes the whole window the search root.
		this(target, target.getWindow().getDecorView());
	}

	public StudentHomeworkContentDetailActivity_ViewBinding(StudentHomeworkContentDetailActivity target, View source) {
		super(target, source);

		this.target = target;

		target.studentRoundIcon = Utils.findRequiredViewAsType(source, R.id.student_round_icon, "field 'studentRoundIcon'", RoundAvatarWithCornerIcon.class);
		target.studentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'studentName'", TextView.class);
		target.finishView = Utils.findRequiredViewAsType(source, R.id.finish_view, "field 'finishView'", FinishRateAndScoreView.class);
		target.scoreView = Utils.findRequiredViewAsType(source, R.id.score_view, "field 'scoreView'", FinishRateAndScoreView.class);
		target.mFirstRate = Utils.findRequiredViewAsType(source, R.id.first_rate, "field 'mFirstRate'", FinishRateAndScoreView.class);
		target.studentPackageGroupDetailView = Utils.findRequiredViewAsType(source, R.id.student_package_group_detail_view, "field 'studentPackageGroupDetailView'", PackageGroupDetailView.class);
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
	}

	@Override
	public void unbind() {
		StudentHomeworkContentDetailActivity target = this.target;
		// A cleared target means unbind already ran, so a second call throws instead of clearing
		// the fields twice.
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");

		this.target = null;
		target.studentRoundIcon = null;
		target.studentName = null;
		target.finishView = null;
		target.scoreView = null;
		target.mFirstRate = null;
		target.studentPackageGroupDetailView = null;
		target.scrollView = null;

		// The superclass bindings are cleared after this class's own fields.
		super.unbind();
	}
}
