/*
 * Small file helpers for the chat module: they read the bundled emoji list, delete and check
 * files, guess MIME types from extensions, and open a chat file attachment in a viewer screen
 * chosen by its extension. openDoc uses isOfficeFile and the FILE_PDF and FILE_TEXT suffixes to
 * choose the screen.
 */
package com.alvivel.axt.im.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.activity.base.OfficeViewActivity;
import com.alvivel.axt.activity.base.PdfViewActivity;
import com.alvivel.axt.activity.base.TextViewActivity;
import com.alvivel.axt.im.activity.UnknownFileActivity;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.google.common.collect.Lists;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class FileUtils {
    public static final String FILE_TEXT = ".txt";
    public static final String FILE_PDF = ".pdf";
    /**
     * Base folder under external storage that delFile resolves names against. It is a mutable
     * static, so changing it redirects later deletions.
     */
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/formats/";
    /**
     * Matches whole strings that end in a Word, PowerPoint or Excel extension, ignoring case. So
     * "Report.DOCX" matches, but "a.docx.bak" does not.
     */
    public static final Pattern OFFICE_PATTERN = Pattern.compile("^.*\\.(doc|docx|ppt|pptx|xls|xlsx)$",
            Pattern.CASE_INSENSITIVE);

    /**
     * Reads assets/emoji.txt as UTF-8, with one list entry per line, and returns null if reading
     * fails.
     */
    public static List<String> getEmojiFile(Context context) {
        InputStream in = null;
        BufferedReader br = null;
        try {
            List<String> list = new ArrayList<String>();
            in = context.getResources().getAssets().open("emoji.txt");
            br = new BufferedReader(new InputStreamReader(in, "utf-8"));
            String line;
            while ((line = br.readLine()) != null) {
                list.add(line);
            }
            return list;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static void delFile(String name) {
        File file = new File(SDPATH + name);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    public static boolean existsFile(String fileUrl) {
        return StringUtils.isNotEmpty(fileUrl) && new File(fileUrl).exists();
    }

    public static void openDoc(Activity activity, String url, String fileName, AVIMMessage operationMessage) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ActivityJumper activityJumper = ActivityJumper.of(activity);

        // The PDF and text checks use endsWith and are case-sensitive, unlike the office check, so
        // "A.PDF" falls through to the unknown-file screen.
        if (url.endsWith(FILE_PDF)) {
            activityJumper.to(PdfViewActivity.class);
        } else if (isOfficeFile(url)) {
            activityJumper.to(OfficeViewActivity.class);
        } else if (url.endsWith(FILE_TEXT)) {
            activityJumper.to(TextViewActivity.class);
        } else {
            activityJumper.to(UnknownFileActivity.class);
        }

        // Whichever screen was chosen receives the same extras: the message wrapped in a one-item
        // list, the display name and the URL.
        activityJumper.addParcelableArrayList("KEY_OPERATIONMESSAGE", Lists.newArrayList(operationMessage))
                .add("KEY_FILE_NAME", fileName).add("KEY_FILE_URL", url).jump();
    }

    public static String getMIMEType(String fileUrl) {
        String type = null;
        if (StringUtils.isNotEmpty(fileUrl)) {
            // The extension is whatever follows the last dot, so "a/b.pdf" gives "pdf". With no
            // dot, lastIndexOf returns -1 and the whole string is used. An empty or null URL
            // yields null.
            type = MimeUtils.guessMimeTypeFromExtension(fileUrl.substring(fileUrl.lastIndexOf(".") + 1));
        }
        return type;
    }

    public static boolean isOfficeFile(String fileUrl) {
        return OFFICE_PATTERN.matcher(fileUrl).matches();
    }

}
