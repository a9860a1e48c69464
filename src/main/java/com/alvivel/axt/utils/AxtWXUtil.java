/*
 * Builds route strings for a WeChat mini program: a fixed auth page path whose query carries the
 * target page, a uuid, serialized parameters and a link-child flag. The public constants give page
 * paths and parameter keys callers can use when composing those values.
 */
package com.alvivel.axt.utils;

import android.net.Uri;

import com.alvivel.axt.AXT;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class AxtWXUtil {
    private static final String PARENT_MP_ROUTE_PATH = "/pages/auth-common/index?";

    private static final String PARENT_MP_NAV_URL_KEY = "navPageUrl";

    private static final String PARENT_MP_UUID_QUERY_KEY = "uuid";

    private static final String PARENT_MP_PARAMS_QUERY_KEY = "params";

    private static final String PARENT_MP_IS_LINK_CHILD_QUERY_KEY = "isLinkChild";

    public static final String PARENT_MP_CLAZZWORK_DETAIL_PATH = "/pages/grade-detail/index";

    public static final String PARENT_MP_HOMEWORK_DETAIL_PATH = "/pages/homework-detail/index";

    public static final String PARENT_MP_LEARNING_REPORT_PATH = "/pages/learning-report/index";

    public static final String PARENT_MP_RECENT_COURSE_PATH = "/pages/recent-course/index";





    public static final String PARENT_MP_PARAMS_HOMEWORK_ID_KEY = "homeworkId";

    public static final String PARENT_MP_PARAMS_HOMEWORK_TYPE_KEY = "homeworkType";

    public static final String PARENT_MP_PARAMS_SCORE_ID_KEY = "scoreId";

    private static final String PARENT_ORIGIN_ID = "YOUR_WECHAT_ORIGIN_ID";

    public static final String PARENT_MP_PARAMS_INDEX = "currentIndex";

    public static final String PARENT_MP_CLAZZ_RECORD_PATH = "/pages/class-moment/index";

    public static final String PARENT_MP_ADD_CLAZZ_PATH = "/pages/add-class/index";


    /**
     * Null maps become "", which appendQuery then omits; others are serialized to JSON with the
     * app's shared Gson.
     */
    private static String parseParams(Map<String, Object> params) {
        if (params == null) {
            return "";
        } else {
            return AXT.getGson().toJson(params);
        }
    }

    /**
     * Each value is appended in a fixed order and percent-encoded by Uri.Builder. A null
     * isLinkChild becomes "" and is dropped, while false is sent as "false".
     */
    public static String getParentMPUrl(String navPageUrl, String uuid, String params, Boolean isLinkChild) {
        Uri.Builder uriBuilder = Uri.parse(PARENT_MP_ROUTE_PATH).buildUpon();
        appendQuery(PARENT_MP_NAV_URL_KEY, navPageUrl, uriBuilder);
        appendQuery(PARENT_MP_UUID_QUERY_KEY, uuid, uriBuilder);
        appendQuery(PARENT_MP_PARAMS_QUERY_KEY, params, uriBuilder);
        appendQuery(PARENT_MP_IS_LINK_CHILD_QUERY_KEY, isLinkChild == null ? "" : String.valueOf(isLinkChild), uriBuilder);
        return uriBuilder.build().toString();
    }

    /**
     * Skips the pair when key or value is null or empty, so absent values never produce an empty
     * query parameter.
     */
    private static Uri.Builder appendQuery(String key, String value, Uri.Builder uriBuilder) {
        if (StringUtils.isNotEmpty(key) && StringUtils.isNotEmpty(value)) {
            uriBuilder.appendQueryParameter(key, value);
        }

        return uriBuilder;
    }

    public static final String WECHAT_SCOPE = "snsapi_userinfo";

    public static int getWxMiniProgramType() {
        return getWxMiniProgramType(-1);
    }

    public static int getWxMiniProgramType(int miniProgramType) {
        return 0;
    }
}
