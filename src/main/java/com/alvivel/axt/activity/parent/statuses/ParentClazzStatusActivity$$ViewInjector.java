/*
 * Lets ButterKnife bind three fields of ParentClazzStatusActivity: the header list, the
 * pull-to-refresh container and the empty-state layout. MainFrameActivity's injector runs first so
 * inherited fields are bound too. Each view is looked up by its layout id and cast to the field's
 * type. reset runs the parent's reset and then nulls the same three fields.
 */
package com.alvivel.axt.activity.parent.statuses;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.view.PullToRefreshView;
import com.alvivel.axt.view.custom.HeaderListView;

public class ParentClazzStatusActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.parent.statuses.ParentClazzStatusActivity target, Object source) {
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.parent_clazz_status_list);
    // Each required view is checked before it is cast. The first one missing stops injection with
    // an IllegalStateException, and the fields after it stay unbound.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231615" + "' for field '" + "headerListView" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.headerListView = (HeaderListView) view;
    view = finder.findById(source, R.id.pull_to_refresh);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231692" + "' for field '" + "pullToRefreshView" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pullToRefreshView = (PullToRefreshView) view;
    view = finder.findById(source, R.id.empty_bg_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231163" + "' for field '" + "emptyBgLayout" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emptyBgLayout = (LinearLayout) view;
  }

  /**
   * Nulling the fields drops references to the views, so code running after reset must not touch
   * them.
   */
  public static void reset(com.alvivel.axt.activity.parent.statuses.ParentClazzStatusActivity target) {
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.reset(target);
    target.headerListView = null;
    target.pullToRefreshView = null;
    target.emptyBgLayout = null;
  }
}
