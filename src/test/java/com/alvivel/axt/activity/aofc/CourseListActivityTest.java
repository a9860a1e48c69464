/*
 * Tests the AOFC lesson screens of one class against the local server. setUp logs the teacher in
 * through JWTHandler, stores the fetched user as the current session and creates a class through
 * the API. Tests seed lessons straight into the store and read lesson state back from it. card()
 * lays out the lesson list so its rows exist, then finds a row by unit name.
 */
package com.alvivel.axt.activity.aofc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.AiReportActivity;
import com.alvivel.axt.activity.base.adapter.CommonAdapter;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.model.CoursePrimaryInfo;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import localserver.LocalServer;
import localserver.Store;

/** AOFC courses of a class - the lessons list, stopping a running one, an ended lesson's detail with its AI report. */
@RunWith(RobolectricTestRunner.class)
public class CourseListActivityTest {

    private ClazzV2 clazz;
    /**
     * Server-side data, used to seed lessons and read their state without going through the app.
     */
    private Store store;

    @Before
    public void setUp() {
        Host.start();
        store = LocalServer.start().store();
        Host.agreeTerms();
        // Logs in and fetches the user in one chain. blockingFirst waits for the user, so the
        // session is set before any activity is built.
        UserV2 user = JWTHandler.loginByMobilePassword("13800138000", "TPUSER", "axt-api", "demo1234")
                .flatMap(o -> TeacherHelper2.getInstance().getUserInfo()).blockingFirst();
        UserV2.setCurrentUserSession(user);
        ClazzV2 draft = new ClazzV2();
        draft.setName("Class 3A");
        // The created class, with its server id, is the class every seeded lesson belongs to.
        clazz = TeacherHelper2.getInstance().createClazz(draft).blockingFirst();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out. This lays it out
     * 1080 wide and up to 4000 tall, then scans the bound children for the unit name. A name with
     * no bound card fails with an AssertionError.
     */
    private static View card(RecyclerView cards, String unitName) {
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        cards.layout(0, 0, 1080, 4000);
        for (int i = 0; i < cards.getChildCount(); i++) {
            View c = cards.getChildAt(i);
            if (unitName.equals(((TextView) c.findViewById(R.id.unit_name)).getText().toString())) {
                return c;
            }
        }
        throw new AssertionError("no card " + unitName);
    }

    @Test
    public void finishedLessonOpensItsDetailAndARunningOneCanBeStopped() {
        // addCourseClass returns the new lesson's id, which is compared below with the course_id
        // the detail receives.
        int running = store.addCourseClass(clazz.getId(), "Phonics A", "Unit 2", 20, false);
        int finished = store.addCourseClass(clazz.getId(), "Phonics A", "Unit 1", 2 * 24 * 60, true);

        // ClazzDetailActivityV2's menu -> AOFC courses passes the class as "clazz_id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseListActivity.class)
                .putExtra("clazz_id", clazz.getId());
        Activity list = Robolectric.buildActivity(CourseListActivity.class, intent).setup().get();
        RecyclerView cards = list.findViewById(R.id.recycler_view);
        // Waits until the lessons request has filled the adapter with both seeded lessons.
        assertTrue(Host.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2));

        card(cards, "Unit 2").performClick();
        // Clicking the running card starts nothing.
        assertNull("a running lesson has no detail yet", shadowOf(list).getNextStartedActivity());
        card(cards, "Unit 1").performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing course_id extra would fail this check.
        assertEquals(finished, detail.getIntExtra("course_id", 0));

        card(cards, "Unit 2").findViewById(R.id.stop_lesson).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirms the stop. Idling then runs the click's posted work before the server state is
        // polled.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The store reports the stopped lesson as NORMAL,ended.
        assertTrue(Host.waitFor(() -> "NORMAL,ended".equals(store.courseClassState(running))));
        // the list reloads: the same two lessons, both ended now
        CommonAdapter<?> lessons = (CommonAdapter<?>) cards.getAdapter();
        // The reload is detected when the last adapter item turns finished. The count check then
        // shows no lesson was added or lost.
        assertTrue(Host.waitFor(() -> ((CoursePrimaryInfo) lessons.getItem(lessons.getItemCount() - 1)).isFinished()));
        assertEquals(2, lessons.getItemCount());
    }

    @Test
    public void endedLessonDetailTiesAStudentsReportAndOpensTheReview() {
        // Two invited students give the detail two report rows.
        TeacherHelper2.getInstance().inviteStudent(clazz.getId(), null, "13900000001").blockingFirst();
        TeacherHelper2.getInstance().inviteStudent(clazz.getId(), null, "13900000002").blockingFirst();
        int lesson = store.addCourseClass(clazz.getId(), "Phonics A", "Unit 1", 60, true);

        // CourseListActivity opens an ended lesson's detail with its id as "course_id".
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("course_id", lesson);
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, open).setup().get();
        ViewGroup students = detail.findViewById(R.id.class_member_layout);
        assertTrue("the attending students' reports", Host.waitFor(() -> students.getChildCount() == 2));

        // the report the AI could not tie to a student: the teacher ties it to the free portrait
        View untied = null;
        // Finds the row whose status reads not associated; if several matched, the last one would
        // be kept.
        for (int i = 0; i < students.getChildCount(); i++) {
            TextView status = students.getChildAt(i).findViewById(R.id.report_status);
            if (detail.getString(R.string.not_associate).equals(status.getText().toString())) {
                untied = students.getChildAt(i);
            }
        }
        assertNotNull(untied);
        // Opens the screen for tying the report to a student.
        untied.findViewById(R.id.report_status_container).performClick();
        Intent relate = shadowOf(detail).getNextStartedActivity();
        assertEquals(RelatedReportActivity.class.getName(), relate.getComponent().getClassName());
        Activity related = Robolectric.buildActivity(RelatedReportActivity.class, relate).setup().get();
        ViewGroup portraits = related.findViewById(R.id.student_layout);
        // Exactly one portrait is offered to tie the report to.
        assertTrue(Host.waitFor(() -> portraits.getChildCount() == 1));
        portraits.getChildAt(0).findViewById(R.id.student_avatar).performClick();
        // Saving closes the screen, and the detail's hint then counts the tied reports.
        related.findViewById(R.id.save_view).performClick();
        assertTrue(Host.waitFor(related::isFinishing));
        TextView hint = detail.findViewById(R.id.report_instruction);
        // related_report_hint is formatted with 2 and 0, the counts expected once both reports are
        // tied.
        assertTrue("both reports tied", Host.waitFor(() ->
                detail.getString(R.string.related_report_hint, 2, 0).equals(hint.getText().toString())));

        // the lesson's review: the AI report page
        detail.findViewById(R.id.course_summary_container).performClick();
        Intent review = shadowOf(detail).getNextStartedActivity();
        assertEquals(AiReportActivity.class.getName(), review.getComponent().getClassName());
        // The review address must point at the local server on port 8089.
        assertTrue(review.getStringExtra("sourceUrl").startsWith("http://127.0.0.1:8089/"));
    }
}
