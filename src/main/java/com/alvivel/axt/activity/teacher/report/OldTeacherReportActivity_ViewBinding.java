/*
 * Binds OldTeacherReportActivity's webview_container, selectStudentView and mask fields to views
 * looked up by id in the source view (the window's decor view by default), and clears them again
 * in unbind.
 */
package com.alvivel.axt.activity.teacher.report;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity_ViewBinding;
import com.alvivel.axt.view.custom.clazz.SelectStudentView;

public class OldTeacherReportActivity_ViewBinding extends MainFrameActivity_ViewBinding {
  private OldTeacherReportActivity target;

  public OldTeacherReportActivity_ViewBinding(OldTeacherReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OldTeacherReportActivity_ViewBinding(OldTeacherReportActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and uses
    // the quoted field name in the message.
    target.webview_container = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webview_container'", FrameLayout.class);
    target.selectStudentView = Utils.findRequiredViewAsType(source, R.id.SelectStudentView, "field 'selectStudentView'", SelectStudentView.class);
    target.mask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mask'", ImageView.class);
  }

  @Override
  public void unbind() {
    OldTeacherReportActivity target = this.target;
    // unbind can run only once, because target is cleared and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview_container = null;
    target.selectStudentView = null;
    target.mask = null;

    super.unbind();
  }
}
