// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// The media server (/media/video/{name}.mp4): the sample videos pages and plans name. Each is the
// smallest MP4 file the players here read: its file type and a movie header (mvhd) that says it
// lasts 3 seconds, from which the device's player takes its length; no one here decodes a frame.
package localserver;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import localserver.LocalServer.Reply;

public final class MediaRoutes {

    private static final int MILLIS = 3000;

    private MediaRoutes() {
    }

    static void register(LocalServer s) {
        byte[] video = movie(MILLIS);
        s.route("GET", "/media/video/{name}", r -> r.param("name").endsWith(".mp4")
                ? Reply.file("video/mp4", video) : Reply.error(404, "not_found", "no video " + r.path));
    }

    /**
     * An MP4 movie lasting millis: ftyp, then moov holding mvhd (version 0): times, timescale (ms),
     * duration, rate, volume, matrix, next track id. The device's recorder writes the same.
     */
    public static byte[] movie(int millis) {
        ByteBuffer b = ByteBuffer.allocate(24 + 8 + 108);
        b.putInt(24).put(ascii("ftypisom")).putInt(512).put(ascii("isommp41"));
        b.putInt(8 + 108).put(ascii("moov")).putInt(108).put(ascii("mvhd")).putInt(0).putInt(0).putInt(0)
                .putInt(1000).putInt(millis).putInt(0x10000).putShort((short) 0x100).put(new byte[10]);
        for (int v : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) {
            b.putInt(v);
        }
        return b.put(new byte[24]).putInt(1).array();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }
}
