/*
 * Binds the three game rows of GamePermissionControlActivity after the parent activity's bindings.
 * Each row is stored in its field and gets a click listener that calls clickItem with the clicked
 * view. All three rows thus share one handler, which tells them apart by the tag the activity
 * sets.
 */
package com.alvivel.axt.view.parent.child;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.view.ImageViewWithLeftRightText;

public class GamePermissionControlActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.view.parent.child.GamePermissionControlActivity target, Object source) {
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.baby_world);
    // Every row is required; if the layout lacks one, binding throws before any later row is
    // looked up.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230817' for field 'babyWorld' and method 'clickItem' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.babyWorld = (ImageViewWithLeftRightText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The cast holds because this listener is attached only to the view just stored as
          // ImageViewWithLeftRightText.
          target.clickItem((com.alvivel.axt.view.ImageViewWithLeftRightText) p0);
        }
      });
    view = finder.findById(source, R.id.dinosaur_park);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231135' for field 'dinosaurPark' and method 'clickItem' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dinosaurPark = (ImageViewWithLeftRightText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickItem((com.alvivel.axt.view.ImageViewWithLeftRightText) p0);
        }
      });
    view = finder.findById(source, R.id.warrior_trip);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232273' for field 'warriorTrip' and method 'clickItem' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.warriorTrip = (ImageViewWithLeftRightText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickItem((com.alvivel.axt.view.ImageViewWithLeftRightText) p0);
        }
      });
  }

  /**
   * Clears the three fields after the parent's reset; the listeners stay attached to the views.
   */
  public static void reset(com.alvivel.axt.view.parent.child.GamePermissionControlActivity target) {
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.reset(target);
    target.babyWorld = null;
    target.dinosaurPark = null;
    target.warriorTrip = null;
  }
}
