/*
 * Binds the six child views of ExtendUnitWithResultItemView by id. The one-argument constructor
 * uses the view itself as the search root. Unlike the activity bindings, it implements Unbinder
 * directly with no base binding. unbind nulls all six fields, and a second call throws
 * IllegalStateException.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.VisaIconView;
import com.alvivel.axt.view.comment.NewCommentLayoutView;

public class ExtendUnitWithResultItemView_ViewBinding implements Unbinder {
  private ExtendUnitWithResultItemView target;

  public ExtendUnitWithResultItemView_ViewBinding(ExtendUnitWithResultItemView target) {
    this(target, target);
  }

  public ExtendUnitWithResultItemView_ViewBinding(ExtendUnitWithResultItemView target, View source) {
    this.target = target;

    // Each typed lookup fails if the id is missing or the view has another class; the quoted text
    // names the field in that error.
    target.extendUnitIcon = Utils.findRequiredViewAsType(source, R.id.extend_unit_icon, "field 'extendUnitIcon'", VisaIconView.class);
    target.extendUnitName = Utils.findRequiredViewAsType(source, R.id.extend_unit_name, "field 'extendUnitName'", TextView.class);
    target.extendUnitResultStatus = Utils.findRequiredViewAsType(source, R.id.extend_unit_result_status, "field 'extendUnitResultStatus'", TextView.class);
    target.videoViews = Utils.findRequiredViewAsType(source, R.id.video_views, "field 'videoViews'", LinearLayout.class);
    // bottomLine is bound as a plain View, so only its presence is checked.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.commentLayoutView = Utils.findRequiredViewAsType(source, R.id.extend_unit_comment_layout, "field 'commentLayoutView'", NewCommentLayoutView.class);
  }

  @Override
  public void unbind() {
    // Keeps a local copy so the fields can be nulled after this.target is cleared as the released
    // marker.
    ExtendUnitWithResultItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extendUnitIcon = null;
    target.extendUnitName = null;
    target.extendUnitResultStatus = null;
    target.videoViews = null;
    target.bottomLine = null;
    target.commentLayoutView = null;
  }
}
