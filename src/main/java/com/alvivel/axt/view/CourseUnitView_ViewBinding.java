/*
 * Binds five views of a course unit view to its fields and clears them in unbind(): an outer
 * container, the first unit view, an expand switch with its icon, and a course name label. The
 * view itself is the search root, so its layout must be inflated first.
 */
package com.alvivel.axt.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class CourseUnitView_ViewBinding implements Unbinder {
  private CourseUnitView target;

  public CourseUnitView_ViewBinding(CourseUnitView target) {
    this(target, target);
  }

  public CourseUnitView_ViewBinding(CourseUnitView target, View source) {
    this.target = target;

    target.courseUnitViewContainer = Utils.findRequiredViewAsType(source, R.id.course_unit_view_container, "field 'courseUnitViewContainer'", LinearLayout.class);
    target.firstCourseUnitView = Utils.findRequiredViewAsType(source, R.id.first_course_unit_view, "field 'firstCourseUnitView'", RelativeLayout.class);
    target.expandSwitch = Utils.findRequiredViewAsType(source, R.id.expand_switch, "field 'expandSwitch'", RelativeLayout.class);
    target.expandSwitchIcon = Utils.findRequiredViewAsType(source, R.id.expand_switch_icon, "field 'expandSwitchIcon'", ImageView.class);
    // The field courseName is filled from R.id.course_name_sub. The field and id names differ, so
    // renaming one does not rename the other.
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name_sub, "field 'courseName'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseUnitView target = this.target;
    // Throws on a repeat call, so a released view is never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseUnitViewContainer = null;
    target.firstCourseUnitView = null;
    target.expandSwitch = null;
    target.expandSwitchIcon = null;
    target.courseName = null;
  }
}
