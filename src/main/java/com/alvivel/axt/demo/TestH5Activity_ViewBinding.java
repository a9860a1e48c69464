/*
 * Binds the H5 test activity's task URL field and routes clicks on the go button to its
 * onViewClick handler. The button view is kept in a field so that unbind can detach its listener
 * and drop the reference after clearing the activity's field.
 */
package com.alvivel.axt.demo;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class TestH5Activity_ViewBinding implements Unbinder {
  private TestH5Activity target;

  private View btnGo;

  public TestH5Activity_ViewBinding(TestH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestH5Activity_ViewBinding(final TestH5Activity target, View source) {
    this.target = target;

    View view;
    target.editTextTaskId = Utils.findRequiredViewAsType(source, R.id.task_url, "field 'editTextTaskId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'onViewClick'");
    btnGo = view;
    // The debouncing listener drops clicks that arrive before the previous one is released, so
    // rapid taps call onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    TestH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextTaskId = null;

    btnGo.setOnClickListener(null);
    btnGo = null;
  }
}
