package com.alvivel.record.axt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alvivel.android.centershow.model.H5VideoBean;
import com.alvivel.android.commonlib.s3server.S3Helper;
import com.alvivel.android.library.util.StorageUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.host.DeviceApps;
import com.alvivel.axt.host.DeviceMedia;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;
import com.alvivel.axt.service.teacher.TeacherHelper2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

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
    public void recordingScreenDownloadsItsBackgroundVideo() throws Exception {
        // a video on the storage server, put there the way the app uploads a record's video
        TeacherSession.login();
        byte[] video = new byte[48_000];
        for (int i = 0; i < video.length; i++) video[i] = (byte) (i * 31);
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), video);
        BaseJsonResponse<?> meta = TeacherHelper2.getInstance().getUploadUrl("mp4", "CLAZZROOM_RECORD").blockingFirst();
        S3Helper.uploadFileOnlyByContentType(BaseJsonResponse.retrieveValueFromMeta(meta, "uploadUrl"), clip.getPath(),
                BaseJsonResponse.retrieveValueFromMeta(meta, "contentType")).blockingAwait();

        H5VideoBean unit = new H5VideoBean();
        unit.id = "1";
        unit.videoUrl = BaseJsonResponse.retrieveValueFromMeta(meta, "accessUrl");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRecordingCommonActivity.class)
                .putExtra("key_video_unit", unit).putExtra("host_url", "http://127.0.0.1:8089/student");
        VideoRecordingCommonActivity activity = Robolectric.buildActivity(VideoRecordingCommonActivity.class, intent).setup().get();
        View loading = activity.findViewById(R.id.loading_animator);
        assertTrue("the download ends", Host.waitFor(() -> loading.getVisibility() == View.GONE));
        assertFalse(activity.isFinishing());
        File[] downloaded = StorageUtil.getInternalFilesDownloadDir(activity, "/centershow").listFiles(File::isFile);
        assertEquals(1, downloaded.length);
        assertArrayEquals(video, Files.readAllBytes(downloaded[0].toPath()));
    }

    @Test
    public void personStartsARecordingOnceTheVideoIsDownloaded() {
        DeviceApps.install(null);
        H5VideoBean unit = new H5VideoBean();
        unit.id = "2";
        unit.videoUrl = "http://127.0.0.1:8089/media/video/2.mp4";
        VideoRecordingCommonActivity activity = Robolectric.buildActivity(VideoRecordingCommonActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoRecordingCommonActivity.class).putExtra("key_video_unit", unit)).setup().get();
        View start = activity.findViewById(R.id.btn_start_record);
        assertTrue("the video is downloaded", Host.waitFor(() -> {
            DeviceMedia.drawTextures(activity.getWindow().getDecorView());
            return start.isShown() && !activity.findViewById(R.id.loading_animator).isShown();
        }));
        start.performClick();
        View countDown = activity.findViewById(R.id.text_view_count_down);
        View progress = activity.findViewById(R.id.recording_progress);
        assertTrue("the countdown ends in a recording", Host.waitFor(() -> countDown.getVisibility() == View.GONE && progress.isShown()));
        assertTrue("it stops with the video", Host.waitFor(() -> activity.findViewById(R.id.btnResetRecord).isShown() && !progress.isShown()));
    }
}
