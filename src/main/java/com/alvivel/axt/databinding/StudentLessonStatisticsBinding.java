/*
 * Binds the student_lesson_statistics layout, a ConstraintLayout row with an ImageView, seven
 * Space views and seven TextViews. Both inflate overloads inflate the row, attach it only on
 * request, and hand it to bind. bind resolves all fifteen children in the order of their fields,
 * recording each id before searching. It breaks out at the first null, so the exception names the
 * earliest missing view, and a binding exists only when every child was found.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class StudentLessonStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attendState;

  /**
   * column1 through column7 are Space views; they hold no content and are bound like every other
   * id, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Space column1;

  @NonNull
  public final Space column2;

  @NonNull
  public final Space column3;

  @NonNull
  public final Space column4;

  @NonNull
  public final Space column5;

  @NonNull
  public final Space column6;

  @NonNull
  public final Space column7;

  @NonNull
  public final TextView homeworkState;

  /**
   * Named kejianState as in the layout id kejian_state.
   */
  @NonNull
  public final TextView kejianState;

  @NonNull
  public final TextView operationCheckDetail;

  @NonNull
  public final TextView previewState;

  @NonNull
  public final TextView reportState;

  @NonNull
  public final TextView studyDuration;

  /**
   * Bound as a TextView, so the layout element must be a TextView or subclass.
   */
  @NonNull
  public final TextView superviseStudentBtn;

  private StudentLessonStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attendState, @NonNull Space column1, @NonNull Space column2,
      @NonNull Space column3, @NonNull Space column4, @NonNull Space column5, @NonNull Space column6,
      @NonNull Space column7, @NonNull TextView homeworkState, @NonNull TextView kejianState,
      @NonNull TextView operationCheckDetail, @NonNull TextView previewState,
      @NonNull TextView reportState, @NonNull TextView studyDuration,
      @NonNull TextView superviseStudentBtn) {
    this.rootView = rootView;
    this.attendState = attendState;
    this.column1 = column1;
    this.column2 = column2;
    this.column3 = column3;
    this.column4 = column4;
    this.column5 = column5;
    this.column6 = column6;
    this.column7 = column7;
    this.homeworkState = homeworkState;
    this.kejianState = kejianState;
    this.operationCheckDetail = operationCheckDetail;
    this.previewState = previewState;
    this.reportState = reportState;
    this.studyDuration = studyDuration;
    this.superviseStudentBtn = superviseStudentBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentLessonStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentLessonStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attaching is requested, because inflate with true would
    // return the parent; the explicit addView below keeps root as the row itself.
    View root = inflater.inflate(R.layout.student_lesson_statistics, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentLessonStatisticsBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // The order of these fifteen lookups fixes which id is reported when several are absent,
      // e.g. with column3 and study_duration both missing, id stops at column3 and that name is
      // thrown.
      id = R.id.attend_state;
      ImageView attendState = ViewBindings.findChildViewById(rootView, id);
      if (attendState == null) {
        break missingId;
      }

      // Each Space lookup follows the same pattern: assign id, search, break on null.
      id = R.id.column1;
      Space column1 = ViewBindings.findChildViewById(rootView, id);
      if (column1 == null) {
        break missingId;
      }

      id = R.id.column2;
      Space column2 = ViewBindings.findChildViewById(rootView, id);
      if (column2 == null) {
        break missingId;
      }

      id = R.id.column3;
      Space column3 = ViewBindings.findChildViewById(rootView, id);
      if (column3 == null) {
        break missingId;
      }

      id = R.id.column4;
      Space column4 = ViewBindings.findChildViewById(rootView, id);
      if (column4 == null) {
        break missingId;
      }

      id = R.id.column5;
      Space column5 = ViewBindings.findChildViewById(rootView, id);
      if (column5 == null) {
        break missingId;
      }

      id = R.id.column6;
      Space column6 = ViewBindings.findChildViewById(rootView, id);
      if (column6 == null) {
        break missingId;
      }

      id = R.id.column7;
      Space column7 = ViewBindings.findChildViewById(rootView, id);
      if (column7 == null) {
        break missingId;
      }

      id = R.id.homework_state;
      TextView homeworkState = ViewBindings.findChildViewById(rootView, id);
      if (homeworkState == null) {
        break missingId;
      }

      id = R.id.kejian_state;
      TextView kejianState = ViewBindings.findChildViewById(rootView, id);
      if (kejianState == null) {
        break missingId;
      }

      id = R.id.operation_check_detail;
      TextView operationCheckDetail = ViewBindings.findChildViewById(rootView, id);
      if (operationCheckDetail == null) {
        break missingId;
      }

      id = R.id.preview_state;
      TextView previewState = ViewBindings.findChildViewById(rootView, id);
      if (previewState == null) {
        break missingId;
      }

      id = R.id.report_state;
      TextView reportState = ViewBindings.findChildViewById(rootView, id);
      if (reportState == null) {
        break missingId;
      }

      id = R.id.study_duration;
      TextView studyDuration = ViewBindings.findChildViewById(rootView, id);
      if (studyDuration == null) {
        break missingId;
      }

      // Last lookup; after it succeeds, all fifteen locals are non-null.
      id = R.id.supervise_student_btn;
      TextView superviseStudentBtn = ViewBindings.findChildViewById(rootView, id);
      if (superviseStudentBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast fails; the argument order must match the
      // constructor's parameter order, which takes the seven columns positionally.
      return new StudentLessonStatisticsBinding((ConstraintLayout) rootView, attendState, column1,
          column2, column3, column4, column5, column6, column7, homeworkState, kejianState,
          operationCheckDetail, previewState, reportState, studyDuration, superviseStudentBtn);
    }
    // getResourceName maps the id left from the failed lookup to its package:type/name string for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
