/*
 * Binds IMVideoViewActivity's annotated view fields and click handlers to the inflated layout
 * through ButterKnife's Finder, after first running the MainFrameActivity binding for the
 * inherited views. Every binding is required: if a view cannot be found, inject throws
 * IllegalStateException naming the field or method, and the lookups stop at that point. reset
 * clears the same fields again.
 */
package com.alvivel.axt.im.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;

public class IMVideoViewActivity$$ViewInjector {
  /**
   * source is whatever the Finder looks up views in; target receives the fields and handles the
   * clicks.
   */
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.im.activity.IMVideoViewActivity target, Object source) {
    // The parent's views are bound first, so the inherited fields are already set when the video
    // views are bound.
    MainFrameActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.im_video);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231347' for field 'imVideo' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast requires the im_video view to be a JCVideoPlayerStandard; a view of another type
    // fails here with ClassCastException.
    target.imVideo = (fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard) view;
    view = finder.findById(source, R.id.big_play_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230829' for field 'playerIcon' and method 'playVideoOnClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.playerIcon = (android.widget.ImageView) view;
    // Tapping big_play_btn runs playVideoOnClick, the same method onCreate calls directly in play
    // mode.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.playVideoOnClick();
        }
      });
    view = finder.findById(source, R.id.video_img);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232226' for field 'videoImg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.videoImg = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.video_send);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232230' for field 'videoSend' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.videoSend = (android.widget.TextView) view;
    view = finder.findById(source, R.id.im_video_view_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231348' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.title = (android.widget.TextView) view;
    view = finder.findById(source, R.id.bottom_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230845' for field 'bottomLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bottomLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.top_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232032' for field 'topLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.topLayout = (android.widget.LinearLayout) view;
    // back_image has no field, only a click handler, so reset has nothing to clear for it.
    view = finder.findById(source, R.id.back_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230820' for method 'backToChoose' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.backToChoose();
        }
      });
  }

  /**
   * Runs the parent's reset first, then nulls the seven view fields; click listeners already set
   * on the views are not removed.
   */
  public static void reset(com.alvivel.axt.im.activity.IMVideoViewActivity target) {
    MainFrameActivity$$ViewInjector.reset(target);
    target.imVideo = null;
    target.playerIcon = null;
    target.videoImg = null;
    target.videoSend = null;
    target.title = null;
    target.bottomLayout = null;
    target.topLayout = null;
  }
}
