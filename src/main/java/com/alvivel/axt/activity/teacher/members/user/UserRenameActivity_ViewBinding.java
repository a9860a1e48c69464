/*
 * Wires the title bar's right layout to saveName when the rename screen is bound, and detaches it
 * on unbind. The parent binding handles the base editor views.
 */
package com.alvivel.axt.activity.teacher.members.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.tools.BaseEditTextActivity_ViewBinding;

public class UserRenameActivity_ViewBinding extends BaseEditTextActivity_ViewBinding {
  private UserRenameActivity target;

  private View rightLayoutView;

  public UserRenameActivity_ViewBinding(UserRenameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserRenameActivity_ViewBinding(final UserRenameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails at bind time if the layout lacks lib_title_right_layout. The description text names
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'saveName'");
    rightLayoutView = view;
    // The debouncing listener drops a click that follows another too closely before calling
    // saveName.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveName(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rightLayoutView.setOnClickListener(null);
    rightLayoutView = null;

    super.unbind();
  }
}
