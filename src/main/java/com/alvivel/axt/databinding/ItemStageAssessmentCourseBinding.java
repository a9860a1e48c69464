/*
 * Caches seven typed child views of the item_stage_assessment_course layout under a LinearLayout
 * root. They include an arrow ImageView, a nested LinearLayout and several TextViews. The two
 * inflate methods create the view tree and pass its root to bind. bind looks up each child by id
 * in the listed order and either returns a holder with all of them or throws naming the first
 * missing one. The fields are final and public, so callers read them directly after one bind.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.CornerImageView;

public final class ItemStageAssessmentCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView arrow;
  @NonNull
  public final LinearLayout childItemList;
  @NonNull
  public final CornerImageView ivCourseCover;
  @NonNull
  public final TextView namePassportId;
  @NonNull
  public final TextView published;
  @NonNull
  public final TextView tvStageInfo;
  @NonNull
  public final TextView tvTestStatus;

  private ItemStageAssessmentCourseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull LinearLayout childItemList,
      @NonNull CornerImageView ivCourseCover, @NonNull TextView namePassportId,
      @NonNull TextView published, @NonNull TextView tvStageInfo,
      @NonNull TextView tvTestStatus) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.childItemList = childItemList;
    this.ivCourseCover = ivCourseCover;
    this.namePassportId = namePassportId;
    this.published = published;
    this.tvStageInfo = tvStageInfo;
    this.tvTestStatus = tvTestStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStageAssessmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and no parent layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStageAssessmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stage_assessment_course, parent, false);
    // The caller chooses attachment here, rather than LayoutInflater, so the returned binding
    // always wraps the inflated root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated copy of this layout, so a recycled row view can be rebound
   * without inflating again.
   */
  @NonNull
  public static ItemStageAssessmentCourseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow a fixed order: arrow, child_item_list, iv_course_cover, name_passport_id,
      // published, tv_stage_info, tv_test_status. If several are absent, only the earliest in this
      // order is reported.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.child_item_list;
      LinearLayout childItemList = ViewBindings.findChildViewById(rootView, id);
      if (childItemList == null) {
        break missingId;
      }

      id = R.id.iv_course_cover;
      CornerImageView ivCourseCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseCover == null) {
        break missingId;
      }

      id = R.id.name_passport_id;
      TextView namePassportId = ViewBindings.findChildViewById(rootView, id);
      if (namePassportId == null) {
        break missingId;
      }

      id = R.id.published;
      TextView published = ViewBindings.findChildViewById(rootView, id);
      if (published == null) {
        break missingId;
      }

      id = R.id.tv_stage_info;
      TextView tvStageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStageInfo == null) {
        break missingId;
      }

      id = R.id.tv_test_status;
      TextView tvTestStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTestStatus == null) {
        break missingId;
      }

      // The cast to LinearLayout matches the field type. A root of another type throws
      // ClassCastException after all seven lookups pass.
      return new ItemStageAssessmentCourseBinding((LinearLayout) rootView, arrow, childItemList,
          ivCourseCover, namePassportId, published, tvStageInfo, tvTestStatus);
    }
    // Example: a layout lacking tv_stage_info leaves id at R.id.tv_stage_info, and getResourceName
    // yields its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
