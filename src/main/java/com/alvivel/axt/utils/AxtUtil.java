package com.alvivel.axt.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.view.custom.report.MaskStatus;
import com.google.common.base.Function;
import com.google.common.base.Stopwatch;

import org.joda.time.DateTime;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Helpers shared by the screens: storage paths, language, user agent, input checks, one-time
 * guide masks and small view measurements.
 */
public class AxtUtil {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");

    /**
     * Whether the class open in the teacher's class screens has ended; the list screens set it
     * before opening a class, and ended classes hide editing.
     */
    public static boolean IS_CLAZZ_END = false;

    /**
     * Below this free space (bytes) on the data partition the app logs the user out.
     */
    private static final long MIN_ROM_SPACE = 20L * 1024 * 1024;

    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");
    private static final Pattern ALO_NUM_PATTERN = Pattern.compile("^\\d{6,9}$");
    /**
     * 6 to 16 characters, letters and digits both present.
     */
    private static final Pattern PASSWORD_PATTERN =
            Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[\\x21-\\x7e]{6,16}$");
    /**
     * The older rule: 6 to 16 visible ASCII characters.
     */
    private static final Pattern PASSWORD_LEGACY_PATTERN = Pattern.compile("^[\\x21-\\x7e]{6,16}$");

    private static WeakReference<View> currentMask;

    public static class Constants {
        /** Extra carrying a chat's conversation id from the chat to its settings screen. */
        public static final String CONVERSATION_ID = "conversation_id";
        public static final java.util.List<String> WEEKDAYS = java.util.Collections.unmodifiableList(
                java.util.Arrays.asList("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"));
        /**
         * Step, in minutes, of the scheduled-publish time of a homework.
         */
        public static final int minusDataOfAssignHomework = 5;
    }

    public static String getRandomUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * A folder under the user's save folder, created when missing.
     */
    public static String getSaveFilePath(String dirName) {
        String base = AxtApplication.SAVE_FILE_DIR_PATH;
        if (base == null) {
            base = AxtApplication.getSdCardAppDataPath() + File.separator;
        }
        File dir = new File(base, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * A folder for chat files, under "im" in the user's save folder.
     */
    public static String getIMSaveFilePath(String dirName) {
        return getSaveFilePath("im" + File.separator + dirName);
    }

    public static boolean isChineseLanguageEnv() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /**
     * The language sent to the servers, "zh-CN" or "en-US".
     */
    public static String getCurrentLanguageSetting() {
        return isChineseLanguageEnv() ? "zh-CN" : "en-US";
    }

    public static String getSystemLanguageTag() {
        Locale locale = Locale.getDefault();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? locale.toLanguageTag()
                : locale.getLanguage() + "-" + locale.getCountry();
    }

    public static String getAppVersion() {
        return AxtApplication.getAppVersion();
    }

    /**
     * The app's name in user agents.
     */
    public static String getAlo7UserAgentInfo() {
        return AxtApplication.getAppName();
    }

    /**
     * App name and version, then the system and device form, e.g. "App/3.2.0 (Android 10; phone)".
     */
    public static String getHttpUserAgentInfo() {
        return getAlo7UserAgentInfo() + "/" + getAppVersion()
                + " (Android " + Build.VERSION.RELEASE + "; " + AxtApplication.getPlatformName() + ")";
    }

    public static String getUserAgent() {
        return getHttpUserAgentInfo();
    }

    public static void showErrorToastInCenter(Context context, String message) {
        ToastUtil.showErrorToast(message);
    }

    public static void showSuccToastInCenter(Context context, String message) {
        ToastUtil.showSuccessToast(message);
    }

    /**
     * Lays the view out at the screen width and returns the height it takes.
     */
    public static int getLayoutHeight(View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                getScreenWidth(view.getContext()), View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the activity's content area, the screen less the status bar when the content
     * view is not laid out yet.
     */
    public static int getContentLayoutHeight(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content != null && content.getHeight() > 0) {
            return content.getHeight();
        }
        int statusBarHeight = 0;
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resId);
        }
        return getScreenHeight(activity) - statusBarHeight;
    }

    public static int getViewLocationX(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0];
    }

    /**
     * A byte count as B, KB, MB or GB with one decimal.
     */
    public static String getFileSpaceStr(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", size / (1024f * 1024));
        }
        return String.format(Locale.US, "%.1fGB", size / (1024f * 1024 * 1024));
    }

    /**
     * Whole minutes, rounded up, so any non-zero duration shows at least one minute.
     */
    public static int convertSecondsToMinutes(int seconds) {
        return (seconds + 59) / 60;
    }

    public static boolean isPhoneNum(String text) {
        return text != null && PHONE_PATTERN.matcher(text).matches();
    }

    public static boolean isValidPhoneNum(String text) {
        return isPhoneNum(text);
    }

    /**
     * A student account number: digits only, not a phone number.
     */
    public static boolean isALONum(String text) {
        return text != null && ALO_NUM_PATTERN.matcher(text).matches();
    }

    public static boolean isPwd(String text) {
        return text != null && PASSWORD_LEGACY_PATTERN.matcher(text).matches();
    }

    public static boolean checkPassWordInput(String text) {
        return text != null && PASSWORD_PATTERN.matcher(text).matches();
    }

    public static boolean checkPassWordInputLegacy(String text) {
        return isPwd(text);
    }

    /**
     * The phone number with its middle four digits hidden, e.g. 138****0000.
     */
    public static String getPhoneNumWithMask(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String addHttpToUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return "http://" + url;
    }

    /**
     * Whether the data partition has room left for the app's database and files.
     */
    public static boolean isEnoughRomSpace() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getAvailableBytes() > MIN_ROM_SPACE;
    }

    /**
     * Ends the local session and returns to the login screen from the top activity; a non-empty
     * message is shown first.
     */
    public static void logout(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(message);
        }
        AxtPageUtil.invalidateLocalSession();
        Activity top = AxtApplication.getTopActivity();
        if (top != null) {
            AxtPageUtil.finishAllActivitiesAndGoToLogin(top);
        } else {
            AxtPageUtil.simulateLaunchApp();
        }
    }

    public static long getStopwatchDuration(Stopwatch stopwatch) {
        if (stopwatch == null) {
            return 0;
        }
        return stopwatch.elapsed(TimeUnit.MILLISECONDS);
    }

    /**
     * The label of a contact phone type (ContactsContract Phone.TYPE_*).
     */
    public static String getNumberStrByType(int type) {
        return ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                AxtApplication.getContext().getResources(), type, "").toString();
    }

    /**
     * "wifi", "mobile", another network type name, or "none".
     */
    public static String getNetworkConnectionType() {
        ConnectivityManager manager = (ConnectivityManager) AxtApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        return info.getTypeName().toLowerCase(Locale.US);
    }

    /**
     * The name of a class work type (1-based), as in ClazzWork.getWorkTypeString.
     */
    public static String getClazzWorkTypeString(int workType) {
        String[] types = {
                "",
                AxtApplication.getContext().getString(R.string.test_in_lesson),
                AxtApplication.getContext().getString(R.string.unit_test),
        };
        return workType >= 0 && workType < types.length ? types[workType] : "";
    }

    public static byte[] bmpToBytes(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Whether video can be sent in chat: the device needs a camera.
     */
    public static boolean isDisplayVideo() {
        return Camera.getNumberOfCameras() > 0;
    }

    /**
     * Tries to open the camera; false when it is missing or held by another app.
     */
    public static boolean isCameraCanUse() {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    public static void setViewToBottum(View target, View parent, int screenHeight,
                                       ScrollView scrollView, int extra) {
        setViewToBottum(target, parent, screenHeight, scrollView, extra, 0);
    }

    /**
     * Scrolls the scroll view so that the bottom of the target (plus extra pixels) is on screen,
     * once the layout has settled (after delayMillis).
     */
    public static void setViewToBottum(final View target, final View parent, final int screenHeight,
                                       final ScrollView scrollView, final int extra, long delayMillis) {
        parent.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                target.getLocationOnScreen(location);
                int bottom = location[1] + target.getHeight() + extra;
                if (bottom > screenHeight) {
                    scrollView.smoothScrollBy(0, bottom - screenHeight);
                }
            }
        }, delayMillis);
    }

    /**
     * Lets the user pick a time of day for the date, the minute rounded down to minuteStep; the
     * chosen time is shown in the text view and passed to the callback.
     */
    public static void setTimeWithMinite(final DateTime dateTime, final TextView textView,
                                         Activity activity, final int minuteStep,
                                         final Function<DateTime, Void> callback) {
        AxtDialogUtil.makeTimeChooserDialog(activity, dateTime.getHourOfDay(), dateTime.getMinuteOfHour(),
                (view, hourOfDay, minute) -> {
                    int step = minuteStep <= 0 ? 1 : minuteStep;
                    DateTime chosen = dateTime.withTime(hourOfDay, minute - minute % step, 0, 0);
                    textView.setText(chosen.toString("HH:mm"));
                    if (callback != null) {
                        callback.apply(chosen);
                    }
                }).show();
    }

    /**
     * Shows the guide layout over the activity once per key; a tap hides it.
     */
    public static void showMask(Activity activity, int layoutRes, String key) {
        showMask(activity, layoutRes, key, null);
    }

    /**
     * Shows the guide layout now; the caller keeps track of whether it was shown.
     */
    public static void showMask(Activity activity, int layoutRes) {
        View mask = LayoutInflater.from(activity).inflate(layoutRes, null);
        addMask(activity, mask, null, null);
    }

    public static void showMask(Activity activity, int layoutRes, String key, MaskStatus maskStatus) {
        if (AxtSharePreferenceUtil.getBooleanValueByKey(key)) {
            if (maskStatus != null) {
                maskStatus.dismiss();
            }
            return;
        }
        View mask = LayoutInflater.from(activity).inflate(layoutRes, null);
        addMask(activity, mask, key, maskStatus);
    }

    /**
     * Shows one guide image full screen over the activity once per key; a tap hides it.
     */
    public static void showSingleImageMask(Activity activity, int imageRes, String key,
                                           MaskStatus maskStatus) {
        if (AxtSharePreferenceUtil.getBooleanValueByKey(key)) {
            if (maskStatus != null) {
                maskStatus.dismiss();
            }
            return;
        }
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(imageRes);
        addMask(activity, image, key, maskStatus);
    }

    /**
     * Removes the guide mask now showing, if any, without calling its MaskStatus.
     */
    public static void dismissMask() {
        View mask = currentMask == null ? null : currentMask.get();
        if (mask != null && mask.getParent() instanceof ViewGroup) {
            ((ViewGroup) mask.getParent()).removeView(mask);
        }
        currentMask = null;
    }

    private static void addMask(Activity activity, final View mask, final String key,
                                final MaskStatus maskStatus) {
        dismissMask();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mask.setClickable(true);
        mask.setOnClickListener(v -> {
            dismissMask();
            if (key != null) {
                AxtSharePreferenceUtil.storeKeyValue(key, true);
            }
            if (maskStatus != null) {
                maskStatus.dismiss();
            }
        });
        decor.addView(mask, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        currentMask = new WeakReference<>(mask);
    }
}
