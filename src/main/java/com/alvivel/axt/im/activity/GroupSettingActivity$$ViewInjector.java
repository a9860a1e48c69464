/*
 * Binds the group settings screen. After the base settings bindings, four required views (the
 * message switch and the all-member, chat-record and chat-file rows) are looked up and each click
 * is sent to its handler. The switch handler receives the clicked view; the others take no
 * argument. reset only hands off to the base reset.
 */
package com.alvivel.axt.im.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class GroupSettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GroupSettingActivity target, Object source) {
    // Base bindings run first; if they throw, none of the listeners here are attached.
    BaseChatSettingActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.message_chat_switch);
    // Each lookup that finds nothing throws IllegalStateException at once, so a layout lacking any
    // of the four views cannot be bound.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231502' for method 'onClickMessageSwitch' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onClickMessageSwitch(v);
      }
    });
    view = finder.findById(source, R.id.all_member);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230787' for method 'allMemerOnClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.allMemerOnClick();
      }
    });
    view = finder.findById(source, R.id.chat_record);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230905' for method 'chatRecordOnClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.chatRecordOnClick();
      }
    });
    view = finder.findById(source, R.id.chat_file);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230888' for method 'chatFileOnClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.chatFileOnClick();
      }
    });
  }

  public static void reset(GroupSettingActivity target) {
    BaseChatSettingActivity$$ViewInjector.reset(target);
  }
}
