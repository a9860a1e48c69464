/*
 * Drives the home screen for a logged-in teacher with English resources and checks its two visible
 * tabs. Before each test, setUp starts the host, accepts the terms and logs in, so every
 * MainActivity is built already signed in. tearDown stops the host so the next test starts over.
 * The first test checks tab selection, the pager page, the title and the title's right button. The
 * second follows the Mine header to the profile and back through the activity lifecycle.
 */
package com.alvivel.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.message.TeacherMessageListActivity;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home screen on a device in English: Classes and Mine only (no Workspace tab). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTwoTabsTest {

    @Before
    public void setUp() {
        // These three steps run in this order before any activity is built, so each test opens the
        // home screen with a session in place.
        Host.start();
        Host.agreeTerms();
        TeacherSession.login();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void mineTabIsTheSecondTabAndShowsTheMessagesButton() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The middle tab view is hidden, so Mine is reached through the third tab view.
        assertEquals(View.GONE, main.getTabLayout().secondTab.getVisibility());

        main.getTabLayout().thirdTab.performClick();
        assertTrue(Host.waitFor(() -> main.getTabLayout().thirdTab.isSelected()));

        // Mine is pager page 1, not 2. With the middle tab gone, the test expects only two pages:
        // Classes at 0 and Mine at 1.
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(main.getTabLayout().thirdTab.isSelected());
        assertEquals(main.getString(R.string.tab_mine),
                ((TextView) main.findViewById(R.id.lib_title_middle_text)).getText().toString());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The loop above drains every start already recorded, so the next recorded start can only
        // come from this click.
        main.findViewById(R.id.lib_title_right_layout).performClick();
        assertEquals(TeacherMessageListActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineTabOpensPersonalInfoAndTheHomeComesBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.getTabLayout().thirdTab.performClick();
        assertTrue("the Mine page is shown", Host.waitFor(() -> main.findViewById(R.id.teacher_info_section) != null));

        main.findViewById(R.id.teacher_info_section).performClick();
        assertEquals(PersonalInfoActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Walks the home screen through the lifecycle it goes through while the profile is in
        // front and after it returns. Idling the main looper then runs any posted work before the
        // selected tab is read.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getTabLayout().thirdTab.isSelected());
    }
}
