/*
 * Stores string settings as KeyValueCache rows through BaseManager, keeping booleans as text and
 * reading them back through Boolean.valueOf. Plain saves use createOrUpdate, while
 * updateValueByKey first deletes every row with the key so that one remains. Reads take the first
 * row for a key. Helpers cover the set-top flag, an upload access token and per-class QR image
 * paths under QR_-prefixed keys.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.model.KeyValueCache;
import com.alvivel.axt.model.DataMap;

import java.sql.SQLException;

import org.apache.commons.lang3.StringUtils;

public class KeyValueCacheManager extends BaseManager<KeyValueCache, String> {

    public static final String QR_CODE_PREFIX = "QR_";
    public static final String KEY_IS_SET_TOP_INFO = "IS_SET_TOP_INFO";
    public static final String KEY_JUMP_FROM_LOGIN = "JUMP_FROM_LOGIN";
    public static final String KEY_IS_NEW = "KEY_IS_NEW";
    public static final String KEY_IS_PERFORM_CLICK = "KEY_IS_PERFORM_CLICK";

    public KeyValueCacheManager(Class<KeyValueCache> clazz) throws SQLException {
        super(clazz);
    }

    public static KeyValueCacheManager getInstance() {
        return BaseManager.getInstance();
    }

    public void saveKeyAndValue(String key, String value){
        KeyValueCache keyValueCache = new KeyValueCache();
        keyValueCache.key = key;
        keyValueCache.value = value;
        createOrUpdate(keyValueCache);
    }

    public void saveKeyAndValue(String key, boolean value){
        KeyValueCache keyValueCache = new KeyValueCache();
        keyValueCache.key = key;
        keyValueCache.value = String.valueOf(value);
        createOrUpdate(keyValueCache);
    }

    public String getValueByKey(String key){
        KeyValueCache keyValueCache = queryFirstEq("key", key);
        if (keyValueCache == null) {
            return null;
        }
        return keyValueCache.value;
    }

    /**
     * Returns null when the key is absent, true only when the stored text is "true" in any letter
     * case, and false for any other text.
     */
    public Boolean getBooleanByKey(String key) {
        String value = getValueByKey(key);
        if (value == null) {
            return null;
        }
        return Boolean.valueOf(value);
    }

    /**
     * Deleting all rows with the key before saving leaves one row per key, even if earlier plain
     * saves left several.
     */
    public void updateValueByKey(String key, String value) {
        deleteAllEqualField("key", key);
        saveKeyAndValue(key, value);
    }

    public void updateValueByKey(String key, boolean value) {
        deleteAllEqualField("key", key);
        saveKeyAndValue(key, value);
    }

    public void setIsSetTopInfo(boolean isSetTopInfo) {
        updateValueByKey(KEY_IS_SET_TOP_INFO, isSetTopInfo);
    }

    /**
     * Stores the token under access_token only when the map is non-null and the token is not
     * blank; otherwise the earlier value stays.
     */
    public void saveUploadToken(DataMap dataMap) {
        if (dataMap != null) {
            String uploadToken = dataMap.getUploadAccessToken();
            if (StringUtils.isNotBlank(uploadToken)) {
                getInstance().saveKeyAndValue("access_token", uploadToken);
            }
        }
    }

    public String getUploadToken() {
        return getInstance().getValueByKey("access_token");
    }

    public Boolean isSetTopInfo() {
        return getBooleanByKey(KEY_IS_SET_TOP_INFO);
    }

    public String getQRCode(String clazzId) {
        return getValueByKey(makeQRCodeKey(clazzId));
    }

    public void saveQRCode(String clazzId, String imageLocalPath) {
        if (StringUtils.isNotBlank(imageLocalPath)) {
            updateValueByKey(makeQRCodeKey(clazzId), imageLocalPath);
        }
    }

    /**
     * Prefixes the class id, so "42" gives "QR_42". A blank id gives StringUtils.EMPTY, so all
     * blank ids share one key.
     */
    private String makeQRCodeKey(String clazzId) {
        return StringUtils.isNotBlank(clazzId)
                ? StringUtils.join(QR_CODE_PREFIX, clazzId)
                : StringUtils.EMPTY;
    }

    /*获取用户access_token并保存*/
    public String saveAccessToken(DataMap map) {
        saveUploadToken(map);
        return getUploadToken();
    }
}
