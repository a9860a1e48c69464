/*
 * Binds the activity_visa_confirm layout, a ScrollView root with one divider View and eight
 * TextViews, to typed fields. inflate builds the tree with layout params fitted to the optional
 * parent and passes it to bind; bind casts the root, looks up the nine children one by one in a
 * fixed order, and returns a binding only when all are found, otherwise throwing a
 * NullPointerException naming the first absent id. getRoot returns the ScrollView to be shown or
 * added to a parent.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityVisaConfirmBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The root ScrollView again, held under a second name; it and rootView are the same object.
   */
  @NonNull
  public final ScrollView svRechargeConfirm;

  @NonNull
  public final TextView verifyMetaContent;

  /**
   * Typed as plain View, so any view kind with the verify_meta_divider id satisfies bind.
   */
  @NonNull
  public final View verifyMetaDivider;

  @NonNull
  public final TextView verifyMetaLevel;

  @NonNull
  public final TextView verifyMetaTime;

  @NonNull
  public final TextView verifyMetaTimeLength;

  @NonNull
  public final TextView verifyMetaTips;

  @NonNull
  public final TextView verifyMetaTitle;

  @NonNull
  public final TextView verifyMetaUpdateTime;

  @NonNull
  public final TextView verifyTitle;

  private ActivityVisaConfirmBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView svRechargeConfirm, @NonNull TextView verifyMetaContent,
      @NonNull View verifyMetaDivider, @NonNull TextView verifyMetaLevel,
      @NonNull TextView verifyMetaTime, @NonNull TextView verifyMetaTimeLength,
      @NonNull TextView verifyMetaTips, @NonNull TextView verifyMetaTitle,
      @NonNull TextView verifyMetaUpdateTime, @NonNull TextView verifyTitle) {
    this.rootView = rootView;
    this.svRechargeConfirm = svRechargeConfirm;
    this.verifyMetaContent = verifyMetaContent;
    this.verifyMetaDivider = verifyMetaDivider;
    this.verifyMetaLevel = verifyMetaLevel;
    this.verifyMetaTime = verifyMetaTime;
    this.verifyMetaTimeLength = verifyMetaTimeLength;
    this.verifyMetaTips = verifyMetaTips;
    this.verifyMetaTitle = verifyMetaTitle;
    this.verifyMetaUpdateTime = verifyMetaUpdateTime;
    this.verifyTitle = verifyTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisaConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisaConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so the call returns the ScrollView itself;
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_visa_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisaConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Taken from the root rather than by id, so it cannot be the view named in the error; a root
      // of another type throws ClassCastException before any lookup.
      ScrollView svRechargeConfirm = (ScrollView) rootView;

      // Lookups follow the order below; for example, if verify_meta_tips and verify_title are both
      // absent, the block is left at verify_meta_tips, that name is reported, and later ids are
      // never searched.
      id = R.id.verify_meta_content;
      TextView verifyMetaContent = ViewBindings.findChildViewById(rootView, id);
      if (verifyMetaContent == null) {
        break missingId;
      }

      id = R.id.verify_meta_divider;
      View verifyMetaDivider = ViewBindings.findChildViewById(rootView, id);
      if (verifyMetaDivider == null) {
        break missingId;
      }

      id = R.id.verify_meta_level;
      TextView verifyMetaLevel = ViewBindings.findChildViewById(rootView, id);
      if (verifyMetaLevel == null) {
        break missingId;
      }

      id = R.id.verify_meta_time;
      TextView verifyMetaTime = ViewBindings.findChildViewById(rootView, id);
      if (verifyMetaTime == null) {
        break missingId;
      }

      id = R.id.verify_meta_time_length;
      TextView verifyMetaTimeLength = ViewBindings.findChildViewById(rootView, id);
      if (verifyMetaTimeLength == null) {
        break missingId;
      }

      id = R.id.verify_meta_tips;
      TextView verifyMetaTips = ViewBindings.findChildViewById(rootView, id);
      if (verifyMetaTips == null) {
        break missingId;
      }

      id = R.id.verify_meta_title;
      TextView verifyMetaTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyMetaTitle == null) {
        break missingId;
      }

      id = R.id.verify_meta_update_time;
      TextView verifyMetaUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (verifyMetaUpdateTime == null) {
        break missingId;
      }

      id = R.id.verify_title;
      TextView verifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyTitle == null) {
        break missingId;
      }

      // Every argument is non-null at this point, matching the @NonNull fields.
      return new ActivityVisaConfirmBinding((ScrollView) rootView, svRechargeConfirm,
          verifyMetaContent, verifyMetaDivider, verifyMetaLevel, verifyMetaTime,
          verifyMetaTimeLength, verifyMetaTips, verifyMetaTitle, verifyMetaUpdateTime, verifyTitle);
    }
    // id holds the value set just before the failing lookup, so the name matches the view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
