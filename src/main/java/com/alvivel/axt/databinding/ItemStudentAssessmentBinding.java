/*
 * Holds the three child views of the item_student_assessment layout, an avatar ImageView and two
 * TextViews, beneath a CardView root. inflate turns the layout into views and hands the root to
 * bind. bind finds each child by id and either returns the filled holder or throws a
 * NullPointerException naming the first missing id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ItemStudentAssessmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;
  @NonNull
  public final ImageView ivStudentAvatar;
  @NonNull
  public final TextView tvStatus;
  @NonNull
  public final TextView tvStudentName;

  private ItemStudentAssessmentBinding(@NonNull CardView rootView,
      @NonNull ImageView ivStudentAvatar, @NonNull TextView tvStatus,
      @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.ivStudentAvatar = ivStudentAvatar;
    this.tvStatus = tvStatus;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached card with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the CardView root rather than parent. A given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.item_student_assessment, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentAssessmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_student_avatar;
      ImageView ivStudentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivStudentAvatar == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView. Children are checked first, so a
      // missing child is reported before a wrong root type.
      return new ItemStudentAssessmentBinding((CardView) rootView, ivStudentAvatar, tvStatus,
          tvStudentName);
    }
    // For example, a layout without tv_status ends here with id equal to R.id.tv_status, and
    // tv_student_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
