/*
 * Dubbing screen for study plans: it turns on the operation UI and names
 * StudyPlanWorkPreviewActivity as the screen for previewing the work.
 */
package com.alvivel.android.dubbing.studyplan;

import android.app.Activity;

import com.alvivel.android.dubbing.activity.DubbingActivity;

public class StudyPlanDubbingActivity extends DubbingActivity {

    @Override
    protected boolean isOperationUI() {
        return true;
    }


    @Override
    protected Class<? extends Activity> getWorkPreviewClass() {
        return StudyPlanWorkPreviewActivity.class;
    }

}
