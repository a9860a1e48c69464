/*
 * Binds an inflated item_student_for_study_plan_unit layout to five typed child views plus its
 * ConstraintLayout root. inflate creates the tree and passes the root to bind, which finds each
 * child by id and hands them all to the private constructor. The fields are final and non-null,
 * and bind throws on the first missing child rather than returning a partial binding.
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

public final class ItemStudentForStudyPlanUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemArrow;

  @NonNull
  public final CircleImageView itemAvatar;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView itemState;

  @NonNull
  public final TextView itemText;

  private ItemStudentForStudyPlanUnitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemArrow, @NonNull CircleImageView itemAvatar, @NonNull TextView itemName,
      @NonNull ImageView itemState, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemArrow = itemArrow;
    this.itemAvatar = itemAvatar;
    this.itemName = itemName;
    this.itemState = itemState;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentForStudyPlanUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params unless attachToParent is true, in which case it must be
   * non-null because the root is added to it after inflation.
   */
  @NonNull
  public static ItemStudentForStudyPlanUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_student_for_study_plan_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentForStudyPlanUnitBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks to the throw below, and id still holds that view's id. With item_name
    // and item_text both missing, the checks stop at item_name.
    missingId: {
      id = R.id.item_arrow;
      ImageView itemArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemArrow == null) {
        break missingId;
      }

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

      id = R.id.item_state;
      ImageView itemState = ViewBindings.findChildViewById(rootView, id);
      if (itemState == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ItemStudentForStudyPlanUnitBinding((ConstraintLayout) rootView, itemArrow,
          itemAvatar, itemName, itemState, itemText);
    }
    // The message uses the resource name, such as one ending in id/item_arrow, rather than the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
