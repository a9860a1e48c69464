/*
 * Builds SpannableStrings that color, and optionally size, a text while giving one substring its
 * own style. Colors are resource ids resolved through Context.getColor.
 */
package com.alvivel.axt.model.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class TextColorUtil {

    public static SpannableString setTextColor(Context context,String text, String textC, int color, int colorC) {
        SpannableString spannable = new SpannableString(text);
        // Only the first occurrence of textC is styled. Text before it gets the base color and
        // text after it gets no span, e.g. "Total 5 items" with "5" colors 0–6 base and 6–7
        // second.
        int textCIndex = text.indexOf(String.valueOf(textC));
        spannable.setSpan(new ForegroundColorSpan(context.getColor(color)), 0, textCIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(context.getColor(colorC)), textCIndex, textCIndex + textC.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static SpannableString setTextColorAndSize(Context context,String text, String textC, int color, int colorC, int textSize, int textSizeC) {
        SpannableString spannable = new SpannableString(text);
        // Base color and size cover the whole text first, and the substring gets its extra spans
        // on top.
        spannable.setSpan(new ForegroundColorSpan(context.getColor(color)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag makes the size read in dip, not pixels.
        spannable.setSpan(new AbsoluteSizeSpan(textSize, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int textCIndex = text.indexOf(textC);
        // When textC is absent only the whole-text base style is applied.
        if (textCIndex == -1){
            return spannable;
        }
        spannable.setSpan(new ForegroundColorSpan(context.getColor(colorC)), textCIndex, textCIndex + textC.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(textSizeC, true), textCIndex, textCIndex + textC.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
