/*
 * Shared string keys for log collection: app lifecycle event names, page transaction names,
 * dot-prefixed click and impression event names, share event names, metadata keys, and a set of
 * business type values. As interface fields, each is implicitly public static final, so callers
 * can reference them as constants or implement the interface to use them unqualified. The groups
 * use different naming styles, so a value's exact spelling, not its constant name, is what ends up
 * in the log.
 */
package com.alvivel.axt.logcollection;

public interface AxtLogConstants {

    /**
     * App lifecycle events: plain snake_case names with no prefix.
     */
    String APP_ENTER_FOREGROUND = "app_enter_foreground";
    String APP_LAUNCH = "app_launch";

    /**
     * Page transaction names use a dot between the words, unlike the underscores used in the event
     * names.
     */
    String TRANS_PAGE_BEGIN = "page.begin";
    String TRANS_PAGE_END = "page.end";


    /**
     * Each event name here begins with a dot, unlike the keys above and below, and its casing is
     * not uniform (for example "sectionReport" and "KnowledgeMap").
     */
    String EVT_PAGE_BEGIN = ".page_begin";
    String EVT_INVITE_STUDENT_CLICK = ".invite_student_click";
    String EVT_STUDENT_DETAIL_CLICK = ".student_detail_click";
    String EVT_DELETE_STUDENT_CLICK = ".delete_student_click";
    String EVT_BATCH_INVITE_STUDENT_CLICK = ".batch_invite_student_click";
    String EVT_STUDENT_LIST_CLICK = ".student_list_click";
    String EVT_LESSON_DETAIL_CLICK = ".lesson_detail_click";
    String EVT_LESSON_CONTENT_CLICK = ".lesson_content_click";
    String EVT_LESSON_CARD_CLICK = ".lesson_card_click";
    String EVT_LESSON_TASK_CLICK = ".lesson_task_click";
    String EVT_CLASS_CARD_CLICK = ".class_card_click";
    String EVT_HOMEWORK_CLICK = ".homework_click";
    String EVT_STUDY_PLAN_CLICK = ".study_plan_click";
    String EVT_CLICK_SECTION_REPORT = ".sectionReport_click";
    String EVT_CLICK_KNOWLEDGEMAP = ".KnowledgeMap_click";
    String EVT_CLICK_NEWS = ".news_click";
    String EVT_BANNER_IMPRESSION = ".banner_impression";
    String EVT_BANNER_CLICK = ".banner_click";
    String EVT_TRAINING_VIDEO_CLICK = ".training_video_click";
    String EVT_TRAINING_LIVE_CLICK = ".training_live_click";
    String EVT_SUPERVISE_SINGLE_CLICK = ".supervise_single_click";
    String EVT_SUPERVISE_BATCH = ".supervise_batch_click";
    String EVT_KNOWLEDGEMAP_IMPRESSION = ".KnowledgeMap_impression";
    String EVT_TRAINING_LIVE_IMPRESSION = ".training_live_impression";
    String EVT_INSTRUCTION_CLICK = ".instruction_click";
    String EVT_UNIT_PLAN_CLICK = ".unit_plan_click";

    /**
     * Share events are full names with no leading dot. The CLAZZ_RECORD_ and KEY_ prefixes both
     * mix click and show events, so the suffix of the constant name tells which kind it is.
     */
    String CLAZZ_RECORD_WX_SHARE_CLICK = "classmoment_detail_share_wx_click";
    String CLAZZ_RECORD_WX_SHARE_SHOW = "classmoment_share_wx_show";
    String CLAZZ_RECORD_DETAIL_SHARE_SHOW = "classmoment_detail_share_show";
    String KEY_CLAZZ_RECORD_WX_CLICK = "classmoment_share_wx_click";
    String KEY_STUDY_PLAN_WX_CLICK = "StudyPlan_share_wx_click";
    String KEY_STUDY_PLAN_WX_SHOW = "StudyPlan_share_wx_show";
    String KEY_CLAZZ_RECORD_SHARE_CLICK = "classmoment_detail_share_click";

    //Meta key:
    String META_KEY_BUSINESS_TYPE = "business_type";
    String META_KEY_BANNER_ID = "banner_id";
    String META_KEY_CARD_TITLE = "card_title";
    /**
     * class_id and azj_class_id are separate keys, so one event can carry both identifiers.
     */
    String META_KEY_CLASS_ID = "class_id";
    String META_KEY_AZJ_CLASS_ID = "azj_class_id";
    String META_KEY_LESSON_ID = "lesson_id";
    String META_KEY_HOMEWORK_ID = "homework_id";
    String META_KEY_VIDEO_TITLE = "video_title";
    String META_KEY_LIVE_TITLE = "live_title";
    String META_KEY_PASSPORT_ID = "passport_id";
    String META_KEY_VIDEO_ID = "video_id";
    String META_KEY_LIVE_ID = "live_id";



    //Meta value
    String META_VALUE_AOFC = "AOFC";
    String META_VALUE_ASC_AI = "ASC_AI";
    String META_VALUE_AOC = "AOC";
    String META_VALUE_ABC = "ABC";
    String META_VALUE_ABSC = "ABSC";
    String META_VALUE_MIXED = "MIXED";
    /**
     * The only lower-case value in this group, so comparisons against it must keep that case.
     */
    String META_VALUE_TEXTBOOK = "textbook";
}
