/*
 * Drives the whole class-creation flow against the test host: school, grade, name, settings and
 * preview screens, then checks the teacher's class list on the server. Host.start and
 * Host.agreeTerms run before the test, and Host.stop runs after it. Each child screen is built
 * from the intent its parent just fired. The child's result is then handed back to the parent with
 * receiveResult, because Robolectric does not pass results between activities that were built
 * separately. The class the preview screen receives is then compared with the first class the
 * server lists.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.teacher.model.ClazzV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Create a class (school, grade, name, settings, preview); the class is then the teacher's on the server. */
@RunWith(RobolectricTestRunner.class)
public class CreateClazzActivityTest {

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /** Starts the screen the intent names, as the system would. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails with a clear message when the parent started nothing, rather than with a
        // NullPointerException from getComponent on the next line.
        assertNotNull("no screen started", intent);
        // The intent must name an explicit component; an implicit intent has no component, so
        // getComponent would return null and the call would throw here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views exist before
        // the test clicks them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void createClazzAddsTheClassToMyClasses() {
        // The school list is loaded from the server for the logged-in teacher, so the session must
        // exist before the screen is built.
        TeacherSession.login();
        CreateClazzActivity create = Robolectric.buildActivity(CreateClazzActivity.class).setup().get();

        // school: the teacher's schools from the server
        create.findViewById(R.id.button_clazz_school).performClick();
        // getNextStartedActivity removes the intent from the queue. The same intent object is
        // passed back in receiveResult below so that the result matches the request.
        Intent schoolIntent = shadowOf(create).getNextStartedActivity();
        TeacherChooseValidSchoolActivity schools = open(TeacherChooseValidSchoolActivity.class, schoolIntent);
        RecyclerView list = schools.findViewById(R.id.school_list);
        // Position 1 is clicked below, so at least two schools must have loaded. assertTrue fails
        // the test if waitFor gives up.
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() >= 2));
        // A RecyclerView with no window never lays itself out in Robolectric. Without this manual
        // measure and layout pass, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Picking a school finishes the screen with a result, and that result is forwarded by hand
        // on the next line.
        assertTrue(schools.isFinishing());
        shadowOf(create).receiveResult(schoolIntent, Activity.RESULT_OK, shadowOf(schools).getResultIntent());

        // grade from the list dialog, name from the class name screen
        create.findViewById(R.id.button_clazz_grade).performClick();
        // Item index 2 is the third grade in the dialog; the assertion at the end expects grade 3.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        create.findViewById(R.id.button_clazz_choose_clazz).performClick();
        Intent nameIntent = shadowOf(create).getNextStartedActivity();
        ChooseClazzNameActivity names = open(ChooseClazzNameActivity.class, nameIntent);
        ListView nameList = names.findViewById(R.id.data_list);
        // Clicks row 0 using a freshly inflated row view. The next line reads the same item so the
        // name can be compared later.
        nameList.performItemClick(nameList.getAdapter().getView(0, null, nameList), 0, 0);
        String chosenName = (String) nameList.getAdapter().getItem(0);
        shadowOf(create).receiveResult(nameIntent, Activity.RESULT_OK, shadowOf(names).getResultIntent());

        // next: no class of that name yet, so the settings screen; its "create" makes the class
        create.findViewById(R.id.lib_title_right_layout).performClick();
        // The next screen starts only after the server has been asked about the name, so the test
        // waits for the start.
        assertTrue(Host.waitFor(() -> shadowOf(create).peekNextStartedActivity() != null));
        CreateClazzSettingClazzInfoActivity settings =
                open(CreateClazzSettingClazzInfoActivity.class, shadowOf(create).getNextStartedActivity());
        settings.findViewById(R.id.lib_title_right_layout).performClick();
        // The settings screen's create goes to the server first, so the preview starts
        // asynchronously.
        assertTrue(Host.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null));
        Intent preview = shadowOf(settings).getNextStartedActivity();
        assertEquals(PreviewClazzActivity.class.getName(), preview.getComponent().getClassName());
        // The class made on the server travels to the preview as a Serializable under KEY_CLAZZ;
        // its id is compared with the server list below.
        ClazzV2 made = (ClazzV2) preview.getSerializableExtra("KEY_CLAZZ");
        assertEquals(chosenName, made.getName());
        open(PreviewClazzActivity.class, preview);
        // Runs the work the preview screen posted to the main looper before the server list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        List<ClazzV2> mine = TeacherSession.clazzesOnServer();
        assertEquals("the new class, the demo teacher's two online classes and Class 3B", 4, mine.size());
        // Index 0 must be the new class, so the server lists the newest class first.
        assertEquals(made.getId(), mine.get(0).getId());
        assertEquals(chosenName, mine.get(0).getName());
        assertEquals(TeacherSession.SCHOOL, mine.get(0).getSchoolName());
        // Grade 3 follows from dialog item index 2 chosen earlier.
        assertEquals(3, mine.get(0).getGrade());
    }
}
