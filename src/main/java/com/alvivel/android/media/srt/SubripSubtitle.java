/*
 * Holds cues and their event times as parallel arrays, with times ascending, and answers time
 * lookups by binary search. The cue in force at a time is the one at the last event time not after
 * it, and a null entry marks a gap. Sub-subtitles are derived either by cutting a time window and
 * rebasing its times to the window start, or by pairing consecutive entries. The arrays are stored
 * and returned as given.
 */
package com.alvivel.android.media.srt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A representation of a SubRip subtitle.
 */
public class SubripSubtitle implements Subtitle {

    protected final long[] cueTimesUs;

    protected final Cue[] cues;

    /**
     * @param cues       The cues in the subtitle. May contain {@code null} elements.
     * @param cueTimesUs The cue times, in microseconds.
     */
    public SubripSubtitle(Cue[] cues, long[] cueTimesUs) {
        this.cues = cues;
        this.cueTimesUs = cueTimesUs;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Exclusive search gives the first time strictly after timeUs; for times {1, 3, 3, 5} and
        // timeUs 3 that is index 3.
        int index = binarySearchCeil(cueTimesUs, timeUs, false, false);
        return index < cueTimesUs.length ? index : -1;
    }

    @Override
    public int getEventTimeCount() {
        return cueTimesUs.length;
    }

    @Override
    public long getEventTime(int index) {
        return cueTimesUs[index];
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        // Times {1000, 2000} with cues {A, null}: 1500 gives index 0 and A, 2500 gives the null
        // gap and an empty list, and 500 gives -1.
        int index = binarySearchFloor(cueTimesUs, timeUs, true, false);
        if (index == -1 || cues[index] == null) {
            // timeUs is earlier than the start of the first cue, or we have an unfilled gap.
            return Collections.emptyList();
        } else {
            return Collections.singletonList(cues[index]);
        }
    }

    public static int binarySearchFloor(
            long[] a,
            long value,
            boolean inclusive,
            boolean stayInBounds) {
        int index = Arrays.binarySearch(a, value);
        if (index < 0) {
            // Arrays.binarySearch returns -(insertion point) - 1, so this is insertion point - 1,
            // the last element below value, or -1 when value precedes all.
            index = -2 - index;
        } else {
            // Move to the first of any equal values.
            while (index > 0 && a[index - 1] == value) {
                index--;
            }
            if (!inclusive) {
                index--;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }

    public static int binarySearchCeil(
            long[] a,
            long value,
            boolean inclusive,
            boolean stayInBounds) {
        int index = Arrays.binarySearch(a, value);
        if (index < 0) {
            // The complement is the insertion point, the first element above value, or a.length
            // when value exceeds all.
            index = ~index;
        } else {
            // Move to the last of any equal values.
            while (index < a.length - 1 && a[index + 1] == value) {
                index++;
            }
            if (!inclusive) {
                index++;
            }
        }
        return stayInBounds ? Math.min(a.length - 1, index) : index;
    }

    /**
     * return conversation Count
     *
     * @return conversation Count
     */
    @Override
    public int getConversationCount() {
        // Counts non-null cues, which for decoder output is one per text block, since nulls only
        // mark end times.
        if (cues == null || cues.length == 0) {
            return 0;
        }
        int count = 0;
        for (Cue cue : cues) {
            if (cue != null) {
                count++;
            }
        }
        return count;
    }

    @Override
    public Subtitle getChildSubtitle(long startTimeUs, long endTimeUs) {
        int startIndex = getNextEventTimeIndex(startTimeUs);
        int endIndex = getNextEventTimeIndex(endTimeUs);

        if (startIndex < 0 || (endIndex >= 0 && startIndex >= endIndex)) {
            return new SubripSubtitle(new Cue[0], new long[0]);
        }
        if (endIndex < 0) {
            endIndex = cues.length;
        } else {
            // Times {0, 1000, 2000, 3000}, window 500 to 2500: startIndex 1, endIndex 3 becomes 4,
            // so entries 1 to 3 are copied and rebased to {500, 1500, 2500}.
            endIndex += 1;
        }

        Cue[] childCues = Arrays.copyOfRange(cues, startIndex, endIndex);
        long[] childCueTimesUs = new long[childCues.length];
        long[] cueTimesUsCopy = Arrays.copyOfRange(cueTimesUs, startIndex, endIndex);

        for (int i = 0; i < childCues.length; i++) {
            childCueTimesUs[i] = cueTimesUsCopy[i] - startTimeUs;
        }
        return new SubripSubtitle(Arrays.copyOfRange(cues, startIndex, endIndex), childCueTimesUs);
    }

    @Override
    public List<Subtitle> getSlicedSubtitles(int lowerBound, int upperBound) {
        List<Subtitle> results = new ArrayList<>();

        if(lowerBound < 0 || lowerBound > upperBound) {
            return results;
        }

        if (cues == null || cues.length == 0) {
            return results;
        }
        // Steps by two, pairing each entry with the one after it to match the decoder's
        // cue-then-null layout. A trailing unpaired entry gets a null cue at Long.MAX_VALUE. Past
        // the bound check, all pairs are built regardless of lowerBound and upperBound.
        for (int i = 0; i < cues.length; i = i + 2) {
            Cue[] childCues = {cues[i], null};
            long[] childCueTimesUs = {cueTimesUs[i], Long.MAX_VALUE};
            if (i + 1 < cues.length) {
                childCues[1] = cues[i + 1];
                childCueTimesUs[1] = cueTimesUs[i + 1];
            }
            results.add(new SubripSubtitle(childCues, childCueTimesUs));
        }
        return results;
    }

    @Override
    public Cue[] getAllCues() {
        // Returns the stored array itself, so a caller's changes to it show up in this subtitle's
        // lookups.
        return cues;
    }

    @Override
    public long[] getAllCueTimes() {
        return cueTimesUs;
    }
}
