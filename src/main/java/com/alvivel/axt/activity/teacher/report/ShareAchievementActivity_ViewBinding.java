/*
 * Binds the pager container and share button of ShareAchievementActivity from a root view, by
 * default the window's decor view. Only fields are bound here, with no click handlers, so unbind
 * just clears the two fields and marks the binding as finished. A second call to unbind throws.
 */
package com.alvivel.axt.activity.teacher.report;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.custom.report.PagerContainer;

public class ShareAchievementActivity_ViewBinding implements Unbinder {
  private ShareAchievementActivity target;

  public ShareAchievementActivity_ViewBinding(ShareAchievementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareAchievementActivity_ViewBinding(ShareAchievementActivity target, View source) {
    this.target = target;

    // PagerContainer is a custom view, so the element under this id must be that class or a
    // subclass of it.
    target.pagerContainer = Utils.findRequiredViewAsType(source, R.id.pagerContainer, "field 'pagerContainer'", PagerContainer.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ShareAchievementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerContainer = null;
    target.shareBtn = null;
  }
}
