// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// The teacher API endpoints of the training tab: the banner and live entries (T2 banners), the
// album list (T2 train/albums, without the videos) and one album with one page of its videos
// (T2 train/albums/{uuid}?pageNo&pageSize, pages counted from 1); reading a page counts a read.
// Also the teaching resources (T2 teacher_resources/coursewares, .../{id}/resources) and their
// files (/teacher_resources/{coursewareId}/{file}: PDFs and pictures made from what the resource
// is). The teachers' training team has published one album; the school's licence covers one
// textbook's courseware and one school reader, with resources for the course and its units.
// The banners answer in the {"data": ...} envelope; the album answers are plain JSON (the app reads
// them as plain models, TrainingAlbum being no structured JSON model).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import localserver.LocalServer.Reply;

final class TrainingRoutes {

    private static final String T2 = "/teacher/api/v2/";

    private TrainingRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store();
        st.addTrainingAlbum("Classroom English", "Classroom English", "Greetings", "Giving instructions", "Praising students");
        String book = st.addCourseware("standard", "Primary English", "English Book 3A", true, "Teacher guide.pdf");
        st.addUnitResources(book, "Unit 1 Hello!", "Hello flashcards.png", "Unit 1 lesson plan.pdf");
        st.addUnitResources(book, "Unit 2 My family", "Family flashcards.png", "Unit 2 lesson plan.pdf");
        String reader = st.addCourseware("custom", "School readers", "Reader 1", true, "Reader 1 guide.pdf");
        st.addUnitResources(reader, "Story 1 The big carrot", "The big carrot.pdf");
        s.route("GET", T2 + "banners", r -> {
            if (r.user() == null) {
                return Reply.unauthorized();
            }
            JsonObject o = new JsonObject();
            o.add("banner", st.trainingBanners.deepCopy());
            o.add("live", st.trainingLives.deepCopy());
            return Reply.data(o);
        });
        s.route("GET", T2 + "train/albums", r -> {
            if (r.user() == null) {
                return Reply.unauthorized();
            }
            JsonArray out = new JsonArray();
            for (JsonObject album : st.trainingAlbums) {
                JsonObject summary = album.deepCopy();
                summary.remove("videoList");
                out.add(summary);
            }
            return Reply.ok(out);
        });
        s.route("GET", T2 + "train/albums/{uuid}", r -> {
            if (r.user() == null) {
                return Reply.unauthorized();
            }
            for (JsonObject album : st.trainingAlbums) {
                if (album.get("uuid").getAsString().equals(r.param("uuid"))) {
                    int pageNo = Math.max(1, r.qInt("pageNo", 1));
                    int pageSize = Math.max(1, r.qInt("pageSize", 20));
                    JsonArray videos = album.getAsJsonArray("videoList");
                    JsonArray page = new JsonArray();
                    for (int i = (pageNo - 1) * pageSize; i < Math.min(videos.size(), pageNo * pageSize); i++) {
                        page.add(videos.get(i));
                    }
                    album.addProperty("readCount", album.get("readCount").getAsInt() + 1);
                    JsonObject out = album.deepCopy();
                    out.add("videoList", page);
                    return Reply.ok(out);
                }
            }
            return Reply.error(404, "album.not_found", "no such training album");
        });

        // teaching resources of the training tab's "course source": the courseware groups of a
        // textbook type, and one courseware's resources (a teacher without the school's licence
        // still sees the courseware, marked not usable, but gets no resources)
        s.route("GET", T2 + "teacher_resources/coursewares", r -> {
            if (r.user() == null) {
                return Reply.unauthorized();
            }
            JsonArray out = new JsonArray();
            st.courseGroups.getOrDefault(String.valueOf(r.q("textbookType")), new java.util.ArrayList<>()).forEach(out::add);
            return Reply.data(out);
        });
        s.route("GET", T2 + "teacher_resources/coursewares/{coursewareId}/resources", r -> {
            if (r.user() == null) {
                return Reply.unauthorized();
            }
            for (java.util.List<JsonObject> groups : st.courseGroups.values()) {
                for (JsonObject g : groups) {
                    for (com.google.gson.JsonElement c : g.getAsJsonArray("coursewares")) {
                        JsonObject courseware = c.getAsJsonObject();
                        if (courseware.get("id").getAsString().equals(r.param("coursewareId"))) {
                            if (!courseware.get("usable").getAsBoolean()) {
                                return Reply.error(403, "courseware.not_usable", "the school holds no licence for this courseware");
                            }
                            JsonObject o = new JsonObject();
                            o.add("courseResources", st.coursewareResources.get(r.param("coursewareId")));
                            o.add("unitResources", st.coursewareUnits.getOrDefault(r.param("coursewareId"), new JsonArray()));
                            return Reply.data(o);
                        }
                    }
                }
            }
            return Reply.error(404, "courseware.not_found", "no such courseware");
        });
        s.route("GET", "/teacher_resources/{coursewareId}/{file}", r -> {
            String name = null;
            for (java.util.List<JsonObject> groups : st.courseGroups.values()) {
                for (JsonObject g : groups) {
                    for (com.google.gson.JsonElement c : g.getAsJsonArray("coursewares")) {
                        if (c.getAsJsonObject().get("id").getAsString().equals(r.param("coursewareId"))) {
                            name = c.getAsJsonObject().get("name").getAsString();
                        }
                    }
                }
            }
            if (name != null && "cover.png".equals(r.param("file"))) {
                return Reply.file("image/png", png(r.param("coursewareId").hashCode()));
            }
            JsonArray all = new JsonArray();
            all.addAll(st.coursewareResources.getOrDefault(r.param("coursewareId"), new JsonArray()));
            for (com.google.gson.JsonElement unit : st.coursewareUnits.getOrDefault(r.param("coursewareId"), new JsonArray())) {
                all.addAll(unit.getAsJsonObject().getAsJsonArray("unitResources"));
            }
            for (com.google.gson.JsonElement e : all) {
                JsonObject resource = e.getAsJsonObject();
                String format = resource.get("format").getAsString();
                if (name != null && r.param("file").equals(resource.get("id").getAsString() + "." + format)) {
                    if ("pdf".equals(format)) {
                        return Reply.file("application/pdf", pdf(resource.get("name").getAsString() + " - " + name));
                    }
                    if ("png".equals(format)) {
                        return Reply.file("image/png", png(resource.get("id").getAsString().hashCode()));
                    }
                }
            }
            return Reply.error(404, "file.not_found", "no such file of this courseware");
        });
    }

    /** A 320x240 picture of one colour (made from the seed). */
    static byte[] png(int seed) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 320; x++) {
                image.setRGB(x, y, 0x406080 | (seed & 0x3f3f3f));
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF whose page shows the text. */
    static byte[] pdf(String text) {
        String content = "BT /F1 20 Tf 60 760 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }
}
