/*
 * Turns a push payload's subtype into a screen launch. The subtype must exactly match a
 * JumpEventType constant; the constant picks the activity from a fixed map, and setParam adds
 * subtype-specific extras to a bundle flagged as coming from a notification. The launch clears the
 * current task, so the target becomes the new root, and jumpForLogin does the same for the login
 * screen.
 */
package com.alvivel.axt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvivel.axt.activity.LoginActivity;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.activity.teacher.TeacherUnReadMessageActivity;
import com.alvivel.axt.model.dto.PushMessagePayloadAddition;
import com.alvivel.axt.utils.AxtUtil;

import java.util.EnumMap;
import java.util.Map;

public class NotificationJumpController {

  public enum JumpEventType {
    join_clazz_apply, // 老师接收到 入班申请通知  ->  我->消息->系统消息
    join_clazz_approved, // 老师接收到 班级申请通过通知  ->  我->消息->系统消息
    new_clazzroom_record_comment, // 老师接收到新点评 -》 TeacherUnReadMessageActivity
    new_homework_package_result_comment, // 老师接收到新点评 -》 TeacherUnReadMessageActivity
    ;

    /**
     * Exact, case-sensitive name match, checked before valueOf so that an unknown or null subtype
     * is ignored instead of making valueOf throw; e.g. "JOIN_CLAZZ_APPLY" returns false.
     */
    public static boolean contains(String name) {
      for (JumpEventType type : JumpEventType.values()) {
        if(type.name().equals(name)) {
          return true;
        }
      }
      return false;
    }
  }

  /**
   * EnumMap keyed by event type: the two class-join events open MainActivity and the two comment
   * events open TeacherUnReadMessageActivity.
   */
  private static final Map<JumpEventType, Class<? extends Activity>> EVENT_ACTIVITY_MAPPING = new EnumMap<>(JumpEventType.class);

  static  {
    EVENT_ACTIVITY_MAPPING.put(JumpEventType.join_clazz_apply, MainActivity.class);
    EVENT_ACTIVITY_MAPPING.put(JumpEventType.join_clazz_approved, MainActivity.class);
    EVENT_ACTIVITY_MAPPING.put(JumpEventType.new_clazzroom_record_comment, TeacherUnReadMessageActivity.class);
    EVENT_ACTIVITY_MAPPING.put(JumpEventType.new_homework_package_result_comment, TeacherUnReadMessageActivity.class);
  }

  public static void jumpByAdditionData(Context context, PushMessagePayloadAddition additionData) {
    if (additionData == null || !JumpEventType.contains(additionData.getSubtype())) {
      return;
    }
    JumpEventType jumpEventType = JumpEventType.valueOf(additionData.getSubtype());
    Class<? extends Activity> activityClass = EVENT_ACTIVITY_MAPPING.get(jumpEventType);
    if (activityClass == null) {
      return;
    }

    Intent intentForActivity = new Intent(context, activityClass);
    intentForActivity.setAction("NotificationJumpController.ACTION_JUMP_TO_ACTIVITY");

    Bundle bundle = new Bundle();
    bundle.putBoolean("KEY_IS_FROM_NOTIFICATION", true);

    // For join_clazz_apply or join_clazz_approved the bundle gains KEY_NOTIFICATION_EVENT_TYPE =
    // "IS_JUMP_MESSAGE_TAB"; for either comment subtype it gains read_state set to the unread
    // constant.
    setParam(additionData, bundle);
    // The shared AxtUtil flag is cleared on every notification jump before the activity starts.
    AxtUtil.IS_CLAZZ_END=false;

    intentForActivity.putExtras(bundle);
    // NEW_TASK allows starting from a non-activity context; CLEAR_TASK together with it removes
    // the existing task's activities so the target starts alone.
    intentForActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    context.startActivity(intentForActivity);
  }

  public static void jumpForLogin(Context context) {
    Intent intentForActivity = new Intent(context, LoginActivity.class);
    intentForActivity.setAction("NotificationJumpController.ACTION_JUMP_TO_LOGIN_ACTIVITY");
    intentForActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    context.startActivity(intentForActivity);
  }

  private static boolean setParam(PushMessagePayloadAddition additionData, Bundle bundle) {

    // valueOf cannot throw here because this is reached only after contains has accepted the
    // subtype in jumpByAdditionData.
    switch (JumpEventType.valueOf(additionData.getSubtype())) {
      case join_clazz_apply:
      case join_clazz_approved:
        setBundleForTeacherApplyJoinClazzSysMsg(bundle);
        break;
      case new_clazzroom_record_comment:
        setBundleForClazzRecordUnreadMsg(additionData,bundle);
        break;
      case new_homework_package_result_comment:
        setBundleForHomeworkPackageUnreadMsg(additionData,bundle) ;
        break;
      default:
        break;
    }
    return false;
  }


  private static void setBundleForTeacherApplyJoinClazzSysMsg(Bundle bundle) {
    bundle.putSerializable("KEY_NOTIFICATION_EVENT_TYPE", "IS_JUMP_MESSAGE_TAB");
  }

  private static void setBundleForClazzRecordUnreadMsg(PushMessagePayloadAddition additionData, Bundle bundle) {
    bundle.putInt("read_state", TeacherUnReadMessageActivity.READ_STATE_UNREAD);
  }

  private static void setBundleForHomeworkPackageUnreadMsg(PushMessagePayloadAddition additionData, Bundle bundle) {
    bundle.putInt("read_state", TeacherUnReadMessageActivity.READ_STATE_UNREAD);
  }
}
