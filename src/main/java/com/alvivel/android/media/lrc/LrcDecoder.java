/*
 * Reads an LRC lyric file line by line and turns every time tag into an entry that carries the
 * text of its line. The whole list is returned sorted. The asynchronous variants wrap the same
 * synchronous decode in an RxJava Observable. The byte-order mark is skipped before decoding.
 */
package com.alvivel.android.media.lrc;

import android.text.TextUtils;

import com.alvivel.android.media.srt.UnicodeBOMInputStream;

import io.reactivex.Observable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lrc歌词解析引擎，提供Lrc文件的异步解码与同步解码
 */
public final class LrcDecoder {

  private LrcDecoder() {}

  /**
   * Group 1 captures the run of adjacent time tags and group 3 the text after them. Because ".+"
   * needs at least one character, a line with only tags does not match.
   */
  private static final String LRC_LINECODE = "((\\[\\d\\d:\\d\\d\\.\\d{2,3}\\])+)(.+)";
  /**
   * Minutes and seconds are always two digits, while the fraction may be two or three digits.
   */
  private static final String LRC_TIMECODE = "\\[(\\d\\d):(\\d\\d)\\.(\\d{2,3})\\]";

	/**
	 * 异步解码，该方法会以UTF-8编码启动
	 * @param filePath Lrc文件路径
	 * @return 解码对象Observable
	 */
  public static Observable<List<LrcEntry>> asyncDecode(final String filePath) {
    // Nothing is read until the Observable is subscribed, and decoding runs on whatever scheduler
    // the caller subscribes on.
    return Observable.fromCallable(new Callable<List<LrcEntry>>() {
      @Override
      public List<LrcEntry> call() {
        return decode(filePath);
      }
    });
  }

	/**
	 * 异步解码
	 * @param filePath Lrc文件路径
	 * @param charsetName 编码
	 * @return 解码对象Observable
	 */
  public static Observable<List<LrcEntry>> asyncDecode(final String filePath, final String charsetName) {
    return Observable.fromCallable(new Callable<List<LrcEntry>>() {
      @Override
      public List<LrcEntry> call() {
        return decode(filePath, charsetName);
      }
    });
  }

	/**
	 * 同步解码，该方法会以UTF-8编码启动
	 * @param filePath Lrc文件路径
	 * @return 解码后的List
	 */
  public static List<LrcEntry> decode(String filePath) {
    return decode(filePath, "UTF-8");
  }

	/**
	 * 同步解码
	 * @param filePath Lrc文件路径
	 * @param encoding 编码
	 * @return 解码后的List
	 */
  public static List<LrcEntry> decode(String filePath, String encoding) {
    File lrcFile = new File(filePath);
    // A missing or empty file gives an immutable empty list, so callers must not add to it.
    if (!lrcFile.exists() || lrcFile.length() <= 0) {
      return Collections.emptyList();
    }

    List<LrcEntry> lrcEntryList = new ArrayList<>();
    UnicodeBOMInputStream in = null;
    BufferedReader br = null;
    try {
      in = new UnicodeBOMInputStream(new FileInputStream(lrcFile));
      // Dropping the BOM first keeps U+FEFF out of the first line; trim() would not remove it, so
      // that line would fail the pattern.
      br = new BufferedReader(new InputStreamReader(in.skipBOM(), encoding));
      String line = null;
      while ((line = br.readLine()) != null) {
        List<LrcEntry> list = LrcDecoder.parseLine(line);
        if (list != null && !list.isEmpty()) {
          lrcEntryList.addAll(list);
        }
      }
    } catch (Exception e) {
      // Any failure, such as an unsupported encoding, is only printed, and the entries read so far
      // are still sorted and returned.
      e.printStackTrace();
    } finally {
      try {
        if (in != null) {
          in.close();
        }
        if (br != null) {
          br.close();
        }
      } catch (IOException ignored) {
      }
    }
    // A line with several tags adds its entries out of time order, so the list is sorted in
    // LrcEntry's natural order.
    Collections.sort(lrcEntryList);
    return lrcEntryList;
  }

  //解析Lrc文本格式的每一行
  private static List<LrcEntry> parseLine(String line) {
    if (TextUtils.isEmpty(line)) {
      return null;
    }

    line = line.trim();

    Pattern pattern = Pattern.compile(LRC_LINECODE);
    Matcher matcher = pattern.matcher(line);

    if (!matcher.matches()) {
      return null;
    }

    String timeCodes = matcher.group(1);
    String content = matcher.group(3);

    List<LrcEntry> list = new ArrayList<>();
    pattern = Pattern.compile(LRC_TIMECODE);
    matcher = pattern.matcher(timeCodes);
    // For example, "[00:12.50][01:05.123]Hi" gives 12000+500=12500 ms and 60000+5000+123=65123 ms,
    // both with the text "Hi".
    while (matcher.find()) {
      long min = Long.parseLong(matcher.group(1));
      long sec = Long.parseLong(matcher.group(2));
      String milText = matcher.group(3);
      long mil = Long.parseLong(milText);
      long time = min * 60 * 1000 + sec * 1000;
      // 两位小数表示百分之一秒，转换为毫秒
      if (milText.length() == 2) {
        mil *= 10;
      }
      time += mil;
      list.add(new LrcEntry(time, content));
    }
    return list;
  }
}
