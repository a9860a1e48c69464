/*
 * Binds an inflated item_study_plan layout to typed references: two ConstraintLayout helpers,
 * completeInfoBarrier and completeStateGroup, and five image and text views, all under a
 * ConstraintLayout root. inflate builds the tree and calls bind, which resolves each child by id
 * in a fixed order and passes them to the private constructor. The helper objects are looked up
 * exactly like ordinary children, so the layout must give them these ids or binding fails. Any
 * missing id ends bind with an exception naming it, and no partial binding is returned.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ItemStudyPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up like any other child, so it can be read directly from the binding.
   */
  @NonNull
  public final Barrier completeInfoBarrier;

  @NonNull
  public final Group completeStateGroup;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCompleteCount;

  @NonNull
  public final TextView tvCompleteLabel;

  @NonNull
  public final TextView tvItemName;

  /**
   * Private, so only bind creates instances, after every argument has been found.
   */
  private ItemStudyPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier completeInfoBarrier, @NonNull Group completeStateGroup,
      @NonNull ImageView ivArrow, @NonNull ImageView ivIcon, @NonNull TextView tvCompleteCount,
      @NonNull TextView tvCompleteLabel, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.completeInfoBarrier = completeInfoBarrier;
    this.completeStateGroup = completeStateGroup;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvCompleteCount = tvCompleteCount;
    this.tvCompleteLabel = tvCompleteLabel;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent but never attached by the inflater, then added with
   * addView only when asked. attachToParent true with a null parent therefore fails at addView.
   */
  @NonNull
  public static ItemStudyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_study_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyPlanBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out of this block skips the return and lands on the throw. Because id is reassigned
    // before each lookup, the error names the first missing view in this order: if the barrier and
    // tv_item_name are both absent, it reports complete_info_barrier.
    missingId: {
      id = R.id.complete_info_barrier;
      Barrier completeInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (completeInfoBarrier == null) {
        break missingId;
      }

      id = R.id.complete_state_group;
      Group completeStateGroup = ViewBindings.findChildViewById(rootView, id);
      if (completeStateGroup == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_complete_count;
      TextView tvCompleteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteCount == null) {
        break missingId;
      }

      id = R.id.tv_complete_label;
      TextView tvCompleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteLabel == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a layout whose root is not a
      // ConstraintLayout fails with a cast error rather than the missing-view message.
      return new ItemStudyPlanBinding((ConstraintLayout) rootView, completeInfoBarrier,
          completeStateGroup, ivArrow, ivIcon, tvCompleteCount, tvCompleteLabel, tvItemName);
    }
    // getResourceName gives a string of the form package:id/entry, which is appended to the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
