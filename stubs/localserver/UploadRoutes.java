// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// The upload server (/upload) and the storage it hands out addresses on: a teacher asks for an
// upload address for a file of some extension (GET /upload/getUploadUrl), puts the file there (PUT
// with the signed address and its content type), and anyone reads it back from its access address
// (GET /upload/files/...). Icons (avatars, class icons) and voice recordings are posted to the
// upload service itself (multipart). Files live in Store.uploads.
package localserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import localserver.LocalServer.Reply;
import localserver.LocalServer.Req;

final class UploadRoutes {

    private static final String UP = "/upload/";

    /** How long an upload address stays valid, in seconds. */
    private static final long UPLOAD_SECONDS = 15 * 60;

    private UploadRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store();
        byte[] signingKey = st.randomToken(32).getBytes(StandardCharsets.UTF_8);
        s.route("GET", UP + "getUploadUrl", r -> {
            if (r.user() == null) {
                return Reply.unauthorized();
            }
            String extension = r.q("extension") == null ? "" : r.q("extension").toLowerCase(Locale.ROOT);
            String type = r.q("type") == null ? "" : r.q("type").toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "");
            if (!extension.matches("[a-z0-9]{1,5}") || type.isEmpty()) {
                return Reply.error(400, "upload.invalid", "an extension and a type are required");
            }
            String path = UP + "files/" + type + "/" + st.randomToken(12) + "." + extension;
            String contentType = contentType(extension);
            long expires = Instant.now().getEpochSecond() + UPLOAD_SECONDS;
            String base = "http://" + r.header("Host");
            JsonObject meta = new JsonObject();
            meta.addProperty("uploadUrl", base + path + "?expires=" + expires + "&signature="
                    + sign(signingKey, path + "\n" + contentType + "\n" + expires));
            meta.addProperty("accessUrl", base + path);
            meta.addProperty("contentType", contentType);
            meta.addProperty("key", path.substring((UP + "files/").length()));
            JsonObject o = new JsonObject();
            o.add("data", new JsonObject());
            o.add("meta", meta);
            return Reply.ok(o);
        });
        s.route("PUT", UP + "files/{type}/{name}", r -> {
            String type = r.header("Content-Type");
            long expires = r.qInt("expires", 0);
            if (type == null || expires < Instant.now().getEpochSecond()
                    || !sign(signingKey, r.path + "\n" + type + "\n" + expires).equals(r.q("signature"))) {
                return Reply.error(403, "SignatureDoesNotMatch", "the upload address is not valid for this file");
            }
            st.uploads.put(r.path, new Object[]{type, r.bytes});
            return new Reply(200, null);
        });
        s.route("GET", UP + "files/{type}/{name}", r -> stored(st, r));
        s.route("GET", UP + "icons/{id}", r -> stored(st, r));
        s.route("POST", UP + "upload/mp3", r -> {
            if (r.user() == null) {
                return Reply.unauthorized();
            }
            Map<String, Object[]> parts = multipart(r);
            Object[] file = parts.get("content");
            if (file == null || ((byte[]) file[1]).length == 0) {
                return Reply.error(400, "upload.invalid", "a voice file is required");
            }
            String id = st.newId();
            String path = UP + "files/voice/" + id + ".mp3";
            st.uploads.put(path, new Object[]{"audio/mpeg", file[1]});
            String url = "http://" + r.header("Host") + path;
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            JsonObject files = new JsonObject();
            files.addProperty("mp3", url);
            o.add("files", files);
            o.addProperty("extName", "mp3");
            o.addProperty("voiceUrl", url);
            Object[] duration = parts.get("meta[audioDuration]");
            if (duration != null) {
                o.addProperty("audioDuration", Long.parseLong(new String((byte[]) duration[1], StandardCharsets.UTF_8).trim()));
            }
            return Reply.ok(o);
        });
    }

    /** An icon posted to the upload service (the file part): kept under /upload/icons/{id}. */
    static Reply icon(Store st, Req r) {
        Object[] file = multipart(r).get("content");
        if (file == null || ((byte[]) file[1]).length == 0) {
            return Reply.error(400, "upload.invalid", "an image file is required");
        }
        String id = st.newId();
        st.uploads.put(UP + "icons/" + id, new Object[]{file[0], file[1]});
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("size", ((byte[]) file[1]).length);
        return Reply.data(o);
    }

    private static Reply stored(Store st, Req r) {
        Object[] file = st.uploads.get(r.path);
        return file == null ? Reply.error(404, "NoSuchKey", "nothing was uploaded to " + r.path)
                : Reply.file((String) file[0], (byte[]) file[1]);
    }

    static String contentType(String extension) {
        switch (extension) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "mp3":
                return "audio/mpeg";
            case "aac":
            case "m4a":
                return "audio/aac";
            case "wav":
                return "audio/wav";
            case "mp4":
                return "video/mp4";
            default:
                return "application/octet-stream";
        }
    }

    private static String sign(byte[] key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The parts of a multipart/form-data body by name: {content type, bytes}. */
    static Map<String, Object[]> multipart(Req r) {
        Map<String, Object[]> parts = new LinkedHashMap<>();
        String type = r.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.bytes;
        List<Integer> marks = new ArrayList<>();
        for (int i = indexOf(body, boundary, 0); i >= 0; i = indexOf(body, boundary, i + boundary.length)) {
            marks.add(i);
        }
        for (int m = 0; m + 1 < marks.size(); m++) {
            int start = marks.get(m) + boundary.length + 2;
            int end = marks.get(m + 1) - 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > end) {
                continue;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = null;
            String partType = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    int n = line.indexOf("name=\"");
                    name = n < 0 ? null : line.substring(n + 6, line.indexOf('"', n + 6));
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                }
            }
            if (name != null) {
                byte[] content = new byte[Math.max(end - headersEnd - 4, 0)];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                parts.put(name, new Object[]{partType, content});
            }
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
