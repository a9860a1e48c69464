/*
 * Binds the preview activity's five header and list fields to views found by id under a root view,
 * after the superclass has bound its own fields. It also clears them again on unbind.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity_ViewBinding;
import com.alvivel.axt.view.VisaIconView;

public class HomeworkPackageGroupPreviewActvity_ViewBinding extends MainFrameActivity_ViewBinding {
  private HomeworkPackageGroupPreviewActvity target;

  public HomeworkPackageGroupPreviewActvity_ViewBinding(
      HomeworkPackageGroupPreviewActvity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public HomeworkPackageGroupPreviewActvity_ViewBinding(HomeworkPackageGroupPreviewActvity target,
      View source) {
    super(target, source);
    this.target = target;

    // A missing id or a view of another type makes this lookup fail at bind time instead of
    // leaving the field null.
    target.typeIcon = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'typeIcon'", VisaIconView.class);
    target.unitname = Utils.findRequiredViewAsType(source, R.id.unit_name, "field 'unitname'", TextView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name_sub, "field 'courseName'", TextView.class);
    target.homeworkTime = Utils.findRequiredViewAsType(source, R.id.homework_time, "field 'homeworkTime'", TextView.class);
    target.packageLayout = Utils.findRequiredViewAsType(source, R.id.package_layout, "field 'packageLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeworkPackageGroupPreviewActvity target = this.target;
    // target is cleared below, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeIcon = null;
    target.unitname = null;
    target.courseName = null;
    target.homeworkTime = null;
    target.packageLayout = null;

    // This class's fields are cleared before the superclass clears its own.
    super.unbind();
  }
}
