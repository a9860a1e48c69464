/*
 * Binds the student_lesson_statistics_header layout, whose root is itself a TextView. Unlike the
 * other bindings, bind does no child lookup: it casts the root and stores it twice, once as
 * rootView and once as studentStatisticItemHeader. Inflate and bind follow the same
 * attach-then-bind order as the other bindings.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivel.axt.R;

public final class StudentLessonStatisticsHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, exposed under the layout's view name.
   */
  @NonNull
  public final TextView studentStatisticItemHeader;

  private StudentLessonStatisticsHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView studentStatisticItemHeader) {
    this.rootView = rootView;
    this.studentStatisticItemHeader = studentStatisticItemHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentLessonStatisticsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentLessonStatisticsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the TextView itself rather than the parent; a true
    // attachToParent needs a non-null parent below.
    View root = inflater.inflate(R.layout.student_lesson_statistics_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentLessonStatisticsHeaderBinding bind(@NonNull View rootView) {
    // An explicit null check, needed because no lookup call runs before the cast to fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView throws ClassCastException here.
    TextView studentStatisticItemHeader = (TextView) rootView;

    return new StudentLessonStatisticsHeaderBinding((TextView) rootView,
        studentStatisticItemHeader);
  }
}
