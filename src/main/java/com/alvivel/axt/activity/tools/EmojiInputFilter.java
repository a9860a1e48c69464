/*
 * Strips emoji from text entering a field by returning EmojiUtil's filtered copy of the whole
 * source, and logs that input at debug level. The start, end, dest and span arguments are unused,
 * so the filter always works on the full source.
 */
package com.alvivel.axt.activity.tools;

import android.text.InputFilter;
import android.text.Spanned;

import com.alvivel.android.utils.logger.LogUtil;
import com.alvivel.axt.utils.EmojiUtil;

import org.apache.commons.lang3.StringUtils;

public class EmojiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        if (EmojiUtil.containsEmoji(source)) {
            LogUtil.d(StringUtils.join("~~~~input is emoji: " + source));
        }

        CharSequence filtered = EmojiUtil.filterEmoji(source);
        LogUtil.d(StringUtils.join("~~~~input: " + source));
        return filtered;
    }
}
