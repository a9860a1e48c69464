// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// Check-in (daka) activities of the teacher API (/teacher/api/v2/check_in_activity...) and the
// dubbing catalogue they are filled from (/dubbing/api/v2: columns, albums, videos). A teacher
// drafts an activity for a class (title, days, start day, make-up cards), picks one dubbing video
// per day, publishes it, follows each day's check-ins and urges the students who have not checked
// in. Activities live in Store.dakaActivities; students check in through their own app
// (Store.dakaCheckIn stands for it; the seeded Li Lei checks in on each day once it is on), and the
// teacher opens a checked-in student's dubbing work (its share page).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer.Reply;
import localserver.LocalServer.Req;
import localserver.Store.Clazz;
import localserver.Store.User;

final class DakaRoutes {

    private static final String T2 = "/teacher/api/v2/";
    private static final String DB = "/dubbing/api/v2/";

    /** Check-in days follow the school's calendar: the one the teacher's device runs in (this machine's zone). */
    private static final ZoneId ZONE = ZoneId.systemDefault();

    /** The dubbing catalogue: columns {id, name}, albums {id, column id, name}, videos {id, album id, title, difficulty}. */
    private static final String[][] COLUMNS = {{"1", "Cartoons"}, {"2", "Songs"}};
    private static final String[][] ALBUMS = {
            {"11", "1", "Peppa's Day"}, {"12", "1", "Little Bear"}, {"21", "2", "Nursery Rhymes"}};
    private static final String[][] VIDEOS = {
            {"1101", "11", "Muddy Puddles", "introduction"}, {"1102", "11", "The Playgroup", "introduction"},
            {"1103", "11", "Mr Dinosaur Is Lost", "commonly"}, {"1201", "12", "Little Bear's Wish", "commonly"},
            {"1202", "12", "Birthday Soup", "commonly"}, {"2101", "21", "Twinkle Twinkle", "introduction"},
            {"2102", "21", "Row Your Boat", "introduction"}, {"2103", "21", "Five Little Ducks", "commonly"}};

    private DakaRoutes() {
    }

    interface UserHandler {
        Reply handle(Req r, User u) throws Exception;
    }

    private static LocalServer.Handler authed(UserHandler h) {
        return r -> {
            User u = r.user();
            return u == null ? Reply.unauthorized() : h.handle(r, u);
        };
    }

    static void register(LocalServer s) {
        Store st = s.store();
        // ---- the teacher's check-in activities
        s.route("POST", T2 + "check_in_activity/check_draw_time", authed((r, u) -> {
            JsonObject body = r.json();
            Clazz c = st.clazzOfTeacher(r.str("clazzId"), u);
            if (c == null) {
                return noClazz();
            }
            String invalid = invalid(body);
            if (invalid != null) {
                return Reply.error(400, "check_in_activity.invalid", invalid);
            }
            LocalDate start = day(r.str("startTime"));
            LocalDate end = start.plusDays(body.get("day").getAsInt() - 1);
            boolean overlaps = false;
            for (JsonObject a : st.dakaActivities.values()) {
                if (a.get("clazzId").getAsString().equals(c.id()) && a.get("published").getAsBoolean()
                        && !a.get("uuid").getAsString().equals(r.str("activityUuid"))) {
                    overlaps |= !start.isAfter(lastDay(a)) && !end.isBefore(day(a.get("startTime").getAsString()));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("data", overlaps);
            return Reply.ok(o);
        }));
        s.route("POST", T2 + "check_in_activity", authed((r, u) -> {
            JsonObject body = r.json();
            Clazz c = st.clazzOfTeacher(r.str("clazzId"), u);
            if (c == null) {
                return noClazz();
            }
            String invalid = invalid(body);
            if (invalid != null) {
                return Reply.error(400, "check_in_activity.invalid", invalid);
            }
            JsonObject a = r.str("activityUuid") == null ? null : st.dakaActivities.get(r.str("activityUuid"));
            if (a == null) {
                a = new JsonObject();
                a.addProperty("uuid", st.randomToken(12));
                a.addProperty("clazzId", c.id());
                a.addProperty("published", false);
                a.add("tempActivityInfo", new JsonArray());
                st.dakaActivities.put(a.get("uuid").getAsString(), a);
            } else if (a.get("published").getAsBoolean() || !a.get("clazzId").getAsString().equals(c.id())) {
                return Reply.error(400, "check_in_activity.not_draft", "only a draft of this class can be changed");
            }
            a.addProperty("title", r.str("title").trim());
            a.addProperty("day", body.get("day").getAsInt());
            a.addProperty("startTime", iso(day(r.str("startTime")), false));
            a.addProperty("introduction", r.str("introduction") == null ? "" : r.str("introduction"));
            a.addProperty("cardReplacementNumber", body.has("cardReplacementNumber") ? body.get("cardReplacementNumber").getAsInt() : 0);
            JsonObject o = new JsonObject();
            o.addProperty("data", a.get("uuid").getAsString());
            return Reply.ok(o);
        }));
        s.route("GET", T2 + "check_in_activity/draft", authed((r, u) -> {
            if (st.clazzOfTeacher(r.q("clazzId"), u) == null) {
                return noClazz();
            }
            JsonArray out = new JsonArray();
            for (JsonObject a : st.dakaActivities.values()) {
                if (a.get("clazzId").getAsString().equals(r.q("clazzId")) && !a.get("published").getAsBoolean()) {
                    JsonObject d = summary(a);
                    for (String key : new String[]{"day", "introduction", "cardReplacementNumber"}) {
                        d.add(key, a.get(key));
                    }
                    out.add(d);
                }
            }
            return data(out);
        }));
        s.route("GET", T2 + "check_in_activity/published", authed((r, u) -> {
            if (st.clazzOfTeacher(r.q("clazzId"), u) == null) {
                return noClazz();
            }
            List<JsonObject> published = new ArrayList<>();
            for (JsonObject a : st.dakaActivities.values()) {
                if (a.get("clazzId").getAsString().equals(r.q("clazzId")) && a.get("published").getAsBoolean()) {
                    published.add(0, summary(a));
                }
            }
            int size = r.qInt("pageSize", 10);
            int from = (r.qInt("pageNo", 1) - 1) * size;
            JsonArray out = new JsonArray();
            for (int i = Math.max(from, 0); i < published.size() && i < from + size; i++) {
                out.add(published.get(i));
            }
            return data(out);
        }));
        s.route("GET", T2 + "check_in_activity/historyPublishedBusiness", authed((r, u) -> {
            if (st.clazzOfTeacher(r.q("clazzId"), u) == null) {
                return noClazz();
            }
            JsonArray out = new JsonArray();
            for (JsonObject a : st.dakaActivities.values()) {
                if (a.get("clazzId").getAsString().equals(r.q("clazzId")) && a.get("published").getAsBoolean()) {
                    out.addAll(a.getAsJsonArray("tempActivityInfo"));
                }
            }
            return data(out);
        }));
        s.route("GET", T2 + "check_in_activity/{uuid}", authed((r, u) -> {
            JsonObject a = activity(st, r, u);
            return a == null ? noActivity() : data(detail(st, a));
        }));
        s.route("DELETE", T2 + "check_in_activity/{uuid}", authed((r, u) -> {
            JsonObject a = activity(st, r, u);
            if (a == null || a.get("published").getAsBoolean()) {
                return noActivity();
            }
            st.dakaActivities.remove(a.get("uuid").getAsString());
            return Reply.noContent();
        }));
        s.route("POST", T2 + "check_in_activity/{uuid}/withdraw", authed((r, u) -> {
            JsonObject a = activity(st, r, u);
            if (a == null || !a.get("published").getAsBoolean()) {
                return noActivity();
            }
            if (!LocalDate.now(ZONE).isBefore(day(a.get("startTime").getAsString()))) {
                return Reply.error(400, "check_in_activity.started", "an activity that has started cannot be withdrawn");
            }
            a.addProperty("published", false);
            a.remove("days");
            return Reply.noContent();
        }));
        s.route("PUT", T2 + "check_in_activity/{uuid}/temp_info", authed((r, u) -> {
            JsonObject a = activity(st, r, u);
            if (a == null || a.get("published").getAsBoolean()) {
                return noActivity();
            }
            JsonArray chosen = businesses(r);
            if (chosen == null) {
                return Reply.error(400, "check_in_activity.invalid", "the contents must be dubbing videos of the catalogue");
            }
            if (chosen.size() > a.get("day").getAsInt()) {
                return Reply.error(400, "check_in_activity.too_many", "at most one content a day");
            }
            a.add("tempActivityInfo", chosen);
            return Reply.noContent();
        }));
        s.route("POST", T2 + "check_in_activity/{uuid}/publish", authed((r, u) -> {
            JsonObject a = activity(st, r, u);
            if (a == null || a.get("published").getAsBoolean()) {
                return noActivity();
            }
            JsonArray chosen = businesses(r);
            if (chosen == null || chosen.size() != a.get("day").getAsInt()) {
                return Reply.error(400, "check_in_activity.invalid", "one dubbing video is needed for each day");
            }
            a.add("tempActivityInfo", chosen);
            JsonArray days = new JsonArray();
            LocalDate start = day(a.get("startTime").getAsString());
            for (int i = 0; i < chosen.size(); i++) {
                String videoId = chosen.get(i).getAsJsonObject().get("businessId").getAsString();
                JsonObject d = new JsonObject();
                d.addProperty("uuid", st.randomToken(12));
                d.addProperty("businessName", video(videoId)[2]);
                JsonObject payload = new JsonObject();
                payload.addProperty("videoId", Integer.parseInt(videoId));
                d.add("businessPayload", payload);
                d.addProperty("startTime", iso(start.plusDays(i), false));
                d.addProperty("endTime", iso(start.plusDays(i), true));
                d.add("checked", new JsonObject());
                days.add(d);
            }
            a.add("days", days);
            a.addProperty("published", true);
            return Reply.noContent();
        }));
        s.route("GET", T2 + "check_in_activity/{uuid}/studentResult/{infoUuid}", authed((r, u) -> {
            JsonObject a = activity(st, r, u);
            JsonObject d = a == null ? null : dayOf(a, r.param("infoUuid"));
            if (d == null) {
                return noActivity();
            }
            Clazz c = st.clazzes.get(a.get("clazzId").getAsString());
            int size = r.qInt("pageSize", 20);
            int from = (r.qInt("pageNo", 1) - 1) * size;
            JsonArray results = new JsonArray();
            for (int i = Math.max(from, 0); i < c.passportIds.size() && i < from + size; i++) {
                String p = c.passportIds.get(i);
                JsonObject student = st.students.get(p);
                JsonObject o = new JsonObject();
                o.addProperty("passportId", p);
                String chinese = student.get("chineseName").getAsString();
                o.addProperty("studentName", chinese.isEmpty() ? student.get("englishName").getAsString() : chinese);
                JsonObject avatar = new JsonObject();
                avatar.addProperty("avatar120Url", "");
                o.add("studentAvatar", avatar);
                o.add("videoId", d.getAsJsonObject("businessPayload").get("videoId"));
                JsonElement work = d.getAsJsonObject("checked").get(p);
                o.addProperty("checked", work != null);
                if (work != null) {
                    o.add("workId", work);
                }
                results.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("studentCheckResult", results);
            return data(o);
        }));
        s.route("POST", T2 + "check_in_activity/urge", authed((r, u) -> {
            JsonObject a = st.dakaActivities.get(r.str("activityUuid"));
            Clazz c = a == null ? null : st.clazzOfTeacher(a.get("clazzId").getAsString(), u);
            JsonObject d = c == null || !c.id().equals(r.str("clazzId")) ? null : dayOf(a, r.str("activityInfoUuid"));
            if (d == null) {
                return noActivity();
            }
            if ("NOT_START".equals(state(d))) {
                return Reply.error(400, "check_in_activity.not_started", "this day has not started yet");
            }
            if (d.getAsJsonObject("checked").size() >= c.passportIds.size()) {
                return Reply.error(400, "check_in_activity.all_checked", "every student has checked in");
            }
            st.dakaUrges.merge(d.get("uuid").getAsString(), 1, Integer::sum);
            return Reply.noContent();
        }));

        // ---- a student's check-in: the dubbing work he handed in (its share page, as the teacher opens it)
        s.route("GET", DB + "works/{workId}/share/teacher/{passportId}", authed((r, u) -> {
            String[] work = work(st, r.param("workId"), r.param("passportId"), u);
            if (work == null) {
                return Reply.error(404, "work.not_found", "no such work of a student of this teacher");
            }
            JsonObject meta = new JsonObject();
            meta.addProperty("shareUrl", "http://" + r.header("Host") + "/dubbing/works/" + r.param("workId") + "?passportId=" + r.param("passportId"));
            return Reply.data(null, meta);
        }));
        s.route("GET", "/dubbing/works/{workId}", r -> {
            String[] work = work(st, r.param("workId"), r.q("passportId"), null);
            return work == null ? Reply.error(404, "work.not_found", "no such work")
                    : CourseRoutes.page(work[0] + "'s dubbing", work[1] + ", " + work[2] + ": checked in.");
        });

        // ---- the dubbing catalogue
        s.route("GET", DB + "columns", authed((r, u) -> {
            JsonArray out = new JsonArray();
            for (String[] c : COLUMNS) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(c[0]));
                o.addProperty("name", c[1]);
                out.add(o);
            }
            return data(out);
        }));
        s.route("GET", DB + "columns/{columnId}/albums", authed((r, u) -> {
            List<JsonObject> albums = new ArrayList<>();
            for (String[] al : ALBUMS) {
                if (al[1].equals(r.param("columnId"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", Integer.parseInt(al[0]));
                    o.addProperty("name", al[2]);
                    o.addProperty("icon", "/dubbing/albums/" + al[0] + ".png");
                    albums.add(o);
                }
            }
            int size = r.qInt("size", albums.size());
            int from = r.qInt("page", 0) * size;
            JsonArray out = new JsonArray();
            for (int i = Math.max(from, 0); i < albums.size() && i < from + size; i++) {
                out.add(albums.get(i));
            }
            return data(out);
        }));
        s.route("GET", DB + "albums/{albumId}/videos", authed((r, u) -> {
            JsonArray videos = new JsonArray();
            for (String[] v : VIDEOS) {
                if (v[1].equals(r.param("albumId"))) {
                    videos.add(videoJson(v));
                }
            }
            JsonObject o = new JsonObject();
            o.add("videos", videos);
            return data(o);
        }));
        s.route("GET", DB + "videos/{videoId}", authed((r, u) -> {
            String[] v = video(r.param("videoId"));
            return v == null ? Reply.error(404, "video.not_found", "no such video") : data(videoJson(v));
        }));
        s.route("POST", DB + "videos/list", authed((r, u) -> {
            JsonArray out = new JsonArray();
            JsonElement ids = com.google.gson.JsonParser.parseString(r.body.isEmpty() ? "[]" : r.body);
            for (JsonElement id : ids.getAsJsonArray()) {
                String[] v = video(id.getAsString());
                if (v != null) {
                    out.add(videoJson(v));
                }
            }
            return data(out);
        }));
    }

    // ------------------------------------------------------------------ answers

    private static Reply data(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.ok(o);
    }

    private static Reply noClazz() {
        return Reply.error(404, "clazz.not_found", "no such class of this teacher");
    }

    private static Reply noActivity() {
        return Reply.error(404, "check_in_activity.not_found", "no such check-in activity of this teacher");
    }

    /** Why the activity's form is not acceptable, null when it is. */
    private static String invalid(JsonObject body) {
        JsonElement title = body.get("title");
        if (title == null || title.isJsonNull() || title.getAsString().trim().isEmpty()) {
            return "a title is required";
        }
        int days = body.has("day") ? body.get("day").getAsInt() : 0;
        if (days < 1 || days > 30) {
            return "an activity lasts 1 to 30 days";
        }
        int cards = body.has("cardReplacementNumber") ? body.get("cardReplacementNumber").getAsInt() : 0;
        if (cards < 0 || cards > days) {
            return "make-up cards can not outnumber the days";
        }
        try {
            if (day(body.get("startTime").getAsString()).isBefore(LocalDate.now(ZONE))) {
                return "an activity can not start in the past";
            }
        } catch (Exception e) {
            return "a start day (yyyy-MM-dd) is required";
        }
        return null;
    }

    private static LocalDate day(String time) {
        return LocalDate.parse(time.substring(0, 10));
    }

    private static LocalDate lastDay(JsonObject a) {
        return day(a.get("startTime").getAsString()).plusDays(a.get("day").getAsInt() - 1);
    }

    private static String iso(LocalDate day, boolean end) {
        return Store.ISO.format((end ? day.atTime(23, 59, 59) : day.atStartOfDay()).atZone(ZONE));
    }

    /** NOT_START, ONGOING or FINISHED for a day (or the whole activity) by its start and end time. */
    private static String state(JsonObject timed) {
        LocalDate today = LocalDate.now(ZONE);
        LocalDate start = day(timed.get("startTime").getAsString());
        LocalDate end = day(timed.get("endTime").getAsString());
        return today.isBefore(start) ? "NOT_START" : today.isAfter(end) ? "FINISHED" : "ONGOING";
    }

    /** ClazzPublishedDakaResponse.DakaData / DakaDraftBean.DataItem: uuid, title, start, end, state. */
    private static JsonObject summary(JsonObject a) {
        JsonObject o = new JsonObject();
        o.add("uuid", a.get("uuid"));
        o.add("title", a.get("title"));
        o.add("startTime", a.get("startTime"));
        o.addProperty("endTime", iso(lastDay(a), true));
        o.addProperty("showState", state(o));
        return o;
    }

    /** The activity with its chosen contents (and their albums) and, once published, each day's progress. */
    private static JsonObject detail(Store st, JsonObject a) {
        JsonObject o = summary(a);
        for (String key : new String[]{"day", "introduction", "cardReplacementNumber", "tempActivityInfo"}) {
            o.add(key, a.get(key));
        }
        JsonArray upper = new JsonArray();
        for (JsonElement b : a.getAsJsonArray("tempActivityInfo")) {
            String videoId = b.getAsJsonObject().get("businessId").getAsString();
            JsonObject u = new JsonObject();
            u.addProperty("businessId", videoId);
            JsonArray albums = new JsonArray();
            albums.add(Integer.parseInt(video(videoId)[1]));
            u.add("businessUpperId", albums);
            upper.add(u);
        }
        o.add("businessIdToUpperIds", upper);
        JsonArray days = new JsonArray();
        if (a.get("published").getAsBoolean()) {
            int students = st.clazzes.get(a.get("clazzId").getAsString()).passportIds.size();
            for (JsonElement e : a.getAsJsonArray("days")) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                d.addProperty("completedStudentCount", d.remove("checked").getAsJsonObject().size());
                d.addProperty("totalStudentCount", students);
                d.addProperty("showState", state(d));
                days.add(d);
            }
        }
        o.add("activityInfo", days);
        return o;
    }

    private static JsonObject activity(Store st, Req r, User u) {
        JsonObject a = st.dakaActivities.get(r.param("uuid"));
        if (a == null || st.clazzOfTeacher(a.get("clazzId").getAsString(), u) == null) {
            return null;
        }
        // Li Lei, a seeded student, checks in through his app on each day of his class's activities once it is on
        String p = st.studentByMobile("13900000001").get("passportId").getAsString();
        if (a.has("days") && st.clazzes.get(a.get("clazzId").getAsString()).passportIds.contains(p)) {
            for (JsonElement e : a.getAsJsonArray("days")) {
                JsonObject checked = e.getAsJsonObject().getAsJsonObject("checked");
                if (!"NOT_START".equals(state(e.getAsJsonObject())) && !checked.has(p)) {
                    checked.addProperty(p, st.newId());
                }
            }
        }
        return a;
    }

    /** A checked-in work of a student of a published day (of the teacher's classes, unless u is null): student's name, activity title, video. */
    private static String[] work(Store st, String workId, String passportId, User u) {
        for (JsonObject a : st.dakaActivities.values()) {
            boolean mine = u == null || st.clazzOfTeacher(a.get("clazzId").getAsString(), u) != null;
            for (int i = 0; mine && a.has("days") && i < a.getAsJsonArray("days").size(); i++) {
                JsonObject d = a.getAsJsonArray("days").get(i).getAsJsonObject();
                JsonElement w = d.getAsJsonObject("checked").get(passportId == null ? "" : passportId);
                if (w != null && w.getAsString().equals(workId)) {
                    String name = st.students.get(passportId).get("chineseName").getAsString();
                    return new String[]{name.isEmpty() ? st.students.get(passportId).get("englishName").getAsString() : name,
                            a.get("title").getAsString() + ", day " + (i + 1), d.get("businessName").getAsString()};
                }
            }
        }
        return null;
    }

    private static JsonObject dayOf(JsonObject a, String dayUuid) {
        JsonArray days = a.getAsJsonArray("days");
        for (int i = 0; days != null && i < days.size(); i++) {
            if (days.get(i).getAsJsonObject().get("uuid").getAsString().equals(dayUuid)) {
                return days.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    /** The DakaBusiness list of the body as {businessType, businessId}; null unless each is a video of the catalogue. */
    private static JsonArray businesses(Req r) {
        JsonArray out = new JsonArray();
        try {
            for (JsonElement e : com.google.gson.JsonParser.parseString(r.body).getAsJsonArray()) {
                JsonObject b = e.getAsJsonObject();
                if (!"DUBBING".equals(b.get("businessType").getAsString()) || video(b.get("businessId").getAsString()) == null) {
                    return null;
                }
                JsonObject o = new JsonObject();
                o.addProperty("businessType", "DUBBING");
                o.addProperty("businessId", b.get("businessId").getAsString());
                out.add(o);
            }
        } catch (Exception e) {
            return null;
        }
        return out;
    }

    private static String[] video(String id) {
        for (String[] v : VIDEOS) {
            if (v[0].equals(id)) {
                return v;
            }
        }
        return null;
    }

    private static JsonObject videoJson(String[] v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(v[0]));
        o.addProperty("name", v[2]);
        o.addProperty("title", v[2]);
        o.addProperty("type", "DUBBING");
        o.addProperty("difficulty", v[3]);
        o.addProperty("status", "ONLINE");
        o.addProperty("display", true);
        String base = "http://127.0.0.1:" + LocalServer.PORT + "/dubbing/videos/" + v[0];
        o.addProperty("videoUrl", base + "/video.mp4");
        o.addProperty("videoVoiceUrl", base + "/voice.mp4");
        o.addProperty("backgroundTrackUrl", base + "/background.mp3");
        o.addProperty("subtitleUrl", base + "/subtitle.srt");
        o.addProperty("coverUrl", base + "/cover.png");
        return o;
    }

    /** A student checks in on today's day of the class's published activity of this title (the student app's part). */
    static boolean checkIn(Store st, String studentMobile, String title) {
        JsonObject student = st.studentByMobile(studentMobile);
        for (JsonObject a : st.dakaActivities.values()) {
            Clazz c = st.clazzes.get(a.get("clazzId").getAsString());
            if (student == null || !a.get("published").getAsBoolean() || !a.get("title").getAsString().equals(title)
                    || !c.passportIds.contains(student.get("passportId").getAsString())) {
                continue;
            }
            for (JsonElement e : a.getAsJsonArray("days")) {
                JsonObject d = e.getAsJsonObject();
                if ("ONGOING".equals(state(d))) {
                    d.getAsJsonObject("checked").addProperty(student.get("passportId").getAsString(), st.newId());
                    return true;
                }
            }
        }
        return false;
    }
}
