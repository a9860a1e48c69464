/*
 * Finds each view of a ChatFileItemView by resource id in the source and assigns it to the
 * matching field, and reset clears those fields. inject throws IllegalStateException at the first
 * id that finds no view, so any fields after it stay unassigned. reset sets all five fields to
 * null.
 */
package com.alvivel.axt.im.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class ChatFileItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.im.view.ChatFileItemView target, Object source) {
    View view;
    view = finder.findById(source, R.id.file_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231219' for field 'fileImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast expects the layout to give this id an ImageView; a view of another type throws
    // ClassCastException.
    target.fileImage = (ImageView) view;
    view = finder.findById(source, R.id.file_type_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231224' for field 'fileTypeIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fileTypeIcon = (ImageView) view;
    view = finder.findById(source, R.id.file_size_or_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231223' for field 'fileSizeOrTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fileSizeOrTime = (TextView) view;
    view = finder.findById(source, R.id.file_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231220' for field 'fileName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fileName = (TextView) view;
    view = finder.findById(source, R.id.file_selected);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231221' for field 'fileSelectedCheckBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fileSelectedCheckBox = (CheckBox) view;
  }

  /**
   * Drops only the references; the views themselves stay in the layout.
   */
  public static void reset(com.alvivel.axt.im.view.ChatFileItemView target) {
    target.fileImage = null;
    target.fileTypeIcon = null;
    target.fileSizeOrTime = null;
    target.fileName = null;
    target.fileSelectedCheckBox = null;
  }
}
