/*
 * Binds RegisterActivity's views into its fields and routes its clicks. Both finish buttons call
 * onRegisterFinishClick with the clicked view, and the title bar's left layout calls
 * onLeftLayoutClick. Views with click handlers are also kept here so unbind() can remove their
 * listeners. unbind() nulls every activity field set here, then lets MainFrameActivity_ViewBinding
 * unbind.
 */
package com.alvivel.axt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class RegisterActivity_ViewBinding extends MainFrameActivity_ViewBinding {
  private RegisterActivity target;

  private View view7f090bc2;

  private View view7f090979;

  private View view7f090688;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // The parent constructor runs first, so MainFrameActivity's part is bound before this class's
    // views.
    super(target, source);

    this.target = target;

    View view;
    // The same found view gets the click handler and, after castView checks it against Button, is
    // stored in the activity field.
    view = Utils.findRequiredView(source, R.id.teacher_register_finish, "field 'teacherRegisterFinish' and method 'onRegisterFinishClick'");
    target.teacherRegisterFinish = Utils.castView(view, R.id.teacher_register_finish, "field 'teacherRegisterFinish'", Button.class);
    view7f090bc2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterFinishClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parent_register_finish, "field 'parentRegisterFinish' and method 'onRegisterFinishClick'");
    target.parentRegisterFinish = Utils.castView(view, R.id.parent_register_finish, "field 'parentRegisterFinish'", Button.class);
    view7f090979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterFinishClick(p0);
      }
    });
    // These views are only stored in fields and get no listeners. Each must exist under source
    // with the given type.
    target.customerServicePrompt = Utils.findRequiredViewAsType(source, R.id.customer_service_prompt, "field 'customerServicePrompt'", LinearLayout.class);
    target.phone_no = Utils.findRequiredViewAsType(source, R.id.register_phone_num, "field 'phone_no'", TextView.class);
    target.verify_code = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verify_code'", EditText.class);
    target.pass_word = Utils.findRequiredViewAsType(source, R.id.pass_word, "field 'pass_word'", EditText.class);
    target.showPassword = Utils.findRequiredViewAsType(source, R.id.show_password, "field 'showPassword'", CheckBox.class);
    target.time_cutdown = Utils.findRequiredViewAsType(source, R.id.register_time_countdown, "field 'time_cutdown'", TextView.class);
    // The title's left layout must also be inside source, because findRequiredView is used here as
    // well.
    view = Utils.findRequiredView(source, R.id.lib_title_left_layout, "method 'onLeftLayoutClick'");
    view7f090688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftLayoutClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // The local copy keeps the activity reachable for nulling its fields after this.target is
    // cleared. The cleared field makes a second unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherRegisterFinish = null;
    target.parentRegisterFinish = null;
    target.customerServicePrompt = null;
    target.phone_no = null;
    target.verify_code = null;
    target.pass_word = null;
    target.showPassword = null;
    target.time_cutdown = null;

    // Listeners are detached before the stored views are dropped, so the views no longer call into
    // the activity.
    view7f090bc2.setOnClickListener(null);
    view7f090bc2 = null;
    view7f090979.setOnClickListener(null);
    view7f090979 = null;
    view7f090688.setOnClickListener(null);
    view7f090688 = null;

    // The parent unbinds last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
