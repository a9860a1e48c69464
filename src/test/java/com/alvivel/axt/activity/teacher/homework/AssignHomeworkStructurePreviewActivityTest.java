/*
 * Drives the teacher app end to end under Robolectric against the host started in setUp. Each
 * screen is built from the Intent the previous screen started, and the test checks what the
 * previewed page contains. One test goes from the class hub through the "+" overlay, exercise type
 * selection and the assign screen, then follows a package row's arrow to the generic web screen.
 * The other first publishes a study plan course, then goes from the hub through the plan list,
 * unit overview, task list and structure preview to the homework web screen. Both tests share the
 * next, all, rows and page helpers.
 */
package com.alvivel.axt.activity.teacher.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import com.alvivel.axt.activity.teacher.studyplan.StudyPlanTaskListActivity;
import com.alvivel.axt.activity.teacher.studyplan.StudyPlanUnitFragment;
import com.alvivel.axt.activity.teacher.studyplan.StudyPlanUnitOverviewActivity;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.view.AssignTaskPackageItem;
import com.alvivel.axt.web.WebViewWithJSBridgeForHomeworkActivity;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Previewing homework content: a package group from the assign screen, a unit from the homework task of a study plan published to the class. */
@RunWith(RobolectricTestRunner.class)
public class AssignHomeworkStructurePreviewActivityTest {

    /**
     * A fresh class is created in setUp for each test; both tests open its hub by id, and the
     * second also publishes a plan course to it.
     */
    private ClazzV2 clazz;

    @Before
    public void setUp() {
        // The order matters: the host is started and the terms agreed before login, and login
        // comes before createClazz, whose first emitted class is awaited with blockingFirst.
        Host.start();
        Host.agreeTerms();
        TeacherSession.login();
        ClazzV2 draft = new ClazzV2();
        draft.setName("Class 3A");
        draft.setSchoolName(TeacherSession.SCHOOL);
        draft.setCourseId("61001");
        clazz = TeacherHelper2.getInstance().createClazz(draft).blockingFirst();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * Waits until from has started an activity, then takes that Intent off the queue, checks that
     * it targets type and builds the activity through its full setup lifecycle.
     * peekNextStartedActivity leaves the Intent queued, so getNextStartedActivity still finds it
     * afterwards.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        assertTrue(Host.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first walk that adds the view and each matching descendant to out in pre-order, so
     * index 0 is the topmost match. Visibility is not checked in this copy. It returns out so
     * callers can chain on it.
     */
    private static <T extends View> List<T> all(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
        return out;
    }

    /** The package rows of an assign screen (group headers have no arrow). */
    private static List<AssignTaskPackageItem> rows(Activity screen) {
        List<AssignTaskPackageItem> out = new ArrayList<>();
        for (AssignTaskPackageItem item : all(screen.findViewById(R.id.unit_list), AssignTaskPackageItem.class, new ArrayList<>())) {
            // Items whose arrow is not visible are the group headers and are dropped, so index 0
            // is the first real package row.
            if (item.getArrow().getVisibility() == View.VISIBLE) {
                out.add(item);
            }
        }
        return out;
    }

    /** What the page the web screen loaded shows. */
    private static String page(Activity web) throws IOException {
        // Takes the first WebView in the window; get(0) throws if there is none. The page body is
        // fetched with a blocking OkHttp call to the URL Robolectric recorded as last loaded, so a
        // failed request surfaces as an IOException.
        WebView view = all(web.getWindow().getDecorView(), WebView.class, new ArrayList<>()).get(0);
        String url = shadowOf(view).getLastLoadedUrl();
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    @Test
    public void assignScreenPreviewsAPackageGroup() throws Exception {
        ClazzDetailActivityV2 hub = Robolectric.buildActivity(ClazzDetailActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), ClazzDetailActivityV2.class)
                        .putExtra("KEY_CLAZZ_ID", clazz.getId())).setup().get();
        ViewPager pager = hub.findViewById(R.id.view_pager);
        // The pager must hold at least four pages before the fab is used, so the click reaches a
        // hub whose content has loaded.
        assertTrue(Host.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 4));
        hub.viewClick(hub.findViewById(R.id.fab_button));
        // The overlay item is polled because it only exists, and is only shown, after the fab
        // click.
        assertTrue("the + overlay opens", Host.waitFor(() -> hub.findViewById(R.id.dialog_tv_homework) != null
                && hub.findViewById(R.id.dialog_tv_homework).isShown()));
        hub.findViewById(R.id.dialog_tv_homework).performClick();
        SelectExerciseTypeActivity select = next(hub, SelectExerciseTypeActivity.class);
        ViewGroup courses = select.findViewById(R.id.student_container_layout);
        // Two children: the class's single course plus the add-course entry.
        assertTrue("the class's course and \"+\"", Host.waitFor(() -> courses.getChildCount() == 2));
        select.findViewById(R.id.exercise_layout).performClick();
        TeacherAssignClazzHomeworkActivity assign = next(select, TeacherAssignClazzHomeworkActivity.class);
        // rows is recomputed on each poll because the unit list fills asynchronously; four package
        // rows are expected for course "61001".
        assertTrue(Host.waitFor(() -> rows(assign).size() == 4));

        rows(assign).get(0).getArrow().performClick();   // Unit 1's "Listen and answer"
        UniversalWebViewActivity web = next(assign, UniversalWebViewActivity.class);
        String shown = page(web);
        assertTrue(shown, shown.contains("Unit 1 Hello!") && shown.contains("Which picture shows a cat?"));
    }

    @Test
    public void studyPlanHomeworkTaskPreviewsItsUnitInTheHomeworkWebContainer() throws Exception {
        // a plan course that unlocks a plan a week, published as StudyPlanPublishActivity does
        Map<Object, Object> publish = new HashMap<>();
        // blockingAwait returns only once publishing has completed, so the hub built next already
        // sees the plan course.
        publish.put("clazzId", clazz.getId());
        publish.put("courseId", "61001");
        publish.put("mode", 1);
        publish.put("lockMode", 1);
        TeacherHelper2.getInstance().publishStudyPlanCourse(publish).blockingAwait();
        ClazzDetailActivityV2 hub = Robolectric.buildActivity(ClazzDetailActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), ClazzDetailActivityV2.class)
                        .putExtra("KEY_CLAZZ_ID", clazz.getId())).setup().get();
        // A one-element array lets the lambda keep the list it found, since a lambda cannot assign
        // a local variable. The wait passes only once the plan fragment's view exists and its
        // adapter holds 10 items.
        RecyclerView[] plans = new RecyclerView[1];
        assertTrue("the course's plans", Host.waitFor(() -> (plans[0] = planList(hub)) != null && plans[0].getAdapter().getItemCount() == 10));
        tap(plans[0], 0);   // plan 1, unlocked today
        StudyPlanUnitOverviewActivity overview = next(hub, StudyPlanUnitOverviewActivity.class);
        overview.findViewById(R.id.unit_overview_content_detail).performClick();
        StudyPlanTaskListActivity tasks = next(overview, StudyPlanTaskListActivity.class);
        RecyclerView taskList = tasks.findViewById(R.id.recycler_view);
        // Uses >= 4 rather than == 4, so extra rows do not fail the wait; position 3 must still be
        // the homework task.
        assertTrue("header, song, video, homework", Host.waitFor(() -> taskList.getAdapter().getItemCount() >= 4));
        tap(taskList, 3);   // the homework, not published until its exercises are chosen

        AssignHomeworkStructurePreviewActivity structure = next(tasks, AssignHomeworkStructurePreviewActivity.class);
        // Exactly two rows, each starting with the unit name, show that the preview is limited to
        // the task's unit.
        assertTrue("only the task's unit is listed", Host.waitFor(() -> rows(structure).size() == 2));
        for (AssignTaskPackageItem row : rows(structure)) {
            assertTrue(((TextView) row.getUnitName()).getText().toString().startsWith("Unit 1 Hello!"));
        }
        // Here the whole row is clicked rather than its arrow, and the next screen must be the
        // homework web container.
        rows(structure).get(0).performClick();
        WebViewWithJSBridgeForHomeworkActivity web = next(structure, WebViewWithJSBridgeForHomeworkActivity.class);
        String shown = page(web);
        assertTrue(shown, shown.contains("Unit 1 Hello!"));
    }

    /**
     * Returns the recycler view of the first StudyPlanUnitFragment that has a view. It returns
     * null while none exists, and the wait in the test treats null as not ready.
     */
    private static RecyclerView planList(ClazzDetailActivityV2 hub) {
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof StudyPlanUnitFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    private static void tap(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until it has been measured and laid out, so it
        // gets fixed 1080 by 4000 bounds first. findViewHolderForAdapterPosition returns null for
        // a position that was not laid out, and the click would then throw.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
