/*
 * Builds styled text by filling the first "%s" in a format string with a value, then applying a
 * colour, a click handler or an absolute text size to exactly the characters of that value. All
 * four methods follow one recipe. They return "" for null or empty content and return content
 * unchanged when it has no "%s" or the value is null. Otherwise they format the text and span the
 * inserted range.
 */
package com.alvivel.android.library.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

public class SpannableStringUtil {

  /** 字符串中的%s是将要着色的字段，着色和点击 */
  public static CharSequence formatForegroundColorAndClick(
      String content, int color, String x, View.OnClickListener listener) {
    if (content == null || content.length() <= 0) {
      return "";
    }
    // The raw index of "%s" can differ from its position after formatting, so it is used only to
    // cut out the prefix.
    int key = content.indexOf("%s");
    if (key == -1 || x == null) {
      return content;
    }
    // The prefix is formatted too, so escapes before the placeholder are counted as they appear in
    // the output. Example: content "100%% off %s" with x "A" has raw index 10, the formatted
    // prefix "100% off " gives 9, and the full text "100% off A" gets a span from 9 to 10.
    key = String.format(content.substring(0, key), x).length();
    SpannableString s = new SpannableString(String.format(content, x));
    s.setSpan(
        new ForegroundColorSpan(color),
        key,
        key + x.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    s.setSpan(
        new ClickableSpan() {
          @Override
          public void onClick(View widget) {
            listener.onClick(widget);
          }
        },
        key,
        key + x.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return s;
  }

  /** 着色※传递字符串中带有%s的字符串以及被占位符占位的，需要着色的内容 */
  public static CharSequence formatForegroundColor(String content, int color, String x) {
    if (content == null || content.length() <= 0) {
      return "";
    }
    int key = content.indexOf("%s");
    if (key == -1 || x == null) {
      return content;
    }
    key = String.format(content.substring(0, key), x).length();
    SpannableString s = new SpannableString(String.format(content, x));
    s.setSpan(
        new ForegroundColorSpan(color),
        key,
        key + x.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return s;
  }

  /** 设置字体大小 */
  public static CharSequence formatAbsoluteSize(String content, int size, String x) {
    if (content == null || content.length() <= 0) {
      return "";
    }
    int key = content.indexOf("%s");
    if (key == -1 || x == null) {
      return content;
    }
    key = String.format(content.substring(0, key), x).length();
    SpannableString s = new SpannableString(String.format(content, x));
    // The one-argument AbsoluteSizeSpan constructor reads size as pixels.
    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
    s.setSpan(sizeSpan, key, key + x.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return s;
  }

  /**
   * 字体大小和颜色
   *
   * @param content 含有占位符的字符串
   * @param color 颜色
   * @param size 字体大小
   * @param x 被占位符占位的字符串
   * @return content中被占位符占位的字符，被设置成指定的颜色和大小
   */
  public static CharSequence formatForeGroundColorAndAbsoluteSize(
      String content, int color, int size, String x) {
    if (content == null || content.length() <= 0) {
      return "";
    }
    int key = content.indexOf("%s");
    if (key == -1 || x == null) {
      return content;
    }
    key = String.format(content.substring(0, key), x).length();
    SpannableString s = new SpannableString(String.format(content, x));
    s.setSpan(
        new ForegroundColorSpan(color),
        key,
        key + x.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Both spans share the same start and end, so the inserted value gets the colour and the size
    // together.
    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
    s.setSpan(sizeSpan, key, key + x.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return s;
  }
}
