/*
 * Robolectric tests of teacher sign-up from the login screen, plus static helpers that the other
 * account tests import. nextStarted finds a started screen, type fills a compound input field, and
 * getSmsCode runs the whole get-code security check. canLogin asks the account service directly
 * whether a phone and password sign in. Each test opens the register screen from login, gets a
 * code, fills the form, and then checks either that the profile-completion screen opens and the
 * password works, or that a missing terms tick or a wrong code leaves no account.
 */
package com.alvivel.axt.activity.base.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.LoginActivity;
import com.alvivel.axt.activity.teacher.account.TeacherCompleteUserInfoFromPhoneRegisterActivity;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.web.activity.UniversalWebViewActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import localserver.LocalServer;

/** Register a teacher account from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterNowActivityTest {

    /**
     * A fixed number used by both tests. The second test expects no account for it, so nothing
     * must create one beforehand.
     */
    private static final String PHONE = "13700000009";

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
     * Pops started-activity intents off the application's queue, oldest first, until one targets
     * screen, and returns that intent. Intents for other screens are consumed and lost. It returns
     * null when the queue runs dry, so callers poll it inside Host.waitFor.
     */
    static Intent nextStarted(Class<?> screen) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Input fields are compound views; the EditText that takes the text is the edit_text child of
     * the view found by field.
     */
    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field).findViewById(R.id.edit_text)).setText(text);
    }

    /**
     * Taps "get code": the security check page the app opens has the code sent, and hands its
     * answer to the app's bridge as its script does; the check screen hands the outcome back.
     */
    static void getSmsCode(Activity screen, String phone) {
        // The "get code" control is the right_text child of the verify-code field.
        screen.findViewById(R.id.et_verify_code).findViewById(R.id.right_text).performClick();
        // The check screen is started for a result, so its intent comes from the calling
        // activity's own shadow queue, not the application's.
        Intent captcha = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SecurityVerifyActivity.class.getName(), captcha.getComponent().getClassName());
        assertEquals(phone, captcha.getStringExtra("phone"));
        // The check screen is built from that intent, so it receives the phone extra asserted just
        // above.
        SecurityVerifyActivity check = Robolectric.buildActivity(SecurityVerifyActivity.class, captcha).setup().get();
        BridgeWebView page = check.findViewById(R.id.web_view);
        // Robolectric's WebView does not run pages. The test therefore fetches the last loaded URL
        // itself to read the script the page would have run.
        try (InputStream in = new URL(shadowOf((WebView) page).getLastLoadedUrl()).openStream()) {
            // Group 1 captures the argument of JSON.stringify in the page's closing script, which
            // is the value the page sends to the onCaptchaVerifyCallback bridge handler.
            Matcher answer = Pattern.compile("onCaptchaVerifyCallback', JSON.stringify\\((.*)\\)\\)</script>")
                    .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue("the page answers the app", answer.find());
            // The captured JSON is handed to the bridge under that handler name with the callback
            // id cb_1, as the page's own call would do.
            UniversalWebViewActivityTest.sendFromPage(page, "onCaptchaVerifyCallback", answer.group(1), "cb_1");
        } catch (Exception e) {
            // Any fetch, read or bridge failure becomes a test failure instead of a checked
            // exception that callers must declare.
            throw new AssertionError(e);
        }
        assertTrue(Host.waitFor(check::isFinishing));
        // Robolectric does not pass results between activities. This hands the check screen's
        // result code and intent to the calling screen's onActivityResult.
        shadowOf(screen).receiveResult(captcha, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
    }

    /** True when the account service signs this phone and password in. */
    static boolean canLogin(String phone, String password) {
        // The value stays null until the login call answers: true on success, false on any error.
        // The waitFor therefore ends either way, and a timeout leaves null, which counts as false.
        AtomicReference<Boolean> ok = new AtomicReference<>();
        JWTHandler.loginByMobilePassword(phone, "TPUSER", "axt-api", password)
                .subscribe(o -> ok.set(true), e -> ok.set(false));
        assertTrue(Host.waitFor(() -> ok.get() != null));
        return Boolean.TRUE.equals(ok.get());
    }

    /**
     * The register screen is reached by tapping register_now on login rather than by being started
     * directly, so the intent the tap builds is the one used.
     */
    private static Activity openRegisterFromLogin() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register_now).performClick();
        Intent register = nextStarted(RegisterNowActivity.class);
        assertNotNull("register_now opens the sign-up screen", register);
        return Robolectric.buildActivity(RegisterNowActivity.class, register).setup().get();
    }

    @Test
    public void registeringWithTheSmsCodeCreatesTheAccountAndOpensProfileCompletion() {
        Activity register = openRegisterFromLogin();
        type(register, R.id.et_phone_number, PHONE);
        getSmsCode(register, PHONE);
        type(register, R.id.et_verify_code, LocalServer.start().store().lastSmsCode(PHONE));
        type(register, R.id.et_password, "secret123");
        ((CheckBox) register.findViewById(R.id.terms_entry).findViewById(R.id.cb_terms)).setChecked(true);
        register.findViewById(R.id.modify_password).performClick();

        AtomicReference<Intent> next = new AtomicReference<>();
        assertTrue(Host.waitFor(() -> {
            next.set(nextStarted(TeacherCompleteUserInfoFromPhoneRegisterActivity.class));
            return next.get() != null;
        }));
        // The new user arrives at the completion screen as a serializable extra under KEY_USER,
        // carrying the registered phone.
        assertEquals(PHONE, ((UserV2) next.get().getSerializableExtra("KEY_USER")).getMobilePhone());
        assertTrue(register.isFinishing());
        // Signing in through the account service proves the server stored the password, not just
        // that the screen moved on.
        assertTrue("the new account signs in with its password", canLogin(PHONE, "secret123"));
    }

    @Test
    public void wrongSmsCodeOrNoTermsRegisterNothing() {
        Activity register = openRegisterFromLogin();
        type(register, R.id.et_phone_number, PHONE);
        getSmsCode(register, PHONE);
        type(register, R.id.et_password, "secret123");
        CheckBox terms = register.findViewById(R.id.terms_entry).findViewById(R.id.cb_terms);

        // Terms not agreed: nothing is sent.
        type(register, R.id.et_verify_code, LocalServer.start().store().lastSmsCode(PHONE));
        // The code here is correct, so the unticked box is the only thing blocking registration.
        terms.setChecked(false);
        register.findViewById(R.id.modify_password).performClick();
        // The refusal shows as a toast whose text must equal the please_agree_terms string.
        assertTrue(Host.waitFor(() -> Host.toastShown(register.getString(R.string.please_agree_terms))));
        assertFalse(register.isFinishing());

        // A wrong code is shown as such and opens no account.
        terms.setChecked(true);
        // Picks a six-digit code that is sure to differ from the one sent: if the server sent
        // 000000 the test types 111111, otherwise 000000.
        String wrong = "000000".equals(LocalServer.start().store().lastSmsCode(PHONE)) ? "111111" : "000000";
        type(register, R.id.et_verify_code, wrong);
        register.findViewById(R.id.modify_password).performClick();
        TextView error = register.findViewById(R.id.tv_error);
        assertTrue(Host.waitFor(() -> error.getVisibility() == View.VISIBLE));
        assertEquals(register.getString(R.string.verify_code_err), error.getText().toString());
        assertFalse(register.isFinishing());
        // The wrong-code attempt must not have created the account, so the password sign-in fails.
        assertFalse(canLogin(PHONE, "secret123"));
    }
}
