/*
 * Parses SubRip text into parallel lists of cues and cue times in microseconds and wraps them in a
 * DoubleLanguageSubtitle; the plain decode overloads route to the same double-language path. Each
 * block is read as an index line, a timing line and text lines ending at a blank line or end of
 * stream. The lines of a block are joined by the line separator so DoubleLanguageCue can split
 * them apart again. The async variants defer this same blocking decode into an RxJava Observable.
 * The input stream is closed when decoding ends.
 */
package com.alvivel.android.media.srt;

import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A decoder for SubRip subtitles.
 */
public final class SubripDecoder {

    private static final String TAG = "SubripDecoder";

    /**
     * Optional hours, then minutes and seconds, then a comma or dot and milliseconds, giving four
     * groups per timecode, as in "01:02:03,456" or "02:03.456".
     */
    private static final String SUBRIP_TIMECODE = "(?:(\\d+):)?(\\d+):(\\d+)[,\\.](\\d+)";
    /**
     * Group 1 wraps the whole start timecode, with its parts in groups 2 to 5. Group 6 wraps the
     * optional end timecode, with its parts in 7 to 10. parseTimecode reads the four groups after
     * the wrapper index.
     */
    private static final Pattern SUBRIP_TIMING_LINE =
            Pattern.compile("\\s*(" + SUBRIP_TIMECODE + ")\\s*-->\\s*(" + SUBRIP_TIMECODE + ")?\\s*");

    private SubripDecoder() {
        // No instantiation.
    }

    public static SubripSubtitle decode(InputStream inputStream) {
        return decode(inputStream, "UTF-8");
    }

    public static SubripSubtitle decode(InputStream inputStream, String charset) {
        return decodeDoubleLanguageSubtitle(inputStream, charset);
    }

    public static DoubleLanguageSubtitle decodeDoubleLanguageSubtitle(InputStream inputStream) {
        return decodeDoubleLanguageSubtitle(inputStream, "UTF-8");
    }

    public static DoubleLanguageSubtitle decodeDoubleLanguageSubtitle(InputStream inputStream, String charset) {
        // Cue text may span multiple lines; a blank line ends the cue text, and there may be
        // multiple adjacent blank lines between cues.
        StringBuilder textBuilder = new StringBuilder();
        // Cues and times grow in step: a start time with its text cue, then, when an end time
        // exists, that time with a null cue, so index i of both refers to the same event.
        ArrayList<DoubleLanguageCue> cues = new ArrayList<>();
        LongArray cueTimesUs = new LongArray();

        BufferedReader subripReader = null;
        UnicodeBOMInputStream bomInputStream = null;
        try {
            // The byte order mark is skipped before decoding so the first index line still parses
            // as an integer.
            bomInputStream = new UnicodeBOMInputStream(inputStream);
            subripReader = new BufferedReader(new InputStreamReader(bomInputStream.skipBOM(), charset));
            String line;
            while ((line = subripReader.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0) {
                    // Skip blank lines.
                    continue;
                }
                // Read and ignore the sequence line.
                try {
                    // A line that is not an integer is dropped and scanning resumes with the next
                    // line, so stray text between blocks is passed over until an index line
                    // appears.
                    Integer.parseInt(line.trim());
                } catch (NumberFormatException numberException) {
                    Log.w(TAG, "Skipping invalid index: " + line);
                    continue;
                }

                // Read and parse the timing line.
                line = subripReader.readLine();
                if (line == null) {
                    Log.w(TAG, "Unexpected end");
                    // A stream ending right after an index line adds nothing for that block.
                    break;
                }
                Matcher matcher = SUBRIP_TIMING_LINE.matcher(line);
                boolean haveEndTimecode;
                if (matcher.matches()) {
                    cueTimesUs.add(parseTimecode(matcher, 1));
                    // A timing line with no end, such as "00:00:01,000 -->", adds no clearing
                    // null, so its cue stays shown until the next cue's start.
                    if (!TextUtils.isEmpty(matcher.group(6))) {
                        cueTimesUs.add(parseTimecode(matcher, 6));
                        haveEndTimecode = true;
                    } else {
                        haveEndTimecode = false;
                    }
                } else {
                    Log.w(TAG, "Skipping invalid timing: " + line);
                    // The index line is already consumed, so any text lines of this block are next
                    // tested as index lines and skipped.
                    continue;
                }

                // Read the text lines.
                textBuilder.setLength(0);
                // readLine gives null at end of stream, and TextUtils.isEmpty treats null like an
                // empty line, so both end the text. The check runs before trimming, so a line of
                // only spaces is kept as an empty text line.
                while (!TextUtils.isEmpty(line = subripReader.readLine())) {
                    if (textBuilder.length() > 0) {
                        textBuilder.append(System.lineSeparator());
                    }
                    textBuilder.append(line.trim());
                }

                cues.add(new DoubleLanguageCue(textBuilder.toString()));
                if (haveEndTimecode) {
                    // A null cue at the end time clears the previous cue.
                    cues.add(null);
                }
            }
        } catch (Exception e) {
            // Any failure, including an unsupported charset name, ends parsing, and the subtitle
            // is still built from what was collected.
            e.printStackTrace();
        } finally {
            try {
                // The caller's stream is closed here, so it cannot be read again after decoding.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bomInputStream != null) {
                    bomInputStream.close();
                }
                if (subripReader != null) {
                    subripReader.close();
                }
            } catch (IOException e) {
                // do nothing
            }
        }

        DoubleLanguageCue[] cuesArray = new DoubleLanguageCue[cues.size()];
        cues.toArray(cuesArray);
        long[] cueTimesUsArray = cueTimesUs.toArray();
        return new DoubleLanguageSubtitle(cuesArray, cueTimesUsArray);
    }

    public static Observable<SubripSubtitle> asyncDecode(final InputStream is) {
        // Decoding runs only when the Observable is subscribed, on the subscribing thread, and the
        // subtitle is emitted as its single item.
        return Observable.fromCallable(new Callable<SubripSubtitle>() {
            @Override
            public SubripSubtitle call() {
                return SubripDecoder.decode(is);
            }
        });
    }

    public static Observable<SubripSubtitle> asyncDecode(final InputStream is, final String charSet) {
        return Observable.fromCallable(new Callable<SubripSubtitle>() {
            @Override
            public SubripSubtitle call() {
                return SubripDecoder.decode(is, charSet);
            }
        });
    }

    public static Observable<SubripSubtitle> asyncDecodeDoubleLanguageSubtitle(final InputStream is) {
        return Observable.fromCallable(new Callable<SubripSubtitle>() {
            @Override
            public SubripSubtitle call(){
                return SubripDecoder.decodeDoubleLanguageSubtitle(is);
            }
        });
    }

    public static Observable<SubripSubtitle> asyncDecodeDoubleLanguageSubtitle(final InputStream is,String charset) {
        return Observable.fromCallable(new Callable<SubripSubtitle>() {
            @Override
            public SubripSubtitle call() {
                return SubripDecoder.decodeDoubleLanguageSubtitle(is, charset);
            }
        });
    }

    /**
     * Parses a subrip timecode from a {@link Matcher}.
     *
     * @param matcher    The matcher whose first group is the timecode.
     * @param groupIndex The index of the timecode group.
     * @return The parsed timestamp in microseconds.
     */
    private static long parseTimecode(Matcher matcher, int groupIndex) {
        // The hours group is optional.
        String hours = matcher.group(groupIndex + 1);
        // Example "01:02:03,456": 3600000 + 120000 + 3000 + 456 = 3723456 ms, returned as
        // 3723456000 µs. The millisecond group is taken as a plain integer, so ",5" counts as 5
        // ms.
        long timestampMs = hours != null ? Long.parseLong(hours) * 60 * 60 * 1000 : 0;
        timestampMs += Long.parseLong(matcher.group(groupIndex + 2)) * 60 * 1000;
        timestampMs += Long.parseLong(matcher.group(groupIndex + 3)) * 1000;
        timestampMs += Long.parseLong(matcher.group(groupIndex + 4));
        return timestampMs * 1000;
    }

}
