/*
 * Binds the activity_clazz_member_action layout, whose root is a FrameLayout, to fields for its
 * add_student and add_teacher children. inflate builds the tree and calls bind, which looks up
 * both children in that order. bind throws a NullPointerException naming the first ID not found,
 * so a finished binding never holds null.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityClazzMemberActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addStudent;

  @NonNull
  public final LinearLayout addTeacher;

  private ActivityClazzMemberActionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addStudent, @NonNull LinearLayout addTeacher) {
    this.rootView = rootView;
    this.addStudent = addStudent;
    this.addTeacher = addTeacher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClazzMemberActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClazzMemberActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attaching is requested, addView below does it,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_clazz_member_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClazzMemberActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_student;
      LinearLayout addStudent = ViewBindings.findChildViewById(rootView, id);
      if (addStudent == null) {
        break missingId;
      }

      id = R.id.add_teacher;
      LinearLayout addTeacher = ViewBindings.findChildViewById(rootView, id);
      if (addTeacher == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ActivityClazzMemberActionBinding((FrameLayout) rootView, addStudent, addTeacher);
    }
    // On a miss, id holds the ID of the lookup that failed, e.g. add_teacher's ID if add_student
    // was found but add_teacher was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
