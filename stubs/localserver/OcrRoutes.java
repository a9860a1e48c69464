// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// The OCR paper task web pages (ocr_task_entry_url and each task's url): the entry page of a class
// lists the class's OCR tasks and their states, a task's page its paper and the class it went to.
// Pages are opened with the teacher's access token and answer only for a class of that teacher.
// The tasks (Store.ocrTasks, listed by TeacherRoutes' homeworks/ocr/tasks) are made on the OCR web
// app; seed data: Class 3B of the demo school has the OCR switch and one published paper task.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;

import localserver.LocalServer.Reply;
import localserver.Store.Clazz;
import localserver.Store.User;

final class OcrRoutes {

    private OcrRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store();
        seed(st);
        s.route("GET", "/ocr-task/entry", r -> {
            User u = ReportRoutes.pageUser(st, r);
            Clazz c = u == null ? null : st.clazzOfTeacher(r.q("clazzId"), u);
            if (c == null) {
                return ReportRoutes.noPage();
            }
            StringBuilder html = new StringBuilder();
            JsonArray tasks = st.ocrTasks.getOrDefault(c.id(), new JsonArray());
            for (JsonElement e : tasks) {
                JsonObject task = e.getAsJsonObject();
                html.append("<li><a href=\"").append(task.get("url").getAsString()).append("\">").append(task.get("name").getAsString())
                        .append("</a>: ").append(task.get("hasPublished").getAsBoolean() ? "published " + task.get("publishedAt").getAsString().substring(0, 10)
                                : "not published yet").append("</li>");
            }
            return CourseRoutes.page(c.data.get("name").getAsString() + ": OCR paper tasks", "Paper tasks: " + tasks.size()
                    + ". Print a paper for each of the " + c.passportIds.size() + " students, then photograph the marked papers to record the scores.</p><ul>"
                    + html + "</ul><p>");
        });
        s.route("GET", "/ocr-task/tasks/{id}", r -> {
            User u = ReportRoutes.pageUser(st, r);
            for (Clazz c : st.clazzes.values()) {
                for (JsonElement e : st.ocrTasks.getOrDefault(c.id(), new JsonArray())) {
                    JsonObject task = e.getAsJsonObject();
                    if (task.get("id").getAsString().equals(r.param("id")) && u != null && st.clazzOfTeacher(c.id(), u) != null) {
                        return CourseRoutes.page(task.get("name").getAsString(), "Sent to " + c.data.get("name").getAsString() + " ("
                                + c.passportIds.size() + " students) on " + task.get("publishedAt").getAsString().substring(0, 10) + ".");
                    }
                }
            }
            return ReportRoutes.noPage();
        });
    }

    /** Class 3B (its own switches hold only study plans) gets the school's OCR switch too, and a paper task published yesterday. */
    private static void seed(Store st) {
        User demo = st.userByMobile("13800138000");
        for (Clazz c : st.clazzes.values()) {
            if (c.teacherIds.contains(demo.teacherId) && st.clazzConfigurations.containsKey(c.id())
                    && c.data.has("schoolId") && demo.schoolIds.contains(c.data.get("schoolId").getAsString())) {
                st.clazzConfigurations.get(c.id()).addAll(Store.configurations("OCR_TASK_ENTRANCE"));
                String id = st.newId();
                String yesterday = Store.ISO.format(Instant.now().minusSeconds(86400).atOffset(ZoneOffset.UTC));
                JsonObject task = new JsonObject();
                task.addProperty("id", id);
                task.addProperty("name", "Unit 1 paper");
                task.addProperty("url", "http://127.0.0.1:" + LocalServer.PORT + "/ocr-task/tasks/" + id);
                task.addProperty("createdAt", yesterday);
                task.addProperty("publishedAt", yesterday);
                task.addProperty("hasPublished", true);
                st.ocrTasks.computeIfAbsent(c.id(), k -> new JsonArray()).add(task);
            }
        }
    }
}
