/*
 * Detects and removes characters that isEmojiCharacter flags, testing a CharSequence one UTF-16
 * char at a time.
 */
package com.alvivel.axt.utils;

import org.apache.commons.lang3.StringUtils;

public class EmojiUtil {
    /**
     * 检测是否有emoji表情
     */
    public static boolean containsEmoji(CharSequence source) {
        if (StringUtils.isEmpty(source)) {
            return false;
        }
        int len = source.length();
        for (int i = 0; i < len; i++) {
            // Each char is tested alone, so an emoji above 0xFFFF arrives as two surrogate halves
            // in 0xD800–0xDFFF. Neither half falls in the allowed ranges, so both are flagged.
            char codePoint = source.charAt(i);
            if (isEmojiCharacter(codePoint)) {
                // 发现emoji表情
                return true;
            }
        }
        // 未发现emoji表情
        return false;
    }

    /**
     * 过滤emoji 或者 其他非文字类型的字符
     */
    public static CharSequence filterEmoji(CharSequence source) {
        // Null, empty and unflagged input comes back as the same object.
        if (!containsEmoji(source)) {
            return source;//如果不包含，直接返回
        }
        StringBuilder buf = null;
        int len = source.length();
        // Flagged chars are dropped and the others are kept in order: for "a😀b" both surrogate
        // halves go, leaving "ab".
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (isEmojiCharacter(codePoint)) {
                if (buf == null) {
                    buf = new StringBuilder(source.length());
                }
                continue;
            }
            if (buf == null) {
                buf = new StringBuilder(source.length());
            }
            buf.append(codePoint);
        }
        if (buf == null) {
            return "";
        }
        return buf.toString();
    }

    /**
     * True for values outside 0x0, tab, LF, CR, 0x20–0xD7FF, 0xE000–0xFFFD and 0x10000 upward, and
     * for the listed values. Values from 0x10000 up match only when an int is passed, since a char
     * ends at 0xFFFF.
     */
    public static boolean isEmojiCharacter(int codePoint) {
        return !(codePoint == 0x0 || codePoint == 0x9 || codePoint == 0xA || codePoint == 0xD || codePoint >= 0x20 && codePoint <= 0xD7FF || codePoint >= 0xE000 && codePoint <= 0xFFFD || codePoint >= 0x10000)
                || codePoint == 0xa9
                || codePoint == 0xae
                || codePoint == 0x2122
                || codePoint == 0x3030
                || codePoint >= 0x25b6 && codePoint <= 0x27bf
                || codePoint == 0x2328
                || codePoint >= 0x23e9 && codePoint <= 0x23fa
                || codePoint >= 0x1f000 && codePoint <= 0x1ffff
                || codePoint >= 0x2702 && codePoint <= 0x27b0
                || codePoint >= 0x1f601 && codePoint <= 0x1f64f;

    }

}
