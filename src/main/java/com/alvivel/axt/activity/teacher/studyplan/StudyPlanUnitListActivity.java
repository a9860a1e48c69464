/*
 * Hosts the study-plan unit list screen. It reads the class id, type and name, the course id and
 * name, and a finished flag from the launching intent, and hands them to one StudyPlanUnitFragment
 * placed in the container view.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.utils.DisplayForAPI35Util;

public class StudyPlanUnitListActivity extends MainFrameActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_plan_unit_list);
        DisplayForAPI35Util.setActivityBottomMargin(this,R.id.unit_list_fragment_container);

        setAlo7Title(getString(R.string.teach_unit));

        Intent intent = getIntent();
        String clazzId = intent.getStringExtra("KEY_CLAZZ_ID");
        String classType = intent.getStringExtra("KEY_CLAZZ_TYPE");
        String className = intent.getStringExtra("KEY_CLAZZ_NAME");
        String courseId = intent.getStringExtra("KEY_COURSE_ID");
        String courseName = intent.getStringExtra("KEY_COURSE_NAME");
        // A missing finished flag defaults to false, while absent string extras come through as
        // null.
        boolean isFinished = intent.getBooleanExtra("KEY_CLAZZ_FINISHED", false);

        // After recreation the fragment manager restores the tagged fragment itself, so this
        // lookup keeps a second copy from being added on top of it.
        Fragment unitFragment = getSupportFragmentManager()
                .findFragmentByTag("StudyPlanUnitFragment");
        if (unitFragment == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.unit_list_fragment_container, StudyPlanUnitFragment.getFragment(clazzId, className,
                            classType, isFinished, courseId, courseName), "StudyPlanUnitFragment")
                    .commit();
        }
    }
}
