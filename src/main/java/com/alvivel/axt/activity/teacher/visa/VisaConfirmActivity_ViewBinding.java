/*
 * Binds seven TextViews of a VisaConfirmActivity into its fields. It also routes clicks on
 * verify_meta_update_time to onVerifyClick, passing the clicked view. unbind nulls every field and
 * then detaches that listener using a reference the binding keeps itself. Construction throws if
 * any id is missing or any view is not a TextView. unbind may run only once.
 */
package com.alvivel.axt.activity.teacher.visa;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class VisaConfirmActivity_ViewBinding implements Unbinder {
  private VisaConfirmActivity target;

  private View verifyMetaUpdateTimeView;

  public VisaConfirmActivity_ViewBinding(VisaConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisaConfirmActivity_ViewBinding(final VisaConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.verifyTitle = Utils.findRequiredViewAsType(source, R.id.verify_title, "field 'verifyTitle'", TextView.class);
    target.verifyMetaTitle = Utils.findRequiredViewAsType(source, R.id.verify_meta_title, "field 'verifyMetaTitle'", TextView.class);
    target.verifyMetaTimeLength = Utils.findRequiredViewAsType(source, R.id.verify_meta_time_length, "field 'verifyMetaTimeLength'", TextView.class);
    target.verifyMetaTime = Utils.findRequiredViewAsType(source, R.id.verify_meta_time, "field 'verifyMetaTime'", TextView.class);
    // One untyped lookup serves both the field and the listener. The description string names
    // both, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.verify_meta_update_time, "field 'verifyMetaUpdateTime' and method 'onVerifyClick'");
    // castView checks the type separately, so a wrong view type fails here with the field name
    // even though the lookup above succeeded.
    target.verifyMetaUpdateTime = Utils.castView(view, R.id.verify_meta_update_time, "field 'verifyMetaUpdateTime'", TextView.class);
    // Held apart from the activity field, because unbind nulls target.verifyMetaUpdateTime before
    // the listener is removed.
    verifyMetaUpdateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike a no-argument handler, onVerifyClick receives the clicked view, which here is
        // always the verify_meta_update_time view.
        target.onVerifyClick(p0);
      }
    });
    target.verifyMetaLevel = Utils.findRequiredViewAsType(source, R.id.verify_meta_level, "field 'verifyMetaLevel'", TextView.class);
    target.verifyMetaContent = Utils.findRequiredViewAsType(source, R.id.verify_meta_content, "field 'verifyMetaContent'", TextView.class);
  }

  @Override
  public void unbind() {
    VisaConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyTitle = null;
    target.verifyMetaTitle = null;
    target.verifyMetaTimeLength = null;
    target.verifyMetaTime = null;
    target.verifyMetaUpdateTime = null;
    target.verifyMetaLevel = null;
    target.verifyMetaContent = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it alive.
    verifyMetaUpdateTimeView.setOnClickListener(null);
    verifyMetaUpdateTimeView = null;
  }
}
