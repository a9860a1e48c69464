/*
 * Robolectric test of the feedback form reached from Mine -> FAQ, run with the host started, terms
 * agreed and a teacher logged in. It first tries to send whitespace-only text, then real text,
 * tapping submit each time. It then checks that the form finishes and that the local server's
 * feedback store holds exactly the real text.
 */
package com.alvivel.axt.activity.base.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.alvivel.axt.R;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import localserver.LocalServer;

/** Mine -> FAQ, the feedback form. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
        TeacherSession.login();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void blankFeedbackIsNotSentAndTextReachesTheServerAndClosesTheForm() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText text = feedback.findViewById(R.id.edit);
        View submit = feedback.findViewById(R.id.btn_submit);
        // Three spaces count as blank, so the submit button must stay disabled.
        text.setText("   ");
        assertFalse(submit.isEnabled());
        // The tap on the disabled button is deliberate. The one-element list checked at the end
        // shows that this tap sent nothing.
        submit.performClick();
        text.setText("Please add a dark theme");
        // After real text is typed, the button becomes usable again. The check polls through
        // Host.waitFor instead of reading the state once.
        assertTrue("the button takes a tap again", Host.waitFor(submit::isClickable));
        submit.performClick();

        // the form's answer to the second tap: only its text has reached the server
        assertTrue(Host.waitFor(feedback::isFinishing));
        // Comparing the whole list, not just checking that it contains the text, is what rules out
        // an extra blank entry from the first tap.
        assertEquals(List.of("Please add a dark theme"), LocalServer.start().store().feedback);
    }
}
