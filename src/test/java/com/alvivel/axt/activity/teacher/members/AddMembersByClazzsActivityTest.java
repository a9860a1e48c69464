/*
 * Walks one user path through activities that Robolectric builds one at a time: class hub, member
 * list, add members, and the by-classes picker, where a class group is opened and one student
 * ticked. Each screen is built from the intent its predecessor recorded as started, through
 * open(), so a wrong or missing start fails at the step where it happened. Separately built
 * activities don't pass results to each other, so the results are handed back by hand, from the
 * innermost screen outwards, before the member list is checked for the new row.
 */
package com.alvivel.axt.activity.teacher.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.view.custom.HeaderListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** Add members by classes - a student of the teacher's other class, ticked in its group, shows in this class's member list. */
@RunWith(RobolectricTestRunner.class)
public class AddMembersByClazzsActivityTest {

    @Before
    public void setUp() {
        // Every test starts from Host.start and the accepted terms, and tearDown pairs each start
        // with Host.stop.
        Host.start();
        Host.agreeTerms();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * Fails with a message when the previous screen started nothing, and with a class mismatch
     * when it started another screen; only then is the activity built and taken through setup,
     * which creates, starts, resumes and shows it.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list's row that shows this text, once it is laid out. */
    private static View row(ListView list, String text) {
        // A lambda can't assign a local, so the matching row is passed out through an
        // AtomicReference.
        AtomicReference<View> found = new AtomicReference<>();
        // Only children attached to the list are searched, so the row must be laid out in view;
        // the text doubles as the failure message.
        assertTrue(text, Host.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                ArrayList<View> shown = new ArrayList<>();
                // FIND_VIEWS_WITH_TEXT matches any descendant whose text contains the string,
                // ignoring case, so a short text can match a longer one.
                row.findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
                if (!shown.isEmpty()) {
                    found.set(row);
                    return true;
                }
            }
            return false;
        }));
        // The row is set whenever the assertion above passed.
        return found.get();
    }

    /** A finger's tap on the list's row that shows this text. */
    private static void tapRow(ListView list, String text) {
        View row = row(list, text);
        // x is measured from the list's left edge and ignores the row's own left, so the tap
        // assumes rows span from the list's left; for a row with top 120 and height 80, y is 160.
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point, 50 ms apart, make a short tap that is well under the
        // default long-press timeout, so the row is clicked rather than long-pressed.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void studentTickedInAnotherClassIsAdded() {
        TeacherSession.login();
        ClazzV2 clazz = TeacherSession.createClazz("Class 5F");
        TeacherSession.clazzesOnServer();   // the Classes tab's list, kept on the device

        // the class hub's members -> add members -> add by classes
        ClazzDetailActivityV2 hub = Robolectric.buildActivity(ClazzDetailActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), ClazzDetailActivityV2.class)
                        .putExtra("KEY_CLAZZ_ID", clazz.getId())).setup().get();
        hub.findViewById(R.id.member_text).performClick();
        ClazzMembersActivity list = open(ClazzMembersActivity.class, shadowOf(hub).getNextStartedActivity());
        ListView memberRows = ((HeaderListView) list.findViewById(R.id.clazz_member_header)).getListView();
        // The member list must show more rows than its footers, at least one real row, before its
        // add button is used.
        assertTrue(Host.waitFor(() -> memberRows.getAdapter() != null && memberRows.getCount() > memberRows.getFooterViewsCount()));
        list.findViewById(R.id.lib_title_right_layout).performClick();
        AddMembersActivity add = open(AddMembersActivity.class, shadowOf(list).getNextStartedActivity());
        add.findViewById(R.id.add_by_clazz).performClick();
        AddMembersByClazzsActivity byClazzs = open(AddMembersByClazzsActivity.class, shadowOf(add).getNextStartedActivity());

        ExpandableListView groups = byClazzs.findViewById(R.id.clazzs_list);
        // Tapping the class's group row expands it; only then are the student rows laid out, so
        // the group tap must come first.
        tapRow(groups, "Class 3B");
        tapRow(groups, "Li Lei");
        View complete = byClazzs.findViewById(R.id.lib_title_right_layout);
        // The Done label the picker should show once one member is ticked, formatted with the
        // count 1.
        String done = String.format(byClazzs.getString(R.string.complete_with_quote), 1);
        assertTrue("Done counts the ticked member", Host.waitFor(() -> {
            ArrayList<View> shown = new ArrayList<>();
            complete.findViewsWithText(shown, done, View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        }));
        // The click is made only after the label shows the count, so the picker submits exactly
        // the ticked member.
        complete.performClick();

        // The confirming toast carries the same count of 1 that the Done label showed.
        assertTrue(Host.waitFor(() -> Host.toastShown(byClazzs.getString(R.string.has_added_x_member, 1))));
        assertTrue(Host.waitFor(byClazzs::isFinishing));
        // each finished screen hands its result back; back on add members: the member list reloads
        shadowOf(add).receiveResult(byClazzs.getIntent(), shadowOf(byClazzs).getResultCode(), shadowOf(byClazzs).getResultIntent());
        // The back press is done after the picker's result was received, so the add screen
        // finishes with its own result for the list to take next.
        add.onBackPressed();
        shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // row() waits until the reloaded member list lays out a row with the student's name.
        assertNotNull("Li Lei in the member list", row(memberRows, "Li Lei"));
    }
}
