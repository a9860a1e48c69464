/*
 * Binds the teacher_clazz_status_list_section layout, whose root view is itself the only TextView.
 * Because of that, bind does no ID lookups: the root and sectionTitle fields point to the same
 * object.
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

public final class TeacherClazzStatusListSectionBinding implements ViewBinding {

  @NonNull private final TextView rootView;

  @NonNull public final TextView sectionTitle;

  /**
   * Both arguments are the same TextView when called from bind.
   */
  private TeacherClazzStatusListSectionBinding(@NonNull TextView rootView,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherClazzStatusListSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherClazzStatusListSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to the parent only on request; a null parent with
    // attaching requested throws at addView.
    View root = inflater.inflate(R.layout.teacher_clazz_status_list_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherClazzStatusListSectionBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and is not enforced at run time, so a null root is rejected
    // explicitly here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root itself, so this cast fails with ClassCastException if the layout's
    // root is not a TextView.
    TextView sectionTitle = (TextView) rootView;

    return new TeacherClazzStatusListSectionBinding((TextView) rootView, sectionTitle);
  }
}
