/*
 * Binds AboutAxtActivity's icon, version text, statement text and feedback row to its fields and
 * hooks five click targets to its handlers. Only feedback is both a field and clickable. The check
 * update, privacy terms, service terms and hotline views get listeners but are not stored on the
 * activity. Every clickable view is held in a private field so unbind can detach its listener
 * after nulling the four activity fields. Each listener is a debouncing one that passes the
 * clicked view to the handler.
 */
package com.alvivel.axt.activity.base.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;

public class AboutAxtActivity_ViewBinding implements Unbinder {
  private AboutAxtActivity target;

  private View view7f0904fd;

  private View view7f090284;

  private View view7f090b53;

  private View view7f090c86;

  private View view7f0905a6;

  public AboutAxtActivity_ViewBinding(AboutAxtActivity target) {
    // Uses the window's decor view as the search root, which needs the activity's layout to be in
    // place first.
    this(target, target.getWindow().getDecorView());
  }

  public AboutAxtActivity_ViewBinding(final AboutAxtActivity target, View source) {
    this.target = target;

    View view;
    target.icon_axt = Utils.findRequiredViewAsType(source, R.id.icon_axt, "field 'icon_axt'", ImageView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.aboutStatement = Utils.findRequiredViewAsType(source, R.id.about_statement, "field 'aboutStatement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'feedbackClick'");
    // castView checks the found view against ViewDisplayInfoClickable and throws if it is another
    // type, so the layout must use that class for this id.
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", ViewDisplayInfoClickable.class);
    view7f0904fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackClick(p0);
      }
    });
    // A missing id still throws here, even though no field receives the view.
    view = Utils.findRequiredView(source, R.id.check_update, "method 'checkUpdate'");
    view7f090284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpdate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_terms, "method 'privacyTerms'");
    view7f090b53 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyTerms(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_terms, "method 'serviceTerms'");
    view7f090c86 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceTerms(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotline, "method 'hotline'");
    view7f0905a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hotline(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutAxtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_axt = null;
    target.version = null;
    target.aboutStatement = null;
    target.feedback = null;

    // Clearing listeners stops each view from referencing the activity through the captured target
    // after unbinding.
    view7f0904fd.setOnClickListener(null);
    view7f0904fd = null;
    view7f090284.setOnClickListener(null);
    view7f090284 = null;
    view7f090b53.setOnClickListener(null);
    view7f090b53 = null;
    view7f090c86.setOnClickListener(null);
    view7f090c86 = null;
    view7f0905a6.setOnClickListener(null);
    view7f0905a6 = null;
  }
}
