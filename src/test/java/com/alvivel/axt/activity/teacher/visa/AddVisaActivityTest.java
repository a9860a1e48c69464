/*
 * Drives the activation-card flow end to end under Robolectric against the local server that setUp
 * starts. A student's class page opens the card screen, a typed code leads to the confirm screen,
 * and confirming ends with a pass that the server reports. student() and visasOnServer() read the
 * server through the app's own helpers and wait for the answer. typeCard() builds the page, clicks
 * through, and returns the card screen after its next button is pressed.
 */
package com.alvivel.axt.activity.teacher.visa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.members.ClazzStudentInfoActivity;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.service.aofc.AOFCHelper;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.view.text.ViewForInputText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;

/** Give a student a course pass with an activation card, from the student's page in the class. */
@RunWith(RobolectricTestRunner.class)
public class AddVisaActivityTest {

    /**
     * Code of a card that setUp adds to the server's store before each test; only the second test
     * uses it, activating it for another student first so that it counts as used.
     */
    private String card;

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
        card = LocalServer.start().store().addVisaCard("Reading Level 2", "YEAR", 1);
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * Fails the test with a message when nothing was started, checks that the intent targets the
     * expected class, then builds that activity from it; setup() takes it through create, start
     * and resume before get() returns it.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Turns the helper's asynchronous lookup into a plain value: the result lands in an
     * AtomicReference, and errors are only printed, so a failed lookup shows up as the waitFor
     * assertion failing.
     */
    private static StudentV2 student(String mobile) {
        AtomicReference<StudentV2> s = new AtomicReference<>();
        TeacherHelper2.getInstance().findStudentByMobile(mobile).subscribe(s::set, Throwable::printStackTrace);
        assertTrue(Host.waitFor(() -> s.get() != null));
        return s.get();
    }

    /**
     * Uses the same wait as student(), keyed by the passport id both for the request and for
     * picking that student's valid visas out of the answer.
     */
    private static List<Visa> visasOnServer(StudentV2 student) {
        AtomicReference<AllStudentVisa> all = new AtomicReference<>();
        AOFCHelper.getInstance().getUserVisas(student.getPassportId()).subscribe(all::set, Throwable::printStackTrace);
        assertTrue(Host.waitFor(() -> all.get() != null));
        return all.get().getStudentValidVisa(student.getPassportId());
    }

    /** The student page's "recharge" button -> the card screen with the code typed -> next. */
    private static AddVisaActivity typeCard(ClazzV2 clazz, StudentV2 student, String code) {
        Intent info = new Intent(RuntimeEnvironment.getApplication(), ClazzStudentInfoActivity.class)
                .putExtra("KEY_CLAZZ", clazz).putExtra("KEY_STUDENT", student);
        ClazzStudentInfoActivity page = Robolectric.buildActivity(ClazzStudentInfoActivity.class, info).setup().get();
        page.findViewById(R.id.btn_visa_recharge).performClick();
        AddVisaActivity add = open(AddVisaActivity.class, shadowOf(page).getNextStartedActivity());
        ((ViewForInputText) add.findViewById(R.id.recharge_password)).getEdit().setText(code);
        // The title bar's right area acts as the next button; the code is checked asynchronously,
        // so callers wait on what follows.
        add.findViewById(R.id.lib_title_right_layout).performClick();
        return add;
    }

    @Test
    public void activationCardGivesTheStudentACoursePass() {
        TeacherSession.login();
        ClazzV2 clazz = TeacherSession.createClazz("Class 7F");
        StudentV2 lily = student("13900000001");

        // a card of the server's seed (README)
        AddVisaActivity add = typeCard(clazz, lily, "eng1y001");
        // peek leaves the intent queued, so that open() below can take it with
        // getNextStartedActivity.
        assertTrue(Host.waitFor(() -> shadowOf(add).peekNextStartedActivity() != null));
        VisaConfirmActivity confirm = open(VisaConfirmActivity.class, shadowOf(add).getNextStartedActivity());
        assertEquals("Visa duration: 1 year(s)", ((TextView) confirm.findViewById(R.id.verify_meta_time_length)).getText().toString());
        // Confirming opens a question dialog whose right button agrees; a second dialog with a
        // middle button then signals success, and the wait compares against the first dialog so
        // that the question itself cannot satisfy it.
        confirm.findViewById(R.id.lib_title_right_layout).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_right).performClick();
        assertTrue("the success dialog", Host.waitFor(() -> ShadowDialog.getLatestDialog() != ask
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_middle) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_middle).performClick();
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());

        // The server, not just the screens, must now hold exactly one valid pass for this student,
        // and it must be in progress.
        List<Visa> visas = visasOnServer(lily);
        assertEquals(1, visas.size());
        assertEquals("English Level 1", visas.get(0).getName());
        assertEquals(Visa.STATUS_IN_PROGRESS, visas.get(0).getStatus());

        // her page in the class now lists the pass
        ClazzStudentInfoActivity page = Robolectric.buildActivity(ClazzStudentInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClazzStudentInfoActivity.class)
                        .putExtra("KEY_CLAZZ", clazz).putExtra("KEY_STUDENT", lily)).setup().get();
        View passes = page.findViewById(R.id.add_on_vip_layouts);
        // The pass row is filled in after the page has loaded, so the test waits for the name view
        // to appear inside the passes layout.
        assertTrue(Host.waitFor(() -> passes.findViewById(R.id.visa_name) != null));
        assertTrue(passes.isShown());
        assertEquals("English Level 1", ((TextView) passes.findViewById(R.id.visa_name)).getText().toString());
    }

    @Test
    public void unknownOrUsedCardGoesNoFurther() {
        TeacherSession.login();
        ClazzV2 clazz = TeacherSession.createClazz("Class 7G");
        StudentV2 mary = student("13900000002");

        AddVisaActivity wrong = typeCard(clazz, mary, "NOSUCHCARD");
        assertTrue(Host.waitFor(() -> Host.toastShown(wrong.getString(R.string.card_not_exist))));
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertFalse(wrong.isFinishing());

        // Activates the setUp card for a third student directly through the helper, so that the
        // second student's attempt with the same code meets a used card.
        AtomicBoolean activated = new AtomicBoolean();
        AOFCHelper.getInstance().activateVisa(java.util.Map.of("passportId", student("13900000003").getPassportId(),
                "activateCode", card)).subscribe(() -> activated.set(true), Throwable::printStackTrace);
        assertTrue(Host.waitFor(activated::get));
        AddVisaActivity used = typeCard(clazz, mary, card);
        assertTrue(Host.waitFor(() -> Host.toastShown(used.getString(R.string.card_already_activated))));
        assertNull(shadowOf(used).getNextStartedActivity());
        assertTrue(visasOnServer(mary).isEmpty());
    }
}
