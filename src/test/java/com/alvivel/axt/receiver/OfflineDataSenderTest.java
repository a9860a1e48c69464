/*
 * Checks that a connectivity broadcast makes the app upload the push client id the service was
 * given. First, the id is delivered while the local server's store holds no token for the
 * logged-in teacher's number. Then the broadcast is sent, and the store is polled until its token
 * equals the id.
 */
package com.alvivel.axt.receiver;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.push.AxtIntentService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;
import localserver.Store;

/** On a connectivity change the manifest's OfflineDataSender sends the push client id again. */
@RunWith(RobolectricTestRunner.class)
public class OfflineDataSenderTest {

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

    @Test
    public void connectivityChangeSendsTheIssuedPushClientId() {
        Store store = LocalServer.start().store();
        TeacherSession.login();
        // The id is delivered as the push SDK would deliver it. Receiving it alone does not upload
        // it yet, as the next assertion requires.
        Robolectric.buildService(AxtIntentService.class).create().get().onReceiveClientId(app, "cid-45");
        assertNull(store.pushTokenOf("13800138000"));

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // The upload happens asynchronously, so the store is polled with Host.waitFor rather than
        // read once.
        assertTrue("push token sent", Host.waitFor(() -> "cid-45".equals(store.pushTokenOf("13800138000"))));
    }
}
