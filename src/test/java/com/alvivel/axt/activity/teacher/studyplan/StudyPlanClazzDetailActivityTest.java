/*
 * Walks a logged-in teacher from the Classes tab into a class's study plan and down to the task
 * statistics of one unit. Each screen is built by next from the intent the screen before it
 * started, so the screens are opened in the same order the app opens them. The Host is started
 * with its terms accepted before each test and stopped after. The static helpers next, tapClazz
 * and tapRow are also imported by other study plan tests in this package.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.activity.teacher.online.StudentListActivity;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.teacher.model.ClazzV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Follow the study plan of the demo teacher's AI class from the class list (with its student list) to each student's task statistics. */
@RunWith(RobolectricTestRunner.class)
public class StudyPlanClazzDetailActivityTest {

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
     * Takes the next intent that the from screen started and removes it from Robolectric's queue,
     * so two calls in a row return two different starts. It fails when nothing was started or when
     * the intent targets another class. Otherwise it builds and sets up the type with that same
     * intent, so the new screen gets the extras its caller put in.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " opens", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the class with this name in the Classes tab. */
    static MainActivity tapClazz(String name) {
        // Callers log in first, as the tests here do, so the class list has the teacher's classes
        // to load.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.clazz_list);
        int headers = list.getHeaderViewsCount();
        // The list count includes header and footer views, so this waits until there is at least
        // one data row; with one header and one footer, a count of 3 means one class row.
        assertTrue(Host.waitFor(() -> list.getCount() > headers + list.getFooterViewsCount()));
        // Only data positions are visited, which is what lets the cast to ClazzV2 hold; the loop
        // has no break, so every row with a matching name is tapped.
        for (int i = headers; i < list.getCount() - list.getFooterViewsCount(); i++) {
            if (name.equals(((ClazzV2) list.getItemAtPosition(i)).getName())) {
                list.getAdapter().getView(i, null, list).performClick();
            }
        }
        return main;
    }

    /** Lays the list out and taps the row at this adapter position. */
    static void tapRow(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out, and
        // findViewHolderForAdapterPosition would then return null; the 4000-pixel height must fit
        // the row at position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Collects the text of every TextView in the tree, depth first and in child order, so one
     * row's visible strings can be searched as a list.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void unitStatisticsCountWhoFinishedEachTask() {
        TeacherSession.login();
        MainActivity main = tapClazz("AI Reading B");
        StudyPlanClazzDetailActivity clazz = next(main, StudyPlanClazzDetailActivity.class);
        RecyclerView units = clazz.findViewById(R.id.recycler_view);
        // Position 0 is the header, so position 1 below is the first unit.
        assertTrue("header and the two units given", Host.waitFor(() -> units.getAdapter().getItemCount() == 3));
        tapRow(units, 1);

        StudyPlanUnitOverviewActivity overview = next(clazz, StudyPlanUnitOverviewActivity.class);
        // The student list is started after the overview is already open; the next call below
        // takes the student list intent, which shows that the button started it.
        clazz.findViewById(R.id.btn_student_list).performClick();
        next(clazz, StudentListActivity.class);
        assertEquals("Unit 1: Farm Animals", ((TextView) overview.findViewById(R.id.unit_overview_title)).getText().toString());
        RecyclerView students = overview.findViewById(R.id.unit_overview_recycler_view);
        assertTrue(Host.waitFor(() -> students.getAdapter().getItemCount() == 3));
        overview.findViewById(R.id.unit_overview_students_detail).performClick();

        StudentTaskStatisticActivity statistic = next(overview, StudentTaskStatisticActivity.class);
        RecyclerView form = statistic.findViewById(R.id.rv_form);
        // The form's adapter is set only once its data arrives, so the test waits for it before
        // counting rows.
        assertTrue(Host.waitFor(() -> form.getAdapter() != null));
        // The class row plus the three students counted on the overview gives 4.
        assertEquals("the class row and one row per student", 4, form.getAdapter().getItemCount());
        // The form is laid out so that holders exist for rows 0 and 1 before their texts are read.
        form.measure(0, 0);
        form.layout(0, 0, 2000, 4000);
        List<String> classRow = new ArrayList<>();
        texts(form.findViewHolderForAdapterPosition(0).itemView, classRow);
        // complete_count is formatted with finished first and total second, so (2, 3) means two of
        // the three students finished the task.
        assertTrue("the song: 2 of 3 finished, the video: 1 of 3 " + classRow,
                classRow.contains(statistic.getString(R.string.complete_count, 2, 3))
                        && classRow.contains(statistic.getString(R.string.complete_count, 1, 3)));
        List<String> firstStudent = new ArrayList<>();
        texts(form.findViewHolderForAdapterPosition(1).itemView, firstStudent);
        assertTrue("Li Lei finished all nine tasks " + firstStudent,
                firstStudent.contains(statistic.getString(R.string.complete_count, 9, 9)));
    }
}
