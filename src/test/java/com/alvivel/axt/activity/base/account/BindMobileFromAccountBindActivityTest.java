/*
 * Robolectric end-to-end test of a teacher whose account, made on the local server from a WeChat
 * code, has no mobile phone. It signs in through the same JWT and user-info calls the login screen
 * finishes with, and stores the user as the current session. It then builds the splash, expects it
 * to open the bind-phone screen, and drives that screen with the shared helpers from
 * RegisterNowActivityTest: type, getSmsCode, then a tap on confirm. It finally expects home to
 * open with a valid session holding the bound phone.
 */
package com.alvivel.axt.activity.base.account;

import static com.alvivel.axt.activity.base.account.RegisterNowActivityTest.getSmsCode;
import static com.alvivel.axt.activity.base.account.RegisterNowActivityTest.nextStarted;
import static com.alvivel.axt.activity.base.account.RegisterNowActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.alo7jwt.util.JWTUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.activity.base.entry.SplashActivity;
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
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;

/** A teacher signed in without a mobile phone must bind one before reaching home. */
@RunWith(RobolectricTestRunner.class)
public class BindMobileFromAccountBindActivityTest {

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
    public void teacherWithoutPhoneBindsOneOnNextStartThenGoesHome() {
        // The store now holds a teacher reachable by the code wx-code-7 and no phone, which is
        // what the bind flow needs.
        LocalServer.start().store().addWeChatTeacher("wx-code-7", "Ms Lin", "lin12345");
        // A WeChat sign-in as LoginActivity finishes it: tokens saved, user info read, session kept.
        AtomicReference<UserV2> user = new AtomicReference<>();
        // Tokens are saved before getUserInfo runs in flatMap, so the user-info call is made with
        // the new tokens. Errors are only printed, so a failure shows up as the waitFor below
        // timing out.
        JWTHandler.thirdPartTPUserLogin("wx-code-7", "wechat_tapp", "axt-api")
                .doOnNext(JWTUtil::saveTokens)
                .flatMap(o -> TeacherHelper2.getInstance().getUserInfo())
                .subscribe(user::set, Throwable::printStackTrace);
        assertTrue(Host.waitFor(() -> user.get() != null));
        // The splash built next finds this session, and the missing phone is what must send it to
        // the bind screen.
        UserV2.setCurrentUserSession(user.get());

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup();
        AtomicReference<Intent> bind = new AtomicReference<>();
        // The waitFor result is not asserted here; the assertNotNull below reports a failure with
        // a message. nextStarted drains the started-activity queue until it finds the bind screen,
        // discarding intents for other screens.
        Host.waitFor(() -> {
            bind.set(nextStarted(BindMobileFromAccountBindActivity.class));
            return bind.get() != null;
        });
        assertNotNull("no phone: the bind screen opens", bind.get());
        // the splash finished itself: Android destroys it, which stops its ticks
        assertTrue(splash.get().isFinishing());
        // Robolectric only runs the lifecycle steps it is told to, so the finished splash is
        // driven to destroy by hand before the bind screen is used.
        splash.pause().stop().destroy();

        // The bind screen is built from the exact intent the splash started, so any extras it put
        // there reach the screen.
        Activity screen = Robolectric.buildActivity(BindMobileFromAccountBindActivity.class, bind.get()).setup().get();
        String phone = "13700000031";
        type(screen, R.id.et_phone_number, phone);
        getSmsCode(screen, phone);
        // The code is read back from the local server's store, as a user would read the SMS.
        // getSmsCode must run first so that a code exists for this phone.
        type(screen, R.id.et_verify_code, LocalServer.start().store().lastSmsCode(phone));
        ((CheckBox) screen.findViewById(R.id.terms_entry).findViewById(R.id.cb_terms)).setChecked(true);
        // The confirm button here shares the id modify_password with the register and reset
        // screens.
        screen.findViewById(R.id.modify_password).performClick();

        AtomicReference<Intent> home = new AtomicReference<>();
        assertTrue(Host.waitFor(() -> {
            home.set(nextStarted(MainActivity.class));
            return home.get() != null;
        }));
        assertTrue(AxtApplication.getCurrentSession().isValid());
        // The bound number is read from the app's current user, showing the session was updated
        // and not only the server.
        assertEquals(phone, AxtApplication.getCurrentUser().getMobilePhone());
    }
}
