package com.alvivel.axt.activity.base.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import localserver.LocalServer;

/** Job 36: Mine -> FAQ, the feedback form. */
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
    public void submittedFeedbackReachesTheServerAndClosesTheForm() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.edit)).setText("Please add a dark theme");
        feedback.findViewById(R.id.btn_submit).performClick();

        List<String> received = LocalServer.start().store().feedback;
        assertTrue(Host.waitFor(feedback::isFinishing));
        assertEquals(List.of("Please add a dark theme"), received);
    }

    @Test
    public void blankFeedbackCannotBeSent() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.edit)).setText("   ");
        assertFalse(feedback.findViewById(R.id.btn_submit).isEnabled());
        feedback.findViewById(R.id.btn_submit).performClick();

        assertNull("no request is under way (a request shows the loading dialog at once)", ShadowDialog.getLatestDialog());
        assertTrue(LocalServer.start().store().feedback.isEmpty());
        assertFalse(feedback.isFinishing());
    }
}
