/*
 * Recalls the song from Unit 1 of a class's study plan and checks that it leaves the unit's task
 * list. The test reaches the task list through the navigation helpers of
 * StudyPlanClazzDetailActivityTest and checks that the song is listed there. It then ticks the
 * song on the recall screen, confirms in the dialog, and reads the task list screen that the
 * recall screen starts afterwards.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import static com.alvivel.axt.activity.teacher.studyplan.StudyPlanClazzDetailActivityTest.next;
import static com.alvivel.axt.activity.teacher.studyplan.StudyPlanClazzDetailActivityTest.tapClazz;
import static com.alvivel.axt.activity.teacher.studyplan.StudyPlanClazzDetailActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A task recalled from a unit of the AI class's study plan leaves the unit's task list. */
@RunWith(RobolectricTestRunner.class)
public class StudyPlanRecallTaskListActivityTest {

    private static final String SONG = "Song: Old MacDonald";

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
     * Scans adapter positions from 1 up to the count minus 2, which skips the header and the
     * footer; with 11 items that means positions 1 to 9. The rows are laid out first so each
     * position has a holder, and they must fit in the 4000-pixel height.
     */
    private static boolean lists(StudyPlanTaskListActivity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 1; i < list.getAdapter().getItemCount() - 1; i++) {
            TextView title = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_item_name);
            if (name.contentEquals(title.getText())) return true;
        }
        return false;
    }

    @Test
    public void recalledTaskLeavesTheTaskList() {
        TeacherSession.login();
        StudyPlanClazzDetailActivity clazz = next(tapClazz("AI Reading B"), StudyPlanClazzDetailActivity.class);
        RecyclerView units = clazz.findViewById(R.id.recycler_view);
        assertTrue(Host.waitFor(() -> units.getAdapter().getItemCount() == 3));
        tapRow(units, 1);
        StudyPlanUnitOverviewActivity overview = next(clazz, StudyPlanUnitOverviewActivity.class);
        overview.findViewById(R.id.unit_overview_content_detail).performClick();
        StudyPlanTaskListActivity tasks = next(overview, StudyPlanTaskListActivity.class);
        RecyclerView taskList = tasks.findViewById(R.id.recycler_view);
        assertTrue("header, nine tasks and the footer", Host.waitFor(() -> taskList.getAdapter().getItemCount() == 11));
        assertTrue(lists(tasks, SONG));

        tasks.findViewById(R.id.tv_recall_teach_plan_task).performClick();
        StudyPlanRecallTaskListActivity recall = next(tasks, StudyPlanRecallTaskListActivity.class);
        RecyclerView recallList = recall.findViewById(R.id.recycler_view);
        // The recall list has the same header, nine tasks and footer as the task list, so position
        // 1 is the song.
        assertTrue(Host.waitFor(() -> recallList.getAdapter().getItemCount() == 11));
        recallList.measure(0, 0);
        recallList.layout(0, 0, 1080, 4000);
        View songRow = recallList.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(SONG, ((TextView) songRow.findViewById(R.id.tv_item_name)).getText().toString());
        // Ticking the row's checkbox marks the song as the only task to recall.
        songRow.findViewById(R.id.cb_recall_task).performClick();
        recall.findViewById(R.id.btn_recall_confirm).performClick();
        // btn_right in the confirmation dialog confirms the recall.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();

        // After the recall, the recall screen starts a new task list, and the test waits for that
        // start.
        assertTrue(Host.waitFor(() -> shadowOf(recall).peekNextStartedActivity() != null));
        StudyPlanTaskListActivity after = next(recall, StudyPlanTaskListActivity.class);
        RecyclerView afterList = after.findViewById(R.id.recycler_view);
        // The count drops by one from 11 to 10, and the song's title no longer appears in the
        // list.
        assertTrue("header, eight tasks and the footer", Host.waitFor(() -> afterList.getAdapter().getItemCount() == 10));
        assertFalse("the song is recalled", lists(after, SONG));
    }
}
