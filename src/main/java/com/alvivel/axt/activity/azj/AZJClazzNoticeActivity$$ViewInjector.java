/*
 * Binds the notice screen's video view. It runs the parent injector first, then finds the required
 * view by id and stores it in noticeVideo, throwing IllegalStateException if the view is absent.
 */
package com.alvivel.axt.activity.azj;

import android.view.View;

import butterknife.ButterKnife;

public class AZJClazzNoticeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.azj.AZJClazzNoticeActivity target, Object source) {
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, 2131231285);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231285' for field 'noticeVideo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.noticeVideo = (com.alvivel.axt.view.AZJGuideVideo) view;
  }

  /**
   * Clears the parent's bindings first, then nulls noticeVideo, in the same order as inject.
   */
  public static void reset(com.alvivel.axt.activity.azj.AZJClazzNoticeActivity target) {
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.reset(target);
    target.noticeVideo = null;
  }
}
