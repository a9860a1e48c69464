package com.alvivel.axt.im.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns emoji codes such as "[smile]" in chat text into their pictures. The codes come from
 * assets/emoji.txt, one "picture.png,[code]" a line; the picture is the drawable of that name.
 */
public class FaceConversionUtil {
    private static final String EMOJI_FILE = "emoji.txt";

    /** code -> drawable name, in file order. */
    private static Map<String, String> emojiMap;

    private FaceConversionUtil() {
    }

    public static synchronized Map<String, String> getEmojiMap(Context context) {
        if (emojiMap == null) {
            Map<String, String> map = new LinkedHashMap<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(EMOJI_FILE), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    int comma = line.indexOf(',');
                    if (comma <= 0) {
                        continue;
                    }
                    String fileName = line.substring(0, comma).trim();
                    String code = line.substring(comma + 1).trim();
                    int dot = fileName.lastIndexOf('.');
                    map.put(code, dot > 0 ? fileName.substring(0, dot) : fileName);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            emojiMap = map;
        }
        return emojiMap;
    }

    /**
     * The text with every known emoji code drawn as its picture at width x height pixels. Unknown
     * codes stay as text; null gives an empty text.
     */
    public static SpannableString replaceEmoji(Context context, String text, int width, int height) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (text == null) {
            return spannable;
        }
        Map<String, String> map = getEmojiMap(context);
        int start = text.indexOf('[');
        while (start >= 0) {
            int end = text.indexOf(']', start);
            if (end < 0) {
                break;
            }
            String code = text.substring(start, end + 1);
            String name = map.get(code);
            int resId = name == null ? 0
                    : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (resId != 0) {
                Drawable drawable = context.getResources().getDrawable(resId);
                drawable.setBounds(0, 0, width, height);
                spannable.setSpan(new ImageSpan(drawable), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf('[', end + 1);
            } else {
                start = text.indexOf('[', start + 1);
            }
        }
        return spannable;
    }
}
