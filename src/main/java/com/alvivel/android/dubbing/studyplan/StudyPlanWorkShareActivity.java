/*
 * Work share screen for study plans; it differs from its base only by turning on the operation UI.
 */
package com.alvivel.android.dubbing.studyplan;

import com.alvivel.android.dubbing.activity.DubbingWorkShareActivity;

public class StudyPlanWorkShareActivity extends DubbingWorkShareActivity {


    @Override
    protected boolean isOperationUI() {
        return true;
    }

}
