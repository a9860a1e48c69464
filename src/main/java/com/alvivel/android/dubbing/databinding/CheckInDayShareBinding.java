/*
 * Binds the check_in_day_share layout, a ConstraintLayout root with seventeen required child
 * views, to typed fields. Either inflate overload inflates the layout and passes the root to bind.
 * bind looks the children up by id in a fixed order and stops at the first one absent. Only when
 * all are found does it call the private constructor, which stores each view in its field. getRoot
 * returns the ConstraintLayout itself, for callers that need the whole tree rather than one child.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;

public final class CheckInDayShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final FrameLayout flCheckInDayShare;

  @NonNull
  public final ImageView ivBgCheckInShare;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvCheckInDay;

  @NonNull
  public final TextView tvCheckInTitle;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvOrganizationName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQrcodeExplanation;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvYear;

  /**
   * Parameters are assigned by name, but bind passes them by position. Since six are ImageView and
   * nine are TextView, swapping two same-typed arguments in that call would still compile and
   * would, for example, bind tv_day's view to tvMonth.
   */
  private CheckInDayShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarView,
      @NonNull Button btnShare, @NonNull FrameLayout flCheckInDayShare,
      @NonNull ImageView ivBgCheckInShare, @NonNull ImageView ivClose, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPhone, @NonNull ImageView ivQrcode, @NonNull TextView tvCheckInDay,
      @NonNull TextView tvCheckInTitle, @NonNull TextView tvDay, @NonNull TextView tvMonth,
      @NonNull TextView tvOrganizationName, @NonNull TextView tvPhone,
      @NonNull TextView tvQrcodeExplanation, @NonNull TextView tvStudentName,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnShare = btnShare;
    this.flCheckInDayShare = flCheckInDayShare;
    this.ivBgCheckInShare = ivBgCheckInShare;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.ivPhone = ivPhone;
    this.ivQrcode = ivQrcode;
    this.tvCheckInDay = tvCheckInDay;
    this.tvCheckInTitle = tvCheckInTitle;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvOrganizationName = tvOrganizationName;
    this.tvPhone = tvPhone;
    this.tvQrcodeExplanation = tvQrcodeExplanation;
    this.tvStudentName = tvStudentName;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInDayShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInDayShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to derive layout params for the root. Attachment is
    // done separately by addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.check_in_day_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only once the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static CheckInDayShareBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the missing view can be named in the exception.
    int id;
    // Any lookup that returns null breaks here with id naming that view, so the order below
    // decides which one is reported when several are absent: if both iv_logo and tv_year are
    // missing, the error names iv_logo.
    missingId: {
      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.fl_check_in_day_share;
      FrameLayout flCheckInDayShare = ViewBindings.findChildViewById(rootView, id);
      if (flCheckInDayShare == null) {
        break missingId;
      }

      id = R.id.iv_bg_check_in_share;
      ImageView ivBgCheckInShare = ViewBindings.findChildViewById(rootView, id);
      if (ivBgCheckInShare == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_check_in_day;
      TextView tvCheckInDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInDay == null) {
        break missingId;
      }

      id = R.id.tv_check_in_title;
      TextView tvCheckInTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInTitle == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_organization_name;
      TextView tvOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_explanation;
      TextView tvQrcodeExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeExplanation == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast of rootView happens here, so a
      // root that is not a ConstraintLayout throws ClassCastException instead of the missing-view
      // error.
      return new CheckInDayShareBinding((ConstraintLayout) rootView, avatarView, btnShare,
          flCheckInDayShare, ivBgCheckInShare, ivClose, ivLogo, ivPhone, ivQrcode, tvCheckInDay,
          tvCheckInTitle, tvDay, tvMonth, tvOrganizationName, tvPhone, tvQrcodeExplanation,
          tvStudentName, tvYear);
    }
    // getResourceName returns the package:type/entry form of id, so a missing btn_share produces
    // "Missing required view with ID: " followed by a name ending in id/btn_share.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing outright means a constructed binding never holds a null view in any of its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
