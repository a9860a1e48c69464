/*
 * Video detail screen for study plans with the operation UI on. Its dubbing class is
 * StudyPlanDubbingActivity and its work detail class is StudyPlanWorkDetailActivity.
 */
package com.alvivel.android.dubbing.studyplan;

import android.app.Activity;

import com.alvivel.android.dubbing.activity.DubbingVideoDetailActivity;

public class StudyPlanVideoDetailActivity extends DubbingVideoDetailActivity {



    @Override
    protected boolean isOperationUI() {
        return true;
    }

    @Override
    protected Class<? extends Activity> getDubbingClass() {
        return StudyPlanDubbingActivity.class;
    }

    @Override
    protected Class<? extends Activity> getWorkDetailClass() {
        return StudyPlanWorkDetailActivity.class;
    }
}
