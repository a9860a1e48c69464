/*
 * String constants for logging dubbing events: event names, which all begin with a dot, followed
 * by metadata keys and plain values.
 */
package com.alvivel.android.dubbing;

import com.alvivel.android.library.LogConstants;

public interface DubbingLogConstants extends LogConstants {

  /**
   * EVENT_TO_CLICK uses the EVENT_ prefix while the others use EVT_; both prefixes hold dotted
   * event names.
   */
  String EVENT_TO_CLICK = ".to_click";

  String EVT_VIDEO_CLICK = ".video_click";
  String EVT_DESCRIPTION_CLICK = ".description_click";
  String EVT_RANK_CLICK = ".rank_click";
  String EVT_MY_WORKS_CLICK = ".my_works_click";
  String EVT_SHARE_DUB_BUTTON_CLICK = ".share_dub_button_click";
  String EVT_START_DUB_CLICK = ".start_dub_click";
  String EVT_SHOW_REPORT_CLICK = ".show_report_click";
  String EVT_ENTER_SHOW_REPORT_CLICK = ".enter_show_report_click";

  String EVT_DOT_PAGE_BEGIN = ".page_begin";
  String EVT_TO_DUB_IMPRESSION = ".to_dub_impression";
  String EVT_TO_DUB_CLICK = ".to_dub_click";
  String EVT_POPULAR_DUB_CLICK = ".popular_dub_click";
  String EVT_LIKE = ".like";
  String EVT_OTHER_DUB_CLICK = ".other_dub_click";
  String EVT_CLICK_RECORD = ".record";
  String EVT_CLICK_PLAY_ORIGINAL = ".play_original";
  String EVT_CLICK_PREVIEW = ".preview";
  String EVT_CLICK_PUBLISH_VOICE = ".publish_voice";
  String EVT_CLICK_SAVE_VOICE = ".save_voice";
  String EVT_CLICK_DELETE = ".delete";
  String EVT_VOICE_SAHRE = ".voice_share";
  /**
   * Metadata keys are snake_case names without the leading dot that event names carry.
   */
  String META_KEY_ACTIVITY_ID = "activity_id";
  String META_KEY_CLICK_ID = "click_id";
  String META_KEY_WORK_ID = "work_id";
  /**
   * The VALUE_ constants are plain lowercase strings, like the metadata keys, with no leading dot.
   */
  String VALUE_TO_DUB = "to_dub";
  String VALUE_COMPLETED = "completed";
  String VALUE_ACTIVITY_END = "activity_end";
  String VALUE_TODAY_YES = "today_yes";
  String VALUE_TODAY_NOT = "today_not";
  String VALUE_TO_SHARE = "to_share";
  String VALUE_HAS_WORKS = "has_works";
  String VALUE_NO_WORKS = "no_works";
}
