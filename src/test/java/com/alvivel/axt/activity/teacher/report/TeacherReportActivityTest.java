/*
 * Checks the class hub's report entry and the report web page against the local host, with a
 * teacher logged in before each test. One test clicks report in the hub and checks the report list
 * it opens, and its two report addresses. The others build the report screen directly with a class
 * extra, then check the loaded URL, the title and the student switcher. They also check that a
 * guide requested with no feature types adds no overlay layer, and that an honour handed to
 * gotoPage opens its share card with the given text and date.
 */
package com.alvivel.axt.activity.teacher.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.model.ReportPermission;
import com.alvivel.axt.service.Service;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.view.custom.report.SelectStudentView;
import com.alvivel.axt.web.activity.UniversalWebViewActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The class hub's report: the report list of a school with reports, the class report page with the student switcher. */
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
    public void hubReportListsTheClassAndPeriodicReportsOfASchoolWithReports() {
        ClazzV2 clazz = TeacherSession.createClazz("Grade 4 Class 2");
        Application app = RuntimeEnvironment.getApplication();
        ClazzDetailActivityV2 hub = Robolectric.buildActivity(ClazzDetailActivityV2.class,
                new Intent(app, ClazzDetailActivityV2.class).putExtra("KEY_CLAZZ_ID", clazz.getId())).setup().get();
        ViewPager pager = hub.findViewById(R.id.view_pager);
        // Clicking report before the hub has loaded its pages could open nothing; the start queue
        // is then cleared so only the activity started by this click is read next.
        assertTrue(Host.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 4));
        shadowOf(app).clearNextStartedActivities();
        hub.viewClick(hub.findViewById(R.id.report_text));

        assertTrue(Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportListActivity.class.getName(), list.getComponent().getClassName());
        // The report permission travels as a Serializable extra; sorted, it has the class report
        // first and the periodic report second, whose address ends with this class's id.
        List<ReportPermission.ReportUrlDto> reports = ((ReportPermission) list.getSerializableExtra("KEY_REPORTPERMISSION")).getSortedReportUrl();
        assertEquals(2, reports.size());
        assertEquals(ReportPermission.KEY_CLAZZ_REPORT_URL, reports.get(0).getUrlType());
        assertTrue(reports.get(1).getUrlValue(), reports.get(1).getUrlValue().endsWith("/aofc/reports/periodic?clazzId=" + clazz.getId()));
    }

    @Test
    public void classReportLoadsTheReportPageOfTheClass() {
        ClazzV2 clazz = TeacherSession.createClazz("Grade 4 Class 1");
        Application app = RuntimeEnvironment.getApplication();
        // what the class hub passes when the school grants no report list (TeacherClazzDetailActivity.navToReportActivity)
        TeacherReportActivity report = Robolectric.buildActivity(TeacherReportActivity.class,
                new Intent(app, TeacherReportActivity.class).putExtra("KEY_CLAZZ", clazz)).setup().get();

        String loaded = shadowOf((BridgeWebView) report.findViewById(R.id.web_view)).getLastLoadedUrl();
        // startsWith allows anything the page appends after the class id, and the message shows
        // the URL that was actually loaded.
        assertTrue(loaded, loaded.startsWith(Service.Url.getBaseUrlCurrent() + "/reports?clazzId=" + clazz.getId()));
        assertEquals(clazz.getDisplayName(), ((TextView) report.titleMiddleIndicatorView.findViewById(R.id.text)).getText().toString());

        SelectStudentView switcher = report.findViewById(R.id.switch_view);
        // The student switcher starts hidden; clicking the title's middle area is what opens it.
        assertFalse(switcher.isShowing());
        report.findViewById(R.id.lib_title_middle_layout).performClick();
        assertTrue(switcher.isShowing());
    }

    @Test
    public void aGuideAskedForWithNoFeatureTypesLeavesTheReportUncovered() throws Exception {
        ClazzV2 clazz = TeacherSession.createClazz("Grade 4 Class 1");
        Application app = RuntimeEnvironment.getApplication();
        TeacherReportActivity report = Robolectric.buildActivity(TeacherReportActivity.class,
                new Intent(app, TeacherReportActivity.class).putExtra("KEY_CLAZZ", clazz)).setup().get();
        BridgeWebView web = report.findViewById(R.id.web_view);
        ViewGroup decor = (ViewGroup) report.getWindow().getDecorView();
        // Counts the decor view's children before the page's requests, since a shown guide would
        // add a layer on top.
        int layers = decor.getChildCount();

        // the page asks for its guide without data, then with an empty list of feature types
        UniversalWebViewActivityTest.sendFromPage(web, "showGuideForFeatureTypes", null, "cb_1");
        // Each call acts as the page calling the bridge with its own callback id; the first sends
        // no data, the second an empty JSON array.
        UniversalWebViewActivityTest.sendFromPage(web, "showGuideForFeatureTypes", "[]", "cb_2");

        // waitFor is given a 1000 ms limit and must time out: no new layer appears in that time.
        assertFalse(Host.waitFor(() -> decor.getChildCount() != layers, 1000));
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

        // gotoPage starts the share screen from the report activity, so its shadow holds the
        // intent.
        Intent next = shadowOf(report).getNextStartedActivity();
        ShareAchievementActivity share = Robolectric.buildActivity(ShareAchievementActivity.class, next).setup().get();
        ViewPager cards = share.findViewById(R.id.image_view_pager);
        // One honour in the JSON array gives one card, and the card at position 0 is found by tag
        // 0.
        assertEquals(1, cards.getAdapter().getCount());
        assertEquals("Read 10 books", ((TextView) cards.findViewWithTag(0).findViewById(R.id.medal_desc)).getText().toString());
    }

    @Test
    public void anHonourDatedWithHyphensOpensItsShareCardWithThatDate() {
        ClazzV2 clazz = TeacherSession.createClazz("Grade 4 Class 2");
        Application app = RuntimeEnvironment.getApplication();
        TeacherReportActivity report = Robolectric.buildActivity(TeacherReportActivity.class,
                new Intent(app, TeacherReportActivity.class).putExtra("KEY_CLAZZ", clazz)).setup().get();
        report.gotoPage(3, "", "{\"honor\":[{\"id\":\"h1\",\"template_id\":\"1\",\"text\":\"Read 10 books\","
                + "\"calc_date\":\"2026-12-01\",\"passport_id\":\"1006\"}],\"selectedHonorId\":\"h1\"}");

        ShareAchievementActivity share = Robolectric.buildActivity(ShareAchievementActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        ViewPager cards = share.findViewById(R.id.image_view_pager);
        // The hyphenated calc_date is shown on the card exactly as given.
        assertEquals("2026-12-01", ((TextView) cards.findViewWithTag(0).findViewById(R.id.medal_date)).getText().toString());
    }
}
