/*
 * Builds SpannableStrings that color a source string around the first occurrence of a split
 * substring. The second method also sets text sizes in dip and widens the characters right next to
 * the split. When the split is not found, the first method returns the text with no spans and the
 * second with only its whole-text color and size.
 */
package com.alvivel.android.dubbing.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ScaleXSpan;

public class TextColorUtil {

  public static SpannableString setTextColor(Context context, String source, String split, int firstPartColorRes, int secondPartColorRes) {
    //部分文字变色
    SpannableString builder = new SpannableString(source);
    // Only the first occurrence counts; index marks where the split starts.
    int index = source.indexOf(split + "");
    if (index == -1) {
      return builder;
    }
    //第一部分文字变色
    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getColor(firstPartColorRes));
    // For source 12/30 and split /30, index is 2, so 12 gets the first color and /30 the second;
    // text after the split keeps its default color.
    builder.setSpan(foregroundColorSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    //第二部分文字变色
    foregroundColorSpan = new ForegroundColorSpan(context.getColor(secondPartColorRes));
    builder.setSpan(foregroundColorSpan, index, index + split.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return builder;
  }

  public static SpannableString setTextColorAndSizeAndSpace(
          Context context, String source, String split, int firstPartColorRes, int secondPartColorRes
          , int firstSize, int secondSize) {
    //部分文字变色
    SpannableString builder = new SpannableString(source);
    //第一部分文字变色
    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getColor(firstPartColorRes));
    // The whole text gets the first color and size before the split range gets its own, so
    // everything outside the split keeps the first style.
    builder.setSpan(foregroundColorSpan, 0, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    AbsoluteSizeSpan firstSizeSpan = new AbsoluteSizeSpan(firstSize, true);
    builder.setSpan(firstSizeSpan, 0, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    int index = source.indexOf(split);
    if (index != -1) {
      //第二部分文字变色
      foregroundColorSpan = new ForegroundColorSpan(context.getColor(secondPartColorRes));
      builder.setSpan(foregroundColorSpan, index, index + split.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      AbsoluteSizeSpan secondSizeSpan = new AbsoluteSizeSpan(secondSize, true);
      builder.setSpan(secondSizeSpan, index, index + split.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      // The characters just before and just after the split are stretched to 1.2 times their
      // width. The bounds checks skip them when the split starts or ends the text.
      ScaleXSpan scaleXSpan = new ScaleXSpan(1.2f);
      if (index > 0) {
        builder.setSpan(scaleXSpan, index - 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      ScaleXSpan lastScaleXSpan = new ScaleXSpan(1.2f);
      if (index + split.length() < source.length()) {
        builder.setSpan(lastScaleXSpan, index + split.length(), index + split.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    return builder;
  }
}
