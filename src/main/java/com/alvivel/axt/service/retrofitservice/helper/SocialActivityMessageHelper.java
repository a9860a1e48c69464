/*
 * Syncs teacher social-activity messages with the server: it fetches older or newer pages, marks
 * messages read, and stores each message with its commenter and resources. Fetched lists are
 * stored first, then filtered of deleted messages and sorted by create date before dispatch.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.manager.CommenterManager;
import com.alvivel.axt.manager.ManagerFactory;
import com.alvivel.axt.manager.ResourceManager;
import com.alvivel.axt.manager.SocialActivityMessageManager;
import com.alvivel.axt.model.SocialActivityMessage;
import com.alvivel.axt.service.HelperInnerCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;

public class SocialActivityMessageHelper extends AxtBaseHelper {

  /**
   * Values sent as the type parameter: older pages for history, newer ones for unread.
   */
  public static final String HISTORY = "older";
  public static final String UNREAD = "newer";

  /**
   * Marks the given messages as read on the server and stores the returned messages.
   */
  public void setMessagesAsRead(List<SocialActivityMessage> socialActivityMessages) {
    // Nothing is sent when the list is empty or yields no ids; the returned messages are stored
    // but not dispatched.
    if (CollectionUtils.isNotEmpty(socialActivityMessages)) {
      List<String> messageIds = SocialActivityMessageManager.getInstance()
          .extractMessageIds(socialActivityMessages);
      HelperInnerCallback<List<SocialActivityMessage>> callback = new HelperInnerCallback<List<SocialActivityMessage>>() {
        @Override
        public void call(List<SocialActivityMessage> socialActivityMessages) {
          SocialActivityMessageManager.getInstance().createOrUpdateList(socialActivityMessages);
        }
      };
      if (CollectionUtils.isNotEmpty(messageIds)) {
        Call<List<SocialActivityMessage>> call = getApiService()
            .teacherUpdateSocialMessages(SELF, messageIds);
        sendRequest(call, callback);
      }
    }
  }

  public void syncTeacherUnreadMessages(String type, String messageId, String updateTime) {
    Map<String, String> sendData = new HashMap<>();
    sendData.put("type", type);
    // last_update_time and last_message_id are added only when non-empty, so a sync with neither
    // omits both keys.
    if (StringUtils.isNotEmpty(updateTime)) {
      sendData.put("last_update_time", updateTime);
    }
    if (StringUtils.isNotEmpty(messageId)) {
      sendData.put("last_message_id", messageId);
    }
    // Commenters are always requested, so saveMessageRelation has them to store.
    sendData.put("links", "commenters");
    Call<List<SocialActivityMessage>> call = getApiService().getTeacherSocialActivityMessages(SELF, sendData);
    sendRequest(call, new HelperInnerCallback<List<SocialActivityMessage>>() {
      @Override
      public void call(List<SocialActivityMessage> socialActivityMessages) {
        ManagerFactory.getInstance(SocialActivityMessageManager.class)
                      .createOrUpdateList(socialActivityMessages);
        saveMessageRelation(socialActivityMessages);

        dispatchMessageSorted(socialActivityMessages);
      }
    });
  }

  public void syncAllMessageOfTeacher(String messageId, String updateTime) {
    // Same request, with the older type.
    syncTeacherUnreadMessages(HISTORY, messageId, updateTime);
  }

  public void dispatchMessageSorted(List<SocialActivityMessage> socialActivityMessages) {
    // The filtered list is the one that gets sorted and dispatched.
    socialActivityMessages = SocialActivityMessageManager.getInstance()
        .filterDeletedMessages(socialActivityMessages);
    // Sorts the list in place, since the method returns nothing.
    SocialActivityMessage.sortUnreadMessagesByCreateDate(socialActivityMessages);
    dispatch(socialActivityMessages);
  }

  /**
   * Saves the commenter and resources of each message.
   */
  public void saveMessageRelation(List<SocialActivityMessage> socialActivityMessages) {

    ResourceManager resourceManager = ResourceManager.getInstance();

    for (SocialActivityMessage socialActivityMessage : socialActivityMessages) {
      // Stores the commenter and the photo, comment-voice and record-voice resources of each
      // message; an empty list stores nothing.
      CommenterManager.getInstance().createOrUpdate(socialActivityMessage.getCommenter());

      resourceManager.createOrUpdate(socialActivityMessage.getPhotoResource());
      resourceManager.createOrUpdate(socialActivityMessage.getCommentVoiceResource());
      resourceManager.createOrUpdate(socialActivityMessage.getRecordVoiceResource());
    }
  }
}
