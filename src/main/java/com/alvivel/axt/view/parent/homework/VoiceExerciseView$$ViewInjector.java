/*
 * Binds VoiceExerciseView's two fields. inject looks up each id in source, throws
 * IllegalStateException naming the field when the view is missing, and casts the views to
 * PlayerButton and TextView. reset sets both fields back to null.
 */
package com.alvivel.axt.view.parent.homework;

import android.view.View;

public class VoiceExerciseView$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, final com.alvivel.axt.view.parent.homework.VoiceExerciseView target, Object source) {
    View view;
    view = finder.findById(source, 2131232261);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232261' for field 'voicePlayer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.voicePlayer = (com.alvivel.axt.view.PlayerButton) view;
    view = finder.findById(source, 2131231798);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231798' for field 'scoreText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.scoreText = (android.widget.TextView) view;
  }

  /**
   * Clears the two references only and leaves the views unchanged.
   */
  public static void reset(com.alvivel.axt.view.parent.homework.VoiceExerciseView target) {
    target.voicePlayer = null;
    target.scoreText = null;
  }
}
