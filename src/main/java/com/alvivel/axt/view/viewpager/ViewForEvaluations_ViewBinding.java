/*
 * Links ViewForEvaluations' evaluateTag, ratingScore and content fields to the views with matching
 * ids under a source view, and clears those fields on unbind.
 */
package com.alvivel.axt.view.viewpager;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ViewForEvaluations_ViewBinding implements Unbinder {
  private ViewForEvaluations target;

  public ViewForEvaluations_ViewBinding(ViewForEvaluations target) {
    this(target, target);
  }

  /**
   * Each lookup requires its view to exist with the given type, and the quoted field name appears
   * in the failure message.
   */
  public ViewForEvaluations_ViewBinding(ViewForEvaluations target, View source) {
    this.target = target;

    target.evaluateTag = Utils.findRequiredViewAsType(source, R.id.evaluate_tag, "field 'evaluateTag'", TextView.class);
    target.ratingScore = Utils.findRequiredViewAsType(source, R.id.rating_score, "field 'ratingScore'", RatingBar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewForEvaluations target = this.target;
    // Because target is nulled before the fields are cleared, a second call fails with
    // IllegalStateException instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaluateTag = null;
    target.ratingScore = null;
    target.content = null;
  }
}
