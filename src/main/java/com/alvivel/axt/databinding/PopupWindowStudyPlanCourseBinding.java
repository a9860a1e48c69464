/*
 * Wraps the popup_window_study_plan_course layout, a RelativeLayout root containing a
 * RecyclerView. inflate builds the tree and hands it to bind, which exposes the root twice, as
 * getRoot and llPopupWindow, and requires rv_course_list to be present.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class PopupWindowStudyPlanCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root rather than by lookup.
   */
  @NonNull
  public final RelativeLayout llPopupWindow;

  @NonNull
  public final RecyclerView rvCourseList;

  private PopupWindowStudyPlanCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llPopupWindow, @NonNull RecyclerView rvCourseList) {
    this.rootView = rootView;
    this.llPopupWindow = llPopupWindow;
    this.rvCourseList = rvCourseList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowStudyPlanCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowStudyPlanCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as false leaves the caller to add the returned root to a container
    // itself.
    View root = inflater.inflate(R.layout.popup_window_study_plan_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowStudyPlanCourseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when the list is present.
      RelativeLayout llPopupWindow = (RelativeLayout) rootView;

      id = R.id.rv_course_list;
      // The only lookup here, so rv_course_list is the only id the error message below can name.
      RecyclerView rvCourseList = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseList == null) {
        break missingId;
      }

      return new PopupWindowStudyPlanCourseBinding((RelativeLayout) rootView, llPopupWindow,
          rvCourseList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
