/*
 * Follows one recording from the events page to its upload. The main screen's guide dialog is
 * confirmed, the Mine tab's events entry opens MyEventsActivity, and that page's web view calls
 * beginSingAndDance through the bridge. The recording screen is built from the intent started for
 * a result. The test waits for the video to be ready, starts recording and waits for Next
 * question. It taps it, then checks the loading dialog, the success toast, the result code and the
 * result intent. The config runs in zh-rCN with shadows for the browser web view and the recorder,
 * and setUp logs in, calls DeviceApps.install and grants the camera.
 */
package com.alvivel.record.axt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.activity.base.MyEventsActivity;
import com.alvivel.axt.host.DeviceApps;
import com.alvivel.axt.host.DeviceMedia;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.ShadowBrowserWebView;
import com.alvivel.axt.host.TeacherSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

/**
 * A page's beginSingAndDance opens the recording screen, which downloads the page's video,
 * records the person while it plays and uploads the recording with "Next question".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN", shadows = {ShadowBrowserWebView.class, DeviceMedia.Recorder.class})
public class VideoRecordingCommonActivityTest {

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
        TeacherSession.login();
        DeviceApps.install(null);
        // the person allowed the camera before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void pageStartsARecordingThatNextQuestionUploads() {
        // Mine -> Events (shown on a Chinese device): the events page
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity opens with a guide dialog over it, and the dialog is confirmed before the
        // tab is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.guide_ok).performClick();
        main.findViewById(R.id.third_tab).performClick();
        // The events entry is polled until it exists and is shown after the switch to the third
        // tab.
        assertTrue(Host.waitFor(() -> main.findViewById(R.id.iiv_events) != null && main.findViewById(R.id.iiv_events).isShown()));
        main.findViewById(R.id.iiv_events).performClick();
        // The events page is built from the intent that the entry's tap started.
        MyEventsActivity events = Robolectric.buildActivity(MyEventsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        // the page's script calls the bridge: the recording screen opens for the page's video
        ShadowBrowserWebView page = Shadow.extract(events.findViewById(R.id.web_view));
        // ShadowBrowserWebView plays the page script's side of the call. Along with the video
        // fields, skip is passed as "0".
        page.callFromPage("beginSingAndDance", "{\"id\":\"1\",\"exerciseId\":\"e1\",\"text\":\"Sing the song\","
                + "\"videoUrl\":\"http://127.0.0.1:8089/media/video/1.mp4\",\"skip\":\"0\"}");
        // The recording screen is started for a result from the events activity. That is why the
        // events activity's result queue is polled, not the application's queue.
        assertTrue("the recording screen is started", Host.waitFor(() -> shadowOf(events).peekNextStartedActivityForResult() != null));
        Intent open = shadowOf(events).getNextStartedActivityForResult().intent;
        assertEquals(VideoRecordingCommonActivity.class.getName(), open.getComponent().getClassName());
        Activity recording = Robolectric.buildActivity(VideoRecordingCommonActivity.class, open).setup().get();

        View start = recording.findViewById(R.id.btn_start_record);
        assertTrue("the video is downloaded", Host.waitFor(() -> {
            // DeviceMedia.drawTextures runs over the whole screen on every poll, before the start
            // button and the loading animation are checked.
            DeviceMedia.drawTextures(recording.getWindow().getDecorView());
            return start.isShown() && !recording.findViewById(R.id.loading_animator).isShown();
        }));
        start.performClick();
        View next = recording.findViewById(R.id.btnNextQuestion);
        // A 30 000 ms limit is passed explicitly, because the wait covers the recording running
        // until it stops with the video.
        assertTrue("the recording stops with the video", Host.waitFor(next::isShown, 30_000));

        // "Next question" uploads the recording: the app reports it done to the page's screen
        next.performClick();
        // its loading dialog shows its text and can be closed with back
        Dialog loading = ShadowDialog.getLatestDialog();
        // The text comes from the zh-rCN resources, which the config selects.
        assertEquals("上传中...", ((TextView) loading.findViewById(R.id.tv_loading)).getText().toString());
        assertTrue(shadowOf(loading).isCancelable());
        // The success toast is polled for, because the upload finishes asynchronously after the
        // dialog appears.
        assertTrue("上传成功", Host.waitFor(() -> Host.toastShown("上传成功")));
        assertTrue(recording.isFinishing());
        // The screen finishes with result code 20000 and a result intent whose paramObj extra is a
        // JSON object with status true.
        assertEquals(20000, shadowOf(recording).getResultCode());
        Intent result = shadowOf(recording).getResultIntent();
        assertNotNull(result);
        assertEquals("{\"status\":true}", result.getStringExtra("paramObj"));
    }
}
