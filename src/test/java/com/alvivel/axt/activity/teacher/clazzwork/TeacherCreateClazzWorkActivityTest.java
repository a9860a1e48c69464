/*
 * Tests the class-work (grades) form and its preview against the test host. setUp signs in through
 * JWTHandler, creates a class, invites one student by mobile number and reloads the class from the
 * server, so every test starts with exactly one student row. nameTypeAndScore fills the form: it
 * fakes the name screen's result, picks the dialog's type item and optionally commits a score.
 * findScoreEdit and collect locate the single score field, and shows searches the visible views
 * for a given text. The tests cover publishing, score-field editing, validation toasts, retrying
 * after a failed request and the edit form's notice.
 */
package com.alvivel.axt.activity.teacher.clazzwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.ClazzWorkV2;
import com.alvivel.axt.view.text.EditTextWithLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Class work / grades - publish a class work with the students' scores. */
@RunWith(RobolectricTestRunner.class)
public class TeacherCreateClazzWorkActivityTest {

    /**
     * Holds the class reloaded after the invite, so it carries the invited student; each test
     * builds its form from it.
     */
    private ClazzV2 clazz;

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
        // Signs in, then fetches the user's info through flatMap. blockingFirst waits for the
        // result so the session is set before any screen is built.
        UserV2 user = JWTHandler.loginByMobilePassword("13800138000", "TPUSER", "axt-api", "demo1234")
                .flatMap(o -> TeacherHelper2.getInstance().getUserInfo()).blockingFirst();
        UserV2.setCurrentUserSession(user);
        ClazzV2 draft = new ClazzV2();
        draft.setName("Class 3A");
        // The server's reply carries the new class id, which the invite and the reload both use.
        String id = TeacherHelper2.getInstance().createClazz(draft).blockingFirst().getId();
        // A null passport id means the student is invited by mobile number only.
        TeacherHelper2.getInstance().inviteStudent(id, null, "13900000001").blockingFirst();
        // As TeacherSearchStudentResultActivity invites by number: (clazzId, passportId, mobile).
        // What the class hub does when it opens: the members land in the local tables.
        clazz = TeacherHelper2.getInstance().getClazzById(id).blockingFirst();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    private static Intent hubIntent(ClazzV2 clazz) {
        // ClazzDetailActivityV2's "+" dialog -> grade passes the class under KEY_CLAZZ.
        return new Intent(RuntimeEnvironment.getApplication(), TeacherCreateClazzWorkActivity.class)
                .putExtra("KEY_CLAZZ", clazz);
    }

    /**
     * Fills in the name, the type and optionally the score. A null score leaves the student row
     * empty, which the validation tests rely on.
     */
    private static void nameTypeAndScore(Activity form, String name, String score) {
        form.findViewById(R.id.exam_name_edit).performClick();
        // The name screen is started for a result but never built; its answer is faked with a
        // KEY_CONTENT extra.
        Intent askName = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(EditClazzworkNameActivity.class.getName(), askName.getComponent().getClassName());
        shadowOf(form).receiveResult(askName, Activity.RESULT_OK, new Intent().putExtra("KEY_CONTENT", name));
        // Clears the queue of started screens so a later getNextStartedActivity in a test sees
        // only the preview.
        shadowOf(form).clearNextStartedActivities();
        form.findViewById(R.id.exam_type_edit).performClick();
        android.app.AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        // Dialog item 1 must be the unit-test type; the publish test expects it stored as work
        // type 2.
        assertEquals(form.getString(R.string.unit_test), String.valueOf(types.getListView().getAdapter().getItem(1)));
        shadowOf(types).clickOnItem(1);
        if (score != null) {
            EditTextWithLocation scoreEdit = findScoreEdit(form);
            scoreEdit.setText(score);
            // Fires the field's focus-loss listener directly, because no real focus change happens
            // in the test; the form takes the typed score through this path.
            scoreEdit.getOnFocusChangeListener().onFocusChange(scoreEdit, false);
        }
        // Runs the work the form posted to the main looper before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditTextWithLocation findScoreEdit(Activity form) {
        android.view.ViewGroup rows = form.findViewById(R.id.student_score_layout);
        // Exactly one row, because setUp invited a single student.
        assertEquals("one row per student of the class", 1, rows.getChildCount());
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        collect(rows, found);
        assertEquals(1, found.size());
        return (EditTextWithLocation) found.get(0);
    }

    /**
     * Walks the view tree depth-first and collects every EditTextWithLocation. It does not look
     * inside a match.
     */
    private static void collect(android.view.View v, List<android.view.View> out) {
        if (v instanceof EditTextWithLocation) {
            out.add(v);
        } else if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    @Test
    public void publishedClazzWorkKeepsTheStudentsScore() {
        Activity form = Robolectric.buildActivity(TeacherCreateClazzWorkActivity.class, hubIntent(clazz)).setup().get();
        nameTypeAndScore(form, "Unit 1 quiz", "92");
        form.findViewById(R.id.lib_title_right_layout).performClick();

        Intent preview = shadowOf(form).getNextStartedActivity();
        assertEquals(TeacherCreateClazzWorkPreviewActivity.class.getName(), preview.getComponent().getClassName());
        Activity previewScreen = Robolectric.buildActivity(TeacherCreateClazzWorkPreviewActivity.class, preview).setup().get();
        previewScreen.findViewById(R.id.publish_clazz_work_button).performClick();

        // The preview finishes only after the publish request succeeds, so the test waits for it.
        assertTrue(Host.waitFor(previewScreen::isFinishing));
        assertTrue("the form closes on the publish event", form.isFinishing());
        // Reads the class's works from the server; the second argument is 0.
        List<ClazzWorkV2> works = TeacherHelper2.getInstance().getClazzWorks(clazz.getId(), 0).blockingFirst();
        assertEquals(1, works.size());
        assertEquals("Unit 1 quiz", works.get(0).getWorkName());
        // Type 2 is what dialog item 1 maps to.
        assertEquals("unit test", 2, works.get(0).getWorkType());
        assertEquals(92f, works.get(0).getScores().get(0).getScore(), 0.001f);
        // With one student scoring 92, the average is also 92.
        assertEquals(92d, works.get(0).getAvgScore(), 0.001d);

        // The class hub's class work tab lists it.
        ClazzDetailActivityV2 hub = Robolectric.buildActivity(ClazzDetailActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), ClazzDetailActivityV2.class).putExtra("KEY_CLAZZ_ID", clazz.getId())).setup().get();
        ViewPager pager = hub.findViewById(R.id.view_pager);
        // Waits for the hub's pages to load, at least four of them.
        assertTrue(Host.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 4));
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Selects the page titled clazz_work. There is no break, so the last match wins; if
            // nothing matches, the pager stays where it was.
            if (hub.getString(R.string.clazz_work).contentEquals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i, false);
            }
        }
        // shows also requires isShown, so the title must be on the page that is actually
        // displayed.
        assertTrue(Host.waitFor(() -> shows(pager, "Unit 1 quiz")));
    }

    @Test
    public void aDigitTypedOverTheSelectedScoreReplacesIt() {
        Activity form = Robolectric.buildActivity(TeacherCreateClazzWorkActivity.class, hubIntent(clazz)).setup().get();
        EditTextWithLocation scoreEdit = findScoreEdit(form);
        scoreEdit.setText("80");
        // Replaces characters 0 to 2 of "80" with "9", as typing over a full selection would, so
        // only "9" should remain.
        scoreEdit.getText().replace(0, 2, "9");
        assertEquals("9", scoreEdit.getText().toString());
    }

    @Test
    public void aScoreLeftAsALonePointIsNoScore() {
        Activity form = Robolectric.buildActivity(TeacherCreateClazzWorkActivity.class, hubIntent(clazz)).setup().get();
        nameTypeAndScore(form, "Unit 5 quiz", null);
        EditTextWithLocation scoreEdit = findScoreEdit(form);
        // "5", then "5.", then deleting the first character leaves a lone "."; after focus loss
        // the form must treat that as no score at all.
        scoreEdit.setText("5");
        scoreEdit.getText().append(".");
        scoreEdit.getText().delete(0, 1);
        scoreEdit.getOnFocusChangeListener().onFocusChange(scoreEdit, false);
        form.findViewById(R.id.lib_title_right_layout).performClick();
        assertTrue(Host.waitFor(() -> Host.toastShown(form.getString(R.string.please_mark_at_lease_one_student))));
    }

    @Test
    public void publishCanBeRetriedAfterAFailedRequest() {
        Activity form = Robolectric.buildActivity(TeacherCreateClazzWorkActivity.class, hubIntent(clazz)).setup().get();
        nameTypeAndScore(form, "Unit 3 quiz", "88");
        form.findViewById(R.id.lib_title_right_layout).performClick();
        Activity previewScreen = Robolectric.buildActivity(TeacherCreateClazzWorkPreviewActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        android.view.View publish = previewScreen.findViewById(R.id.publish_clazz_work_button);

        // Stops the host in the middle of the test; tearDown calls Host.stop again afterwards.
        Host.stop(); // the device goes offline
        publish.performClick();

        // After the request fails, the publish button must become clickable again, and the preview
        // must stay open.
        assertTrue("publish can be tapped again", Host.waitFor(publish::isClickable));
        assertFalse(previewScreen.isFinishing());
    }

    private static boolean shows(android.view.View v, String text) {
        // A match needs a TextView that is shown and whose text equals the target exactly;
        // otherwise the search goes on through any children.
        if (v instanceof android.widget.TextView && v.isShown() && text.contentEquals(((android.widget.TextView) v).getText())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void noNameOrNoScoreDoesNotReachThePreview() {
        Activity form = Robolectric.buildActivity(TeacherCreateClazzWorkActivity.class, hubIntent(clazz)).setup().get();
        // With no name, the form shows a toast and must start no screen.
        form.findViewById(R.id.lib_title_right_layout).performClick();
        assertTrue(Host.waitFor(() -> Host.toastShown(form.getString(R.string.exam_name_cannot_be_empty))));
        assertNull(shadowOf(form).getNextStartedActivity());

        // Named, but with no score for the only student.
        nameTypeAndScore(form, "Unit 2 quiz", null);
        form.findViewById(R.id.lib_title_right_layout).performClick();
        assertTrue(Host.waitFor(() -> Host.toastShown(form.getString(R.string.please_mark_at_lease_one_student))));
        assertNull("a class work needs at least one score", shadowOf(form).getNextStartedActivity());
        // Neither failed attempt may create a class work on the server.
        assertTrue(TeacherHelper2.getInstance().getClazzWorks(clazz.getId(), 0).blockingFirst().isEmpty());
    }

    @Test
    public void editingAWorkWhoseParentsWereToldSaysTheUpdatedStudentsAreTold() {
        Activity form = Robolectric.buildActivity(TeacherCreateClazzWorkActivity.class, hubIntent(clazz)).setup().get();
        nameTypeAndScore(form, "Unit 4 quiz", "75");
        // Turns on the parent notice before publishing, so the work is stored with parents already
        // told.
        form.findViewById(R.id.notify_parents_switch).performClick();
        form.findViewById(R.id.lib_title_right_layout).performClick();
        Activity previewScreen = Robolectric.buildActivity(TeacherCreateClazzWorkPreviewActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        previewScreen.findViewById(R.id.publish_clazz_work_button).performClick();
        assertTrue(Host.waitFor(previewScreen::isFinishing));

        // the class work tab opens the detail (GradeFragment); its menu's Edit opens the edit form
        ClazzWorkV2 work = TeacherHelper2.getInstance().getClazzWorks(clazz.getId(), 0).blockingFirst().get(0);
        Activity detail = Robolectric.buildActivity(TeacherClazzWorkDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeacherClazzWorkDetailActivity.class)
                        .putExtra("KEY_CLAZZ", clazz).putExtra("KEY_CLAZZ_WORK", work)).setup().get();
        detail.findViewById(R.id.lib_title_right_layout).performClick();
        // Item 0 of the detail screen's menu dialog is Edit, which starts
        // TeacherEditClazzWorkActivity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Activity edit = Robolectric.buildActivity(TeacherEditClazzWorkActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // For a work whose parents were already told, the edit form's notice is the text for
        // updated students.
        assertEquals(edit.getString(R.string.send_message_to_clazz_work_updated_students),
                ((android.widget.TextView) edit.findViewById(R.id.notify_by_sms_text)).getText().toString());
    }
}
