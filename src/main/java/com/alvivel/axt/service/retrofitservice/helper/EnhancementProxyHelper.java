package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.manager.ClazzManager;
import com.alvivel.axt.manager.ManagerFactory;
import com.alvivel.axt.manager.PushMessageManager;
import com.alvivel.axt.manager.TeacherManager;
import com.alvivel.axt.model.PushMessage;
import com.alvivel.axt.model.Teacher;
import com.alvivel.axt.teacher.model.Clazz;
import com.google.common.collect.Lists;

import java.util.List;

import org.slf4j.Logger;

public class EnhancementProxyHelper extends AxtBaseHelper {

  private static final Logger LOGGER = LoggerFactory.getLogger(EnhancementProxyHelper.class);
  private EnhancementHelper      helper;
  private PushMessageManager     pushMessageManager;

  public EnhancementProxyHelper(EnhancementHelper helper) {
    this.helper = helper;
    pushMessageManager = ManagerFactory.getInstance(PushMessageManager.class);
  }

  /**
   * Pending push events or a first launch trigger a remote fetch. Otherwise counts are dispatched
   * from the local database.
   */
  public void getUnreadMessageCountsByClazzs(List<Clazz> clazzs, boolean isFirstLanched) {
    List<PushMessage> messageList = pushMessageManager.getReceiveNewSocialActivityMessageEvent();
    if (isNeedFetchFromRemote(messageList, isFirstLanched)) {
      LOGGER.info("Push message mechanism: Has new unread message(s), get new message(s) from remote.");
      helper.teacherGetUnreadMessages(clazzs);
      // Events are deleted right after the request call returns, so the next call stays local
      // until new events arrive.
      pushMessageManager.delete(messageList);
    } else {
      LOGGER.info("Push message mechanism: No any new unread message, get messages from local DB.");
      helper.dispatchUnreadMessageCountAndLastMessageIdForTeacher(clazzs);
    }
  }

  /**
   * Uses the class-change events the same way as getUnreadMessageCountsByClazzs.
   */
  public void getTeacherClazzs(String teacherId, boolean isFirstLanched) {
    List<PushMessage> messageList = pushMessageManager.getClazzListChangedEvent();
    if (isNeedFetchFromRemote(messageList, isFirstLanched)) {
      LOGGER.info("Push message mechanism: New change of class(es), get class list from remote.");
      helper.getTeacherClazzs("schools,courses,clazz_teachers");
      pushMessageManager.delete(messageList);
    } else {
      LOGGER.info("Push message mechanism: No change of class(es), get class list from local DB.");
      Teacher teacher =
          ManagerFactory.getInstance(TeacherManager.class).getByUserId(teacherId);
      List sortedClazzForTeacher = Lists.newArrayList();
      if (teacher != null) {
        sortedClazzForTeacher
            .addAll(ManagerFactory.getInstance(ClazzManager.class).getClazzSortedByTeacherJoinTime());
      }
      // Dispatched through helper so the same observers get both the remote and the local result.
      helper.dispatch(sortedClazzForTeacher);
    }
  }

  private boolean isNeedFetchFromRemote(List<PushMessage> messageList, boolean isFirstLanched) {
    // A first launch always goes remote, even with no pending events.
    return isFirstLanched || CollectionUtils.isNotEmpty(messageList);
  }

  /**
   * One class of the parent's child, the way getUnreadMessageCountsByClazzs handles the teacher's
   * classes: pending new-message events fetch from the server, otherwise the count of the
   * messageType is dispatched from the local database.
   */
  public void getUnreadMessageCount(com.alvivel.axt.model.Clazz clazz, String messageType) {
    List<PushMessage> messageList = pushMessageManager.getReceiveNewSocialActivityMessageEvent();
    if (isNeedFetchFromRemote(messageList, false)) {
      helper.parentGetUnreadMessages(clazz, messageType);
      pushMessageManager.delete(messageList);
    } else {
      helper.dispatchUnreadMessageCountAndLastMessageIdForParent(clazz, messageType);
    }
  }
}
