package com.alvivel.axt.activity.teacher.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.axt.R;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.service.Service;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.view.custom.report.SelectStudentView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 28: the class hub's report opens the class report page, with the student switcher in the title. */
@RunWith(RobolectricTestRunner.class)
public class TeacherReportActivityTest {

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
        TeacherSession.login();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void classReportLoadsTheReportPageOfTheClass() {
        ClazzV2 clazz = TeacherSession.createClazz("Grade 4 Class 1");
        Application app = RuntimeEnvironment.getApplication();
        // what the class hub passes when the school grants no report list (TeacherClazzDetailActivity.navToReportActivity)
        TeacherReportActivity report = Robolectric.buildActivity(TeacherReportActivity.class,
                new Intent(app, TeacherReportActivity.class).putExtra("KEY_CLAZZ", clazz)).setup().get();

        String loaded = shadowOf((BridgeWebView) report.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(Service.Url.getBaseUrlCurrent() + "/reports?clazzId=" + clazz.getId()));
        assertEquals(clazz.getDisplayName(), ((TextView) report.titleMiddleIndicatorView.findViewById(R.id.text)).getText().toString());

        SelectStudentView switcher = report.findViewById(R.id.switch_view);
        assertFalse(switcher.isShowing());
        report.findViewById(R.id.lib_title_middle_layout).performClick();
        assertTrue(switcher.isShowing());
    }

    @Test
    public void anHonourOfTheReportPageOpensItsShareCard() {
        ClazzV2 clazz = TeacherSession.createClazz("Grade 4 Class 2");
        Application app = RuntimeEnvironment.getApplication();
        TeacherReportActivity report = Robolectric.buildActivity(TeacherReportActivity.class,
                new Intent(app, TeacherReportActivity.class).putExtra("KEY_CLAZZ", clazz)).setup().get();
        // what the page hands the bridge's gotoPage for the honour wall (type 3)
        report.gotoPage(3, "", "{\"honor\":[{\"id\":\"h1\",\"template_id\":\"1\",\"text\":\"Read 10 books\","
                + "\"calc_date\":\"20261201\",\"passport_id\":\"1006\"}],\"selectedHonorId\":\"h1\"}");

        Intent next = shadowOf(report).getNextStartedActivity();
        ShareAchievementActivity share = Robolectric.buildActivity(ShareAchievementActivity.class, next).setup().get();
        ViewPager cards = share.findViewById(R.id.image_view_pager);
        assertEquals(1, cards.getAdapter().getCount());
        assertEquals("Read 10 books", ((TextView) cards.findViewWithTag(0).findViewById(R.id.medal_desc)).getText().toString());
    }
}
