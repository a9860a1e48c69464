/*
 * Robolectric tests of the forgotten-password flow. openResetFromLogin taps forget_password on
 * login, opens the reset screen, types the phone and runs the shared getSmsCode, so each test
 * starts with a code already sent. One test resets with the right code and checks that only the
 * new password signs in. The other checks that a short password cannot be confirmed and that a
 * wrong code leaves the old password, demo1234, working.
 */
package com.alvivel.axt.activity.base.account;

import static com.alvivel.axt.activity.base.account.RegisterNowActivityTest.canLogin;
import static com.alvivel.axt.activity.base.account.RegisterNowActivityTest.getSmsCode;
import static com.alvivel.axt.activity.base.account.RegisterNowActivityTest.nextStarted;
import static com.alvivel.axt.activity.base.account.RegisterNowActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.LoginActivity;
import com.alvivel.axt.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

/** Reset a forgotten password from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordGetVerifyCodeActivityTest {

    /**
     * The tests rely on this phone already having an account on the local server with password
     * demo1234, since both check sign-in with it.
     */
    private static final String PHONE = "13800138000";

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    private static Activity openResetFromLogin() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_password).performClick();
        Intent reset = nextStarted(ResetPasswordGetVerifyCodeActivity.class);
        assertNotNull("forget_password opens the reset screen", reset);
        Activity screen = Robolectric.buildActivity(ResetPasswordGetVerifyCodeActivity.class, reset).setup().get();
        type(screen, R.id.et_phone_number, PHONE);
        getSmsCode(screen, PHONE);
        return screen;
    }

    @Test
    public void resetWithTheSmsCodeReplacesThePassword() {
        Activity reset = openResetFromLogin();
        type(reset, R.id.et_verify_code, LocalServer.start().store().lastSmsCode(PHONE));
        type(reset, R.id.et_password, "newpass99");
        reset.findViewById(R.id.modify_password).performClick();

        // The screen finishing is taken as the sign that the reset succeeded; the sign-ins below
        // confirm it on the server.
        assertTrue(Host.waitFor(reset::isFinishing));
        assertTrue(canLogin(PHONE, "newpass99"));
        // The old password no longer works, so the reset replaced the credential rather than
        // adding one.
        assertFalse(canLogin(PHONE, "demo1234"));
    }

    @Test
    public void shortPasswordOrWrongCodeKeepTheOldPassword() {
        Activity reset = openResetFromLogin();
        View confirm = reset.findViewById(R.id.modify_password);
        type(reset, R.id.et_password, "abc");
        // With "abc", 3 characters, the button is disabled; "newpass99", 9 characters, enables it
        // below.
        assertFalse("a password under 5 characters cannot be confirmed", confirm.isEnabled());

        type(reset, R.id.et_password, "newpass99");
        assertTrue(confirm.isEnabled());
        String code = LocalServer.start().store().lastSmsCode(PHONE);
        // Uses the same trick as the register test: whichever of 000000 and 111111 differs from
        // the code actually sent.
        type(reset, R.id.et_verify_code, "000000".equals(code) ? "111111" : "000000");
        confirm.performClick();
        TextView error = reset.findViewById(R.id.tv_error);
        assertTrue(Host.waitFor(() -> error.getVisibility() == View.VISIBLE));
        assertEquals(reset.getString(R.string.verify_code_err), error.getText().toString());
        assertFalse(reset.isFinishing());
        // demo1234 still signs in, so the failed attempt changed nothing on the server.
        assertTrue(canLogin(PHONE, "demo1234"));
    }
}
