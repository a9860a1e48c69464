/*
 * Opens the dubbing video screen with a Dubbing built from JSON whose four URLs point at the local
 * server. The test waits until the video's download is under way, then turns the screen while it
 * is still going. Finally it checks that the rebuilt screen's player becomes seekable.
 * Host.waitFor runs the main looper while the download's answers come in on other threads.
 */
package com.alvivel.axt.mediacontent.video.dubbing;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alvivel.axt.R;
import com.alvivel.axt.downloader.DownloadUtil;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.media.DubbingMediaPlayer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import localserver.LocalServer;

/** A study plan's dubbing video: its files are downloaded, then it plays with its voice track. */
@RunWith(RobolectricTestRunner.class)
public class DubbingVideoActivityTest {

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
    public void videoTurnedWhileItsFilesDownloadStillPlays() {
        String media = "http://127.0.0.1:" + LocalServer.PORT + "/media/video/cow";
        JsonObject json = new JsonObject();
        json.addProperty("name", "Where Is the Cow?");
        json.addProperty("videoUrl", media + ".mp4");
        json.addProperty("voiceTrackUrl", media + "-voice.mp4");
        json.addProperty("backgroundTrackUrl", media + "-background.mp4");
        json.addProperty("subtitleUrl", media + "-subtitle.mp4");
        Dubbing dubbing = new Gson().fromJson(json, Dubbing.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DubbingVideoActivity.class).putExtra("dubbing", dubbing);
        // FileDownloader's status is looked up by the video URL together with this save path, the
        // one DownloadUtil derives for that URL.
        String videoPath = DownloadUtil.getAbsoluteSavePathFromUrl(RuntimeEnvironment.getApplication(), dubbing.getVideoUrl());

        ActivityController<DubbingVideoActivity> screen;
        // the server answers only once the screen has turned (and is made anew)
        synchronized (LocalServer.start().store()) {
            screen = Robolectric.buildActivity(DubbingVideoActivity.class, open).setup();
            // The screen must turn mid-download: isIng holds while the download is pending or
            // running, and waitFor gives it 15 seconds.
            assertTrue(Host.waitFor(() -> FileDownloadStatus.isIng(FileDownloader.getImpl().getStatus(dubbing.getVideoUrl(), videoPath))));
            // recreate destroys the activity and builds a new one, as a turn of the screen does.
            screen.recreate();
        }
        // After recreate, screen.get() is the new activity, so the player checked here belongs to
        // the rebuilt screen.
        DubbingMediaPlayer player = screen.get().findViewById(R.id.media_player);
        assertTrue("the downloaded video is set up and can be sought", Host.waitFor(() -> player.progressBar.isEnabled()));
    }
}
