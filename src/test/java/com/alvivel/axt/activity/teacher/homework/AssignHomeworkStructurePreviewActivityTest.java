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

import androidx.viewpager.widget.ViewPager;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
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
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Job 14: previewing homework content: a package group from the assign screen, a unit from a study plan's task. */
@RunWith(RobolectricTestRunner.class)
public class AssignHomeworkStructurePreviewActivityTest {

    private ClazzV2 clazz;

    @Before
    public void setUp() {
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

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        assertTrue(Host.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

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
            if (item.getArrow().getVisibility() == View.VISIBLE) {
                out.add(item);
            }
        }
        return out;
    }

    /** What the page the web screen loaded shows. */
    private static String page(Activity web) throws IOException {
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
        assertTrue(Host.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 4));
        hub.viewClick(hub.findViewById(R.id.fab_button));
        assertTrue("the + overlay opens", Host.waitFor(() -> hub.findViewById(R.id.dialog_tv_homework) != null
                && hub.findViewById(R.id.dialog_tv_homework).isShown()));
        hub.findViewById(R.id.dialog_tv_homework).performClick();
        SelectExerciseTypeActivity select = next(hub, SelectExerciseTypeActivity.class);
        ViewGroup courses = select.findViewById(R.id.student_container_layout);
        assertTrue("the class's course and \"+\"", Host.waitFor(() -> courses.getChildCount() == 2));
        select.findViewById(R.id.exercise_layout).performClick();
        TeacherAssignClazzHomeworkActivity assign = next(select, TeacherAssignClazzHomeworkActivity.class);
        assertTrue(Host.waitFor(() -> rows(assign).size() == 4));

        rows(assign).get(0).getArrow().performClick();   // Unit 1's "Listen and answer"
        UniversalWebViewActivity web = next(assign, UniversalWebViewActivity.class);
        String shown = page(web);
        assertTrue(shown, shown.contains("Unit 1 Hello!") && shown.contains("Which picture shows a cat?"));
    }

    @Test
    public void studyPlanTaskPreviewsItsUnitInTheHomeworkWebContainer() throws Exception {
        // What StudyPlanTaskListActivity passes for an unpublished homework task of Unit 2.
        Intent task = new Intent(RuntimeEnvironment.getApplication(), AssignHomeworkStructurePreviewActivity.class)
                .putExtra("KEY_UNIT_TYPE", "normal")
                .putExtra("KEY_COURSE_ID", "61001")
                .putExtra("KEY_DISPLAY_NAME", "Week 2")
                .putExtra("selected_item", new ArrayList<String>())
                .putExtra("KEY_INCLUDE_ITEM", new ArrayList<>(Arrays.asList("62002")))
                .putExtra("KEY_CLAZZ_ID", clazz.getId());
        AssignHomeworkStructurePreviewActivity structure =
                Robolectric.buildActivity(AssignHomeworkStructurePreviewActivity.class, task).setup().get();
        assertTrue("only the task's unit is listed", Host.waitFor(() -> rows(structure).size() == 2));
        for (AssignTaskPackageItem row : rows(structure)) {
            assertTrue(((TextView) row.getUnitName()).getText().toString().startsWith("Unit 2 My family"));
        }

        rows(structure).get(0).performClick();
        WebViewWithJSBridgeForHomeworkActivity web = next(structure, WebViewWithJSBridgeForHomeworkActivity.class);
        String shown = page(web);
        assertTrue(shown, shown.contains("Unit 2 My family") && shown.contains("Write two sentences about the unit."));
    }
}
