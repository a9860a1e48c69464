/*
 * Binds the views of the activity_study_plan_publish layout to typed final fields, so callers
 * reach them without repeated lookups. A caller gets an instance from inflate, which inflates the
 * layout and hands its root to bind, or calls bind directly on a view tree it already has. bind
 * looks up each required id in field order and stops at the first one that is absent, throwing
 * with that id's resource name, so a returned binding never holds a null view. The root
 * RelativeLayout is stored twice, as rootView for getRoot and as rlStudyPlanPublish.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.customtask.view.CustomItemView;

public final class ActivityStudyPlanPublishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final CustomItemView civClazz;

  @NonNull
  public final CustomItemView civCorrectRate;

  @NonNull
  public final CustomItemView civPreview;

  @NonNull
  public final CustomItemView civSelectCourse;

  @NonNull
  public final CustomItemView civSelectMode;

  @NonNull
  public final CustomItemView civUnlockCondition;

  @NonNull
  public final LinearLayoutCompat llcBottom;

  @NonNull
  public final RelativeLayout rlStudyPlanPublish;

  @NonNull
  public final TextView tvModeDesc;

  @NonNull
  public final TextView tvRateDesc;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null.
   */
  private ActivityStudyPlanPublishBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPublish,
      @NonNull CustomItemView civClazz, @NonNull CustomItemView civCorrectRate,
      @NonNull CustomItemView civPreview, @NonNull CustomItemView civSelectCourse,
      @NonNull CustomItemView civSelectMode, @NonNull CustomItemView civUnlockCondition,
      @NonNull LinearLayoutCompat llcBottom, @NonNull RelativeLayout rlStudyPlanPublish,
      @NonNull TextView tvModeDesc, @NonNull TextView tvRateDesc, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
    this.civClazz = civClazz;
    this.civCorrectRate = civCorrectRate;
    this.civPreview = civPreview;
    this.civSelectCourse = civSelectCourse;
    this.civSelectMode = civSelectMode;
    this.civUnlockCondition = civUnlockCondition;
    this.llcBottom = llcBottom;
    this.rlStudyPlanPublish = rlStudyPlanPublish;
    this.tvModeDesc = tvModeDesc;
    this.tvRateDesc = tvRateDesc;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyPlanPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere; the caller must add it, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyPlanPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the XML root's layout params are resolved against it. Attaching
    // is left false because inflate then returns the layout's own root rather than the parent, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.activity_study_plan_publish, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyPlanPublishBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_publish;
      // findChildViewById returns null when no view under rootView has the id; each check below
      // turns that null into a break.
      Button btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.civ_clazz;
      CustomItemView civClazz = ViewBindings.findChildViewById(rootView, id);
      if (civClazz == null) {
        break missingId;
      }

      id = R.id.civ_correct_rate;
      CustomItemView civCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (civCorrectRate == null) {
        break missingId;
      }

      id = R.id.civ_preview;
      CustomItemView civPreview = ViewBindings.findChildViewById(rootView, id);
      if (civPreview == null) {
        break missingId;
      }

      id = R.id.civ_select_course;
      CustomItemView civSelectCourse = ViewBindings.findChildViewById(rootView, id);
      if (civSelectCourse == null) {
        break missingId;
      }

      id = R.id.civ_select_mode;
      CustomItemView civSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (civSelectMode == null) {
        break missingId;
      }

      id = R.id.civ_unlock_condition;
      CustomItemView civUnlockCondition = ViewBindings.findChildViewById(rootView, id);
      if (civUnlockCondition == null) {
        break missingId;
      }

      id = R.id.llc_bottom;
      LinearLayoutCompat llcBottom = ViewBindings.findChildViewById(rootView, id);
      if (llcBottom == null) {
        break missingId;
      }

      // The root itself fills this field, so it needs no lookup or null check. A root that is not
      // a RelativeLayout fails here with ClassCastException, not with the missing-view error.
      RelativeLayout rlStudyPlanPublish = (RelativeLayout) rootView;

      id = R.id.tv_mode_desc;
      TextView tvModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvModeDesc == null) {
        break missingId;
      }

      id = R.id.tv_rate_desc;
      TextView tvRateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRateDesc == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the same root is passed for both rootView
      // and rlStudyPlanPublish.
      return new ActivityStudyPlanPublishBinding((RelativeLayout) rootView, btnPublish, civClazz,
          civCorrectRate, civPreview, civSelectCourse, civSelectMode, civUnlockCondition,
          llcBottom, rlStudyPlanPublish, tvModeDesc, tvRateDesc, tvTips);
    }
    // Reached only through a break, so id holds the first absent id. getResourceName turns it into
    // a name such as package:id/civ_preview, so the message shows which view is missing instead of
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
