/*
 * Holds typed references to the views of the choose_item layout, whose root is a LinearLayout.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated root to bind. Both paths end in bind, which looks up each child by id and throws if any
 * is absent. Otherwise bind builds the immutable holder through the private constructor, so an
 * instance always has every field set.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ChooseItemBinding implements ViewBinding {
  /**
   * Same object as itemLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView selectUnitCount;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final ImageView userIconSquare;

  @NonNull
  public final TextView userName;

  private ChooseItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView delete,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout itemLayout,
      @NonNull TextView selectUnitCount, @NonNull ImageView userIcon,
      @NonNull ImageView userIconSquare, @NonNull TextView userName) {
    this.rootView = rootView;
    this.delete = delete;
    this.frameLayout = frameLayout;
    this.itemLayout = itemLayout;
    this.selectUnitCount = selectUnitCount;
    this.userIcon = userIcon;
    this.userIconSquare = userIconSquare;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than the parent; a
    // given parent still supplies layout params, and attaching is done separately below. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.choose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    // id is set just before each lookup, so after a break it names the first view that was not
    // found; if both delete and user_name were absent, the exception would name delete because
    // that check runs first.
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, before the later children are
      // checked.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.select_unit_count;
      TextView selectUnitCount = ViewBindings.findChildViewById(rootView, id);
      if (selectUnitCount == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_icon_square;
      ImageView userIconSquare = ViewBindings.findChildViewById(rootView, id);
      if (userIconSquare == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ChooseItemBinding((LinearLayout) rootView, delete, frameLayout, itemLayout,
          selectUnitCount, userIcon, userIconSquare, userName);
    }
    // Reached only through a break, since the labelled block otherwise ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
