/*
 * Finds six TextViews by resource id under a root view and assigns them to fields of a
 * ClazzWorkDetailHeaderLayout; unbind later clears those fields. Lookups run in order, so the
 * first missing or mistyped view throws and leaves the fields after it unset.
 */
package com.alvivel.axt.view.clazzwork;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ClazzWorkDetailHeaderLayout_ViewBinding implements Unbinder {
  private ClazzWorkDetailHeaderLayout target;

  /**
   * Uses the target as its own search root, so the layout's own hierarchy must hold every id
   * below.
   */
  public ClazzWorkDetailHeaderLayout_ViewBinding(ClazzWorkDetailHeaderLayout target) {
    this(target, target);
  }

  public ClazzWorkDetailHeaderLayout_ViewBinding(ClazzWorkDetailHeaderLayout target, View source) {
    this.target = target;

    target.clazzWorkTitle = Utils.findRequiredViewAsType(source, R.id.clazz_work_title, "field 'clazzWorkTitle'", TextView.class);
    target.examDate = Utils.findRequiredViewAsType(source, R.id.exam_date, "field 'examDate'", TextView.class);
    target.attendCount = Utils.findRequiredViewAsType(source, R.id.attend_count, "field 'attendCount'", TextView.class);
    target.hasNotified = Utils.findRequiredViewAsType(source, R.id.has_notified, "field 'hasNotified'", TextView.class);
    target.examType = Utils.findRequiredViewAsType(source, R.id.exam_type, "field 'examType'", TextView.class);
    target.averageScore = Utils.findRequiredViewAsType(source, R.id.average_score, "field 'averageScore'", TextView.class);
  }

  @Override
  public void unbind() {
    ClazzWorkDetailHeaderLayout target = this.target;
    // The field is nulled on the first call, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clazzWorkTitle = null;
    target.examDate = null;
    target.attendCount = null;
    target.hasNotified = null;
    target.examType = null;
    target.averageScore = null;
  }
}
