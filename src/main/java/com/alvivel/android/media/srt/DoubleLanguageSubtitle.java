/*
 * A SubripSubtitle whose cues are DoubleLanguageCue objects; every override delegates to the
 * parent, and getAllCues only narrows the array type.
 */
package com.alvivel.android.media.srt;

import java.util.List;

public class DoubleLanguageSubtitle extends SubripSubtitle {


    public DoubleLanguageSubtitle(DoubleLanguageCue[] cues, long[] cueTimesUs) {
        super(cues, cueTimesUs);
    }

    @Override
    public DoubleLanguageCue[] getAllCues() {
        // The cast holds because the constructor accepts only a DoubleLanguageCue array, which the
        // parent stores as its cues.
        return (DoubleLanguageCue[]) super.getAllCues();
    }

    @Override
    public long[] getAllCueTimes() {
        return super.getAllCueTimes();
    }

    @Override
    public List getSlicedSubtitles(int start, int limit) {
        return super.getSlicedSubtitles(start, limit);
    }
}
