/*
 * Connects BindPhoneNumberActivity's annotated fields and click handlers to the views of its
 * layout when ButterKnife.bind(this) runs. The constructor finds each required view by id, assigns
 * it to the matching activity field, and attaches DebouncingOnClickListener instances that forward
 * to onRegisterFinishClick or onLeftLayoutClick. unbind reverses all of this, clearing the fields
 * and listeners before handing off to the superclass.
 */
package com.alvivel.axt.activity.settings.accountbind;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity_ViewBinding;

public class BindPhoneNumberActivity_ViewBinding extends MainFrameActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value here means the bindings have already been released.
   */
  private BindPhoneNumberActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View parentRegisterFinishView;

  private View teacherRegisterFinishView;

  private View libTitleLeftLayoutView;

  public BindPhoneNumberActivity_ViewBinding(BindPhoneNumberActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneNumberActivity_ViewBinding(final BindPhoneNumberActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different type; the
    // description string names the field in that error.
    target.customerServicePrompt = Utils.findRequiredViewAsType(source, R.id.customer_service_prompt, "field 'customerServicePrompt'", LinearLayout.class);
    target.phone_no = Utils.findRequiredViewAsType(source, R.id.register_phone_num, "field 'phone_no'", TextView.class);
    target.verify_code = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verify_code'", EditText.class);
    target.pass_word = Utils.findRequiredViewAsType(source, R.id.pass_word, "field 'pass_word'", EditText.class);
    target.showPassword = Utils.findRequiredViewAsType(source, R.id.show_password, "field 'showPassword'", CheckBox.class);
    target.time_cutdown = Utils.findRequiredViewAsType(source, R.id.register_time_countdown, "field 'time_cutdown'", TextView.class);
    // Both finish buttons get listeners that forward to the same onRegisterFinishClick.
    view = Utils.findRequiredView(source, R.id.parent_register_finish, "field 'parentRegisterButton' and method 'onRegisterFinishClick'");
    target.parentRegisterButton = Utils.castView(view, R.id.parent_register_finish, "field 'parentRegisterButton'", Button.class);
    parentRegisterFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterFinishClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_register_finish, "field 'teacherRegisterButton' and method 'onRegisterFinishClick'");
    target.teacherRegisterButton = Utils.castView(view, R.id.teacher_register_finish, "field 'teacherRegisterButton'", Button.class);
    teacherRegisterFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterFinishClick(p0);
      }
    });
    // The title's left layout has no field; only its listener is bound, and the view is kept so
    // unbind can clear it.
    view = Utils.findRequiredView(source, R.id.lib_title_left_layout, "method 'onLeftLayoutClick'");
    libTitleLeftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftLayoutClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneNumberActivity target = this.target;
    // A second unbind throws instead of repeating the release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerServicePrompt = null;
    target.phone_no = null;
    target.verify_code = null;
    target.pass_word = null;
    target.showPassword = null;
    target.time_cutdown = null;
    target.parentRegisterButton = null;
    target.teacherRegisterButton = null;

    // Listeners are removed before the view references are dropped, and then the superclass
    // releases its own bindings.
    parentRegisterFinishView.setOnClickListener(null);
    parentRegisterFinishView = null;
    teacherRegisterFinishView.setOnClickListener(null);
    teacherRegisterFinishView = null;
    libTitleLeftLayoutView.setOnClickListener(null);
    libTitleLeftLayoutView = null;

    super.unbind();
  }
}
