package com.alvivel.android.utils.date;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Durations of two hours and more keep all their minutes. */
public class DateTimeUtilTest {

    @Test
    public void aLongDurationShowsAllItsMinutes() {
        assertEquals("123:05", DateTimeUtil.setSecondToMiniteSecondToCommonFormat(123 * 60 + 5));
    }
}
