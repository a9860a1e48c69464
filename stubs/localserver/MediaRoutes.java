// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// The media server (/media/video/{name}.mp4): the sample videos pages and plans name. Each is a
// small real video made here: H.264 (Baseline, raw I_PCM key frames) in an MP4 file, a light band
// moving across a 32x32 picture for 3 seconds.
package localserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import localserver.LocalServer.Reply;

final class MediaRoutes {

    private static final int W = 32, H = 32, FPS = 4, FRAMES = 12;

    private MediaRoutes() {
    }

    static void register(LocalServer s) {
        byte[] video = video();
        s.route("GET", "/media/video/{name}", r -> r.param("name").endsWith(".mp4")
                ? Reply.file("video/mp4", video) : Reply.error(404, "not_found", "no video " + r.path));
    }

    private static byte[] video() {
        try {
            byte[] sps = nal(0x67, "01000010" + "11000000" + "00011110" + "1" + "1" + "011" + "1" + "0"
                    + ue(W / 16 - 1) + ue(H / 16 - 1) + "110" + "0");
            byte[] pps = nal(0x68, "1" + "1" + "0" + "0" + "1" + "1" + "1" + "0" + "00" + "1" + "1" + "1" + "0" + "0" + "0");
            ByteArrayOutputStream samples = new ByteArrayOutputStream();
            int[] sizes = new int[FRAMES];
            for (int f = 0; f < FRAMES; f++) {
                byte[] slice = nal(0x65, slice(f));
                sizes[f] = slice.length + 4;
                new DataOutputStream(samples).writeInt(slice.length);
                samples.write(slice);
            }
            byte[] ftyp = box("ftyp", ascii("isom"), i32(512), ascii("isomiso2avc1mp41"));
            byte[] moov = moov(sps, pps, sizes, 0);
            moov = moov(sps, pps, sizes, ftyp.length + moov.length + 8);
            return cat(ftyp, moov, box("mdat", samples.toByteArray()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An IDR slice of frame f: every macroblock I_PCM, its luma a band moving right, its chroma flat. */
    private static String slice(int f) {
        StringBuilder b = new StringBuilder("1" + "0001000" + "1" + "0000" + ue(f % 2) + "00" + "1");
        for (int my = 0; my < H / 16; my++) {
            for (int mx = 0; mx < W / 16; mx++) {
                b.append("000011010");
                while (b.length() % 8 != 0) b.append('0');
                for (int i = 0; i < 256; i++) {
                    int x = mx * 16 + i % 16;
                    int distance = Math.abs(x - f * W / FRAMES);
                    b.append(bits(distance < 6 ? 220 : 60 + (my * 16 + i / 16) * 2, 8));
                }
                for (int i = 0; i < 128; i++) b.append(bits(i < 64 ? 110 : 150, 8));
            }
        }
        return b.toString();
    }

    private static byte[] moov(byte[] sps, byte[] pps, int[] sizes, int offset) {
        int ms = sizes.length * 1000 / FPS;
        byte[] matrix = cat(i32(0x10000), i32(0), i32(0), i32(0), i32(0x10000), i32(0), i32(0), i32(0), i32(0x40000000));
        byte[] avcC = box("avcC", new byte[]{1, 66, (byte) 0xC0, 30, (byte) 0xFF, (byte) 0xE1}, i16(sps.length), sps,
                new byte[]{1}, i16(pps.length), pps);
        byte[] avc1 = box("avc1", new byte[6], i16(1), new byte[16], i16(W), i16(H), i32(0x480000), i32(0x480000),
                i32(0), i16(1), new byte[32], i16(0x18), i16(-1), avcC);
        byte[] stsz = cat(i32(0), i32(0), i32(sizes.length));
        for (int size : sizes) stsz = cat(stsz, i32(size));
        byte[] stbl = box("stbl", box("stsd", i32(0), i32(1), avc1), box("stts", i32(0), i32(1), i32(sizes.length), i32(1000 / FPS)),
                box("stsc", i32(0), i32(1), i32(1), i32(sizes.length), i32(1)), box("stsz", stsz),
                box("stco", i32(0), i32(1), i32(offset)));
        byte[] minf = box("minf", box("vmhd", i32(1), new byte[8]),
                box("dinf", box("dref", i32(0), i32(1), box("url ", i32(1)))), stbl);
        byte[] mdia = box("mdia", box("mdhd", i32(0), i32(0), i32(0), i32(1000), i32(ms), i16(0x55C4), i16(0)),
                box("hdlr", i32(0), i32(0), ascii("vide"), new byte[12], ascii("VideoHandler\0")), minf);
        byte[] tkhd = box("tkhd", i32(3), i32(0), i32(0), i32(1), i32(0), i32(ms), new byte[16], matrix, i32(W << 16), i32(H << 16));
        byte[] mvhd = box("mvhd", i32(0), i32(0), i32(0), i32(1000), i32(ms), i32(0x10000), i16(0x100), new byte[10], matrix,
                new byte[24], i32(2));
        return box("moov", mvhd, box("trak", tkhd, mdia));
    }

    /** A NAL unit: its header byte and the bits with the stop bit, escaped so no start code shows inside. */
    private static byte[] nal(int header, String bits) {
        StringBuilder b = new StringBuilder(bits).append('1');
        while (b.length() % 8 != 0) b.append('0');
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        int zeros = 0;
        for (int i = 0; i < b.length(); i += 8) {
            int v = Integer.parseInt(b.substring(i, i + 8), 2);
            if (zeros >= 2 && v <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(v);
            zeros = v == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    /** Exp-Golomb code of v. */
    private static String ue(int v) {
        String code = Integer.toBinaryString(v + 1);
        return "0".repeat(code.length() - 1) + code;
    }

    private static String bits(int v, int n) {
        String s = Integer.toBinaryString(v);
        return "0".repeat(n - s.length()) + s;
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = cat(parts);
        return cat(i32(body.length + 8), ascii(type), body);
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.writeBytes(part);
        return out.toByteArray();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    private static byte[] i32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static byte[] i16(int v) {
        return new byte[]{(byte) (v >>> 8), (byte) v};
    }
}
