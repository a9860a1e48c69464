/*
 * Logs a teacher in against the local host, then opens the Zoom join screen with audio and camera
 * already granted and a meeting number in its extras. It passes when the initialization-failure
 * toast appears and the activity is finishing. setUp must run first so that a user session exists,
 * and tearDown stops the host so the next test starts from a fresh one.
 */
package com.alvivel.axt.activity.teacher.online;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.axt.R;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.service.teacher.TeacherHelper2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Join a Zoom class - on a device the meeting SDK does not support, the app says so and closes. */
@RunWith(RobolectricTestRunner.class)
public class ZoomPermissionCompatActivityTest {

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
        // blockingFirst waits for the login and the chained user-info fetch, so the session is set
        // before any activity is built.
        UserV2 user = JWTHandler.loginByMobilePassword("13800138000", "TPUSER", "axt-api", "demo1234")
                .flatMap(o -> TeacherHelper2.getInstance().getUserInfo()).blockingFirst();
        UserV2.setCurrentUserSession(user);
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void unsupportedDeviceGetsTheInitFailureMessageAndCloses() {
        // With both permissions granted there is no runtime prompt to wait on, so the screen moves
        // straight on to starting the meeting SDK.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // The /zoom/join route carries the meeting number as "zoomId".
        Intent join = new Intent(RuntimeEnvironment.getApplication(), ZoomPermissionCompatActivity.class)
                .putExtra("zoomId", "81234567890")
                .putExtra(ZoomPermissionCompatActivity.KEY_ZOOM_ID, "81234567890");
        // setup() runs create, start and resume, so the join attempt begins inside this call; its
        // outcome arrives later, hence the wait below.
        Activity zoom = Robolectric.buildActivity(ZoomPermissionCompatActivity.class, join).setup().get();

        assertTrue("the SDK config was fetched and the SDK tried, then refused",
                Host.waitFor(() -> Host.toastShown(zoom.getString(R.string.zoom_initialize_fail))));
        // Finishing after the toast shows the screen closed itself instead of staying open on the
        // failure.
        assertTrue(zoom.isFinishing());
    }
}
