package com.alvivel.axt.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A video of two hours and more shows all its minutes in the gallery. */
public class AxtDateTimeUtilsTest {

    @Test
    public void aLongVideoShowsAllItsMinutes() {
        assertEquals("123'05\"", AxtDateTimeUtils.setMillisecondToMiniteSecond((123 * 60 + 5) * 1000L));
    }
}
