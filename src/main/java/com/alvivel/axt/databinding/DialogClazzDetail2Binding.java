/*
 * Binds the dialog_clazz_detail2 layout, whose NestedScrollView root holds eight DialogEntryView
 * entries, three section-title TextViews and a Space. inflate creates the tree from the layout and
 * delegates to bind. bind resolves the twelve child ids in field order and assembles the holder,
 * which callers then use through its public final fields and getRoot. Any id that cannot be found
 * aborts bind with a NullPointerException carrying the resource name, so the layout and this class
 * must keep the same ids.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.DialogEntryView;

public final class DialogClazzDetail2Binding implements ViewBinding {
  /**
   * getRoot exposes this with the narrower NestedScrollView type, so callers can use scroll
   * methods without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each of the eight DialogEntryView fields comes from an id whose view must be of that type;
   * otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DialogEntryView dialogCustomWork;

  @NonNull
  public final DialogEntryView dialogDaka;

  @NonNull
  public final DialogEntryView dialogOcrTask;

  /**
   * The Space is bound alongside the entries, so its id must also exist in the layout for bind to
   * succeed.
   */
  @NonNull
  public final Space dialogSpace;

  @NonNull
  public final DialogEntryView dialogStageAssessment;

  @NonNull
  public final DialogEntryView dialogStudyPlan;

  @NonNull
  public final DialogEntryView dialogTvActivity;

  @NonNull
  public final DialogEntryView dialogTvGrade;

  @NonNull
  public final DialogEntryView dialogTvHomework;

  @NonNull
  public final TextView publishActivitySectionTitle;

  @NonNull
  public final TextView publishResultSectionTitle;

  @NonNull
  public final TextView publishTaskSectionTitle;

  /**
   * The constructor takes twelve children plus the root, and its argument order matches the lookup
   * order in bind. Adding a view therefore needs a field, a parameter, an assignment and a lookup.
   */
  private DialogClazzDetail2Binding(@NonNull NestedScrollView rootView,
      @NonNull DialogEntryView dialogCustomWork, @NonNull DialogEntryView dialogDaka,
      @NonNull DialogEntryView dialogOcrTask, @NonNull Space dialogSpace,
      @NonNull DialogEntryView dialogStageAssessment, @NonNull DialogEntryView dialogStudyPlan,
      @NonNull DialogEntryView dialogTvActivity, @NonNull DialogEntryView dialogTvGrade,
      @NonNull DialogEntryView dialogTvHomework, @NonNull TextView publishActivitySectionTitle,
      @NonNull TextView publishResultSectionTitle, @NonNull TextView publishTaskSectionTitle) {
    this.rootView = rootView;
    this.dialogCustomWork = dialogCustomWork;
    this.dialogDaka = dialogDaka;
    this.dialogOcrTask = dialogOcrTask;
    this.dialogSpace = dialogSpace;
    this.dialogStageAssessment = dialogStageAssessment;
    this.dialogStudyPlan = dialogStudyPlan;
    this.dialogTvActivity = dialogTvActivity;
    this.dialogTvGrade = dialogTvGrade;
    this.dialogTvHomework = dialogTvHomework;
    this.publishActivitySectionTitle = publishActivitySectionTitle;
    this.publishResultSectionTitle = publishResultSectionTitle;
    this.publishTaskSectionTitle = publishTaskSectionTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClazzDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClazzDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the NestedScrollView itself is returned for bind. addView follows by
    // hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_clazz_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClazzDetail2Binding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        missingId: {
      // Lookups follow field order. For example, with dialog_custom_work and dialog_daka present
      // but dialog_ocr_task absent, the third check breaks out and the error names
      // dialog_ocr_task.
      id = R.id.dialog_custom_work;
      DialogEntryView dialogCustomWork = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomWork == null) {
        break missingId;
      }

      id = R.id.dialog_daka;
      DialogEntryView dialogDaka = ViewBindings.findChildViewById(rootView, id);
      if (dialogDaka == null) {
        break missingId;
      }

      id = R.id.dialog_ocr_task;
      DialogEntryView dialogOcrTask = ViewBindings.findChildViewById(rootView, id);
      if (dialogOcrTask == null) {
        break missingId;
      }

      id = R.id.dialog_space;
      Space dialogSpace = ViewBindings.findChildViewById(rootView, id);
      if (dialogSpace == null) {
        break missingId;
      }

      id = R.id.dialog_stage_assessment;
      DialogEntryView dialogStageAssessment = ViewBindings.findChildViewById(rootView, id);
      if (dialogStageAssessment == null) {
        break missingId;
      }

      id = R.id.dialog_study_plan;
      DialogEntryView dialogStudyPlan = ViewBindings.findChildViewById(rootView, id);
      if (dialogStudyPlan == null) {
        break missingId;
      }

      id = R.id.dialog_tv_activity;
      DialogEntryView dialogTvActivity = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvActivity == null) {
        break missingId;
      }

      id = R.id.dialog_tv_grade;
      DialogEntryView dialogTvGrade = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvGrade == null) {
        break missingId;
      }

      id = R.id.dialog_tv_homework;
      DialogEntryView dialogTvHomework = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvHomework == null) {
        break missingId;
      }

      id = R.id.publish_activity_section_title;
      TextView publishActivitySectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (publishActivitySectionTitle == null) {
        break missingId;
      }

      id = R.id.publish_result_section_title;
      TextView publishResultSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (publishResultSectionTitle == null) {
        break missingId;
      }

      id = R.id.publish_task_section_title;
      TextView publishTaskSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (publishTaskSectionTitle == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups succeeded. The cast throws ClassCastException
      // if rootView is not a NestedScrollView.
      return new DialogClazzDetail2Binding((NestedScrollView) rootView, dialogCustomWork,
          dialogDaka, dialogOcrTask, dialogSpace, dialogStageAssessment, dialogStudyPlan,
          dialogTvActivity, dialogTvGrade, dialogTvHomework, publishActivitySectionTitle,
          publishResultSectionTitle, publishTaskSectionTitle);
    }
    // id still holds the value set before the failing lookup, which is why it is declared outside
    // the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
