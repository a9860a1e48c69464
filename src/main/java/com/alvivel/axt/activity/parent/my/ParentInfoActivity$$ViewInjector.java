/*
 * Binds the views of the parent profile screen to ParentInfoActivity's fields and attaches its
 * click handlers. inject first runs MainFrameActivity's binder so inherited fields are filled. It
 * then looks up each id through the Finder, throws IllegalStateException when a required view is
 * absent, and casts the view to the field's type. For four of the views it also attaches a
 * listener that forwards clicks to the matching activity method. reset clears the parent's
 * bindings and then nulls the same six fields.
 */
package com.alvivel.axt.activity.parent.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;
import com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow;

public class ParentInfoActivity$$ViewInjector {
  /**
   * The Finder abstracts where ids are searched inside source; each cast throws ClassCastException
   * if the layout holds a different widget type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final ParentInfoActivity target, Object source) {
    // Superclass fields are bound before this class's, so a failure there stops all binding below.
    MainFrameActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.phone_number);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231644' for field 'phoneNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.phoneNumber = (ViewDisplayInfoClickableNoArrow) view;
    view = finder.findById(source, R.id.info_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231363' for field 'infoName' and method 'infoName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.infoName = (ViewDisplayInfoClickable) view;
    // The anonymous listener captures target, which is why the parameter is final; each click
    // passes the clicked view to the package-private handler.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.infoName(v);
        }
      });
    view = finder.findById(source, R.id.info_gender);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231362' for field 'infoGender' and method 'infoGender' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.infoGender = (ViewDisplayInfoClickable) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.infoGender(v);
        }
      });
    view = finder.findById(source, R.id.info_email);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231361' for field 'infoEmail' and method 'infoEmail' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.infoEmail = (ViewDisplayInfoClickable) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.infoEmail(v);
        }
      });
    // The avatar container is the clickable element; the ImageView bound next gets no listener of
    // its own.
    view = finder.findById(source, R.id.child_info_avatar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230927' for field 'childInfoAvatar' and method 'updateAVator' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.childInfoAvatar = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.updateAVator(v);
        }
      });
    view = finder.findById(source, R.id.icon_child_info_avatar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231326' for field 'iconChildInfoAvatar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.iconChildInfoAvatar = (ImageView) view;
  }

  /**
   * Only the field references are cleared; the listeners set in inject stay attached to their
   * views.
   */
  public static void reset(ParentInfoActivity target) {
    MainFrameActivity$$ViewInjector.reset(target);
    target.phoneNumber = null;
    target.infoName = null;
    target.infoGender = null;
    target.infoEmail = null;
    target.childInfoAvatar = null;
    target.iconChildInfoAvatar = null;
  }
}
