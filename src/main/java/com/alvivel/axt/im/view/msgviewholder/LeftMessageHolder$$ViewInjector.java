/*
 * Connects a LeftMessageHolder to its views. inject looks up four views by resource id through the
 * given Finder on source and casts each into the matching holder field. It also attaches click and
 * long-click listeners to the avatar. reset clears the fields again. A lookup that finds nothing
 * throws IllegalStateException naming the id and field, so a layout missing a view fails here
 * rather than later with a null.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeftMessageHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LeftMessageHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.time_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.time_text + "' for field 'timeText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.timeText = (TextView) view;
    view = finder.findById(source, R.id.chat_left_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.chat_left_name + "' for field 'chatLeftName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.chatLeftName = (TextView) view;
    view = finder.findById(source, R.id.left_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.left_icon + "' for field 'leftIcon', method 'iconOnClick', and method 'iconOnLongClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.leftIcon = (CircleImageView) view;
    // Both listeners capture target and forward to it, so a tap on the avatar calls iconOnClick
    // and a long press calls iconOnLongClick; the view argument is ignored.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.iconOnClick();
        }
      });
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(
          View p0
        ) {
          // The holder's value is returned unchanged; LeftMessageHolder always returns true, which
          // marks the long press as consumed.
          return target.iconOnLongClick();
        }
      });
    view = finder.findById(source, R.id.left_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.left_container + "' for field 'leftContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.leftContainer = (LinearLayout) view;
  }

  public static void reset(LeftMessageHolder target) {
    target.timeText = null;
    target.chatLeftName = null;
    target.leftIcon = null;
    target.leftContainer = null;
  }
}
