/*
 * Holds the ARouter path constants, each built by joining a slash-delimited group prefix to a
 * segment, together with the helpers that open app URIs. Incoming URIs are checked against the app
 * scheme and host from CommonServiceUtil. transferActivity tries a system VIEW intent and falls
 * back to dispatchUriWhenAppRunning. That method sends /global/openmp URIs to openMiniProgram and
 * other valid paths to ARouter. getQueryParams parses the raw query for openMiniProgram, and
 * several paths here are the old or new sides of rewrites in ARouterLostReplaceService.
 */
package com.alvivel.android.library.router;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.library.util.CommonServiceUtil;
import com.alvivel.android.library.weixinapi.WxMiniProgram;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class RoutingTable {

  // region RouterPathSeg
  private static final String SLASH = "/";
  /**
   * generateRoutePath passes each segment through this format, so global becomes /global.
   */
  private static final String ROUTE_PATH_FORMAT = "/%s";
  // endregion

  // region Business
  private static final String BUSINESS_GLOBAL = "global";
  /**
   * Business names carry no slashes; generateRoutePath adds them, e.g. dubbing and home give
   * /dubbing/home.
   */
  private static final String BUSINESS_DUBBING = "dubbing";
  /**
   * Also joined directly with SLASH, e.g. SLASH + phonics + SLASH + home gives /phonics/home.
   */
  private static final String BUSINESS_PHONICS = "phonics";
  private static final String BUSINESS_TALES_OF_ALO7 = "talesofalo7";
  // endregion

  // region RouterGroupSeg
  private static final String ROUTE_GROUP_GLOBAL = "/global/";
  /**
   * Group prefixes have both a leading and a trailing slash, so appending a bare segment gives a
   * full path, e.g. /settings/ + profile is /settings/profile.
   */
  private static final String ROUTE_GROUP_SETTINGS = "/settings/";
  private static final String ROUTE_GROUP_MINE = "/mine/";
  private static final String ROUTE_GROUP_MALL = "/mall/";
  private static final String ROUTE_GROUP_DUBBING = "/dubbing/";
  private static final String ROUTE_GROUP_SING_DANCE = "/singdance/";
  private static final String ROUTE_GROUP_STUDY_PLAN = "/studyplan/";
  private static final String ROUTE_GROUP_VISAS = "/visas/";
  private static final String ROUTE_GROUP_HELP = "/help/";
  private static final String ROUTE_GROUP_CLAZZS = "/clazzs/";
  private static final String ROUTE_GROUP_CENTER_SHOW = "/centershow/";
  private static final String ROUTE_GROUP_ACTIVITY = "/activity/";
  private static final String ROUTE_GROUP_AOC = "/aoc/";
  private static final String ROUTE_GROUP_LISTENING = "/listening/";
  private static final String ROUTE_GROUP_EXAM = "/exam/";
  private static final String ROUTE_GROUP_LIBRARY_BOOK = "/librarybook/";
  private static final String ROUTE_GROUP_ZOOM = "/zoom/";
  private static final String ROUTE_GROUP_HOMEWORK = "/homework/";
  private static final String ROUTE_CUSTOM_TASK = "/customtask/";
  // GLOBAL
  private static final String ROUTE_GROUP_GLOBAL_AUDIO = ROUTE_GROUP_GLOBAL + "audio" + SLASH;
  private static final String ROUTE_GROUP_GLOBAL_VIDEO = ROUTE_GROUP_GLOBAL + "video" + SLASH;

  /**
   * Nested group: /global/ + picturebook + / gives /global/picturebook/, to which albums is
   * appended below.
   */
  private static final String ROUTE_GROUP_GLOBAL_PICTURE_BOOK =
      ROUTE_GROUP_GLOBAL + "picturebook" + SLASH;
  private static final String ROUTE_GROUP_GLOBAL_PICTURE_BOOKV2 =
      ROUTE_GROUP_GLOBAL + "picturebook2" + SLASH;
  // endregion

  // region RouterPathSubSeg
  private static final String PATH_HOME = "home";
  /**
   * isVirtualUri looks for /global/virtual anywhere in a URI path.
   */
  private static final String PATH_VIRTUAL = "virtual";
  /**
   * isWxUri looks for /global/openmp, which sends the URI to a WeChat mini program instead of
   * ARouter.
   */
  private static final String PATH_OPENMP = "openmp";
  private static final String PATH_RANKLIST = "ranklist";
  private static final String PATH_PROFILE = "profile";
  private static final String PATH_UPDATE_PWD = "updatepwd";
  private static final String PATH_ACCOUNT_BINDING = "accountbinding";
  private static final String PATH_HONOR = "honor";
  private static final String PATH_ORDER_LIST = "orderlist";
  private static final String PATH_GOLDLIST = "goldlist";
  private static final String PATH_ERRORBANK = "errorbank";
  private static final String PATH_MESSAGES = "messages";
  private static final String PATH_MINE = "mine";

  private static final String PATH_ALBUM = "album";
  private static final String PATH_ALBUMS = "albums";
  private static final String PATH_QR = "qr";
  private static final String PATH_CHANNEL = "channel";
  private static final String PATH_RECHARGE = "recharge";
  private static final String PATH_ITEM = "item";
  private static final String PATH_REPORT = "report";
  private static final String PATH_INTRODUCTION = "introduction";
  private static final String PATH_VIDEO = "video";
  private static final String PATH_AUDIO = "audio";
  /**
   * Has no leading slash because it is appended to /global/, giving /global/video/albums/watching.
   */
  private static final String PATH_SUB_VIDEO_ALBUMS_WATCHING = PATH_VIDEO + "/albums/watching";
  private static final String PATH_SUB_VIDEO_ALBUMS_READING = PATH_VIDEO + "/albums/reading";
  private static final String PATH_TEMPLATELIST = "templatelist";
  private static final String PATH_WEBSITE = "website";
  private static final String PATH_WORK = "work";
  private static final String PATH_WORK_LIST = "worklist";

  private static final String PATH_JOIN = "join";
  // endregion

  // region RouterPath
  public static final String PATH_GOLD_RECORD = ROUTE_GROUP_MALL + PATH_GOLDLIST;

  /**
   * Uses a literal segment rather than PATH_HOME; the value is /aoc/home either way.
   */
  public static final String PATH_AWJ_LESSON_DETAIL = ROUTE_GROUP_AOC + "home";
  public static final String PATH_COURSE_AOT = "/course/aot";
  public static final String PATH_COURSE_AOFC = "/course/aofc";

  public static final String PATH_AOFC_HOME = "/aofc/" + PATH_HOME;
  public static final String PATH_AOFC_REPORT = "/aofc/" + PATH_REPORT;

  // 系统检测页面
  public static final String PATH_SYSTEM_DETECTION = "/help/sysdetect";

  // 生词本页面
  public static final String PATH_ERROR_BANK = ROUTE_GROUP_MINE + PATH_ERRORBANK;
  /**
   * Compared with a Postcard's extra in ARouterLoginInterceptor; a route whose extra equals this
   * value skips the login check.
   */
  public static final int IGNORE_LOGIN = 100;

  /**
   * Value /mine/guest_login; ARouterLoginInterceptor redirects here when the user is not logged in
   * or is a guest.
   */
  public static final String PATH_GUEST_LOGIN = ROUTE_GROUP_MINE + "guest_login";

  // 个人信息
  public static final String PATH_USER_INFO = ROUTE_GROUP_SETTINGS + PATH_PROFILE;
  // 修改密码
  public static final String PATH_CHANGE_PASSWORD = ROUTE_GROUP_SETTINGS + PATH_UPDATE_PWD;
  // 绑定账号
  public static final String PATH_BINDING_ACCOUNT = ROUTE_GROUP_SETTINGS + PATH_ACCOUNT_BINDING;
  // 活动历史
  public static final String PATH_OPERATION_CENTER = ROUTE_GROUP_ACTIVITY + PATH_HOME;
  public static final String PATH_MY_VISA_LIST = ROUTE_GROUP_VISAS + PATH_HOME;
  public static final String PATH_ADD_VISA = ROUTE_GROUP_VISAS + PATH_RECHARGE;
  public static final String PATH_BADGE_LIST = ROUTE_GROUP_MINE + PATH_HONOR;
  public static final String PATH_EXCHANGE_HISTORY = ROUTE_GROUP_MALL + PATH_ORDER_LIST;

  // 班级权限升级-> 班级管理; 当前学生所在的班级列表
  public static final String PATH_CLAZZ_LIST = ROUTE_GROUP_CLAZZS + PATH_HOME;
  public static final String PATH_JOIN_CLAZZ = ROUTE_GROUP_CLAZZS + PATH_JOIN;
  // 任务记录--》报告
  public static final String PATH_COURSE_REPORT = ROUTE_GROUP_AOC + PATH_REPORT;
  // 任务--》作业
  public static final String PATH_COURSE_HOMEWORK = "/course/homework";
  public static final String PATH_ASC_ROOM = "/asc/" + PATH_JOIN;
  // 任务--》课程
  public static final String PATH_COURSE_LIST = "/course/list";
  // 任务--最近任务
  public static final String PATH_COURSE_RECENT = "/course/recent";
  // 任务--》未完成
  public static final String PATH_PENDING_TASK_LIST = "/course/unfinishtasklist";
  /**
   * Current path that PATH_STUDY_PLAN_COURSE, /studyplan/course, is rewritten to.
   */
  public static final String PATH_COURSE_STUDY_PLAN = "/course/studyplan";
  // 创建作业
  public static final String PATH_HOMEWORK_DETAIL = ROUTE_GROUP_HOMEWORK + PATH_HOME;
  // 对 Zoom 课堂记录二次封装
  public static final String PATH_ZOOM_JOIN_CLASS = ROUTE_GROUP_ZOOM + PATH_JOIN;

  // 线下时间表
  public static final String PATH_LESSON_TIMETABLE = "/timetable/home";

  // 课堂记录--》活动记录
  public static final String PATH_CLAZZ_ACTIVITY_MESSAGE_LIST = ROUTE_GROUP_MINE + PATH_MESSAGES;

  /**
   * Value /global/home; isHomeUri checks for the same string built through generateRoutePath.
   */
  public static final String PATH_MAIN_ACTIVITY = ROUTE_GROUP_GLOBAL + PATH_HOME;
  public static final String PATH_DUBBING_CENTER = ROUTE_GROUP_DUBBING + PATH_HOME;
  /**
   * Value /singdance/video; ARouterLostReplaceService rewrites PATH_VIDEO_PLAY1, /global/video, to
   * it.
   */
  public static final String PATH_VIDEO_PLAY = ROUTE_GROUP_SING_DANCE + PATH_VIDEO;

  // 二维码扫描
  public static final String PATH_SCAN_QR_CODE = ROUTE_GROUP_GLOBAL + PATH_QR;

  // FAQ页面
  public static final String PATH_FAQ = ROUTE_GROUP_HELP + PATH_HOME;
  public static final String PATH_PROBLEM_FEEDBACK = ROUTE_GROUP_HELP + "feedback";

  // 商城 Mall
  public static final String PATH_MALL = ROUTE_GROUP_MALL + PATH_HOME;
  // 商品详情
  public static final String PATH_GOODS_DETAIL = ROUTE_GROUP_MALL + PATH_ITEM;

  // 设置
  public static final String PATH_SETTING = ROUTE_GROUP_SETTINGS + PATH_HOME;

  // legacy path, replaced by PATH_COURSE_STUDY_PLAN in ARouterLostReplaceService
  public static final String PATH_STUDY_PLAN_COURSE = ROUTE_GROUP_STUDY_PLAN + "course";

  // self study routes
  public static final String PATH_CHOOSE_CATEGORY_LIST = "/selfstudy/categories";
  public static final String PATH_UNIT_LIST = "/selfstudy/course";
  public static final String PATH_PACKAGE_GRID = "/selfstudy/unit";
  public static final String PATH_CHOOSE_COURSE_LIST = "/selfstudy/category";

  // exam routes
  public static final String PATH_EXAM_HOME = ROUTE_GROUP_EXAM + PATH_HOME;
  public static final String PATH_EXAM_ITEM = ROUTE_GROUP_EXAM + PATH_ITEM;

  public static final String PATH_ORG_DETAIL = "/org/home";

  // library book routes
  public static final String PATH_LIBRARY_BOOK_ALBUM_LIST = ROUTE_GROUP_LIBRARY_BOOK + PATH_ALBUMS;
  public static final String PATH_LIBRARY_BOOK_ALBUM = ROUTE_GROUP_LIBRARY_BOOK + PATH_ALBUM;
  public static final String PATH_LIBRARY_BOOK_LEARN = ROUTE_GROUP_LIBRARY_BOOK + "learn";

  // audio routes
  public static final String PATH_AUDIO_ALBUM_LIST1 =
      SLASH + BUSINESS_PHONICS + SLASH + PATH_HOME;
  /**
   * Built by hand with SLASH, giving /talesofalo7/home; the matching item routes below give
   * /phonics/item and /talesofalo7/item.
   */
  public static final String PATH_AUDIO_ALBUM_LIST2 =
      SLASH + BUSINESS_TALES_OF_ALO7 + SLASH + PATH_HOME;
  /**
   * Value /listening/albums; PATH_AUDIO_ITEM_LIST1 below is /listening/album.
   */
  public static final String PATH_AUDIO_ALBUM_LIST3 = ROUTE_GROUP_LISTENING + PATH_ALBUMS;
  public static final String PATH_AUDIO_ITEM_LIST1 = ROUTE_GROUP_LISTENING + PATH_ALBUM;
  public static final String PATH_AUDIO_ITEM_LIST2 =
      SLASH + BUSINESS_PHONICS + SLASH + PATH_ITEM;
  public static final String PATH_AUDIO_ITEM_LIST3 =
      SLASH + BUSINESS_TALES_OF_ALO7 + SLASH + PATH_ITEM;

  /**
   * Under the nested audio group: /global/audio/albums, /global/audio/album and
   * /global/audio/item.
   */
  public static final String PATH_AUDIO_ALBUM_LIST = ROUTE_GROUP_GLOBAL_AUDIO + PATH_ALBUMS;
  public static final String PATH_AUDIO_ITEM_LIST = ROUTE_GROUP_GLOBAL_AUDIO + PATH_ALBUM;
  public static final String PATH_AUDIO_ITEM_DETAIL = ROUTE_GROUP_GLOBAL_AUDIO + PATH_ITEM;
  /**
   * Four parts joined: /global/audio/ + album + / + introduction gives
   * /global/audio/album/introduction.
   */
  public static final String PATH_AUDIO_ALBUM_INTRODUCTION =
      ROUTE_GROUP_GLOBAL_AUDIO + PATH_ALBUM + SLASH + PATH_INTRODUCTION;

  // Video routes
  public static final String PATH_VIDEO_ALBUM_LIST_WATCHING =
      ROUTE_GROUP_GLOBAL + PATH_SUB_VIDEO_ALBUMS_WATCHING;
  public static final String PATH_VIDEO_ALBUM_LIST_READING =
      ROUTE_GROUP_GLOBAL + PATH_SUB_VIDEO_ALBUMS_READING;

  /**
   * Value /global/video/albums, a prefix of both the watching and reading paths above.
   */
  public static final String PATH_LEGACY_VIDEO_ALBUM_LIST = ROUTE_GROUP_GLOBAL + "video/albums";

  public static final String PATH_VIDEO_ITEM_LIST = ROUTE_GROUP_GLOBAL + "video/album";
  public static final String PATH_VIDEO_ITEM_DETAIL = ROUTE_GROUP_GLOBAL + "video/item";
  public static final String PATH_VIDEO_ALBUM_INTRODUCTION =
      ROUTE_GROUP_GLOBAL + "video/album/introduction";

  public static final String PATH_PICTURE_BOOK_ALBUM_LIST =
      ROUTE_GROUP_GLOBAL_PICTURE_BOOK + PATH_ALBUMS;
  public static final String PATH_PICTURE_BOOK_ALBUM_LIST_V2 =
      ROUTE_GROUP_GLOBAL_PICTURE_BOOKV2 + PATH_ALBUMS;

  public static final String PATH_ALBUM_VIDEO_LIST = ROUTE_GROUP_DUBBING + "album";
  /**
   * Old path /global/video; only an exact match is rewritten to PATH_VIDEO_PLAY, so
   * /global/video/item is unaffected.
   */
  public static final String PATH_VIDEO_PLAY1 = ROUTE_GROUP_GLOBAL + "video";
  /**
   * Value /singingdancing/centershow/home, rewritten to PATH_CENTER_SHOW_ENTRY, /centershow/home.
   */
  public static final String LEGACY_PATH_CENTER_SHOW =
      "/singingdancing" + ROUTE_GROUP_CENTER_SHOW + PATH_HOME;
  public static final String PATH_CENTER_SHOW_ENTRY = ROUTE_GROUP_CENTER_SHOW + "home";
  public static final String PATH_CENTER_SHOW_VIDEO_LIST =
      ROUTE_GROUP_CENTER_SHOW + "templatelist";
  public static final String PATH_CENTER_SHOW_RANK = ROUTE_GROUP_CENTER_SHOW + "ranklist";
  public static final String PATH_SINGING_DANCING = ROUTE_GROUP_CENTER_SHOW + "/singdance";

  public static final String PATH_COLUMN_LIST = ROUTE_GROUP_DUBBING + PATH_CHANNEL;
  public static final String PATH_DUBBING_WORK_DETAIL = ROUTE_GROUP_DUBBING + PATH_WORK;
  public static final String PATH_DUBBING_WORK_LIST = ROUTE_GROUP_DUBBING + "mine";
  public static final String PATH_DUBBING_VIDEO_DETAIL = ROUTE_GROUP_DUBBING + PATH_ITEM;

  public static final String PATH_OPERATION_WEB_VIEW = ROUTE_GROUP_GLOBAL + PATH_WEBSITE;

  public static final String PATH_DUBBING_SHOW_LIST = ROUTE_GROUP_DUBBING + PATH_WORK_LIST;

  /**
   * Value /mine/goldlist, rewritten by ARouterLostReplaceService to PATH_GOLD_RECORD,
   * /mall/goldlist.
   */
  public static final String PATH_GOLD_RECORD1 = ROUTE_GROUP_MINE + PATH_GOLDLIST;
  public static final String PATH_DAILY_KNOWLEDGE_LIST = "/dailyknowledge/historylist";
  public static final String PATH_DAILY_KNOWLEDGE = "/dailyknowledge/today";
  public static final String PATH_LOGIN = "/mine/login";
  public static final String PATH_STARSHOW_WORK = ROUTE_GROUP_DUBBING + "starshow/work";
  public static final String PATH_PUNCH_ACTIVITY_LIST = "/signactivity/home";
  public static final String PATH_PUNCH_ACTIVITY = "/punchactivity/dubbing";
  public static final String PATH_STUDY_RANK_LIST = ROUTE_GROUP_MINE + "ranklist";
  public static final String PATH_STAR_SHOW_ITEM = ROUTE_GROUP_DUBBING + "starshow/item";
  public static final String PATH_STAR_SHOW_VIDEO = ROUTE_GROUP_DUBBING + "starshow/album";
  public static final String PATH_STAR_SHOW_MINE = ROUTE_GROUP_DUBBING + "starshow/mine";
  public static final String PATH_STAR_SHOW_ALBUM = ROUTE_GROUP_DUBBING + "starshow/albums";
  /**
   * 重新登录的弹出框 URL path.
   */
  public static final String PATH_RE_LOGIN_ALERT = "/lib/global/relogin";

  /**
   * Value /customtask/home; the detail route below is /customtask/item.
   */
  public static final String PATH_CUSTOM_TASK_HOME =
      ROUTE_CUSTOM_TASK + PATH_HOME;
  public static final String PATH_CUSTOM_TASK_DETAIL =
      ROUTE_CUSTOM_TASK + PATH_ITEM;

  // Service

  public static final String PATH_DEGRADE_SERVICE = "/service/degrade";
  // endregion

  private static boolean isValidRouterPath(String path) {
    // Needs a leading slash and at least one segment. /a splits into an empty string and a, length
    // 2, and passes. / splits into nothing, length 0, and fails.
    return path != null && path.startsWith(SLASH) && path.split(SLASH).length >= 2;
  }

  /**
   * 防止非我们自己的 Uri 打开，同时防止非法路由导致的崩溃。
   */
  public static boolean isValidRouterUri(String uriString) {
    // Null or empty strings are rejected before Uri.parse, so the Uri overload only sees parsed
    // input.
    if (uriString != null && uriString.length() > 0) {
      final Uri uri = Uri.parse(uriString);
      return isValidRouterUri(uri);
    }
    return false;
  }

  /**
   * 防止非我们自己的 Uri 打开，同时防止非法路由导致的崩溃。
   */
  public static boolean isValidRouterUri(Uri uri) {
    // Compares scheme and host case-insensitively with the app values. Any other scheme or host, a
    // missing path, or a null Uri returns false.
    return uri != null
        && StringUtils.equalsIgnoreCase(CommonServiceUtil.getAppSchema(), uri.getScheme())
        && StringUtils.equalsIgnoreCase(CommonServiceUtil.getAppHost(), uri.getHost())
        && !TextUtils.isEmpty(uri.getPath());
  }

  public static boolean isHomeUri(Uri uri) {
    // A substring check on the path, so any path containing /global/home matches, such as
    // /global/home/extra.
    return isValidRouterUri(uri)
        && StringUtils.containsIgnoreCase(
            uri.getPath(), generateRoutePath(BUSINESS_GLOBAL, PATH_HOME));
  }

  private static boolean isWxUri(Uri uri) {
    // Same validity check and substring rule as isHomeUri, with /global/openmp as the text
    // searched for.
    return isValidRouterUri(uri)
        && StringUtils.containsIgnoreCase(
            uri.getPath(), generateRoutePath(BUSINESS_GLOBAL, PATH_OPENMP));
  }

  public static boolean isVirtualUri(Uri uri) {
    return isValidRouterUri(uri)
        && StringUtils.containsIgnoreCase(
            uri.getPath(), generateRoutePath(BUSINESS_GLOBAL, PATH_VIRTUAL));
  }

  /**
   * Formats each argument as /segment and concatenates them, e.g. (global, home) gives
   * /global/home; with rest null or empty, only the first segment is returned.
   */
  private static String generateRoutePath(String firstRoute, String... rest) {
    final StringBuilder builder = new StringBuilder();
    builder.append(String.format(ROUTE_PATH_FORMAT, firstRoute));
    if (rest != null && rest.length > 0) {
      for (String segment : rest) {
        builder.append(String.format(ROUTE_PATH_FORMAT, segment));
      }
      return builder.toString();
    } else {
      return builder.toString();
    }
  }

  // region helper getter

  public static String getDubbingEntryActivityPath() {
    // Full URI of app scheme, ://, app host and /dubbing/home, in the form isValidRouterUri
    // accepts.
    return CommonServiceUtil.getAppSchema()
        + "://"
        + CommonServiceUtil.getAppHost()
        + generateRoutePath(BUSINESS_DUBBING, PATH_HOME);
  }

  public static void transferActivity(Context context, String uri) {
    // A null or empty URI does nothing.
    if (StringUtils.isEmpty(uri)) {
      return;
    }

    // A browsable VIEW intent lets the system resolve the URI to an activity that handles it.
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.addCategory(Intent.CATEGORY_BROWSABLE);
    intent.setData(Uri.parse(uri));
    ComponentName componentName = intent.resolveActivity(context.getPackageManager());
    if (componentName != null) {
      // Up to and including UPSIDE_DOWN_CAKE, the resolved component is set on the intent; on
      // later levels the intent is started without it.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        intent.setComponent(componentName);
      }
      context.startActivity(intent);
    } else {
      // When nothing resolves, the same string is routed in-app, where only app-scheme URIs with a
      // valid path lead anywhere.
      dispatchUriWhenAppRunning(context, uri);
    }
  }

  public static void openMiniProgram(Context context, Uri uri) {
    // A URI with no query gives an empty map, so nothing opens.
    Map<String, String> stringStringMap = getQueryParams(uri.getEncodedQuery());
    // entityId carries the mini program user name and sourceUrl its path; without a non-empty
    // entityId the call does nothing.
    if (StringUtils.isNotEmpty(stringStringMap.get(RoutingParameter.ENTITY_ID))) {
      Alo7Share.create()
          .openWeChatMiniProgram(
              new WechatModel.WechatMiniProgramBuilder()
                  .setWxUserName(stringStringMap.get(RoutingParameter.ENTITY_ID))
                  .setWxPath(
                      stringStringMap.get(
                          RoutingParameter.SOURCE_URL)) // Path 为路径和query参数都要传过来
                  .setWxMiniProgramType(WxMiniProgram.getWxMiniProgramType())
                  .build());
    }
  }

  public static Map<String, String> getQueryParams(String query) {
    // Example: a=1&b&c=x%20y gives a=1, b with an empty value and c=x y; a repeated name keeps its
    // last value.
    Map<String, String> map = Maps.newHashMap();
    if (query != null && query.length() > 0) {
      int start = 0;
      do {
        // Each pass handles the text from start up to the next & (or the end), then moves start
        // past it.
        int nextAmpersand = query.indexOf('&', start);
        int end = nextAmpersand != -1 ? nextAmpersand : query.length();

        int separator = query.indexOf('=', start);
        // An = after end belongs to a later pair, so this pair has no value and its name runs to
        // end.
        if (separator > end || separator == -1) {
          separator = end;
        }

        String name = query.substring(start, separator);
        // a parameter without '=' has an empty value
        String value = separator < end ? query.substring(separator + 1, end) : "";
        // Percent-decoding happens only after splitting, so an encoded & or = stays inside the
        // name or value.
        map.put(Uri.decode(name), Uri.decode(value));

        // Move start past the next '&'.
        if (nextAmpersand != -1) {
          start = nextAmpersand + 1;
        } else {
          // A trailing & leaves start equal to the length, which ends the loop without adding an
          // empty pair.
          break;
        }
      } while (start < query.length());
      // Both branches return read-only maps, so callers cannot add to the result.
      return Collections.unmodifiableMap(map);
    } else {
      return Collections.unmodifiableMap(map);
    }
  }

  public static void dispatchUriWhenAppRunning(Context context, String uri) {
    if (StringUtils.isEmpty(uri)) {
      return;
    }
    dispatchUriWhenAppRunning(context, Uri.parse(uri));
  }

  public static void dispatchUriWhenAppRunning(Context context, Uri uri) {
    // Order matters: a foreign scheme or host is dropped first, then /global/openmp URIs go to
    // WeChat before ARouter sees them.
    if (!isValidRouterUri(uri)) {
      return;
    }
    if (isWxUri(uri)) {
      openMiniProgram(context, uri);
      return;
    }
    // ARouter only gets paths that start with a slash and have a segment; all others are ignored
    // without notice.
    if (isValidRouterPath(uri.getPath())) {
      ARouter.getInstance().build(uri).navigation(context);
    }
  }
  // endregion
}
