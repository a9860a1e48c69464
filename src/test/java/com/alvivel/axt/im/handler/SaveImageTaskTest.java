/*
 * Runs SaveImageTask on small text files kept in a fresh temporary folder and blocks on the task's
 * result, the saved file. One test checks that a name holding an encoded "../" still lands
 * directly in the external Pictures folder and not above it. The other checks that two sources
 * with the same name give two separate files, each keeping its own content.
 */
package com.alvivel.axt.im.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Saving a chat picture (here a local copy) into the device's Pictures folder. */
@RunWith(RobolectricTestRunner.class)
public class SaveImageTaskTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * TemporaryFolder.newFolder fails when the folder already exists, so each call within one test
     * needs its own dir name; that is why the second test uses "one" and "two".
     */
    private File picture(String dir, String name, String content) throws Exception {
        File file = new File(folder.newFolder(dir), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static File save(File source) throws Exception {
        // get() blocks until the task hands back the saved file.
        return new SaveImageTask(RuntimeEnvironment.getApplication()).execute(source.getPath()).get();
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void aNameWithAnEncodedFolderIsSavedInPictures() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Decoded, this name would climb one folder up, so the last assertion looks for
        // escaped.jpg in Pictures' parent.
        File saved = save(picture("chat", "..%2Fescaped.jpg", "picture"));

        assertEquals(pictures.getCanonicalFile(), saved.getCanonicalFile().getParentFile());
        assertEquals("picture", read(saved));
        assertFalse(new File(pictures.getParentFile(), "escaped.jpg").exists());
    }

    @Test
    public void aSecondPictureOfTheSameNameKeepsTheFirst() throws Exception {
        File first = save(picture("one", "photo.jpg", "first"));
        File second = save(picture("two", "photo.jpg", "second"));

        // Different files show that the second save did not write over the first.
        assertNotEquals(first, second);
        assertEquals("first", read(first));
        assertEquals("second", read(second));
    }
}
