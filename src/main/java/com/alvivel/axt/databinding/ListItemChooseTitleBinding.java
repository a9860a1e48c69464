/*
 * Gives typed access to the check_mark image and the title_text text of the list_item_choose_title
 * layout, whose root is a RelativeLayout rather than a LinearLayout. inflate builds the tree and
 * delegates to bind, which verifies both children before wrapping them.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ListItemChooseTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final TextView titleText;

  private ListItemChooseTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkMark, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChooseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChooseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the returned root is the item view, attached by hand
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_choose_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChooseTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    missingId: {
      // check_mark is looked up first, so if both children are missing the message names
      // check_mark.
      ImageView checkMark = ViewBindings.findChildViewById(rootView, R.id.check_mark);
      if (checkMark == null) {
        id = R.id.check_mark;
        break missingId;
      }

      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (titleText == null) {
        id = R.id.title_text;
        break missingId;
      }

      // Cast to RelativeLayout to match the return type of getRoot; a root of any other class
      // throws ClassCastException here.
      return new ListItemChooseTitleBinding((RelativeLayout) rootView, checkMark, titleText);
    }
    // Runs only after a break, with id set to the ID of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
