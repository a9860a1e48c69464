/*
 * Binds the activity_teacher_create_student layout. inflate builds the view tree, then bind finds
 * the two ViewForInputText fields, the create button and the mobile_phone TextView by ID, and
 * stores them with the root in a new instance. A lookup that returns null stops bind with a
 * NullPointerException naming that ID, so callers never get a binding with an unset field. The
 * root must be a LinearLayout, since bind casts it to one.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.text.ViewForInputText;

public final class ActivityTeacherCreateStudentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewForInputText chineseName;

  @NonNull
  public final Button createStudentBtn;

  @NonNull
  public final ViewForInputText englishName;

  /**
   * Refers to the root view itself, so it and getRoot name the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llTeacherCreateStudent;

  @NonNull
  public final TextView mobilePhone;

  private ActivityTeacherCreateStudentBinding(@NonNull LinearLayout rootView,
      @NonNull ViewForInputText chineseName, @NonNull Button createStudentBtn,
      @NonNull ViewForInputText englishName, @NonNull LinearLayout llTeacherCreateStudent,
      @NonNull TextView mobilePhone) {
    this.rootView = rootView;
    this.chineseName = chineseName;
    this.createStudentBtn = createStudentBtn;
    this.englishName = englishName;
    this.llTeacherCreateStudent = llTeacherCreateStudent;
    this.mobilePhone = mobilePhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherCreateStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is left
    // detached; the caller must place getRoot into a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherCreateStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_teacher_create_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherCreateStudentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field-name order and stop at the first miss; id is reassigned before each one
    // so the throw below reports the view that failed, not an earlier one.
    missingId: {
      id = R.id.chinese_name;
      ViewForInputText chineseName = ViewBindings.findChildViewById(rootView, id);
      if (chineseName == null) {
        break missingId;
      }

      id = R.id.create_student_btn;
      Button createStudentBtn = ViewBindings.findChildViewById(rootView, id);
      if (createStudentBtn == null) {
        break missingId;
      }

      id = R.id.english_name;
      ViewForInputText englishName = ViewBindings.findChildViewById(rootView, id);
      if (englishName == null) {
        break missingId;
      }

      // Casts rather than looks up, because this field stands for the root; a root of another type
      // throws ClassCastException here before the remaining lookups run.
      LinearLayout llTeacherCreateStudent = (LinearLayout) rootView;

      id = R.id.mobile_phone;
      TextView mobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhone == null) {
        break missingId;
      }

      return new ActivityTeacherCreateStudentBinding((LinearLayout) rootView, chineseName,
          createStudentBtn, englishName, llTeacherCreateStudent, mobilePhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
