/*
 * Binds the three clickable sections of HeaderInStudyList to its fields. inject looks up each id
 * under source through the finder, throws IllegalStateException naming the field when a view is
 * missing, and casts the view to LinearLayout. reset clears the same fields.
 */
package com.alvivel.axt.im.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class HeaderInStudyList$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HeaderInStudyList target, Object source) {
    View view;
    // Lookups run in field order. If homework_layout is missing, the exception comes after
    // videoTeachLayout has already been assigned.
    view = finder.findById(source, R.id.video_teach_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.video_teach_layout + "' for field 'videoTeachLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the layout uses a LinearLayout at this id. Any other view type throws
    // ClassCastException here.
    target.videoTeachLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.homework_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.homework_layout + "' for field 'homeworkLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.homeworkLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.clazzroom_record_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.clazzroom_record_layout + "' for field 'clazzRecordLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clazzRecordLayout = (LinearLayout) view;
  }

  /**
   * Nulls exactly the three fields that inject sets, which drops the references to the inflated
   * views.
   */
  public static void reset(HeaderInStudyList target) {
    target.videoTeachLayout = null;
    target.homeworkLayout = null;
    target.clazzRecordLayout = null;
  }
}
