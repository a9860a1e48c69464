/*
 * Binds each view field of CourseDetailActivity to the view with the matching resource id, and
 * clears those fields again. inject asks the given finder to look up each id in source. It stops
 * with an IllegalStateException at the first id that returns null; otherwise it casts the view to
 * the field's declared type and assigns it. reset sets the same sixteen fields back to null. The
 * activity calls ButterKnife.inject right after setContentView, so the layout is already inflated
 * when these lookups run.
 */
package com.alvivel.axt.activity.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Static-only helper with no state of its own; every result is written into the target passed in.
 */
public class CourseDetailActivity$$ViewInjector {
  /**
   * source is the object the finder searches, here the activity itself. If a required view is
   * missing, the bind aborts: fields assigned before it keep their views and later ones are left
   * untouched.
   */
  public static void inject(ButterKnife.Finder finder, final CourseDetailActivity target, Object source) {
    // One reused local holds each lookup result before the null check and the cast.
    View view;
    view = finder.findById(source, R.id.course_summary_container);
    if (view == null) {
      // Fails at bind time rather than leaving a null field that would only surface later in
      // fillView or the click handlers.
      throw new IllegalStateException("Required view with id '2131231093' for field 'summaryContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast matches the field type, so a layout that uses a different widget class under this
    // id throws ClassCastException here instead of failing the null check.
    target.summaryContainer = (LinearLayout) view;
    view = finder.findById(source, R.id.course_summary_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231094' for field 'summaryLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Plain View fields take the result without a cast, so any widget type is accepted for these
    // ids.
    target.summaryLayout = view;
    view = finder.findById(source, R.id.attend_student_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230809' for field 'attendContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The student lists are FlexboxLayout fields, so the layout must declare a FlexboxLayout under
    // this id and under the absence id below.
    target.attendContainer = (FlexboxLayout) view;
    view = finder.findById(source, R.id.absence_student_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230732' for field 'absenceContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.absenceContainer = (FlexboxLayout) view;
    view = finder.findById(source, R.id.lesson_cover);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231414' for field 'lessonCover' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lessonCover = (ImageView) view;
    view = finder.findById(source, R.id.unit_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232183' for field 'unitName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.unitName = (TextView) view;
    view = finder.findById(source, R.id.lesson_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231417' for field 'lessonName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lessonName = (TextView) view;
    view = finder.findById(source, R.id.lesson_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231418' for field 'lessonTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lessonTime = (TextView) view;
    view = finder.findById(source, R.id.tv_report_attended);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232043' for field 'attendedView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.attendedView = (TextView) view;
    view = finder.findById(source, R.id.tv_report_absence);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232042' for field 'absenceView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.absenceView = (TextView) view;
    view = finder.findById(source, R.id.attend_info_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230806' for field 'attendInfoView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.attendInfoView = (TextView) view;
    view = finder.findById(source, R.id.notify_all_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231567' for field 'notifyAllView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.notifyAllView = view;
    view = finder.findById(source, R.id.back_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230823' for field 'backView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.backView = view;
    view = finder.findById(source, R.id.arrow_right_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230801' for field 'arrowView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.arrowView = view;
    view = finder.findById(source, R.id.divider_review);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231145' for field 'dividerView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dividerView = view;
    view = finder.findById(source, R.id.generating_hint_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231267' for field 'generatingView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // This is the last required view; once it passes, all sixteen fields are non-null.
    target.generatingView = view;
  }

  /**
   * Reverses inject by nulling every field, so the target stops referring to the views. It only
   * writes nulls, so it also works on a target that was never bound.
   */
  public static void reset(CourseDetailActivity target) {
    target.summaryContainer = null;
    target.summaryLayout = null;
    target.attendContainer = null;
    target.absenceContainer = null;
    target.lessonCover = null;
    target.unitName = null;
    target.lessonName = null;
    target.lessonTime = null;
    target.attendedView = null;
    target.absenceView = null;
    target.attendInfoView = null;
    target.notifyAllView = null;
    target.backView = null;
    target.arrowView = null;
    target.dividerView = null;
    target.generatingView = null;
  }
}
