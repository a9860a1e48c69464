package com.alvivel.axt.web.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvivel.android.centershow.model.H5VideoBean;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.axt.R;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.web.WebViewWithJSBridgeForHomeworkActivity;
import com.alvivel.record.axt.VideoRecordingCommonActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The H5 container and its JS bridge; a page starts video recording; speech recording in homework pages. */
@RunWith(RobolectricTestRunner.class)
public class UniversalWebViewActivityTest {

    private UserV2 user;

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
        user = TeacherSession.login();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * onPageFinished is called by hand with the intent's sourceUrl. This runs what the screen does
     * once a page has loaded, and the bridge calls below depend on it.
     */
    static BridgeWebView openPage(Class<? extends UniversalWebViewActivity> screen, Intent intent) {
        UniversalWebViewActivity page = Robolectric.buildActivity(screen, intent).setup().get();
        BridgeWebView web = page.findViewById(R.id.web_view);
        WebViewClient client = shadowOf((WebView) web).getWebViewClient();
        client.onPageFinished(web, intent.getStringExtra("sourceUrl"));
        return web;
    }

    /** What the page's bridge script does for callHandler(name, data, cb): queue, signal, hand the queue over. */
    public static void sendFromPage(BridgeWebView web, String handler, String data, String callbackId) throws Exception {
        WebViewClient client = shadowOf((WebView) web).getWebViewClient();
        JSONObject call = new JSONObject().put("handlerName", handler).put("callbackId", callbackId).put("data", data);
        // The first URL signals that messages are queued. The app must answer by loading
        // _fetchQueue, which is what the assertion checks.
        client.shouldOverrideUrlLoading(web, "yy://__QUEUE_MESSAGE__/");
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", shadowOf((WebView) web).getLastLoadedUrl());
        // The second URL hands the queue over as a URI-encoded JSON array after the
        // return/_fetchQueue path. The array holds one call with the handler name, callback id and
        // data.
        client.shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/" + Uri.encode(new JSONArray().put(call).toString()));
    }

    /** sendFromPage, then the last message the app hands the page in answer. */
    public static JSONObject callFromPage(BridgeWebView web, String handler, String data, String callbackId) throws Exception {
        sendFromPage(web, handler, data, callbackId);
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative('";
        // The last loaded URL is polled until it starts with the prefix, since the app may answer
        // after the call returns. Any other URL does not count as a reply.
        assertTrue("the app answers the page", Host.waitFor(() -> {
            String loaded = shadowOf((WebView) web).getLastLoadedUrl();
            return loaded != null && loaded.startsWith(prefix);
        }));
        String js = shadowOf((WebView) web).getLastLoadedUrl();
        // the single-quoted javascript string literal, read as the page's script engine reads it
        String literal = js.substring(prefix.length(), js.length() - "');".length());
        StringBuilder json = new StringBuilder();
        // Each backslash is dropped and the character after it is kept, so an escaped quote
        // becomes a quote and two backslashes become one. A backslash that is the last character
        // stays as it is.
        for (int i = 0; i < literal.length(); i++) {
            char c = literal.charAt(i);
            json.append(c == '\\' && i + 1 < literal.length() ? literal.charAt(++i) : c);
        }
        return new JSONObject(json.toString());
    }

    /**
     * The intent targets the given screen and carries a task page on the local server in
     * sourceUrl.
     */
    private static Intent pageIntent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("sourceUrl", "http://127.0.0.1:8089/h5/task.html");
    }

    @Test
    public void pageGetsTheUserInfoThroughTheBridge() throws Exception {
        BridgeWebView web = openPage(UniversalWebViewActivity.class, pageIntent(UniversalWebViewActivity.class));

        JSONObject reply = callFromPage(web, "getUserInfo", "{}", "cb_1");

        assertNotNull(reply);
        assertEquals("cb_1", reply.getString("responseId"));
        // The responseId echoes the callbackId, and responseData is itself a JSON string holding
        // the user's uuid and role.
        JSONObject info = new JSONObject(reply.getString("responseData"));
        assertEquals(user.getUuid(), info.getString("uuid"));
        assertEquals("user", info.getString("role"));
    }

    @Test
    public void pageStartsVideoRecordingForItsTask() throws Exception {
        // The camera is granted before the page is opened, since the test waits for the recording
        // screen without any permission step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BridgeWebView web = openPage(UniversalWebViewActivity.class, pageIntent(UniversalWebViewActivity.class));

        sendFromPage(web, "beginSingAndDance",
                "{\"id\":\"77\",\"exerciseId\":\"e1\",\"text\":\"Sing the song\",\"videoUrl\":\"http://127.0.0.1:8089/v.mp4\"}", "cb_2");

        // peek leaves the intent queued, so the getNextStartedActivity below still returns it.
        assertTrue(Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent record = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(record);
        assertEquals(VideoRecordingCommonActivity.class.getName(), record.getComponent().getClassName());
        // The recording screen receives the page's id and exerciseId inside the H5VideoBean extra.
        H5VideoBean unit = (H5VideoBean) record.getSerializableExtra("key_video_unit");
        assertEquals("77", unit.id);
        assertEquals("e1", unit.exerciseId);
        // For host_url, only the https scheme is checked.
        assertTrue(record.getStringExtra("host_url").startsWith("https://"));
    }

    @Test
    public void homeworkPageIsToldSpeechRecordingIsUnsupported() throws Exception {
        BridgeWebView web = openPage(WebViewWithJSBridgeForHomeworkActivity.class,
                pageIntent(WebViewWithJSBridgeForHomeworkActivity.class));

        JSONObject reply = callFromPage(web, "setRecordMode", "{\"mode\":1}", "cb_3");
        assertEquals("cb_3", reply.getString("responseId"));
        // setRecordMode is answered directly with the string -999 as its responseData.
        assertEquals("-999", reply.getString("responseData"));

        // startRecord answers -999 and then tells the page that recording finished with that error
        JSONObject event = callFromPage(web, "startRecord", "{}", "cb_4");
        // callFromPage returns the last message loaded. Here that is the event sent after the -999
        // reply, so the handler name and the JSON string in data belong to that event.
        assertEquals("statusChange", event.getString("handlerName"));
        JSONObject info = new JSONObject(event.getString("data"));
        assertEquals("onRecordFinish", info.getString("name"));
        assertEquals(-999, info.getInt("errorCode"));
    }
}
