/*
 * Looks up the five member-detail views of ClazzMemberInfoBaseActivity by resource id and assigns
 * them to its protected fields, then clears them again on reset. The MainFrameActivity binding
 * runs first in both directions, so the title-bar fields are handled before these.
 */
package com.alvivel.axt.activity.parent.my;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;
import com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClazzMemberInfoBaseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.parent.my.ClazzMemberInfoBaseActivity target, Object source) {
    MainFrameActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.member_icon);
    // Every one of the five views is required, and any missing id throws IllegalStateException.
    // The content layout must therefore define all five, including the rows a subclass later hides
    // with ViewUtil.setGone.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231494' for field 'memberIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.memberIcon = (CircleImageView) view;

    view = finder.findById(source, R.id.member_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231496' for field 'memberName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.memberName = (ViewDisplayInfoClickableNoArrow) view;

    view = finder.findById(source, R.id.member_mobile_phone);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231495' for field 'memberMobilePhone' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.memberMobilePhone = (ViewDisplayInfoClickableNoArrow) view;

    view = finder.findById(source, R.id.member_age);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231492' for field 'memberAge' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.memberAge = (ViewDisplayInfoClickableNoArrow) view;

    view = finder.findById(source, R.id.member_pid);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231497' for field 'memberPid' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.memberPid = (ViewDisplayInfoClickableNoArrow) view;
  }

  /**
   * Nulls the five member fields after the inherited ones are reset, in the same order inject
   * assigned them.
   */
  public static void reset(com.alvivel.axt.activity.parent.my.ClazzMemberInfoBaseActivity target) {
    MainFrameActivity$$ViewInjector.reset(target);

    target.memberIcon = null;
    target.memberName = null;
    target.memberMobilePhone = null;
    target.memberAge = null;
    target.memberPid = null;
  }
}
