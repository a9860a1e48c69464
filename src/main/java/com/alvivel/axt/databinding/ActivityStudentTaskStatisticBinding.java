/*
 * Inflates the activity_student_task_statistic layout, or wraps a root already built from it, and
 * binds its ConstraintLayout root, three recycler views (form, left title, top title), a
 * table-header text view and a vertical divider. Both inflate overloads call bind. bind casts the
 * root first, then resolves five ids in sequence and either builds the instance through the
 * private constructor or throws NullPointerException naming the first id it could not find. The
 * public clStudentTaskStatisticActivity and the private rootView hold the same object.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;

public final class ActivityStudentTaskStatisticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of the root: bind assigns the cast root here without a lookup.
   */
  @NonNull
  public final ConstraintLayout clStudentTaskStatisticActivity;

  @NonNull
  public final Alo7RecyclerView rvForm;

  @NonNull
  public final Alo7RecyclerView rvLeftTitle;

  @NonNull
  public final Alo7RecyclerView rvTopTitle;

  @NonNull
  public final TextView studentNameTableHeader;

  @NonNull
  public final View verticalDivider;

  /**
   * All arguments come from bind after null checks, and the private constructor leaves bind as the
   * sole factory.
   */
  private ActivityStudentTaskStatisticBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStudentTaskStatisticActivity, @NonNull Alo7RecyclerView rvForm,
      @NonNull Alo7RecyclerView rvLeftTitle, @NonNull Alo7RecyclerView rvTopTitle,
      @NonNull TextView studentNameTableHeader, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.clStudentTaskStatisticActivity = clStudentTaskStatisticActivity;
    this.rvForm = rvForm;
    this.rvLeftTitle = rvLeftTitle;
    this.rvTopTitle = rvTopTitle;
    this.studentNameTableHeader = studentNameTableHeader;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentTaskStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentTaskStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added to parent only below, and only when
    // attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_student_task_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentTaskStatisticBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one reported if it is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException rather than a missing-view message.
      ConstraintLayout clStudentTaskStatisticActivity = (ConstraintLayout) rootView;

      // rv_form is checked first. If it is missing, the message names rv_form even when
      // rv_left_title and the others are also absent.
      id = R.id.rv_form;
      Alo7RecyclerView rvForm = ViewBindings.findChildViewById(rootView, id);
      if (rvForm == null) {
        break missingId;
      }

      id = R.id.rv_left_title;
      Alo7RecyclerView rvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftTitle == null) {
        break missingId;
      }

      id = R.id.rv_top_title;
      Alo7RecyclerView rvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvTopTitle == null) {
        break missingId;
      }

      id = R.id.student_name_table_header;
      TextView studentNameTableHeader = ViewBindings.findChildViewById(rootView, id);
      if (studentNameTableHeader == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      return new ActivityStudentTaskStatisticBinding((ConstraintLayout) rootView,
          clStudentTaskStatisticActivity, rvForm, rvLeftTitle, rvTopTitle, studentNameTableHeader,
          verticalDivider);
    }
    // getResourceName gives the package:id/entry name of the id that failed, for example ending in
    // id/rv_top_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
