/*
 * Binds the three views of a RecordPlayView's inflated layout to its fields and wires the
 * play/pause click. Each id is looked up through the ButterKnife Finder, checked, cast and stored,
 * and an IllegalStateException is thrown as soon as a required view is missing. reset nulls the
 * same fields so the view tree is no longer held.
 */
package com.alvivel.axt.im.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class RecordPlayView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RecordPlayView target, Object source) {
    View view;
    view = finder.findById(source, R.id.play_pause);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231657' for field 'playPause' and method 'playPauseOnClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.playPause = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.playPauseOnClick();
        }
      });
    view = finder.findById(source, R.id.progress);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231672' for field 'progressSeekBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.progressSeekBar = (SeekBar) view;
    view = finder.findById(source, R.id.voice_duration);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232251' for field 'voiceDuration' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.voiceDuration = (TextView) view;
  }

  public static void reset(RecordPlayView target) {
    target.playPause = null;
    target.progressSeekBar = null;
    target.voiceDuration = null;
  }
}
