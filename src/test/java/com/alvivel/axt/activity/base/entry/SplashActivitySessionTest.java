package com.alvivel.axt.activity.base.entry;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.axt.activity.LoginActivity;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.model.UserV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;
import localserver.Store;

/** Job 6: a session that can no longer be renewed leads back to login on the next start. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivitySessionTest {

    private final long accessTokenSeconds = Store.accessTokenSeconds;

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
    }

    @After
    public void tearDown() {
        Store.accessTokenSeconds = accessTokenSeconds;
        Host.stop();
    }

    /** Logs in with an access token that has run out by the time this returns. */
    private static UserV2 loginWithExpiredAccessToken() {
        Store.accessTokenSeconds = 1;
        UserV2 user = TeacherSession.login();
        Store.accessTokenSeconds = 2 * 3600;
        Host.waitFor(() -> false, 1_500);
        return user;
    }

    private static Intent waitForStart(Class<?> screen) {
        AtomicReference<Intent> found = new AtomicReference<>();
        Host.waitFor(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found.set(next);
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    private static void launch() {
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup();
    }


    @Test
    public void sessionRevokedByAPasswordResetElsewhereLeadsToLogin() {
        loginWithExpiredAccessToken();
        // The password is reset on another device: the account service drops this device's refresh token.
        String phone = "13800138000";
        JWTHandler.requestSmsCode(phone, "PASSWORD_RESET", "axt-api", "TPUSER", "captcha-ok").blockingAwait();
        String ticket = com.alvivel.android.alo7jwt.util.JWTUtil.extractSmsTicket(JWTHandler.exchangeTicketByBizCode(
                "PASSWORD_RESET", "axt-api", LocalServer.start().store().lastSmsCode(phone), "TPUSER", phone).blockingFirst());
        JWTHandler.resetTPUserPassword(phone, "other123", "axt-api", ticket, "TEACHER").blockingAwait();

        launch();

        assertNotNull("a session that cannot be renewed goes to login", waitForStart(LoginActivity.class));
    }

}
