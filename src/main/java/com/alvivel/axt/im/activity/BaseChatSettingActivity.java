/*
 * A settings screen for one chat conversation. onCreate inflates the chat_setting layout and calls
 * initData. initData hides the conversation controls when no id is set, and otherwise fetches the
 * conversation to show its mute state. The mute switch calls mute or unmute, re-reads the mute
 * info and resyncs the switch. The clear button asks for confirmation and then deletes the
 * conversation's messages. finish returns RESULT_OK with the clear and mute flags, plus anything a
 * subclass adds in setResultBundleData.
 */
package com.alvivel.axt.im.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.ext.app.data.local.AVImClientManager;
import com.alvivel.axt.im.AXTConversationCreatedCallback;
import com.alvivel.axt.im.MessageCPU;
import com.alvivel.axt.im.model.AXTIMConversation;
import com.alvivel.axt.view.MyGridView;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;

import org.apache.commons.lang3.StringUtils;

public class BaseChatSettingActivity extends MainFrameActivity {

  /**
   * Key for the clear flag in the result extras; the mute flag uses the literal key "IS_MUTED"
   * instead.
   */
  public static final String IS_CLEAR_RECORD = "is_clear_record";
  @InjectView(R.id.message_switch_text)
  TextView messageSwitchText;
  @InjectView(R.id.message_chat_switch)
  Switch messageSwitch;
  @InjectView(R.id.message_not_disturb_switch)
  Switch messageMuted;

  @InjectView(R.id.chat_setting_gv)
  MyGridView gridView;
  @InjectView(R.id.all_member)
  ViewDisplayInfoClickable allMember;
  @InjectView(R.id.chat_record)
  ViewDisplayInfoClickable chatRecord;
  @InjectView(R.id.chat_file)
  ViewDisplayInfoClickable chatFile;
  @InjectView(R.id.message_switch_rl)
  RelativeLayout switchLayout;
  @InjectView(R.id.message_not_disturb_rl)
  RelativeLayout mutedLayout;
  @InjectView(R.id.clear_chat_record)
  TextView clearChatRecord;
  @InjectView(R.id.line_view)
  View lineView;

  /**
   * Becomes true only after messages are deleted, and is reported back in finish.
   */
  protected boolean isClearRecord = false;

  /**
   * Subclasses set this (AVSingleChatSettingActivity does it in handleBundleData); if it is still
   * empty when initData runs, the screen hides the conversation controls.
   */
  protected String conversationId;
  /**
   * Null until the fetch in initData returns; mute clicks are ignored while it is null.
   */
  protected AXTIMConversation mConversation;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // initData comes after the layout is set because it reads and hides the bound views.
    super.onCreate(savedInstanceState, R.layout.chat_setting);
    initData();
  }

  protected void initData() {
    // With no id nothing can be fetched, so the mute switch, the member views, the record entries
    // and the clear button are hidden.
    if (StringUtils.isEmpty(conversationId)) {
      ViewUtil.setGone(messageMuted);
      ViewUtil.setGone(gridView);
      ViewUtil.setGone(allMember);
      ViewUtil.setGone(lineView);
      ViewUtil.setGone(mutedLayout);
      ViewUtil.setGone(clearChatRecord);
      ViewUtil.setGone(chatRecord);
      ViewUtil.setGone(chatFile);
    } else {
      AVImClientManager.getInstance().fetchConversation(conversationId,
          new AXTConversationCreatedCallback() {
            @Override
            public void done(AXTIMConversation mConversation, AVIMException t) {
              // Stored even when null; the null check then guards the switch update.
              BaseChatSettingActivity.this.mConversation = mConversation;
              if (BaseChatSettingActivity.this.mConversation != null) {
                messageMuted.setChecked(BaseChatSettingActivity.this.mConversation.isMuted());
              }
            }
          });
    }
  }

  @OnClick(R.id.clear_chat_record)
  public void clearChatRecordOnClick() {
    DialogUtil.showAlertWithCancelAndConfirm(getString(R.string.clear_chat_record),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface di, int i) {
            // Fetched again here rather than read from mConversation, so this path does not depend
            // on the fetch started in initData.
            AVImClientManager.getInstance().fetchConversation(conversationId,
                new AXTConversationCreatedCallback() {
                  @Override
                  public void done(AXTIMConversation conversation, AVIMException t) {
                    if (t != null || conversation == null) {
                      return;
                    }
                    MessageCPU messageCPU = new MessageCPU(conversation);
                    messageCPU.deleteMessages();
                    // Set only inside this callback, so if the fetch fails or returns null the
                    // result still reports false.
                    isClearRecord = true;
                  }
                });
          }
        });
  }

  @OnClick(R.id.message_not_disturb_switch)
  public void onClickMessageNotDisturbSwitch(View view) {
    // A Switch has already toggled when its click fires, so isChecked is the state the user chose.
    if (view instanceof Switch && mConversation != null) {
      Switch muteSwitch = (Switch) view;
      if (muteSwitch.isChecked()) {
        showProgressDialog();
        mConversation.mute(new AVIMConversationCallback() {
          @Override
          public void done(AVIMException e) {
            // The error from mute is not checked; the mute info is re-read either way, and the
            // switch is set from isMuted rather than from the tap.
            mConversation.fetchMuteInfoInBackground(new AVIMConversationCallback() {
              @Override
              public void done(AVIMException e) {
                hideProgressDialog();
                messageMuted.setChecked(mConversation.isMuted());
              }
            });
          }
        });
      } else {
        showProgressDialog();
        mConversation.unmute(new AVIMConversationCallback() {
          @Override
          public void done(AVIMException e) {
            // Same resync as the mute branch: the switch ends up showing the re-read isMuted
            // value.
            mConversation.fetchMuteInfoInBackground(new AVIMConversationCallback() {
              @Override
              public void done(AVIMException e) {
                hideProgressDialog();
                messageMuted.setChecked(mConversation.isMuted());
              }
            });
          }
        });
      }
    }
  }

  @Override
  public void finish() {
    // Every finish, including a back press, returns RESULT_OK with the clear flag and the switch's
    // current checked state.
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putBoolean(IS_CLEAR_RECORD, isClearRecord);
    bundle.putBoolean("IS_MUTED", messageMuted.isChecked());
    // The subclass hook runs before the bundle is attached to the intent, so any entries it adds
    // are included.
    setResultBundleData(bundle);
    intent.putExtras(bundle);
    setResult(RESULT_OK, intent);
    super.finish();
  }

  /**
   * Does nothing by default; subclasses add extra result entries here.
   */
  protected void setResultBundleData(Bundle bundle) {}
}
