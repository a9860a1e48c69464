/*
 * Builds and sends analytics log events for the student app, each through a fluent create, set,
 * send chain on page, business or default event models. Most methods only put the arguments under
 * a fixed event name, sometimes as a plain extras string, a Gson JSON string or an extended map.
 * The new-session event is the one with logic: it reads the time the app last went to the
 * background and reports a session only when that was more than thirty seconds ago. It adds the
 * device's primary ABI when one is listed.
 */
package com.alvivel.android.library.kibana;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alvivel.android.kibana.model.BusinessKibanaLogEvent;
import com.alvivel.android.kibana.model.DefaultKibanaLogEvent;
import com.alvivel.android.kibana.model.PageKibanaLogEvent;
import com.alvivel.android.library.BaseApp;
import com.alvivel.android.library.util.CommonUtil;
import com.alvivel.android.library.util.UserInfoTool;
import com.alvivel.android.utils.date.DateTimeUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.Seconds;

public class Alo7StudentKibanaUtils {
    //通用事件名
    public static final String USER_PROFILE_RESPONSE = "user_profile_response";
    public static final String APP_CHANNEL = "app_channel";
    public static final String DEFAULT_EVENT_APP_NEW_SESSION = "app_new_session";

    //业务事件名
    public static final String BUSINESS_ASC_API_LESSON_RESPONSE = "asc_lesson_info_response";
    public static final String BUSINESS_ASC_API_SEEK_INFO_RESPONSE = "asc_seek_info_response";
    public static final String BUSINESS_NEXT_VIDEO_LESSON = "next_video_lesson";
    public static final String BUSINESS_NEXT_VIDEO_LESSON_ERROR = "next_video_lesson_error";
    public static final String BUSINESS_ZOOM_SDK_CONFIG = "zoom_sdk_config";
    public static final String BUSINESS_ZOOM_SDK_CONFIG_ERROR = "zoom_sdk_config_error";
    public static final String ACCOUNT_TOKEN_UTIL_JSON_CHECK_STRING = "account_token_util_json_check_string";
    public static final String BUSINESS_WEBVIEW_LOADING_FINISH = "webview_loading_finish";
    public static final String BUSINESS_WEBVIEW_LOADING_ERROR = "webview_loading_error";
    public static final String USER_PROFILE_CHECK_VISA = "user_profile_check_visa";
    public static final String BUSINESS_DSR_INVOKED = "dsr_invoked";
    public static final String BUSINESS_ENTER_CLASSROOM = "ENTER_CLASSROOM_STUDENT";

    private static final String TAG_NAME = Alo7StudentKibanaUtils.class
            .getSimpleName();
    /**
     * The gap must be strictly greater than this value before a new session is reported, so 30
     * seconds exactly does not count.
     */
    private static final Seconds SEND_NEW_SESSION_EVENT_COLD_DOWN_SECONDS = Seconds.seconds(30);


    /**
     * Page events carry a status, a duration and a page name, and they use send() rather than
     * send(true) like the other events here.
     */
    public static void sendPageActiveTimeLog(Long duration, String name, String status){
        PageKibanaLogEvent.create()
                .setStatus(status)
                .setDuration(duration)
                .setName(name).send();
    }

    public static void sendUserProfileResponse(String status) {
        BusinessKibanaLogEvent.create().setName(USER_PROFILE_RESPONSE).setExtras(status).send(true);
    }

    public static void sendAppChannel(String channelId) {
        BusinessKibanaLogEvent.create().setName(APP_CHANNEL).setExtras(channelId).send(true);
    }

    /**
     * Sends nothing when the app returns within the cool-down, so quick switches away and back do
     * not count as new sessions.
     */
    public static void sendAppNewSessionEvent() {
        try {
            DateTime lastInBackgroundTime = CommonUtil.getLastInBackgroundTime();
            Log.d(TAG_NAME, StringUtils.join(new Serializable[]{"last in background time: ", lastInBackgroundTime}));
            // Worked example: if the app went to the background at 10:00:00 and this runs at
            // 10:00:45, the gap is 45 seconds. Since 45 > 30, the event is sent.
            Seconds secondsBetweenLastOnBackgroundTimestampToNow = Seconds.secondsBetween(lastInBackgroundTime, DateTimeUtil.getNow());
            Log.d(TAG_NAME, StringUtils.join(new Serializable[]{"last in background time to now: ",
                    Integer.valueOf(secondsBetweenLastOnBackgroundTimestampToNow.getSeconds())}));
            if (secondsBetweenLastOnBackgroundTimestampToNow.isGreaterThan(SEND_NEW_SESSION_EVENT_COLD_DOWN_SECONDS)) {
                Map<String, Object> extended = new HashMap<>();
                // SUPPORTED_ABIS is ordered by preference, so index 0 is the device's primary ABI.
                // The key is left out when the array is null or empty.
                if (Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0) {
                    extended.put("abi", Build.SUPPORTED_ABIS[0]);
                }
                DefaultKibanaLogEvent.create().setName(DEFAULT_EVENT_APP_NEW_SESSION).setExtended(extended).send(true);
                Log.d(TAG_NAME, "send new session event");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void sendEnterClassRoomEvent(String classPlatform) {
        Map<String, Object> extended = new HashMap<>();
        String uuid = UserInfoTool.getUuid();
        // Falls back to the user id when the uuid is null or empty, so the "uuid" field may hold
        // either identifier.
        extended.put("uuid", TextUtils.isEmpty(uuid) ? UserInfoTool.getUserId() : uuid);
        extended.put("classPlatform", classPlatform);
        BusinessKibanaLogEvent.create().setName(BUSINESS_ENTER_CLASSROOM).setExtended(extended).send(true);
    }

    public static void accountTokenExceptionEvent(Exception cause, String extras) {
        HashMap<String, Object> extended = new HashMap<>();
        // cause must not be null, because getMessage is called on it. A null message is stored as
        // a null value, which HashMap allows.
        extended.put("exception_message", cause.getMessage());
        BusinessKibanaLogEvent.create().setName(ACCOUNT_TOKEN_UTIL_JSON_CHECK_STRING).setExtras(extras)
                .setExtended(extended).send(true);
    }

    public static void webviewLoadingFinish(String url) {
        HashMap<String, String> params = new HashMap<>();
        params.put("url", url);
        // The URL is wrapped in a one-entry map and serialised with the app's Gson instance, so
        // extras is a JSON object string, not the raw URL.
        BusinessKibanaLogEvent.create().setName(BUSINESS_WEBVIEW_LOADING_FINISH)
                .setExtras(BaseApp.getGson().toJson(params)).send(true);
    }

    public static void webviewLoadingFailed(int errorCode, String description, String url) {
        HashMap<String, String> params = new HashMap<>();
        // Every value is stored as a String so that all fields of the JSON extras object are
        // strings.
        params.put("errorCode", String.valueOf(errorCode));
        params.put("description", description);
        params.put("url", url);
        BusinessKibanaLogEvent.create().setName(BUSINESS_WEBVIEW_LOADING_ERROR)
                .setExtras(BaseApp.getGson().toJson(params)).send(true);
    }

    public static void sendDsrInvokedEvent() {
        BusinessKibanaLogEvent.create().setName(BUSINESS_DSR_INVOKED).send(true);
    }
}
