/*
 * Exercises MainActivity for a logged-in teacher with the device set to Simplified Chinese and a
 * camera reported. It covers three things: each tab's title and page index, what the toolbar's
 * left and right buttons start, and whether the "tab" extra keeps its page after the user switched
 * tabs and the screen came back. It also covers the upgrade offer when the local server reports
 * version 99.0.0, and checks that "Update now" enqueues one DownloadManager request for the
 * offered URL. In the forced case, it checks that a failed download makes the button clickable
 * again with its original text. startedOf reads and consumes the application's started-activity
 * queue, so each started intent can be matched only once.
 */
package com.alvivel.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.alvivel.android.library.update.UpgradeConfig;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.clazz.create.CreateClazzActivity;
import com.alvivel.axt.activity.teacher.message.TeacherMessageListActivity;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.lib.qrcode.ScanQrCodeActivity;
import com.alvivel.axt.update.UpgradeDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.Locale;

import localserver.LocalServer;

/** The home screen after login: tabs and toolbar buttons; the upgrade offer on resume, "Update now" downloads it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // The device language decides the tabs (Classes / Workspace / Mine in Chinese).
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        Host.start();
        Host.agreeTerms();
        TeacherSession.login();
        // The package manager reports a camera before any activity is built in these tests.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * Drains the started-activity queue until an intent for the given class turns up, discarding
     * every other intent on the way. It returns null once the queue is empty, so a polled call can
     * find an intent started later.
     */
    private static Intent startedOf(Class<?> screen) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent i;
        while ((i = app.getNextStartedActivity()) != null) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchTheToolbarAndItsButtonsOpenScanCreateAndMessages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = main.findViewById(R.id.view_pager);
        TextView title = main.findViewById(R.id.lib_title_middle_text);

        // On the first tab the title must read the Classes string and the pager sit at page 0.
        main.getTabLayout().firstTab.performClick();
        assertTrue(Host.waitFor(() -> main.getString(R.string.tab_clazz).contentEquals(title.getText())));
        assertEquals(0, pager.getCurrentItem());
        // On this tab the left toolbar area starts the QR scanner and the right one starts class
        // creation.
        main.findViewById(R.id.lib_title_left_layout).performClick();
        assertTrue("scan", Host.waitFor(() -> startedOf(ScanQrCodeActivity.class) != null));
        main.findViewById(R.id.lib_title_right_layout).performClick();
        assertTrue("create a class", Host.waitFor(() -> startedOf(CreateClazzActivity.class) != null));

        main.getTabLayout().thirdTab.performClick();
        assertTrue(Host.waitFor(() -> main.getString(R.string.tab_mine).contentEquals(title.getText())));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.getTabLayout().thirdTab.isSelected());
        // On the Mine tab the same right toolbar area starts the message list instead.
        main.findViewById(R.id.lib_title_right_layout).performClick();
        assertTrue("messages", Host.waitFor(() -> startedOf(TeacherMessageListActivity.class) != null));

        main.getTabLayout().secondTab.performClick();
        assertTrue(Host.waitFor(() -> main.getString(R.string.tab_workspace).contentEquals(title.getText())));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aTabOpenedByTheTabExtraStaysLeftOnceTheUserSwitchedAndCameBack() {
        // The tab extra is a string, and "2" selects page 2, the Mine tab.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", "2");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, open).setup();
        MainActivity main = controller.get();
        ViewPager2 pager = main.findViewById(R.id.view_pager);
        assertTrue("the Mine tab is opened", Host.waitFor(() -> pager.getCurrentItem() == 2));

        main.getTabLayout().firstTab.performClick();
        assertTrue(Host.waitFor(() -> pager.getCurrentItem() == 0));
        // The screen is paused, stopped and brought back as if the user left and returned.
        controller.pause().stop().restart().start().resume();
        // Tasks posted during the resume must run before the single, unpolled check of the page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the Classes tab the user chose stays", 0, pager.getCurrentItem());
    }

    @Test
    public void newerVersionOnTheServerOpensTheUpgradeDialog() {
        // The local server is made to report a higher version than the app's, which makes the
        // resume check offer an upgrade.
        LocalServer.start().store().latestAppVersion = "99.0.0";
        Robolectric.buildActivity(MainActivity.class).setup();

        Intent[] dialog = new Intent[1];
        // A one-element array is used because a lambda may only capture effectively final locals;
        // it keeps the intent, since startedOf consumes it from the queue.
        assertTrue(Host.waitFor(() -> (dialog[0] = startedOf(UpgradeDialogActivity.class)) != null));
        assertEquals(/* UpgradeStatus.RECOMMEND_UPGRADE */ 0, dialog[0].getIntExtra("upgrade_status", -1));
        UpgradeConfig config = (UpgradeConfig) dialog[0].getSerializableExtra("config");
        assertNotNull(config);
        assertEquals("99.0.0", config.getLatestVersion());

        // The dialog screen is built from the captured intent, and its dialog is reached through
        // ShadowDialog.
        Robolectric.buildActivity(UpgradeDialogActivity.class, dialog[0]).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();   // "Update now"
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals("the download starts", 1, downloads.getRequestCount());
        // The single request must point at the download URL from the offered config.
        assertEquals("the offer's package", config.getDownloadUrl(), shadowOf(downloads.getRequest(0)).getUri().toString());
    }

    @Test
    public void forcedUpgradeWhoseDownloadFailsOffersUpdateNowAgain() {
        LocalServer.start().store().latestAppVersion = "99.0.0";
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent[] dialog = new Intent[1];
        assertTrue(Host.waitFor(() -> (dialog[0] = startedOf(UpgradeDialogActivity.class)) != null));
        // The status extra is overwritten before the dialog screen is built, so it opens in its
        // forced form.
        dialog[0].putExtra("upgrade_status", /* UpgradeStatus.FORCE_UPGRADE */ 2);

        UpgradeDialogActivity screen = Robolectric.buildActivity(UpgradeDialogActivity.class, dialog[0]).setup().get();
        // In the forced form, "Update now" is btn_middle rather than btn_right.
        TextView updateNow = ShadowDialog.getLatestDialog().findViewById(R.id.btn_middle);
        updateNow.performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals("the download starts", 1, downloads.getRequestCount());
        // While the download runs, the button does not take clicks.
        assertFalse("busy while downloading", updateNow.isClickable());

        // The request is marked failed and a download-complete broadcast is sent, so the screen
        // reads the failed status.
        shadowOf(downloads.getRequest(0)).setStatus(DownloadManager.STATUS_FAILED);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        // Retrying is possible once the button is clickable again and shows the update_now text.
        assertTrue("the failed download can be retried", Host.waitFor(() -> updateNow.isClickable()
                && screen.getString(R.string.update_now).contentEquals(updateNow.getText())));
    }
}
