/*
 * Binds the activity_legacy_visa_confirm layout, which mixes platform widgets, three
 * ViewDisplayInfoClickableNoArrow views and a CircleImageView under a LinearLayout root. inflate
 * builds the tree and passes the root to bind. bind looks up six views by id in a fixed order and
 * treats the root as llRechargeConfirm. A missing view makes it throw a NullPointerException with
 * that view's resource name; otherwise the private constructor stores all of them in final fields.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A binding exists only when every lookup in bind succeeded, so its public fields are never null.
 */
public final class ActivityLegacyVisaConfirmBinding implements ViewBinding {
  /**
   * Same object as llRechargeConfirm; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmRecharge;

  @NonNull
  public final ViewDisplayInfoClickableNoArrow buttonStudentName;

  @NonNull
  public final ViewDisplayInfoClickableNoArrow buttonStudentPasswordId;

  /**
   * Filled by casting the root, not by a lookup, because findChildViewById searches only below the
   * root.
   */
  @NonNull
  public final LinearLayout llRechargeConfirm;

  @NonNull
  public final ViewDisplayInfoClickableNoArrow rechargeDuration;

  @NonNull
  public final CircleImageView roundAvatar;

  @NonNull
  public final TextView visaName;

  private ActivityLegacyVisaConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirmRecharge, @NonNull ViewDisplayInfoClickableNoArrow buttonStudentName,
      @NonNull ViewDisplayInfoClickableNoArrow buttonStudentPasswordId,
      @NonNull LinearLayout llRechargeConfirm,
      @NonNull ViewDisplayInfoClickableNoArrow rechargeDuration,
      @NonNull CircleImageView roundAvatar, @NonNull TextView visaName) {
    this.rootView = rootView;
    this.btnConfirmRecharge = btnConfirmRecharge;
    this.buttonStudentName = buttonStudentName;
    this.buttonStudentPasswordId = buttonStudentPasswordId;
    this.llRechargeConfirm = llRechargeConfirm;
    this.rechargeDuration = rechargeDuration;
    this.roundAvatar = roundAvatar;
    this.visaName = visaName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegacyVisaConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegacyVisaConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only supplies layout params, and addView
    // does the attaching below.
    View root = inflater.inflate(R.layout.activity_legacy_visa_confirm, parent, false);
    // parent must be non-null when this flag is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegacyVisaConfirmBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the error code. Since id is set
    // before each search, it names the first missing view.
    missingId: {
      id = R.id.btn_confirm_recharge;
      Button btnConfirmRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmRecharge == null) {
        break missingId;
      }

      id = R.id.button_student_name;
      // findChildViewById is generic, so the result takes the declared type without a written
      // cast. A view with this id but of another type throws ClassCastException at this
      // assignment, not a NullPointerException.
      ViewDisplayInfoClickableNoArrow buttonStudentName = ViewBindings.findChildViewById(rootView, id);
      if (buttonStudentName == null) {
        break missingId;
      }

      id = R.id.button_student_passwordId;
      ViewDisplayInfoClickableNoArrow buttonStudentPasswordId = ViewBindings.findChildViewById(rootView, id);
      if (buttonStudentPasswordId == null) {
        break missingId;
      }

      LinearLayout llRechargeConfirm = (LinearLayout) rootView;

      id = R.id.recharge_duration;
      ViewDisplayInfoClickableNoArrow rechargeDuration = ViewBindings.findChildViewById(rootView, id);
      if (rechargeDuration == null) {
        break missingId;
      }

      id = R.id.round_avatar;
      // The same generic lookup applies to the third-party CircleImageView type.
      CircleImageView roundAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roundAvatar == null) {
        break missingId;
      }

      id = R.id.visa_name;
      TextView visaName = ViewBindings.findChildViewById(rootView, id);
      if (visaName == null) {
        break missingId;
      }

      // rootView is passed both as the private root and as llRechargeConfirm, so the two fields
      // share one object.
      return new ActivityLegacyVisaConfirmBinding((LinearLayout) rootView, btnConfirmRecharge,
          buttonStudentName, buttonStudentPasswordId, llRechargeConfirm, rechargeDuration,
          roundAvatar, visaName);
    }
    // The id becomes a name like com.alvivel.axt:id/visa_name so the message points at the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
