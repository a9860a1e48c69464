/*
 * Robolectric test of RouterActivity, the handler for incoming links. A link with another scheme
 * only launches the splash and keeps nothing. An alo7teacher link while logged out is stored under
 * interrupted_router_uri and also launches the splash. After login, building MainActivity replays
 * the kept link, and while logged in with home running, links open their screens at once with
 * query values as string extras. The local nextStarted pops one intent at a time, so each check
 * also fixes the order in which screens start.
 */
package com.alvivel.axt.activity.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.alvivel.android.utils.cache.Configuration;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.activity.base.entry.SplashActivity;
import com.alvivel.axt.activity.teacher.clazz.create.CreateClazzActivity;
import com.alvivel.axt.activity.teacher.online.ZoomPermissionCompatActivity;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An alo7teacher://app/... link opens the screen of its route (kept for after login while logged out). */
@RunWith(RobolectricTestRunner.class)
public class RouterActivityTest {

    /**
     * A home link asking for tab 2; the replay must deliver "2" as the tab string extra.
     */
    private static final String HOME_MINE = "alo7teacher://app/global/home?tab=2";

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
     * Builds the router with an ACTION_VIEW intent carrying the link, the way Android delivers a
     * tapped link.
     */
    private static RouterActivity open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), RouterActivity.class);
        return Robolectric.buildActivity(RouterActivity.class, view).setup().get();
    }

    @Test
    public void appLinkOpensItsScreenWhileLoggedInOrAfterLoginAndOtherLinksOnlyStartTheApp() {
        // A scheme other than alo7teacher: the router finishes, stores nothing and only starts the
        // splash.
        RouterActivity router = open("otherapp://app/global/home?tab=2");
        assertTrue(router.isFinishing());
        assertNull(Configuration.get("interrupted_router_uri", null));
        Intent launch = nextStarted();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        router = open(HOME_MINE);
        assertTrue(router.isFinishing());
        // Logged out, the app link is kept in Configuration so it can be replayed after login.
        assertEquals(HOME_MINE, Configuration.get("interrupted_router_uri", null));
        launch = nextStarted();
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        TeacherSession.login();
        // Building home after login makes it replay the kept link, which starts MainActivity again
        // with tab=2 as an extra.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent home = nextStarted();
        assertEquals("the home screen replays the kept link", MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("2", home.getStringExtra("tab"));

        // logged in, with the home screen running, a link opens its screen at once
        open("alo7teacher://app/clazz/create");
        assertEquals(CreateClazzActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The zoomId query value reaches the permission screen unchanged, as the string
        // "81234567890".
        open("alo7teacher://app/zoom/join?zoomId=81234567890");
        Intent zoom = nextStarted();
        assertEquals(ZoomPermissionCompatActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals("81234567890", zoom.getStringExtra("zoomId"));
    }

    /**
     * Unlike RegisterNowActivityTest.nextStarted, this pops only the single oldest started intent,
     * whatever its target.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
