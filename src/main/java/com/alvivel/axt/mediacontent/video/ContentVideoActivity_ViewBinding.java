/*
 * Binds an activity's album-introduction container to its field and clears it in unbind().
 */
package com.alvivel.axt.mediacontent.video;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ContentVideoActivity_ViewBinding implements Unbinder {
  private ContentVideoActivity target;

  public ContentVideoActivity_ViewBinding(ContentVideoActivity target) {
    // Searches the activity's whole window hierarchy, so the view is found only once the content
    // layout has been set; called earlier, the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ContentVideoActivity_ViewBinding(ContentVideoActivity target, View source) {
    this.target = target;

    target.introduceViewGroup = Utils.findRequiredViewAsType(source, R.id.ll_album_introduce,
        "field 'introduceViewGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContentVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introduceViewGroup = null;
  }
}
