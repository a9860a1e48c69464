/*
 * Publishes an exam paper to a new class from the class hub, opens the published assessment's
 * detail and paper page, and checks that a second publish of the same paper is refused.
 * publishFormFromHub first turns on the stage assessment entry through the local server's app
 * configurations, then builds the hub and follows its "+" overlay. It leaves the hub in a field
 * that the test uses afterwards. pickAndPublish returns the paper chooser's result by hand and
 * taps publish; published reads the class's assessments back from the server.
 */
package com.alvivel.axt.activity.teacher.stagetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import com.alvivel.axt.activity.teacher.stagetest.model.StageAssessmentInfo;
import com.alvivel.axt.fragment.StageAssessmentFragment;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.service.teacher.TeacherHelper1;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;

/** Publish a stage assessment (exam paper) to a class from the class hub; its detail and paper page. */
@RunWith(RobolectricTestRunner.class)
public class StageAssessmentPublishActivityTest {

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
     * Set only by publishFormFromHub, so the test must call that before reaching the hub's
     * fragments or start queue.
     */
    private ClazzDetailActivityV2 hub;

    /** The hub's "+" -> stage assessment entry (shown when the app configuration has it); the intent it starts. */
    private Intent publishFormFromHub(ClazzV2 clazz) {
        // The stage assessment entry appears only when this configuration value is true, so it is
        // added to the local server's store before the app fetches configurations.
        JsonObject config = new JsonObject();
        config.addProperty("name", "STAGE_ASSESSMENT_CONFIG");
        config.addProperty("value", "true");
        synchronized (LocalServer.start().store()) {
            LocalServer.start().store().appConfigurations.add(config);
        }
        // A one-element array lets the lambda signal that the fetch finished; errors are only
        // printed, so a failed fetch shows up as a wait timeout.
        boolean[] loaded = new boolean[1];
        TeacherHelper2.getInstance().getConfigurations().subscribe(c -> loaded[0] = true, Throwable::printStackTrace);
        assertTrue(Host.waitFor(() -> loaded[0]));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ClazzDetailActivityV2.class)
                .putExtra("KEY_CLAZZ_ID", clazz.getId());
        hub = Robolectric.buildActivity(ClazzDetailActivityV2.class, open).setup().get();
        ViewPager pager = hub.findViewById(R.id.view_pager);
        // Five pages are awaited here, where the report test waits for four, before the "+" button
        // is used.
        assertTrue(Host.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 5));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        hub.viewClick(hub.findViewById(R.id.fab_button));
        // The overlay is shown after the click, so the test waits for the stage assessment view to
        // exist and be visible before clicking it.
        assertTrue("the + overlay opens", Host.waitFor(() -> hub.findViewById(R.id.dialog_stage_assessment) != null
                && hub.findViewById(R.id.dialog_stage_assessment).isShown()));
        hub.findViewById(R.id.dialog_stage_assessment).performClick();
        assertTrue(Host.waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null));
        return shadowOf(hub).getNextStartedActivity();
    }

    /** Picks the paper the way ChooseExamPaperActivity hands it back, then taps publish. */
    private static StageAssessmentPublishActivity pickAndPublish(Intent form, String paperName, String uuid, int courseId) {
        StageAssessmentPublishActivity publish = Robolectric.buildActivity(StageAssessmentPublishActivity.class, form).setup().get();
        // The selector starts ChooseCourseForStageAssessmentActivity; the test hands back the
        // extras that flow ends with instead of running it.
        publish.findViewById(R.id.civ_select_assessment_paper).performClick();
        ShadowActivity shadow = shadowOf(publish);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(ChooseCourseForStageAssessmentActivity.class.getName(), chooser.getComponent().getClassName());
        Intent picked = new Intent()
                .putExtra("selectedPaperName", paperName)
                .putExtra("selectedPaperBusinessUuid", uuid)
                .putExtra("selectedPaperCourseId", courseId);
        shadow.receiveResult(chooser, Activity.RESULT_OK, picked);
        // The method returns right after the tap; callers wait for the outcome, either finishing
        // or a toast.
        publish.findViewById(R.id.btn_publish).performClick();
        return publish;
    }

    private static List<StageAssessmentInfo.StageAssessmentSummary> published(ClazzV2 clazz) {
        AtomicReference<List<StageAssessmentInfo.StageAssessmentSummary>> list = new AtomicReference<>();
        // Reads page 1 with 10 per page into an AtomicReference set from the subscriber; a null
        // result means the request has not answered yet.
        TeacherHelper1.getInstance().getStageAssessmentByClazz(clazz.getId(), 1, 10)
                .subscribe(r -> list.set(r.getData()), Throwable::printStackTrace);
        assertTrue(Host.waitFor(() -> list.get() != null));
        return list.get();
    }

    @Test
    public void publishedPaperIsListedForTheClassOnceOnly() {
        TeacherSession.login();
        ClazzV2 clazz = TeacherSession.createClazz("Class 3A");
        TeacherHelper2.getInstance().inviteStudent(clazz.getId(), null, "13900000001").blockingFirst();
        Intent form = publishFormFromHub(clazz);
        assertNotNull("the hub's stage assessment entry opens the publish form", form);
        assertEquals(StageAssessmentPublishActivity.class.getName(), form.getComponent().getClassName());

        // The same form intent can be used again, and each call builds a new publish activity from
        // it.
        StageAssessmentPublishActivity first = pickAndPublish(form, "Grade 3 mid-term test", "paper-g3-mid", 301);
        assertTrue("publishing closes the form", Host.waitFor(first::isFinishing));
        // RESULT_OK tells the hub to refresh; the hub then turns to its stage assessment tab.
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        List<StageAssessmentInfo.StageAssessmentSummary> list = published(clazz);
        assertEquals(1, list.size());
        assertEquals("Grade 3 mid-term test", list.get(0).getName());

        // the hub turns to its stage assessment tab, where the paper's row opens the detail: Li Lei has finished; "view detail" opens the paper
        StageAssessmentFragment tab = (StageAssessmentFragment) hub.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StageAssessmentFragment && f.getView() != null).findFirst().get();
        RecyclerView rows = tab.getView().findViewById(R.id.recycler_view);
        // Two items are the month header and the paper, so position 1 below is the paper's row.
        assertTrue("its month and the paper", Host.waitFor(() -> rows.getAdapter().getItemCount() == 2));
        rows.measure(0, 0);
        // Measuring and laying out the list at a fixed size makes it bind view holders; without
        // this, findViewHolderForAdapterPosition finds none to click.
        rows.layout(0, 0, 1080, 4000);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(Host.waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null));
        StageAssessmentDetailActivity detail = Robolectric.buildActivity(StageAssessmentDetailActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        RecyclerView students = detail.findViewById(R.id.rv_students);
        // One invited student gives one row in the detail list.
        assertTrue(Host.waitFor(() -> students.getAdapter().getItemCount() == 1));
        assertEquals("Grade 3 mid-term test", ((TextView) detail.findViewById(R.id.tv_assessment_name)).getText().toString());
        detail.findViewById(R.id.tv_view_detail).performClick();
        assertTrue(Host.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent paper = shadowOf(detail).getNextStartedActivity();
        assertEquals(StageAssessmentHomeworkActivity.class.getName(), paper.getComponent().getClassName());
        // The paper page's address is built from the published assessment's server id, read from
        // the list above.
        assertTrue(paper.getStringExtra("sourceUrl"), paper.getStringExtra("sourceUrl").endsWith("/exam/stage_assessments/" + list.get(0).getId() + "/preview"));

        // the same paper again: the server refuses, the form stays open and nothing is added
        StageAssessmentPublishActivity again = pickAndPublish(form, "Grade 3 mid-term test", "paper-g3-mid", 301);
        assertTrue(Host.waitFor(() -> Host.toastShown(again.getString(R.string.stage_assessment_already_published))));
        assertFalse(again.isFinishing());
        // The count read back from the server is still 1, so the refused publish added nothing.
        assertEquals(1, published(clazz).size());
    }
}
