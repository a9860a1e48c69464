/*
 * Wraps the report_item layout: a LinearLayout root holding three TextViews, a FrameLayout and a
 * CircleImageView. inflate builds the tree and hands its root to bind, which resolves all five
 * children in a fixed order and throws on the first one missing, so a binding exists only with
 * every field set.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ReportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView reportStatus;

  @NonNull
  public final FrameLayout reportStatusContainer;

  /**
   * The lookup below casts to CircleImageView, so a plain ImageView under student_avatar would
   * throw ClassCastException.
   */
  @NonNull
  public final CircleImageView studentAvatar;

  @NonNull
  public final TextView tvCourseStatus;

  private ReportItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameView,
      @NonNull TextView reportStatus, @NonNull FrameLayout reportStatusContainer,
      @NonNull CircleImageView studentAvatar, @NonNull TextView tvCourseStatus) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.reportStatus = reportStatus;
    this.reportStatusContainer = reportStatusContainer;
    this.studentAvatar = studentAvatar;
    this.tvCourseStatus = tvCourseStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is this layout's own root; the parent, if any, only supplies
    // layout params until the addView below.
    View root = inflater.inflate(R.layout.report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run name_view, report_status, report_status_container, student_avatar,
    // tv_course_status; if only student_avatar is missing, the first three succeed, the error
    // names student_avatar, and tv_course_status is never checked.
    missingId: {
      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.report_status;
      TextView reportStatus = ViewBindings.findChildViewById(rootView, id);
      if (reportStatus == null) {
        break missingId;
      }

      id = R.id.report_status_container;
      FrameLayout reportStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportStatusContainer == null) {
        break missingId;
      }

      id = R.id.student_avatar;
      CircleImageView studentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (studentAvatar == null) {
        break missingId;
      }

      id = R.id.tv_course_status;
      TextView tvCourseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseStatus == null) {
        break missingId;
      }

      // The root cast happens last, after every child has been found.
      return new ReportItemBinding((LinearLayout) rootView, nameView, reportStatus,
          reportStatusContainer, studentAvatar, tvCourseStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
