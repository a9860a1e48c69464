package com.alvivel.android.utils.io;

import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.logger.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * File and stream helpers. The write and copy helpers report failure by returning false.
 */
public class IOUtil {

    private static final int BUFFER_SIZE = 8192;

    /** Creates the directory and its parents; true when it exists afterwards. */
    public static boolean makedirs(String dirPath) {
        if (dirPath == null) {
            return false;
        }
        File dir = new File(dirPath);
        return dir.isDirectory() || dir.mkdirs() || dir.isDirectory();
    }

    /** All lines of the stream (UTF-8); the stream is closed. */
    public static List<String> readLines(InputStream inputStream) throws IOException {
        List<String> lines = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } finally {
            close(reader);
        }
        return lines;
    }

    /** The whole stream as text in the given charset; the stream is closed. */
    public static String inputStreamToString(InputStream inputStream, String charsetName) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(inputStream, out);
            return out.toString(charsetName);
        } finally {
            close(inputStream);
        }
    }

    /** The text of a file in the app's assets; "" when it can't be read. */
    public static String readStringFromAssets(String fileName) {
        try {
            return inputStreamToString(Utils.getApp().getAssets().open(fileName), "UTF-8");
        } catch (IOException e) {
            LogUtil.e(e);
            return "";
        }
    }

    /** Writes the stream into the file (replacing it); the stream is closed. */
    public static boolean writeToFile(File file, InputStream inputStream) {
        if (file == null || inputStream == null) {
            return false;
        }
        OutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                makedirs(parent.getPath());
            }
            out = new FileOutputStream(file);
            copy(inputStream, out);
            out.flush();
            return true;
        } catch (IOException e) {
            LogUtil.e(e);
            return false;
        } finally {
            close(out);
            close(inputStream);
        }
    }

    /** Writes the bytes into the file (replacing it). */
    public static boolean writeToFile(File file, byte[] data) {
        if (file == null || data == null) {
            return false;
        }
        OutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                makedirs(parent.getPath());
            }
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            LogUtil.e(e);
            return false;
        } finally {
            close(out);
        }
    }

    /** Appends the text (UTF-8) and a line break to the file, as a log does. */
    public static boolean writeToFile(File file, String text) {
        if (file == null || text == null) {
            return false;
        }
        OutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                makedirs(parent.getPath());
            }
            out = new FileOutputStream(file, true);
            out.write((text + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        } catch (IOException e) {
            LogUtil.e(e);
            return false;
        } finally {
            close(out);
        }
    }

    public static boolean copyFile(String sourcePath, String targetPath) {
        try {
            return writeToFile(new File(targetPath), new FileInputStream(sourcePath));
        } catch (IOException e) {
            LogUtil.e(e);
            return false;
        }
    }

    /** Copies a raw resource to dirPath/fileName, replacing any file there. */
    public static boolean releaseRawToFile(int rawResId, String dirPath, String fileName) {
        makedirs(dirPath);
        InputStream in = Utils.getApp().getResources().openRawResource(rawResId);
        return writeToFile(new File(dirPath, fileName), in);
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
