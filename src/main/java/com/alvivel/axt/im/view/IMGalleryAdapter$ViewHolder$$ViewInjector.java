/*
 * Binds the three views of one gallery cell to IMGalleryAdapter.ViewHolder. inject finds each id
 * under source through the finder, throws IllegalStateException naming the field when a view is
 * missing, and casts it to the field's type. reset sets the same three fields back to null. The
 * holder calls setVisibility on imgQueueMultiSelected right after injection, so that field has to
 * be bound by then.
 */
package com.alvivel.axt.im.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class IMGalleryAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IMGalleryAdapter.ViewHolder target, Object source) {
    View view;
    // Lookups run in field order. A later missing view throws after the earlier fields are already
    // assigned.
    view = finder.findById(source, R.id.imgQueue);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.imgQueue + "' for field 'imgQueue' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgQueue = (ImageView) view;
    view = finder.findById(source, R.id.imgQueueMultiSelected);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.imgQueueMultiSelected + "' for field 'imgQueueMultiSelected' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The layout must use ImageButtonWithAnim at this id. Any other view type throws
    // ClassCastException.
    target.imgQueueMultiSelected = (ImageButtonWithAnim) view;
    view = finder.findById(source, R.id.video_duration);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.video_duration + "' for field 'videoDuration' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.videoDuration = (TextView) view;
  }

  /**
   * Nulls exactly the fields that inject assigns, so the holder no longer references the cell's
   * views.
   */
  public static void reset(IMGalleryAdapter.ViewHolder target) {
    target.imgQueue = null;
    target.imgQueueMultiSelected = null;
    target.videoDuration = null;
  }
}
