/*
 * Checks that previewing a study plan task opens its content. preview follows the path from the
 * class list to Unit 1's task list, opens the task in the given row and taps Preview, then answers
 * the mobile data prompt. The song row ends with AudioActivity open and the music service playing.
 * The courseware row starts TamicPreviewActivity. The navigation helpers come from
 * StudyPlanClazzDetailActivityTest.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import static com.alvivel.axt.activity.teacher.studyplan.StudyPlanClazzDetailActivityTest.next;
import static com.alvivel.axt.activity.teacher.studyplan.StudyPlanClazzDetailActivityTest.tapClazz;
import static com.alvivel.axt.activity.teacher.studyplan.StudyPlanClazzDetailActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.mediacontent.audio.MusicPlayer;
import com.alvivel.axt.mediacontent.audio.activity.AudioActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A study plan task's content opens from the task list and plays in the music service. */
@RunWith(RobolectricTestRunner.class)
public class StudyPlanContentTransferTest {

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
     * Searches the tree depth first and taps the first TextView whose text equals the given text.
     * performClick returns true only when a click listener ran, so a matching view without a
     * listener does not end the search. The loop's instanceof test keeps leaf views out of it.
     */
    private static boolean tapText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The task of this row of Unit 1's task list, its detail opened and its "Preview" tapped (on mobile data: "allow this time"). */
    private static StudyPlanTaskDetailActivity preview(int row) {
        TeacherSession.login();
        MainActivity main = tapClazz("AI Reading B");
        StudyPlanClazzDetailActivity clazz = next(main, StudyPlanClazzDetailActivity.class);
        RecyclerView units = clazz.findViewById(R.id.recycler_view);
        assertTrue(Host.waitFor(() -> units.getAdapter().getItemCount() == 3));
        tapRow(units, 1);
        StudyPlanUnitOverviewActivity overview = next(clazz, StudyPlanUnitOverviewActivity.class);
        overview.findViewById(R.id.unit_overview_content_detail).performClick();

        StudyPlanTaskListActivity tasks = next(overview, StudyPlanTaskListActivity.class);
        RecyclerView list = tasks.findViewById(R.id.recycler_view);
        // Row 1 is the song and row 2 is the video; callers pass the adapter position of the task
        // they want.
        assertTrue("header, the song, the video, seven other tasks and the footer", Host.waitFor(() -> list.getAdapter().getItemCount() == 11));
        tapRow(list, row);
        // The detail screen starts only after the tapped task has been handled, so the test waits
        // for the start before next takes it.
        assertTrue(Host.waitFor(() -> shadowOf(tasks).peekNextStartedActivity() != null));
        StudyPlanTaskDetailActivity task = next(tasks, StudyPlanTaskDetailActivity.class);
        RecyclerView students = task.findViewById(R.id.unit_task_recycler_view);
        // The adapter is null until the students load, so the null check has to come before the
        // count.
        assertTrue("header and the class's three students", Host.waitFor(() -> students.getAdapter() != null
                && students.getAdapter().getItemCount() == 4));
        students.measure(0, 0);
        students.layout(0, 0, 1080, 4000);
        task.findViewById(R.id.preview_task_detail).performClick();
        // on the host's mobile network the app asks first; "allow this time"
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), task.getString(R.string.allow_this_time));
        return task;
    }

    @Test
    public void songOfTheUnitPlays() {
        StudyPlanTaskDetailActivity task = preview(1);
        // After the prompt is answered, the player screen is started with a delay, so the test
        // waits for the start before taking it.
        assertTrue(Host.waitFor(() -> shadowOf(task).peekNextStartedActivity() != null));
        AudioActivity audio = next(task, AudioActivity.class);
        // musicService stays null until the player has a service, so the test waits for both a
        // service and playback.
        assertTrue("the song plays", Host.waitFor(() -> MusicPlayer.musicService != null && MusicPlayer.musicService.isPlaying()));
        assertEquals("Song: Old MacDonald", MusicPlayer.getAudioAlbumName());
        // The album name in MusicPlayer and the player screen's title both show the task's name.
        assertEquals("Song: Old MacDonald", ((TextView) audio.findViewById(R.id.lib_title_middle_text)).getText().toString());
    }

    @Test
    public void coursewareOfTheUnitOpens() {
        StudyPlanTaskDetailActivity task = preview(3);
        assertTrue(Host.waitFor(() -> shadowOf(task).peekNextStartedActivity() != null));
        // Only the target class of the started intent is checked; the preview screen itself is
        // never built.
        assertEquals(TamicPreviewActivity.class.getName(), shadowOf(task).getNextStartedActivity().getComponent().getClassName());
    }
}
