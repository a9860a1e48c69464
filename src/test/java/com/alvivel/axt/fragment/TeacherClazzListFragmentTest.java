package com.alvivel.axt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.activity.teacher.clazz.SearchClazzActivity;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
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

import localserver.LocalServer;

/** Job 7: the Classes tab (MainActivity tab 0) lists the teacher's classes from the server; a tap opens the class hub. */
@RunWith(RobolectricTestRunner.class)
public class TeacherClazzListFragmentTest {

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
    public void classesTabListsMyClassesAndOpensTheHub() {
        TeacherSession.login();
        ClazzV2 clazz = TeacherSession.createClazz("Class 3A");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.clazz_list);
        assertNotNull("tab 0 shows the class list", list);
        int headers = list.getHeaderViewsCount();
        assertTrue(Host.waitFor(() -> list.getCount() > headers + list.getFooterViewsCount()));
        assertEquals("the new class, the demo teacher's two online classes and Class 3B", 4, list.getCount() - headers - list.getFooterViewsCount());
        ClazzV2 shown = (ClazzV2) list.getItemAtPosition(headers);
        assertEquals("Class 3A", shown.getName());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list.getAdapter().getView(headers, null, list).performClick();
        Intent hub = shadowOf(main).getNextStartedActivity();
        assertNotNull("a tap on an offline class opens its hub", hub);
        assertEquals(ClazzDetailActivityV2.class.getName(), hub.getComponent().getClassName());
        assertEquals(clazz.getId(), hub.getStringExtra("KEY_CLAZZ_ID"));
        assertTrue(AxtApplication.getCurrentSession().isValid());

        // The search box (the last header) searches these classes: the no-result note goes when a keyword matches.
        list.getAdapter().getView(headers - 1, null, list).performClick();
        SearchClazzActivity search = Robolectric.buildActivity(SearchClazzActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        EditText keyword = search.findViewById(R.id.search_content_et);
        keyword.setText("Class 9Z");
        assertTrue(search.findViewById(R.id.no_search_tv).isShown());
        keyword.setText("Class 3A");
        assertFalse(search.findViewById(R.id.no_search_tv).isShown());
        assertTrue(search.findViewById(R.id.search_list_view).isShown());
    }

    @Test
    public void noClassesShowsTheEmptyPageInsteadOfTheList() {
        LocalServer.start().store().addTeacher("13800138009", "newteacher1", "New Teacher", TeacherSession.SCHOOL);
        UserV2.setCurrentUserSession(JWTHandler.loginByMobilePassword("13800138009", "TPUSER", "axt-api", "newteacher1")
                .flatMap(o -> TeacherHelper2.getInstance().getUserInfo()).blockingFirst());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = main.findViewById(R.id.pull_to_refresh_clazz_layout);
        assertTrue(Host.waitFor(() -> list.getVisibility() == View.GONE));
        ViewGroup empty = main.findViewById(R.id.no_clazz);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue("the empty page says how to go on", empty.getChildCount() > 0);
    }
}
