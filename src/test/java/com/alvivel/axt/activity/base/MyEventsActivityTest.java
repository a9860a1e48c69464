package com.alvivel.axt.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 30: Mine -> Events: the events page lists the running campaigns and opens one in the operation-message web view. */
@RunWith(RobolectricTestRunner.class)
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
    public void eventsPageListsTheCampaignTheClassListFetched() {
        // the class list, once its first-start guide is closed, fetches the running campaigns (none is a popup one)
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.guide_ok).performClick();
        assertTrue(Host.waitFor(() -> !OperationMessageManagerV2.getInstance().queryForAll().isEmpty()));
        Application app = RuntimeEnvironment.getApplication();
        MyEventsActivity events = Robolectric.buildActivity(MyEventsActivity.class, new Intent(app, MyEventsActivity.class)
                .putExtra("sourceUrl", app.getString(R.string.my_events_url))).setup().get();
        BridgeWebView web = events.findViewById(R.id.web_view);

        // the page has loaded; its script asks for the list, as its bridge does on load
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        web.flushMessageQueue();
        web.handlerReturnData("yy://return/_fetchQueue/[{\"handlerName\":\"getActivityListData\",\"data\":\"\",\"callbackId\":\"cb_1\"}]");
        String reply = shadowOf(web).getLastLoadedUrl();
        assertTrue(reply, reply.contains("Reading week") && reply.contains("events"));
    }

    @Test
    public void eventsPageOpensTheChosenCampaignWithItsSource() {
        Application app = RuntimeEnvironment.getApplication();
        String eventsUrl = app.getString(R.string.my_events_url);
        MyEventsActivity events = Robolectric.buildActivity(MyEventsActivity.class, new Intent(app, MyEventsActivity.class)
                .putExtra("pageTitle", app.getString(R.string.my_events))
                .putExtra("sourceUrl", eventsUrl)).setup().get();
        BridgeWebView web = events.findViewById(R.id.web_view);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(eventsUrl));

        // what the page's bridge script hands over when the teacher taps a campaign
        web.flushMessageQueue();
        web.handlerReturnData("yy://return/_fetchQueue/[{\"handlerName\":\"gotoPage\",\"data\":"
                + "\"{\\\"type\\\":\\\"OperationActivity\\\",\\\"url\\\":\\\"http://127.0.0.1:8089/events/reading-week\\\","
                + "\\\"data\\\":{\\\"title\\\":\\\"Reading week\\\"}}\"}]");

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(OperationMessagePopupJumpActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("my_event", open.getStringExtra("source"));
        assertEquals("Reading week", open.getStringExtra("pageTitle"));
        OperationMessagePopupJumpActivity campaign = Robolectric.buildActivity(OperationMessagePopupJumpActivity.class, open).setup().get();
        String campaignUrl = shadowOf((BridgeWebView) campaign.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(campaignUrl, campaignUrl.startsWith("http://127.0.0.1:8089/events/reading-week")
                && campaignUrl.endsWith("source=my_event"));
    }
}
