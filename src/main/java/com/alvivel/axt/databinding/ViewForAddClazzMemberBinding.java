/*
 * Inflates the view_for_add_clazz_member layout and holds its LinearLayout root and four child
 * views, all of type ViewForSquareIconWithTwoText: addByClazz, addStudent, addTeacher and qrCode.
 * Both inflate overloads pass the inflated root to bind. bind looks the four up in that order and
 * builds the binding only after all are found. The first missing one stops bind with a
 * NullPointerException naming its id.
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
import com.alvivel.axt.view.ViewForSquareIconWithTwoText;

public final class ViewForAddClazzMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four children share one view type, so they differ only in the id each was found by.
   */
  @NonNull
  public final ViewForSquareIconWithTwoText addByClazz;

  @NonNull
  public final ViewForSquareIconWithTwoText addStudent;

  @NonNull
  public final ViewForSquareIconWithTwoText addTeacher;

  @NonNull
  public final ViewForSquareIconWithTwoText qrCode;

  private ViewForAddClazzMemberBinding(@NonNull LinearLayout rootView,
      @NonNull ViewForSquareIconWithTwoText addByClazz,
      @NonNull ViewForSquareIconWithTwoText addStudent,
      @NonNull ViewForSquareIconWithTwoText addTeacher,
      @NonNull ViewForSquareIconWithTwoText qrCode) {
    this.rootView = rootView;
    this.addByClazz = addByClazz;
    this.addStudent = addStudent;
    this.addTeacher = addTeacher;
    this.qrCode = qrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForAddClazzMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForAddClazzMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens through addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_for_add_clazz_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForAddClazzMemberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.add_by_clazz;
      // findChildViewById returns whatever type the variable asks for, so a view with this id that
      // is not a ViewForSquareIconWithTwoText fails here with ClassCastException instead of the
      // missing-view error.
      ViewForSquareIconWithTwoText addByClazz = ViewBindings.findChildViewById(rootView, id);
      if (addByClazz == null) {
        break missingId;
      }

      id = R.id.add_student;
      ViewForSquareIconWithTwoText addStudent = ViewBindings.findChildViewById(rootView, id);
      if (addStudent == null) {
        break missingId;
      }

      id = R.id.add_teacher;
      ViewForSquareIconWithTwoText addTeacher = ViewBindings.findChildViewById(rootView, id);
      if (addTeacher == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ViewForSquareIconWithTwoText qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ViewForAddClazzMemberBinding((LinearLayout) rootView, addByClazz, addStudent,
          addTeacher, qrCode);
    }
    // For example, if add_student were missing, id would still hold R.id.add_student and the
    // message would end with that id's full resource name; add_teacher and qr_code would never be
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
