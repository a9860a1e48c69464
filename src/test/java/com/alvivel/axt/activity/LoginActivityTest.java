/*
 * Checks three outcomes of the login screen on a started host where the terms are already agreed.
 * A right phone and password leads to a valid session for that phone and starts MainActivity. A
 * wrong password, or an unticked terms box, shows a toast and starts nothing. The Weibo button
 * starts WeiBoAuthActivity, which finishes at once while the login screen shows a failure toast
 * and stays open. Started activities are read from the application shadow's queue, so null there
 * means nothing was opened.
 */
package com.alvivel.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alvivel.android.alo7share.platform.ui.WeiBoAuthActivity;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log in with phone and password; Weibo sign-in is not available on this host. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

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
     * Both inputs are compound views, so each EditText is found inside them by R.id.edit_text. The
     * terms box is ticked so only the typed values decide the result. The activity is returned so
     * a test can read its strings and click again.
     */
    private static Activity typeAndLogin(String phone, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number).findViewById(R.id.edit_text)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password).findViewById(R.id.edit_text)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_terms)).setChecked(true);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    @Test
    public void rightPasswordOpensHomeWithASession() {
        typeAndLogin("13800138000", "demo1234");

        // Login completes asynchronously, so the session is awaited until it both exists and
        // reports valid.
        assertTrue(Host.waitFor(() -> AxtApplication.getCurrentSession() != null
                && AxtApplication.getCurrentSession().isValid()));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The session's user must carry the typed phone.
        assertEquals("13800138000", AxtApplication.getCurrentSession().getUser().getMobilePhone());
    }

    @Test
    public void wrongPasswordOrNoTermsStayOnLogin() {
        Activity login = typeAndLogin("13800138000", "wrong-password");
        assertTrue(Host.waitFor(() -> Host.toastShown(login.getString(R.string.password_is_wrong_when_login))));
        // A failed login keeps the screen open and starts no other activity.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((CheckBox) login.findViewById(R.id.cb_terms)).setChecked(false);
        ((EditText) login.findViewById(R.id.et_password).findViewById(R.id.edit_text)).setText("demo1234");
        // The right password is now typed with the terms unticked, so the terms toast shows the
        // box alone blocks login.
        login.findViewById(R.id.login_button).performClick();
        assertTrue(Host.waitFor(() -> Host.toastShown(login.getString(R.string.please_agree_terms))));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void weiboSignInAnswersItIsNotAvailable() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_by_weibo).performClick();
        Intent auth = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WeiBoAuthActivity.class.getName(), auth.getComponent().getClassName());

        Activity weibo = Robolectric.buildActivity(WeiBoAuthActivity.class, auth).setup().get();
        // WeiBoAuthActivity is already finishing right after setup, and the failure toast appears
        // while the login screen stays open.
        assertTrue(weibo.isFinishing());
        assertTrue(Host.waitFor(() -> Host.toastShown(login.getString(R.string.oauth_login_getInfo_failed))));
        assertFalse(login.isFinishing());
    }
}
