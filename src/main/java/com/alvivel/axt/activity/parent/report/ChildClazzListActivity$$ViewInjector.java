/*
 * Lets ButterKnife bind ChildClazzListActivity.childClazzList to the ListView with id
 * child_clazz_list, after first running the MainFrameActivity injector so inherited fields are
 * bound too. reset undoes the same work in the same order.
 */
package com.alvivel.axt.activity.parent.report;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class ChildClazzListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.parent.report.ChildClazzListActivity target, Object source) {
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.child_clazz_list);
    // A missing view throws right away instead of leaving the field null for onCreate to use
    // later.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230924" + "' for field '" + "childClazzList" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.childClazzList = (ListView) view;
  }

  public static void reset(com.alvivel.axt.activity.parent.report.ChildClazzListActivity target) {
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.reset(target);
    target.childClazzList = null;
  }
}
