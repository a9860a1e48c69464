/*
 * Binds the left image, the time text and the right image of a LongVoiceItemView to its fields by
 * resource id, throwing IllegalStateException when the layout lacks one. reset nulls those three
 * fields. No click listeners are attached, so any click handling must be set on the views
 * elsewhere.
 */
package com.alvivel.axt.im.view;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class LongVoiceItemView$$ViewInjector {
  /**
   * The fields are assigned in order, so a missing later view leaves the earlier fields already
   * set when the exception is thrown.
   */
  public static void inject(ButterKnife.Finder finder, LongVoiceItemView target, Object source) {
    View view;
    view = finder.findById(source, R.id.long_voice_left_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.long_voice_left_image + "' for field 'leftImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.leftImage = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.long_voice_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.long_voice_time + "' for field 'time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.time = (android.widget.TextView) view;
    view = finder.findById(source, R.id.long_voice_right_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.long_voice_right_image + "' for field 'rightImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightImage = (android.widget.ImageView) view;
  }

  public static void reset(LongVoiceItemView target) {
    target.leftImage = null;
    target.time = null;
    target.rightImage = null;
  }
}
