/*
 * Fills and clears FullScreenVideoActivity's player field for ButterKnife. The one-argument
 * constructor searches the window's decor view, and the two-argument one lets the superclass bind
 * first and then requires video_view to exist as an AxtMediaPlayer. unbind clears the field once;
 * a second call throws IllegalStateException.
 */
package com.alvivel.axt.mediacontent.video;

import android.view.View;

import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity_ViewBinding;
import com.alvivel.axt.media.AxtMediaPlayer;

public class FullScreenVideoActivity_ViewBinding extends MainFrameActivity_ViewBinding {
  private FullScreenVideoActivity target;

  public FullScreenVideoActivity_ViewBinding(FullScreenVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FullScreenVideoActivity_ViewBinding(FullScreenVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMediaPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mMediaPlayer'", AxtMediaPlayer.class);
  }

  @Override
  public void unbind() {
    FullScreenVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMediaPlayer = null;

    super.unbind();
  }
}
