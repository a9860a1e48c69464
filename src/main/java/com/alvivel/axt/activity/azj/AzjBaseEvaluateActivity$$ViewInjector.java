/*
 * Binds the ten views of the evaluation screen onto the target's fields after the parent injector
 * has bound its own. Every lookup is required: a missing id stops injection at that point with an
 * IllegalStateException naming the field, and later fields stay unset. reset undoes the work in
 * the same order, parent first, then each field back to null.
 */
package com.alvivel.axt.activity.azj;

import android.view.View;

import butterknife.ButterKnife;

public class AzjBaseEvaluateActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.azj.AzjBaseEvaluateActivity target, Object source) {
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // Each id is checked for null before the cast, so a layout lacking the view fails here with a
    // clear message instead of a NullPointerException on first use.
    view = finder.findById(source, 2131231097);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231097' for field 'courseTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.courseTitle = (android.widget.TextView) view;
    view = finder.findById(source, 2131231096);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231096' for field 'courseTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.courseTime = (android.widget.TextView) view;
    view = finder.findById(source, 2131231250);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231250' for field 'foreignTeacherAvatar' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast fixes the concrete view class the layout must provide. A different widget under
    // this id would throw ClassCastException here rather than later.
    target.foreignTeacherAvatar = (de.hdodenhof.circleimageview.CircleImageView) view;
    view = finder.findById(source, 2131231251);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231251' for field 'foreignTeacherName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.foreignTeacherName = (android.widget.TextView) view;
    view = finder.findById(source, 2131231086);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231086' for field 'courseGradeRatingBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.courseGradeRatingBar = (android.widget.RatingBar) view;
    view = finder.findById(source, 2131231180);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231180' for field 'evaluateTip' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.evaluateTip = (android.widget.TextView) view;
    view = finder.findById(source, 2131231183);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231183' for field 'evaluationTag' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The tag list must be a TagFlowLayout, because the evaluate activity fills it through an
    // adapter and reads its selected positions.
    target.evaluationTag = (com.zhy.view.flowlayout.TagFlowLayout) view;
    view = finder.findById(source, 2131231181);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231181' for field 'evaluationLabelLn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.evaluationLabelLn = (android.widget.LinearLayout) view;
    view = finder.findById(source, 2131231184);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231184' for field 'evaluations' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.evaluations = (android.widget.EditText) view;
    // The submit button id is the same one the class-evaluate injector attaches its click listener
    // to.
    view = finder.findById(source, 2131231943);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231943' for field 'submitEvaluation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submitEvaluation = (android.widget.TextView) view;
  }

  /**
   * The parent reset runs first, then each field is nulled, so the whole chain drops its
   * references to the layout's views.
   */
  public static void reset(com.alvivel.axt.activity.azj.AzjBaseEvaluateActivity target) {
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.reset(target);
    target.courseTitle = null;
    target.courseTime = null;
    target.foreignTeacherAvatar = null;
    target.foreignTeacherName = null;
    target.courseGradeRatingBar = null;
    target.evaluateTip = null;
    target.evaluationTag = null;
    target.evaluationLabelLn = null;
    target.evaluations = null;
    target.submitEvaluation = null;
  }
}
