/*
 * Inflates the activity_student_list layout, or wraps a root already built from it, and binds its
 * LinearLayout root plus a pull-to-refresh layout, a recycler view and three text views. Both
 * inflate overloads end in bind. bind casts the root, then looks up five ids in turn and builds
 * the instance through the private constructor once all are found. The root appears both as the
 * private rootView and as the public llStudentList.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.view.pulltorefresh.PtrClassicLayout;

public final class ActivityStudentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, the same object getRoot returns, not to a child found by id.
   */
  @NonNull
  public final LinearLayout llStudentList;

  @NonNull
  public final PtrClassicLayout ptrLayout;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStudyPlan;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private ActivityStudentListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStudentList, @NonNull PtrClassicLayout ptrLayout,
      @NonNull Alo7RecyclerView recyclerView, @NonNull TextView tvCourse, @NonNull TextView tvName,
      @NonNull TextView tvStudyPlan) {
    this.rootView = rootView;
    this.llStudentList = llStudentList;
    this.ptrLayout = ptrLayout;
    this.recyclerView = recyclerView;
    this.tvCourse = tvCourse;
    this.tvName = tvName;
    this.tvStudyPlan = tvStudyPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching; the block below adds the view itself, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_student_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one reported if it is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing child can be reported.
      LinearLayout llStudentList = (LinearLayout) rootView;

      // The ids are checked in the order ptr_layout, recycler_view, tv_course, tv_name,
      // tv_study_plan. If tv_course and tv_study_plan are both absent, only tv_course is named.
      id = R.id.ptr_layout;
      PtrClassicLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_course;
      TextView tvCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_study_plan;
      TextView tvStudyPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyPlan == null) {
        break missingId;
      }

      return new ActivityStudentListBinding((LinearLayout) rootView, llStudentList, ptrLayout,
          recyclerView, tvCourse, tvName, tvStudyPlan);
    }
    // Reached only through break missingId, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
