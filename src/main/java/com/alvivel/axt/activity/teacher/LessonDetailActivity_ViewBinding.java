/*
 * Binds three LinearLayout rows of the lesson detail screen to the activity and sends a debounced
 * click on any of them to the activity's single onClick. The clicked view is passed along, so
 * onClick can tell the rows apart. The constructor stores each row on the activity and in a
 * private field here. unbind clears the activity fields, then detaches each listener through the
 * private copies, and it throws if called twice.
 */
package com.alvivel.axt.activity.teacher;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class LessonDetailActivity_ViewBinding implements Unbinder {
  private LessonDetailActivity target;

  /**
   * Private copies of the clickable rows, kept so unbind can reach them after the activity's own
   * fields are nulled.
   */
  private View coursePreviewClickView;
  private View courseKejianClickView;
  private View courseAfterPracticeClickView;

  /**
   * Lookups start from the decor view, so this must run after the activity's content view is in
   * place.
   */
  public LessonDetailActivity_ViewBinding(LessonDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LessonDetailActivity_ViewBinding(final LessonDetailActivity target, View source) {
    this.target = target;

    // The variable is reused for each row in turn: find it, cast it, store it on the activity,
    // keep a private copy, then attach the listener.
    View view;
    view =
        Utils.findRequiredView(
            source, R.id.detail_item_course_preview, "field 'coursePreview' and method 'onClick'");
    target.coursePreview =
        Utils.castView(view, R.id.detail_item_course_preview, "field 'coursePreview'", LinearLayout.class);
    coursePreviewClickView = view;
    // DebouncingOnClickListener drops a quick second tap, so a double tap on a row reaches onClick
    // once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view =
        Utils.findRequiredView(
            source, R.id.detail_item_course_kejian, "field 'courseKejian' and method 'onClick'");
    target.courseKejian =
        Utils.castView(view, R.id.detail_item_course_kejian, "field 'courseKejian'", LinearLayout.class);
    courseKejianClickView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view =
        Utils.findRequiredView(
            source,
            R.id.detail_item_course_after_practice, "field 'courseAfterPractice' and method 'onClick'");
    target.courseAfterPractice =
        Utils.castView(view, R.id.detail_item_course_after_practice, "field 'courseAfterPractice'", LinearLayout.class);
    courseAfterPracticeClickView = view;
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View p0) {
                target.onClick(p0);
              }
            });
  }

  @Override
  public void unbind() {
    LessonDetailActivity target = this.target;
    // target is nulled first, so any repeated unbind throws here before any view is touched.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.coursePreview = null;
    target.courseKejian = null;
    target.courseAfterPractice = null;

    // Listeners are removed through the private copies because the activity's fields were already
    // set to null just above.
    coursePreviewClickView.setOnClickListener(null);
    coursePreviewClickView = null;
    courseKejianClickView.setOnClickListener(null);
    courseKejianClickView = null;
    courseAfterPracticeClickView.setOnClickListener(null);
    courseAfterPracticeClickView = null;
  }
}
