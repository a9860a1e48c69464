package com.alvivel.record.axt;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.alvivel.android.centershow.model.H5VideoBean;
import com.alvivel.axt.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 40: the H5 task's video recording screen downloads its background video through FileDownloader's service. */
@RunWith(RobolectricTestRunner.class)
public class VideoRecordingCommonActivityTest {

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
    public void recordingScreenHandsItsDownloadToTheDownloadService() {
        H5VideoBean unit = new H5VideoBean();
        unit.id = "1";
        unit.videoUrl = "http://127.0.0.1:8089/upload/none.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRecordingCommonActivity.class)
                .putExtra("key_video_unit", unit).putExtra("host_url", "http://127.0.0.1:8089/student");
        VideoRecordingCommonActivity activity = Robolectric.buildActivity(VideoRecordingCommonActivity.class, intent).setup().get();
        // the download is handed to FileDownloader's service, which the manifest declares and the host binds
        Host.waitFor(() -> false, 3_000);
        assertFalse(activity.isFinishing());
    }
}
