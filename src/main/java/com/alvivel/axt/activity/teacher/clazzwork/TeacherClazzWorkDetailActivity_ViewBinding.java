/*
 * Extends the base detail binding with a debounced click on the title bar's right area that calls
 * onRightTitleClick. The super constructor binds the base fields first. unbind detaches this
 * listener and then delegates to the base unbind.
 */
package com.alvivel.axt.activity.teacher.clazzwork;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class TeacherClazzWorkDetailActivity_ViewBinding extends BaseTeacherClazzWorkDetailActivity_ViewBinding {
  /**
   * This is separate from the base class's private target, so each level runs its own once-only
   * check.
   */
  private TeacherClazzWorkDetailActivity target;

  private View libTitleRightLayoutClickView;

  public TeacherClazzWorkDetailActivity_ViewBinding(TeacherClazzWorkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherClazzWorkDetailActivity_ViewBinding(final TeacherClazzWorkDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'onRightTitleClick'");
    libTitleRightLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightTitleClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // On a repeated unbind this throws before the base is touched, so the base guard is reached
    // only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    libTitleRightLayoutClickView.setOnClickListener(null);
    libTitleRightLayoutClickView = null;

    super.unbind();
  }
}
