/*
 * Covers confirming a QR login from this device. The scanner is fed a login URL on the local
 * server and opens the confirmation screen. The confirmation's button then tells the server to log
 * the other device in. The store seeds each code and afterwards reports which mobile, if any, the
 * code logged in.
 */
package com.alvivel.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.lib.qrcode.ScanQrCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;

/** Scan the login QR code another device shows and confirm the login there. */
@RunWith(RobolectricTestRunner.class)
public class QrAuthLoginActivityTest {

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
        TeacherSession.login();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /** The scan screen reads the code (the camera's part) and opens the confirmation with what the server says it is. */
    private static QrAuthLoginActivity scan(String codeId) {
        // Only create() is run, so no camera preview starts; the decoded text is handed straight
        // to the success callback.
        ScanQrCodeActivity scanner = Robolectric.buildActivity(ScanQrCodeActivity.class).create().get();
        // The URL points at the local server's login path for the seeded code id.
        scanner.onScanQRCodeSuccess("http://127.0.0.1:" + LocalServer.PORT + "/qrcode/login/" + codeId);
        AtomicReference<Intent> confirm = new AtomicReference<>();
        // Unrelated starts are read and dropped until the confirmation screen appears. The
        // reference is checked after the wait, so a miss fails with the message below.
        Host.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && QrAuthLoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                confirm.set(next);
            }
            return confirm.get() != null;
        });
        assertNotNull("the scan opens the login confirmation", confirm.get());
        // The scanner closes itself once it has handed over.
        assertTrue(scanner.isFinishing());
        return Robolectric.buildActivity(QrAuthLoginActivity.class, confirm.get()).setup().get();
    }

    @Test
    public void confirmingAScannedCodeLogsTheTeacherInOnTheOtherDevice() {
        // Seeded with 120, unlike the 0 the expired-code test uses, so the server still accepts
        // this code.
        String code = LocalServer.start().store().newQrLoginCode(120);
        QrAuthLoginActivity confirm = scan(code);
        assertTrue("the checked code shows what logs in", Host.waitFor(() ->
                confirm.getString(R.string.offline_courseware).equals(
                        ((TextView) confirm.findViewById(R.id.biz_line)).getText().toString())));
        // Confirming sends the login; the screen then finishes and shows the success toast.
        confirm.findViewById(R.id.login_view).performClick();

        assertTrue(Host.waitFor(confirm::isFinishing));
        assertEquals(confirm.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        // The store records the mobile that confirmed the code.
        assertEquals("13800138000", LocalServer.start().store().qrLoginMobile(code));
    }

    @Test
    public void expiredCodeLogsNobodyIn() {
        String code = LocalServer.start().store().newQrLoginCode(0);
        QrAuthLoginActivity confirm = scan(code);
        assertTrue(Host.waitFor(confirm::isFinishing));
        assertEquals(confirm.getString(R.string.qrcode_expired), ShadowToast.getTextOfLatestToast());
        // The expired code leaves no mobile recorded.
        assertNull(LocalServer.start().store().qrLoginMobile(code));
    }
}
