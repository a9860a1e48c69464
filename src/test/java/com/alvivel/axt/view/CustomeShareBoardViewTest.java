/*
 * Shows the share board for a URL share whose listener records error codes, then taps the WeChat
 * target. The test waits for the listener's onError to run, then checks that the first recorded
 * code is -2. The onComplete and onCancel callbacks do nothing, since only the error path is
 * expected.
 */
package com.alvivel.axt.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.ShareEngineListener;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.axt.R;
import com.alvivel.axt.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The share board over a screen, on a phone without WeChat: the caller's listener hears how the share ended. */
@RunWith(RobolectricTestRunner.class)
public class CustomeShareBoardViewTest {

    /**
     * Filled only by the listener's onError and read after Host.waitFor sees it non-empty. Each
     * test instance starts with an empty list.
     */
    private final List<Integer> errors = new ArrayList<>();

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
    public void shareToWeChatReportsToTheCallersListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomeShareBoardView board = new CustomeShareBoardView(activity);
        // The share type, title, description and URL describe the content. The null comes before
        // the listener, and the listener is where the board reports how the share ended.
        board.setShareContent(CustomeShareBoardView.SHARE_TYPE.SHARE_URL, "Join my class", "Class 3A",
                "http://127.0.0.1:8089/h5/share", null, new ShareEngineListener() {
                    @Override
                    public void onComplete(Platform platform, BaseShareResp baseShareResp) {
                    }

                    @Override
                    public void onError(Platform platform, int errCode, Throwable throwable) {
                        errors.add(errCode);
                    }

                    @Override
                    public void onCancel(Platform platform) {
                    }
                });
        board.show();
        board.findViewById(R.id.share_to_wechat).performClick();
        // The error is polled for, since the board reports it through the listener and not by the
        // return of performClick.
        assertTrue(Host.waitFor(() -> !errors.isEmpty()));
        // Only the first reported code is compared.
        assertEquals(-2, (int) errors.get(0));
    }
}
