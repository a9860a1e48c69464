/*
 * Work detail screen for study plans with the operation UI on. The base class is given
 * StudyPlanDubbingActivity as its dubbing class and StudyPlanWorkShareActivity as its share class.
 */
package com.alvivel.android.dubbing.studyplan;

import android.app.Activity;

import com.alvivel.android.dubbing.activity.DubbingWorkDetailActivity;

public class StudyPlanWorkDetailActivity extends DubbingWorkDetailActivity {





    @Override
    protected boolean isOperationUI() {
        return true;
    }

    @Override
    protected Class<? extends Activity> getDubbingClass() {
        return StudyPlanDubbingActivity.class;
    }

    @Override
    protected Class<? extends Activity> getWorkShareClass() {
        return StudyPlanWorkShareActivity.class;
    }
}
