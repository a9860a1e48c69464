/*
 * Wires an ExtendUnitVideoView to its video container, cover image and share button. inject looks
 * each id up in the source through the finder and throws IllegalStateException at the first
 * missing one. Otherwise it casts the view to its field type and assigns it, and reset nulls the
 * three fields.
 */
package com.alvivel.axt.view.parent.homework;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class ExtendUnitVideoView$$ViewInjector {
  /**
   * Fields are filled in the order videoLayout, videoCover, shareButton; a failed lookup leaves
   * the later ones unassigned.
   */
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.view.parent.homework.ExtendUnitVideoView target, Object source) {
    View view;
    view = finder.findById(source, R.id.video_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232227' for field 'videoLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.videoLayout = (FrameLayout) view;
    view = finder.findById(source, R.id.video_cover);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232223' for field 'videoCover' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.videoCover = (ImageView) view;
    view = finder.findById(source, R.id.share_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231864' for field 'shareButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shareButton = (ImageView) view;
  }

  /**
   * Drops the target's references to its three views.
   */
  public static void reset(com.alvivel.axt.view.parent.homework.ExtendUnitVideoView target) {
    target.videoLayout = null;
    target.videoCover = null;
    target.shareButton = null;
  }
}
