/*
 * Robolectric tests of the app's first screen. setUp starts the host without agreeing terms, so a
 * fresh launch shows the terms dialog; agreeing stores the flag and opens the guide, and its
 * register_account button leads to login. The second test agrees terms and stores a teacher
 * session before the splash is built, so the splash goes straight to the main screen.
 */
package com.alvivel.axt.activity.base.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.LoginActivity;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.activity.teacher.guide.TeacherGuideActivity;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.utils.UserCacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** First start - terms, then the guide once, then login; a later start resumes the session. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        Host.start();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void freshInstallShowsTermsThenGuideThenLogin() {
        // The splash is launched with the launcher action and category, as when the app icon is
        // tapped.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // Runs the main looper's queued tasks so that a dialog posted during startup is showing
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // ShadowDialog returns the most recently shown dialog, which must be the terms dialog at
        // this point.
        Dialog terms = ShadowDialog.getLatestDialog();
        assertNotNull("the terms dialog shows first", terms);
        View agree = terms.findViewById(R.id.tv_agree_policy);
        agree.performClick();
        // peek leaves the intent on the queue, so getNextStartedActivity below still returns it.
        assertTrue("the next screen opens", Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertTrue(UserCacheManager.isTermsAgreed());

        // getNextStartedActivity pops the oldest intent, so the guide must be the first screen
        // started after agreeing.
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TeacherGuideActivity.class.getName(), guide.getComponent().getClassName());
        TeacherGuideActivity guideActivity = Robolectric.buildActivity(TeacherGuideActivity.class, guide).setup().get();
        ViewPager pager = guideActivity.findViewById(R.id.view_pager_picture);
        // Jumps to the last page, index count - 1, without smooth scrolling, so the page change is
        // immediate.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // Lets page-change work posted to the main looper run before register_account is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        guideActivity.findViewById(R.id.register_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Login must be the next screen the application starts, right after the guide.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void storedSessionOpensMainScreen() {
        // Terms and session are set up before the splash exists, so it must skip both the dialog
        // and the guide.
        Host.agreeTerms();
        TeacherSession.login();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();

        // The splash may open the next screen after a delay, hence waiting on peek before popping.
        assertTrue("the next screen opens", Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
