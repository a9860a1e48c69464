/*
 * Shared constants and URL helpers for the HTTP layer. getUrlTemplate takes the part of a URL
 * after /api/vN and turns numeric ids into named placeholders, using the regex-to-template pairs
 * that initModelIdNameCache loads into MODEL_ID_NAME_CACHE. Until that method runs, the map is
 * empty and paths come back with their ids intact. Url works out the current base server URL from
 * configuration or app metadata and records in configuration whether it changed. API carries the
 * method, URL and timeout of one request and is built through makeAPIWithUrl.
 */
package com.alvivel.axt.service;

import android.util.Log;

import com.alvivel.android.utils.logger.LogUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.CommonApplication;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.koushikdutta.async.http.AsyncHttpRequest;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class Service {

    public static final String URL_PATH_REG_EXP = "http[s]?:.*/api/v\\d+(/.*)";

    /**
     * Name of the HTTP header that carries the access token.
     */
    public static final String AZJ_ACCESS_HEADER = "Access-Token";

    /**
     * Each pattern matches a resource segment followed by a numeric id; the parent and teacher
     * patterns also accept ~ in place of the id. Because each starts with a slash, /children/\d+
     * does not match inside /pchildren/5.
     */
    private static final String CHILD_PATH_REG = "/children/\\d+";
    private static final String STUDENT_PATH_REG = "/students/\\d+";
    private static final String PARENT_PATH_REG = "/parents/(\\d+|~)";
    private static final String TEACHER_PATH_REG = "/teachers/(\\d+|~)";
    private static final String CLAZZ_PATH_REG = "/clazzs/\\d+";
    private static final String SCHOOL_PATH_REG = "/schools/\\d+";
    private static final String HOMEWORK_COURSE_PATH_REG = "/homework_courses/\\d+";
    private static final String HOMEWORK_PATH_REG = "/homeworks/\\d+";
    private static final String HOMEWORK_PACKAGE_RESULT_REG = "/homework_package_results/\\d+";
    private static final String HOMEWORK_PACKAGE_GROUP_RESULT_PATH_REG = "/homework_package_group_results/\\d+";
    private static final String HOMEWORK_EXERCISE_RESULT_PATH_REG = "/homework_exercise_results/\\d+";
    private static final String HOMEWORK_RESULT_PATH_REG = "/homework_results/\\d+";
    private static final String COMMENT_PATH_REG = "/comments/\\d+";
    private static final String MESSAGE_PATH_REG = "/messages/\\d+";
    private static final String CLAZZ_WORK_PATH_REG = "/clazz_works/\\d+";
    private static final String UPLOAD_PATH_REG = "/upload/\\d+";
    private static final String PACKAGE_PATH_REG = "/packages/\\d+";
    private static final String COURSE_PATH_REG = "/courses/\\d+";
    private static final String CLAZZ_RECORD_PATH_REG = "/clazzroom_records/\\d+";
    private static final String CATEGORY_PATH_REG = "/categories/\\d+";
    private static final String ALL_EMBEDED_HOMEWORK_PATH_REG = "/allembeded_homeworks/\\d+";
    private static final String PCHILD_PATH_REG = "/pchildren/\\d+";
    private static final String TCLAZZ_PATH_REG = "/tclazz/\\d+";

    /**
     * Targets paired with the patterns above in initModelIdNameCache; upload and comment ids
     * collapse to a fixed segment with no resource name, so /comments/7 becomes /comment_id.
     */
    private static final String REPLAED_CHILD_ID = "/children/{passport_id}";
    private static final String REPLACED_SCHOOL_ID = "/schools/{school_id}";
    private static final String REPLACED_CLAZZ_ID = "/clazzs/{clazz_id}";
    private static final String REPLACED_UPLOAD_ID = "/upload_id";
    private static final String REPLACED_CLAZZ_RECORD_ID = "/clazzroom_records/{clazzroom_record_id}";
    private static final String REPLACED_STUDENT_ID = "/students/{passport_id}";
    private static final String REPLACED_TEACHER_ID = "/teachers/{teacher_id}";
    private static final String REPLACED_COMMENT_ID = "/comment_id";
    private static final String REPLACED_MESSAGE_ID = "/messages/{message_id}";
    private static final String REPLACED_PARENT_ID = "/parents/{parent_id}";
    private static final String REPLACED_HOMEWORK_ID = "/homeworks/{homework_id}";
    private static final String REPLACED_ALL_EMBEDED_HOMEWORK_ID = "/allembeded_homeworks/{homework_id}";

    private static final String REPLACED_HOMEWORK_PACKAGE_RESULT_ID = "/homework_package_results/{homework_package_result_id}";
    private static final String REPLACED_HOMEWORK_PACKAGE_GROUP_RESULT_ID = "/homework_package_group_results/{homework_package_group_result_id}";
    private static final String REPLACED_HOMEWORK_EXERCISE_RESULT_ID = "/homework_exercise_results/{homework_exercise_result_id}";
    private static final String REPLACED_HOMEWORK_RESULT_ID = "/homework_results/{homework_result_id}";
    private static final String REPLACED_CLAZZ_WORK_ID = "/clazz_works/{work_id}";
    private static final String HOMEWORK_COURSE_ID = "/homework_courses/{course_id}";
    private static final String REPLACED_PACKAGE_ID = "/packages/{package_id}";
    private static final String REPLACED_COURSE_ID = "/courses/{course_id}";
    private static final String REPLACED_CATEGORY_ID = "/categories/{category_id}";
    private static final String PCHILD_ID = "/pchildren/{passport_id}";
    private static final String TCLAZZ_ID = "/tclazz/{clazz_id}";

    /**
     * Maps each id pattern to its placeholder path. It is a concurrent map, so getUrlTemplate can
     * iterate it while entries are being put; replacements follow the map's iteration order, not
     * insertion order.
     */
    public static final Map<String, String> MODEL_ID_NAME_CACHE = Maps.newConcurrentMap();
    /**
     * Relative auth and oauth2 endpoint paths held in a mutable public list, so any code can add
     * or remove entries.
     */
    public static final List<String> AZJ_TOKEN_URL = Lists.newArrayList("auth/login_by_open_id",
            "auth/login", "auth/login_by_token", "auth/change_password", "auth/users",
            "infos/mobile_phone", "oauth2/weibo_by_access_token", "oauth2/qq_by_access_token", "oauth2/wechat_by_access_token",
            "oauth2/bind_mobile", "oauth2/set_password");

    /**
     * Loads all 23 pattern-to-template pairs and must run before getUrlTemplate can replace
     * anything. The keys are fixed, so calling it again only overwrites the same entries.
     */
    public static void initModelIdNameCache() {
        Service.MODEL_ID_NAME_CACHE.put(Service.CLAZZ_PATH_REG, Service.REPLACED_CLAZZ_ID);
        Service.MODEL_ID_NAME_CACHE.put(Service.HOMEWORK_PATH_REG, Service.REPLACED_HOMEWORK_ID);
        Service.MODEL_ID_NAME_CACHE.put(Service.HOMEWORK_RESULT_PATH_REG, Service.REPLACED_HOMEWORK_RESULT_ID);
        Service.MODEL_ID_NAME_CACHE.put(Service.HOMEWORK_PACKAGE_GROUP_RESULT_PATH_REG, Service.REPLACED_HOMEWORK_PACKAGE_GROUP_RESULT_ID);
        Service.MODEL_ID_NAME_CACHE.put(Service.TEACHER_PATH_REG, Service.REPLACED_TEACHER_ID);
        Service.MODEL_ID_NAME_CACHE.put(Service.PACKAGE_PATH_REG, Service.REPLACED_PACKAGE_ID);
        Service.MODEL_ID_NAME_CACHE.put(Service.STUDENT_PATH_REG, Service.REPLACED_STUDENT_ID);
        Service.MODEL_ID_NAME_CACHE.put(Service.HOMEWORK_PACKAGE_RESULT_REG, Service.REPLACED_HOMEWORK_PACKAGE_RESULT_ID);
        Service.MODEL_ID_NAME_CACHE.put(Service.COMMENT_PATH_REG, Service.REPLACED_COMMENT_ID);
        Service.MODEL_ID_NAME_CACHE.put(Service.HOMEWORK_EXERCISE_RESULT_PATH_REG, Service.REPLACED_HOMEWORK_EXERCISE_RESULT_ID);
        Service.MODEL_ID_NAME_CACHE.put(Service.CLAZZ_RECORD_PATH_REG, Service.REPLACED_CLAZZ_RECORD_ID);
        Service.MODEL_ID_NAME_CACHE.put(Service.COURSE_PATH_REG, Service.REPLACED_COURSE_ID);
        Service.MODEL_ID_NAME_CACHE.put(Service.MESSAGE_PATH_REG, Service.REPLACED_MESSAGE_ID);
        Service.MODEL_ID_NAME_CACHE.put(Service.CLAZZ_WORK_PATH_REG, Service.REPLACED_CLAZZ_WORK_ID);
        Service.MODEL_ID_NAME_CACHE.put(Service.SCHOOL_PATH_REG, Service.REPLACED_SCHOOL_ID);
        Service.MODEL_ID_NAME_CACHE.put(Service.PARENT_PATH_REG, Service.REPLACED_PARENT_ID);
        Service.MODEL_ID_NAME_CACHE.put(Service.CHILD_PATH_REG, Service.REPLAED_CHILD_ID);
        Service.MODEL_ID_NAME_CACHE.put(ALL_EMBEDED_HOMEWORK_PATH_REG, REPLACED_ALL_EMBEDED_HOMEWORK_ID);
        Service.MODEL_ID_NAME_CACHE.put(UPLOAD_PATH_REG, REPLACED_UPLOAD_ID);
        Service.MODEL_ID_NAME_CACHE.put(CATEGORY_PATH_REG, REPLACED_CATEGORY_ID);
        Service.MODEL_ID_NAME_CACHE.put(HOMEWORK_COURSE_PATH_REG, HOMEWORK_COURSE_ID);
        Service.MODEL_ID_NAME_CACHE.put(PCHILD_PATH_REG, PCHILD_ID);
        Service.MODEL_ID_NAME_CACHE.put(TCLAZZ_PATH_REG, TCLAZZ_ID);
    }

    // Turns the API path of a URL into a template by replacing numeric ids with placeholder names.
    public static String getUrlTemplate(String urlPath) {
        // Null or blank input skips matching and goes straight to the final return.
        if (StringUtils.isNotBlank(urlPath) && StringUtils.isNotBlank(urlPath)) {
            Pattern pattern = Pattern.compile(URL_PATH_REG_EXP);
            Matcher matcher = pattern.matcher(urlPath);
            // find() lets the match start anywhere, but the pattern needs an http: or https:
            // scheme, so a bare /clazzs/5 never matches and is returned unchanged.
            if (matcher.find()) {
                try {
                    String result = matcher.group(1);
                    if (MODEL_ID_NAME_CACHE != null && !MODEL_ID_NAME_CACHE.isEmpty()) {
                        for (Map.Entry<String, String> entry : MODEL_ID_NAME_CACHE.entrySet()) {
                            // Each value is a replacement string in which $ and \ would be
                            // special; the braces in the templates are taken literally.
                            result = result.replaceAll(entry.getKey(), entry.getValue());
                        }
                    }
                    return result;
                } catch (Exception e) {
                    // After logging, control falls through and returns the full input URL rather
                    // than a path.
                    LogUtil.e("Get path template failed.", e);
                }
            }
        }
        // Null becomes an empty string; unmatched input comes back as given.
        return urlPath == null ? "" : urlPath;
    }

    public static class Url {

        /**
         * Null until the first getBaseUrlCurrent call, and setBaseUrlCurrent calls equals on it,
         * so getBaseUrlCurrent must run first.
         */
        private static String baseUrlCurrent;
        /**
         * Configuration key that holds whether the base URL changed on the last read or set.
         */
        public static final String URL_CHANGE = "URL_CHANGE";

        public static String getBaseUrlCurrent() {
            String urlOld = baseUrlCurrent;
            // When IS_DEFUALT_URL is true, a URL stored under CURRENT_URL is used, falling back to
            // the current_url metadata; when it is false, the metadata is always used.
            boolean isdefualt = AxtConfiguration.get("IS_DEFUALT_URL", false);
            if (isdefualt) {
                Log.e("++++++++++++", "使用选择的服务器");
                baseUrlCurrent = AxtConfiguration.get("CURRENT_URL", CommonApplication.getMetaData("current_url"));
            } else {
                Log.e("++++++++++++", "使用默认的服务器");
                baseUrlCurrent = CommonApplication.getMetaData("current_url");
            }
            // Compares against the value from the previous call; on the first call urlOld is null,
            // so the flag becomes true. The resolved URL must not be null, since equals is called
            // on it.
            if (!baseUrlCurrent.equals(urlOld)) {
                Log.e("++++++++", "url 发生改变");
                AxtConfiguration.put(URL_CHANGE, true);
            } else {
                Log.e("++++++++", "url 没有发生改变");
                AxtConfiguration.put(URL_CHANGE, false);
            }
            return baseUrlCurrent;
        }

        /**
         * Only ever sets the change flag to true and never clears it. The next getBaseUrlCurrent
         * reads the URL again from configuration, so a value set here holds only until then unless
         * CURRENT_URL matches it.
         */
        public static void setBaseUrlCurrent(String url) {
            if (!baseUrlCurrent.equals(url)) {
                Log.e("++++++++", "url 发生改变");
                AxtConfiguration.put(URL_CHANGE, true);
            }
            baseUrlCurrent = url;
        }

        /**
         * Read from the current_azj_url metadata on every call rather than cached.
         */
        public static String getAzjUrlCurrent() {
            return AxtApplication.getMetaData("current_azj_url");
        }

        public static final String PATH_WEBVIEW = "/wv";
        public static final String PATH_AXT = "/axt";
        public static final String PATH_API = "/api";
    }

    public static class API {
        /**
         * Segments for building paths such as /api/v26, which URL_PATH_REG_EXP strips when making
         * templates.
         */
        public static final String PATH_API = "/api";
        public static final String AXT_API_VERSION = "/v26";
        public static final String AC_API_VERSION = "/v1";
        public static final String AZJ_API_VERSION = "/v1";
        public static final String ACCOUNT_API_VERSION = "/v1";
        public static final String TEACHER_API_VERSION = "/v2";
        public static final String STUDENT_API_VERSION = "/v2";
        public static final String TEACHER_API_VERSION_V1 = "/v1";
        public static final String TEACHER_API_VERSION_V3 = "/v3";
        public static final String DUBBING_API_VERSION = "/v2";

        /**
         * The request an HTTPRequest sends: its method, full URL and timeout in milliseconds.
         */
        public HTTPRequest.METHOD method;
        /**
         * Public and mutable, so it can be changed for each request; it starts at the AndroidAsync
         * library's default.
         */
        public int timeout = AsyncHttpRequest.DEFAULT_TIMEOUT;
        /**
         * Has no setter and is only assigned in makeAPIWithUrl, so an API made with new API()
         * keeps a null url.
         */
        private String url;

        /**
         * Leaves timeout at its default and checks neither argument for null.
         */
        public static API makeAPIWithUrl(HTTPRequest.METHOD method, String url) {
            API api = new API();
            api.method = method;
            api.url = url;
            return api;
        }

        public String getUrl() {
            return url;
        }
    }
}
