/*
 * Wires SetNewClazzNameActivity's right title-bar layout to saveClazzName through a debouncing
 * click listener, added on top of what the base edit-text binding sets up. unbind detaches that
 * listener and drops the view reference before the base unbinds; calling unbind a second time
 * throws IllegalStateException.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.tools.BaseEditTextActivity_ViewBinding;

public class SetNewClazzNameActivity_ViewBinding extends BaseEditTextActivity_ViewBinding {
  private SetNewClazzNameActivity target;

  private View libTitleRightLayout;

  public SetNewClazzNameActivity_ViewBinding(SetNewClazzNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetNewClazzNameActivity_ViewBinding(final SetNewClazzNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails if the layout has no lib_title_right_layout; the quoted text names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'saveClazzName'");
    libTitleRightLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClazzName(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, so a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    libTitleRightLayout.setOnClickListener(null);
    libTitleRightLayout = null;

    super.unbind();
  }
}
