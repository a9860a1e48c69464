/*
 * Binds the chat settings layout to BaseChatSettingActivity. After MainFrameActivity's binder
 * runs, each of eleven view ids is looked up, checked for null and cast into its field. Two of
 * those views also get click listeners that call back into the activity. Every lookup is required,
 * so any id missing from the layout makes inject throw IllegalStateException naming the field.
 * reset delegates to the parent reset and then nulls the same eleven fields.
 */
package com.alvivel.axt.im.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;

public class BaseChatSettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.im.activity.BaseChatSettingActivity target, Object source) {
    // The parent binder runs first, so the inherited fields are set before these lookups; an
    // exception there stops before any field here is assigned.
    MainFrameActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // One local variable is reused for each lookup; the null check comes before the cast, so a
    // view of the wrong type fails with ClassCastException rather than the message below.
    view = finder.findById(source, R.id.message_switch_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.message_switch_text
        + "' for field 'messageSwitchText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.messageSwitchText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.message_chat_switch);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.message_chat_switch
        + "' for field 'messageSwitch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.messageSwitch = (android.widget.Switch) view;
    view = finder.findById(source, R.id.message_not_disturb_switch);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.message_not_disturb_switch
        + "' for field 'messageMuted' and method 'onClickMessageNotDisturbSwitch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.messageMuted = (android.widget.Switch) view;
    // The mute switch gets both a field and a listener; the clicked view is passed on, and
    // onClickMessageNotDisturbSwitch checks that it is a Switch.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override 
        public void onClick(
          android.view.View p0
        ) {
          target.onClickMessageNotDisturbSwitch(
            p0
          );
        }
      });
    view = finder.findById(source, R.id.chat_setting_gv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.chat_setting_gv
        + "' for field 'gridView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gridView = (com.alvivel.axt.view.MyGridView) view;
    view = finder.findById(source, R.id.all_member);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.all_member
        + "' for field 'allMember' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.allMember = (com.alvivel.axt.view.text.ViewDisplayInfoClickable) view;
    view = finder.findById(source, R.id.chat_record);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.chat_record
        + "' for field 'chatRecord' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.chatRecord = (com.alvivel.axt.view.text.ViewDisplayInfoClickable) view;
    view = finder.findById(source, R.id.chat_file);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.chat_file
        + "' for field 'chatFile' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.chatFile = (com.alvivel.axt.view.text.ViewDisplayInfoClickable) view;
    view = finder.findById(source, R.id.message_switch_rl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.message_switch_rl
        + "' for field 'switchLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.switchLayout = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.message_not_disturb_rl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.message_not_disturb_rl
        + "' for field 'mutedLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mutedLayout = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.clear_chat_record);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.clear_chat_record
        + "' for field 'clearChatRecord' and method 'clearChatRecordOnClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clearChatRecord = (android.widget.TextView) view;
    // This listener calls the handler with no arguments, unlike the mute switch listener.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override 
        public void onClick(
          android.view.View p0
        ) {
          target.clearChatRecordOnClick();
        }
      });
    view = finder.findById(source, R.id.line_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.line_view
        + "' for field 'lineView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Stored as a plain View, so no cast is needed.
    target.lineView = view;
  }

  public static void reset(com.alvivel.axt.im.activity.BaseChatSettingActivity target) {
    // Follows inject's order, with the parent first and then this class's fields, releasing every
    // view reference bound above.
    MainFrameActivity$$ViewInjector.reset(target);
    target.messageSwitchText = null;
    target.messageSwitch = null;
    target.messageMuted = null;
    target.gridView = null;
    target.allMember = null;
    target.chatRecord = null;
    target.chatFile = null;
    target.switchLayout = null;
    target.mutedLayout = null;
    target.clearChatRecord = null;
    target.lineView = null;
  }
}
