/*
 * Persists string settings as key/value rows and reads them back, with typed helpers for a few
 * fixed keys. Every write builds a fresh KeyValueCache and stores it with createOrUpdate, turning
 * booleans and longs into their string form. The update methods first delete all rows with that
 * key, so the key ends with a single row. Reads take the first row matching the key and return
 * null when none exists, leaving any parsing of numbers to callers.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.KeyValueCache;

import java.sql.SQLException;

import org.apache.commons.lang3.StringUtils;

public class KeyValueCacheManager extends BaseManager<KeyValueCache, String>
{
    public static final String KEY_IS_SET_TOP_INFO = "IS_SET_TOP_INFO";
    public static final String KEY_AOC_PERIODIC_REPORT_UNREAD_COUNT = "AOC_PERIODIC_REPORT_UNREAD_COUNT";
    public static final String KEY_AOC_PERIODIC_REPORT_LATEST_DATE = "KEY_AOC_PERIODIC_REPORT_LATEST_DATE";
    public static final String KEY_AOC_PERIODIC_REPORT_TOTAL = "KEY_AOC_PERIODIC_REPORT_TOTAL";
    /**
     * Used as a prefix: the clazz id is appended, so clazz "42" gives key
     * "LAST_SCHEDULED_HOMEWORK_CLAZZ_ID_42" and each class keeps its own time.
     */
    public static final String KEY_LAST_SCHEDULED_HOMEWORK_CLAZZ_ID = "LAST_SCHEDULED_HOMEWORK_CLAZZ_ID_";

    public KeyValueCacheManager(Class<KeyValueCache> modelClass) throws SQLException
    {
        super(modelClass);
    }

    public static KeyValueCacheManager getInstance()
    {
        return (KeyValueCacheManager) BaseManager.getInstance();
    }

    public void saveKeyAndValue(String key, String value)
    {
        KeyValueCache keyValueCache = new KeyValueCache();
        keyValueCache.key = key;
        keyValueCache.value = value;
        createOrUpdate(keyValueCache);
    }

    public void saveKeyAndValue(String key, boolean value)
    {
        KeyValueCache keyValueCache = new KeyValueCache();
        keyValueCache.key = key;
        keyValueCache.value = String.valueOf(value);
        createOrUpdate(keyValueCache);
    }

    public void saveKeyAndValue(String key, long value)
    {
        KeyValueCache keyValueCache = new KeyValueCache();
        keyValueCache.key = key;
        keyValueCache.value = String.valueOf(value);
        createOrUpdate(keyValueCache);
    }

    /**
     * Null means no row exists for the key; a stored empty string is returned as is.
     */
    public String getValueByKey(String key)
    {
        KeyValueCache keyValueCache = queryFirstEq("key", key);
        if (keyValueCache == null)
        {
            return null;
        }
        return keyValueCache.value;
    }

    /**
     * Boolean.valueOf ignores case and gives false for anything but "true", so "TRUE" reads true
     * while "yes" or "1" read false. A missing key stays null so callers can tell unset from
     * false.
     */
    public Boolean getBooleanByKey(String key)
    {
        String value = getValueByKey(key);
        return value == null ? null : Boolean.valueOf(value);
    }

    /**
     * Deleting first removes any duplicate rows for the key, so a later read by key sees only the
     * new value.
     */
    public void updateValueByKey(String key, String value)
    {
        deleteAllEqualField("key", key);
        saveKeyAndValue(key, value);
    }

    public void updateValueByKey(String key, boolean value)
    {
        deleteAllEqualField("key", key);
        saveKeyAndValue(key, value);
    }

    public void updateValueByKey(String key, long value)
    {
        deleteAllEqualField("key", key);
        saveKeyAndValue(key, value);
    }

    public void setIsSetTopInfo(boolean isSetTopInfo)
    {
        updateValueByKey(KEY_IS_SET_TOP_INFO, isSetTopInfo);
    }

    public void saveAOCPeriodicReportUnreadCount(long unreadCount)
    {
        updateValueByKey(KEY_AOC_PERIODIC_REPORT_UNREAD_COUNT, unreadCount);
    }

    public void saveAOCPeriodicReportLatestDate(String date)
    {
        updateValueByKey(KEY_AOC_PERIODIC_REPORT_LATEST_DATE, date);
    }

    /**
     * The int widens to the long overload, so 7 is stored as "7".
     */
    public void saveAOCPeriodicReportTotal(int total)
    {
        updateValueByKey(KEY_AOC_PERIODIC_REPORT_TOTAL, total);
    }

    public void saveLastScheduledHomeworkPublishTime(String clazzId, String timePoint){
        updateValueByKey(KEY_LAST_SCHEDULED_HOMEWORK_CLAZZ_ID + clazzId, timePoint);
    }

    /**
     * Null maps and blank tokens are ignored, leaving any earlier token in place.
     */
    public void saveUploadToken(DataMap dataMap)
    {
        if (dataMap != null)
        {
            String uploadAccessToken = dataMap.getUploadAccessToken();
            if (StringUtils.isNotBlank(uploadAccessToken))
            {
                saveKeyAndValue("access_token", uploadAccessToken);
            }
        }
    }

    public String getUploadToken()
    {
        return getValueByKey("access_token");
    }

    public Boolean isSetTopInfo()
    {
        return getBooleanByKey(KEY_IS_SET_TOP_INFO);
    }

    /**
     * Returned as the stored text, such as "3"; parsing is up to the caller.
     */
    public String getAOCPeriodicReportUnreadCount()
    {
        return getValueByKey(KEY_AOC_PERIODIC_REPORT_UNREAD_COUNT);
    }

    public String getAOCPeriodicReportLatestDate()
    {
        return getValueByKey(KEY_AOC_PERIODIC_REPORT_LATEST_DATE);
    }

    public String getAOCPeriodicReportCount()
    {
        return getValueByKey(KEY_AOC_PERIODIC_REPORT_TOTAL);
    }

    public String getLastScheduledHomeworkPublishTime(String clazzId)
    {
        return getValueByKey(KEY_LAST_SCHEDULED_HOMEWORK_CLAZZ_ID + clazzId);
    }

    /**
     * Returns what is stored after the save attempt, which is the earlier token (or null) when the
     * new one was blank or the map was null.
     */
    public String saveAccessToken(DataMap dataMap)
    {
        saveUploadToken(dataMap);
        return getUploadToken();
    }
}
