/*
 * Gives typed access to the views of the activity_clazz_work_choose_student layout. inflate builds
 * the tree and passes its root to bind. bind finds each required child by id, fails with the id of
 * the first missing one, and hands the views to the private constructor. The root LinearLayout
 * doubles as one of the named fields.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityClazzWorkChooseStudentBinding implements ViewBinding {
  /**
   * Same object as chooseStudentLayout; both come from casting the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chooseStudentArrow;

  @NonNull
  public final LinearLayout chooseStudentLayout;

  @NonNull
  public final TextView choosedStudentName;

  @NonNull
  public final LinearLayout studentContainerBottomLayout;

  @NonNull
  public final LinearLayout studentContainerLayout;

  @NonNull
  public final HorizontalScrollView studentContainerParentLayout;

  /**
   * Reached only from bind, after every looked-up view has been checked for null.
   */
  private ActivityClazzWorkChooseStudentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chooseStudentArrow, @NonNull LinearLayout chooseStudentLayout,
      @NonNull TextView choosedStudentName, @NonNull LinearLayout studentContainerBottomLayout,
      @NonNull LinearLayout studentContainerLayout,
      @NonNull HorizontalScrollView studentContainerParentLayout) {
    this.rootView = rootView;
    this.chooseStudentArrow = chooseStudentArrow;
    this.chooseStudentLayout = chooseStudentLayout;
    this.choosedStudentName = choosedStudentName;
    this.studentContainerBottomLayout = studentContainerBottomLayout;
    this.studentContainerLayout = studentContainerLayout;
    this.studentContainerParentLayout = studentContainerParentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClazzWorkChooseStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes get no params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClazzWorkChooseStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind must receive; the
    // parent only supplies layout params here. Attaching is done by hand instead. With
    // attachToParent true and a null parent, that call throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_clazz_work_choose_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClazzWorkChooseStudentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.choose_student_arrow;
      ImageView chooseStudentArrow = ViewBindings.findChildViewById(rootView, id);
      if (chooseStudentArrow == null) {
        break missingId;
      }

      // The root is taken by cast, because findChildViewById looks only at descendants. A root of
      // another type throws ClassCastException here, but only once choose_student_arrow has been
      // found.
      LinearLayout chooseStudentLayout = (LinearLayout) rootView;

      id = R.id.choosed_student_name;
      TextView choosedStudentName = ViewBindings.findChildViewById(rootView, id);
      if (choosedStudentName == null) {
        break missingId;
      }

      id = R.id.student_container_bottom_layout;
      LinearLayout studentContainerBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentContainerBottomLayout == null) {
        break missingId;
      }

      id = R.id.student_container_layout;
      LinearLayout studentContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentContainerLayout == null) {
        break missingId;
      }

      id = R.id.student_container_parent_layout;
      HorizontalScrollView studentContainerParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentContainerParentLayout == null) {
        break missingId;
      }

      return new ActivityClazzWorkChooseStudentBinding((LinearLayout) rootView, chooseStudentArrow,
          chooseStudentLayout, choosedStudentName, studentContainerBottomLayout,
          studentContainerLayout, studentContainerParentLayout);
    }
    // If, for example, choosed_student_name and student_container_layout are both absent, id still
    // holds the first one, and only it is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
