// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// The AOFC lessons of a class: the teacher API lists them (/teacher/api/v2/lessons/offline) and
// gives one with its AI report (lessons/offline/{id}); the AOFC API stops a running one
// (PUT courseClasses/{id}), hides a finished one (PUT courseClasses/{id}/settings), gives its
// attending students and the portraits not yet tied to one, ties a student's report to a portrait
// or a status, and notifies the parents. The report pages are served under /aofc/reports/{id}/.
// The lessons live in Store.courseClasses; the demo teacher has a class with three of them.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import localserver.LocalServer.Reply;
import localserver.LocalServer.Req;
import localserver.Store.User;

final class CourseRoutes {

    private static final String T2 = "/teacher/api/v2/";
    private static final String AO = "/aofc/api/v1/";

    private CourseRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store();
        seed(st);
        reports(s, st);
        s.route("GET", T2 + "lessons/offline", r -> {
            User u = r.user();
            if (u == null) {
                return Reply.unauthorized();
            }
            String clazzId = r.q("classId");
            if (st.clazzOfTeacher(clazzId, u) == null) {
                return Reply.error(404, "clazz.not_found", "no such class of this teacher");
            }
            JsonArray list = new JsonArray();
            for (JsonObject lesson : st.courseClasses) {
                if (clazzId.equals(lesson.get("classId").getAsString())) {
                    list.add(lesson);
                }
            }
            JsonObject wrapper = new JsonObject();
            wrapper.add("courseClasses", list);
            return Reply.data(wrapper);
        });
        s.route("PUT", AO + "courseClasses/{id}", r -> {
            JsonObject lesson = lessonOfTeacher(st, r);
            if (lesson == null) {
                return r.user() == null ? Reply.unauthorized() : Reply.error(404, "course_class.not_found", "no such lesson");
            }
            if (lesson.get("hasEnded").getAsBoolean()) {
                return Reply.error(400, "course_class.has_ended", "the lesson has already ended");
            }
            st.endCourseClass(lesson);
            return Reply.noContent();
        });
        s.route("PUT", AO + "courseClasses/{id}/settings", r -> {
            JsonObject lesson = lessonOfTeacher(st, r);
            if (lesson == null) {
                return r.user() == null ? Reply.unauthorized() : Reply.error(404, "course_class.not_found", "no such lesson");
            }
            JsonElement state = r.json().get("courseClassState");
            if (state == null || !state.isJsonPrimitive()) {
                return Reply.error(400, "course_class.invalid_state", "courseClassState is required");
            }
            lesson.addProperty("courseClassState", state.getAsString());
            return Reply.noContent();
        });
    }

    // ------------------------------------------------------------------ AI reports

    /** The routes of a lesson's AI report (CourseDetailActivity, RelatedReportActivity, the report pages). */
    private static void reports(LocalServer s, Store st) {
        s.route("GET", T2 + "lessons/offline/{id}", r -> {
            JsonObject lesson = lessonOfTeacher(st, r);
            if (lesson == null) {
                return r.user() == null ? Reply.unauthorized() : Reply.error(404, "course_class.not_found", "no such lesson");
            }
            JsonObject info = lesson.deepCopy();
            JsonElement students = info.remove("students");
            info.remove("portraits");
            if (students != null) {
                info.add("courseClassAttendanceList", students);
            }
            JsonObject o = new JsonObject();
            o.add("courseClassDetail", info);
            o.addProperty("isAllStuVideoReady", students != null);
            o.add("aiReportStatus", lesson.get("aiReportStatus"));
            return Reply.data(o);
        });
        s.route("GET", AO + "classes/members", r -> {
            JsonObject lesson = lessonOfTeacher(st, r.user(), r.q("courseClazzId"));
            if (lesson == null) {
                return r.user() == null ? Reply.unauthorized() : Reply.error(404, "course_class.not_found", "no such lesson");
            }
            JsonObject members = new JsonObject();
            members.add("students", lesson.has("students") ? lesson.get("students") : new JsonArray());
            JsonObject o = new JsonObject();
            o.add("classMember", members);
            return Reply.data(o);
        });
        s.route("GET", AO + "courseClasses/{id}/AiUnassociatedPortraits", r -> {
            JsonObject lesson = lessonOfTeacher(st, r);
            if (lesson == null) {
                return r.user() == null ? Reply.unauthorized() : Reply.error(404, "course_class.not_found", "no such lesson");
            }
            if ("HIDDEN".equals(lesson.get("courseClassState").getAsString())) {
                return Reply.error(403, "course_class.hidden", "the lesson is hidden");
            }
            JsonArray free = new JsonArray();
            for (JsonElement p : lesson.has("portraits") ? lesson.getAsJsonArray("portraits") : new JsonArray()) {
                if (!p.getAsJsonObject().get("hasAssociated").getAsBoolean()) {
                    free.add(p);
                }
            }
            JsonObject o = new JsonObject();
            o.add("portraitList", free);
            return Reply.ok(o);
        });
        s.route("POST", AO + "courseClasses/studentReportAssociations", r -> {
            JsonObject lesson = lessonOfTeacher(st, r.user(), r.str("courseClassId"));
            if (lesson == null || !lesson.has("students")) {
                return r.user() == null ? Reply.unauthorized() : Reply.error(404, "course_class.not_found", "no such lesson");
            }
            if ("HIDDEN".equals(lesson.get("courseClassState").getAsString())) {
                return Reply.error(403, "course_class.hidden", "the lesson is hidden");
            }
            JsonObject student = byKey(lesson.getAsJsonArray("students"), "studentId", r.str("studentId"));
            String status = r.str("studentAssociatedStatus");
            if (student == null || status == null) {
                return Reply.error(400, "course_class.invalid_association", "studentId and studentAssociatedStatus are required");
            }
            JsonObject portrait = null;
            if ("ASSOCIATED".equals(status)) {
                portrait = byKey(lesson.getAsJsonArray("portraits"), "portraitId", r.str("portraitId"));
                if (portrait == null || portrait.get("hasAssociated").getAsBoolean()) {
                    return Reply.error(400, "course_class.invalid_portrait", "no such portrait free to tie");
                }
            }
            JsonElement old = student.remove("portraitId");
            JsonObject oldPortrait = old == null ? null : byKey(lesson.getAsJsonArray("portraits"), "portraitId", old.getAsString());
            if (oldPortrait != null) {
                oldPortrait.addProperty("hasAssociated", false);
            }
            if (portrait != null) {
                portrait.addProperty("hasAssociated", true);
                student.add("portraitId", portrait.get("portraitId"));
            }
            student.addProperty("studentAssociatedStatus", status);
            return Reply.noContent();
        });
        s.route("POST", AO + "notifications", r -> {
            JsonObject lesson = lessonOfTeacher(st, r.user(), r.str("courseClassId"));
            if (lesson == null || !lesson.has("students")) {
                return r.user() == null ? Reply.unauthorized() : Reply.error(404, "course_class.not_found", "no such lesson");
            }
            for (JsonElement e : lesson.getAsJsonArray("students")) {
                JsonObject student = e.getAsJsonObject();
                if ("ASSOCIATED".equals(student.get("studentAssociatedStatus").getAsString())) {
                    student.addProperty("hasAIReportShared", true);
                }
            }
            lesson.addProperty("hasAIReportShared", true);
            return Reply.noContent();
        });
        s.route("GET", "/aofc/reports/{id}/review.html", r -> {
            JsonObject lesson = lessonById(st, r.param("id"));
            if (lesson == null || !lesson.has("courseClassReview")) {
                return Reply.error(404, "course_class.not_found", "no such lesson report");
            }
            JsonObject review = lesson.getAsJsonObject("courseClassReview");
            return page(lesson.get("displayCourseName").getAsString() + " " + lesson.get("displayUnitName").getAsString() + ": review",
                    review.get("newWordCount").getAsInt() + " new words, " + review.get("newSentenceCount").getAsInt()
                            + " sentences, " + review.get("newPhonicCount").getAsInt() + " phonics in " + lesson.get("duration").getAsInt() + " minutes.");
        });
        s.route("GET", "/aofc/reports/{id}/students/{studentId}", r -> {
            JsonObject lesson = lessonById(st, r.param("id"));
            JsonObject student = lesson == null || !lesson.has("students") ? null
                    : byKey(lesson.getAsJsonArray("students"), "studentId", r.param("studentId"));
            if (student == null) {
                return Reply.error(404, "course_class.not_found", "no such student report");
            }
            return page(student.get("englishName").getAsString() + " in " + lesson.get("displayUnitName").getAsString(),
                    (student.get("hasAttendedClass").getAsBoolean() ? "Attended" : "Absent") + "; report "
                            + student.get("studentAssociatedStatus").getAsString().toLowerCase() + ".");
        });
    }

    /** A plain page: its title as heading, then the text. */
    static Reply page(String title, String text) {
        Reply page = new Reply(200, "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>");
        page.contentType = "text/html; charset=UTF-8";
        return page;
    }

    private static JsonObject byKey(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject lessonById(Store st, String id) {
        for (JsonObject lesson : st.courseClasses) {
            if (lesson.get("id").getAsString().equals(id)) {
                return lesson;
            }
        }
        return null;
    }

    /** The demo teacher's class (with the school's study plans on) whose lessons the AOFC classroom recorded: two ended, one going on. */
    private static void seed(Store st) {
        User demo = st.userByMobile("13800138000");
        JsonObject school = st.schools.get(demo.schoolIds.get(0));
        JsonObject data = new JsonObject();
        String id = st.newId();
        String code = st.newClazzCode();
        data.addProperty("id", id);
        data.addProperty("code", code);
        data.addProperty("qrcode", "http://127.0.0.1:" + LocalServer.PORT + "/qrcode/clazz/" + code);
        data.addProperty("clazzType", "OFFLINE");
        data.addProperty("isForbidOperation", false);
        data.addProperty("type", 0);
        data.addProperty("grade", 3);
        data.addProperty("teachingDesc", "");
        data.addProperty("hasTeachPlan", false);
        data.addProperty("startTime", LocalDate.now().minusMonths(1).toString());
        data.addProperty("endTime", LocalDate.now().plusMonths(11).toString());
        data.addProperty("name", "Class 3B");
        data.addProperty("displayName", "Class 3B");
        data.add("schoolId", school.get("id"));
        data.add("schoolName", school.get("name"));
        Store.Clazz c = st.new Clazz(data);
        c.teacherIds.add(demo.teacherId);
        c.passportIds.addAll(st.students.keySet());
        st.clazzes.put(id, c);
        JsonObject studyPlans = new JsonObject();
        studyPlans.addProperty("name", "TEACH_PLAN_ENTRANCE");
        studyPlans.addProperty("value", "true");
        JsonArray config = new JsonArray();
        config.add(studyPlans);
        st.clazzConfigurations.put(id, config);
        st.addCourseClass(id, "Phonics A", "Unit 1", 3 * 24 * 60, true);
        st.addCourseClass(id, "Phonics A", "Unit 2", 24 * 60, true);
        st.addCourseClass(id, "Phonics A", "Unit 3", 20, false);
    }

    /** The lesson of the path, when it belongs to a class of the caller. */
    private static JsonObject lessonOfTeacher(Store st, Req r) {
        return lessonOfTeacher(st, r.user(), r.param("id"));
    }

    private static JsonObject lessonOfTeacher(Store st, User u, String id) {
        if (u == null) {
            return null;
        }
        for (JsonObject lesson : st.courseClasses) {
            if (lesson.get("id").getAsString().equals(id)
                    && st.clazzOfTeacher(lesson.get("classId").getAsString(), u) != null) {
                return lesson;
            }
        }
        return null;
    }
}
