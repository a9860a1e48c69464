/*
 * Holds typed references to a user-info panel whose root is a LinearLayout and which has fourteen
 * required children. inflate builds R.layout.user_sample_info_layout and hands the result to bind.
 * bind looks up each child in field order and passes them all to the private constructor. The
 * first child that cannot be found stops binding with a NullPointerException that names its ID.
 * Once built, the references are final and stay tied to that one view tree.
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

public final class UserSampleInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addOnVipLayouts;

  @NonNull
  public final TextView hasInvented;

  @NonNull
  public final LinearLayout layoutForThree;

  @NonNull
  public final LinearLayout layoutForTwo;

  @NonNull
  public final ImageView line;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView textEndDays;

  @NonNull
  public final TextView userAccount;

  @NonNull
  public final TextView userAccount2;

  @NonNull
  public final TextView userExtraDesc;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userName2;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Private so that instances come only from bind, after all fourteen lookups have succeeded.
   */
  private UserSampleInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addOnVipLayouts, @NonNull TextView hasInvented,
      @NonNull LinearLayout layoutForThree, @NonNull LinearLayout layoutForTwo,
      @NonNull ImageView line, @NonNull ImageView rightArrow, @NonNull TextView textEndDays,
      @NonNull TextView userAccount, @NonNull TextView userAccount2,
      @NonNull TextView userExtraDesc, @NonNull CircleImageView userIcon,
      @NonNull TextView userName, @NonNull TextView userName2, @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.addOnVipLayouts = addOnVipLayouts;
    this.hasInvented = hasInvented;
    this.layoutForThree = layoutForThree;
    this.layoutForTwo = layoutForTwo;
    this.line = line;
    this.rightArrow = rightArrow;
    this.textEndDays = textEndDays;
    this.userAccount = userAccount;
    this.userAccount2 = userAccount2;
    this.userExtraDesc = userExtraDesc;
    this.userIcon = userIcon;
    this.userName = userName;
    this.userName2 = userName2;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSampleInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSampleInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent, so bind receives the panel's own
    // LinearLayout root.
    View root = inflater.inflate(R.layout.user_sample_info_layout, parent, false);
    // parent must be non-null whenever attachToParent is true; the one-argument inflate always
    // passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSampleInfoLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Lookups run in this fixed order, so when several IDs are missing only the earliest is
    // reported. For example, if both line and vip_icon are absent, the error names line and
    // vip_icon is never searched for.
    missingId: {
      id = R.id.add_on_vip_layouts;
      // Each lookup searches below rootView, and the result is cast to the declared type; a view
      // of the wrong class under an ID fails with ClassCastException, not with the missing-view
      // error.
      LinearLayout addOnVipLayouts = ViewBindings.findChildViewById(rootView, id);
      if (addOnVipLayouts == null) {
        break missingId;
      }

      id = R.id.has_invented;
      TextView hasInvented = ViewBindings.findChildViewById(rootView, id);
      if (hasInvented == null) {
        break missingId;
      }

      id = R.id.layout_for_three;
      LinearLayout layoutForThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutForThree == null) {
        break missingId;
      }

      id = R.id.layout_for_two;
      LinearLayout layoutForTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutForTwo == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.text_end_days;
      TextView textEndDays = ViewBindings.findChildViewById(rootView, id);
      if (textEndDays == null) {
        break missingId;
      }

      id = R.id.user_account;
      TextView userAccount = ViewBindings.findChildViewById(rootView, id);
      if (userAccount == null) {
        break missingId;
      }

      // user_account_2 is a separate ID from user_account; both must exist, and neither can stand
      // in for the other.
      id = R.id.user_account_2;
      TextView userAccount2 = ViewBindings.findChildViewById(rootView, id);
      if (userAccount2 == null) {
        break missingId;
      }

      id = R.id.user_extra_desc;
      TextView userExtraDesc = ViewBindings.findChildViewById(rootView, id);
      if (userExtraDesc == null) {
        break missingId;
      }

      id = R.id.user_icon;
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // As with the account pair, user_name and user_name_2 are both required.
      id = R.id.user_name_2;
      TextView userName2 = ViewBindings.findChildViewById(rootView, id);
      if (userName2 == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new UserSampleInfoLayoutBinding((LinearLayout) rootView, addOnVipLayouts, hasInvented,
          layoutForThree, layoutForTwo, line, rightArrow, textEndDays, userAccount, userAccount2,
          userExtraDesc, userIcon, userName, userName2, vipIcon);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
