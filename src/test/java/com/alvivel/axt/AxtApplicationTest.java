package com.alvivel.axt;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;
import localserver.Store;

/** What runs in the background when the app comes to the foreground (heartbeat, log collector). */
@RunWith(RobolectricTestRunner.class)
public class AxtApplicationTest {

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void comingToTheForegroundSendsHeartbeatAndLogEvents() {
        Store store = LocalServer.start().store();
        TeacherSession.login();
        assertNull(store.lastHeartbeatOf("13800138000"));

        Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue("heartbeat", Host.waitFor(() -> store.lastHeartbeatOf("13800138000") != null));
        // the log collector sends what it gathered (launch, foreground) within its 30 s interval
        assertTrue("log events", Host.waitFor(() -> store.collectedLogEvents > 0, 40_000));
    }
}
