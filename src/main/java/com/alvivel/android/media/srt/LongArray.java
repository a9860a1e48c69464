/*
 * Stores longs in a primitive array that doubles when full, which avoids boxing; toArray trims the
 * copy to the used length.
 */
package com.alvivel.android.media.srt;

import java.util.Arrays;

/**
 * A growable array of primitive longs.
 */
public final class LongArray {

    private static final int DEFAULT_INITIAL_CAPACITY = 32;

    private int size;
    private long[] values;

    public LongArray() {
        this(DEFAULT_INITIAL_CAPACITY);
    }

    public LongArray(int initialCapacity) {
        values = new long[initialCapacity];
    }

    public void add(long value) {
        if (size == values.length) {
            // Doubling a capacity of 0 would leave it at 0, so the array always grows by at least
            // 1.
            values = Arrays.copyOf(values, Math.max(1, size * 2));
        }
        values[size++] = value;
    }

    public long get(int index) {
        // Indexes are checked against size, so unused capacity can't be read.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        }
        return values[index];
    }

    public int size() {
        return size;
    }

    /** A copy of the values added so far. */
    public long[] toArray() {
        return Arrays.copyOf(values, size);
    }
}
