/*
 * Wraps the student_homework_list_fragment layout: a LinearLayout root with a single
 * StudentHomeworkFinishStatusList child under id list. Both inflate overloads funnel the new root
 * into bind. bind makes one lookup and either returns the binding or throws a NullPointerException
 * naming the missing id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.homeworkstudentlist.StudentHomeworkFinishStatusList;

public final class StudentHomeworkListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StudentHomeworkFinishStatusList list;

  private StudentHomeworkListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull StudentHomeworkFinishStatusList list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentHomeworkListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentHomeworkListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call so inflate hands back the fragment's root; attaching, if
    // requested, is done by the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.student_homework_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentHomeworkListFragmentBinding bind(@NonNull View rootView) {
    // The child must be a StudentHomeworkFinishStatusList under id list somewhere beneath
    // rootView.
    StudentHomeworkFinishStatusList list = ViewBindings.findChildViewById(rootView, R.id.list);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName( R.id.list)));
    }
    // A root of any type other than LinearLayout fails this cast.
    return new StudentHomeworkListFragmentBinding((LinearLayout) rootView, list);
  }
}
