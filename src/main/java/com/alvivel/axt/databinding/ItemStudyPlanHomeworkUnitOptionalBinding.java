/*
 * Binds an inflated item_study_plan_homework_unit_optional layout to a CheckBox, an ImageView and
 * two TextViews under a ConstraintLayout root. inflate builds the tree and passes its root to
 * bind, which finds each child by id and gives them to the private constructor. The fields are
 * final and set once, and bind throws on the first missing child rather than returning a partial
 * binding.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ItemStudyPlanHomeworkUnitOptionalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbUnitItem;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvItemUnitName;

  @NonNull
  public final TextView tvSelectedCount;

  private ItemStudyPlanHomeworkUnitOptionalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbUnitItem, @NonNull ImageView ivArrow, @NonNull TextView tvItemUnitName,
      @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.cbUnitItem = cbUnitItem;
    this.ivArrow = ivArrow;
    this.tvItemUnitName = tvItemUnitName;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyPlanHomeworkUnitOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent by hand only when attachToParent is true, so that case requires a
   * non-null parent. Otherwise parent only supplies layout params.
   */
  @NonNull
  public static ItemStudyPlanHomeworkUnitOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_study_plan_homework_unit_optional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyPlanHomeworkUnitOptionalBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out here, skipping the return and reaching the throw while id still
    // holds the missing view's id. With cb_unit_item and tv_selected_count both absent,
    // cb_unit_item is reported.
    missingId: {
      id = R.id.cb_unit_item;
      CheckBox cbUnitItem = ViewBindings.findChildViewById(rootView, id);
      if (cbUnitItem == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_item_unit_name;
      TextView tvItemUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUnitName == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      // All four children were found before this point. The cast requires the root to be a
      // ConstraintLayout.
      return new ItemStudyPlanHomeworkUnitOptionalBinding((ConstraintLayout) rootView, cbUnitItem,
          ivArrow, tvItemUnitName, tvSelectedCount);
    }
    // The numeric id becomes a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
