/*
 * Tests member management from a class's member list: adding a student found by mobile number,
 * being sent to create a student when the number is unknown, inviting a teacher who has no
 * account, and long-press deleting the last student. Each test logs in and creates its own class
 * first. openSearch builds a fresh member list for that class, goes through add members, and opens
 * the search screen chosen by the entry id; search() types a number and waits until a next screen
 * is started. studentsOnServer reads the class back through TeacherHelper2, so the assertions
 * check what the server holds, not only what a screen shows.
 */
package com.alvivel.axt.activity.teacher.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.members.add.TeacherCreateStudentActivity;
import com.alvivel.axt.activity.teacher.members.add.TeacherSearchStudentActivity;
import com.alvivel.axt.activity.teacher.members.add.TeacherSearchStudentResultActivity;
import com.alvivel.axt.activity.teacher.members.add.TeacherSearchTeacherActivity;
import com.alvivel.axt.activity.teacher.members.add.TeacherSearchTeacherResultActivity;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.view.custom.HeaderListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Manage members - from the member list, add a student found by mobile number; an unknown number leads to creating one. */
@RunWith(RobolectricTestRunner.class)
public class ClazzMembersActivityTest {

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * Asserts that a screen was started and that it is the expected class before building it
     * through setup.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<StudentV2> studentsOnServer(String clazzId) {
        AtomicReference<ClazzV2> clazz = new AtomicReference<>();
        // Errors are only printed, so a failed fetch shows up as the wait below returning false
        // rather than as its own exception.
        TeacherHelper2.getInstance().getClazzById(clazzId).subscribe(clazz::set, Throwable::printStackTrace);
        assertTrue(Host.waitFor(() -> clazz.get() != null));
        // The class from the fetch is the source of the list, so it reflects the server after any
        // add or delete.
        return clazz.get().getStudents();
    }

    /** Member list -> add members -> add student (or teacher): the search screen for the class. */
    private static <T extends Activity> T openSearch(ClazzV2 clazz, int entry, Class<T> screen) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ClazzMembersActivity.class)
                .putExtra("KEY_CLAZZ_ID", clazz.getId());
        ClazzMembersActivity members = Robolectric.buildActivity(ClazzMembersActivity.class, open).setup().get();
        ListView list = ((HeaderListView) members.findViewById(R.id.clazz_member_header)).getListView();
        // The list must show more rows than its footers, at least one real row, before the add
        // button is used.
        assertTrue("the class's members", Host.waitFor(() -> list.getAdapter() != null && list.getCount() > list.getFooterViewsCount()));
        members.findViewById(R.id.lib_title_right_layout).performClick();
        AddMembersActivity add = open(AddMembersActivity.class, shadowOf(members).getNextStartedActivity());
        // entry is the view id of the choice on the add-members screen, such as R.id.add_student
        // or R.id.add_teacher.
        add.findViewById(entry).performClick();
        return open(screen, shadowOf(add).getNextStartedActivity());
    }

    private static TeacherSearchStudentActivity openStudentSearch(ClazzV2 clazz) {
        return openSearch(clazz, R.id.add_student, TeacherSearchStudentActivity.class);
    }

    private static void search(Activity search, String text) {
        ((EditText) search.findViewById(R.id.search_input)).setText(text);
        search.findViewById(R.id.search).performClick();
        // peekNextStartedActivity leaves the intent queued, so the caller can still take it with
        // getNextStartedActivity.
        assertTrue(Host.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null));
    }

    @Test
    public void addStudentByMobileJoinsTheClass() {
        TeacherSession.login();
        ClazzV2 clazz = TeacherSession.createClazz("Class 5C");
        TeacherSearchStudentActivity search = openStudentSearch(clazz);

        // This number is expected to match an existing student account, whose name is asserted
        // after the class is read back.
        search(search, "13900000002");
        Intent found = shadowOf(search).getNextStartedActivity();
        TeacherSearchStudentResultActivity result = open(TeacherSearchStudentResultActivity.class, found);
        result.findViewById(R.id.invent_btn).performClick();
        assertTrue(Host.waitFor(result::isFinishing));
        // The result screen has to finish with RESULT_OK before the server is checked.
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());

        List<StudentV2> students = studentsOnServer(clazz.getId());
        // Exactly one student: the new class started empty, so only the invited student can be
        // there.
        assertEquals(1, students.size());
        assertEquals("Han Meimei", students.get(0).getChineseName());
    }

    @Test
    public void unknownMobileOpensCreateStudent() {
        TeacherSession.login();
        ClazzV2 clazz = TeacherSession.createClazz("Class 5D");
        TeacherSearchStudentActivity search = openStudentSearch(clazz);

        // This number is expected to match no account, so the search screen goes to student
        // creation instead of a result screen.
        search(search, "13911112222");
        Intent create = shadowOf(search).getNextStartedActivity();
        assertEquals(TeacherCreateStudentActivity.class.getName(), create.getComponent().getClassName());
        // The create screen receives both the searched number and the class id under the search
        // screen's keys, so it can create the student for this class.
        assertEquals("13911112222", create.getStringExtra(TeacherSearchStudentActivity.KEY_SEARCHED_PHONE_NUM));
        assertEquals(clazz.getId(), create.getStringExtra(TeacherSearchStudentActivity.KEY_CLAZZ_ID));
        // Nothing is added to the class before a student is actually created.
        assertTrue(studentsOnServer(clazz.getId()).isEmpty());
    }

    @Test
    public void teacherWithoutAccountIsInvitedByMobile() {
        TeacherSession.login();
        ClazzV2 clazz = TeacherSession.createClazz("Class 5E");
        TeacherSearchTeacherActivity search = openSearch(clazz, R.id.add_teacher, TeacherSearchTeacherActivity.class);

        search(search, "13977776666");
        TeacherSearchTeacherResultActivity result = open(TeacherSearchTeacherResultActivity.class, shadowOf(search).getNextStartedActivity());
        // For an unregistered teacher the result screen shows the invited-without-account text in
        // extra_desc.
        assertEquals(result.getString(R.string.invited_teacher_no_register),
                ((TextView) result.findViewById(R.id.extra_desc)).getText().toString());
        result.findViewById(R.id.invent_btn).performClick();
        assertTrue(Host.waitFor(result::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
    }

    /** Views of the screen that show this text now. */
    private static boolean shows(Activity screen, String text) {
        // Searches the whole window from the decor view, not only the list, and matches text
        // contained in a view, ignoring case.
        ArrayList<View> shown = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
        return !shown.isEmpty();
    }

    /** A long press on the only student and its delete confirmed: the list says the class has no students; no student page opens. */
    @Test
    public void longPressDeletesTheLastStudent() {
        TeacherSession.login();
        ClazzV2 clazz = TeacherSession.createClazz("Class 5G");
        // The student is invited straight through the helper; blockingFirst holds the test until
        // the call emits, so the class has its student before the list opens.
        TeacherHelper2.getInstance().inviteStudent(clazz.getId(), null, "13900000002").blockingFirst();
        ClazzMembersActivity members = Robolectric.buildActivity(ClazzMembersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClazzMembersActivity.class)
                        .putExtra("KEY_CLAZZ_ID", clazz.getId())).setup().get();
        ListView list = ((HeaderListView) members.findViewById(R.id.clazz_member_header)).getListView();
        assertTrue(Host.waitFor(() -> shows(members, "Han Meimei")));
        // The loop keeps the last child whose text contains the name; only laid-out children are
        // searched.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> name = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(name, "Han Meimei", View.FIND_VIEWS_WITH_TEXT);
            if (!name.isEmpty()) row = list.getChildAt(i);
        }

        // a finger held on the student's row until the delete question shows, then lifted
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // No UP is sent until the delete dialog appears, so the press lasts past the long-press
        // delay.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        assertTrue(Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Running the main looper's pending tasks lets any click queued by the UP happen before
        // the next assertion checks that no student page opened.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the student's page does not open", shadowOf(members).getNextStartedActivity());

        // The positive button of the latest alert dialog confirms the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The list's empty-state text is the sign that the last student is gone from the screen.
        assertTrue(Host.waitFor(() -> shows(members, members.getString(R.string.layout_no_student))));
        // The server agrees: the class holds no students after the delete.
        assertTrue(studentsOnServer(clazz.getId()).isEmpty());
    }
}
