/*
 * Binds the header_lesson_list layout: a RelativeLayout root with ten required descendants,
 * including a CircleImageView, an ImageView, a plain View and seven TextViews. bind searches for
 * them one by one in a fixed sequence and, only when every search succeeds, passes them all to the
 * private constructor in that same sequence. Both inflate overloads produce the tree and end in
 * bind, so each entry point shares the same checks. Because the block stops at the first absent
 * view, a layout lacking several children reports just one per attempt.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HeaderLessonListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnStudentList;

  /**
   * Typed as View, so callers get only generic View methods unless they cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView headerBgImg;

  @NonNull
  public final CircleImageView ivClazzIcon;

  @NonNull
  public final TextView tvClazzName;

  @NonNull
  public final TextView tvCourseDate;

  @NonNull
  public final TextView tvCourseLabel;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseProgress;

  @NonNull
  public final TextView tvCourseProgressTitle;

  /**
   * Takes ten views plus the root; the argument order must match the call in bind, since several
   * share the TextView type and a swap would still compile.
   */
  private HeaderLessonListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnStudentList, @NonNull View divider, @NonNull ImageView headerBgImg,
      @NonNull CircleImageView ivClazzIcon, @NonNull TextView tvClazzName,
      @NonNull TextView tvCourseDate, @NonNull TextView tvCourseLabel, @NonNull TextView tvCourseName,
      @NonNull TextView tvCourseProgress, @NonNull TextView tvCourseProgressTitle) {
    this.rootView = rootView;
    this.btnStudentList = btnStudentList;
    this.divider = divider;
    this.headerBgImg = headerBgImg;
    this.ivClazzIcon = ivClazzIcon;
    this.tvClazzName = tvClazzName;
    this.tvCourseDate = tvCourseDate;
    this.tvCourseLabel = tvCourseLabel;
    this.tvCourseName = tvCourseName;
    this.tvCourseProgress = tvCourseProgress;
    this.tvCourseProgressTitle = tvCourseProgressTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLessonListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLessonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_lesson_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; it is used only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLessonListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Each of the ten steps sets id, searches the descendants and breaks on null. For example, if
    // tv_clazz_name and tv_course_progress are both absent, the fifth step breaks with id at
    // tv_clazz_name, and tv_course_progress is reported only after the first is restored.
    missingId: {
      id = R.id.btn_student_list;
      TextView btnStudentList = ViewBindings.findChildViewById(rootView, id);
      if (btnStudentList == null) {
        break missingId;
      }

      id = R.id.divider;
      // A plain View lookup accepts any view type carrying this id.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_bg_img;
      ImageView headerBgImg = ViewBindings.findChildViewById(rootView, id);
      if (headerBgImg == null) {
        break missingId;
      }

      id = R.id.iv_clazz_icon;
      CircleImageView ivClazzIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClazzIcon == null) {
        break missingId;
      }

      id = R.id.tv_clazz_name;
      TextView tvClazzName = ViewBindings.findChildViewById(rootView, id);
      if (tvClazzName == null) {
        break missingId;
      }

      id = R.id.tv_course_date;
      TextView tvCourseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDate == null) {
        break missingId;
      }

      id = R.id.tv_course_label;
      TextView tvCourseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseLabel == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_progress;
      TextView tvCourseProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseProgress == null) {
        break missingId;
      }

      id = R.id.tv_course_progress_title;
      TextView tvCourseProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseProgressTitle == null) {
        break missingId;
      }

      return new HeaderLessonListBinding((RelativeLayout) rootView, btnStudentList, divider,
          headerBgImg, ivClazzIcon, tvClazzName, tvCourseDate, tvCourseLabel, tvCourseName,
          tvCourseProgress, tvCourseProgressTitle);
    }
    // Message example: an absent divider yields the id's full resource name appended to the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
