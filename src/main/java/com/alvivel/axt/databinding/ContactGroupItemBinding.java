/*
 * Binds the contact_group_item layout: a LinearLayout root with five required children, an
 * ImageView, two TextViews and two plain Views. inflate creates the tree, optionally adds it to
 * parent and calls bind. bind resolves each id in turn and constructs the binding only when all
 * five are found; otherwise it throws with the name of the first missing id.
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

public final class ContactGroupItemBinding implements ViewBinding {
  /**
   * Fixed at construction and returned by getRoot as a LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contactGroupArrow;

  @NonNull
  public final TextView contactGroupClazzName;

  @NonNull
  public final TextView contactGroupClazzOutdated;

  /**
   * The bottom-line and top-line fields are typed as plain View, so any view class under these ids
   * is accepted.
   */
  @NonNull
  public final View contactGroupItemBottomLine;

  @NonNull
  public final View contactGroupItemTopLine;

  private ContactGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView contactGroupArrow, @NonNull TextView contactGroupClazzName,
      @NonNull TextView contactGroupClazzOutdated, @NonNull View contactGroupItemBottomLine,
      @NonNull View contactGroupItemTopLine) {
    this.rootView = rootView;
    this.contactGroupArrow = contactGroupArrow;
    this.contactGroupClazzName = contactGroupClazzName;
    this.contactGroupClazzOutdated = contactGroupClazzOutdated;
    this.contactGroupItemBottomLine = contactGroupItemBottomLine;
    this.contactGroupItemTopLine = contactGroupItemTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; parent only supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.contact_group_item, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactGroupItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so on a break it names the view that was missing. If
    // contact_group_arrow is found but contact_group_clazz_name is not, the message names
    // contact_group_clazz_name.
    missingId: {
      id = R.id.contact_group_arrow;
      ImageView contactGroupArrow = ViewBindings.findChildViewById(rootView, id);
      if (contactGroupArrow == null) {
        break missingId;
      }

      id = R.id.contact_group_clazz_name;
      TextView contactGroupClazzName = ViewBindings.findChildViewById(rootView, id);
      if (contactGroupClazzName == null) {
        break missingId;
      }

      id = R.id.contact_group_clazz_outdated;
      TextView contactGroupClazzOutdated = ViewBindings.findChildViewById(rootView, id);
      if (contactGroupClazzOutdated == null) {
        break missingId;
      }

      id = R.id.contact_group_item_bottom_line;
      View contactGroupItemBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (contactGroupItemBottomLine == null) {
        break missingId;
      }

      id = R.id.contact_group_item_top_line;
      View contactGroupItemTopLine = ViewBindings.findChildViewById(rootView, id);
      if (contactGroupItemTopLine == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast needs a LinearLayout root.
      return new ContactGroupItemBinding((LinearLayout) rootView, contactGroupArrow,
          contactGroupClazzName, contactGroupClazzOutdated, contactGroupItemBottomLine,
          contactGroupItemTopLine);
    }
    // getResourceName gives the readable form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
