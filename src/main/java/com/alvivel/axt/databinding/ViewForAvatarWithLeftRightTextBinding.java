/*
 * Inflates the view_for_avatar_with_left_right_text layout and holds its LinearLayout root and ten
 * child views. These are a circular avatar image, top and bottom line views, LinearLayouts named
 * for the left and right text, four TextViews and an ImageView named rightArrow. Both inflate
 * overloads end in bind. bind looks up the ten ids in alphabetical order and returns a binding
 * only when every one exists. The first missing id ends bind with a NullPointerException naming
 * that id.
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

public final class ViewForAvatarWithLeftRightTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the circular image view type from an external library, so the lookup in bind
   * casts to that type and fails with ClassCastException if the layout uses another view class for
   * avatar_img.
   */
  @NonNull
  public final CircleImageView avatarImg;

  /**
   * bottomLine and topLine are plain View fields looked up without a narrower type, so any view
   * class with these ids satisfies bind.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView leftFirstText;

  @NonNull
  public final TextView leftSecondText;

  @NonNull
  public final LinearLayout leftTextLayout;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView rightFirstText;

  @NonNull
  public final TextView rightSecondText;

  @NonNull
  public final LinearLayout rightTextLayout;

  @NonNull
  public final View topLine;

  /**
   * The parameters follow the same order as the lookups in bind, which is the only caller, and are
   * stored without further checks.
   */
  private ViewForAvatarWithLeftRightTextBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarImg, @NonNull View bottomLine,
      @NonNull TextView leftFirstText, @NonNull TextView leftSecondText,
      @NonNull LinearLayout leftTextLayout, @NonNull ImageView rightArrow,
      @NonNull TextView rightFirstText, @NonNull TextView rightSecondText,
      @NonNull LinearLayout rightTextLayout, @NonNull View topLine) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.bottomLine = bottomLine;
    this.leftFirstText = leftFirstText;
    this.leftSecondText = leftSecondText;
    this.leftTextLayout = leftTextLayout;
    this.rightArrow = rightArrow;
    this.rightFirstText = rightFirstText;
    this.rightSecondText = rightSecondText;
    this.rightTextLayout = rightTextLayout;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForAvatarWithLeftRightTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForAvatarWithLeftRightTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking the inflater not to attach gives the root layout params for the
    // parent's type and keeps the returned view equal to the layout root, which is what bind
    // casts.
    View root = inflater.inflate(R.layout.view_for_avatar_with_left_right_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForAvatarWithLeftRightTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run from avatar_img to top_line; whichever id is not found first is the one left in
    // id when the block is exited.
    missingId: {
      id = R.id.avatar_img;
      CircleImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.left_first_text;
      TextView leftFirstText = ViewBindings.findChildViewById(rootView, id);
      if (leftFirstText == null) {
        break missingId;
      }

      id = R.id.left_second_text;
      TextView leftSecondText = ViewBindings.findChildViewById(rootView, id);
      if (leftSecondText == null) {
        break missingId;
      }

      id = R.id.left_text_layout;
      LinearLayout leftTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftTextLayout == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_first_text;
      TextView rightFirstText = ViewBindings.findChildViewById(rootView, id);
      if (rightFirstText == null) {
        break missingId;
      }

      id = R.id.right_second_text;
      TextView rightSecondText = ViewBindings.findChildViewById(rootView, id);
      if (rightSecondText == null) {
        break missingId;
      }

      id = R.id.right_text_layout;
      LinearLayout rightTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightTextLayout == null) {
        break missingId;
      }

      // top_line is checked last, so a layout missing both line views reports bottom_line, not
      // top_line.
      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Only reached with all ten views non-null; the root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ViewForAvatarWithLeftRightTextBinding((LinearLayout) rootView, avatarImg,
          bottomLine, leftFirstText, leftSecondText, leftTextLayout, rightArrow, rightFirstText,
          rightSecondText, rightTextLayout, topLine);
    }
    // For example, with right_arrow absent, the lookups for the first five ids succeed, id stays
    // R.id.right_arrow, and the message names right_arrow's full resource name; the last four ids
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
