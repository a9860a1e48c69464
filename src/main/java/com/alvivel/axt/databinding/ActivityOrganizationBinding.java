/*
 * Binds the views of activity_organization, which has a ConstraintLayout root, to final fields:
 * three ImageViews, four TextViews and a plain View. bind checks eight ids in order and stops at
 * the first one not found, throwing a NullPointerException with its resource name. Only a complete
 * set reaches the private constructor. The inflate overloads inflate the layout, optionally attach
 * it, and pass the root to bind.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityOrganizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgOrgBg;

  @NonNull
  public final ImageView imgOrgLogo;

  @NonNull
  public final TextView tvDialHint;

  @NonNull
  public final TextView tvOrgDesc;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvOrgPhone;

  /**
   * Typed only as View, so the lookup accepts a view of any class that has the view_divider id.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, and bind is its only caller. bind passes only views it has already checked for null.
   */
  private ActivityOrganizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView imgOrgBg, @NonNull ImageView imgOrgLogo,
      @NonNull TextView tvDialHint, @NonNull TextView tvOrgDesc, @NonNull TextView tvOrgName,
      @NonNull TextView tvOrgPhone, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgOrgBg = imgOrgBg;
    this.imgOrgLogo = imgOrgLogo;
    this.tvDialHint = tvDialHint;
    this.tvOrgDesc = tvOrgDesc;
    this.tvOrgName = tvOrgName;
    this.tvOrgPhone = tvOrgPhone;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. attachToRoot false stops the inflater from adding
    // the root; the check below adds it instead.
    View root = inflater.inflate(R.layout.activity_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run top to bottom. The id is set first so that a break leaves it naming the absent
      // view.
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_org_bg;
      ImageView imgOrgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgOrgBg == null) {
        break missingId;
      }

      id = R.id.img_org_logo;
      ImageView imgOrgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgOrgLogo == null) {
        break missingId;
      }

      id = R.id.tv_dial_hint;
      TextView tvDialHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDialHint == null) {
        break missingId;
      }

      id = R.id.tv_org_desc;
      TextView tvOrgDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgDesc == null) {
        break missingId;
      }

      id = R.id.tv_org_name;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tv_org_phone;
      TextView tvOrgPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgPhone == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is not stored as a separate field and appears only through this cast. The cast
      // runs after all eight lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only when every id was found.
      return new ActivityOrganizationBinding((ConstraintLayout) rootView, imgBack, imgOrgBg,
          imgOrgLogo, tvDialHint, tvOrgDesc, tvOrgName, tvOrgPhone, viewDivider);
    }
    // For example, "com.alvivel.axt:id/tv_org_phone" when every view before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
