/*
 * Binds the viewholder_course_card layout, a ConstraintLayout card with a cover image, lesson and
 * unit labels, status and arrow icons, and two plain Views. inflate creates the layout and passes
 * its root to bind, which resolves twelve children by ID and reuses the root as courseCardLayout.
 * Any missing child aborts with an exception naming it, so every field of a returned binding is
 * non-null. The fields are final and public, so a binding is a fixed set of handles to one
 * inflated card.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ViewholderCourseCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowRightView;

  /**
   * Typed as plain View, so the lookup accepts a view of any class with the cascading_down ID.
   */
  @NonNull
  public final View cascadingDown;

  @NonNull
  public final View cascadingUp;

  /**
   * Refers to the same object as rootView; bind fills it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout courseCardLayout;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final ImageView lessonCover;

  @NonNull
  public final FrameLayout lessonCoverLayout;

  @NonNull
  public final TextView lessonName;

  @NonNull
  public final TextView lessonTag;

  @NonNull
  public final TextView lessonTime;

  @NonNull
  public final ImageView statusView;

  @NonNull
  public final TextView stopLesson;

  @NonNull
  public final TextView unitName;

  private ViewholderCourseCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowRightView, @NonNull View cascadingDown, @NonNull View cascadingUp,
      @NonNull ConstraintLayout courseCardLayout, @NonNull TextView durationView,
      @NonNull ImageView lessonCover, @NonNull FrameLayout lessonCoverLayout,
      @NonNull TextView lessonName, @NonNull TextView lessonTag, @NonNull TextView lessonTime,
      @NonNull ImageView statusView, @NonNull TextView stopLesson, @NonNull TextView unitName) {
    this.rootView = rootView;
    this.arrowRightView = arrowRightView;
    this.cascadingDown = cascadingDown;
    this.cascadingUp = cascadingUp;
    this.courseCardLayout = courseCardLayout;
    this.durationView = durationView;
    this.lessonCover = lessonCover;
    this.lessonCoverLayout = lessonCoverLayout;
    this.lessonName = lessonName;
    this.lessonTag = lessonTag;
    this.lessonTime = lessonTime;
    this.statusView = statusView;
    this.stopLesson = stopLesson;
    this.unitName = unitName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderCourseCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderCourseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false. With
    // attachToParent true, the root is added via addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.viewholder_course_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderCourseCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ID is assigned before each lookup, so a break leaves id naming the child that was not
    // found. For instance, a layout lacking lesson_tag passes the lesson_name lookup, stops at
    // lesson_tag, and reports lesson_tag.
    missingId: {
      id = R.id.arrow_right_view;
      ImageView arrowRightView = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightView == null) {
        break missingId;
      }

      id = R.id.cascading_down;
      View cascadingDown = ViewBindings.findChildViewById(rootView, id);
      if (cascadingDown == null) {
        break missingId;
      }

      id = R.id.cascading_up;
      View cascadingUp = ViewBindings.findChildViewById(rootView, id);
      if (cascadingUp == null) {
        break missingId;
      }

      // findChildViewById only searches rootView's children, so the root is taken by a direct cast
      // instead of a lookup. This needs no null check, but a root that is not a ConstraintLayout
      // fails here with a ClassCastException before the remaining lookups run.
      ConstraintLayout courseCardLayout = (ConstraintLayout) rootView;

      id = R.id.duration_view;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.lesson_cover;
      ImageView lessonCover = ViewBindings.findChildViewById(rootView, id);
      if (lessonCover == null) {
        break missingId;
      }

      id = R.id.lesson_cover_layout;
      FrameLayout lessonCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (lessonCoverLayout == null) {
        break missingId;
      }

      id = R.id.lesson_name;
      TextView lessonName = ViewBindings.findChildViewById(rootView, id);
      if (lessonName == null) {
        break missingId;
      }

      id = R.id.lesson_tag;
      TextView lessonTag = ViewBindings.findChildViewById(rootView, id);
      if (lessonTag == null) {
        break missingId;
      }

      id = R.id.lesson_time;
      TextView lessonTime = ViewBindings.findChildViewById(rootView, id);
      if (lessonTime == null) {
        break missingId;
      }

      id = R.id.status_view;
      ImageView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.stop_lesson;
      TextView stopLesson = ViewBindings.findChildViewById(rootView, id);
      if (stopLesson == null) {
        break missingId;
      }

      id = R.id.unit_name;
      TextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      // rootView and courseCardLayout receive the same instance, so getRoot() and courseCardLayout
      // are interchangeable.
      return new ViewholderCourseCardBinding((ConstraintLayout) rootView, arrowRightView,
          cascadingDown, cascadingUp, courseCardLayout, durationView, lessonCover, lessonCoverLayout,
          lessonName, lessonTag, lessonTime, statusView, stopLesson, unitName);
    }
    // Reached only through a break, when id holds the first of the twelve child IDs, in the order
    // above, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
