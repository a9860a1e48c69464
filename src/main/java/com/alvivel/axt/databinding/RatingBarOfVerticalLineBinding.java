/*
 * Wraps the rating_bar_of_vertical_line layout, a LinearLayout root with one RatingBar. inflate
 * builds the tree and hands its root to bind, which requires vertical_line_rating_bar and returns
 * a binding holding it next to the root.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class RatingBarOfVerticalLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar verticalLineRatingBar;

  /**
   * Private, so instances come only from bind, after the lookup has succeeded.
   */
  private RatingBarOfVerticalLineBinding(@NonNull LinearLayout rootView,
      @NonNull RatingBar verticalLineRatingBar) {
    this.rootView = rootView;
    this.verticalLineRatingBar = verticalLineRatingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBarOfVerticalLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingBarOfVerticalLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rating_bar_of_vertical_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingBarOfVerticalLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vertical_line_rating_bar;
      // findChildViewById is generic, so the result is cast to RatingBar by this assignment; a
      // view of another type under this id would throw ClassCastException.
      RatingBar verticalLineRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineRatingBar == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so an absent rating bar is reported before a wrong
      // root type.
      return new RatingBarOfVerticalLineBinding((LinearLayout) rootView, verticalLineRatingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
