/*
 * Sends business log events that describe why entering an online lesson was interrupted. Each
 * public helper builds a JSON extras object holding a reason, an optional extra text and an
 * optional nested parameters object. It serialises that object to a string and sends it through
 * BusinessKibanaLogEvent with send(true). General and lesson reasons go out under
 * start_lesson_interrupt. Zoom reasons go through zoomLog, which uses start_lesson_interrupt,
 * zoom_login_failed or zoom_meeting_fail depending on the entry point. The StringDef annotations
 * restrict, for lint checks, which reason constants each entry point accepts.
 */
package com.alvivel.axt.event.kibana.utils;

import android.text.TextUtils;

import androidx.annotation.StringDef;

import com.alvivel.android.kibana.model.BusinessKibanaLogEvent;
import com.google.gson.JsonObject;

public class Alo7OnlineClazzKibanaUtils {

  public static final String API = "api";
  public static final String PERMISSION = "permission";
  public static final String DIALOG = "dialog";

  public static final String ZOOM_ERROR = "error";
  public static final String ZOOM_LOGIN_FAIL = "login_fail";
  public static final String ZOOM_AUTH_ERROR = "auth_error";

  public static final String LESSON_UNKNOWN_PLATFORM = "unknown_platform";
  public static final String LESSON_EMPTY_LESSON_ID = "empty_lesson_id";
  public static final String LESSON_NULL_USER = "lesson_null_user";
  public static final String LESSON_NULL_TOKEN = "lesson_null_token";
  public static final String LESSON_TOKEN_EXPIRED = "lesson_token_expired";
  public static final String LESSON_OTHER_ERROR = "lesson_other_error";
  public static final String LESSON_NEED_UPDATE = "need_update";
  public static final String LESSON_CANCEL = "cancel";

  public static final String WIFI = "wifi";
  public static final String SHOW_LIVE_LESSONTIP = "show_live_lesson_tip";

  private static final String EVENT_START_LESSON_INTERRUPT = "start_lesson_interrupt";
  private static final String EVENT_ZOOM_LOGIN_FAILED = "zoom_login_failed";
  private static final String EVENT_ZOOM_MEETING_FAIL = "zoom_meeting_fail";
  private static final String EXCEPTION_URL = "url";

  private static final String EXCEPTION_EXTRA = "extra";
  private static final String EXTRAS_PARAMETERS_KEY = "parameters";
  private static final String EXTRAS_REASON_KEY = "reason";

  private static final String LESSON = "lesson/";
  private static final String ZOOM = "zoom/";


  /**
   * Reasons accepted by exception; WIFI and SHOW_LIVE_LESSONTIP have no dedicated helper here, so
   * they reach the log only through exception itself.
   */
  @StringDef({PERMISSION, DIALOG, API, WIFI, SHOW_LIVE_LESSONTIP})
  @interface UserDialogAction {
  }

  @StringDef({LESSON_UNKNOWN_PLATFORM, LESSON_EMPTY_LESSON_ID, LESSON_NULL_USER, LESSON_NULL_TOKEN,
      LESSON_TOKEN_EXPIRED, LESSON_OTHER_ERROR, LESSON_NEED_UPDATE, LESSON_CANCEL})
  @interface LessonException {
  }

  @StringDef({ZOOM_AUTH_ERROR, ZOOM_LOGIN_FAIL, ZOOM_ERROR})
  @interface ZoomException {
  }

  public static void exception(final @UserDialogAction String reason) {
    exception(reason, null);
  }

  public static void exception(final @UserDialogAction String reason, final JsonObject parameters) {
    // For example, permissionException("camera") gives
    // {"reason":"permission","parameters":{"extra":"camera"}}. With null parameters, only the
    // reason key is written.
    JsonObject extras = new JsonObject();
    extras.addProperty(EXTRAS_REASON_KEY, reason);
    if (parameters != null) {
      extras.add(EXTRAS_PARAMETERS_KEY, parameters);
    }
    BusinessKibanaLogEvent.create().setExtras(extras.toString())
        .setName(EVENT_START_LESSON_INTERRUPT)
        .send(true);
  }

  public static void permissionException(final String extra) {
    JsonObject param = new JsonObject();
    param.addProperty(EXCEPTION_EXTRA, extra);
    exception(PERMISSION, param);
  }

  public static void dialogCancelException(String name) {
    JsonObject param = new JsonObject();
    param.addProperty(EXCEPTION_EXTRA,
        "the user click" + name + "cancel what result in enter classroom error.");
    exception(DIALOG, param);
  }

  /**
   * Both url and extra go into the nested parameters object, not beside the reason.
   */
  public static void apiException(final String url, String extra) {
    JsonObject param = new JsonObject();
    param.addProperty(EXCEPTION_URL, url);
    param.addProperty(EXCEPTION_EXTRA, extra);
    exception(API, param);
  }

  /**
   * Shorthand with no extra text and no parameters, so only the prefixed reason is sent.
   */
  public static void lessonException(final @LessonException String reason) {
    lessonException(reason, null, null);
  }

  public static void lessonException(final @LessonException String reason,
      final String extra, JsonObject parameters) {
    JsonObject extras = new JsonObject();
    // The reason is prefixed, so LESSON_NULL_TOKEN is logged as "lesson/lesson_null_token". Unlike
    // in exception, extra sits at the top level and is dropped when null or empty.
    extras.addProperty(EXTRAS_REASON_KEY, LESSON + reason);
    if (!TextUtils.isEmpty(extra)) {
      extras.addProperty(EXCEPTION_EXTRA, extra);
    }
    if (parameters != null) {
      extras.add(EXTRAS_PARAMETERS_KEY, parameters);
    }
    BusinessKibanaLogEvent.create().setExtras(extras.toString())
        .setName(EVENT_START_LESSON_INTERRUPT)
        .send(true);
  }

  public static void zoomException(final @ZoomException String reason) {
    zoomException(reason, null, null);
  }

  public static void zoomException(final @ZoomException String reason,
      final String extra,
      JsonObject parameters) {
    // Same payload as zoomLoginFailed and zoomMeetingFail; only the event name differs.
    zoomLog(EVENT_START_LESSON_INTERRUPT, reason, extra, parameters);
  }

  public static void zoomLoginFailed(final @ZoomException String reason,
      final String extra,
      JsonObject parameters) {
    zoomLog(EVENT_ZOOM_LOGIN_FAILED, reason, extra, parameters);
  }

  public static void zoomMeetingFail(final @ZoomException String reason,
      final String extra,
      JsonObject parameters) {
    zoomLog(EVENT_ZOOM_MEETING_FAIL, reason, extra, parameters);
  }

  private static void zoomLog(String event, final @ZoomException String reason,
      final String extra,
      JsonObject parameters) {
    JsonObject extras = new JsonObject();
    // The prefix keeps Zoom reasons apart from lesson ones under the same event name: ZOOM_ERROR
    // becomes "zoom/error", while LESSON_ values get "lesson/".
    extras.addProperty(EXTRAS_REASON_KEY, ZOOM + reason);
    if (!TextUtils.isEmpty(extra)) {
      extras.addProperty(EXCEPTION_EXTRA, extra);
    }
    if (parameters != null) {
      extras.add(EXTRAS_PARAMETERS_KEY, parameters);
    }
    // The event name is the only per-caller difference; the extras layout matches lessonException.
    BusinessKibanaLogEvent.create().setExtras(extras.toString())
        .setName(event)
        .send(true);
  }

}
