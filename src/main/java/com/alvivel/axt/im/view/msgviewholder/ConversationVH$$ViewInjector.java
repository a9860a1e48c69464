/*
 * Binds the seven view fields of ConversationVH to views found under a source object through a
 * ButterKnife Finder, and clears them again. inject looks up each id in turn, casts the view to
 * the field's type and assigns it, or throws IllegalStateException naming the field when a lookup
 * returns null. reset sets the same seven fields back to null.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.view.View;

import butterknife.ButterKnife;

public class ConversationVH$$ViewInjector {
  /**
   * Lookups run in a fixed order, so a missing view stops the method partway: fields before it
   * stay assigned and later ones keep their old values. A view of the wrong type under an id fails
   * the cast with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.im.view.msgviewholder.ConversationVH target, Object source) {
    View view;
    view = finder.findById(source, 2131231322);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231322' for field 'mIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mIcon = (com.alvivel.axt.view.parent.child.RoundIconWithReddot) view;
    view = finder.findById(source, 2131231531);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231531' for field 'mName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mName = (android.widget.TextView) view;
    view = finder.findById(source, 2131231511);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231511' for field 'mMessageTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mMessageTime = (android.widget.TextView) view;
    view = finder.findById(source, 2131231895);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231895' for field 'mState' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mState = (android.widget.TextView) view;
    view = finder.findById(source, 2131231503);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231503' for field 'mMessageCount' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mMessageCount = (android.widget.TextView) view;
    view = finder.findById(source, 2131231854);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231854' for field 'mSendingStatus' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSendingStatus = (android.widget.ImageView) view;
    view = finder.findById(source, 2131231374);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231374' for field 'mIsMuted' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mIsMuted = (android.widget.ImageView) view;
  }

  /**
   * Nulls exactly the fields inject assigns, so the target no longer references the found views.
   */
  public static void reset(com.alvivel.axt.im.view.msgviewholder.ConversationVH target) {
    target.mIcon = null;
    target.mName = null;
    target.mMessageTime = null;
    target.mState = null;
    target.mMessageCount = null;
    target.mSendingStatus = null;
    target.mIsMuted = null;
  }
}
