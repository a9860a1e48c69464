/*
 * Wires SetNewSchoolNameActivity's right title-bar layout to saveSchoolName through a debouncing
 * click listener, on top of the base edit-text binding. unbind removes that listener and the view
 * reference, then lets the base unbind; a second unbind throws IllegalStateException.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.tools.BaseEditTextActivity_ViewBinding;

public class SetNewSchoolNameActivity_ViewBinding extends BaseEditTextActivity_ViewBinding {
  private SetNewSchoolNameActivity target;

  private View libTitleRightLayout;

  public SetNewSchoolNameActivity_ViewBinding(SetNewSchoolNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetNewSchoolNameActivity_ViewBinding(final SetNewSchoolNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails if lib_title_right_layout is absent from the layout; the quoted text names the method
    // in the error.
    view = Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'saveSchoolName'");
    libTitleRightLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveSchoolName(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, so calling unbind twice is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    libTitleRightLayout.setOnClickListener(null);
    libTitleRightLayout = null;

    super.unbind();
  }
}
