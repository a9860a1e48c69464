/*
 * Binds the activity_assist_course_list layout, a RelativeLayout root with four required children,
 * to typed final fields. The inflate overloads create the layout and pass its root to bind. bind
 * looks each child up by id, reuses the cast root for rlAssistCourseList and throws naming the
 * first absent id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityAssistCourseListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addCourse;

  @NonNull
  public final ListView assistCourseList;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView noticeIcon;

  /**
   * Same object as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final RelativeLayout rlAssistCourseList;

  private ActivityAssistCourseListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addCourse, @NonNull ListView assistCourseList, @NonNull View line,
      @NonNull ImageView noticeIcon, @NonNull RelativeLayout rlAssistCourseList) {
    this.rootView = rootView;
    this.addCourse = addCourse;
    this.assistCourseList = assistCourseList;
    this.line = line;
    this.noticeIcon = noticeIcon;
    this.rlAssistCourseList = rlAssistCourseList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssistCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflation never attaches, so inflate
   * returns the new root that bind needs.
   */
  @NonNull
  public static ActivityAssistCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_assist_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistCourseListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id so the error can name it.
    int id;
    // Lookup order decides which id is reported: if add_course and line are both missing, only
    // add_course is named.
    missingId: {
      id = R.id.add_course;
      TextView addCourse = ViewBindings.findChildViewById(rootView, id);
      if (addCourse == null) {
        break missingId;
      }

      id = R.id.assist_course_list;
      ListView assistCourseList = ViewBindings.findChildViewById(rootView, id);
      if (assistCourseList == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.notice_icon;
      ImageView noticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon == null) {
        break missingId;
      }

      // Taken by cast, not lookup, because the child search does not include the root; a root that
      // is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlAssistCourseList = (RelativeLayout) rootView;

      return new ActivityAssistCourseListBinding((RelativeLayout) rootView, addCourse,
          assistCourseList, line, noticeIcon, rlAssistCourseList);
    }
    // Reached only via a break, with id set to the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
