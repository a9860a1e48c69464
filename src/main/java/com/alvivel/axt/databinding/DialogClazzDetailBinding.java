/*
 * Binds the views of the dialog_clazz_detail layout to typed fields so callers can reach them
 * without their own findViewById calls. Unlike the other dialog bindings here, inflate has no
 * detached form: it inflates the layout straight into a required parent and then binds that
 * parent. As a result getRoot hands back the caller's own container rather than a newly inflated
 * view. bind looks up all 21 views in a fixed order under the given root and builds the binding
 * only when every one is found; otherwise it throws, naming the first id it could not find.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

/**
 * Instances are immutable holders: every field is final and is set once from the views that bind
 * has already checked.
 */
public final class DialogClazzDetailBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; through inflate this is the parent container itself, not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Every public view field is non-null once an instance exists, because bind throws before
   * construction if any lookup returns null.
   */
  @NonNull
  public final FrameLayout dialogCustomWork;

  @NonNull
  public final TextView dialogCustomWorkInner;

  @NonNull
  public final FrameLayout dialogDaka;

  @NonNull
  public final FrameLayout dialogOcrTask;

  @NonNull
  public final TextView dialogOcrTaskInner;

  @NonNull
  public final Space dialogSpace;

  @NonNull
  public final FrameLayout dialogStudyPlan;

  @NonNull
  public final TextView dialogStudyPlanInner;

  @NonNull
  public final FrameLayout dialogTvActivity;

  @NonNull
  public final TextView dialogTvActivityInner;

  @NonNull
  public final TextView dialogTvDakaInner;

  @NonNull
  public final FrameLayout dialogTvGrade;

  @NonNull
  public final TextView dialogTvGradeInner;

  @NonNull
  public final FrameLayout dialogTvHomework;

  @NonNull
  public final TextView dialogTvHomeworkInner;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView publishActivitySectionTitle;

  @NonNull
  public final TextView publishResultSectionTitle;

  @NonNull
  public final TextView publishTaskSectionTitle;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ScrollView svClazzTaskList;

  /**
   * Private, so bind is the only way to obtain an instance and the non-null guarantee on the
   * fields cannot be bypassed.
   */
  private DialogClazzDetailBinding(@NonNull View rootView, @NonNull FrameLayout dialogCustomWork,
      @NonNull TextView dialogCustomWorkInner, @NonNull FrameLayout dialogDaka,
      @NonNull FrameLayout dialogOcrTask, @NonNull TextView dialogOcrTaskInner,
      @NonNull Space dialogSpace, @NonNull FrameLayout dialogStudyPlan,
      @NonNull TextView dialogStudyPlanInner, @NonNull FrameLayout dialogTvActivity,
      @NonNull TextView dialogTvActivityInner, @NonNull TextView dialogTvDakaInner,
      @NonNull FrameLayout dialogTvGrade, @NonNull TextView dialogTvGradeInner,
      @NonNull FrameLayout dialogTvHomework, @NonNull TextView dialogTvHomeworkInner,
      @NonNull Guideline endGuideline, @NonNull TextView publishActivitySectionTitle,
      @NonNull TextView publishResultSectionTitle, @NonNull TextView publishTaskSectionTitle,
      @NonNull Guideline startGuideline, @NonNull ScrollView svClazzTaskList) {
    this.rootView = rootView;
    this.dialogCustomWork = dialogCustomWork;
    this.dialogCustomWorkInner = dialogCustomWorkInner;
    this.dialogDaka = dialogDaka;
    this.dialogOcrTask = dialogOcrTask;
    this.dialogOcrTaskInner = dialogOcrTaskInner;
    this.dialogSpace = dialogSpace;
    this.dialogStudyPlan = dialogStudyPlan;
    this.dialogStudyPlanInner = dialogStudyPlanInner;
    this.dialogTvActivity = dialogTvActivity;
    this.dialogTvActivityInner = dialogTvActivityInner;
    this.dialogTvDakaInner = dialogTvDakaInner;
    this.dialogTvGrade = dialogTvGrade;
    this.dialogTvGradeInner = dialogTvGradeInner;
    this.dialogTvHomework = dialogTvHomework;
    this.dialogTvHomeworkInner = dialogTvHomeworkInner;
    this.endGuideline = endGuideline;
    this.publishActivitySectionTitle = publishActivitySectionTitle;
    this.publishResultSectionTitle = publishResultSectionTitle;
    this.publishTaskSectionTitle = publishTaskSectionTitle;
    this.startGuideline = startGuideline;
    this.svClazzTaskList = svClazzTaskList;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Through inflate this is the parent passed in, so removing it from the hierarchy removes the
    // caller's container, not just this dialog's content.
    return rootView;
  }

  /**
   * Inflates into the parent at once and returns a binding rooted at that parent; there is no
   * overload that leaves the views unattached.
   */
  @NonNull
  public static DialogClazzDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this explicit check fails fast with
    // a clear message instead of inflating with no root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent,
    // which is why the next step binds parent rather than a returned child.
    inflater.inflate(R.layout.dialog_clazz_detail, parent);
    // The lookups then run under parent, so a same-id view that parent already held elsewhere
    // could be matched instead of the one just inflated.
    return bind(parent);
  }

  /**
   * Works on any view whose subtree holds all 21 ids; the root is kept as a plain View, so no cast
   * can fail here.
   */
  @NonNull
  public static DialogClazzDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Leaving this block early is the single failure path: every null lookup breaks out to the
    // exception below, and success returns from inside it.
    missingId: {
      // The id is stored before each lookup so that, after a break, it still holds the id that
      // failed. For example, if the first two views are found but dialog_daka is not, id equals
      // R.id.dialog_daka when the exception is built.
      id = R.id.dialog_custom_work;
      // ViewBindings.findChildViewById searches below rootView rather than matching rootView
      // itself, and returns null when no descendant has the id.
      FrameLayout dialogCustomWork = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomWork == null) {
        break missingId;
      }

      id = R.id.dialog_custom_work_inner;
      TextView dialogCustomWorkInner = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomWorkInner == null) {
        break missingId;
      }

      id = R.id.dialog_daka;
      FrameLayout dialogDaka = ViewBindings.findChildViewById(rootView, id);
      if (dialogDaka == null) {
        break missingId;
      }

      id = R.id.dialog_ocr_task;
      FrameLayout dialogOcrTask = ViewBindings.findChildViewById(rootView, id);
      if (dialogOcrTask == null) {
        break missingId;
      }

      id = R.id.dialog_ocr_task_inner;
      TextView dialogOcrTaskInner = ViewBindings.findChildViewById(rootView, id);
      if (dialogOcrTaskInner == null) {
        break missingId;
      }

      id = R.id.dialog_space;
      Space dialogSpace = ViewBindings.findChildViewById(rootView, id);
      if (dialogSpace == null) {
        break missingId;
      }

      id = R.id.dialog_study_plan;
      FrameLayout dialogStudyPlan = ViewBindings.findChildViewById(rootView, id);
      if (dialogStudyPlan == null) {
        break missingId;
      }

      id = R.id.dialog_study_plan_inner;
      TextView dialogStudyPlanInner = ViewBindings.findChildViewById(rootView, id);
      if (dialogStudyPlanInner == null) {
        break missingId;
      }

      id = R.id.dialog_tv_activity;
      FrameLayout dialogTvActivity = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvActivity == null) {
        break missingId;
      }

      id = R.id.dialog_tv_activity_inner;
      TextView dialogTvActivityInner = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvActivityInner == null) {
        break missingId;
      }

      id = R.id.dialog_tv_daka_inner;
      TextView dialogTvDakaInner = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvDakaInner == null) {
        break missingId;
      }

      id = R.id.dialog_tv_grade;
      FrameLayout dialogTvGrade = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvGrade == null) {
        break missingId;
      }

      id = R.id.dialog_tv_grade_inner;
      TextView dialogTvGradeInner = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvGradeInner == null) {
        break missingId;
      }

      id = R.id.dialog_tv_homework;
      FrameLayout dialogTvHomework = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvHomework == null) {
        break missingId;
      }

      id = R.id.dialog_tv_homework_inner;
      TextView dialogTvHomeworkInner = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvHomeworkInner == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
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

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.sv_clazz_task_list;
      ScrollView svClazzTaskList = ViewBindings.findChildViewById(rootView, id);
      if (svClazzTaskList == null) {
        break missingId;
      }

      // Reached only after all 21 lookups have succeeded; the order of the arguments must match
      // the constructor's parameter order, since several neighbouring parameters share a type and
      // a swap would still compile.
      return new DialogClazzDetailBinding((View) rootView, dialogCustomWork, dialogCustomWorkInner,
          dialogDaka, dialogOcrTask, dialogOcrTaskInner, dialogSpace, dialogStudyPlan,
          dialogStudyPlanInner, dialogTvActivity, dialogTvActivityInner, dialogTvDakaInner,
          dialogTvGrade, dialogTvGradeInner, dialogTvHomework, dialogTvHomeworkInner, endGuideline,
          publishActivitySectionTitle, publishResultSectionTitle, publishTaskSectionTitle,
          startGuideline, svClazzTaskList);
    }
    // Turns the numeric id left from the failed lookup into its resource name so the message
    // identifies the absent view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is reported, because the lookups stop at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
