/*
 * Lazily built singleton holding this wrapper's fixed version plus the native common SDK's version
 * and module list. The constructor queries the native engine twice through 2048-byte zero-filled
 * buffers: first for a JSON version report, parsed for "version" and "version_number", then for
 * the modules text. The numeric version comes from "version_number" when present, otherwise from a
 * dash-separated segment of "version". It is packed into one byte per component.
 */
package com.lanvatia.aiengine;

import com.lanvatia.AIEngine;
import com.lanvatia.aiengine.inner.FUN;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkInfo {
    public final int versionMajor = 3;
    public final int versionMinor = 0;
    public final int versionPatch = 2;
    public final int versionTweak = 0;
    public final String versionBuild = "";
    public final String version =
            this.versionMajor + "." + this.versionMinor + "." + this.versionPatch +
                    (this.versionBuild.isEmpty() ? "" : "-") + this.versionBuild;
    public String commonSdkVersion = "";
    public String commonSdkModules;
    long commonSdkVersionNumber = 0;
    private static volatile SdkInfo instance = null;

    protected SdkInfo() {
        byte[] tmp = new byte[2048];
        Arrays.fill(tmp, (byte) 0);
        // len is passed on as the maximum to bytesToUTF8String, which also stops at the first zero
        // byte.
        int len = AIEngine.aiengine_opt(0, AIEngine.AIENGINE_OPT_GET_VERSION, tmp, 2048);
        String cmmSDKVerStr = FUN.bytesToUTF8String(tmp, len);
        JSONObject cmmSDKVerJson = null;
        // On a parse failure the error is printed, commonSdkVersion keeps its initial value, and
        // cmmSDKVerJson stays null.
        try {
            cmmSDKVerJson = new JSONObject(cmmSDKVerStr);
            if (cmmSDKVerJson.has("version")) {
                this.commonSdkVersion = cmmSDKVerJson.getString("version");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String cmmSDKVerNumStr = "";
        if (cmmSDKVerJson != null && cmmSDKVerJson.has("version_number")) {
            try {
                cmmSDKVerNumStr = cmmSDKVerJson.getString("version_number");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Fallback for reports that lack "version_number". For example, "x-1.2.3-y" yields
            // "1.2.3"; a version with fewer than three dash-separated parts yields nothing, so the
            // number stays 0.
            if (!"".equals(this.commonSdkVersion)) {
                cmmSDKVerNumStr = getCommSdkVerNumStr(this.commonSdkVersion);
            }
        }
        this.commonSdkVersionNumber = getCommonSdkVersionNumber(cmmSDKVerNumStr);
        Arrays.fill(tmp, (byte) 0);
        len = AIEngine.aiengine_opt(0, AIEngine.AIENGINE_OPT_GET_MODULES, tmp, 2048);
        this.commonSdkModules = FUN.bytesToUTF8String(tmp, len);
    }

    public static SdkInfo singleton() {
        // Double-checked locking; because instance is volatile, other threads see a fully built
        // object.
        if (SdkInfo.instance == null) {
            synchronized (SdkInfo.class) {
                if (SdkInfo.instance == null) {
                    SdkInfo.instance = new SdkInfo();
                }
            }
        }
        return SdkInfo.instance;
    }

    private static String getCommSdkVerNumStr(String commonSDKVersion) {
        String[] elems = commonSDKVersion.split("-");
        // Needs at least three parts and returns the second-to-last, e.g. "a-b-c-d" gives "c".
        if (elems.length > 2) {
            return elems[elems.length - 2];
        }
        return "";
    }

    private static long getCommonSdkVersionNumber(String commonSDKVersionNumStr) {
        if (commonSDKVersionNumStr.isEmpty()) {
            return 0;
        }
        // Takes up to four dot-separated parts: extra parts are ignored, missing ones stay 0, and
        // any non-numeric part makes the whole result 0.
        int count = 4;
        int[] elems = new int[count];
        String[] elemsStr = commonSDKVersionNumStr.split("\\.");
        int i = 0;
        for (; i < elemsStr.length && i != count; ++i) {
            try {
                elems[i] = Integer.parseInt(elemsStr[i]);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        long commSDKVerNum = 0;
        for (i = 0; i < count; ++i) {
            commSDKVerNum += (elems[i] & 255);
            if (i == (count - 1)) {
                break;
            }
            commSDKVerNum <<= 8;
        }
        return commSDKVerNum;
    }

    @Override
    public String toString() {
        return "SdkInfo{" +
                "versionMajor=" + versionMajor +
                ", versionMinor=" + versionMinor +
                ", versionPatch=" + versionPatch +
                ", versionTweak=" + versionTweak +
                ", versionBuild='" + versionBuild + '\'' +
                ", version='" + version + '\'' +
                ", commonSdkVersion='" + commonSdkVersion + '\'' +
                ", commonSdkModules='" + commonSdkModules + '\'' +
                '}';
    }
}
