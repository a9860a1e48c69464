/*
 * Binds the name text and bottom divider of a SearchGroupItemView's inflated layout to its fields,
 * throwing IllegalStateException if either id is missing; reset nulls both again.
 */
package com.alvivel.axt.im.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class SearchGroupItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SearchGroupItemView target, Object source) {
    View view;
    view = finder.findById(source, R.id.search_group_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231822' for field 'searchGroupName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.searchGroupName = (TextView) view;
    view = finder.findById(source, R.id.search_group_bottom_line);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231821' for field 'bottomLine' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The divider is stored as a plain View, so no cast is needed.
    target.bottomLine = view;
  }

  public static void reset(SearchGroupItemView target) {
    target.searchGroupName = null;
    target.bottomLine = null;
  }
}
