/*
 * Binds the custom_list_item_avatar_name_with_two_content layout, a LinearLayout root with ten
 * children. The children are a RoundAvatarWithCornerIcon, a TextView, two plain Views, and two
 * parallel groups, middle and right, each made of a LinearLayout, an ImageView and a TextView.
 * inflate builds the tree and passes its root to bind, which resolves every child by ID in a fixed
 * order and builds the binding only if none is missing.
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
import com.alvivel.axt.view.custom.avatar.RoundAvatarWithCornerIcon;

public final class CustomListItemAvatarNameWithTwoContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RoundAvatarWithCornerIcon, so the view under display_avatar must be that class or a
   * subclass for the assignment in bind to hold.
   */
  @NonNull
  public final RoundAvatarWithCornerIcon displayAvatar;

  @NonNull
  public final TextView displayName;

  /**
   * fillLine and marginLeftLine are typed only as View, so any widget type under those IDs passes
   * the lookup.
   */
  @NonNull
  public final View fillLine;

  @NonNull
  public final View marginLeftLine;

  @NonNull
  public final LinearLayout middleContentLayout;

  @NonNull
  public final ImageView middleImage;

  @NonNull
  public final TextView middleText;

  @NonNull
  public final LinearLayout rightContentLayout;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView rightText;

  private CustomListItemAvatarNameWithTwoContentBinding(@NonNull LinearLayout rootView,
      @NonNull RoundAvatarWithCornerIcon displayAvatar, @NonNull TextView displayName,
      @NonNull View fillLine, @NonNull View marginLeftLine,
      @NonNull LinearLayout middleContentLayout, @NonNull ImageView middleImage,
      @NonNull TextView middleText, @NonNull LinearLayout rightContentLayout,
      @NonNull ImageView rightImage, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.displayAvatar = displayAvatar;
    this.displayName = displayName;
    this.fillLine = fillLine;
    this.marginLeftLine = marginLeftLine;
    this.middleContentLayout = middleContentLayout;
    this.middleImage = middleImage;
    this.middleText = middleText;
    this.rightContentLayout = rightContentLayout;
    this.rightImage = rightImage;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomListItemAvatarNameWithTwoContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomListItemAvatarNameWithTwoContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from parent while
    // still returning the new root; addView below then attaches it when asked, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.custom_list_item_avatar_name_with_two_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomListItemAvatarNameWithTwoContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The labeled block lets each failed check jump straight to the throw, with id left at the
    // lookup that failed.
    missingId: {
      id = R.id.display_avatar;
      // findChildViewById returns the declared type through a cast, so a view of another class
      // under display_avatar fails here with a ClassCastException rather than with the
      // missing-view error.
      RoundAvatarWithCornerIcon displayAvatar = ViewBindings.findChildViewById(rootView, id);
      if (displayAvatar == null) {
        break missingId;
      }

      id = R.id.display_name;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.fill_line;
      View fillLine = ViewBindings.findChildViewById(rootView, id);
      if (fillLine == null) {
        break missingId;
      }

      id = R.id.margin_left_line;
      View marginLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (marginLeftLine == null) {
        break missingId;
      }

      // The middle group is resolved before the right group; if middle_text and right_text are
      // both absent, the error names middle_text.
      id = R.id.middle_content_layout;
      LinearLayout middleContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleContentLayout == null) {
        break missingId;
      }

      id = R.id.middle_image;
      ImageView middleImage = ViewBindings.findChildViewById(rootView, id);
      if (middleImage == null) {
        break missingId;
      }

      id = R.id.middle_text;
      TextView middleText = ViewBindings.findChildViewById(rootView, id);
      if (middleText == null) {
        break missingId;
      }

      id = R.id.right_content_layout;
      LinearLayout rightContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightContentLayout == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root must also be a LinearLayout for this cast.
      return new CustomListItemAvatarNameWithTwoContentBinding((LinearLayout) rootView, displayAvatar,
          displayName, fillLine, marginLeftLine, middleContentLayout, middleImage, middleText,
          rightContentLayout, rightImage, rightText);
    }
    // Example: with only right_image missing, id equals R.id.right_image here, and the message
    // ends with id/right_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
