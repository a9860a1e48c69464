/*
 * Binds the views of the activity_clazz_student_info layout to typed final fields, so callers need
 * no repeated lookups. Either inflate overload builds the view hierarchy and passes it to bind, or
 * a caller with an existing hierarchy calls bind directly. bind looks up each required child in
 * alphabetical order of ID. It either returns a binding with every field set, or throws naming the
 * first view it could not find, so a partly bound object is never produced. The instance holds no
 * other state, and getRoot returns the top ScrollView.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityClazzStudentInfoBinding implements ViewBinding {
  /**
   * Top of the hierarchy; bind requires it to be a ScrollView, and getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout addOnVipLayouts;

  @NonNull
  public final Button btnVisaRecharge;

  @NonNull
  public final ViewDisplayInfoClickableNoArrow buttonClazzName;

  @NonNull
  public final ViewDisplayInfoClickableNoArrow buttonStudentPasswordId;

  @NonNull
  public final ViewDisplayInfoClickableNoArrow chineseName;

  @NonNull
  public final ViewDisplayInfoClickableNoArrow englishName;

  @NonNull
  public final ViewDisplayInfoClickableNoArrow itemStudentPhoneNum;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView parentTitle;

  @NonNull
  public final CircleImageView roundAvatar;

  @NonNull
  public final TextView studentInfoFreeVisa;

  /**
   * Same object as rootView, because bind gets it by casting the root rather than by a child
   * lookup.
   */
  @NonNull
  public final ScrollView svClazzStudentInfo;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every parameter.
   */
  private ActivityClazzStudentInfoBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout addOnVipLayouts, @NonNull Button btnVisaRecharge,
      @NonNull ViewDisplayInfoClickableNoArrow buttonClazzName,
      @NonNull ViewDisplayInfoClickableNoArrow buttonStudentPasswordId,
      @NonNull ViewDisplayInfoClickableNoArrow chineseName,
      @NonNull ViewDisplayInfoClickableNoArrow englishName,
      @NonNull ViewDisplayInfoClickableNoArrow itemStudentPhoneNum,
      @NonNull LinearLayout parentLayout, @NonNull TextView parentTitle,
      @NonNull CircleImageView roundAvatar, @NonNull TextView studentInfoFreeVisa,
      @NonNull ScrollView svClazzStudentInfo) {
    this.rootView = rootView;
    this.addOnVipLayouts = addOnVipLayouts;
    this.btnVisaRecharge = btnVisaRecharge;
    this.buttonClazzName = buttonClazzName;
    this.buttonStudentPasswordId = buttonStudentPasswordId;
    this.chineseName = chineseName;
    this.englishName = englishName;
    this.itemStudentPhoneNum = itemStudentPhoneNum;
    this.parentLayout = parentLayout;
    this.parentTitle = parentTitle;
    this.roundAvatar = roundAvatar;
    this.studentInfoFreeVisa = studentInfoFreeVisa;
    this.svClazzStudentInfo = svClazzStudentInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClazzStudentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams for the layout's root
    // element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClazzStudentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams that suit parent without
    // attaching the root; addView then attaches it only on request. parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_clazz_student_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClazzStudentInfoBinding bind(@NonNull View rootView) {
    // id always holds the resource currently being looked up, so after a break it names the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.add_on_vip_layouts;
      // findChildViewById searches beneath rootView. Checks run in this order, and the first null
      // ends the block, so later views are never looked up.
      LinearLayout addOnVipLayouts = ViewBindings.findChildViewById(rootView, id);
      if (addOnVipLayouts == null) {
        break missingId;
      }

      id = R.id.btn_visa_recharge;
      Button btnVisaRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnVisaRecharge == null) {
        break missingId;
      }

      id = R.id.button_clazz_name;
      ViewDisplayInfoClickableNoArrow buttonClazzName = ViewBindings.findChildViewById(rootView, id);
      if (buttonClazzName == null) {
        break missingId;
      }

      id = R.id.button_student_passwordId;
      ViewDisplayInfoClickableNoArrow buttonStudentPasswordId = ViewBindings.findChildViewById(rootView, id);
      if (buttonStudentPasswordId == null) {
        break missingId;
      }

      id = R.id.chinese_name;
      ViewDisplayInfoClickableNoArrow chineseName = ViewBindings.findChildViewById(rootView, id);
      if (chineseName == null) {
        break missingId;
      }

      id = R.id.english_name;
      ViewDisplayInfoClickableNoArrow englishName = ViewBindings.findChildViewById(rootView, id);
      if (englishName == null) {
        break missingId;
      }

      id = R.id.item_student_phone_num;
      ViewDisplayInfoClickableNoArrow itemStudentPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (itemStudentPhoneNum == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.parent_title;
      TextView parentTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentTitle == null) {
        break missingId;
      }

      id = R.id.round_avatar;
      CircleImageView roundAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roundAvatar == null) {
        break missingId;
      }

      id = R.id.student_info_free_visa;
      TextView studentInfoFreeVisa = ViewBindings.findChildViewById(rootView, id);
      if (studentInfoFreeVisa == null) {
        break missingId;
      }

      // This view is the root itself, so it is taken by casting instead of by a child search; a
      // root that is not a ScrollView throws ClassCastException.
      ScrollView svClazzStudentInfo = (ScrollView) rootView;

      return new ActivityClazzStudentInfoBinding((ScrollView) rootView, addOnVipLayouts,
          btnVisaRecharge, buttonClazzName, buttonStudentPasswordId, chineseName, englishName,
          itemStudentPhoneNum, parentLayout, parentTitle, roundAvatar, studentInfoFreeVisa,
          svClazzStudentInfo);
    }
    // Example: if only btn_visa_recharge is absent, id still equals R.id.btn_visa_recharge, and
    // the message ends with its full name in package:id/btn_visa_recharge form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view becomes an exception rather than a null field, which keeps the @NonNull
    // promise on every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
