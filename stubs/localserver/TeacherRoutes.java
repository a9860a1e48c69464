// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// The teacher API (/teacher/api/v2, answers in {"data": ...}), with the AOFC (/aofc/api/v1), AXT
// (/axt/api/v26), upgrade (/as/v2), upload (/upload) and log collector (/v2/collect) endpoints the
// start flow and the class screens call: profile, schools, classes and members, homework, class
// records, messages, configurations, heartbeat, push token, upgrade check and the offered version's download.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import localserver.LocalServer.Reply;
import localserver.LocalServer.Req;
import localserver.Store.Clazz;
import localserver.Store.User;

final class TeacherRoutes {

    private static final String T1 = "/teacher/api/v1/";
    private static final String T2 = "/teacher/api/v2/";
    private static final String AO = "/aofc/api/v1/";
    private static final String AX = "/axt/api/v26/";

    /** Most classes a teacher may hold (answered with the app's "clazz.limited_size" code). */
    static final int MAX_CLAZZES = 50;

    interface UserHandler {
        Reply handle(Req r, User u) throws Exception;
    }

    private TeacherRoutes() {
    }

    /** A handler that needs a valid access token; without one it answers 401. */
    static LocalServer.Handler authed(UserHandler h) {
        return r -> {
            User u = r.user();
            return u == null ? Reply.unauthorized() : h.handle(r, u);
        };
    }

    static void register(LocalServer s) {
        Store st = s.store();
        // profile and schools
        s.route("GET", T2 + "teacher/info", authed((r, u) -> Reply.data(u.toUserV2())));
        s.route("PUT", T2 + "teacher/info", authed((r, u) -> {
            updateProfile(u, r.json());
            return Reply.data(u.toUserV2());
        }));
        s.route("GET", T2 + "teacher/schools", authed((r, u) -> Reply.data(schoolsOf(st, u))));
        s.route("GET", T2 + "teacher/findByMobile", authed((r, u) -> {
            User t = st.userByMobile(r.q("mobile"));
            return t == null || !"TEACHER".equals(t.role) ? Reply.error(404, "teacher.not_found", "no teacher with this number")
                    : Reply.data(t.toTeacherV2());
        }));
        s.route("POST", T2 + "teacher/schools/join", authed((r, u) -> {
            String code = r.q("code") == null ? "" : r.q("code").trim().toUpperCase();
            JsonObject school = st.schools.get(st.schoolCodes.get(code));
            if (school == null) {
                return Reply.error(400, "teacher.invalid_code", "no school with this invitation code");
            }
            if (school.get("isForbidOperation").getAsBoolean()) {
                return Reply.error(403, "teacher.forbidden_operation", "the school takes no new teachers");
            }
            if (u.schoolIds.contains(school.get("id").getAsString())) {
                return Reply.error(400, "already_joined", "already a teacher of this school");
            }
            u.schoolIds.add(school.get("id").getAsString());
            return Reply.data(school);
        }));
        s.route("PUT", T2 + "teacher/push_token", authed((r, u) -> {
            u.pushToken = r.q("token");
            return Reply.noContent();
        }));
        s.route("PUT", T2 + "heartbeat", authed((r, u) -> {
            u.lastHeartbeat = Store.now();
            return Reply.noContent();
        }));

        // classes
        s.route("GET", T2 + "clazz", authed((r, u) -> clazzList(st, u)));
        s.route("POST", T2 + "clazz/createClazz", authed((r, u) -> createClazz(st, r, u)));
        s.route("GET", T2 + "clazz/exists", authed((r, u) -> {
            JsonArray out = new JsonArray();
            for (Clazz c : st.clazzes.values()) {
                if (eq(c.data, "schoolName", r.q("schoolName")) && eq(c.data, "grade", r.q("grade"))
                        && eq(c.data, "name", r.q("clazzName"))) {
                    out.add(c.toJson(false));
                }
            }
            return Reply.data(out);
        }));
        s.route("GET", T2 + "clazz/{id}", authed((r, u) -> {
            Clazz c = st.clazzOfTeacher(r.param("id"), u);
            return c == null ? noClazz() : Reply.data(c.toJson(true));
        }));
        s.route("PUT", T2 + "clazz/{id}", authed((r, u) -> {
            Clazz c = st.clazzOfTeacher(r.param("id"), u);
            if (c == null) {
                return noClazz();
            }
            copyClazzFields(st, r.json(), c.data, u);
            return Reply.data(c.toJson(true));
        }));
        s.route("DELETE", T2 + "clazz/{id}", authed((r, u) -> {
            Clazz c = st.clazzOfTeacher(r.param("id"), u);
            if (c == null) {
                return noClazz();
            }
            c.teacherIds.remove(u.teacherId);
            return Reply.noContent();
        }));
        s.route("POST", T2 + "clazz/{clazzId}/inviteStudent", authed((r, u) -> inviteStudent(st, r, u)));
        s.route("DELETE", T2 + "clazz/{clazzId}/students/{passportId}", authed((r, u) -> {
            Clazz c = st.clazzOfTeacher(r.param("clazzId"), u);
            if (c == null) {
                return noClazz();
            }
            return c.passportIds.remove(r.param("passportId")) ? Reply.noContent()
                    : Reply.error(404, "student.not_found", "student is not in the class");
        }));
        s.route("POST", T2 + "clazz/{clazzId}/inviteTeacher", authed((r, u) -> {
            Clazz c = st.clazzOfTeacher(r.param("clazzId"), u);
            String teacherId = r.q("teacherId"), mobile = r.q("mobile");
            User t = teacherId != null && !teacherId.isEmpty() ? st.userByTeacherId(teacherId) : st.userByMobile(mobile);
            if (c == null) {
                return noClazz();
            }
            if (t == null && mobile != null && !mobile.isEmpty()) {
                // no account yet: the invitation waits for the teacher under the mobile phone
                if (!c.invitedMobiles.contains(mobile)) {
                    c.invitedMobiles.add(mobile);
                }
                JsonObject invited = new JsonObject();
                invited.addProperty("mobilePhone", mobile);
                return Reply.data(invited);
            }
            if (t == null) {
                return Reply.error(404, "teacher.not_found", "no such teacher");
            }
            if (c.teacherIds.contains(t.teacherId)) {
                return Reply.error(400, "clazz.teacher_duplicated", "teacher is already in the class");
            }
            c.teacherIds.add(t.teacherId);
            notify(st, t, 5, u, c, u.name + " added you to " + c.data.get("name").getAsString());
            return Reply.data(t.toTeacherV2());
        }));
        s.route("POST", T2 + "clazz/{clazzId}/batchInvite", authed((r, u) -> {
            Clazz c = st.clazzOfTeacher(r.param("clazzId"), u);
            if (c == null) {
                return noClazz();
            }
            int teachers = 0;
            int students = 0;
            for (String id : r.qList("teacherIds")) {
                User t = st.userByTeacherId(id);
                if (t != null && !c.teacherIds.contains(id)) {
                    c.teacherIds.add(id);
                    teachers++;
                }
            }
            for (String id : r.qList("passportIds")) {
                if (st.students.containsKey(id) && !c.passportIds.contains(id)) {
                    c.passportIds.add(id);
                    students++;
                }
            }
            JsonObject meta = new JsonObject();
            meta.addProperty("teacherCount", teachers);
            meta.addProperty("studentCount", students);
            return Reply.data(JsonNull.INSTANCE, meta);
        }));
        s.route("POST", T2 + "clazz/{clazzId}/apply_join", authed((r, u) -> {
            Clazz c = st.clazzByCode(r.param("clazzId"));
            if (c == null) {
                c = st.clazzes.get(r.param("clazzId"));
            }
            if (c == null) {
                return Reply.error(404, "clazz.not_found", "no class with this code");
            }
            if (c.teacherIds.contains(u.teacherId)) {
                return Reply.error(400, "already_joined", "already in the class");
            }
            for (String t : c.teacherIds) {
                User owner = st.userByTeacherId(t);
                if (owner != null) {
                    notify(st, owner, 6, u, c, u.name + " asks to join " + c.data.get("name").getAsString());
                }
            }
            return Reply.noContent();
        }));
        s.route("PUT", T2 + "message/{messageId}/agree", authed((r, u) -> {
            for (JsonObject m : u.systemMessages) {
                if (m.get("id").getAsString().equals(r.param("messageId"))) {
                    Clazz c = st.clazzOfTeacher(m.get("clazzId").getAsString(), u);
                    User applicant = st.userByTeacherId(m.get("senderId").getAsString());
                    if (c == null || applicant == null) {
                        return noClazz();
                    }
                    if (!c.teacherIds.contains(applicant.teacherId)) {
                        c.teacherIds.add(applicant.teacherId);
                    }
                    m.addProperty("agreed", true);
                    m.addProperty("used", true);
                    m.addProperty("isRead", true);
                    return Reply.noContent();
                }
            }
            return Reply.error(404, "message.not_found", "no such message");
        }));

        // students
        s.route("GET", T2 + "students/findByMobilePhone", authed((r, u) -> {
            JsonObject student = st.studentByMobile(r.q("mobilePhone"));
            return student == null ? Reply.error(404, "student.not_found", "no student with this number") : Reply.data(student);
        }));
        s.route("GET", T2 + "students/parents/findByPassportIds", authed((r, u) -> {
            JsonArray out = new JsonArray();
            for (String id : r.qList("passportIds")) {
                if (st.students.containsKey(id)) {
                    out.addAll(st.students.get(id).getAsJsonArray("parents"));
                }
            }
            return Reply.data(out);
        }));
        s.route("GET", T2 + "students/{passportId}", authed((r, u) -> {
            JsonObject student = st.students.get(r.param("passportId"));
            return student == null ? Reply.error(404, "student.not_found", "no such student") : Reply.data(student);
        }));
        s.route("GET", T2 + "students/{passportId}/parents", authed((r, u) -> {
            JsonObject student = st.students.get(r.param("passportId"));
            return student == null ? Reply.error(404, "student.not_found", "no such student") : Reply.data(student.get("parents"));
        }));

        // homework
        s.route("GET", T2 + "homeworks/findByClazz", authed((r, u) ->
                Reply.data(page(HomeworkRoutes.withCounts(st, byClazz(st.homeworks, r.q("clazzId"))), r.qInt("pageNo", 1), r.qInt("pageSize", 10)))));
        s.route("GET", T2 + "homeworks/{id}", authed((r, u) -> {
            JsonObject h = find(st.homeworks, r.param("id"));
            return h == null ? Reply.error(404, "homework.not_found", "no such homework") : Reply.data(h);
        }));
        s.route("DELETE", T2 + "homeworks/{id}", authed((r, u) ->
                st.homeworks.remove(find(st.homeworks, r.param("id"))) ? Reply.noContent()
                        : Reply.error(404, "homework.not_found", "no such homework")));
        s.route("PUT", T2 + "homeworks/{id}/remind", authed((r, u) -> {
            JsonObject h = find(st.homeworks, r.param("id"));
            if (h == null) {
                return Reply.error(404, "homework.not_found", "no such homework");
            }
            h.addProperty("needRemind", false);
            return Reply.noContent();
        }));

        // class records
        s.route("POST", T2 + "clazzroom_records", authed((r, u) -> {
            JsonObject rec = r.json().deepCopy();
            if (st.clazzOfTeacher(str(rec, "clazzId"), u) == null) {
                return noClazz();
            }
            rec.addProperty("id", st.newId());
            rec.addProperty("isDraft", false);
            rec.addProperty("publishedAt", Store.now());
            rec.addProperty("publishedTeacherName", u.name);
            rec.addProperty("publishedTeacherId", u.teacherId);
            rec.add("teacherAvatarUrl", u.icons());
            rec.addProperty("favorite", false);
            rec.addProperty("favCount", 0);
            rec.addProperty("commentCount", 0);
            st.records.add(0, rec);
            return Reply.data(rec);
        }));
        s.route("GET", T2 + "clazzroom_records/findByClazz", authed((r, u) ->
                Reply.data(page(byClazz(st.records, r.q("clazzId")), r.qInt("pageNo", 1), r.qInt("pageSize", 10)))));
        s.route("GET", T2 + "clazzroom_records/{id}", authed((r, u) -> {
            JsonObject rec = find(st.records, r.param("id"));
            return rec == null ? Reply.error(404, "record.not_found", "no such record") : Reply.data(rec);
        }));
        s.route("DELETE", T2 + "clazzroom_records/{id}", authed((r, u) ->
                st.records.remove(find(st.records, r.param("id"))) ? Reply.noContent()
                        : Reply.error(404, "record.not_found", "no such record")));

        // class works (grades)
        s.route("POST", T2 + "clazz_works", authed((r, u) -> {
            JsonObject work = r.json().deepCopy();
            if (st.clazzOfTeacher(str(work, "clazzId"), u) == null) {
                return noClazz();
            }
            JsonObject old = find(st.works, str(work, "id"));
            if (old == null) {
                work.addProperty("id", st.newId());
                work.addProperty("teacherId", u.teacherId);
                work.addProperty("createdAt", Store.now());
                st.works.add(0, work);
            } else {
                for (String key : work.keySet()) {
                    old.add(key, work.get(key));
                }
                work = old;
            }
            work.addProperty("publishedMonthOfYear", str(work, "createdAt").substring(0, 7));
            double sum = 0;
            int n = 0;
            JsonArray scores = work.has("scores") && work.get("scores").isJsonArray() ? work.getAsJsonArray("scores") : new JsonArray();
            for (JsonElement e : scores) {
                JsonObject score = e.getAsJsonObject();
                score.addProperty("clazzWorkId", str(work, "id"));
                if (score.has("score") && !score.get("score").isJsonNull()) {
                    sum += score.get("score").getAsDouble();
                    n++;
                }
            }
            if (n > 0) {
                work.addProperty("avgScore", sum / n);
            }
            return Reply.noContent();
        }));
        s.route("GET", T2 + "clazz_works/findByClazz", authed((r, u) ->
                Reply.data(page(byClazz(st.works, r.q("clazzId")), r.qInt("pageNo", 1), r.qInt("pageSize", 10)))));
        s.route("GET", T2 + "clazz_works/{id}", authed((r, u) -> {
            JsonObject w = find(st.works, r.param("id"));
            return w == null ? Reply.error(404, "clazz_work.not_found", "no such class work") : Reply.data(w);
        }));
        s.route("DELETE", T2 + "clazz_works/{id}", authed((r, u) ->
                st.works.remove(find(st.works, r.param("id"))) ? Reply.noContent()
                        : Reply.error(404, "clazz_work.not_found", "no such class work")));

        // the other class hub tabs: OCR tasks (made on the OCR web pages, OcrRoutes) and stage assessments
        // with how many students finished (StageAssessmentRoutes); custom tasks: CustomTaskRoutes; check-ins: DakaRoutes
        s.route("GET", T2 + "homeworks/ocr/tasks", authed((r, u) -> Reply.data(st.ocrTasks.getOrDefault(r.q("clazzId"), new JsonArray()))));
        s.route("GET", T1 + "stage_assessment/getByClazz", authed((r, u) ->
                Reply.data(page(StageAssessmentRoutes.withCounts(st, byClazz(st.stageAssessments, r.q("clazzId"))), r.qInt("pageNo", 1), r.qInt("pageSize", 10)))));

        // configurations, messages, upgrade
        s.route("GET", T2 + "configurations/app", authed((r, u) -> Reply.data(st.appConfigurations)));
        s.route("GET", T2 + "configurations/clazz/{clazzId}", authed((r, u) -> {
            Clazz c = st.clazzes.get(r.param("clazzId"));
            JsonArray school = c == null ? null : st.schoolConfigurations.get(str(c.data, "schoolId"));
            return Reply.data(st.clazzConfigurations.getOrDefault(r.param("clazzId"), school != null ? school : new JsonArray()));
        }));
        s.route("GET", T2 + "configurations/app_upgrade_config", r -> Reply.ok(upgrade(st, r)));
        s.route("GET", "/as/v2/infos/app_upgrade_config", r -> Reply.data(upgrade(st, r)));
        s.route("GET", "/as/v2/downloads/{file}", r -> {
            // the offered version's package: a zip naming the version it is
            if (st.latestAppVersion == null || !r.param("file").equals("teacher-" + st.latestAppVersion + ".apk")) {
                return Reply.error(404, "download.not_found", "no such version to download");
            }
            java.io.ByteArrayOutputStream apk = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(apk)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
                zip.write(st.latestAppVersion.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            return Reply.file("application/vnd.android.package-archive", apk.toByteArray());
        });
        s.route("GET", T2 + "message/system_messages", authed((r, u) -> {
            JsonArray out = new JsonArray();
            u.systemMessages.forEach(out::add);
            return Reply.data(out);
        }));

        // AOFC: organizations and visas (also the V4 paths on the teacher API); messages: MessageRoutes
        LocalServer.Handler organizations = authed((r, u) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : schoolsOf(st, u)) {
                JsonObject school = e.getAsJsonObject();
                if (!school.get("customerLogo").getAsString().isEmpty()) {
                    JsonObject org = new JsonObject();
                    org.add("id", school.get("id"));
                    org.add("name", school.get("name"));
                    org.add("hdLogo", school.get("customerLogo"));
                    out.add(org);
                }
            }
            JsonObject o = new JsonObject();
            o.add("schools", out);
            return Reply.ok(o);
        });
        s.route("GET", AO + "userSchools", organizations);
        s.route("GET", T2 + "teacher/userSchools", organizations);
        LocalServer.Handler visas = authed((r, u) -> {
            JsonArray out = new JsonArray();
            for (String id : r.qList("studentPassportIds")) {
                JsonObject v = new JsonObject();
                v.addProperty("passportId", id);
                v.add("visas", st.visasOf(id));
                out.add(v);
            }
            JsonObject o = new JsonObject();
            o.add("studentVisas", out);
            return Reply.ok(o);
        });
        s.route("GET", AO + "userVisas", visas);
        s.route("GET", T2 + "userVisas", visas);

        // AXT API legacy session, upload, log collector
        s.route("GET", AX + "upload/access_token.json", authed((r, u) -> {
            String session = st.randomToken(16);
            st.legacySessions.put(session, u.id);
            JsonObject o = new JsonObject();
            o.addProperty("access_token", session);
            return Reply.ok(o).header("Set-Cookie", "_app_session=" + session + "; path=/");
        }));
        s.route("POST", "/upload/upload/icon", authed((r, u) -> UploadRoutes.icon(st, r)));
        // The log collector's base is log_collection_url ("http://host:port/") + "/v2" + "/", so
        // the request path is "//v2/collect", which the HTTP server reads as authority "v2" and
        // path "/collect".
        LocalServer.Handler collect = r -> {
            JsonElement events = r.json().get("events");
            int count = events != null && events.isJsonArray() ? events.getAsJsonArray().size() : 0;
            st.collectedLogEvents += count;
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("retry_later", false);
            o.addProperty("msg", "received " + count + " events");
            return Reply.ok(o);
        };
        s.route("POST", "/collect", collect);
        s.route("POST", "/v2/collect", collect);
    }

    // ------------------------------------------------------------------ helpers

    static void updateProfile(User u, JsonObject body) {
        if (body.has("name") && !body.get("name").isJsonNull()) {
            u.name = body.get("name").getAsString().trim();
        }
        if (body.has("iconId") && !body.get("iconId").isJsonNull()) {
            u.iconId = body.get("iconId").getAsString();
        }
        if (body.has("areaId") && !body.get("areaId").isJsonNull()) {
            u.areaId = body.get("areaId").getAsString();
        }
        if (body.has("address") && !body.get("address").isJsonNull()) {
            u.address = body.get("address").getAsString();
        }
        if (body.has("gender") && !body.get("gender").isJsonNull()) {
            u.gender = body.get("gender").getAsString();
        }
        if (body.has("email") && !body.get("email").isJsonNull()) {
            u.email = body.get("email").getAsString();
        }
    }

    private static JsonArray schoolsOf(Store st, User u) {
        JsonArray out = new JsonArray();
        for (String id : u.schoolIds) {
            if (st.schools.containsKey(id)) {
                // a school with no branches is listed as its own group with itself as the one school
                // to pick (the school picker offers only the sub-schools of each group)
                JsonObject school = st.schools.get(id).deepCopy();
                if (school.getAsJsonArray("subSchools").size() == 0) {
                    school.getAsJsonArray("subSchools").add(st.schools.get(id).deepCopy());
                }
                out.add(school);
            }
        }
        return out;
    }

    private static Reply noClazz() {
        return Reply.error(404, "clazz.not_found", "no such class of this teacher");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static boolean eq(JsonObject o, String key, String value) {
        return value == null || value.equalsIgnoreCase(str(o, key));
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject o : list) {
            if (id != null && id.equals(str(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    private static List<JsonObject> byClazz(List<JsonObject> list, String clazzId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (clazzId != null && clazzId.equals(str(o, "clazzId"))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Page pageNo (from 1) of pageSize items. */
    private static JsonArray page(List<JsonObject> list, int pageNo, int pageSize) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (pageNo - 1) * Math.max(1, pageSize));
        for (int i = from; i < list.size() && i < from + pageSize; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private static JsonObject upgrade(Store st, Req r) {
        // The caller's version comes in the "name/version" header the teacher client adds.
        String ua = r.header("alo7-ua-extra-name");
        String current = ua != null && ua.contains("/") ? ua.substring(ua.lastIndexOf('/') + 1) : "0.0.0";
        if (!current.matches("\\d+(\\.\\d+)*")) {
            current = "0.0.0";
        }
        JsonObject o = new JsonObject();
        o.addProperty("latestVersion", st.latestAppVersion != null ? st.latestAppVersion : current);
        o.addProperty("minimumRequiredVersion", current);
        o.addProperty("downloadUrl", st.latestAppVersion != null ? "http://" + r.header("Host") + "/as/v2/downloads/teacher-" + st.latestAppVersion + ".apk" : "");
        o.addProperty("releaseNotes", st.latestAppVersion != null ? "Version " + st.latestAppVersion + " is available." : "");
        return o;
    }

    private static void notify(Store st, User to, int type, User from, Clazz c, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", st.newId());
        m.addProperty("messageType", type);
        m.addProperty("senderType", "TEACHER");
        m.addProperty("senderId", from.teacherId);
        m.addProperty("senderName", from.name);
        m.addProperty("clazzId", c.id());
        m.addProperty("clazzCode", c.data.get("code").getAsString());
        m.addProperty("clazzName", c.data.get("name").getAsString());
        m.addProperty("content", content);
        m.addProperty("createdAt", Store.now());
        m.addProperty("isRead", false);
        m.addProperty("used", false);
        m.addProperty("agreed", false);
        m.add("payload", new JsonObject());
        to.systemMessages.add(0, m);
    }

    private static Reply clazzList(Store st, User u) {
        List<JsonObject> unfinished = new ArrayList<>();
        List<JsonObject> finished = new ArrayList<>();
        for (Clazz c : st.clazzes.values()) {
            if (c.teacherIds.contains(u.teacherId)) {
                (c.finished() ? finished : unfinished).add(c.toJson(true));
            }
        }
        Collections.reverse(unfinished);
        Collections.reverse(finished);
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        unfinished.forEach(a::add);
        JsonArray b = new JsonArray();
        finished.forEach(b::add);
        o.add("unfinishedClazzs", a);
        o.add("finishedClazzs", b);
        return Reply.data(o);
    }

    /** Copies the fields a teacher sets on a class from a ClazzV2 body; a new school name makes a school. */
    private static void copyClazzFields(Store st, JsonObject body, JsonObject data, User u) {
        for (String key : new String[]{"name", "grade", "type", "startTime", "endTime", "teachingDesc",
                "iconId", "courseId", "course", "selfLearningCourseIds", "selfLearningCourses", "lessonType", "clazzType"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                data.add(key, body.get(key));
            }
        }
        // the server names the class: the client's displayName is the one it was sent before
        data.add("displayName", data.get("name"));
        JsonObject school = null;
        String schoolId = str(body, "schoolId");
        if (schoolId == null && body.has("school") && body.get("school").isJsonObject()) {
            schoolId = str(body.getAsJsonObject("school"), "id");
        }
        if (schoolId != null && !schoolId.isEmpty()) {
            school = st.schools.get(schoolId);
        } else if (str(body, "schoolName") != null && !str(body, "schoolName").trim().isEmpty()) {
            school = st.schoolByName(str(body, "schoolName").trim());
            if (school == null) {
                school = st.addSchool(str(body, "schoolName").trim(), body.has("type") ? body.get("type").getAsInt() : 0, 0);
            }
        }
        if (school != null) {
            data.add("schoolId", school.get("id"));
            data.add("schoolName", school.get("name"));
            if (!u.schoolIds.contains(school.get("id").getAsString())) {
                u.schoolIds.add(school.get("id").getAsString());
            }
        }
        if (str(data, "iconId") != null) {
            data.addProperty("icon", "/upload/icons/" + str(data, "iconId"));
        }
    }

    private static Reply createClazz(Store st, Req r, User u) {
        JsonObject body = r.json();
        String name = str(body, "name");
        if (name == null || name.trim().isEmpty()) {
            return Reply.error(400, "clazz.invalid_name", "class name is required");
        }
        int held = 0;
        for (Clazz c : st.clazzes.values()) {
            held += c.teacherIds.contains(u.teacherId) ? 1 : 0;
        }
        if (held >= MAX_CLAZZES) {
            return Reply.error(403, "clazz.limited_size", "a teacher may hold at most " + MAX_CLAZZES + " classes");
        }
        JsonObject data = new JsonObject();
        String id = st.newId();
        String code = st.newClazzCode();
        data.addProperty("id", id);
        data.addProperty("code", code);
        data.addProperty("qrcode", "http://" + r.header("Host") + "/qrcode/clazz/" + code);
        data.addProperty("clazzType", "OFFLINE");
        data.addProperty("isForbidOperation", false);
        data.addProperty("type", 0);
        data.addProperty("grade", 0);
        data.addProperty("teachingDesc", "");
        data.addProperty("hasTeachPlan", false);
        data.addProperty("startTime", LocalDate.now().toString());
        data.addProperty("endTime", LocalDate.now().plusYears(1).toString());
        copyClazzFields(st, body, data, u);
        data.addProperty("name", name.trim().replace("\n", " "));
        Clazz c = st.new Clazz(data);
        c.teacherIds.add(u.teacherId);
        st.clazzes.put(id, c);
        return Reply.data(c.toJson(true));
    }

    private static Reply inviteStudent(Store st, Req r, User u) {
        Clazz c = st.clazzOfTeacher(r.param("clazzId"), u);
        if (c == null) {
            return noClazz();
        }
        JsonObject student = null;
        if (r.q("passportId") != null) {
            student = st.students.get(r.q("passportId"));
            if (student == null) {
                return Reply.error(404, "student.not_found", "no such student");
            }
        } else if (r.q("mobile") != null) {
            student = st.studentByMobile(r.q("mobile"));
            if (student == null) {
                if (r.q("chineseName") == null && r.q("englishName") == null) {
                    return Reply.error(404, "student.not_found", "no student with this number");
                }
                student = st.addStudent(r.q("mobile"), r.q("chineseName"), r.q("englishName"));
            }
        } else {
            return Reply.error(400, "student.invalid", "passportId or mobile is required");
        }
        String passportId = student.get("passportId").getAsString();
        if (c.passportIds.contains(passportId)) {
            return Reply.error(400, "already_joined", "student is already in the class");
        }
        c.passportIds.add(passportId);
        return Reply.data(student);
    }
}
