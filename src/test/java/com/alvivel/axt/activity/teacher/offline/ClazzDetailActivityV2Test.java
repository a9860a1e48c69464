/*
 * Opens the offline class hub for a freshly created class and checks two things: once the class
 * has loaded, its pager holds at least four pages whose titles include homework, records, class
 * work, daka and OCR tasks; and the members entry starts the member list with the same
 * KEY_CLAZZ_ID the hub was opened with.
 */
package com.alvivel.axt.activity.teacher.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.members.ClazzMembersActivity;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.teacher.model.ClazzV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The offline class hub opened from the class list (KEY_CLAZZ_ID) shows the class's pager tabs. */
@RunWith(RobolectricTestRunner.class)
public class ClazzDetailActivityV2Test {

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
    public void classHubShowsTheClassTabsAndOpensMembers() {
        TeacherSession.login();
        ClazzV2 clazz = TeacherSession.createClazz("Class 4B");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ClazzDetailActivityV2.class)
                .putExtra("KEY_CLAZZ_ID", clazz.getId());
        ClazzDetailActivityV2 hub = Robolectric.buildActivity(ClazzDetailActivityV2.class, open).setup().get();
        ViewPager pager = hub.findViewById(R.id.view_pager);
        // The adapter is set only after the class loads, so the wait checks both that it exists
        // and that it has at least four pages.
        assertTrue("tabs come once the class arrives from the server",
                Host.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 4));
        // The titles are gathered first, so a failed check prints every page title rather than
        // just the missing one.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        assertTrue(titles.toString(), titles.contains(hub.getString(R.string.homework_title)));
        assertTrue(titles.toString(), titles.contains(hub.getString(R.string.clazz_record_status)));
        assertTrue(titles.toString(), titles.contains(hub.getString(R.string.clazz_work)));
        assertTrue(titles.toString(), titles.contains(hub.getString(R.string.clazz_daka)));
        // The OCR page depends on the class's school, not on the class itself.
        assertTrue("the demo school turns OCR tasks on for its classes", titles.contains(hub.getString(R.string.ocr_task_title)));

        // Clears any start recorded while the hub loaded, so the next read returns the start made
        // by the members click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        hub.findViewById(R.id.member_text).performClick();
        Intent members = shadowOf(hub).getNextStartedActivity();
        assertNotNull("the members entry opens the member list", members);
        assertEquals(ClazzMembersActivity.class.getName(), members.getComponent().getClassName());
        // The member list has to receive the same class id, or it would show another class.
        assertEquals(clazz.getId(), members.getStringExtra("KEY_CLAZZ_ID"));
    }
}
