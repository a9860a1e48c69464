/*
 * Checks a published homework's results screen. The test creates a class with three students,
 * publishes package group "63001" of course "61001" directly through the API service and opens it
 * from the hub. It checks the finished row's percentage, the three tab titles, the knowledge map
 * entry and the hidden-exercise screen. It then fills the first enabled score field in batch
 * marking, saves, and reopens the results screen from marking. There it expects a higher
 * percentage and a disabled mark button. finishedRows and enabledScoreFields wait on, or filter, a
 * recursive walk of visible views.
 */
package com.alvivel.axt.activity.teacher.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.model.dto.DataToAssignHomeworkForRemote;
import com.alvivel.axt.service.retrofitservice.retrofit.AxtApiService;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.view.homeworkstudentlist.StudentFinishedHomeworkItemView;
import com.alvivel.axt.view.text.EditTextWithLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A published homework's results by student, its knowledge map and hidden-exercise entries, and marking a written answer. */
@RunWith(RobolectricTestRunner.class)
public class TeacherClazzHomeworkActivityTest {

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * Unlike the waiting helpers in the other files, this reads the started Intent at once, so it
     * throws a NullPointerException if no start has been recorded yet.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends View> List<T> all(View view, Class<T> type, List<T> out) {
        // Only VISIBLE views are added, but hidden groups are still descended into.
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
        return out;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        for (TextView t : all(view, TextView.class, new ArrayList<>())) {
            out.add(t.getText().toString());
        }
        return out;
    }

    /** The finished students' rows of the results screen, once the homework has loaded. */
    private static List<StudentFinishedHomeworkItemView> finishedRows(TeacherClazzHomeworkActivity results) {
        // The pager must have exactly three pages, matching the three titles checked in the test,
        // and hold at least one finished row before the rows are returned.
        ViewPager pager = results.findViewById(R.id.custom_view_pager);
        assertTrue(Host.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        assertTrue(Host.waitFor(() -> !all(pager, StudentFinishedHomeworkItemView.class, new ArrayList<>()).isEmpty()));
        // The walk is run again after the wait, so the list returned holds the rows present now.
        return all(pager, StudentFinishedHomeworkItemView.class, new ArrayList<>());
    }

    @Test
    public void resultsListTheStudentsAndAMarkRaisesTheScore() throws Exception {
        TeacherSession.login();
        ClazzV2 draft = new ClazzV2();
        draft.setName("Class 3A");
        draft.setSchoolName(TeacherSession.SCHOOL);
        draft.setCourseId("61001");
        ClazzV2 clazz = TeacherHelper2.getInstance().createClazz(draft).blockingFirst();
        for (String mobile : new String[]{"13900000001", "13900000002", "13900000003"}) {
            TeacherHelper2.getInstance().inviteStudent(clazz.getId(), null, mobile).blockingFirst();
        }
        // Unit 1's "Listen and answer", published now as the assign screens do (HomeworkHelper.createHomeworks).
        DataToAssignHomeworkForRemote data = new DataToAssignHomeworkForRemote();
        data.setCourseId("61001");
        data.setPackageGroupIds(Arrays.asList("63001"));
        Map<String, Object> params = new HashMap<>();
        params.put("homework_data", Arrays.asList(data));
        params.put("published_at", null);
        params.put("no_homework", false);
        // execute runs the call on the current thread, so the homework exists before the hub is
        // built; only a 2xx status is checked.
        assertTrue(RetrofitManager.getAxtRetroFit().create(AxtApiService.class)
                .createHomeworks("~", clazz.getId(), params).execute().isSuccessful());

        ClazzDetailActivityV2 hub = Robolectric.buildActivity(ClazzDetailActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), ClazzDetailActivityV2.class)
                        .putExtra("KEY_CLAZZ_ID", clazz.getId())).setup().get();
        RecyclerView list = hub.findViewById(R.id.homework_recyclerview);
        // The hub must list exactly one homework before its content is clicked.
        assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        list.findViewById(R.id.item_practice_content).performClick();
        TeacherClazzHomeworkActivity results = next(hub, TeacherClazzHomeworkActivity.class);

        // Li Lei finished (one choice right, one wrong, the written word not marked yet), Han Meimei is on the
        // way, Wang Tao has not started.
        List<StudentFinishedHomeworkItemView> rows = finishedRows(results);
        assertEquals(1, rows.size());
        // The single finished row must show 50%; finishedRows has already waited, so this is read
        // once.
        assertTrue(texts(rows.get(0)).toString(), texts(rows.get(0)).contains("50%"));
        ViewPager pager = results.findViewById(R.id.custom_view_pager);
        // Each title is its string resource with the count appended in parentheses, in pager
        // order: finished, working, not finished, and each count is 1.
        assertEquals(Arrays.asList(results.getString(R.string.home_work_finished) + "(1)",
                results.getString(R.string.home_work_working) + "(1)", results.getString(R.string.not_finished) + "(1)"), Arrays.asList(
                pager.getAdapter().getPageTitle(0).toString(), pager.getAdapter().getPageTitle(1).toString(),
                pager.getAdapter().getPageTitle(2).toString()));
        // the demo school has knowledge maps; the unit's editors hid one of its exercises
        assertTrue(Host.waitFor(() -> results.findViewById(R.id.knowledge_map_entry).getVisibility() == View.VISIBLE));
        // The click must have recorded a start of HiddenExplanationActivity; the built screen is
        // not used afterwards.
        results.findViewById(R.id.btn_hidden_status).performClick();
        next(results, HiddenExplanationActivity.class);

        results.findViewById(R.id.mark_homework).performClick();
        BatchMarkingHomeworkActivity marking = next(results, BatchMarkingHomeworkActivity.class);
        // Enabled EditTextWithLocation fields are the scores still to enter; the wait needs at
        // least one.
        assertTrue(Host.waitFor(() -> !enabledScoreFields(marking).isEmpty()));
        EditTextWithLocation score = enabledScoreFields(marking).get(0);
        // The field is focused, filled and then unfocused in that order, as a user editing it
        // would do, so any handling tied to focus changes sees the text "80".
        score.requestFocus();
        score.setText("80");
        score.clearFocus();
        marking.findViewById(R.id.lib_title_right_layout).performClick();
        // Saving counts as done once no enabled score field remains.
        assertTrue("saved", Host.waitFor(() -> enabledScoreFields(marking).isEmpty()));
        marking.finish();

        // The new results screen is taken from marking's started activities, so saving or
        // finishing marking must have started TeacherClazzHomeworkActivity.
        TeacherClazzHomeworkActivity again = next(marking, TeacherClazzHomeworkActivity.class);
        // finishedRows is called inside the lambda, so each poll re-reads the rows until the score
        // shows 60%.
        assertTrue(Host.waitFor(() -> texts(finishedRows(again).get(0)).contains("60%")));
        // With nothing left to mark, the mark button must be disabled.
        assertFalse(again.findViewById(R.id.mark_homework).isEnabled());
    }

    /**
     * Returns the score fields in the whole window that are both visible and enabled, in
     * pre-order, so index 0 is the topmost.
     */
    private static List<EditTextWithLocation> enabledScoreFields(Activity marking) {
        List<EditTextWithLocation> out = new ArrayList<>();
        for (EditTextWithLocation field : all(marking.getWindow().getDecorView(), EditTextWithLocation.class, new ArrayList<>())) {
            if (field.isEnabled()) {
                out.add(field);
            }
        }
        return out;
    }
}
