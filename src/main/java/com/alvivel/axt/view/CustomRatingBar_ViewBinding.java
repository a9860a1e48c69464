/*
 * Binds the five star images of a rating bar, found inside the bar itself, to the fields star1
 * through star5, and releases them in unbind().
 */
package com.alvivel.axt.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class CustomRatingBar_ViewBinding implements Unbinder {
  private CustomRatingBar target;

  public CustomRatingBar_ViewBinding(CustomRatingBar target) {
    this(target, target);
  }

  public CustomRatingBar_ViewBinding(CustomRatingBar target, View source) {
    this.target = target;

    // All five stars are required. A layout that defines fewer star ids, or uses a non-image view
    // for one, fails in the constructor with IllegalStateException, leaving the earlier stars
    // already assigned.
    target.star1 = Utils.findRequiredViewAsType(source, R.id.rating_star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.rating_star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.rating_star3, "field 'star3'", ImageView.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.rating_star4, "field 'star4'", ImageView.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.rating_star5, "field 'star5'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomRatingBar target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
  }
}
