/*
 * Stores and reads tokens and a device ID in one private SharedPreferences file, decodes
 * access-token payloads, and pulls values out of JSON:API meta maps. Every preference accessor
 * first calls ensurePref, which opens the file lazily from JWTHandler's context, so that context
 * must exist before any of them runs. Server responses go through saveTokens into the preference
 * keys, and the getSaved methods read them back; the expiration helpers turn values into epoch
 * seconds. The bind checks and sha256Hash keep no state.
 */
package com.alvivel.android.alo7jwt.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import at.rags.morpheus.JsonApiObject;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.alo7jwt.model.JWTPayload;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONObject;

public class JWTUtil {

    protected static final String LOG_PREF = "acct_pref";
    protected static final String DEVICE_UUID = "device_uuid";

    /**
     * Shared by all the static methods and created by ensurePref; read it only after ensurePref
     * has run.
     */
    protected static SharedPreferences pref;

    public static String getDeviceId() {
        ensurePref();
        // A cached ID takes precedence, so after the first successful call the same value comes
        // back even if the system ID later changes.
        String deviceId = pref.getString(DEVICE_UUID, null);
        if (deviceId == null || deviceId.length() == 0) {
            deviceId = Settings.Secure.getString(JWTHandler.getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // When the system ID equals this one fixed value, a random UUID is generated instead;
            // because it is then cached, the device keeps that UUID on later calls.
            if ("9774d56d682e549c".equals(deviceId)) {
                deviceId = UUID.randomUUID().toString();
            }
            pref.edit().putString(DEVICE_UUID, deviceId).apply();
        }
        return deviceId;
    }

    /**
     * Returns the token's exp claim as stored in JWTPayload, or 0 for a null or empty token or a
     * payload that decodes to null.
     */
    public static long getAccessTokenExpirationTime(String accessToken) {
        long exp = 0;
        if (accessToken != null && accessToken.length() > 0) {
            JWTPayload payload = getAccessTokenPayload(accessToken);
            if (payload == null) {
                return 0;
            } else {
                return payload.getExp();
            }
        }
        return exp;
    }

    public static String getAccessTokenSubject(String accessToken) {
        if (accessToken != null && accessToken.length() > 0) {
            JWTPayload payload = getAccessTokenPayload(accessToken);
            if (payload == null) {
                return null;
            } else {
                return payload.getSub();
            }
        }
        return null;
    }

    /**
     * Takes the text between the first dot and the last dot; for aaa.bbb.ccc the dots are at 3 and
     * 7, giving substring(4, 7) = bbb. The token needs at least two dots, otherwise the substring
     * bounds are invalid and it throws.
     */
    public static JWTPayload getAccessTokenPayload(String accessToken) {
        if (accessToken != null && accessToken.length() > 0) {
            int firstDot = accessToken.indexOf(".");
            int lastDot = accessToken.lastIndexOf(".");
            String jwtPayload = accessToken.substring(firstDot + 1, lastDot);
            // Decodes with the URL-safe Base64 alphabet and builds the string in the platform
            // default charset before Gson maps the JSON onto JWTPayload.
            String payload = new String(Base64.decode(jwtPayload, Base64.URL_SAFE));
            return JWTHandler.getGson().fromJson(payload, JWTPayload.class);
        }
        return null;
    }


    /**
     * 获得的是秒数 不是毫秒
     *
     * @return 时间戳
     */
    public static long getSavedRefreshTokenExpirationTime() {
        // Same parsing as getRefreshTokenExpirationTime, but on the value saved under
        // refreshTokenExpiresAt; a missing or unparsable value gives 0.
        ensurePref();
        String dataStr = pref.getString("refreshTokenExpiresAt", null);
        if (dataStr != null && dataStr.length() > 0) {
            try {
                // The pattern expects a numeric zone offset such as +0800, and milliseconds are
                // divided by 1000 with truncation, so 1500 ms becomes 1 s.
                return DateTime.parse(dataStr, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ"))
                        .getMillis() / 1000;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }
    }

    public static long getRefreshTokenExpirationTime(String expiresAt) {
        if (TextUtils.isEmpty(expiresAt)) {
            return 0;
        } else {
            try {
                return DateTime.parse(expiresAt, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ"))
                        .getMillis() / 1000;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    /**
     * Copies accessToken, refreshToken and refreshTokenExpiresAt from the response meta. A key
     * absent from meta is not written, so its previously saved value stays. All three writes share
     * one editor and one apply.
     */
    public static void saveTokens(JsonApiObject result) {
        if (result == null) return;
        ensurePref();
        SharedPreferences.Editor editor = pref.edit();
        String refreshToken = extractRefreshToken(result);
        String accessToken = extractAccessToken(result);
        String refreshTokenExpiresAt = extractRefreshTokenExpiresAt(result);
        if (refreshToken != null) editor.putString("refreshToken", refreshToken);
        if (accessToken != null) editor.putString("accessToken", accessToken);
        if (refreshTokenExpiresAt != null)
            editor.putString("refreshTokenExpiresAt", refreshTokenExpiresAt);
        editor.apply();
    }

    public static String getRefreshTokenExpiresAt() {
        ensurePref();
        return pref.getString("refreshTokenExpiresAt", null);
    }

    public static void saveRefreshTokenExpiresAt(String refreshTokenExpiresAt) {
        ensurePref();
        pref.edit().putString("refreshTokenExpiresAt", refreshTokenExpiresAt).apply();
    }

    public static void saveAccessToken(String accessToken) {
        ensurePref();
        pref.edit().putString("accessToken", accessToken).apply();
    }

    public static String getSavedAccessToken() {
        ensurePref();
        return pref.getString("accessToken", null);
    }

    public static void saveRefreshToken(String refreshToken) {
        ensurePref();
        pref.edit().putString("refreshToken", refreshToken).apply();
    }

    public static String getSavedRefreshToken() {
        ensurePref();
        return pref.getString("refreshToken", null);
    }

    /**
     * Leaves refreshTokenExpiresAt in place, so getSavedRefreshTokenExpirationTime can still
     * return a value after the tokens are cleared.
     */
    public static void clearSavedTokens() {
        ensurePref();
        pref.edit().remove("refreshToken").remove("accessToken").apply();
    }

    private static void ensurePref() {
        if (pref == null)
            pref = JWTHandler.getContext().getSharedPreferences(LOG_PREF, Context.MODE_PRIVATE);
    }

    public static String extractAccessToken(JsonApiObject result) {
        return extractMetaValue(result, "accessToken");
    }

    public static String extractRefreshToken(JsonApiObject result) {
        return extractMetaValue(result, "refreshToken");
    }

    public static String extractRefreshTokenExpiresAt(JsonApiObject result) {
        return extractMetaValue(result, "refreshTokenExpiresAt");
    }

    public static String extractFirstWarn(JsonApiObject result) {
        List<String> warns = extractWarns(result);
        if (warns == null || warns.size() == 0) return null;
        return warns.get(0);
    }

    public static List<String> extractWarns(JsonApiObject result) {
        return extractMetaValue(result, "warns");
    }

    /**
     * 验证服务中设置的注册码
     *
     * @param result {@link JsonApiObject}
     * @return smsTicket
     */
    public static String extractSmsTicket(JsonApiObject result) {
        // The cast happens here, outside the try block of extractMetaValue, so a smsTicket that is
        // not a string throws ClassCastException to the caller.
        return (String) extractMetaValue(result, "smsTicket");
    }

    public static String extractAuthCode(Map<String, Object> result) {
        return (String) extractMetaValue(result, "authorizationCode");
    }


    /**
     * Returns null for a null response or for any exception from getMeta; otherwise it delegates
     * to the map overload.
     */
    @SuppressWarnings("unused")
    public static <V> V extractMetaValue(JsonApiObject result, String key) {
        if (result == null) return null;
        try {
            Map<String, Object> map = result.getMeta();
            return extractMetaValue(map, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressWarnings("unused")
    public static <V> V extractMetaValue(Map<String, Object> result, String key) {
        if (result == null) return null;
        try {
            // Because of type erasure this cast is unchecked and cannot fail here; a value of the
            // wrong type shows up as ClassCastException where the caller uses it.
            @SuppressWarnings("unchecked") V value = (V) result.get(key);
            return value;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 得到字符HashSHA256加密后的字符
     */
    @SuppressWarnings("unused")
    public static String sha256Hash(String password) {

        // Null or empty input is returned as it is, without hashing.
        if (null == password || 0 == password.length()) {
            return password;
        }

        byte[] hexChars =
                "0123456789abcdef".getBytes(Charset.forName("US-ASCII"));
        int v;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // Hashes the UTF-8 bytes and writes each byte as two lowercase hex digits, which gives
            // 64 characters. For example, byte -85 masks to 171: its high nibble 10 maps to a and
            // its low nibble 11 maps to b, producing ab.
            byte[] bytes = md.digest(password.getBytes(Charset.forName("UTF-8")));
            byte[] result = new byte[2 * bytes.length];
            for (int j = 0; j < bytes.length; j++) {
                v = bytes[j] & 0xFF;
                result[j * 2] = hexChars[v >>> 4];
                result[j * 2 + 1] = hexChars[v & 0x0F];
            }
            return new String(result, Charset.forName("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the plain input is returned unchanged.
            return password;

        }
    }

    /**
     * 验证手机号是否已绑定
     *
     * @param infoMap 返回的 {@link com.alvivel.android.alo7jwt.model.AcctUser}的meta
     * @return 是否绑定
     */
    public static boolean isMobileBind(Map<String, Object> infoMap) {
        if (infoMap == null) return false;
        String mobilePhone;
        try {
            // A missing bindStatus, a different type or a non-string mobilePhone throws here and
            // is turned into null.
            mobilePhone = (String) ((JSONObject)infoMap.get("bindStatus")).opt("mobilePhone");
        } catch (Exception e) {
            mobilePhone = null;
        }
        // True only for HAS_BIND, in any letter case.
        return "HAS_BIND".equalsIgnoreCase(mobilePhone);
    }

    /**
     * 验证第三方平台是否已绑定
     *
     * @param infoMap     返回的 {@link com.alvivel.android.alo7jwt.model.AcctUser}或者
     *                    {@link com.alvivel.android.alo7jwt.model.AcctTPUser} 的meta
     * @param platformStr 登录平台
     * @return 是否绑定
     */
    public static boolean isThirdPartyPlatformBind(Map<String, Object> infoMap, String platformStr) {
        if (infoMap == null || platformStr == null) return false;
        String platform;
        try {
            // Walks bindStatus, then thirdPartyAccount, then the entry named by platformStr; any
            // missing level or wrong type ends in the catch and yields false.
            platform = (String) ((JSONObject)
                    (((JSONObject)infoMap.get("bindStatus"))
                            .opt("thirdPartyAccount")))
                    .opt(platformStr);
        } catch (Exception e) {
            platform = null;
        }
        return "HAS_BIND".equalsIgnoreCase(platform);
    }

}
