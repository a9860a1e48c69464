/*
 * Caches four child views of the item_student_attend layout under a RelativeLayout root: two
 * TextViews, a FrameLayout status container and a CircleImageView avatar. Inflating goes through
 * bind, which searches for each child by id in order and builds the holder only when all four are
 * found. Otherwise it throws with the resource name of the first gap. getRoot hands back the
 * RelativeLayout for an adapter or parent to add.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemStudentAttendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView reportStatus;

  @NonNull
  public final FrameLayout reportStatusContainer;

  @NonNull
  public final CircleImageView studentAvatar;

  private ItemStudentAttendBinding(@NonNull RelativeLayout rootView, @NonNull TextView nameView,
      @NonNull TextView reportStatus, @NonNull FrameLayout reportStatusContainer,
      @NonNull CircleImageView studentAvatar) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.reportStatus = reportStatus;
    this.reportStatusContainer = reportStatusContainer;
    this.studentAvatar = studentAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentAttendBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the row is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentAttendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the RelativeLayout root itself, which bind expects.
    View root = inflater.inflate(R.layout.item_student_attend, parent, false);
    // Attaching here requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentAttendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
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
      // The layout element must be a CircleImageView or subclass. A view of another type with this
      // id passes the null check but fails on assignment with ClassCastException.
      CircleImageView studentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (studentAvatar == null) {
        break missingId;
      }

      return new ItemStudentAttendBinding((RelativeLayout) rootView, nameView, reportStatus,
          reportStatusContainer, studentAvatar);
    }
    // For example, if student_avatar is absent but the three earlier views exist, id is
    // R.id.student_avatar here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
