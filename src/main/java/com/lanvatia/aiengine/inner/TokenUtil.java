/*
 * Builds a 24-character token id from 12 bytes: seconds since the epoch, a 24-bit hash of the
 * local host name, the low 16 bits of the process id and a 24-bit counter, with each byte written
 * as two table entries. The host name is cached in a static field after a time-bounded lookup. The
 * counter is shared by all callers under the class lock.
 */
package com.lanvatia.aiengine.inner;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class TokenUtil {
    private static String _hostName = null;
    private static int _inc = 0;

    /**
     * Counts 1, 2, ... up to 16777215, then wraps to 0, so the value always fits the three counter
     * bytes.
     */
    private static synchronized int increase() {
        _inc = (_inc + 1) % 16777216;
        return _inc;
    }

    public static String generateTokenId() {
        byte[] bytes = new byte[24];
        generateTokenId(bytes);
        return FUN.bytesToUTF8String(bytes);
    }

    private static void generateTokenId(byte[] tokenBytes) {
        long timestamp = System.currentTimeMillis() / 1000;
        byte timestamp4 = (byte)(timestamp >>> 24 & 255L);
        byte timestamp3 = (byte)(timestamp >>> 16 & 255L);
        byte timestamp2 = (byte)(timestamp >>> 8 & 255L);
        byte timestamp1 = (byte)(timestamp & 255L);
        byte[] strBytes = null;
        String hostName = getHostName();
        if (hostName == null) {
            strBytes = new byte[0];
        } else {
            strBytes = getHostName().getBytes();
        }

        int length = strBytes.length;
        long hash = 0;
        int i = 0;
        while(i < length) {
            long b = strBytes[i] & 255L;
            // Masking keeps the hash to 32 bits, of which only the low 24 are used; a null or
            // empty host name leaves it at 0.
            hash = hash * 31 + b & 4294967295L;
            ++i;
        }

        byte hashHigh = (byte)((int)(hash >>> 16 & 255L));
        byte hashMid = (byte)((int)(hash >>> 8 & 255L));
        byte hashLow = (byte)((int)(hash & 255L));
        int pid = getPid();
        byte pidHigh = (byte)(pid >>> 8 & 255);
        byte pidLow = (byte)(pid & 255);
        int inc = increase();
        byte inc3 = (byte)(inc >>> 16 & 255);
        byte inc2 = (byte)(inc >>> 8 & 255);
        byte inc1 = (byte)(inc & 255);
        byte[] buffer = new byte[]{timestamp4, timestamp3, timestamp2, timestamp1, hashHigh, hashMid, hashLow, pidHigh, pidLow, inc3, inc2, inc1};
        byte[] hex = new byte[]{48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};

        // Each byte yields two output bytes, high nibble first: a byte 0xA5 picks table entries 10
        // and 5.
        for(int i2 = 0; i2 < 12; ++i2) {
            byte x = buffer[i2];
            tokenBytes[i2 * 2] = hex[(x & 255) >>> 4];
            tokenBytes[i2 * 2 + 1] = hex[x & 15];
        }

    }

    private static int getPid() {
        return android.os.Process.myPid();
    }

    private static String getHostName() {
        if (_hostName != null) {
            return _hostName;
        } else {
            Thread t = new Thread(() -> {
                try {
                    _hostName = InetAddress.getLocalHost().getHostName();
                } catch (UnknownHostException e) {
                    _hostName = null;
                }

            });

            try {
                t.start();
                // Waits at most 100 ms; if the lookup is still running, null is returned now and
                // the thread may still fill the cache for a later call.
                t.join(100L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                _hostName = null;
            }

            return _hostName;
        }
    }
}
