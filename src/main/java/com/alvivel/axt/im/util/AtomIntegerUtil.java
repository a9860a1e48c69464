/*
 * Hands out increasing int codes starting at 1, unique within the process, from one atomic
 * counter.
 */
package com.alvivel.axt.im.util;

import java.util.concurrent.atomic.AtomicInteger;

public class AtomIntegerUtil {
    private static final AtomicInteger CREATE_CODE = new AtomicInteger(1);

    public static int getDiffIntCode() {
        return CREATE_CODE.getAndIncrement();
    }
}
