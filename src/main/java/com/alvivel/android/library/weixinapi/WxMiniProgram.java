/*
 * Builds mini-program launch paths and chooses the account username and program type for launching
 * a WeChat mini program. Each path builder fills one query-string template with `String.format`.
 * The outer-web builder also rewrites the target URL's `source` parameter and percent-encodes the
 * result. The username and type choices depend on `CommonServiceUtil.isReleaseVersion()`, so the
 * same inputs can give different results in release and other builds.
 */
package com.alvivel.android.library.weixinapi;

import android.net.Uri;

import com.alvivel.android.library.util.CommonServiceUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class WxMiniProgram {
    public static final String PARENT_BUSINESS = "parent";
    public static final String STAGING_BUSINESS = "staging";
    public static final String AOC = "aoc";
    public static final String AOFC = "aofc";
    public static final String SING_DANCE_PURE_PATH = "pages/sing-and-dance/index";
    public static final String GOLD_SHARE_PURE_PATH = "pages/gold-shell/index";


    @Retention(RetentionPolicy.SOURCE)
    private @interface TYPE {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface Business {
    }

    /**
     * `%1$s` gets the already encoded target URL, while `%2$s` name and `%3$s` reportType are
     * inserted exactly as passed.
     */
    private static final String AOC_AOFC_PATH = "/pages/outer-web/index?url=%1$s&name=%2$s&reportType=%3$s";
    private static final String PARENT_WX_USERNAME = "YOUR_PARENT_MINI_PROGRAM_USERNAME";
    private static final String STAGING_WX_USERNAME = "YOUR_STAGING_MINI_PROGRAM_USERNAME";
    private static final String DEFAULT = PARENT_WX_USERNAME;
    private static final String WX_STORY_PATH = "/pages/loading/index?uuid=%s&packageType=TalesOfChina&source=studentApp";
    private static final String SING_DANCE_PATH = "/pages/sing-and-dance/index?workId=%s";
    private static final String GOLD_SHARE_PATH = "/pages/gold-shell/index?id=%s";

    /**
     * Matches one `source=` parameter with a word-character value, together with one adjacent `&`,
     * so removing it leaves no doubled separator.
     */
    private static final String SOURCE_REGEX = "(source=\\w*&?)|(&?source=\\w*)";
    private static final String SOURCE_REPLACE = "source=wechat_applet";

    public static String getTalesOfChinaPath(String uuid) {
        return String.format(WX_STORY_PATH, uuid);
    }

    public static String getAocAofcPath(String url, String name, String reportType) {
        // The URL is encoded after the rewrite so that its own `?` and `&` stay inside the outer
        // `url=` value.
        return String.format(AOC_AOFC_PATH, Uri.encode(transformUrlForAocAofc(url)), name, reportType);
    }

    public static String transformUrlForAocAofc(String url) {
        // `replaceAll` removes every match, so a URL carrying several `source` parameters loses
        // all of them; for example `a?source=app&id=1` becomes `a?id=1`.
        String source = url.replaceAll(SOURCE_REGEX, "");
        String append = "&" + SOURCE_REPLACE;
        // When `source` was the only parameter, as in `a?source=app` becoming `a?`, the new
        // parameter is appended without a leading `&`.
        if (source.endsWith("?")) {
            append = SOURCE_REPLACE;
        }
        return source + append;
    }

    public static String getSingDancePath(String workId) {
        return String.format(SING_DANCE_PATH, workId);
    }

    @TYPE
    public static int getWxMiniProgramType() {
        // -1 is not one of the known types, so non-release builds get 2 and release builds get 0.
        return getWxMiniProgramType(-1);
    }

    /**
     * Release builds always use type 0; otherwise a known type (0, 1, 2) is kept
     * and anything else falls back to 2.
     */
    @TYPE
    public static int getWxMiniProgramType(int value) {
        int programType = 2;
        if (CommonServiceUtil.isReleaseVersion()) {
            programType = 0;
        } else {
            if (value == 0
                    || value == 2
                    || value == 1) {
                programType = value;
            }
        }
        return programType;
    }

    public static String getWxUserName(@Business String business) {
        if (PARENT_BUSINESS.equals(business)) {
            return PARENT_WX_USERNAME;
        }
        if (STAGING_BUSINESS.equals(business)) {
            return STAGING_WX_USERNAME;
        }
        return DEFAULT;
    }

    public static String getWxUserName(@Business String business, String defaultUserName) {
        String userName;
        if (PARENT_BUSINESS.equals(business)) {
            userName = PARENT_WX_USERNAME;
            if (CommonServiceUtil.isReleaseVersion()) {
                // In release builds the second argument is resolved through the one-argument
                // overload as a business key, so the result is the parent or staging username, or
                // `DEFAULT` for any other value.
                userName = getWxUserName(defaultUserName);
            }
        } else if (STAGING_BUSINESS.equals(business)) {
            userName = STAGING_WX_USERNAME;
            if (CommonServiceUtil.isReleaseVersion()) {
                userName = getWxUserName(defaultUserName);
            }
        } else {
            // Unknown or null businesses get `DEFAULT` in every build, and `defaultUserName` is
            // ignored.
            userName = DEFAULT;
        }
        return userName;
    }

    public static String getGoldSharePath(String id) {
        return String.format(GOLD_SHARE_PATH, id);
    }
}
