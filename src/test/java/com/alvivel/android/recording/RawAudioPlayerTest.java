/*
 * Checks where RawAudioPlayer's file pointer lands after seekTo, on PCM files of known length in a
 * temporary folder.
 */
package com.alvivel.android.recording;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Seeking in a recorded PCM file (44100 Hz, 16 bit, mono: 88200 bytes a second). */
@RunWith(RobolectricTestRunner.class)
public class RawAudioPlayerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private RawAudioPlayer playerOf(int bytes) throws IOException {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the length matters here: the file holds that many zero bytes.
            out.write(new byte[bytes]);
        }
        return new RawAudioPlayer(file.getPath(), 44100, 16, 1);
    }

    @Test
    public void seekGoesToTheFrameAtThePosition() throws IOException {
        RawAudioPlayer player = playerOf(132300); // 1.5 s
        // 1005 ms at 44100 Hz is 44320.5 frames. The expected pointer is frame 44320 times 2
        // bytes, which is 88640, a frame start.
        player.seekTo(1005);
        assertEquals(88640, player.fileSource.getFilePointer()); // frame 44320

        RawAudioPlayer shortPlayer = playerOf(44100); // 0.5 s
        // 250 ms is 11025 frames, or 22050 bytes.
        shortPlayer.seekTo(250);
        assertEquals(22050, shortPlayer.fileSource.getFilePointer());
    }
}
