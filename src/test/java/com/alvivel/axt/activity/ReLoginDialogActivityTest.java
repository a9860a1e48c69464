/*
 * Checks what happens when a request meets an expired access token. The server answers 401, and
 * the app opens a relogin screen whose dialog leads to login and ends the session. setUp shortens
 * the server's token lifetime so the token expires mid-test. The test then walks from the home
 * screen into class creation to trigger an authenticated request.
 */
package com.alvivel.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.clazz.create.CreateClazzActivity;
import com.alvivel.axt.activity.teacher.clazz.create.TeacherChooseValidSchoolActivity;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import localserver.Store;

/** A token that has expired on the server gets a 401, which shows the relogin dialog; it leads to login. */
@RunWith(RobolectricTestRunner.class)
public class ReLoginDialogActivityTest {

    @Before
    public void setUp() {
        // Set before the host starts and the teacher logs in, so the token issued at login lasts
        // only 3 seconds.
        Store.accessTokenSeconds = 3;
        Host.start();
        Host.agreeTerms();
        TeacherSession.login();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * Pops the next start recorded on the application, or null when none is queued.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void anExpiredTokenShowsTheReloginDialogWhichLeadsToLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the token runs out while the teacher is on the home screen; then they start a new class
        assertTrue(Host.waitFor(() -> System.currentTimeMillis() / 1000 >= JWTHandler.getSavedAccessTokenExpirationTime(), 5_000));
        while (nextStarted() != null) ;
        // The loop above empties the start queue, so nextStarted() below returns the
        // class-creation screen this click opens.
        main.findViewById(R.id.lib_title_right_layout).performClick();
        CreateClazzActivity create = Robolectric.buildActivity(CreateClazzActivity.class, nextStarted()).setup().get();
        create.findViewById(R.id.button_clazz_school).performClick();
        // Building the school chooser makes it request the school list with the expired token.
        Robolectric.buildActivity(TeacherChooseValidSchoolActivity.class, nextStarted()).setup();

        AtomicReference<Intent> relogin = new AtomicReference<>();
        // The poll keeps the first start it sees. getAndSet returns the old null, so the poll that
        // captures the intent still yields false; the next poll yields true from the stored value.
        assertTrue("the school list's 401 opens the relogin screen", Host.waitFor(() -> (relogin.get() == null ? relogin.getAndSet(nextStarted()) : relogin.get()) != null));
        assertEquals(ReLoginDialogActivity.class.getName(), relogin.get().getComponent().getClassName());
        Robolectric.buildActivity(ReLoginDialogActivity.class, relogin.get()).setup();
        // Idling runs the posted work that shows the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(main.getString(R.string.global_error_http_401_login_token_expired_need_relogin),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // button1 is the dialog's positive button.
        dialog.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(AxtApplication.getCurrentSession().isValid());
    }
}
