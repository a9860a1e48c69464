package com.alvivel.axt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alvivel.android.lib.util.LogUtil;
import com.alvivel.axt.manager.ClazzManager;
import com.alvivel.axt.manager.HomeWorkManager;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtSharePreferenceUtil;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Schedules a single wake-up broadcast that reminds the teacher about new homework. Skips
 * scheduling when both stored flags are already "true".
 */
public class AxtScheduleManager {
    /**
     * Because the request code, action and FLAG_UPDATE_CURRENT are fixed, a later call reuses the
     * same PendingIntent and replaces the pending alarm instead of adding another.
     */
    public static final int NEW_HOMEWORK_REQUEST_CODE = 0x300;

    public enum ScheduleEvent {
        NEW_HOMEWORK
    }

    private AlarmManager alarmManager;

    public void schedule(ScheduleEvent taskEvent, Context context) {
        getAlarmManager(context);
        switch (taskEvent) {
            case NEW_HOMEWORK:
                // Boolean.valueOf gives false for null or any text other than "true", ignoring
                // case, so an unset key counts as not pushed.
                boolean hasPushed = Boolean.valueOf(AxtSharePreferenceUtil.getValueByKey("KEY_HAS_PUSHED_HOMEWORK_NOTIFICATION_TO_TEACHER"));
                boolean hasReceivedHomeworkBroadcast = Boolean.valueOf(AxtSharePreferenceUtil.getValueByKey("KEY_RECEIVED_HOMEWORK_BROADCAST"));
                if (hasPushed && hasReceivedHomeworkBroadcast) {
                    LogUtil.e("Notification had been pushed once, so not push this time");
                    break;
                }

                List<Clazz> clazzList = ClazzManager.getInstance().getUnfinishedClazzs();
                List<HomeWork> homeWorks = HomeWorkManager.getInstance().getAllHomeworksOfClazzs(clazzList);
                HomeWork latestHomework = HomeWorkManager.getInstance().getLatestHomework(homeWorks);
                // With no homework in unfinished classes, no alarm is set and the pushed flag is
                // left unchanged.
                if (null != latestHomework) {
                    DateTime runTaskDateTime = getRunTaskDateTime(latestHomework.getCreatedAt());
                    Intent notificationIntent = new Intent();
                    notificationIntent.setAction("com.alvivel.axt.NEW_HOMEWORK");
                    PendingIntent notificationPendingIntent = PendingIntent.getBroadcast(context, NEW_HOMEWORK_REQUEST_CODE, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // A target time that has already passed is moved to now. For example, homework
                    // created 20 days ago gets a target 5 days in the past.
                    if (AxtDateTimeUtils.isBeforeNow(runTaskDateTime)) {
                        runTaskDateTime = AxtDateTimeUtils.getNow();
                    }
                    alarmManager.set(AlarmManager.RTC_WAKEUP, runTaskDateTime.getMillis(),
                            notificationPendingIntent);

                    // Set only after the alarm is registered. Together with the received-broadcast
                    // flag, this stops all later scheduling.
                    AxtSharePreferenceUtil.storeKeyValue("KEY_HAS_PUSHED_HOMEWORK_NOTIFICATION_TO_TEACHER", Boolean.TRUE.toString());

                    LogUtil.e("Scheduled task: send broadcast for create notification. Will execute in " + runTaskDateTime.toString("yyyy-MM-dd H:mm:ss"));
                }

                break;
            default:
                break;
        }
    }

    /**
     * Looks up the service once and caches it. Later calls ignore the context passed in.
     */
    private void getAlarmManager(Context context) {
        if (null == alarmManager) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
    }

    /**
     * Day D at 08:30 gives day D+15 at 19:00:00.000, in the same zone as the input.
     */
    public DateTime getRunTaskDateTime(DateTime latestHomeworkCreateTime) {
        latestHomeworkCreateTime = latestHomeworkCreateTime.plusDays(15);
        latestHomeworkCreateTime = latestHomeworkCreateTime.withTime(19, 00, 0, 0);
        return latestHomeworkCreateTime;
    }

}
