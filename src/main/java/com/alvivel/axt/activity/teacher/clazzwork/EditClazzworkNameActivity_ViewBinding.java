/*
 * Binds the class-work name editor. The history list and the counting edit text are assigned to
 * the activity, and the title bar's right area gets a debounced listener that calls
 * clickRightTitle. unbind clears both fields, then removes that listener, and fails if called
 * twice.
 */
package com.alvivel.axt.activity.teacher.clazzwork;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.EditTextWithCountInput;

public class EditClazzworkNameActivity_ViewBinding implements Unbinder {
  private EditClazzworkNameActivity target;

  private View libTitleRightLayoutClickView;

  public EditClazzworkNameActivity_ViewBinding(EditClazzworkNameActivity target) {
    // The decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public EditClazzworkNameActivity_ViewBinding(final EditClazzworkNameActivity target,
      View source) {
    this.target = target;

    View view;
    target.historyNameList = Utils.findRequiredViewAsType(source, R.id.history_clazzwork_name_list, "field 'historyNameList'", ListView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditTextWithCountInput.class);
    // The right title area is bound only for its click. libTitleRightLayoutClickView is the sole
    // reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'clickRightTitle'");
    libTitleRightLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRightTitle(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditClazzworkNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before clearing makes a second unbind throw at the guard above.
    this.target = null;

    target.historyNameList = null;
    target.editText = null;

    libTitleRightLayoutClickView.setOnClickListener(null);
    libTitleRightLayoutClickView = null;
  }
}
