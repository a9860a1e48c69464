/*
 * Connects the assist-course list screen to AssistCourseListActivity by binding the course list
 * and the add-course text. Debounced taps on that text call setAddCourse, and taps on the title
 * bar's right text call save. unbind clears both target fields and both stored listener views, and
 * it may run only once per binding.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class AssistCourseListActivity_ViewBinding implements Unbinder {
  private AssistCourseListActivity target;

  private View view7f090070;

  private View view7f090793;

  public AssistCourseListActivity_ViewBinding(AssistCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssistCourseListActivity_ViewBinding(final AssistCourseListActivity target,
      View source) {
    this.target = target;

    View view;
    target.assistCourseList = Utils.findRequiredViewAsType(source, R.id.assist_course_list, "field 'assistCourseList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.add_course, "field 'addCourse' and method 'setAddCourse'");
    target.addCourse = Utils.castView(view, R.id.add_course, "field 'addCourse'", TextView.class);
    view7f090070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAddCourse();
      }
    });
    // The title-right text is bound only for its click and has no target field, so view7f090793 is
    // its only reference for unbind.
    view = Utils.findRequiredView(source, R.id.lib_title_right_text, "method 'save'");
    view7f090793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    AssistCourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assistCourseList = null;
    target.addCourse = null;

    // Listeners are removed through the stored views because the target's fields are already null
    // at this point, and the save view never had one.
    view7f090070.setOnClickListener(null);
    view7f090070 = null;
    view7f090793.setOnClickListener(null);
    view7f090793 = null;
  }
}
