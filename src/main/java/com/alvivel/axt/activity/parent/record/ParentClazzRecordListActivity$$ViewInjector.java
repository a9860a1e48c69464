/*
 * Binds three views found in a layout source to fields of a ParentClazzRecordListActivity, after
 * first running the parent MainFrameActivity binding on the same target, and clears those fields
 * again in reset. Lookups go through the given ButterKnife Finder, and each result is cast to the
 * field's widget type.
 */
package com.alvivel.axt.activity.parent.record;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;
import com.alvivel.axt.view.pulltorefresh.PullToRefreshLayout;
import com.alvivel.axt.view.pulltorefresh.PullableListView;

public class ParentClazzRecordListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ParentClazzRecordListActivity target, Object source) {
    // Inherited fields are bound before this class's own fields, and reset follows the same
    // parent-first order.
    MainFrameActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.empty_view);
    // Every view here is required, so a missing one throws at once, before any cast, and leaves
    // the remaining fields unassigned.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231169' for field 'empty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.empty = (LinearLayout) view;
    view = finder.findById(source, R.id.content_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231075' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (PullableListView) view;
    view = finder.findById(source, R.id.refresh_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231742' for field 'pullToRefreshLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pullToRefreshLayout = (PullToRefreshLayout) view;
  }

  public static void reset(ParentClazzRecordListActivity target) {
    MainFrameActivity$$ViewInjector.reset(target);
    // Nulling the fields drops the activity's references to these views.
    target.empty = null;
    target.listView = null;
    target.pullToRefreshLayout = null;
  }
}
