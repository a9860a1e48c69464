/*
 * Binds the views of the activity_study_plan_publish_success layout to typed final fields on a
 * ConstraintLayout root. inflate creates the view tree and passes its root to bind. bind checks
 * eleven ids in field order and either builds the binding or throws naming the first id it could
 * not find. The root is kept both as rootView, which getRoot returns, and as
 * clStudyPlanPublishSuccess.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityStudyPlanPublishSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView assignText;

  @NonNull
  public final TextView assignTitle;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ConstraintLayout clStudyPlanPublishSuccess;

  @NonNull
  public final TextView clazzTitle;

  @NonNull
  public final TextView practiceTitle;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView successText;

  @NonNull
  public final TextView successTextMeta;

  /**
   * Typed as plain View, so whatever class the layout uses for success_top_divider is accepted
   * without a cast failure.
   */
  @NonNull
  public final View successTopDivider;

  @NonNull
  public final TextView tvClazzName;

  @NonNull
  public final TextView tvPlanName;

  /**
   * Private, so instances exist only after bind has verified every view; all twelve arguments are
   * non-null here.
   */
  private ActivityStudyPlanPublishSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView assignText, @NonNull TextView assignTitle, @NonNull Button btnShare,
      @NonNull ConstraintLayout clStudyPlanPublishSuccess, @NonNull TextView clazzTitle,
      @NonNull TextView practiceTitle, @NonNull ImageView successIcon,
      @NonNull TextView successText, @NonNull TextView successTextMeta,
      @NonNull View successTopDivider, @NonNull TextView tvClazzName, @NonNull TextView tvPlanName) {
    this.rootView = rootView;
    this.assignText = assignText;
    this.assignTitle = assignTitle;
    this.btnShare = btnShare;
    this.clStudyPlanPublishSuccess = clStudyPlanPublishSuccess;
    this.clazzTitle = clazzTitle;
    this.practiceTitle = practiceTitle;
    this.successIcon = successIcon;
    this.successText = successText;
    this.successTextMeta = successTextMeta;
    this.successTopDivider = successTopDivider;
    this.tvClazzName = tvClazzName;
    this.tvPlanName = tvPlanName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyPlanPublishSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached tree; callers that want the root inside a container use the
    // three-argument form or add getRoot themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyPlanPublishSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent, while the
    // parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_study_plan_publish_success, parent, false);
    // A true value with a null parent throws NullPointerException from addView, so a parent is
    // required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyPlanPublishSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.assign_text;
      // Each lookup assigns id first, so at any break id names the view that just failed.
      TextView assignText = ViewBindings.findChildViewById(rootView, id);
      if (assignText == null) {
        break missingId;
      }

      id = R.id.assign_title;
      TextView assignTitle = ViewBindings.findChildViewById(rootView, id);
      if (assignTitle == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // Cast instead of looked up, because this field is the root itself; a root of another class
      // throws ClassCastException at this step, after the first three lookups have passed.
      ConstraintLayout clStudyPlanPublishSuccess = (ConstraintLayout) rootView;

      id = R.id.clazz_title;
      TextView clazzTitle = ViewBindings.findChildViewById(rootView, id);
      if (clazzTitle == null) {
        break missingId;
      }

      id = R.id.practice_title;
      TextView practiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (practiceTitle == null) {
        break missingId;
      }

      id = R.id.success_icon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.success_text;
      TextView successText = ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }

      id = R.id.success_text_meta;
      TextView successTextMeta = ViewBindings.findChildViewById(rootView, id);
      if (successTextMeta == null) {
        break missingId;
      }

      id = R.id.success_top_divider;
      View successTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (successTopDivider == null) {
        break missingId;
      }

      id = R.id.tv_clazz_name;
      TextView tvClazzName = ViewBindings.findChildViewById(rootView, id);
      if (tvClazzName == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      // Only reached when no lookup broke out of the block, so every argument is non-null.
      return new ActivityStudyPlanPublishSuccessBinding((ConstraintLayout) rootView, assignText,
          assignTitle, btnShare, clStudyPlanPublishSuccess, clazzTitle, practiceTitle, successIcon,
          successText, successTextMeta, successTopDivider, tvClazzName, tvPlanName);
    }
    // For example, if success_icon is absent, the block exits with id set to its value and the
    // exception message names success_icon rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
