/*
 * Adds a publish click handler for the preview screen on top of the base detail binding. The super
 * constructor runs first and fills the shared fields. Then the same button id is looked up again
 * to attach a debounced listener that calls publishClazzWork.
 */
package com.alvivel.axt.activity.teacher.clazzwork;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class BaseTeacherClazzWorkPreviewActivity_ViewBinding extends BaseTeacherClazzWorkDetailActivity_ViewBinding {
  /**
   * This is separate from the base class's private target. Each level tracks and clears its own
   * reference.
   */
  private BaseTeacherClazzWorkPreviewActivity target;

  private View publishClazzWorkButtonClickView;

  public BaseTeacherClazzWorkPreviewActivity_ViewBinding(BaseTeacherClazzWorkPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseTeacherClazzWorkPreviewActivity_ViewBinding(final BaseTeacherClazzWorkPreviewActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.publish_clazz_work_button, "method 'publishClazzWork'");
    publishClazzWorkButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishClazzWork(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Checks and clears this level's target first. super.unbind then nulls the base fields and
    // runs its own once-only check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    publishClazzWorkButtonClickView.setOnClickListener(null);
    publishClazzWorkButtonClickView = null;

    super.unbind();
  }
}
