/*
 * Tests the demo teacher's online class from the main screen's class list through its lesson list,
 * student list, lesson statistics, lesson detail with its web preview, and a student's report
 * page, plus three tests of how the statistics table's RecyclerView keeps rows while scrolling.
 * next() takes the start intent recorded on a screen, checks its target and builds that screen, so
 * each step of the path depends on the click before it. lessonTable() reaches the first lesson
 * through TeacherHelper2 and opens its statistics directly, handing the scroll tests a table of
 * three laid-out student rows. shows() checks a web screen's title and that its web view loaded
 * the expected page with the saved access token.
 */
package com.alvivel.axt.activity.teacher.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7jwt.util.JWTUtil;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.activity.CourseReportWebViewActivity;
import com.alvivel.axt.activity.teacher.LessonDetailActivity;
import com.alvivel.axt.activity.teacher.LessonPersonalDetailActivity;
import com.alvivel.axt.activity.teacher.LessonStatisticActivity;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzLesson;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.Paging;
import com.alvivel.axt.view.list.TeacherClazzListItem;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/** The demo teacher's online class opens from the class list with its students; a lesson shows its statistics, its content and a student's report. */
@RunWith(RobolectricTestRunner.class)
public class OnLineClazzDetailActivityTest {

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /** Follows the screen the activity started last. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The intent is taken out of the shadow's record, so each recorded start can be followed
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " opens", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void lessonOfTheOnlineClassShowsWhoAttended() {
        TeacherSession.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.clazz_list);
        // Header rows come before the adapter's items in the ListView's positions, so the search
        // starts after them.
        int headers = list.getHeaderViewsCount();
        assertTrue(Host.waitFor(() -> list.getCount() > headers + list.getFooterViewsCount()));
        int row = -1;
        // Footer rows are excluded too; if the name matches more than one row, the last one is
        // kept.
        for (int i = headers; i < list.getCount() - list.getFooterViewsCount(); i++) {
            if ("Online Speaking A".equals(((ClazzV2) list.getItemAtPosition(i)).getName())) row = i;
        }
        assertTrue("the online class is in the list", row >= 0);
        // getChildAt indexes only the on-screen children, so the list position is shifted by the
        // first visible one; row 5 with first visible 2 is child 3.
        int shown = row - list.getFirstVisiblePosition();
        // The wait makes sure that child is a class item and not a header or a row still being
        // laid out.
        assertTrue(Host.waitFor(() -> list.getChildAt(shown) instanceof TeacherClazzListItem));
        list.getChildAt(shown).performClick();
        OnLineClazzDetailActivity clazz = next(main, OnLineClazzDetailActivity.class);

        RecyclerView lessons = clazz.findViewById(R.id.recycler_view);
        // Four adapter items: one header and the three lessons.
        assertTrue("header and three lessons", Host.waitFor(() -> lessons.getAdapter().getItemCount() == 4));
        lessons.measure(0, 0);
        // A 4000-pixel height gives every lesson row room, so every holder is bound.
        lessons.layout(0, 0, 1080, 4000);
        TextView progress = clazz.findViewById(R.id.tv_course_progress);
        // The progress text is expected to hold 2 once the class detail arrives.
        assertTrue("the class detail's progress", Host.waitFor(() -> progress.getText().toString().contains("2")));
        clazz.findViewById(R.id.btn_student_list).performClick();
        StudentListActivity members = next(clazz, StudentListActivity.class);
        RecyclerView memberList = members.findViewById(R.id.recycler_view);
        assertTrue("the class's students", Host.waitFor(() -> memberList.getAdapter().getItemCount() >= 3));
        // Re-laid out after the student list was opened, so the holder at position 1, the first
        // lesson after the header, exists before it is clicked.
        lessons.measure(0, 0);
        lessons.layout(0, 0, 1080, 4000);
        lessons.findViewHolderForAdapterPosition(1).itemView.performClick();
        LessonStatisticActivity statistic = next(clazz, LessonStatisticActivity.class);

        TextView attended = statistic.findViewById(R.id.student_attend_num);
        // The attended count shows 2, while the student column below lists all 3 of the class's
        // students.
        assertTrue(Host.waitFor(() -> "2".contentEquals(attended.getText())));
        assertEquals("Lesson 1: Hello!", ((TextView) statistic.findViewById(R.id.lesson_name)).getText().toString());
        assertEquals("Online Speaking A", ((TextView) statistic.findViewById(R.id.clazz_name)).getText().toString());
        RecyclerView students = statistic.findViewById(R.id.rv_left_title);
        assertEquals(3, students.getAdapter().getItemCount());

        statistic.findViewById(R.id.btn_lesson_detail).performClick();
        LessonDetailActivity detail = next(statistic, LessonDetailActivity.class);
        // The latest dialog is the one the detail screen shows while loading; its closing signals
        // that the detail arrived.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue("the lesson's detail arrives", Host.waitFor(() -> !loading.isShowing()));
        assertTrue("the preview, courseware and practice cards show", detail.findViewById(R.id.detail_item_course_preview).isShown()
                && detail.findViewById(R.id.detail_item_course_kejian).isShown()
                && detail.findViewById(R.id.detail_item_course_after_practice).isShown());
        detail.findViewById(R.id.detail_item_course_preview).performClick();
        // The lesson's path segment comes from the lessonId the detail screen was started with,
        // and the preview and report addresses are checked against it.
        String lesson = "/lessons/" + detail.getIntent().getStringExtra("lessonId") + "/";
        shows(next(detail, UniversalWebViewActivity.class), "Course preview", lesson + "preview.html");

        RecyclerView form = statistic.findViewById(R.id.rv_form);
        form.measure(0, 0);
        // A 2000-pixel width keeps the table's operation column in view, so the check-detail
        // button of row 0 can be clicked.
        form.layout(0, 0, 2000, 4000);
        form.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.operation_check_detail).performClick();
        LessonPersonalDetailActivity personal = next(statistic, LessonPersonalDetailActivity.class);
        assertTrue("Li Lei's report is made", Host.waitFor(() -> personal.findViewById(R.id.detail_item_report).isShown()));
        personal.findViewById(R.id.detail_item_report).performClick();
        CourseReportWebViewActivity report = next(personal, CourseReportWebViewActivity.class);
        shows(report, "Class report", lesson + "reports/");
        // The report's share title names the student whose row was opened.
        assertEquals("Li Lei's course report", report.getIntent().getStringExtra("shareTitle"));
    }

    @Test
    public void scrollingTheLessonTableDownShowsEachStudentRowOnce() {
        RecyclerView form = lessonTable();
        // The height of the first laid-out row sets the scale of the viewport and of each scroll
        // below.
        int row = form.getChildAt(0).getHeight();
        form.layout(0, 0, 2000, 2 * row);
        // With rows 100 high, a 200-high view scrolled by 50 spans 50 to 250, touching rows 0, 1
        // and 2, so three children are attached.
        form.scrollBy(0, row / 2);
        assertEquals("the two rows in sight and the third coming in", 3, form.getChildCount());
    }

    /** The first lesson's statistics table with its three student rows, laid out from the top. */
    private static RecyclerView lessonTable() {
        // Logs in and takes the id of the class named Online Speaking A; if more than one class
        // has that name, the last one is used.
        TeacherSession.login();
        String clazzId = null;
        for (ClazzV2 c : TeacherSession.clazzesOnServer()) {
            if ("Online Speaking A".equals(c.getName())) clazzId = c.getId();
        }
        AtomicReference<Paging<ClazzLesson>> lessons = new AtomicReference<>();
        // Page 1 with up to 10 lessons; only the first lesson is used.
        TeacherHelper2.getInstance().getClazzLessons(clazzId, 1, 10).subscribe(lessons::set, Throwable::printStackTrace);
        assertTrue(Host.waitFor(() -> lessons.get() != null));
        Intent intent = new Intent().putExtra(LessonStatisticActivity.KEY_LESSON_ID, lessons.get().getResult().get(0).getId());
        LessonStatisticActivity statistic = Robolectric.buildActivity(LessonStatisticActivity.class, intent).setup().get();
        RecyclerView form = statistic.findViewById(R.id.rv_form);
        // Waits for exactly three rows, one per student of the class.
        assertTrue(Host.waitFor(() -> form.getAdapter() != null && form.getAdapter().getItemCount() == 3));
        form.measure(0, 0);
        // Laid out tall so all three rows get views; each test then sets its own smaller height.
        form.layout(0, 0, 2000, 4000);
        return form;
    }

    @Test
    public void scrollingTheLessonTableBackUpLetsGoOfTheRowBelow() {
        RecyclerView form = lessonTable();
        int row = form.getChildAt(0).getHeight();
        form.layout(0, 0, 2000, row);
        form.scrollBy(0, 2 * row);
        // With rows 100 high and a 100-high view, the offset goes to 200 and then back to 100, so
        // only row 1 is in sight and the rows above and below are let go.
        form.scrollBy(0, -row);
        assertEquals("only the middle row, the one in sight, is held", 1, form.getChildCount());
        assertNotNull(form.getLayoutManager().findViewByPosition(1));
    }

    @Test
    public void scrollingPastTwoRowsAtOnceLetsGoOfBoth() {
        RecyclerView form = lessonTable();
        int row = form.getChildAt(0).getHeight();
        form.layout(0, 0, 2000, row);
        form.scrollBy(0, row / 2);
        // Rows 100 high and a 100-high view give content of 300 and a scroll limit of 200, so the
        // requested 50 plus 200 stops at 200 and only row 2 is in sight.
        form.scrollBy(0, 2 * row);
        assertEquals("only the last row, the one in sight, is held", 1, form.getChildCount());
        assertNotNull(form.getLayoutManager().findViewByPosition(2));
    }

    /** The web screen's title and the page its web view loads, with the teacher's token. */
    private static void shows(Activity web, String title, String page) {
        // The title is read from the shared title bar's middle text.
        assertEquals(title, ((TextView) web.findViewById(R.id.lib_title_middle_text)).getText().toString());
        // The shadow web view records the last address it was asked to load.
        String loaded = shadowOf((BridgeWebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The page must carry the saved access token as an accessToken parameter as well as the
        // expected path.
        assertTrue(loaded, loaded.contains(page) && loaded.contains("accessToken=" + JWTUtil.getSavedAccessToken()));
    }
}
