/*
 * Attaches the dubbing activity's detail view, found by id, to its field and releases it in
 * unbind().
 */
package com.alvivel.axt.mediacontent.video.dubbing;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class DubbingVideoActivity_ViewBinding implements Unbinder {
  private DubbingVideoActivity target;

  public DubbingVideoActivity_ViewBinding(DubbingVideoActivity target) {
    // The decor view is the window's root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DubbingVideoActivity_ViewBinding(DubbingVideoActivity target, View source) {
    this.target = target;

    // The found view must be a DubbingVideoDetailView, or the cast check throws
    // IllegalStateException.
    target.videoDetailView = Utils.findRequiredViewAsType(source, R.id.video_detail_view,
        "field 'videoDetailView'", DubbingVideoDetailView.class);
  }

  @Override
  public void unbind() {
    DubbingVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoDetailView = null;
  }
}
