/*
 * Shared string constants for the dubbing screens. KEY_SOURCE_ID, KEY_SOURCE_TYPE and the two
 * operation keys name the intent extras that BaseDubbingTitleCompatActivity reads and forwards to
 * the next activity.
 */
package com.alvivel.android.dubbing;

import com.alvivel.android.library.CommonConstants;

public interface DubbingConstants extends CommonConstants {
  String KEY_SOURCE_ID = "sourceId";
  String KEY_SOURCE_TYPE = "sourceType";
  String STUDY_PLAN_SOURCE_TYPE = "STUDY_PLAN";

  String CHECK_IN_ACTIVITY_SOURCE_TYPE = "CHECK_IN_ACTIVITY";

  String DUBBING_ACTIVITY_SOURCE_TYPE = "ACTIVITY";
  String DUBBING_SHARE_ORG_ID = "orgid";
  String KEY_IS_OPERATION_MODE = "IS_OPERATION_MODE";
  String KEY_IS_OPERATION_UI = "IS_OPERATION_UI";
  String KEY_EXTERNAL_ID = "externalId";
  String KEY_TOTAL_SCORE = "total_score";
}
