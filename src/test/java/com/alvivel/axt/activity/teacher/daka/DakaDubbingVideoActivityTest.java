/*
 * Checks that a dubbing video from the check-in catalogue still becomes playable when its screen
 * is recreated while the files are downloading. The test builds the screen with a dubbing record
 * whose four files point at the local server. While holding the lock on the server's store, it
 * waits for the video download to start and then recreates the screen. The lock is released only
 * after the recreation, so the downloads finish for the new instance, whose player must then
 * become seekable.
 */
package com.alvivel.axt.activity.teacher.daka;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alvivel.axt.R;
import com.alvivel.axt.downloader.DownloadUtil;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.media.DubbingMediaPlayer;
import com.alvivel.axt.model.DakaDubbingVideoInfo;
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

/** A dubbing video of the check-in catalogue: its files are downloaded, then it plays with its voice track. */
@RunWith(RobolectricTestRunner.class)
public class DakaDubbingVideoActivityTest {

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
        // All four URLs share this base on the local server and differ only by suffix.
        String media = "http://127.0.0.1:" + LocalServer.PORT + "/media/video/cow";
        DakaDubbingVideoInfo.Data dubbing = new DakaDubbingVideoInfo.Data();
        dubbing.setName("Where Is the Cow?");
        dubbing.setVideoUrl(media + ".mp4");
        dubbing.setVoiceTrackUrl(media + "-voice.mp4");
        dubbing.setBackgroundTrackUrl(media + "-background.mp4");
        dubbing.setSubtitleUrl(media + "-subtitle.mp4");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DakaDubbingVideoActivity.class).putExtra("dubbing", dubbing);
        // Computes the same save path the downloader uses, so the status lookup finds the same
        // download task.
        String videoPath = DownloadUtil.getAbsoluteSavePathFromUrl(RuntimeEnvironment.getApplication(), dubbing.getVideoUrl());

        ActivityController<DakaDubbingVideoActivity> screen;
        // the server answers only once the screen has turned (and is made anew)
        synchronized (LocalServer.start().store()) {
            screen = Robolectric.buildActivity(DakaDubbingVideoActivity.class, open).setup();
            // Waits until the video's download is in an ongoing state, so the recreation happens
            // mid-download.
            assertTrue(Host.waitFor(() -> FileDownloadStatus.isIng(FileDownloader.getImpl().getStatus(dubbing.getVideoUrl(), videoPath))));
            // Destroys and rebuilds the activity while its downloads are still unanswered.
            screen.recreate();
        }
        // Reads the player from the recreated instance that screen.get() now returns.
        DubbingMediaPlayer player = screen.get().findViewById(R.id.media_player);
        assertTrue("the downloaded video is set up and can be sought", Host.waitFor(() -> player.progressBar.isEnabled()));
    }
}
