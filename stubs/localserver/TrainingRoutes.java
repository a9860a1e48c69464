// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// The teacher API endpoints of the training tab: the banner and live entries (T2 banners), the
// album list (T2 train/albums, without the videos) and one album with one page of its videos
// (T2 train/albums/{uuid}?pageNo&pageSize, pages counted from 1); reading a page counts a read.
// Also the teaching resources (T2 teacher_resources/coursewares, .../{id}/resources). The
// teachers' training team has published one album.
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
                            o.add("unitResources", new JsonArray());
                            return Reply.data(o);
                        }
                    }
                }
            }
            return Reply.error(404, "courseware.not_found", "no such courseware");
        });
    }
}
