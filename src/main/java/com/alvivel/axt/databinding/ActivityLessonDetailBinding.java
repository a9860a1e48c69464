/*
 * Binds the activity_lesson_detail layout, whose root is a ScrollView holding three LinearLayouts
 * that bind finds by id. inflate creates the tree and calls bind. bind sets id before each lookup
 * so that a failure can be reported by name. The first null result throws a NullPointerException
 * with the resource name of that id. On success, the root is cast to ScrollView and stored twice,
 * as the private root and as svLessonDetail.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityLessonDetailBinding implements ViewBinding {
  /**
   * Shares its object with svLessonDetail; getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout detailItemCourseAfterPractice;

  @NonNull
  public final LinearLayout detailItemCourseKejian;

  /**
   * LinearLayout
   */
  @NonNull
  public final LinearLayout detailItemCoursePreview;

  /**
   * Not found by id: bind fills it by casting the root.
   */
  @NonNull
  public final ScrollView svLessonDetail;

  private ActivityLessonDetailBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout detailItemCourseAfterPractice,
      @NonNull LinearLayout detailItemCourseKejian, @NonNull LinearLayout detailItemCoursePreview,
      @NonNull ScrollView svLessonDetail) {
    this.rootView = rootView;
    this.detailItemCourseAfterPractice = detailItemCourseAfterPractice;
    this.detailItemCourseKejian = detailItemCourseKejian;
    this.detailItemCoursePreview = detailItemCoursePreview;
    this.svLessonDetail = svLessonDetail;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lesson_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned inside the argument before the lookup. If this view is missing, the
      // break leaves id set to detail_item_course_after_practice, and the later lookups never run.
      LinearLayout detailItemCourseAfterPractice = ViewBindings.findChildViewById(rootView, id = R.id.detail_item_course_after_practice);
      if (detailItemCourseAfterPractice == null) {
        break missingId;
      }

      LinearLayout detailItemCourseKejian = ViewBindings.findChildViewById(rootView, id = R.id.detail_item_course_kejian);
      if (detailItemCourseKejian == null) {
        break missingId;
      }

      LinearLayout detailItemCoursePreview = ViewBindings.findChildViewById(rootView, id = R.id.detail_item_course_preview);
      if (detailItemCoursePreview == null) {
        break missingId;
      }

      // findChildViewById never returns the root itself, so the root is cast instead. A root that
      // is not a ScrollView throws ClassCastException here.
      ScrollView svLessonDetail = (ScrollView) rootView;

      return new ActivityLessonDetailBinding((ScrollView) rootView, detailItemCourseAfterPractice,
          detailItemCourseKejian, detailItemCoursePreview, svLessonDetail);
    }
    // Reached only through a break. It turns the stored numeric id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
