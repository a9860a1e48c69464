/*
 * Binds GuideActivity's picture ViewPager and dots LinearLayout from a root view to the activity's
 * fields and nulls them on unbind; with no click handlers, no views are kept here.
 */
package com.alvivel.axt.activity.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, so binding
    // fails at construction rather than at first use.
    target.view_pager_picture = Utils.findRequiredViewAsType(source, R.id.view_pager_picture, "field 'view_pager_picture'", ViewPager.class);
    target.dots_layout = Utils.findRequiredViewAsType(source, R.id.dots_layout, "field 'dots_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager_picture = null;
    target.dots_layout = null;
  }
}
