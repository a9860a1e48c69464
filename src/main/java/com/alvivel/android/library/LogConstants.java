/*
 * Names and values used as analytics keys: transaction and event keys, click-event suffixes,
 * parameter keys, entry-point and share-channel values. Many values repeat under different names,
 * such as "page.begin", "share", "click", "video_id" and "content_id".
 */
package com.alvivel.android.library;

public interface LogConstants {
    // TransKey
    String TRANS_PAGE_BEGIN = "page.begin";
    String TRANS_PAGE_END = "page.end";

    // EventKey
    String EVT_NEW_PAGE_BEGIN = ".page_begin";
    String EVT_NEW_PAGE_END = ".page_end";
    /**
     * Same values as TRANS_PAGE_BEGIN and TRANS_PAGE_END.
     */
    String EVT_PAGE_BEGIN = "page.begin";
    String EVT_PAGE_END = "page.end";

    //MetaKey

    String META_KEY_TAB_NAME = "tab_name";

    // Button Name
    String KEY_BUTTON_NAME = "button_name";

    // Event
    String EVENT_CLICK = "click";
    String EVENT_SHARE = "share";
    String KEY_TITLE = "title";
    String KEY_POSITION = "position";

    //点击事件后缀
    String EVT_CLICK = "click";
    String EVT_TAB_CLICK = ".tab_click";
    String CHANGE_CLICK = ".change_click";
    String EVT_SUCCESS_SUFFIX = ".success";
    String EVT_CLICK_MENU = ".menu";
    String EVT_CLICK_CELL = ".cell";
    String EVT_CLICK_SHOW_MORE_COLLECTION = ".show_more_collection";
    String EVT_GO_TO_OLD_CLICK = ".go_to_old_click";
    String EVT_BEGIN_RECORDING = ".begin_recording";
    String EVT_CLICK_PLAY_RECORD = ".play_record";
    String EVT_DUB_IMAGE_CLICK = ".dubImage_click";
    String EVT_CLICK_DUB_VIDEO = ".dub_video";
    String EVT_GO_RECORDING = ".go_recording";
    String EVT_SHOW_REPORT_CLICK = ".show_report_click";
    String EVT_SHOW_REPORT_BUTTON_CLICK = ".show_report_button_click";
    String EVT_DESCRIPTION = ".description";
    String EVT_RECORD_MORE = ".record_more";

    // Value of OperationEntry
    String OPERATION_ENTRY_FLOAT_WINDOW = "float_window";
    String OPERATION_ENTRY_FLIP_WINDOW = "flip_window";
    String OPERATION_ENTRY_GOLD_WINDOW = "gold_window";
    String OPERATION_ENTRY_BANNER = "banner";
    String OPERATION_ENTRY_ACTIVITY_AREA = "activity_area";

    //WIFI box
    String EVT_WIFI_BOX = ".wifi_box";
    /**
     * Paired with EVT_WIFI_BOX, these record the "once" or "all" choice.
     */
    String EVT_WIFI_BOX_ONCE = "once";
    String EVT_WIFI_BOX_ALWAYS = "all";

    String EVT_RANK = ".rank";
    String EVT_A2Z_LIST = ".a2z_list";
    String EVT_PUBLISH = ".publish";
    String EVT_CAMERA = "camera";
    String EVT_PICK_QRCODE_FROME_ALBUM = ".open_pictures_click";

    String EVT_WORK_ID = "work_id";
    String EVT_VIDEO_ID = "video_id";
    String EVT_PSPT_ID = "pspt_id";
    String EVT_VIDEO_NAME = "video_name";

    //参数
    String KEY_SOURCE = "source";
    /**
     * KEY_VIDEO_ID equals EVT_VIDEO_ID. KEY_VIDEO_NM is "video_nm", a different key from
     * KEY_VIDEO_NAME.
     */
    String KEY_VIDEO_ID = "video_id";
    String KEY_VIDEO_NM = "video_nm";
    String KEY_VIDEO_NAME = "video_name";
    String KEY_URL = "url";

    String EVT_PRAISE = "praise";
    /**
     * Same value as EVENT_SHARE.
     */
    String EVT_SHARE = "share";
    String EVT_VIDEO = ".video";
    String EVT_PERCENT = "percent";
    String EVT_BEGIN = "begin";
    String EVT_ALL_WORKS = "all_works";


    //分享渠道值
    String SHARE_CHANNEL_KEY = "channel";
    String SHARE_CHANNEL_WECHAT = "wechat";
    String SHARE_CHANNEL_MOMENTS = "moments";
    String SHARE_CHANNEL_QQ = "qq";

    //dubbing load

    String TRANS_LOAD_DUB_MATERIAL_BEGIN = "load_dub_material.begin";
    String TRANS_LOAD_DUB_MATERIAL_END = "load_dub_material.end";

    //學生端錄屏
    String KEY_CONTENT_ID = "content_id";
    /**
     * Same value as KEY_CONTENT_ID.
     */
    String META_KEY_CONTENT_ID = "content_id";
}
