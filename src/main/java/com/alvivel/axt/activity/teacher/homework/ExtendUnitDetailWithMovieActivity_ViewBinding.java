/*
 * Binds the scroll view, student avatar, name and video container of
 * ExtendUnitDetailWithMovieActivity by id, searching the window decor view, after the
 * MainFrameActivity binding has done its part. unbind nulls these four fields and then defers to
 * the base; a second call throws IllegalStateException.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity_ViewBinding;
import com.alvivel.axt.view.custom.avatar.RoundAvatarWithCornerIcon;

public class ExtendUnitDetailWithMovieActivity_ViewBinding extends MainFrameActivity_ViewBinding {
  private ExtendUnitDetailWithMovieActivity target;

  public ExtendUnitDetailWithMovieActivity_ViewBinding(ExtendUnitDetailWithMovieActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExtendUnitDetailWithMovieActivity_ViewBinding(ExtendUnitDetailWithMovieActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the given class; the quoted
    // text names the field in that error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.studentIcon = Utils.findRequiredViewAsType(source, R.id.student_icon, "field 'studentIcon'", RoundAvatarWithCornerIcon.class);
    target.studentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'studentName'", TextView.class);
    target.unitListWithVideo = Utils.findRequiredViewAsType(source, R.id.unit_list_with_video, "field 'unitListWithVideo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Keeps a local copy, so the fields can still be nulled after this.target is cleared to mark
    // the binding as released.
    ExtendUnitDetailWithMovieActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.studentIcon = null;
    target.studentName = null;
    target.unitListWithVideo = null;

    super.unbind();
  }
}
