/*
 * Opens the unit exercise preview with exercise ids "11" and "12", of which "11" is selected, and
 * with no expected times. It checks that setup alone leaves the screen finishing and that the
 * study_plan_unit_no_exercise_time toast was shown.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alvivel.axt.R;
import com.alvivel.axt.host.Host;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A unit's exercise preview opened with exercises and a selection but without their expected times. */
@RunWith(RobolectricTestRunner.class)
public class StudyPlanHomeworkExercisePreviewActivityTest {

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void missingExpectedTimesCloseThePreviewWithItsToast() {
        // These extra keys are the ones the preview reads; only the expected-time data is left out
        // of this intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyPlanHomeworkExercisePreviewActivity.class)
                .putStringArrayListExtra("exerciseIds", new ArrayList<>(Arrays.asList("11", "12")))
                .putStringArrayListExtra("selectedExerciseIds", new ArrayList<>(Arrays.asList("11")));
        StudyPlanHomeworkExercisePreviewActivity preview =
                Robolectric.buildActivity(StudyPlanHomeworkExercisePreviewActivity.class, intent).setup().get();

        // isFinishing is read right after setup, so the screen must end itself during create,
        // start or resume.
        assertTrue(preview.isFinishing());
        assertTrue(Host.toastShown(preview.getString(R.string.study_plan_unit_no_exercise_time)));
    }
}
