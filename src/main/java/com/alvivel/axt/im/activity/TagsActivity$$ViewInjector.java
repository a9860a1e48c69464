/*
 * Binds the tagRecyclerView field of TagsActivity after the MainFrameActivity binding. inject
 * throws IllegalStateException when the required view is absent, otherwise it stores the view cast
 * to RecyclerView. reset runs the parent reset and then clears the field.
 */
package com.alvivel.axt.im.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;

public class TagsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.im.activity.TagsActivity target, Object source) {
    MainFrameActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, 2131231960);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231960' for field 'tagRecyclerView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tagRecyclerView = (RecyclerView)view;
  }

  public static void reset(com.alvivel.axt.im.activity.TagsActivity target) {
    MainFrameActivity$$ViewInjector.reset(target);
    target.tagRecyclerView = null;
  }
}
