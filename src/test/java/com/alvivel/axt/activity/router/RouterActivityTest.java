package com.alvivel.axt.activity.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.alvivel.android.utils.cache.Configuration;
import com.alvivel.axt.activity.base.entry.SplashActivity;
import com.alvivel.axt.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 44: an alo7teacher://app/... link opens the screen of its route. */
@RunWith(RobolectricTestRunner.class)
public class RouterActivityTest {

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

    private static RouterActivity open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), RouterActivity.class);
        return Robolectric.buildActivity(RouterActivity.class, view).setup().get();
    }

    @Test
    public void appLinkWhileLoggedOutIsKeptForAfterLoginAndOtherLinksOnlyStartTheApp() {
        RouterActivity router = open("otherapp://app/global/home?tab=2");
        assertTrue(router.isFinishing());
        assertNull(Configuration.get("interrupted_router_uri", null));
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        router = open(HOME_MINE);
        assertTrue(router.isFinishing());
        assertEquals(HOME_MINE, Configuration.get("interrupted_router_uri", null));
        launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
    }
}
