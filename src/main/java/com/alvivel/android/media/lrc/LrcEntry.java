package com.alvivel.android.media.lrc;

/**
 * One lyric line: the time it starts (milliseconds) and its text. Sorted by time.
 */
public class LrcEntry implements Comparable<LrcEntry> {

    private final long time;
    private final String text;

    public LrcEntry(long time, String text) {
        this.time = time;
        this.text = text == null ? "" : text;
    }

    public long getTime() {
        return time;
    }

    public String getText() {
        return text;
    }

    @Override
    public int compareTo(LrcEntry other) {
        return Long.compare(time, other.time);
    }
}
