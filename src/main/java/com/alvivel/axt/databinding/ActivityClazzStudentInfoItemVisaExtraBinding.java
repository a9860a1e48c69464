/*
 * Binds seven child views of the activity_clazz_student_info_item_visa_extra layout, whose root
 * must be a RelativeLayout, to typed final fields. The inflate overloads build the hierarchy and
 * pass it to bind. bind looks up each child in alphabetical order of ID and stops at the first one
 * missing, throwing with that view's resource name. When all seven are found it returns the
 * binding instead.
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

public final class ActivityClazzStudentInfoItemVisaExtraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so any widget carrying the divider ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView visaArrow;

  @NonNull
  public final TextView visaExtra;

  @NonNull
  public final ImageView visaImgTag;

  @NonNull
  public final TextView visaName;

  @NonNull
  public final TextView visaTag;

  @NonNull
  public final TextView visaTime;

  /**
   * Reached only through bind, after every lookup has returned non-null.
   */
  private ActivityClazzStudentInfoItemVisaExtraBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull ImageView visaArrow, @NonNull TextView visaExtra,
      @NonNull ImageView visaImgTag, @NonNull TextView visaName, @NonNull TextView visaTag,
      @NonNull TextView visaTime) {
    this.rootView = rootView;
    this.divider = divider;
    this.visaArrow = visaArrow;
    this.visaExtra = visaExtra;
    this.visaImgTag = visaImgTag;
    this.visaName = visaName;
    this.visaTag = visaTag;
    this.visaTime = visaTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClazzStudentInfoItemVisaExtraBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no container is available to shape the root's LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClazzStudentInfoItemVisaExtraBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached against parent so the LayoutParams match it. addView attaches the root
    // only on request and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_clazz_student_info_item_visa_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClazzStudentInfoItemVisaExtraBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the error after a break names the right view.
    int id;
    missingId: {
      // If both divider and visa_time are missing, only divider is reported, because the first
      // null ends the block.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.visa_arrow;
      ImageView visaArrow = ViewBindings.findChildViewById(rootView, id);
      if (visaArrow == null) {
        break missingId;
      }

      id = R.id.visa_extra;
      TextView visaExtra = ViewBindings.findChildViewById(rootView, id);
      if (visaExtra == null) {
        break missingId;
      }

      id = R.id.visa_img_tag;
      ImageView visaImgTag = ViewBindings.findChildViewById(rootView, id);
      if (visaImgTag == null) {
        break missingId;
      }

      id = R.id.visa_name;
      TextView visaName = ViewBindings.findChildViewById(rootView, id);
      if (visaName == null) {
        break missingId;
      }

      id = R.id.visa_tag;
      TextView visaTag = ViewBindings.findChildViewById(rootView, id);
      if (visaTag == null) {
        break missingId;
      }

      id = R.id.visa_time;
      TextView visaTime = ViewBindings.findChildViewById(rootView, id);
      if (visaTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityClazzStudentInfoItemVisaExtraBinding((RelativeLayout) rootView, divider,
          visaArrow, visaExtra, visaImgTag, visaName, visaTag, visaTime);
    }
    // getResourceName turns the int ID into a package:id/name string for the message; an ID
    // unknown to the resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
