/*
 * Follows Mine to the events page and then to one campaign on a zh-CN device. Robolectric's web
 * view runs no page script, so the test plays the page's side of the JS bridge by hand. It
 * finishes the page load, flushes the bridge queue and feeds handlerReturnData the queued calls
 * the script would send. It then reads the native reply from the last URL the view loaded.
 */
package com.alvivel.axt.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.activity.teacher.message.OperationMessagePopupJumpActivity;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.manager.OperationMessageManagerV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** On a Chinese device, Mine -> Events: the events page lists the running campaigns and opens one in the operation-message web view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class MyEventsActivityTest {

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

    @Test
    public void mineEventsListsTheCampaignsAndOpensTheChosenOne() {
        // the class list, once its first-start guide is closed, fetches the running campaigns
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait below depends on the guide dialog being closed; stored operation messages
        // appear once the campaigns have been fetched.
        ShadowDialog.getLatestDialog().findViewById(R.id.guide_ok).performClick();
        assertTrue(Host.waitFor(() -> !OperationMessageManagerV2.getInstance().queryForAll().isEmpty()));
        main.getTabLayout().thirdTab.performClick();
        // The entry is polled until it both exists and is shown, since the Mine page fills in
        // after the tab click.
        assertTrue("Mine shows Events on a Chinese device", Host.waitFor(() -> {
            View entry = main.findViewById(R.id.iiv_events);
            return entry != null && entry.isShown();
        }));
        main.findViewById(R.id.iiv_events).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MyEventsActivity.class.getName(), open.getComponent().getClassName());
        MyEventsActivity events = Robolectric.buildActivity(MyEventsActivity.class, open).setup().get();
        BridgeWebView web = events.findViewById(R.id.web_view);

        // the page has loaded; its script asks for the list, as its bridge does on load
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // Flushing after the page load makes the bridge ask the page for queued messages. The next
        // line answers with one getActivityListData call carrying callback id cb_1.
        web.flushMessageQueue();
        web.handlerReturnData("yy://return/_fetchQueue/[{\"handlerName\":\"getActivityListData\",\"data\":\"\",\"callbackId\":\"cb_1\"}]");
        // The native reply is delivered by loading a URL, so the last loaded URL holds it.
        String reply = shadowOf(web).getLastLoadedUrl();
        // The reply carries JSON escaped inside a string, so backslashes are removed before
        // matching an address ending in /events/ and a word. "Reading week" is the campaign title
        // the test expects in the reply.
        Matcher shared = Pattern.compile("http://[^\"]*/events/\\w+").matcher(reply.replace("\\", ""));
        assertTrue(reply, reply.contains("Reading week") && shared.find());

        // the teacher taps the campaign: the page's script hands over the address it was given
        web.flushMessageQueue();
        web.handlerReturnData("yy://return/_fetchQueue/[{\"handlerName\":\"gotoPage\",\"data\":"
                + "\"{\\\"type\\\":\\\"OperationActivity\\\",\\\"url\\\":\\\"" + shared.group() + "\\\","
                + "\\\"data\\\":{\\\"title\\\":\\\"Reading week\\\"}}\"}]");
        // The events screen itself starts the campaign page.
        Intent campaign = shadowOf(events).getNextStartedActivity();
        assertEquals(OperationMessagePopupJumpActivity.class.getName(), campaign.getComponent().getClassName());
        OperationMessagePopupJumpActivity page = Robolectric.buildActivity(OperationMessagePopupJumpActivity.class, campaign).setup().get();
        String loaded = shadowOf((BridgeWebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The page loads the shared address with one query string added, ending in
        // source=my_event. A single '?' shows no second query string was appended.
        assertTrue(loaded, loaded.startsWith(shared.group() + "?") && loaded.endsWith("&source=my_event")
                && loaded.indexOf('?') == loaded.lastIndexOf('?'));
    }
}
