/*
 * Each test builds a notification payload with a given subtype and hands it to the push SDK. It
 * checks that the SDK starts AxtIntentService, then runs that service by hand so that it starts
 * its activity. Host is started and terms are agreed before each test, and Host is stopped after
 * it, so every test begins from the same app state. Whether TeacherSession.login was called
 * decides between the login screen and the screen the subtype asks for.
 */
package com.alvivel.axt.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alvivel.axt.activity.LoginActivity;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.activity.teacher.TeacherUnReadMessageActivity;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.igexin.sdk.PushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** A pushed notification opens the screen its subtype names. */
@RunWith(RobolectricTestRunner.class)
public class AxtIntentServiceTest {

    private Application app;

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /** The push server's message, as the push SDK delivers it: to the service the app registered with it. */
    private void push(String subtype) {
        // The payload is one notification message, and its addition holds the subtype and a class
        // id. The subtype is spliced into the JSON without escaping.
        byte[] payload = ("[{\"version\":\"1\",\"messages\":[{\"type\":\"notification\",\"content\":\"new\","
                + "\"addition\":{\"subtype\":\"" + subtype + "\",\"clazz_id\":\"1\"}}]}]").getBytes(StandardCharsets.UTF_8);
        // The test waits until receive reports true. A false result is read as the app having no
        // service registered with the SDK.
        assertTrue("the app registers a service", Host.waitFor(() -> PushManager.getInstance().receive(payload)));
        Intent delivered = shadowOf(app).getNextStartedService();
        assertEquals(AxtIntentService.class.getName(), delivered.getComponent().getClassName());
        // The SDK only queues the service intent. Creating the service and calling startCommand is
        // what runs its handling, so the activities checked after push come from this call.
        Robolectric.buildService(AxtIntentService.class, delivered).create().startCommand(0, 1);
    }

    @Test
    public void commentPushOpensTheUnreadCommentsOfALoggedInTeacher() {
        TeacherSession.login();
        push("new_clazzroom_record_comment");

        // getNextStartedActivity takes the intent off the queue, so each check sees the activity
        // started by the latest push.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TeacherUnReadMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TeacherUnReadMessageActivity.READ_STATE_UNREAD, next.getIntExtra(TeacherUnReadMessageActivity.KEY_READ_STATE, 0));
        assertTrue(next.getBooleanExtra("KEY_IS_FROM_NOTIFICATION", false));
        Robolectric.buildActivity(TeacherUnReadMessageActivity.class, next).setup();
    }

    @Test
    public void joinPushOpensHomeUnknownPushNothingAndLoggedOutPushOpensLogin() {
        // Before any login, this subtype leads to LoginActivity and not to the home screen.
        push("join_clazz_apply");
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        TeacherSession.login();
        push("join_clazz_apply");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // With an unrecognised subtype, nothing is started at all, so the queue stays empty and
        // returns null.
        push("some_future_subtype");
        assertNull(shadowOf(app).getNextStartedActivity());

        // The pushed intent is checked by building MainActivity from it and reading which tab it
        // selects.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue("the Me tab, whose bell leads to the system messages", main.getTabLayout().thirdTab.isSelected());
    }
}
