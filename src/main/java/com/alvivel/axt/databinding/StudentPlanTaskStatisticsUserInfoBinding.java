/*
 * Holds typed references to the avatar image and the name text of the
 * student_plan_task_statistics_user_info layout, whose root is a ConstraintLayout. Both inflate
 * overloads end in bind, which looks up each child by id and builds the object only once every
 * view is found.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class StudentPlanTaskStatisticsUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView studentAvatar;

  @NonNull
  public final TextView studentName;

  private StudentPlanTaskStatisticsUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView studentAvatar, @NonNull TextView studentName) {
    this.rootView = rootView;
    this.studentAvatar = studentAvatar;
    this.studentName = studentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentPlanTaskStatisticsUserInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentPlanTaskStatisticsUserInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's own root rather than parent, which
    // bind needs, while parent still supplies the layout params; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.student_plan_task_statistics_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentPlanTaskStatisticsUserInfoBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path; id holds the id
    // just tried, so the message names the first missing view, e.g. student_name when the avatar
    // is found but the name is not.
    missingId: {
      id = R.id.student_avatar;
      CircleImageView studentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (studentAvatar == null) {
        break missingId;
      }

      id = R.id.student_name;
      TextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      return new StudentPlanTaskStatisticsUserInfoBinding((ConstraintLayout) rootView, studentAvatar,
          studentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
