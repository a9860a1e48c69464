/*
 * Binds the image and bubble overlay ImageViews of a SendMessageImage's inflated layout to its
 * fields, throwing IllegalStateException if either is missing; reset nulls both again.
 */
package com.alvivel.axt.im.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class SendMessageImage$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SendMessageImage target, Object source) {
    View view;
    view = finder.findById(source, R.id.send_message_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231852' for field 'sendMessageImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sendMessageImage = (ImageView) view;
    // The bubble is bound on its own because setLeftBubble and setRightBubble change only its
    // background.
    view = finder.findById(source, R.id.send_message_bubble);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231851' for field 'sendMessageBubble' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sendMessageBubble = (ImageView) view;
  }

  public static void reset(SendMessageImage target) {
    target.sendMessageImage = null;
    target.sendMessageBubble = null;
  }
}
