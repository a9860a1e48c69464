/*
 * Gives typed access to the four required children of the list_item_at_people layout. inflate
 * builds the tree and hands it to bind, which checks each child in turn and only then casts the
 * root to LinearLayout and builds the holder. A missing child ends in a NullPointerException that
 * names the first absent ID.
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

public final class ListItemAtPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView childAvatar;

  @NonNull
  public final LinearLayout childItemList;

  /**
   * Typed as plain View, so a view of any class with the line ID satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  private ListItemAtPeopleBinding(@NonNull LinearLayout rootView, @NonNull ImageView childAvatar,
      @NonNull LinearLayout childItemList, @NonNull View line, @NonNull TextView name) {
    this.rootView = rootView;
    this.childAvatar = childAvatar;
    this.childItemList = childItemList;
    this.line = line;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAtPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAtPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the returned root the item view;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_item_at_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAtPeopleBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    missingId: {
      // id is written only on the failure path, right before each break, which still leaves it
      // assigned whenever the code after the block runs.
      ImageView childAvatar = ViewBindings.findChildViewById(rootView, R.id.child_avatar);
      if (childAvatar == null) {
        id = R.id.child_avatar;
        break missingId;
      }

      LinearLayout childItemList = ViewBindings.findChildViewById(rootView, R.id.child_item_list);
      if (childItemList == null) {
        id = R.id.child_item_list;
        break missingId;
      }

      View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        id = R.id.line;
        break missingId;
      }

      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      return new ListItemAtPeopleBinding((LinearLayout) rootView, childAvatar, childItemList, line,
          name);
    }
    // For example, with child_avatar and line both absent, the first check breaks, so only
    // child_avatar is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
