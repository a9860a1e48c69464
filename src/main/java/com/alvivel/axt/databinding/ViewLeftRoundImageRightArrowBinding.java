/*
 * Gives typed handles on the view_left_round_image_right_arrow layout: two text views, a divider
 * view, an arrow image and a round image from the CircleImageView library. inflate produces the
 * view tree and calls bind. bind resolves the five children by ID and builds the binding only if
 * all of them are present. Otherwise it throws a NullPointerException that names the first absent
 * ID.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewLeftRoundImageRightArrowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftText;

  /**
   * Plain View, so only generic View methods are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final CircleImageView roundImage;

  private ViewLeftRoundImageRightArrowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView leftText, @NonNull View line, @NonNull ImageView rightArrow,
      @NonNull TextView rightText, @NonNull CircleImageView roundImage) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.line = line;
    this.rightArrow = rightArrow;
    this.rightText = rightText;
    this.roundImage = roundImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLeftRoundImageRightArrowBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLeftRoundImageRightArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_left_round_image_right_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLeftRoundImageRightArrowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the lookup in progress, so on a break it is the ID reported below.
      id = R.id.left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.round_image;
      // The generic lookup is cast to CircleImageView on assignment, so a view of another class
      // under this ID throws ClassCastException.
      CircleImageView roundImage = ViewBindings.findChildViewById(rootView, id);
      if (roundImage == null) {
        break missingId;
      }

      // The root cast is deferred until every child has been found.
      return new ViewLeftRoundImageRightArrowBinding((LinearLayout) rootView, leftText, line,
          rightArrow, rightText, roundImage);
    }
    // Example: a layout that lacks right_text stops at that lookup, skips round_image, and reports
    // the resource name of right_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
