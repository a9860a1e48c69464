// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// Custom tasks (photo/voice/video homework) of the teacher API (/teacher/api/v2/customTasks, answers
// in {"data": ...}): publishing one to a class, the class's list, a task with a result row per
// student of the class, one student's result, the teacher's mark (score, comment, voice), reminding
// and deleting. The seeded students hand in their answers (in their own app) once a task is
// published; a result is marked once the teacher marks it. Tasks live in Store.customTasks, marks
// in Store.customTaskMarks.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer.Reply;
import localserver.LocalServer.Req;
import localserver.Store.Clazz;
import localserver.Store.User;

final class CustomTaskRoutes {

    private static final String T2 = "/teacher/api/v2/";

    /** What the seeded students hand in once a task reaches them: mobile, answer. */
    static final String[][] ANSWERS = {
            {"13900000001", "I read page 12 aloud three times and recorded the last one."},
            {"13900000002", "Done! My mum listened while I read."},
    };

    private CustomTaskRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store();
        s.route("POST", T2 + "customTasks", TeacherRoutes.authed((r, u) -> {
            JsonObject detail = r.json().deepCopy();
            Clazz c = st.clazzOfTeacher(str(detail, "clazzId"), u);
            if (c == null) {
                return noClazz();
            }
            if (str(detail, "name") == null || str(detail, "name").trim().isEmpty()) {
                return Reply.error(400, "custom_task.invalid_name", "task name is required");
            }
            String id = st.newId();
            detail.addProperty("id", id);
            detail.addProperty("uuid", id);
            detail.addProperty("status", "NORMAL");
            detail.addProperty("createTime", Store.now());
            if (str(detail, "publishTime") == null) {
                detail.addProperty("publishTime", Store.now());
            }
            JsonObject task = new JsonObject();
            task.addProperty("clazzId", c.id());
            task.addProperty("id", id);
            task.add("taskDetail", detail);
            st.customTasks.add(0, task);
            return Reply.data(detail);
        }));
        s.route("GET", T2 + "customTasks/{clazzId}/tasks", TeacherRoutes.authed((r, u) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : st.customTasks) {
                if (t.get("clazzId").getAsString().equals(r.param("clazzId"))) {
                    list.add(withResults(st, t));
                }
            }
            int size = r.qInt("pageSize", 10);
            int from = Math.max(0, (r.qInt("pageNo", 1) - 1) * size);
            JsonArray page = new JsonArray();
            for (int i = from; i < list.size() && i < from + size; i++) {
                page.add(list.get(i));
            }
            return Reply.data(page);
        }));
        s.route("GET", T2 + "customTasks/{taskId}", TeacherRoutes.authed((r, u) -> {
            JsonObject t = taskOf(st, r.param("taskId"), u);
            return t == null ? noTask() : Reply.data(withResults(st, t));
        }));
        s.route("DELETE", T2 + "customTasks/{taskId}", TeacherRoutes.authed((r, u) ->
                st.customTasks.remove(taskOf(st, r.param("taskId"), u)) ? Reply.noContent() : noTask()));
        s.route("PUT", T2 + "customTasks/{taskId}/remind", TeacherRoutes.authed((r, u) -> {
            JsonObject t = taskOf(st, r.param("taskId"), u);
            if (t == null) {
                return noTask();
            }
            t.getAsJsonObject("taskDetail").addProperty("status", "REMIND");
            return Reply.noContent();
        }));
        s.route("GET", T2 + "customTasks/{taskId}/student/{passportId}", TeacherRoutes.authed((r, u) -> {
            JsonObject t = taskOf(st, r.param("taskId"), u);
            JsonObject result = t == null ? null : resultOf(withResults(st, t), r.param("passportId"));
            return t == null ? noTask() : result == null ? noStudent() : Reply.data(result);
        }));
        s.route("POST", T2 + "customTasks/{taskId}/mark", TeacherRoutes.authed((r, u) -> {
            JsonObject t = taskOf(st, r.param("taskId"), u);
            if (t == null) {
                return noTask();
            }
            JsonObject body = r.json();
            JsonObject result = resultOf(withResults(st, t), str(body, "passportId"));
            if (result == null) {
                return noStudent();
            }
            if ("NOT_COMPLETED".equals(str(result, "status")) || "EXPIRED".equals(str(result, "status"))) {
                return Reply.error(400, "custom_task.not_completed", "the student has handed in nothing to mark");
            }
            int score = body.has("score") ? body.get("score").getAsInt() : 0;
            if (score < 1 || score > 10) {
                return Reply.error(400, "custom_task.invalid_score", "a score lies between 1 and 10");
            }
            JsonObject mark = new JsonObject();
            mark.addProperty("score", score);
            if (str(body, "comment") != null) {
                mark.addProperty("comment", str(body, "comment"));
            }
            mark.add("voices", body.has("voices") && body.get("voices").isJsonArray() ? body.get("voices") : new JsonArray());
            mark.addProperty("createTime", Store.now());
            mark.add("teacherIcons", u.icons());
            mark.addProperty("teacherName", u.name);
            mark.addProperty("passportId", str(body, "passportId"));
            st.customTaskMarks.put(t.get("id").getAsString() + ":" + str(body, "passportId"), mark);
            return Reply.noContent();
        }));
    }

    /** The task, when it is of a class of the teacher. */
    private static JsonObject taskOf(Store st, String taskId, User u) {
        for (JsonObject t : st.customTasks) {
            if (t.get("id").getAsString().equals(taskId)) {
                return st.clazzOfTeacher(t.get("clazzId").getAsString(), u) == null ? null : t;
            }
        }
        return null;
    }

    /**
     * The task (CustomTask) with a result for each student of its class as things stand: marked
     * when the teacher has marked it, completed when the student has handed in, else expired once
     * the task has ended without late answers allowed, else not completed; and the counts.
     */
    static JsonObject withResults(Store st, JsonObject task) {
        JsonObject detail = task.getAsJsonObject("taskDetail");
        Clazz c = st.clazzes.get(task.get("clazzId").getAsString());
        Instant now = Instant.now();
        boolean published = !OffsetDateTime.parse(str(detail, "publishTime")).toInstant().isAfter(now);
        boolean ended = str(detail, "endTime") != null && OffsetDateTime.parse(str(detail, "endTime")).toInstant().isBefore(now);
        boolean late = detail.has("allowDelay") && detail.get("allowDelay").getAsBoolean();
        JsonArray results = new JsonArray();
        int finished = 0;
        int marked = 0;
        for (String pid : c == null ? new ArrayList<String>() : c.passportIds) {
            JsonObject student = st.students.get(pid);
            String[] answer = HomeworkRoutes.row(ANSWERS, str(student, "mobile"));
            JsonObject mark = st.customTaskMarks.get(task.get("id").getAsString() + ":" + pid);
            JsonObject result = new JsonObject();
            result.add("student", student);
            if (answer != null && published) {
                JsonObject given = new JsonObject();
                given.addProperty("answer", answer[1]);
                given.addProperty("createTime", str(detail, "publishTime"));
                given.addProperty("isDelay", false);
                result.add("answerDetail", given);
                result.addProperty("status", mark != null ? "MARKED" : "COMPLETED");
                if (mark != null) {
                    result.add("markDetail", mark);
                }
                finished++;
                marked += mark != null ? 1 : 0;
            } else {
                result.addProperty("status", ended && !late ? "EXPIRED" : "NOT_COMPLETED");
            }
            results.add(result);
        }
        JsonObject o = task.deepCopy();
        o.addProperty("totalStudentsCount", results.size());
        o.addProperty("finishedStudentsCount", finished);
        o.addProperty("markedStudentsCount", marked);
        o.add("studentDetails", results);
        return o;
    }

    private static JsonObject resultOf(JsonObject task, String passportId) {
        for (JsonElement e : task.getAsJsonArray("studentDetails")) {
            JsonObject result = e.getAsJsonObject();
            if (str(result.getAsJsonObject("student"), "passportId").equals(passportId)) {
                return result;
            }
        }
        return null;
    }

    private static Reply noClazz() {
        return Reply.error(404, "clazz.not_found", "no such class of this teacher");
    }

    private static Reply noTask() {
        return Reply.error(404, "custom_task.not_found", "no such task");
    }

    private static Reply noStudent() {
        return Reply.error(404, "student.not_found", "no such student in the task's class");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }
}
