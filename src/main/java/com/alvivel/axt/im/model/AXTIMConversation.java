package com.alvivel.axt.im.model;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.event.kibana.utils.KibanaUtils;
import com.alvivel.axt.ext.app.data.local.AVImClientManager;
import com.alvivel.axt.ext.app.data.local.AXTIMConversationManager;
import com.alvivel.axt.ext.app.data.local.IMGroupManager;
import com.alvivel.axt.ext.app.data.local.IMMemberManager;
import com.alvivel.axt.im.AXTIMFailedMessageManager;
import com.alvivel.axt.im.MessageCPU;
import com.alvivel.axt.im.event.ConversationChangeEvent;
import com.alvivel.axt.im.util.IMMessageUtils;
import com.alvivel.axt.model.BaseModel;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageOption;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationMemberCountCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.callback.AVIMSingleMessageQueryCallback;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.List;
import java.util.Map;

@DatabaseTable(tableName = "AXTIMConversation")
public class AXTIMConversation extends BaseModel<String> {

  public static final String FIELD_LAST_MESSAGE_ID = "last_message_id";
  public static final String FIELD_LAST_MESSAGE_TIME = "last_message_time";
  public static final String FIELD_RECEIVE_TIME = "receive_time";
  public static final String FIELD_UNREAD_COUNT = "unread_count";
  public static final String FIELD_MENTIONED = "mentioned";
  public static final String FIELD_DRAFT = "draft";
  public static final String FIELD_SORTED_TIMESTAMP = "sorted_timestamp";
  public static final String FIELD_ICON_URL = "icon_url";
  public static final String FIELD_MUTED = "muted";
  public static final String CONVERSATION_GROUP = "group_chat";
  public static final String CONVERSATION_SINGLE = "single_chat";
  public static final int CONVERSATION_TYPE_SINGLE = 0;
  public static final int CONVERSATION_TYPE_GROUP = 1;

  @DatabaseField(id = true, dataType = DataType.STRING)
  private String id;

  @DatabaseField(columnName = FIELD_LAST_MESSAGE_ID, dataType = DataType.STRING)
  private String lastMessageId;

  @DatabaseField(columnName = FIELD_LAST_MESSAGE_TIME, dataType = DataType.LONG)
  private long lastMessageTime;

  @DatabaseField(columnName = FIELD_RECEIVE_TIME, dataType = DataType.LONG)
  private long receiveTime;

  private AVIMMessage lastMessage;

  @DatabaseField(columnName = FIELD_UNREAD_COUNT, dataType = DataType.INTEGER)
  private int unreadCount;

  @DatabaseField(columnName = FIELD_MENTIONED, dataType = DataType.BOOLEAN)
  private boolean mentioned;

  @DatabaseField(columnName = FIELD_DRAFT, dataType = DataType.STRING)
  private String draft;

  @DatabaseField(columnName = FIELD_SORTED_TIMESTAMP, dataType = DataType.LONG)
  private long sortedTimestamp;

  @DatabaseField(columnName = FIELD_ICON_URL, dataType = DataType.STRING)
  private String iconUrl;

  @DatabaseField(columnName = FIELD_MUTED, dataType = DataType.BOOLEAN)
  private boolean muted;

  private AVIMConversation conversation;

  public static AVIMConversation parseFromJson(AVIMClient client, JSONObject jsonObject) {
    return AVIMConversation.parseFromJson(client, jsonObject);
  }

  @Override
  public String getId() {
    return id;
  }

  public String getLastMessageId() {
    return lastMessageId;
  }

  public void setLastMessageId(String messageId) {
    lastMessageId = messageId;
  }

  public AVIMMessage getLastMessage() {
    return lastMessage;
  }

  public void setLastMessage(AVIMMessage message) {
    if (message == null) {
      lastMessage = null;
      lastMessageId = null;
    } else if (this.lastMessage == null || this.lastMessage.getTimestamp() < message.getTimestamp()) {
      lastMessage = message;
      lastMessageId = message.getMessageId();
      lastMessageTime = message.getTimestamp();
      setSortedTimestamp(message.getTimestamp());
    }
  }

  public void setNeedReloadLastMessage() {
    lastMessage = null;
    lastMessageId = null;
  }

  public void getDisplayedLastMessage(final AVIMSingleMessageQueryCallback callback) {
    if (lastMessage != null) {
      callback.done(lastMessage, null);
    } else {
      AVIMMessage message = null;

      if (lastMessageId != null) {
        message = AXTIMFailedMessageManager.getInstance().getMessage(lastMessageId);
      }

      if (message != null) {
        if ((MessageCPU.FIRST_LOAD_TIME > message.getTimestamp())
            && (message.getMessageStatus() == AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSending)) {
          message.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed);
        }

        callback.done(message, null);
      } else {
        final long time = System.currentTimeMillis();
        getLastMessage(new AVIMSingleMessageQueryCallback() {
          @Override
          public void done(AVIMMessage message, AVIMException exception) {
            if (exception == null && message != null
                && (message instanceof AXTIMTransientMessage || IMMessageUtils.isInvisibleMessage(message))) {
              MessageCPU.getDisplayedLastMessage(AXTIMConversation.this, new AVIMSingleMessageQueryCallback() {
                @Override
                public void done(AVIMMessage message, AVIMException exception) {
                  setLastMessage(message);
                  callback.done(lastMessage, exception);
                  Log.e("time", "" + (System.currentTimeMillis() - time));
                }
              });
            } else {
              AXTIMConversation.this.setLastMessage(message);
              callback.done(message, exception);
            }
          }
        });
      }
    }
  }

  public int getUnreadCount() {
    return unreadCount;
  }

  public void setUnreadCount(int count) {
    this.unreadCount = count;
  }

  public boolean isMentioned() {
    return mentioned;
  }

  public void setMentioned(boolean mentioned) {
    this.mentioned = mentioned;
  }

  public String getDraft() {
    return draft;
  }

  public void setDraft(String draft) {
    if (draftChange(draft)) {
      this.draft = draft;
      if (TextUtils.isEmpty(draft)) {
        setSortedTimestamp(lastMessageTime);
      } else {
        setSortedTimestamp(System.currentTimeMillis());
      }
    }
  }

  public void justSetDraft(String draft) {
    this.draft = draft;
  }

  public long getSortedTimestamp() {
    return sortedTimestamp;
  }

  public void setSortedTimestamp(long sortedTimestamp) {
    if (sortedTimestamp > this.sortedTimestamp) {
      this.sortedTimestamp = sortedTimestamp;
    }
  }

  public int getConversationType() {
    Object attribute = getAttribute("type");

    if (attribute != null) {
      try {
        return Integer.valueOf(attribute.toString());
      } catch (Exception ignored) {
      }
    }
    attribute = getAttribute("conv_type");

    if (attribute != null) {
      if (attribute.equals(CONVERSATION_SINGLE)) {
        return CONVERSATION_TYPE_SINGLE;
      }

      if (attribute.equals(CONVERSATION_GROUP)) {
        return CONVERSATION_TYPE_GROUP;
      }
    }

    if (IMGroupManager.getInstance().getIMGroupByConversationId(getId()) != null) {
      return CONVERSATION_TYPE_GROUP;
    }

    if (getMembers() != null && getMembers().size() > 2) {
      return CONVERSATION_TYPE_GROUP;
    } else {
      return CONVERSATION_TYPE_SINGLE;
    }
  }

  public String getIconUrl() {
    IMGroup imGroup = IMGroupManager.getInstance().getIMGroupByConversationId(getId());
    if (imGroup != null && imGroup.getIcon() != null) {
      return imGroup.getIcon().getPhoto120x120();
    } else {
      if (!isGroupChat()) {
        IMMember imMember = IMMemberManager.getInstance().getIMMemberById(otherId());
        if (imMember != null && imMember.getIcon() != null) {
          return imMember.getIcon().getPhoto120x120();
        }
      }
    }
    return iconUrl;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public String getTitle() {
    if (isGroupChat()) {
      IMGroup imGroup = IMGroupManager.getInstance().getIMGroupByConversationId(getId());
      if (imGroup != null && !TextUtils.isEmpty(imGroup.getName())) {
        return imGroup.getName();
      } else {
        return TextUtils.isEmpty(getName()) ? "" : getName();
      }
    } else {
      String memberId = otherId();
      IMMember member = IMMemberManager.getInstance().getIMMemberById(memberId);
      if (member == null) {
        return memberId;
      }

      if (member.isParentRole()) {
        return conversation.getName();
      }
      return member.getDisplayName();
    }
  }

  public String otherId() {
    if (getMembers() == null || getMembers().size() <= 0) {
      return null;
    } else if (getMembers().size() == 1) {
      return getMembers().get(0);
    } else if (AVImClientManager.getInstance().isCurrentClient(getMembers().get(0))) {
      return getMembers().get(1);
    } else {
      return getMembers().get(0);
    }
  }

  public boolean isMuted() {
    return muted;
  }

  public void setMuted(boolean muted) {
    this.muted = muted;
  }


  public AVIMConversation getConversation() {
    return conversation;
  }

  public void setConversation(AVIMConversation conversation) {
    this.conversation = conversation;
    id = conversation.getConversationId();
  }

  public boolean isTransient() {
    return conversation.isTransient();
  }

  public void setAttributes(Map<String, Object> attributes) {
    conversation.setAttributes(attributes);
  }

  public void mute(AVIMConversationCallback callback) {
    conversation.mute(callback);
  }

  public String getName() {
    return conversation.getName();
  }

  public void setName(String name) {
    conversation.setName(name);
  }

  public void updateInfoInBackground(AVIMConversationCallback callback) {
    conversation.updateInfoInBackground(callback);
  }

  public void sendMessage(AVIMMessage message, int options, AVIMConversationCallback callback) {
    AVIMMessageOption msgOption = new AVIMMessageOption();
    // 0x100: request receipt, 0x10: transient
    msgOption.setReceipt((options & 0x100) == 0x100);
    msgOption.setTransient((options & 0x10) == 0x10);
    sendMessage(message, msgOption, callback);
  }

  public void sendMessage(AVIMMessage message, AVIMMessageOption option, final AVIMConversationCallback callback) {
    Log.e("sendMessage", "package:com.alvivel.axt.teacher" +
        ", conversationId:" + conversation.getConversationId() +
        ", messageFrom:" + message.getFrom() +
        ", messageContent:" + message.getContent());
    IMMessageUtils.setPlatForm(message, "android");
    conversation.sendMessage(message, option, new AVIMConversationCallback() {
      @Override
      public void done(AVIMException e) {
        if (e != null) {
          KibanaUtils.sendIMMessageSendFailedLog();
        }
        callback.done(e);
      }
    });
  }

  public void queryMessages(AVIMMessagesQueryCallback callback) {
    conversation.queryMessages(callback);
  }

  public void quit(AVIMConversationCallback callback) {
    conversation.quit(callback);
  }

  public void join(AVIMConversationCallback callback) {
    conversation.join(callback);
  }

  public void getLastMessage(AVIMSingleMessageQueryCallback callback) {
    conversation.getLastMessage(callback);
  }

  public Date getLastMessageAt() {
    return conversation.getLastMessageAt();
  }

  public Object getAttribute(String key) {
    return conversation.getAttribute(key);
  }

  public String getCreator() {
    return conversation.getCreator();
  }

  public void sendMessage(AVIMMessage message, AVIMConversationCallback callback) {
    sendMessage(message, null, callback);
  }

  public void kickMembers(List<String> clientIds, AVIMConversationCallback callback) {
    conversation.kickMembers(clientIds, callback);
  }

  public void setAttribute(String key, Object value) {
    conversation.setAttribute(key, value);
  }

  public void queryMessages(String msgId, long timestamp, int limit, AVIMMessagesQueryCallback callback) {
    conversation.queryMessages(msgId, timestamp, limit, callback);
  }

  public void unmute(AVIMConversationCallback callback) {
    conversation.unmute(callback);
  }

  public void fetchInfoInBackground(AVIMConversationCallback callback) {
    conversation.fetchInfoInBackground(callback);
  }

  public void getMemberCount(AVIMConversationMemberCountCallback callback) {
    conversation.getMemberCount(callback);
  }

  public Date getCreatedAt() {
    return conversation.getCreatedAt();
  }

  public void addMembers(List<String> members, AVIMConversationCallback callback) {
    conversation.addMembers(members, callback);
  }

  public List<String> getMembers() {
    return conversation.getMembers();
  }

  public void queryMessages(int limit, AVIMMessagesQueryCallback callback) {
    conversation.queryMessages(limit, callback);
  }

  public Date getUpdatedAt() {
    return conversation.getUpdatedAt();
  }

  public long getLastMessageTime() {
    return lastMessageTime;
  }

  public void setLastMessageTime(long lastMessageTime) {
    this.lastMessageTime = lastMessageTime;
  }

  public long getReceiveTime() {
    return receiveTime;
  }

  public void setReceiveTime(long receiveTime) {
    this.receiveTime = receiveTime;
  }

  public boolean draftChange(String compareDraft) {
    return (compareDraft != null && !compareDraft.equals(draft)) || (compareDraft == null && draft != null);
  }

  public void fetchMuteInfoInBackground(final AVIMConversationCallback callback) {
    try {
      AVQuery<AVObject> query = new AVQuery<>("_Conversation");
      query.whereEqualTo("objectId", id);
      query.getFirstInBackground(new GetCallback<AVObject>() {
        @Override
        public void done(AVObject avObject, AVException e) {
          if (e == null && avObject != null) {
            List<String> list = avObject.getList("mu");
            boolean oldMuteState = muted;
            if (CollectionUtils.isNotEmpty(list)) {
              muted = list.contains(AVImClientManager.getClientId());
            } else {
              muted = false;
            }
            if (oldMuteState != muted) {
              AXTIMConversationManager.getInstance().createOrUpdate(AXTIMConversation.this);
              EventBus.getDefault().post(new ConversationChangeEvent(AXTIMConversation.this));
            }
          }
          if (callback != null) {
            callback.done(null);
          }
        }
      });
    } catch (Exception e) {
      if (callback != null) {
        callback.done(null);
      }
    }
  }

  /**
   * 是否群聊会话
   */
  public boolean isGroupChat() {
    return getConversationType() == CONVERSATION_TYPE_GROUP;
  }

  /**
   * 是否无效会话，未曾收发过消息，或者草稿
   */
  public boolean isInvalidConversation() {
    return TextUtils.isEmpty(getLastMessageId()) && TextUtils.isEmpty(getDraft()) && getSortedTimestamp() == 0;
  }
}
