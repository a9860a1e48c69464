/*
 * Binds the address editor's counting text input and its count label onto the activity, and sends
 * taps on the right-hand title area to clickRightTitle. The title area gets no field on the
 * activity; this binding keeps the only reference to it, so unbind can remove its listener.
 */
package com.alvivel.axt.activity.teacher.members.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.EditTextWithCountInput;

public class UserChangeAddressActivity_ViewBinding implements Unbinder {
  private UserChangeAddressActivity target;

  /**
   * The only reference to the title view, because the activity has no field for it.
   */
  private View clickRightTitleView;

  public UserChangeAddressActivity_ViewBinding(UserChangeAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserChangeAddressActivity_ViewBinding(
      final UserChangeAddressActivity target, View source) {
    this.target = target;

    target.editText =
        Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditTextWithCountInput.class);
    target.text_num =
        Utils.findRequiredViewAsType(source, R.id.text_num, "field 'text_num'", TextView.class);
    // The description mentions only the method because no field receives this view; it is not
    // cast, so any View type under this id is accepted.
    View view =
        Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'clickRightTitle'");
    clickRightTitleView = view;
    // Debounced, so a quick second tap before the main thread's reset runs does not call
    // clickRightTitle again.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.clickRightTitle(clickedView);
          }
        });
  }

  @Override
  public void unbind() {
    UserChangeAddressActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.editText = null;
    target.text_num = null;

    // The anonymous listener holds the activity, so it is removed before the reference is dropped;
    // otherwise later taps would still reach the unbound activity.
    clickRightTitleView.setOnClickListener(null);
    clickRightTitleView = null;
  }
}
