/*
 * Binds the view with id blank_button in a DubbingBlankActivity so that a click calls the
 * activity's no-argument onClick, and removes that listener again in unbind. The one-argument
 * constructor searches the activity window's decor view. The two-argument constructor accepts any
 * root that contains the button.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class DubbingBlankActivity_ViewBinding implements Unbinder {
  private DubbingBlankActivity target;

  /**
   * The activity has no field for this button, so the binding keeps the reference itself in order
   * to detach the listener later.
   */
  private View blankButton;

  public DubbingBlankActivity_ViewBinding(DubbingBlankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DubbingBlankActivity_ViewBinding(final DubbingBlankActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.blank_button, "method 'onClick'");
    blankButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbind may run only once. A second call finds target already null and throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    blankButton.setOnClickListener(null);
    blankButton = null;
  }
}
