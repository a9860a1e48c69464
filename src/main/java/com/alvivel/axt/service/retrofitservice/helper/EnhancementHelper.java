/*
 * Fetches unread social activity messages and a teacher's class list from the server and stores
 * them locally. It then computes unread counts and the last unread message id from the local store
 * and dispatches them. Each fetch method hands the counting to a public dispatch method, which can
 * also run alone on local data; EnhancementProxyHelper chooses between those two paths. Requests
 * pass the id of the last unread message already stored as last_message_id, leaving it out when
 * that id is blank.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.manager.ClazzActivityManager;
import com.alvivel.axt.manager.ClazzManager;
import com.alvivel.axt.manager.LinkedClazzTeacherManager;
import com.alvivel.axt.manager.ManagerFactory;
import com.alvivel.axt.manager.SocialActivityMessageManager;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.SocialActivityMessage;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.HelperInnerCallback;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class EnhancementHelper extends AxtBaseHelper {

  /**
   * Obtained once in the constructor and shared by the query, save and dispatch methods.
   */
  private SocialActivityMessageManager socialActivityMessageManager;

  public EnhancementHelper() {
    socialActivityMessageManager = SocialActivityMessageManager.getInstance();
  }

  public void parentGetUnreadMessages(final List<Student> students, final String messageType) {
    // Builds the same map that getSameDataMap returns.
    String lastMessageId = socialActivityMessageManager.queryLastUnreadMessageId();
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("type", "unread");
    if (StringUtils.isNotBlank(lastMessageId)) {
      params.put("last_message_id", lastMessageId);
    }
    params.put("links", "commenters");
    sendRequest(
        getApiService().parentGetUnreadMessages("~", params, 10),
        new HelperInnerCallback<List<SocialActivityMessage>>() {
          @Override
          public void call(List<SocialActivityMessage> socialActivityMessages) {
            // Messages are stored before the counts are computed, so the counts include this
            // response.
            ManagerFactory.getInstance(SocialActivityMessageManager.class)
                .createOrUpdateList(socialActivityMessages);
            dispatchUnreadMessageCountAndLastMessageIdForParent(students, messageType);
          }
        });
  }

  public void parentGetUnreadMessages(final Clazz clazz, final String messageType) {
    sendRequest(
        getApiService().parentGetUnreadMessages("~", getSameDataMap(), 10),
        new HelperInnerCallback<List<SocialActivityMessage>>() {
          @Override
          public void call(List<SocialActivityMessage> socialActivityMessages) {
            ManagerFactory.getInstance(SocialActivityMessageManager.class)
                .createOrUpdateList(socialActivityMessages);
            dispatchUnreadMessageCountAndLastMessageIdForParent(clazz, messageType);
          }
        });
  }

  /**
   * Reads the last id at call time, so each request reflects what the store holds when the request
   * is built. A blank id leaves last_message_id out, and the map then carries only type and links.
   */
  private Map<String, String> getSameDataMap() {
    String lastMessageId = socialActivityMessageManager.queryLastUnreadMessageId();
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("type", "unread");
    if (StringUtils.isNotBlank(lastMessageId)) {
      params.put("last_message_id", lastMessageId);
    }
    params.put("links", "commenters");
    return params;
  }

  public void teacherGetUnreadMessages(final List<com.alvivel.axt.teacher.model.Clazz> clazzList) {
    sendRequest(
        getApiService().teacherGetUnreadMessages("~", getSameDataMap(), 10),
        new HelperInnerCallback<List<SocialActivityMessage>>() {
          @Override
          public void call(final List<SocialActivityMessage> socialActivityMessages) {
            // Only the messages that queryUnreadMessagesByClazzsInMemory keeps for the given
            // classes are saved; the rest of the response is not stored.
            final List<SocialActivityMessage> socialActivityMessageList =
                socialActivityMessageManager.queryUnreadMessagesByClazzsInMemory(
                    socialActivityMessages, clazzList);
            socialActivityMessageManager.createOrUpdateList(socialActivityMessageList);
            dispatchUnreadMessageCountAndLastMessageIdForTeacher(clazzList);
          }
        });
  }

  public void getTeacherClazzs(final String teacherId) {
    sendRequest(
        getApiService().getTeacherClazzs("~", teacherId),
        new HelperInnerCallback<List<Clazz>>() {
          @Override
          public void call(List<Clazz> clazzs) {
            ClazzManager manager = ManagerFactory.getInstance(ClazzManager.class);
            manager.recreateClazzListCascade(clazzs);

            // The ids of the fetched classes select the stored class activities that are then
            // linked onto those same class objects.
            Set clazzIds = manager.getEntityIds(clazzs);
            com.alvivel.axt.ext.app.data.local.ClazzManager.getInstance().linkMatchingClazzActivities(
                clazzs, ClazzActivityManager.getInstance().queryForIds(clazzIds));

            if (CollectionUtils.isNotEmpty(clazzs)) {
              LinkedClazzTeacherManager linkedClazzTeacherManager =
                  ManagerFactory.getInstance(LinkedClazzTeacherManager.class);
              for (Clazz clazz : clazzs) {
                // Classes without a linked teacher are skipped.
                if (clazz.getLinkedClazzTeacher() != null) {
                  linkedClazzTeacherManager.createOrUpdate(clazz.getLinkedClazzTeacher());
                }
              }
            }

            // The dispatched list is the result of getSortedByEndClazzTime, not the order the
            // server sent.
            List<Clazz> sortClazz = Clazz.getSortedByEndClazzTime(clazzs);
            dispatch(sortClazz);
          }
        });
  }

  /**
   * Maps each student's passport id to that student's unread count, then dispatches the map
   * together with the id that getLastMessageId picks from all unread messages of any type.
   * Students sharing a passport id keep the last count. Example: students A and B with 3 and 0
   * unread messages of the type give {A=3, B=0}.
   */
  public void dispatchUnreadMessageCountAndLastMessageIdForParent(
      List<Student> students, String messageType) {
    int size;
    Map<String, Integer> unreadMessageCountMap = Maps.newHashMap();
    for (Student student : students) {
      // StringUtils.equals handles null, so a null messageType falls to the type query below.
      if (StringUtils.equals("HomeworkRelated", messageType)) {
        size =
            socialActivityMessageManager
                .queryHomeworkRelatedUnreadMessagesByPassportId(student.getPassportId())
                .size();
      } else {
        size =
            socialActivityMessageManager
                .queryUnreadMessagesByPassportIdAndType(student.getPassportId(), messageType)
                .size();
      }
      unreadMessageCountMap.put(student.getPassportId(), size);
    }
    List<SocialActivityMessage> socialActivityMessageUnreadList =
        socialActivityMessageManager.queryMessagesByReadStatus(false);
    String lastMessageIdForParent =
        SocialActivityMessage.getLastMessageId(socialActivityMessageUnreadList);
    dispatch(unreadMessageCountMap, lastMessageIdForParent);
  }

  /**
   * Counts unread messages of messageType in this class only, while the last id comes from unread
   * messages of that type in every class, because the filter below checks only the commentable
   * type. Example: 2 unread messages of the type here and 5 elsewhere dispatch a count of 2 with
   * an id picked from all 7.
   */
  public void dispatchUnreadMessageCountAndLastMessageIdForParent(Clazz clazz, String messageType) {
    int unreadMessageCount =
        socialActivityMessageManager
            .queryMessages(clazz.getId(), false, messageType)
            .size();
    List<SocialActivityMessage> socialActivityMessageUnreadList =
        socialActivityMessageManager.queryMessagesByReadStatus(false);
    List<SocialActivityMessage> unreadMessageList = new ArrayList<SocialActivityMessage>();

    for (SocialActivityMessage socialActivityMessage : socialActivityMessageUnreadList) {
      if (StringUtils.equals(messageType, socialActivityMessage.getCommentableType())) {
        unreadMessageList.add(socialActivityMessage);
      }
    }
    String lastMessageIdForParent =
        SocialActivityMessage.getLastMessageId(unreadMessageList);
    dispatch(unreadMessageCount, lastMessageIdForParent);
  }

  public void dispatchUnreadMessageCountAndLastMessageIdForTeacher(
      List<com.alvivel.axt.teacher.model.Clazz> clazzList) {
    // The last id covers every unread message, not only those of the listed classes.
    List<SocialActivityMessage> unreadMessageList =
        socialActivityMessageManager.queryMessagesByReadStatus(false);
    String lastMessageIdForTeacher =
        SocialActivityMessage.getLastMessageId(unreadMessageList);

    int unreadMessageCount = 0;
    for (com.alvivel.axt.teacher.model.Clazz clazz : clazzList) {
      // Only classes for which isOfflineClazz is true add to the count. Example: two such classes
      // with 2 and 1 unread messages, plus another class with 4, give 3.
      if (clazz.isOfflineClazz()) {
        unreadMessageCount +=
            socialActivityMessageManager
                .queryMessagesByClazz(String.valueOf(clazz.getId()), false)
                .size();
      }
    }
    dispatch(unreadMessageCount, lastMessageIdForTeacher);
  }
}
