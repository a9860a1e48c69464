/*
 * Binds the five star ImageViews of the custom_ratingbar layout to typed final fields, so callers
 * reach them without repeated lookups. Both inflate overloads build the view tree and hand its
 * root to bind, which looks up each star by id and constructs the holder. bind is public, so it
 * can also wrap a tree inflated elsewhere. If a star is missing, bind throws rather than returning
 * a partial binding.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class CustomRatingbarBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ratingStar1;

  @NonNull
  public final ImageView ratingStar2;

  @NonNull
  public final ImageView ratingStar3;

  @NonNull
  public final ImageView ratingStar4;

  @NonNull
  public final ImageView ratingStar5;

  private CustomRatingbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ratingStar1,
      @NonNull ImageView ratingStar2, @NonNull ImageView ratingStar3,
      @NonNull ImageView ratingStar4, @NonNull ImageView ratingStar5) {
    this.rootView = rootView;
    this.ratingStar1 = ratingStar1;
    this.ratingStar2 = ratingStar2;
    this.ratingStar3 = ratingStar3;
    this.ratingStar4 = ratingStar4;
    this.ratingStar5 = ratingStar5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRatingbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRatingbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params while inflate still
    // returns the layout root, which bind needs. Attaching is then done by hand, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_ratingbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRatingbarBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // id is set before each lookup so that, on break, it names the view that was not found.
        // For example, if rating_star3 is absent, stars 1 and 2 resolve, the block exits, and the
        // message names rating_star3.
        missingId: {
      id = R.id.rating_star1;
      ImageView ratingStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar1 == null) {
        break missingId;
      }

      id = R.id.rating_star2;
      ImageView ratingStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar2 == null) {
        break missingId;
      }

      id = R.id.rating_star3;
      ImageView ratingStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar3 == null) {
        break missingId;
      }

      id = R.id.rating_star4;
      ImageView ratingStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar4 == null) {
        break missingId;
      }

      id = R.id.rating_star5;
      ImageView ratingStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar5 == null) {
        break missingId;
      }

      return new CustomRatingbarBinding((LinearLayout) rootView, ratingStar1, ratingStar2,
          ratingStar3, ratingStar4, ratingStar5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
