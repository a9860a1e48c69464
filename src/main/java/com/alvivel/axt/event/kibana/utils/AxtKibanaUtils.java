/*
 * Sends timing logs and simple named log events. The access-log helpers stop a running Guava
 * Stopwatch and read its elapsed milliseconds. They send that duration as a finish_loading page
 * event named after the Activity's or Fragment's simple class name. The other helpers build a
 * fresh method, page or default event and send it at once. The string constants are event names
 * for callers.
 */
package com.alvivel.axt.event.kibana.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.alvivel.android.kibana.model.DefaultKibanaLogEvent;
import com.alvivel.android.kibana.model.MethodKibanaLogEvent;
import com.alvivel.android.kibana.model.PageKibanaLogEvent;
import com.google.common.base.Stopwatch;

import java.util.concurrent.TimeUnit;

public class AxtKibanaUtils {

  public static final String REGISTER_SUCC = "register_succ";
  public static final String PRESS_PHONE_CALL_BTN = "press_phone_call_btn";
  public static final String SEND_IM_MESSAGE_FAILED = "send_im_message_failed";
  public static final String CUSTOM_ISSUE_GET_CLAZZ_COURSES_NULL = "get_null_course_with_clazz_";
  public static final String CUSTOM_ISSUE_QUERY_CLAZZ_RECORD_LIST_FAILED = "query_clazz_record";
  public static final String CUSTOM_ISSUE_DELETE_LINKED_CLAZZ_TEACHER_FAILED = "delete_linked_clazz_teacher";

  public static void sendActivityAccessLog(
      Stopwatch stopwatch, Activity activity, final PageKibanaLogEvent pageKibanaLogEvent) {

    // A null or already stopped stopwatch sends nothing, so repeated calls after the first do
    // nothing and each start gives at most one access log. The event passed in is filled and sent,
    // not a new one.
    if (stopwatch != null && stopwatch.isRunning()) {
      stopwatch.stop();
      long time = stopwatch.elapsed(TimeUnit.MILLISECONDS);
      pageKibanaLogEvent.setStatus("finish_loading")
          .setDuration(time)
          .setName(activity.getClass().getSimpleName())
          .send();
    }
  }

  public static void sendFragmentAccessLog(
      Stopwatch stopwatch, Fragment fragment, final PageKibanaLogEvent pageKibanaLogEvent) {

    if (stopwatch != null && stopwatch.isRunning()) {
      stopwatch.stop();
      long time = stopwatch.elapsed(TimeUnit.MILLISECONDS);
      pageKibanaLogEvent.setStatus("finish_loading")
          .setDuration(time)
          .setName(fragment.getClass().getSimpleName())
          .send();
    }
  }

  public static void sendMethodCostTimeLog(long cost, String className, String methodName) {
    MethodKibanaLogEvent.create().setName(className, methodName).setDuration(cost).send();
  }

  /**
   * Unlike the access logs, the caller supplies the duration and status directly.
   */
  public static void sendPageActiveTimeLog(Long active, String pageName, String status) {
    PageKibanaLogEvent.create().setStatus(status).setDuration(active).setName(pageName).send();
  }

  public static void sendIMMessageSendFailedLog() {
    DefaultKibanaLogEvent.create().setName(SEND_IM_MESSAGE_FAILED).send();
  }
}
