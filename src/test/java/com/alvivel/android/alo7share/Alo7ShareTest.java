/*
 * Shares to WeChat and then to QQ on a host where neither app is installed, recording each
 * listener callback. Each attempt must end in exactly one error and none may complete.
 */
package com.alvivel.android.alo7share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvivel.android.alo7share.model.QQModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.platform.NotInstalledException;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.axt.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Sharing to WeChat / QQ from a screen (here: a phone without those apps). */
@RunWith(RobolectricTestRunner.class)
public class Alo7ShareTest {

    /**
     * One entry per onError, in the order platform, error code, throwable.
     */
    private final List<Object[]> errors = new ArrayList<>();
    /**
     * Counts onComplete calls; the test expects it to stay at zero.
     */
    private int completed;

    private final ShareEngineListener listener = new ShareEngineListener() {
        @Override
        public void onComplete(Platform platform, BaseShareResp baseShareResp) {
            completed++;
        }

        @Override
        public void onError(Platform platform, int errCode, Throwable throwable) {
            errors.add(new Object[] {platform, errCode, throwable});
        }

        @Override
        public void onCancel(Platform platform) {
        }
    };

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms(); // sets up ShareClient with the app's WeChat/QQ/Weibo keys
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void shareWithoutWeChatOrQQInstalledReportsNotInstalled() {
        Alo7Share.create().setShareEngineListener(listener)
                .shareWeChat(new WechatModel.WechatTypeBuilder("webPage").setTitle("Homework")
                        .setText("Unit 1").setUrl("http://127.0.0.1:8089/h5/share").build());
        // The test waits for the error rather than assuming that shareWeChat reports it before
        // returning.
        assertTrue(Host.waitFor(() -> !errors.isEmpty()));
        assertEquals(1, errors.size());
        // The test expects -2 together with NotInstalledException for WeChat, and the same code
        // from QQ.
        assertEquals(-2, errors.get(0)[1]);
        assertTrue(errors.get(0)[2] instanceof NotInstalledException);

        Alo7Share.create().setShareEngineListener(listener)
                .shareQQ(new QQModel.QQTypeBuilder("webPage").setTitle("Homework").build());
        // A second engine uses the same listener, so the count must reach two and the QQ error is
        // a new entry.
        assertTrue(Host.waitFor(() -> errors.size() > 1));
        assertEquals(2, errors.size());
        assertEquals(-2, errors.get(1)[1]);
        assertEquals(0, completed);
    }
}
