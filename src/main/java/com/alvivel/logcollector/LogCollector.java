/*
 * Keeps logging configuration in static fields and turns calls into event objects that
 * LogPersister stores and sends. A Builder must be constructed first: it creates the one instance
 * holding the context and restores the previous session id, its setters write the static fields
 * directly, and build fills defaults and starts LogPersister's sending loop. Event,
 * network-change, login, logout and launch methods check their input, build the matching model
 * object and pass it to LogPersister.persist, logging the JSON only in debug mode. Login and
 * logout replace the shared session id, so events after them belong to a new session.
 */
package com.alvivel.logcollector;

import android.content.Context;
import android.util.Log;

import com.alvivel.logcollector.model.LogAppInfo;
import com.alvivel.logcollector.model.LogDataMap;
import com.alvivel.logcollector.model.LogDeviceInfo;
import com.alvivel.logcollector.model.LogEvent;
import com.alvivel.logcollector.model.LogEventLaunch;
import com.alvivel.logcollector.model.LogEventLogin;
import com.alvivel.logcollector.model.LogUserInfo;
import com.alvivel.logcollector.util.LogCollectorUtil;
import com.alvivel.logcollector.util.LogPersister;
import com.google.gson.Gson;

import java.io.File;

/**
 * Collect and send logs to target server
 * <pre>
 * Usage:
 *      {@code
 *
 *      // Init
 *      new LogCollector.Builder(context).build();
 *
 *      // Optional: Set the user you login with
 *      LogCollector.loginWithId(...);
 *
 *      // Send event
 *      LogCollector.event(...);
 *
 *      }
 * </pre>
 */
public class LogCollector {
    protected static final String TAG = "LogCollector";

    /**
     * {SERVER_URL}
     */
    private static String baseUrl;

    /**
     * {SERVER_URL}/{API_VERSION}
     */
    private static String apiVersion;

    /**
     * Used by the short launch overloads; build sets it to "phone" when unset.
     */
    private static String deviceType;

    private static Gson gson;

    /**
     * Restored from the previous run by each Builder construction, replaced by login and logout,
     * and overridable through setSessionId.
     */
    private static String sessionId;
    private static String logFileName;
    private static String pendingLogFileName;
    private static String logFilePath;
    /**
     * A value of zero or less is replaced by 300 in build.
     */
    private static int logCountThreshold;
    private static String hostAppEnv;
    private static String hostAppName;
    private static String hostAppToken;
    /**
     * A value of zero or less is replaced by 30 in build; setLogSendInterval bypasses that check.
     */
    private static int logSendInterval;

    private static String deviceId;
    private static String hostAppChannel;
    private static String defaultBizType;

    /**
     * Created once by the first Builder; later Builders keep it and ignore their own context.
     */
    private static LogCollector instance;

    private final Context context;

    /**
     * Set it true to output log in log-cat
     */
    private static boolean debugMode;

    private LogCollector(Context context) {
        this.context = context;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getApiVersion() {
        return apiVersion;
    }

    public static String getLogFileName() {
        return logFileName;
    }

    public static String getPendingLogFileName() {
        return pendingLogFileName;
    }

    public static String getLogFilePath() {
        return logFilePath;
    }

    public static int getLogCountThreshold() {
        return logCountThreshold;
    }

    /**
     * Returns the application context, not the one passed in; it throws until a Builder has been
     * constructed, and build relies on that order when it derives the log path.
     */
    public static Context getContext() {
        if (instance != null) {
            return instance.context.getApplicationContext();
        }

        throw new IllegalStateException("LogCollector not initialized");
    }

    public static Gson getGson() {
        return gson;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        LogCollector.sessionId = sessionId;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debugMode) {
        LogCollector.debugMode = debugMode;
    }

    public static int getLogSendInterval() {
        return logSendInterval;
    }

    public static void setLogSendInterval(int logSendInterval) {
        LogCollector.logSendInterval = logSendInterval;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getHostAppChannel() {
        return hostAppChannel;
    }

    public static String getHostAppName() {
        return hostAppName;
    }

    public static String getHostAppToken() {
        return hostAppToken;
    }

    public static String getDefaultBizType() {
        return defaultBizType;
    }

    /**
     * Send logs imediately
     */
    public static void sendImmediate() {
        // Sends everything LogPersister has stored, without waiting for the loop interval.
        LogPersister.asyncSendAllLogs();
    }

    @Deprecated
    public static void event(String eventName, String eventValue) {
        event(eventName, eventValue, null);
    }

    /**
     * @param extraParams avoid using key: "value" and "business_type"
     */
    @Deprecated
    public static void event(String eventName, String eventValue, LogDataMap extraParams) {
        // Moves "business_type" out of the caller's map into the bizType argument and stores
        // eventValue under "value"; e.g. {business_type: 7, k: v} with value "x" becomes bizType
        // "7" and {k: v, value: "x"}. The caller's map itself is changed, and a null business_type
        // entry becomes the string "null".
        String bizType = null;
        if (extraParams != null) {
            if (extraParams.containsKey("business_type")) {
                bizType = String.valueOf(extraParams.get("business_type"));
                extraParams.remove("business_type");
            }
            extraParams.put("value", eventValue);
        } else if (eventValue != null) {
            extraParams = LogDataMap.create("value", eventValue);
        }
        event2(eventName, bizType, extraParams);
    }

    /**
     * @param extraParams never put business_type into extraParams
     */
    public static void event2(String eventName, LogDataMap extraParams) {
        event2(eventName, (String)null, extraParams);
    }

    /**
     * @param extraParams never put business_type into extraParams
     */
    public static void event2(String eventName, String bizType, LogDataMap extraParams) {
        // A null or empty name drops the event; the error is logged only in debug mode.
        if (eventName == null || eventName.length() == 0) {
            if (debugMode) {
                Log.e(TAG, "Event name can not be empty!");
            }
            return;
        }
        // bizType may be null here; the params are attached before persisting so they go out with
        // the event.
        LogEvent LogEvent = new LogEvent(eventName, bizType);
        LogEvent.setParams(extraParams);
        if (debugMode) {
            Log.d(TAG, "event-> " + gson.toJson(LogEvent));
        }
        LogPersister.persist(LogEvent);
    }

    public static void networkChange() {
        networkChange(null);
    }

    public static void networkChange(LogDataMap extraParams) {
        // Records the current network type as the "value" of an event named
        // "__status_change__.network_type".
        networkChange(
            "__status_change__.network_type",
            LogCollectorUtil.getNetworkType(),
            extraParams);
    }

    public static void networkChange(String networkChangeEventName,
        String networkTypeName,
        LogDataMap params) {
        // Routed through the legacy event method, so the type lands under "value" and any
        // "business_type" in params becomes the biz type.
        event(networkChangeEventName, networkTypeName, params);
    }

    @Deprecated
    public static String beginTransaction(String name, String value) {
        return beginTransaction(name, value, null);
    }

    @Deprecated
    public static String beginTransaction(String name, String value, LogDataMap params) {
        return "";
    }

    @Deprecated
    public static void endTransaction(String name, String value) {
        endTransaction(name, value, null);
    }

    public static String transaction(String name, String value, String bizType) {
        return transaction(name, value, null, bizType);
    }

    public static String transaction(String name, String value, LogDataMap params,
        String bizType) {

        return "";
    }

    /**
     * Set the current user
     */
    public static void login(LogUserInfo user) {
        // A null user writes nothing and leaves the session id unchanged.
        if (user == null) {
            if (debugMode) {
                Log.e(TAG, "UserInfo can not be NULL!");
            }
            return;
        }
        // The session id is replaced before the login event is created and persisted.
        sessionId = LogCollectorUtil.generateSessionId();
        LogEventLogin loginEvent = LogEventLogin.create();
        loginEvent.setUser(user);
        LogPersister.persist(loginEvent);
        if (debugMode) {
            Log.d(TAG, "login-> " + gson.toJson(loginEvent));
        }
    }

    /**
     * Set the current user
     */
    public static void loginWithId(String userId, String userType) {
        login(userId, null, null, userType);
    }

    public static void loginWithUUID(String uuid, String userType) {
        login(null, uuid, null, userType);
    }

    /**
     * Set the current user
     */
    public static void login(String userId, String uuid, String passportId, String userType) {
        // Needs a userId or a uuid; a passportId alone is rejected here, unlike in launch.
        // userType is also required.
        if ((uuid == null || uuid.length() == 0) &&
            (userId == null || userId.length() == 0)) {
            if (debugMode) {
                Log.e(TAG, "either uuid or uuid can not be empty!");
            }
            return;
        }
        if (userType == null || userType.length() == 0) {
            if (debugMode) {
                Log.e(TAG, "UserType can not be empty!");
            }
            return;
        }
        // userId may be null when only a uuid is given; uuid and passportId are set on the object
        // afterwards.
        LogUserInfo userInfo = LogUserInfo.createById(userId, userType);
        userInfo.setUuid(uuid);
        userInfo.setPassportId(passportId);
        login(userInfo);
    }

    /**
     * Clear the current user
     */
    public static void logout() {
        // The logout event is persisted before the session id is replaced.
        LogEvent logoutEvent = new LogEvent("logout");
        LogPersister.persist(logoutEvent);
        if (debugMode) {
            Log.d(TAG, "logout-> " + gson.toJson(logoutEvent));
        }
        sessionId = LogCollectorUtil.generateSessionId();
    }

    public static void launch() {
        launch(null, null);
    }

    public static void launch(String userId, String userType) {
        launch(userId, null, userType);
    }

    public static void launch(String userId, String uuid, String userType) {
        // The short overloads pass no device uuid and no biz type, and take the device type from
        // the Builder's setting.
        launch(null, deviceType, userId, uuid, userType, null, null);
    }

    public static void launch(String userId, String uuid, String userType, String passportId) {
        launch(null, deviceType, userId, uuid, userType, passportId, null);
    }

    public static void launch(String deviceUuid, String deviceType, String userId, String uuid,
        String userType, String passportId, String bizType) {
        LogUserInfo userInfo;
        // User info is attached only when at least one id is non-empty; a userType on its own
        // gives a launch with a null user.
        if ((userId != null && userId.length() > 0) ||
            (uuid != null && uuid.length() > 0) ||
            (passportId != null && passportId.length() > 0)) {
            userInfo = LogUserInfo.createById(userId, userType);
            userInfo.setUuid(uuid);
            userInfo.setPassportId(passportId);
        } else {
            userInfo = null;
        }

        LogAppInfo appInfo = new LogAppInfo();
        LogDeviceInfo deviceInfo = new LogDeviceInfo();
        // A null deviceUuid leaves the uuid as LogDeviceInfo was built with; here deviceType is
        // the parameter, not the static field.
        if (deviceUuid != null) {
            deviceInfo.setUuid(deviceUuid);
        }
        deviceInfo.setType(deviceType);

        launch(userInfo, appInfo, deviceInfo, bizType);
    }

    public static void launch(LogUserInfo userInfo, LogAppInfo appInfo, LogDeviceInfo deviceInfo,
        String bizType) {
        // App and device info are required; a null user is allowed and simply attached as null.
        if (appInfo == null) {
            if (debugMode) {
                Log.e(TAG, "AppInfo can not be NULL!");
            }
            return;
        }
        if (deviceInfo == null) {
            if (debugMode) {
                Log.e(TAG, "DeviceInfo can not be NULL!");
            }
            return;
        }

        LogEventLaunch launchEvent = LogEventLaunch.createByBizType(bizType);
        launchEvent.setApp(appInfo);
        launchEvent.setUser(userInfo);
        launchEvent.setDev(deviceInfo);
        LogPersister.persist(launchEvent);
        if (debugMode) {
            Log.d(TAG, "launch-> " + gson.toJson(launchEvent));
        }
    }

    @Deprecated
    public static void endTransaction(String name, String value, LogDataMap params) {
    }

    /**
     * Builder of {@link LogCollector}
     */
    public static class Builder {
        /**
         * Construct with application context
         */
        public Builder(Context context) {
            // Double-checked creation under the class lock, so concurrent first Builders make only
            // one instance.
            if (instance == null) {
                synchronized (LogCollector.class) {
                    if (instance == null) {
                        instance = new LogCollector(context);
                    }
                }
            }
            // Runs on every Builder construction, so building again resets any session set by
            // login since.
            sessionId = LogCollectorUtil.getPreviousSessionId();
        }

        /**
         * Set it TRUE to output in log-cat
         */
        public Builder debug(boolean mode) {
            // Every setter writes the shared static field at once, so values change even if build
            // is never called.
            debugMode = mode;
            return this;
        }

        /**
         * Set a custom {@link Gson}
         */
        public Builder gson(Gson gson) {
            LogCollector.gson = gson;
            return this;
        }

        /**
         * Set server url
         */
        public Builder baseUrl(String url) {
            LogCollector.baseUrl = url;
            return this;
        }

        public Builder apiVersion(String version) {
            LogCollector.apiVersion = version;
            return this;
        }

        public Builder logName(String name) {
            LogCollector.logFileName = name;
            return this;
        }

        public Builder pendingLogName(String name) {
            LogCollector.pendingLogFileName = name;
            return this;
        }

        public Builder logFilePath(String path) {
            LogCollector.logFilePath = path;
            return this;
        }

        public Builder logCountThreshold(int count) {
            LogCollector.logCountThreshold = count;
            return this;
        }

        public Builder appName(String name) {
            LogCollector.hostAppName = name;
            return this;
        }

        public Builder appToken(String token) {
            LogCollector.hostAppToken = token;
            return this;
        }

        public Builder deviceType(String type) {
            LogCollector.deviceType = type;
            return this;
        }

        public Builder env(String env) {
            LogCollector.hostAppEnv = env;
            return this;
        }

        public Builder sendInterval(int interval) {
            LogCollector.logSendInterval = interval;
            return this;
        }

        public Builder deviceId(String id) {
            LogCollector.deviceId = id;
            return this;
        }

        public Builder appChannel(String channel) {
            LogCollector.hostAppChannel = channel;
            return this;
        }

        public Builder defaultBizType(String type) {
            LogCollector.defaultBizType = type;
            return this;
        }

        /**
         * Fills defaults only for settings left unset, so values given through the setters take
         * priority.
         */
        public LogCollector build() {
            if (LogCollector.gson == null) {
                LogCollector.gson = new Gson();
            }

            if (LogCollector.baseUrl == null) {
                if (debugMode) {
                    Log.w(TAG, "BaseUrl not set, using default");
                }
                LogCollector.baseUrl = "http://log-collector.example";
            }
            if (apiVersion == null) {
                if (debugMode) {
                    Log.w(TAG, "ApiVersion not set, using default");
                }
                LogCollector.apiVersion = "/v1";
            }
            if (LogCollector.logFileName == null) {
                LogCollector.logFileName = ".collected2.log";
            }
            // Derived after the log file name default is applied: the default gives
            // ".collected2.log.pending", and a custom "a.log" gives "a.log.pending".
            if (LogCollector.pendingLogFileName == null) {
                LogCollector.pendingLogFileName =
                    LogCollector.logFileName + ".pending";
            }
            // Defaults to a "logs" folder under the app's files directory; getContext cannot throw
            // here because the constructor created the instance.
            if (LogCollector.logFilePath == null) {
                LogCollector.logFilePath =
                    LogCollector.getContext().getFilesDir().getPath() + File.separator
                        + "logs";
            }
            if (logCountThreshold <= 0) {
                LogCollector.logCountThreshold = 300;
            }

            if (LogCollector.deviceType == null) {
                LogCollector.deviceType = "phone";
                if (debugMode) {
                    Log.w(TAG, "DeviceType not set, use phone as default");
                }
            }
            if (hostAppEnv == null) {
                LogCollector.hostAppEnv = "debug";
            }
            // App name and token get no default; a missing one is only reported in debug mode.
            if (LogCollector.hostAppName == null && debugMode) {
                Log.e(TAG, "AppName not set!");
            }
            if (LogCollector.hostAppToken == null && debugMode) {
                Log.e(TAG, "AppToken not set!");
            }

            if (logSendInterval <= 0) {
                LogCollector.logSendInterval = 30;
            }

            // A null or empty id is replaced by the one LogCollectorUtil provides.
            if (LogCollector.deviceId == null || LogCollector.deviceId.length() <= 0) {
                LogCollector.deviceId = LogCollectorUtil.getDeviceId();
            }

            // Started only after all defaults are filled, so the loop sees the final paths,
            // threshold and interval.
            LogPersister.startSendingLoop();

            // Returns the shared instance, not a new object for each Builder.
            return instance;
        }
    }
}
