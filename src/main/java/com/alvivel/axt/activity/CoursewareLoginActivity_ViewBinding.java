/*
 * Connects CoursewareLoginActivity's three clickable views to its methods: the login view calls
 * login(), and the cancel and close views both call close(). Each listener is a
 * DebouncingOnClickListener. The views are kept in fields so unbind() can detach their listeners
 * before the parent binding unbinds.
 */
package com.alvivel.axt.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class CoursewareLoginActivity_ViewBinding extends MainFrameActivity_ViewBinding {
  private CoursewareLoginActivity target;

  private View view7f0906ed;

  private View view7f090235;

  private View view7f0902fa;

  public CoursewareLoginActivity_ViewBinding(CoursewareLoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public CoursewareLoginActivity_ViewBinding(final CoursewareLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails, using the given description, if the id is missing under source, so
    // the layout must contain all three ids.
    view = Utils.findRequiredView(source, R.id.login_view, "method 'login'");
    view7f0906ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_login, "method 'close'");
    view7f090235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_view, "method 'close'");
    view7f0902fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because the first call clears target.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0906ed.setOnClickListener(null);
    view7f0906ed = null;
    view7f090235.setOnClickListener(null);
    view7f090235 = null;
    view7f0902fa.setOnClickListener(null);
    view7f0902fa = null;

    super.unbind();
  }
}
