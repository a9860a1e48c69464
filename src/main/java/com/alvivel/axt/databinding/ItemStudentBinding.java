/*
 * Binds the item_student layout, a RelativeLayout root with a CircleImageView avatar and three
 * TextViews, into one holder with final fields. Both inflate overloads create the view tree and
 * pass its root to bind. bind resolves children by id in a fixed order and throws a
 * NullPointerException naming the first missing one. Callers then set text and images through the
 * public fields without further lookups.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemStudentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  public final CircleImageView itemAvatar;
  @NonNull
  public final TextView itemName;
  @NonNull
  public final TextView tvCourseCount;
  @NonNull
  public final TextView tvStudyPlanCount;

  private ItemStudentBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView itemAvatar,
      @NonNull TextView itemName, @NonNull TextView tvCourseCount,
      @NonNull TextView tvStudyPlanCount) {
    this.rootView = rootView;
    this.itemAvatar = itemAvatar;
    this.itemName = itemName;
    this.tvCourseCount = tvCourseCount;
    this.tvStudyPlanCount = tvStudyPlanCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the inflated root, not parent, is returned; attachment is done
    // next if requested.
    View root = inflater.inflate(R.layout.item_student, parent, false);
    // Requires parent to be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for reporting: item_avatar is tried first, so when it and item_name are
      // both missing the message names item_avatar.
      id = R.id.item_avatar;
      CircleImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.tv_course_count;
      TextView tvCourseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCount == null) {
        break missingId;
      }

      id = R.id.tv_study_plan_count;
      TextView tvStudyPlanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyPlanCount == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four children are found.
      return new ItemStudentBinding((RelativeLayout) rootView, itemAvatar, itemName, tvCourseCount,
          tvStudyPlanCount);
    }
    // id still holds the failed lookup's id, and getResourceName converts it to its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
