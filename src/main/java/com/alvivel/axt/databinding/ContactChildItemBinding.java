/*
 * Binds the contact_child_item layout: a RelativeLayout root and twelve required children. These
 * are five TextViews, two plain Views, a FrameLayout, a LinearLayout, a CircleImageView, an
 * ImageView and a CheckBox. inflate builds the tree, attaches it on request and calls bind. bind
 * can also wrap a tree inflated elsewhere, as long as that tree holds all twelve ids. bind checks
 * the ids in the order the fields are declared and stops at the first absent one, so it either
 * returns a binding with every field non-null or throws.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ContactChildItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View contactBottomLine;

  /**
   * Held as a TextView; bind's cast requires a TextView under contact_child_item_right_arrow.
   */
  @NonNull
  public final TextView contactChildItemRightArrow;

  @NonNull
  public final TextView contactClass;

  @NonNull
  public final TextView contactClassOutdated;

  @NonNull
  public final FrameLayout contactFrameLayout;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final LinearLayout contactNameLn;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library; a plain ImageView under
   * this id would fail bind's cast.
   */
  @NonNull
  public final CircleImageView contactRoundAvatar;

  @NonNull
  public final View contactTopLine;

  @NonNull
  public final ImageView contactVipIcon;

  @NonNull
  public final TextView isAdded;

  /**
   * A CheckBox, so callers can read and set its checked state directly.
   */
  @NonNull
  public final CheckBox selectCheckbox;

  private ContactChildItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View contactBottomLine, @NonNull TextView contactChildItemRightArrow,
      @NonNull TextView contactClass, @NonNull TextView contactClassOutdated,
      @NonNull FrameLayout contactFrameLayout, @NonNull TextView contactName,
      @NonNull LinearLayout contactNameLn, @NonNull CircleImageView contactRoundAvatar,
      @NonNull View contactTopLine, @NonNull ImageView contactVipIcon, @NonNull TextView isAdded,
      @NonNull CheckBox selectCheckbox) {
    this.rootView = rootView;
    this.contactBottomLine = contactBottomLine;
    this.contactChildItemRightArrow = contactChildItemRightArrow;
    this.contactClass = contactClass;
    this.contactClassOutdated = contactClassOutdated;
    this.contactFrameLayout = contactFrameLayout;
    this.contactName = contactName;
    this.contactNameLn = contactNameLn;
    this.contactRoundAvatar = contactRoundAvatar;
    this.contactTopLine = contactTopLine;
    this.contactVipIcon = contactVipIcon;
    this.isAdded = isAdded;
    this.selectCheckbox = selectCheckbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the root receives no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent, if given, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.contact_child_item, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so attachToParent needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactChildItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All twelve lookups share one exit, and each sets id first. If the first nine succeed and
    // contact_vip_icon is absent, id holds contact_vip_icon, the remaining two lookups are skipped
    // and the exception names contact_vip_icon.
    missingId: {
      id = R.id.contact_bottom_line;
      View contactBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (contactBottomLine == null) {
        break missingId;
      }

      id = R.id.contact_child_item_right_arrow;
      TextView contactChildItemRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (contactChildItemRightArrow == null) {
        break missingId;
      }

      id = R.id.contact_class;
      TextView contactClass = ViewBindings.findChildViewById(rootView, id);
      if (contactClass == null) {
        break missingId;
      }

      id = R.id.contact_class_outdated;
      TextView contactClassOutdated = ViewBindings.findChildViewById(rootView, id);
      if (contactClassOutdated == null) {
        break missingId;
      }

      id = R.id.contact_frame_layout;
      FrameLayout contactFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactFrameLayout == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_name_ln;
      LinearLayout contactNameLn = ViewBindings.findChildViewById(rootView, id);
      if (contactNameLn == null) {
        break missingId;
      }

      id = R.id.contact_round_avatar;
      CircleImageView contactRoundAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contactRoundAvatar == null) {
        break missingId;
      }

      id = R.id.contact_top_line;
      View contactTopLine = ViewBindings.findChildViewById(rootView, id);
      if (contactTopLine == null) {
        break missingId;
      }

      id = R.id.contact_vip_icon;
      ImageView contactVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactVipIcon == null) {
        break missingId;
      }

      id = R.id.is_added;
      TextView isAdded = ViewBindings.findChildViewById(rootView, id);
      if (isAdded == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all twelve children were found.
      id = R.id.select_checkbox;
      CheckBox selectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckbox == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root; any other class throws ClassCastException.
      return new ContactChildItemBinding((RelativeLayout) rootView, contactBottomLine,
          contactChildItemRightArrow, contactClass, contactClassOutdated, contactFrameLayout,
          contactName, contactNameLn, contactRoundAvatar, contactTopLine, contactVipIcon, isAdded,
          selectCheckbox);
    }
    // Reached only through break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
