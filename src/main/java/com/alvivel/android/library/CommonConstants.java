/*
 * Shared compile-time constants: timeouts, Intent and URL parameter keys, punctuation strings,
 * byte-size and time-unit factors, directory and file suffixes, and WebView host option keys.
 * Several names share the same string value, so keys with equal values address the same Intent
 * extra or map entry.
 */
package com.alvivel.android.library;

public interface CommonConstants {
    /******************************  基本常量 *******************************/

    long HTTP_REQUEST_TIMEOUT_MILLISECONDS = 20 * 1000;
    /**
     * 5 * 1000 = 5,000 ms.
     */
    long WEBVIEW_TIMEOUT_MILLISECONDS = 5 * 1000;
    String ACCESS_URL_META_KEY = "accessUrl";
    String CONTENT_TYPE_META_KEY = "contentType";
    String UPLOAD_URL_META_KEY = "uploadUrl";
    String KEY_JWT_TOKEN_KEY = "Authorization";
    /**
     * The trailing space lets a header value be built as KEY_JWT_TOKEN_BEARER + token without
     * adding a separator.
     */
    String KEY_JWT_TOKEN_BEARER = "Bearer ";
    String KEY_COOKIE_KEY = "Set-Cookie";
    String KEY_DATA_SESSION_ID = "Data-Session-ID";
    String H5_URL_TOKEN_KEY = "accessToken";
    String H5_URL_DATA_SESSION_ID_KEY = "dataSessionId";
    String H5_NATIVE_START_TIME = "startTime";
    String EMPTY = "";
    String SPACE = " ";
    /**
     * DASH_SBC is the ASCII hyphen, the same value as HORIZONTAL_LINE. DASH_DBC is the full-width
     * hyphen.
     */
    String DASH_SBC= "-";
    String DASH_DBC = "－";
    String QUESTION_MARK = "?";
    String AMPERSAND = "&";
    String EQUAL = "=";
    String HORIZONTAL_LINE = "-";
    String UNDERLINE = "_";
    String POUND = "#";
    String PERCENT = "%";
    /**
     * COLON and COMMA are full-width characters. COMMA_EN is the ASCII comma, and SEMICOLON is
     * ASCII.
     */
    String COLON = "：";
    String SEMICOLON = ";";
    String SEPARATOR = "|";
    String SLASH = "/";
    String LEFT_BRACKET = "(";
    String RIGHT_BRACKET = ")";
    String PERIOD = ".";
    String COMMA = "，";
    String COMMA_EN = ",";
    String CHINESE_PAUSE_MARK = "、";
    String H5_HORIZONTAL_SCREEN_ORIENTATION = "h5Screen=hor";

    String NEXT_LINE = "\n";

    /**
     * These hold the same strings as TRANS_PAGE_BEGIN and TRANS_PAGE_END in LogConstants.
     */
    String TRANS_PAGE_BEGIN = "page.begin";
    String TRANS_PAGE_END = "page.end";

    String MARKET_URI_PREFIX = "market://details?id=";

    /************* IO  Const  *************/

    int KB = 1024;
    /**
     * MB = 1,048,576 and GB = 1,073,741,824, which still fits an int. Multiplying GB by 2 in int
     * arithmetic overflows.
     */
    int MB = 1024 * KB;
    int GB = 1024 * MB;

    /**
     * The double versions keep fractions when dividing a byte count. For example, 1536 / DKB =
     * 1.5, whereas 1536 / KB = 1.
     */
    double DKB = 1024.0;
    double DMB = 1024.0 * DKB;
    double DGB = 1024.0 * DMB;

    /************* 分享  Const  *************/
    String KEY_WEBVIEW_HOST_PAGE_TITLE = "pageTitle";
    String KEY_WEBVIEW_HOST_DEFAULT_SHARE_TITLE = "shareTitle";
    String KEY_WEBVIEW_HOST_DEFAULT_SHARE_CONTENT = "shareContent";
    String KEY_WEBVIEW_HOST_DEFAULT_SHARE_ICON_URL = "shareIconUrl";
    String KEY_WEBVIEW_HOST_SHAREABLE = "shareable";
    String KEY_WEBVIEW_HOST_ORIENTATION = "orientation";
    int WEBVIEW_HOST_ORIENTATION_PORTRAIT = 0;
    int WEBVIEW_HOST_ORIENTATION_LANDSCAPE = 1;
    String KEY_WEBVIEW_HOST_SHOW_TITLE_BAR = "webview_host_show_title_bar";
    String KEY_WEBVIEW_HOST_IMMERSIVE_MODE = "immersiveMode";
    String KEY_WEBVIEW_HOST_APPEND_PARAMS_TO_URL = "webview_host_append_params_to_url";
    String KEY_WEBVIEW_HOST_SHOW_LOADING_ANIM = "webview_host_show_loading_anim";
    String KEY_WEBVIEW_HOST_LANDSCAPE_MODE = "webview_host_landscape_mode";

    // Intent Key
    String EXTRA_KEY_JUMP_TO_MAIN = "extra_key_jump_to_main";
    //数据缓存相关类的构造kEY
    String KEY_VIDEO_DOWNLOAD_RESULT = "key_video_download_result";
    /**
     * KEY_VIDEO_URL, KEY_HOMEWORK_URL and KEY_WEBVIEW_URL all equal "sourceUrl". Putting two of
     * them into one Intent stores only the last value.
     */
    String KEY_VIDEO_URL = "sourceUrl";
    String KEY_VIDEO_ID = "entityId";
    String KEY_VIDEO_UNIT = "key_video_unit";
    String KEY_WORK = "key_work";
    String KEY_HOMEWORK_URL = "sourceUrl";
    /**
     * 存放录音合成之后的音频绝对路径
     */
    String KEY_COMBINED_AUDIO_PATH = "key_combined_audio_path";
    String KEY_GOLD_NUM_EARNED = "key_gold_num_earned";
    String KEY_FROM = "from";
    String KEY_WEBVIEW_URL = "sourceUrl";

	  //跳转Content H5 相关参数
    String KEY_SHARE_URL = "shareUrl";
    String KEY_GOLD_EXTRA_ACTION_ID = "actionId";
    String KEY_DUBBING_ALBUM_ID = "KEY_DUBBING_ALBUM_ID";
    String KEY_IS_DUBBING_ACTIVITY_END = "KEY_IS_DUBBING_ACTIVITY_END";

    int SCROLL_THRESHOLD = 10;

    //作品展示
    String KEY_SHOULD_SHOW_WORK_PUBLISHED_TOAST = "key_should_show_work_published_toast";
    String KEY_WORK_PUBLISH_RESULT = "key_work_publish_result";

    String KEY_CHECK_IN_DAY_UUID = "key_check_in_day_uuid";
    String KEY_COURSE_ID = "key_course_id";
    String KEY_CLAZZ_TEACH_PLAN_ID = "key_clazz_teach_plan_id";
    String KEY_CLAZZ_TEACH_PLAN_TASK_ID = "key_clazz_teach_plan_task_id";
    //router 中断 uri
    String INTERRUPTED_ROUTER_URI = "interrupted_router_uri";
    String LOGIN_INTERRUPTED_ROUTER_URI = "login_interrupted_router_uri";

    /**
     * Origin codes run from 0 to 3, in hex notation.
     */
    int FROM_SHOW_LIST = 0x0;
    int FROM_MY_WORKS_LIST = 0x1;
    int FROM_ROUTER = 0x2;
    int FROM_CHECK_IN = 0x3;

    /************* 资源链接后缀包含  Const  *************/
    String VIDEO_SUB_DIR = "/video";
    String AUDIO_SUB_DIR = "/audio";
    String DOWNLOAD_DIR = "/download";
    String AUDIO_EXTENSION_AAC = ".aac";

    String DOWNLOAD_SUB_DIR_DEFAULT = "/default";
    int ALBUM_VIDEO_FETCH_NUM = 4;
    String AUDIO_UNIT_TYPE_DANCING = "DancingMusic";
    String ALBUM_VIDEO_ID = "singing_dancing_video_id";
    String FILE_SUB_DIR_APK = "apk";
    String FILE_SUB_DIR_IMAGE = "image";

    /**
     * Matches digits, a dot, then only zeros. "85.00" matches, while "85.50" and "85" do not.
     */
    String IS_SCORE_INT_REG = "^\\d+\\.[0]+$";

    int MIN_IN_ONE_HOUR = 60;
    int SEC_IN_ONE_MIN = 60;
    int MILL_IN_ONE_SEC = 1000;
    /************* 时间 Const  *************/
    long MILL_IN_ONE_DAY = 24 * 60 * 60 * 1000L;
    /**
     * 60 * 1000 = 60,000 ms, kept as an int.
     */
    int MILL_IN_ONE_MIN = 60 * 1000;
    long MILL_IN_ONE_HOUR = 60 * 60 * 1000L;
    String FILE_SUFFIX_ZIP = ".zip";
    String FILE_SUFFIX_JSON = ".json";
    String FILE_SUFFIX_GIF = ".gif";

    /****************** 点击保护 **********************/
    int CLICK_PROTECTION_MILL = 1000; //*毫秒内不能重复点击

    /**
     * KEY_ALBUM_ID, KEY_WORK_ID, PARAM_ENTITY_ID and KEY_VIDEO_ID all equal "entityId", so they
     * read and write the same extra.
     */
    String KEY_ALBUM_ID = "entityId";
    String KEY_WORK_ID = "entityId";
    String PARAM_ENTITY_ID = "entityId";
    String KEY_DISABLE_BACK = "disable_back";

    String REPORT_TYPE_DUBBING_WORK = "DubbingWork";
    String REPORT_TYPE_STUDENT_WORK = "StudentWork";
}
