/*
 * Boots the app process and holds process-wide state behind static accessors: the signed-in
 * session, the client flavour, the list of live activities and the foreground flag. onCreate does
 * the core setup (session restore, event subscribers, downloader, activity tracking) only in the
 * process named after the package. It starts the account, logging, share, crash, analytics and
 * push SDKs only once the terms are agreed, and it starts the Retrofit managers in every process.
 * The session is guarded by SESSION_LOCK, and setting it persists it as JSON and normally
 * reinitializes AXT. Lifecycle callbacks detect each switch to the foreground, log launch events,
 * start or stop the heartbeat and call updateUserState, which refreshes tokens and user info or
 * logs out.
 */
package com.alvivel.axt;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import at.rags.morpheus.Morpheus;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.alo7share.ShareClient;
import com.alvivel.android.centershow.backendservice.CenterShowRetrofitManager;
import com.alvivel.android.commonlib.report.ReportRetrofitManager;
import com.alvivel.android.commonlib.s3server.S3RetrofitManager;
import com.alvivel.android.kibana.util.Kibana;
import com.alvivel.android.library.network.RetrofitConfig;
import com.alvivel.android.library.update.UpgradeRetrofitManager;
import com.alvivel.android.utils.common.AppUtil;
import com.alvivel.android.utils.common.BaseUtil;
import com.alvivel.android.utils.io.AssetsUtil;
import com.alvivel.android.utils.logger.LogUtil;
import com.alvivel.android.utils.strings.JsonUtil;
import com.alvivel.android.utils.strings.Validator;
import com.alvivel.android.utils.system.Device;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.downloader.DownloadUtil;
import com.alvivel.axt.downloader.MultiFileDownloader;
import com.alvivel.axt.downloader.OkHttp3Connection;
import com.alvivel.axt.manager.UserManagerV2;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.push.AxtIntentService;
import com.alvivel.axt.receiver.ProtectRunner;
import com.alvivel.axt.retafit.ServiceConfig;
import com.alvivel.axt.retafit.Util;
import com.alvivel.axt.service.Service;
import com.alvivel.axt.service.aofc.AOFCHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.UploadHelper;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.utils.AxtSharePreferenceUtil;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.HeartBeatHelper;
import com.alvivel.axt.utils.RxObservableUtil;
import com.alvivel.axt.utils.StorageUtil;
import com.alvivel.axt.utils.UserCacheManager;
import com.alvivel.logcollector.LogCollector;
import com.huawei.hms.push.HmsMessaging;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.services.ForegroundServiceConfig;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.tencent.bugly.crashreport.CrashReport;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AxtApplication extends CommonApplication {
    /**
     * Older key for a legacy AxtSession; initMe converts it to the V2 form once and then removes
     * it.
     */
    private static final String KEY_LAST_SESSION = "KEY_LAST_SESSION";
    /**
     * Key for the session JSON that setCurrentSession writes and initMe reads back on the next
     * start.
     */
    private static final String KEY_LAST_SESSION_V2 = "KEY_LAST_SESSION_V2";
    /**
     * A current base URL containing this host turns on debug mode.
     */
    public static final String INNER_HOST = "debug-host.example";
    public static String ckey = "client.example";
    /**
     * Filled eagerly by initMe, otherwise lazily by getClientType; isAlo7App reads the field
     * directly, so before either has run it compares against null and returns false.
     */
    private static String clientType;
    private static String appName;
    /**
     * Starts as an empty session so accessors have an object before initMe restores the stored
     * one; writes through setCurrentSession also take SESSION_LOCK.
     */
    private static volatile AxtSessionV2 currentSession = new AxtSessionV2();
    private static final Object SESSION_LOCK = new Object();
    private static final Morpheus morpheus = new Morpheus();

    /**
     * Per-user folder under the external files directory, ending in a separator; computed once in
     * onCreate, and later setCurrentSession calls do not refresh it.
     */
    public static String SAVE_FILE_DIR_PATH;

    /**
     * Activities in creation order, appended in onActivityCreated and removed in
     * onActivityDestroyed.
     */
    private static final LinkedList<Activity> mActivityLinkedList = new LinkedList<>();

    /**
     * Application instance.
     */
    private static AxtApplication instance;

    /**
     * Set when an activity starts while the app counted as background; cleared on screen-off and
     * when onActivityStopped finds the app no longer in the foreground.
     */
    protected boolean isAppOnForeground = false;

    public boolean isAppOnForeground() {
        return isAppOnForeground;
    }

    /**
     * Lets onActivityStarted log app_launch only on the first foreground entry of this process.
     */
    protected boolean isFirstLaunch = true;

    /**
     * Becomes true once MainActivity is created; nothing in this class resets it.
     */
    private static boolean rootActivityLaunched = false;

    public static String getAppName() {
        return appName;
    }

    /**
     * Uses the PackageInfoFlags overload on API 33 and newer and the int-flags form below it; a
     * NameNotFoundException for the app's own package is rethrown unchecked.
     */
    public static String getAppVersion() {
        String versionName;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                versionName =
                        context.getPackageManager()
                                .getPackageInfo(
                                        context.getPackageName(),
                                        PackageManager.PackageInfoFlags.of(0))
                                .versionName;
            } else {
                versionName =
                        context.getPackageManager()
                                .getPackageInfo(context.getPackageName(), 0)
                                .versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }

        return versionName;
    }

    public static String getPlatformName() {
        boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);

        return isTablet ? "pad" : "phone";
    }

    public static Morpheus getMorpheus() {
        return morpheus;
    }

    /**
     * Unlike isTeacherClient, this compares against the raw clientType field rather than going
     * through getClientType.
     */
    public static boolean isAlo7App() {
        return context.getString(R.string.package_name_teacher).equals(clientType);
    }

    /**
     * The flavour is read from the strings, so it holds in every process: the teacher app names
     * its own package in package_name.
     */
    public static boolean isTeacherClient() {
        return context.getString(R.string.package_name_teacher).equals(getClientType());
    }

    public static boolean isParentClient() {
        return !isTeacherClient();
    }

    /**
     * Caches package_name on first use, so it also works in processes where initMe is skipped.
     */
    public static String getClientType() {
        if (clientType == null) {
            clientType = context.getString(R.string.package_name);
        }
        return clientType;
    }

    /**
     * The user id of the current session, "" when there is none.
     */
    public static String getUserID() {
        if (getCurrentSession() != null && getCurrentSession().getUser() != null) {
            return getCurrentSession().getUser().getId();
        }

        return "";
    }

    /**
     * The LeanCloud client id of the signed-in teacher or parent, null when it is not stored.
     */
    public static String getCurrentLeanCloudUid() {
        if (isTeacherClient()) {
            com.alvivel.axt.model.Teacher teacher =
                    com.alvivel.axt.manager.TeacherManager.getInstance().getByUserId(getUserID());
            return teacher == null ? null : teacher.getLeanCloudUid();
        }
        com.alvivel.axt.model.Parent parent =
                com.alvivel.axt.manager.ParentManager.getInstance().getByUserId(getUserID());
        return parent == null ? null : parent.getLeanCloudUid();
    }

    public static AxtSessionV2 getCurrentSession() {
        synchronized (SESSION_LOCK) {
            return currentSession;
        }
    }

    public static void setCurrentSession(AxtSessionV2 currentSession) {
        setCurrentSession(currentSession, true);
    }

    /**
     * The session is stored under SESSION_LOCK but persisted only when its user has a non-empty
     * tpuserId; a null session or a user without that id leaves the previously stored JSON in
     * place for the next start.
     */
    public static void setCurrentSession(AxtSessionV2 axtSession, boolean needUpdateRetrofitIfNeeded) {
        synchronized (SESSION_LOCK) {
            currentSession = axtSession;
            if (currentSession != null && currentSession.getUser()!= null&&!Validator.isEmpty(currentSession.getUser().getTpuserId())) {
                AxtConfiguration.put(KEY_LAST_SESSION_V2, JsonUtil.toJson(axtSession));
            }
        }

        // AXT is reinitialized after the lock is released; pass false to swap the session without
        // that step.
        if (needUpdateRetrofitIfNeeded) {
            AXT.initialize();
        }
    }

    /**
     * Returns the user's teacher id, with no flavour check, so parent clients get it too.
     */
    public static String getCurrentUserRoleId() {
        if (getCurrentSession() != null && getCurrentSession().getUser() != null) {
            return getCurrentSession().getUser().getTeacherId();
        }

        return "";
    }

    public static String getTpUserID() {
        if (getCurrentSession() != null && getCurrentSession().getUser() != null) {
            return getCurrentSession().getUser().getTpuserId();
        }

        return "";
    }

    public static UserV2 getCurrentUser() {
        if (getCurrentSession() != null && getCurrentSession().getUser() != null) {
            return getCurrentSession().getUser();
        }

        return null;
    }

    /**
     * The user is replaced only when the session already has one, and nothing is persisted either
     * way.
     */
    public static void updateCurrentUser(UserV2 userV2) {
        if (getCurrentSession() != null && getCurrentSession().getUser() != null) {
            getCurrentSession().setUser(userV2);
        }
    }


    public static int getThemeColor() {
        return context.getResources().getColor(R.color.teacher_theme_color);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        SAVE_FILE_DIR_PATH = getExternalFilesDir("") + File.separator + getTpUserID() + File.separator;
        // Null when the running-process list is unavailable or has no entry for this pid; the
        // equality check below then fails and core setup is skipped.
        String curProcN = getProcessName(getApplicationContext(), android.os.Process.myPid());
        // Core setup runs only in the main process, whose name equals the package name.
        if (getPackageName().equals(curProcN)) {
            initMe();
            // Debug mode follows the base URL in effect after initMe has run.
            setDebugMode(Service.Url.getBaseUrlCurrent().contains(INNER_HOST));
            // Must follow initMe, because setupFileDownloader reads the static instance that
            // initMe assigns.
            setupFileDownloader();
        }

        // Without stored consent, the third-party SDKs stay off at startup.
        if (UserCacheManager.isTermsAgreed()) {
            initAfterTermsAgreed();
        }

        // Runs in every process and regardless of consent.
        initServer();
    }


    /**
     * Starts the account, log, share, crash and analytics setup in that order, then the push SDKs,
     * and finally refreshes the user state.
     */
    public void initAfterTermsAgreed() {
        setupAcctService();
        setupLogCollector();
        setupShareSDK();
        initBugly();
        initKibana();

        // At cold start no activity has started yet, so the flag is false and onActivityStarted
        // starts the heartbeat; this branch covers a call made while the app is already visible.
        if (isAppOnForeground) {
            HeartBeatHelper.start();
        }

        // Push SDK setup runs on a separate thread, off the thread that calls this method.
        new Thread(() -> {
            HmsMessaging.getInstance(this).setAutoInitEnabled(true);
            PushManager.getInstance().initialize(this);
            PushManager.getInstance().registerPushIntentService(this, AxtIntentService.class);
            // The empty logger discards the push SDK's debug output.
            PushManager.getInstance().setDebugLogger(this, new IUserLoggerInterface() {
                @Override
                public void log(String s) {
                }
            });
        }).start();

        updateUserState();
    }

    private void setupShareSDK() {
        try {
            // Credentials for WeChat, QQ and Weibo come from string resources; any exception is
            // only printed, and startup continues with sharing left uninitialized.
            ShareClient.getInstance()
                    .setWeChatPlatform(this.getString(R.string.weixin_appid), this.getString(R.string.weixin_app_secret))
                    .setQQPlatform(this.getString(R.string.qq_appid), this.getString(R.string.qq_app_secret))
                    .setWeiBoPlatform(this.getString(R.string.sina_appid), this.getString(R.string.sina_app_secret), this.getString(R.string.weibo_oauth2_redirect_url), "email,direct_messages_read,direct_messages_write,"
                            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                            + "follow_app_official_microblog," + "invitation_write")
                    .init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupFileDownloader() {
        // The returned maker customizes the downloader before its first use.
        DownloadMgrInitialParams.InitCustomMaker initCustomMaker = FileDownloader.setupOnApplicationOnCreate(instance);
        initCustomMaker.connectionCreator(new OkHttp3Connection.Creator());
        String notificationChannelId = getPackageName();
        String notificationChannelName = getString(R.string.app_name);
        // One drawable resource id serves both as the foreground notification id and as the small
        // icon.
        int notificationId = R.drawable.icon;
        ForegroundServiceConfig foregroundServiceConfig = new ForegroundServiceConfig.Builder()
                .notificationId(notificationId)
                .notificationChannelId(notificationChannelId)
                .notificationChannelName(notificationChannelName)
                .notification(buildDownloadNotification(notificationChannelId, notificationId))
                .needRecreateChannelId(true)
                .build();
        initCustomMaker.foregroundServiceConfig(foregroundServiceConfig);
        // Downloads without an explicit path go under this root.
        FileDownloadUtils.setDefaultSaveRootPath(DownloadUtil.getDefaultDownloadDir(getContext()));
        MultiFileDownloader.setLogEnabled(false);

    }

    /**
     * Builds the notification that is shown while the download service runs in the foreground,
     * posted on the channel passed in.
     */
    private Notification buildDownloadNotification(String notificationChannelId, int notificationId) {
        String contentTitle = getString(R.string.app_name);
        String contentText = getString(R.string.download_notification_content);
        Notification.Builder builder = new Notification.Builder(this, notificationChannelId);
        builder.setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSmallIcon(notificationId);
        return builder.build();
    }

    /**
     * 通过pid获取进程名
     */
    private static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        if (l == null) {
            return null;
        }
        // Linear scan in which the first entry with a matching pid wins.
        for (ActivityManager.RunningAppProcessInfo info : l) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    private void initMe() {
        BaseUtil.setDebugMode(false);
        DefaultUncaughtExceptionHandler.init(context);
        ARouter.init(this);
        // The global RxJava error handler is installed before anything below can create streams.
        setupRxJava();

        // Assigned here so that setupFileDownloader and getAppContext callers see it.
        instance = this;
        clientType = getString(R.string.package_name);
        appName = getString(R.string.ua_app_name);
        LogUtil.log("客户端类型:" + clientType);
        registerSubscriber();
        // Selects the store that the session keys below are read from and written to.
        AxtConfiguration.switchToConfig("AXTConfig_1");

        // The V2 key wins when both keys exist; only the user and the valid flag are copied into a
        // fresh session.
        if (AxtConfiguration.contains(KEY_LAST_SESSION_V2)) {
            String sessionJson = AxtConfiguration.get(KEY_LAST_SESSION_V2, "{}");
            AxtSessionV2 session = JsonUtil.fromJson(sessionJson, AxtSessionV2.class);
            // Assigned directly, bypassing setCurrentSession, so nothing is re-persisted and AXT
            // picks the session up at the initialize call below.
            currentSession = new AxtSessionV2(session.getUser());
            currentSession.setIsValid(session.isValid());
        } else if (AxtConfiguration.contains(KEY_LAST_SESSION)) {
            String sessionJson = AxtConfiguration.get(KEY_LAST_SESSION, "{}");
            AxtSession session = JsonUtil.fromJson(sessionJson, AxtSession.class);
            currentSession = AxtSessionV2.mapFromLegacySession(session);
            currentSession.setIsValid(session.isValid());
            AxtConfiguration.remove(KEY_LAST_SESSION);
        }

        AXT.initialize();

        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        registerReceiver();
        // Clears the web video folder on a background thread so startup does not wait on file
        // deletion.
        initLazyComponent();

        RxFFmpegInvoke rxFFmpegInvoke = RxFFmpegInvoke.getInstance();
        rxFFmpegInvoke.setDebug(false);
    }

    private void initKibana() {

        // Configures the analytics reporter's collector endpoint first, then sets its app,
        // environment, platform and version tags.
        Kibana.with(
                this,
                "https://collector.example/1/YOUR_COLLECTOR_TOKEN/data_array"
        );

        Kibana.setAppName(getString(R.string.app_name));
        Kibana.setEnvironment("release");
        Kibana.setPlatform(getPlatformName());
        Kibana.setAppVersion(AppUtil.getAppVersionName(this));

        setUserProfileToKibana();
    }

    /**
     * A missing user, id or mobile number is passed as an empty string rather than null.
     */
    public void setUserProfileToKibana() {
        UserV2 currentUser = currentSession == null ? null : currentSession.getUser();
        String userId = null;
        String userMobile = null;

        if (currentUser != null) {
            userId = currentUser.getId();
            userMobile = currentUser.getMobilePhone();
        }

        Kibana.setUserId(userId == null ? "" : userId);
        Kibana.setUserMobile(userMobile == null ? "" : userMobile);
    }

    public void updateUserInfoToThirdPartyComponent() {
        setUserProfileToKibana();
    }

    private void registerSubscriber() {
        // Reads one class name per line from the asset file. Each class, skipping abstract classes
        // and interfaces, is created through its no-arg constructor and registered on the event
        // bus; a line that fails is logged and the rest still run.
        List<String> lines =
                AssetsUtil.readLines(
                        this, "com.alvivel.axt.subscriber");
        for (String line : lines) {
            try {
                Class<?> cls = Class.forName(line);
                if (Modifier.isAbstract(cls.getModifiers())) {
                    continue;
                }
                getEventBus().register(cls.newInstance());
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
    }

    private void setupAcctService() {
        // Configures the JWT client for the account API under /api with version /v1, sharing AXT's
        // Gson and the static Morpheus instance.
        new JWTHandler.Builder(this)
                .gson(AXT.getGson())
                .morpheus(getMorpheus())
                .apiVersion("/v1")
                .baseUrl(getString(R.string.account_api_url) + "/api")
                .debug(false)
                .build();
    }

    private void setupRxJava() {
        // Without a handler, RxJava sends undeliverable errors to the thread's uncaught-exception
        // handler, which normally ends the app; here they are only printed.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    private void setupLogCollector() {
        // Logs are batched with a count threshold of 300 and a send interval of 30, and the device
        // type uses the same isTablet test as getPlatformName.
        new LogCollector.Builder(getContext())
                .debug(false)
                .gson(AXT.getGson())
                .baseUrl(getString(R.string.log_collection_url))
                .apiVersion("/v2")
                .appName(getString(R.string.client_type))
                .appToken(getString(R.string.log_collection_token))
                .defaultBizType("teacher")
                .logCountThreshold(300)
                .sendInterval(30)
                .deviceType(getResources().getBoolean(R.bool.isTablet) ? "pad" : "phone")
                .deviceId(Device.getDeviceId())
                .build();
    }

    private void initBugly() {
        // The crash reporter starts with its debug flag off, and setBuglyInfo then tags it with
        // the current user.
        CrashReport.initCrashReport(
                getApplicationContext(), getString(R.string.bugly_app_id), false);
        setBuglyInfo();
    }

    private void setBuglyInfo() {
        // Reads the session field directly, and null or empty values are reported as empty
        // strings.
        UserV2 user = currentSession == null ? null : currentSession.getUser();
        String id = null;
        String userName = null;
        String phoneNumber = null;

        if (user != null) {
            id = user.getId();
            phoneNumber = user.getMobilePhone();
            userName = user.getName();
        }

        CrashReport.setUserId(TextUtils.isEmpty(id) ? "" : id);
        CrashReport.setIsDevelopmentDevice(getApplicationContext(), false);
        CrashReport.putUserData(this, "userName", TextUtils.isEmpty(userName) ? "" : userName);
        CrashReport.putUserData(this, "userMobile", TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber);
    }

    public static AxtApplication getAppContext() {
        return instance;
    }

    @Override
    public String getRuntimeInfo() {
        if (getCurrentSession() != null && getCurrentSession().getUser() != null) {
            return getCurrentSession().getUser().toString();
        }
        return "[user]-> is null";
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context attaches, before onCreate loads classes from
        // secondary dex files.
        MultiDex.install(this);
    }

    public static String getCompressedVideoPath() {
        return AxtUtil.getIMSaveFilePath("compressed_video");
    }

    /**
     * 获取学生姓名显示策略
     *
     * @return true为开启， false为关闭
     */

    public static boolean isDisplayStudentEnglishName() {
        // The key is tpuserId + "_isDisplayStudentEnglishName", so each user keeps a separate
        // choice: tpuserId 42 gives 42_isDisplayStudentEnglishName, and with no user the key is
        // _isDisplayStudentEnglishName.
        String key = StringUtils.join(getTpUserID(), "_", "isDisplayStudentEnglishName");
        return AxtSharePreferenceUtil.getBooleanValueByKey(key);
    }

    /**
     * 设置学生显示策略
     *
     * @param isEnglishEnabled true为开启， false为关闭
     */

    public static void setDisplayStudentEnglishName(boolean isEnglishEnabled) {
        // Writes under the same per-user key that isDisplayStudentEnglishName reads.
        String key = StringUtils.join(getTpUserID(), "_", "isDisplayStudentEnglishName");
        AxtSharePreferenceUtil.storeKeyValue(key, isEnglishEnabled);
    }

    /**
     * Drops cookies and saved JWT tokens; the in-memory session and its stored JSON are left as
     * they are.
     */
    public static void clearAuthorization() {
        clearCookies();
        JWTHandler.clearSavedTokens();
    }

    private ConnectivityManager.NetworkCallback networkCallback;


    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mActivityLinkedList.add(activity);

            Class<? extends Context> activityClass = activity.getClass();
            // Exact class comparison, so a subclass of MainActivity does not set the flag.
            if (MainActivity.class == activityClass) {
                rootActivityLaunched = true;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Acts only on a switch from background to foreground; a start while already in the
            // foreground does nothing.
            if (!isAppOnForeground) {
                isAppOnForeground = true;
                updateUserState();

                AxtSessionV2 session = AxtApplication.getCurrentSession();

                String user_id = null;
                String trans_user_id = null;

                // User ids are sent only for a valid session; otherwise the launch is logged with
                // null ids.
                if (session != null && session.isValid()) {
                    UserV2 userV2 = AxtApplication.getCurrentUser();
                    user_id = userV2 == null ? null : userV2.getUuid();
                    trans_user_id = userV2 == null ? null : userV2.getTpuserId();
                }

                if(UserCacheManager.isTermsAgreed()) {
                    LogCollector.launch(trans_user_id, user_id, getString(R.string.client_type));
                }

                // On a cold start this logs app_launch and then app_enter_foreground; a later
                // return from the background logs only app_enter_foreground. The flag is cleared
                // even without consent, so app_launch is not logged again in this process.
                if (isFirstLaunch) {
                    if(UserCacheManager.isTermsAgreed()) {
                        LogCollector.event("app_launch", null);
                    }
                    isFirstLaunch = false;
                }

                if(UserCacheManager.isTermsAgreed()) {
                    LogCollector.event("app_enter_foreground", null);
                    LogCollector.sendImmediate();
                }

                if (UserCacheManager.isTermsAgreed()){
                    HeartBeatHelper.start();
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The flag is re-queried from the system on every stop, so moving between the app's
            // own activities keeps it true and the heartbeat keeps running.
            isAppOnForeground = AppUtil.isAppOnForeground(CommonApplication.getContext());
            if (!isAppOnForeground) {
                HeartBeatHelper.stop();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (mActivityLinkedList.contains(activity)) {
                mActivityLinkedList.remove(activity);
            }
        }
    };

    BroadcastReceiver deviceStateReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction() == null) {
                        return;
                    }
                    switch (intent.getAction()) {
                        case Intent.ACTION_SCREEN_ON:
                            break;
                        case Intent.ACTION_SCREEN_OFF:
                            // The next onActivityStarted after this counts as a new foreground
                            // entry and repeats the launch logging and updateUserState.
                            isAppOnForeground = false;
                            break;
                    }
                }
            };

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        // From API 34 the not-exported flag keeps other apps from delivering to this receiver;
        // older releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(deviceStateReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(deviceStateReceiver, intentFilter);
        }
    }

    private void registerNetworkCallback() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return;
        }

        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();

        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                handleNetworkChange(true);
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                handleNetworkChange(false);
            }
        };

        connectivityManager.registerNetworkCallback(request, networkCallback);
    }

    private void handleNetworkChange(boolean isConnected) {
        if (isConnected) {
            if(UserCacheManager.isTermsAgreed()) {
                LogCollector.networkChange();
            }
        }
    }

    private void initLazyComponent() {
        new Thread(
                () -> {
                    checkAndClearStorage();
                }).start();
    }

    /**
     * Deletes the internal web video directory recursively on every start of the main process.
     */
    private void checkAndClearStorage() {
        File path = StorageUtil.getInternalFilesVideoDir(this, "web");

        StorageUtil.clearDirectoryRecursively(path);
    }

    /**
     * The activity created last and not yet destroyed, null when none is open.
     */
    public static Activity getTopActivity() {
        // Creation order, not resume order, decides which activity is returned.
        return mActivityLinkedList.peekLast();
    }

    public static boolean isRootActivityLaunched() {
        return rootActivityLaunched;
    }

    public static void exitApp() {
        // Calls finish on each tracked activity; they leave the list through onActivityDestroyed.
        for (Activity activity : mActivityLinkedList) {
            activity.finish();
        }
    }

    /**
     * Does nothing without consent. The user counts as signed in when the session has a user and
     * either a JWT token exists or the session is valid, and only then are the push token and
     * legacy upload token refreshed. The periodic-report request runs whenever consent is given,
     * its result is dropped, and checkMemory follows.
     */
    public void updateUserState(){
        if(!UserCacheManager.isTermsAgreed()){
            return;
        }
        boolean logined =
                AxtApplication.getCurrentSession().getUser() != null
                        && (AXT.hasJWTToken()
                        || AxtApplication.getCurrentSession().isValid());

        if (logined) {
            TeacherHelper2.getInstance().updatePushTokenSilently();
            UploadHelper.getInstance().fetchLegacyRubyToken();
        }

        AOFCHelper.getInstance()
                .getAOCPeriodicReportsEntry()
                .compose(RxObservableUtil.observableApplySchedulers())
                .subscribe(new ResponseObserver(null) {
                    @Override
                    public void onSuccess(Object reportsResp) {}
                });

        checkMemory();
    }

    /**
     * Low storage forces a logout with the not-enough-space message; with enough space, user info
     * is refreshed only when a JWT token exists.
     */
    private void checkMemory(){
        if (AxtUtil.isEnoughRomSpace()) {
            if (AXT.hasJWTToken()) {
                updateUserInfo();
            }
        } else {
            AxtUtil.logout(
                    AxtApplication.getContext()
                            .getString(R.string.error_message_not_enough_rom_space));
        }
    }

    private void updateUserInfo(){
        // The request runs on the IO scheduler and its result is handled on the main thread.
        TeacherHelper2.getInstance()
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ResponseObserver<UserV2>(null) {

                            @Override
                            public void onSuccess(UserV2 user) {
                                if (user == null) {
                                    return;
                                }
                                processSucc(user);
                            }

                            @Override
                            public void onFail(HelperError e) {
                                // Only errors flagged as logout end the session, with the
                                // token-expired message; other failures are ignored.
                                if (e.isLogout()) {
                                    AxtUtil.logout(
                                            AxtApplication.getContext()
                                                    .getString(
                                                            R.string.global_error_http_401_login_token_expired_need_relogin));
                                }
                            }
                        });
    }
    private void processSucc(UserV2 user) {
        // ProtectRunner.Of(5L) wraps three steps: the database check runs first, then the new
        // session is set (persisted and AXT reinitialized), then the user is saved to the local
        // store.
        ProtectRunner.Of(5L).run(() -> {
                AxtDataBaseHelper.resetDatabaseIfNecessary(user);
                encodeUser(user);
                UserManagerV2.getInstance().createOrUpdate(user);
        });
    }

    /**
     * Replaces the current session object with a fresh one for the user, so the previous object
     * and its valid flag are not carried over.
     */
    public static void encodeUser(UserV2 user){
        AxtApplication.setCurrentSession(new AxtSessionV2(user));
    }

    /**
     * Every manager gets the user agent and language from Util; CenterShow, Upgrade and Report
     * also get a base URL and API version /v2.
     */
    private void initServer() {
        CenterShowRetrofitManager.init(getRetrofitConfig(getCenterShowBaseUrl(), "/v2"));
        S3RetrofitManager.init(Util.getHttpUserAgentInfo(), Util.getCurrentLanguage());
        UpgradeRetrofitManager.init(getRetrofitConfig(getUpgradeBaseUrl(), "/v2"));
        ReportRetrofitManager.init(getRetrofitConfig(getReportBaseUrl(), "/v2"));
    }

    private String getReportBaseUrl() {
        // StringUtils.join inserts no separator, so the result is AS_HOST directly followed by
        // v2/.
        return StringUtils.join(ServiceConfig.AS_HOST, "v2", "/");
    }

    private String getUpgradeBaseUrl() {
        // Same address as the report base URL.
        return StringUtils.join(ServiceConfig.AS_HOST, "v2", "/");
    }

    private String getCenterShowBaseUrl() {
        // The current base URL followed by /api/v2/.
        return StringUtils.join(ServiceConfig.getBaseUrlCurrent(), "/api", "/v2", "/");
    }

    private RetrofitConfig getRetrofitConfig(String basUrl, String apiVersion) {
        return new RetrofitConfig.Builder()
                .setBaseUrl(basUrl)
                .setUserAgent(Util.getHttpUserAgentInfo())
                .setLanguage(Util.getCurrentLanguage())
                .setApiVersion(apiVersion)
                .build();
    }
}
