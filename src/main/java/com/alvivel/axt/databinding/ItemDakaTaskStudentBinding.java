/*
 * Holds typed references to the views of the item_daka_task_student layout: an arrow, a circular
 * avatar from the circleimageview library, and two text views. inflate creates the view tree and
 * calls bind. bind takes the root as the item container and looks up four child ids in order. The
 * first id it cannot find ends binding with a NullPointerException naming it.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDakaTaskStudentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind passes the root cast to ConstraintLayout for both this field and
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clItemDakaTaskStudent;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final CircleImageView ivStudentAvatar;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvStudentTaskStatus;

  private ItemDakaTaskStudentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemDakaTaskStudent, @NonNull ImageView ivArrow,
      @NonNull CircleImageView ivStudentAvatar, @NonNull TextView tvStudentName,
      @NonNull TextView tvStudentTaskStatus) {
    this.rootView = rootView;
    this.clItemDakaTaskStudent = clItemDakaTaskStudent;
    this.ivArrow = ivArrow;
    this.ivStudentAvatar = ivStudentAvatar;
    this.tvStudentName = tvStudentName;
    this.tvStudentTaskStatus = tvStudentTaskStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDakaTaskStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDakaTaskStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_daka_task_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDakaTaskStudentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast happens first, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child lookup.
      ConstraintLayout cl_item_daka_task_student = (ConstraintLayout) rootView;

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_student_avatar;
      // The lookup result is assigned to CircleImageView, so a plain ImageView with this id would
      // fail here with ClassCastException instead of returning null.
      CircleImageView ivStudentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivStudentAvatar == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tv_student_task_status;
      TextView tvStudentTaskStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentTaskStatus == null) {
        break missingId;
      }

      return new ItemDakaTaskStudentBinding((ConstraintLayout) rootView, cl_item_daka_task_student,
          ivArrow, ivStudentAvatar, tvStudentName, tvStudentTaskStatus);
    }
    // After a break, id holds the id that failed; for example, a missing tv_student_name yields a
    // message naming that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
