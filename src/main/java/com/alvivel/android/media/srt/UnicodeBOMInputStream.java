/*
 * Detects a byte order mark in the constructor by reading up to four bytes, then pushes them back
 * so the stream still starts at its first byte. getBOM reports what was found, and skipBOM
 * advances past exactly that many bytes. read, skip, available and close go straight to the
 * pushback stream.
 */
package com.alvivel.android.media.srt;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * Wraps a stream and recognizes a Unicode byte order mark (UTF-8, UTF-16 LE/BE, UTF-32 LE/BE)
 * at its start. skipBOM drops the mark so readers see only the text.
 */
public class UnicodeBOMInputStream extends InputStream {

    public enum BOM {
        NONE(new byte[]{}),
        UTF_8(new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF}),
        UTF_16_LE(new byte[]{(byte) 0xFF, (byte) 0xFE}),
        UTF_16_BE(new byte[]{(byte) 0xFE, (byte) 0xFF}),
        UTF_32_LE(new byte[]{(byte) 0xFF, (byte) 0xFE, (byte) 0x00, (byte) 0x00}),
        UTF_32_BE(new byte[]{(byte) 0x00, (byte) 0x00, (byte) 0xFE, (byte) 0xFF});

        private final byte[] bytes;

        BOM(byte[] bytes) {
            this.bytes = bytes;
        }

        /**
         * Returns a copy so callers can't change the shared marks.
         */
        public byte[] getBytes() {
            return bytes.clone();
        }
    }

    private final PushbackInputStream in;
    private final BOM bom;
    private boolean skipped = false;

    public UnicodeBOMInputStream(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            throw new NullPointerException("invalid input stream: null is not allowed");
        }
        in = new PushbackInputStream(inputStream, 4);
        // The loop is needed because one read may return fewer bytes than asked; it stops at four
        // bytes, at end of input or at a zero count. The four-byte pushback buffer is enough to
        // return all of them.
        byte[] head = new byte[4];
        int read = 0;
        int n;
        while (read < 4 && (n = in.read(head, read, 4 - read)) > 0) {
            read += n;
        }
        // The four-byte marks are tested first because the UTF-32 LE mark begins with the UTF-16
        // LE mark. Each test requires enough bytes to have been read, so bytes from a short input
        // are never compared past its end.
        if (read >= 4 && matches(head, BOM.UTF_32_LE)) {
            bom = BOM.UTF_32_LE;
        } else if (read >= 4 && matches(head, BOM.UTF_32_BE)) {
            bom = BOM.UTF_32_BE;
        } else if (read >= 3 && matches(head, BOM.UTF_8)) {
            bom = BOM.UTF_8;
        } else if (read >= 2 && matches(head, BOM.UTF_16_LE)) {
            bom = BOM.UTF_16_LE;
        } else if (read >= 2 && matches(head, BOM.UTF_16_BE)) {
            bom = BOM.UTF_16_BE;
        } else {
            bom = BOM.NONE;
        }
        // Every byte read is pushed back, so the mark stays in the stream until skipBOM drops it.
        if (read > 0) {
            in.unread(head, 0, read);
        }
    }

    private static boolean matches(byte[] head, BOM bom) {
        // head always has four slots and callers check the read count first, so the index stays in
        // range.
        byte[] bytes = bom.bytes;
        for (int i = 0; i < bytes.length; i++) {
            if (head[i] != bytes[i]) {
                return false;
            }
        }
        return true;
    }

    public final BOM getBOM() {
        return bom;
    }

    /** Drops the mark (once); returns this stream. */
    public final synchronized UnicodeBOMInputStream skipBOM() throws IOException {
        // The mark is skipped by byte count without being reread, so skipBOM must run before any
        // reads. The flag makes later calls do nothing.
        if (!skipped) {
            long toSkip = bom.bytes.length;
            while (toSkip > 0) {
                long n = in.skip(toSkip);
                // A skip that moves nothing ends the loop instead of retrying forever.
                if (n <= 0) {
                    break;
                }
                toSkip -= n;
            }
            skipped = true;
        }
        return this;
    }

    @Override
    public int read() throws IOException {
        return in.read();
    }

    @Override
    public int read(byte[] b) throws IOException {
        return in.read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return in.read(b, off, len);
    }

    @Override
    public long skip(long n) throws IOException {
        return in.skip(n);
    }

    @Override
    public int available() throws IOException {
        return in.available();
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
