/*
 * Keeps strings, ints and booleans in one private SharedPreferences file named shared_pref. It has
 * helpers for a per-user last flush date, an access token and per-lesson checkbox states. Each
 * store method reads the current value first and commits only when the new value differs; commit
 * writes synchronously, so a read straight after sees the new value. Missing keys read as an empty
 * string, 0 or false.
 */
package com.alvivel.axt.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvivel.axt.CommonApplication;

import org.apache.commons.lang3.StringUtils;

public class AxtSharePreferenceUtil {

    private static final String SHARED_PREFERENCES_NAME = "shared_pref";

    private static final String KEY_LAST_FLUSH_DATE = "KEY_LAST_FLUSH_DATE";
    private static final String KEY_AWJ_ACCESS = "KEY_AWJ_TOKEN";
    private static final String KEY_SUPERVISE_STUDY_LESSON = "KEY_SUPERVISE_STUDY_LESSON_";

    /**
     * The comparison is against the read default, so storing "" for an absent key writes nothing
     * and the key stays absent. Reads return "" either way, and the int and boolean stores behave
     * alike with 0 and false.
     */
    public static void storeKeyValue(String key, String value) {
        String valueInSp = getValueByKey(key);
        if (!StringUtils.equals(value, valueInSp)) {
            SharedPreferences.Editor sharedPreferencesEditor = initSharedPreferences().edit();
            sharedPreferencesEditor.putString(key, value);
            sharedPreferencesEditor.commit();
        }
    }

    public static void storeKeyValue(String key, boolean value) {
        boolean valueInSp = getBooleanValueByKey(key);
        if (value != valueInSp) {
            SharedPreferences.Editor sharedPreferencesEditor = initSharedPreferences().edit();
            sharedPreferencesEditor.putBoolean(key, value);
            sharedPreferencesEditor.commit();
        }
    }

    public static String getValueByKey(String key) {
        SharedPreferences pref = CommonApplication.getContext().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);

        // The null branch returns "", the same as the default for a missing key.
        return pref == null ? "" : pref.getString(key, StringUtils.EMPTY);
    }

    public static void storeKeyValue(String key, int value) {
        int valueInSp = getIntValueByKey(key);
        if (value != valueInSp) {
            SharedPreferences.Editor sharedPreferencesEditor = initSharedPreferences().edit();
            sharedPreferencesEditor.putInt(key, value);
            sharedPreferencesEditor.commit();
        }
    }

    public static int getIntValueByKey(String key) {
        SharedPreferences pref = CommonApplication.getContext().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);

        return pref == null ? 0 : pref.getInt(key, 0);
    }

    public static boolean getBooleanValueByKey(String key) {
        SharedPreferences pref = CommonApplication.getContext().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);

        // Absent keys read as false; only the null branch returns true.
        return pref == null ? true : pref.getBoolean(key, false);
    }

    private static SharedPreferences initSharedPreferences() {
        return CommonApplication.getContext().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The key is userId, an underscore, then the constant, so user 42 reads 42_KEY_LAST_FLUSH_DATE
     * and each user keeps a separate date.
     */
    public static String getLastFlushDate(String userId) {
        return getValueByKey(StringUtils.join(new String[] { userId, "_", KEY_LAST_FLUSH_DATE }));
    }

    public static void setLastFlushDate(String userId, String lastFlushDateUTC) {
        // A blank date, null included, is stored as an empty string.
        storeKeyValue(StringUtils.join(new String[] { userId, "_", KEY_LAST_FLUSH_DATE }), StringUtils.isBlank(lastFlushDateUTC) ? "" : lastFlushDateUTC);
    }

    public static void setAwjAccess(String accessToken) {
        storeKeyValue(KEY_AWJ_ACCESS, accessToken);
    }

    public static String getAwjAccess() {
        return getValueByKey(KEY_AWJ_ACCESS);
    }

    /**
     * The key is the prefix plus lessonId, e.g. lesson 7 uses KEY_SUPERVISE_STUDY_LESSON_7; a
     * lesson never set reads false.
     */
    public static void setSuperviseLessonState(String lessonId, boolean isChecked) {
        storeKeyValue(KEY_SUPERVISE_STUDY_LESSON + lessonId, isChecked);
    }

    public static boolean getSuperviseLessonState(String lessonId) {
        return getBooleanValueByKey(KEY_SUPERVISE_STUDY_LESSON + lessonId);
    }

}
