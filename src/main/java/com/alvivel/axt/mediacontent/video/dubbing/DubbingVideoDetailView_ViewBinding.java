/*
 * Binds four child views of a detail view to its fields, searching within the view itself, and
 * nulls them again in unbind().
 */
package com.alvivel.axt.mediacontent.video.dubbing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class DubbingVideoDetailView_ViewBinding implements Unbinder {
  private DubbingVideoDetailView target;

  public DubbingVideoDetailView_ViewBinding(DubbingVideoDetailView target) {
    // The view acts as its own search root, so its children must already be inflated into it when
    // this runs.
    this(target, target);
  }

  public DubbingVideoDetailView_ViewBinding(DubbingVideoDetailView target, View source) {
    this.target = target;

    target.textVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'textVideoTitle'", TextView.class);
    target.textKeywords = Utils.findRequiredViewAsType(source, R.id.video_keywords, "field 'textKeywords'", TextView.class);
    target.textVideoDesc = Utils.findRequiredViewAsType(source, R.id.video_desc, "field 'textVideoDesc'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.video_tag_layout, "field 'tagLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DubbingVideoDetailView target = this.target;
    // Calling unbind() twice throws here. this.target is cleared before the fields, so the binding
    // keeps no link to the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textVideoTitle = null;
    target.textKeywords = null;
    target.textVideoDesc = null;
    target.tagLayout = null;
  }
}
