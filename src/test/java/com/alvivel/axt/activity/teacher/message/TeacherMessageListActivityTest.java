/*
 * Tests the message center as the seed teacher: its two rows, a school message and an AOC report
 * entry, and the route from a join request to accepting it. anotherTeacherAsksToJoin needs a fixed
 * order of calls: the seed teacher creates the class, the second teacher signs in and applies with
 * the class code, then the seed teacher signs back in so the center loads the seed teacher's
 * messages. row() measures and lays out a RecyclerView at 1080 by 1920 before asking its layout
 * manager for a position, since a view exists only for positions laid out in that area. The tests
 * follow each click to the next screen from the recorded start intents and finish by checking the
 * server's class data.
 */
package com.alvivel.axt.activity.teacher.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.axt.R;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import localserver.LocalServer;

/** Mine -> bell, the message center: its system messages (a teacher asks to join a class) and AOC reports. */
@RunWith(RobolectricTestRunner.class)
public class TeacherMessageListActivityTest {

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /** A second teacher asks to join a class of the seed teacher, through the app's own calls. */
    private static ClazzV2 anotherTeacherAsksToJoin() {
        // The second teacher is added to the local server's store under the seed teacher's school.
        LocalServer.start().store().addTeacher("13800138001", "other1234", "Zhang Min", TeacherSession.SCHOOL);
        TeacherSession.login();
        ClazzV2 clazz = TeacherSession.createClazz("Grade 3 Class 2");
        AtomicBoolean asked = new AtomicBoolean();
        // The join request uses the second teacher's sign-in; flatMapCompletable sends it only
        // after the sign-in succeeds, and any error is just printed, so a failure leaves asked
        // false and the wait fails.
        JWTHandler.loginByMobilePassword("13800138001", "TPUSER", "axt-api", "other1234")
                .flatMapCompletable(o -> TeacherHelper2.getInstance().applyJoinClazz(clazz.getCode()))
                .subscribe(() -> asked.set(true), Throwable::printStackTrace);
        assertTrue(Host.waitFor(asked::get));
        // Signing the seed teacher back in switches the session before any screen is built.
        TeacherSession.login();
        return clazz;
    }

    private static View row(RecyclerView list, int position) {
        // A measure spec of 0 is UNSPECIFIED with size 0; the fixed layout right after gives the
        // rows their area.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void schoolMessageAndAocReportAreListedAndTheReportOpens() {
        TeacherSession.login();
        TeacherMessageListActivity center = Robolectric.buildActivity(TeacherMessageListActivity.class).setup().get();
        RecyclerView rows = center.findViewById(R.id.recycler_view);
        // Exactly two rows: the school message and the AOC report entry.
        assertTrue(Host.waitFor(() -> rows.getAdapter().getItemCount() == 2));
        String school = ((TextView) row(rows, 0).findViewById(R.id.state)).getText().toString();
        assertTrue(school, school.contains("Class 3B"));

        row(rows, 1).performClick();
        // The start is read from the application's record of started screens rather than from the
        // center's own shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AOCReportListActivity.class.getName(), next.getComponent().getClassName());
        AOCReportListActivity reports = Robolectric.buildActivity(AOCReportListActivity.class, next).setup().get();
        RecyclerView list = reports.findViewById(R.id.aoc_message_list);
        // The row is re-laid out on every check, since it may not exist until the adapter has
        // items and the list is laid out again.
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() > 0 && row(list, 0) != null
                && "Li Lei".contentEquals(((TextView) row(list, 0).findViewById(R.id.title)).getText())));
        row(list, 0).performClick();
        Intent page = shadowOf(reports).getNextStartedActivity();
        assertEquals(AOCReportActivity.class.getName(), page.getComponent().getClassName());
        // The report page gets its address through the sourceUrl extra, and the assertion shows it
        // on failure.
        assertTrue(page.getStringExtra("sourceUrl"), page.getStringExtra("sourceUrl").contains("/aofc/reports/aoc/"));
    }

    @Test
    public void joinRequestShowsInTheMessageCenterAndAgreeingAddsTheTeacher() {
        ClazzV2 clazz = anotherTeacherAsksToJoin();

        TeacherMessageListActivity center = Robolectric.buildActivity(TeacherMessageListActivity.class).setup().get();
        RecyclerView rows = center.findViewById(R.id.recycler_view);
        // the list is told its rows arrived: the window lays them out
        assertTrue(Host.waitFor(() -> rows.getChildCount() > 0));
        // The join request is expected as the first row of the center.
        View first = rows.getLayoutManager().findViewByPosition(0);
        String row = ((TextView) first.findViewById(R.id.state)).getText().toString();
        assertTrue(row, row.contains("Zhang Min") && row.contains("Grade 3 Class 2"));

        first.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SystemMessageListActivity.class.getName(), next.getComponent().getClassName());

        SystemMessageListActivity list = Robolectric.buildActivity(SystemMessageListActivity.class, next).setup().get();
        RecyclerView messages = list.findViewById(R.id.system_message_list);
        assertTrue(Host.waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() > 0));
        messages.measure(0, 0);
        messages.layout(0, 0, 1080, 1920);
        // The agree button is looked up in the first message's row after the list has been laid
        // out.
        View agree = messages.getLayoutManager().findViewByPosition(0).findViewById(R.id.agree_join_clazz);
        assertEquals(View.VISIBLE, agree.getVisibility());
        agree.performClick();
        // Running the main looper's pending tasks lets work queued by the click take place before
        // the server is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The class counts as joined once the server lists it with exactly two teachers, the seed
        // teacher and the one who asked; a null teacher list counts as not joined.
        assertTrue(Host.waitFor(() -> TeacherSession.clazzesOnServer().stream()
                .anyMatch(c -> c.getId().equals(clazz.getId()) && c.getTeachers() != null && c.getTeachers().size() == 2)));
    }
}
