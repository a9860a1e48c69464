/*
 * Walks a custom task through the teacher's screens against the local server. A class is made and
 * filled with three students, and the hub's "+" overlay opens the assign form. Publishing leads to
 * a success page, then to the task overview, a student's answers and the marking screen, each
 * built from the intent the previous screen started. A second test checks that a blank task stops
 * at a toast and that nothing reaches the server. The last test registers a watching media
 * provider and checks that a picked picture is never read on the main looper.
 */
package com.alvivel.axt.customtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import com.alvivel.axt.host.DeviceMedia;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.CustomTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** Assign a custom task from the class hub, follow it in the task overview, mark a student's answer. */
@RunWith(RobolectricTestRunner.class)
public class AssignCustomHomeworkActivityTest {

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /** A class of the seed teacher with the three seed students in it. */
    private static ClazzV2 clazzWithStudents() {
        // Each invitation is asynchronous, so completions are counted and the helper waits for all
        // three; a failed invitation only prints its error, and the wait's assertion then fails.
        TeacherSession.login();
        ClazzV2 clazz = TeacherSession.createClazz("Class 5A");
        AtomicInteger joined = new AtomicInteger();
        for (String phone : new String[]{"13900000001", "13900000002", "13900000003"}) {
            TeacherHelper2.getInstance().inviteStudent(clazz.getId(), null, phone)
                    .subscribe(s -> joined.incrementAndGet(), Throwable::printStackTrace);
        }
        assertTrue(Host.waitFor(() -> joined.get() == 3));
        return clazz;
    }

    /** Opens the class hub and taps the "+" entry with the given id; returns the intent it starts. */
    private static Intent hubEntry(ClazzV2 clazz, int entryId) {
        // Only the class id travels in the intent; the hub loads the rest itself.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ClazzDetailActivityV2.class)
                .putExtra("KEY_CLAZZ_ID", clazz.getId());
        ClazzDetailActivityV2 hub = Robolectric.buildActivity(ClazzDetailActivityV2.class, open).setup().get();
        ViewPager pager = hub.findViewById(R.id.view_pager);
        // The pager's adapter must exist with at least four pages before the "+" button is used.
        assertTrue(Host.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 4));
        // Clears the intents already recorded as started, so that the wait below can only be
        // satisfied by the activity this entry starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        hub.viewClick(hub.findViewById(R.id.fab_button));
        assertTrue("the + overlay opens", Host.waitFor(() -> hub.findViewById(entryId) != null
                && hub.findViewById(entryId).isShown()));
        hub.findViewById(entryId).performClick();
        // peek waits without consuming; getNextStartedActivity then takes the intent off the queue
        // for the caller.
        assertTrue(Host.waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null));
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void assignedCustomTaskReachesEveryStudentOfTheClass() {
        ClazzV2 clazz = clazzWithStudents();
        Intent assign = hubEntry(clazz, R.id.dialog_custom_work);
        assertNotNull("the hub's custom task entry opens the assign form", assign);
        assertEquals(AssignCustomHomeworkActivity.class.getName(), assign.getComponent().getClassName());

        AssignCustomHomeworkActivity form = Robolectric.buildActivity(AssignCustomHomeworkActivity.class, assign).setup().get();
        ((EditText) form.findViewById(R.id.et_content)).setText("Read page 12 aloud and record it.");
        // A form with text finishes once publishing succeeds, so the test waits on finishing and
        // only then reads the success intent.
        form.findViewById(R.id.btn_publish).performClick();

        assertTrue("publishing opens the success page", Host.waitFor(() -> form.isFinishing()));
        Intent success = shadowOf(form).getNextStartedActivity();
        assertEquals(CustomTaskAssignSuccessActivity.class.getName(), success.getComponent().getClassName());
        CustomTaskAssignSuccessActivity done = Robolectric.buildActivity(CustomTaskAssignSuccessActivity.class, success).setup().get();
        assertEquals("Class 5A", ((TextView) done.findViewById(R.id.clazz_text)).getText().toString());
        String taskName = ((TextView) done.findViewById(R.id.practice_text)).getText().toString();
        // Only the ending of the name is fixed, so the test checks the suffix and keeps the whole
        // name to compare with the overview's title later.
        assertTrue(taskName, taskName.endsWith(done.getString(R.string.task_custom)));

        // the class's task list (ClazzCustomTaskFragment) holds the task; a tap opens its overview
        CustomTask[] listed = new CustomTask[1];
        // Asks for page 1 of the class's custom tasks; the class was made in this test, so its
        // first entry is the task just published.
        TeacherHelper2.getInstance().getCustomTaskByClazzId(clazz.getId(), 1)
                .subscribe(list -> listed[0] = list.get(0), Throwable::printStackTrace);
        assertTrue(Host.waitFor(() -> listed[0] != null));
        // The overview's own launcher records the intent on the success page, and the test reads
        // it back to build the overview.
        CustomTaskOverviewActivity.start(done, listed[0].getTaskDetail().getId(), clazz.getName());
        Intent open = shadowOf(done).getNextStartedActivity();
        CustomTaskOverviewActivity overview = Robolectric.buildActivity(CustomTaskOverviewActivity.class, open).setup().get();
        RecyclerView students = overview.findViewById(R.id.detail_recyclerview);
        // There must be one row for each of the three invited students before the title is
        // compared.
        assertTrue("every student of the class has a result row",
                Host.waitFor(() -> students.getAdapter() != null && students.getAdapter().getItemCount() == 3));
        assertEquals(taskName, ((TextView) overview.findViewById(R.id.detail_title)).getText().toString());

        // Li Lei and Han Meimei hand in their answers; the teacher marks Li Lei's
        assertTrue(Host.waitFor(() -> overview.findViewById(R.id.correct_action).isEnabled()));
        // The correct action is enabled only once answers have loaded, which is why the test waits
        // for it before clicking.
        overview.findViewById(R.id.correct_action).performClick();
        CustomTaskStudentResultActivity answers = Robolectric.buildActivity(CustomTaskStudentResultActivity.class,
                shadowOf(overview).getNextStartedActivity()).setup().get();
        // The answer text arrives from the server after the screen is built, so the test polls
        // until it starts with the expected words.
        assertTrue(Host.waitFor(() -> ((TextView) answers.findViewById(R.id.text_content)).getText().toString().startsWith("I read page 12")));
        answers.findViewById(R.id.btn_mark).performClick();
        CustomTaskCorrectActivity mark = Robolectric.buildActivity(CustomTaskCorrectActivity.class,
                shadowOf(answers).getNextStartedActivity()).setup().get();
        ((RatingBar) mark.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) mark.findViewById(R.id.et_content)).setText("Well read!");
        // A rating of 4 and a comment are filled in first; the marking screen finishing is the
        // sign that the mark was saved.
        mark.findViewById(R.id.btn_publish).performClick();
        assertTrue("marked", Host.waitFor(mark::isFinishing));
        // Reads the task straight from the server with blockingFirst: two students have finished,
        // and one of them is now marked.
        CustomTask marked = TeacherHelper2.getInstance().getCustomTaskById(listed[0].getTaskDetail().getId()).blockingFirst();
        assertEquals(2, marked.getFinishedStudentsCount());
        assertEquals(1, marked.getMarkedStudentsCount());
    }

    @Test
    public void emptyTaskIsNotPublished() {
        ClazzV2 clazz = clazzWithStudents();
        Intent assign = hubEntry(clazz, R.id.dialog_custom_work);
        AssignCustomHomeworkActivity form = Robolectric.buildActivity(AssignCustomHomeworkActivity.class, assign).setup().get();
        ((EditText) form.findViewById(R.id.et_content)).setText("   ");
        form.findViewById(R.id.btn_publish).performClick();
        // Text made only of spaces counts as empty: the form must show the prompt toast, stay open
        // and start nothing.
        assertTrue(Host.waitFor(() -> Host.toastShown(form.getString(R.string.input_task_content_please))));
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());

        boolean[] none = new boolean[1];
        // The class's first page of custom tasks must come back empty, showing that the form sent
        // nothing.
        TeacherHelper2.getInstance().getCustomTaskByClazzId(clazz.getId(), 1)
                .subscribe(list -> none[0] = list.isEmpty(), Throwable::printStackTrace);
        assertTrue("nothing reached the server", Host.waitFor(() -> none[0]));
    }

    /** The device's gallery, noting for each file the app reads whether it is read on the main thread. */
    public static class WatchedMedia extends DeviceMedia {
        /**
         * Static because Robolectric creates the provider instance itself; it is a thread-safe
         * list because the openFile calls that add to it may run on any thread, and the test
         * clears it before the pick.
         */
        static final List<Boolean> READS_ON_MAIN = new CopyOnWriteArrayList<>();

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Records true when the file is opened on the main looper's thread.
            READS_ON_MAIN.add(Looper.myLooper() == Looper.getMainLooper());
            return super.openFile(uri, mode);
        }
    }

    @Test
    public void pickedPictureIsCopiedOffTheMainThread() {
        // Built without an intent, since picking a picture needs no class.
        AssignCustomHomeworkActivity form = Robolectric.buildActivity(AssignCustomHomeworkActivity.class).setup().get();
        // Registered after the form is set up but before the pick, so that any read of the picked
        // file goes through WatchedMedia.
        Robolectric.setupContentProvider(WatchedMedia.class, MediaStore.AUTHORITY);
        WatchedMedia.READS_ON_MAIN.clear();
        form.findViewById(R.id.tv_picture).performClick();
        // The picture button starts an activity for result; the test answers it with RESULT_OK and
        // a URI that DeviceMedia.add made from a drawable in the source tree, as a gallery would.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(DeviceMedia.add(new File("src/main/res/drawable/default_clazz_icon_1.png"))));

        RecyclerView photos = form.findViewById(R.id.rv_photos);
        // The list shows one photo once copying is done; only then are the recorded reads checked:
        // at least one read, and none on the main thread.
        assertTrue("the picture is listed", Host.waitFor(() -> photos.getAdapter().getItemCount() == 1));
        assertFalse("the picture was read", WatchedMedia.READS_ON_MAIN.isEmpty());
        assertFalse("the screen's thread stays free while the file is copied", WatchedMedia.READS_ON_MAIN.contains(true));
    }
}
