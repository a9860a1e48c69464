// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// Class reports: whether a class's school has the AOFC report service (AOFC studentGeneralReports,
// with the periodic report's address), and the report pages the report screens open, computed
// from the store: the class report (AXT /reports?clazzId=), its error bank and classroom tests
// (the pages the report page hands the app), and the class's periodic report of its AOFC lessons.
// The demo school has the report service. Pages are opened with the teacher's access token
// (accessToken or token in the query) and answer only for a class of that teacher.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer.Reply;
import localserver.LocalServer.Req;
import localserver.Store.Clazz;
import localserver.Store.User;

final class ReportRoutes {

    private static final String AO = "/aofc/api/v1/";
    private static final String AXT = "/axt/";

    private ReportRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store();
        User demo = st.userByMobile("13800138000");
        st.reportSchools.add(demo.schoolIds.get(0));
        s.route("GET", AO + "studentGeneralReports", r -> {
            User u = r.user();
            if (u == null) {
                return Reply.unauthorized();
            }
            Clazz c = st.clazzOfTeacher(r.q("clazzId"), u);
            boolean permitted = hasReports(st, c);
            JsonObject urls = new JsonObject();
            if (permitted) {
                urls.addProperty("periodicReportUrl", "http://" + r.header("Host") + "/aofc/reports/periodic?clazzId=" + c.id());
            }
            JsonObject o = new JsonObject();
            o.addProperty("hasReportPermissions", permitted);
            o.add("studentGeneralReportBasicInfo", urls);
            o.add("schoolId", c == null ? JsonNull.INSTANCE : c.data.get("schoolId"));
            return Reply.ok(o);
        });
        s.route("GET", AXT + "reports", r -> {
            Clazz c = pageClazz(st, r, "clazzId");
            return c == null ? noPage() : CourseRoutes.page(c.data.get("name").getAsString() + ": class report", clazzReport(st, c, r));
        });
        s.route("GET", AXT + "wv/errorbanks/preview_exercises", r -> {
            Clazz c = pageClazz(st, r, "clazz_id");
            return c == null ? noPage() : CourseRoutes.page(c.data.get("name").getAsString() + ": wrong answers", errorBank(st, c, r.q("passport_id")));
        });
        s.route("GET", AXT + "wv/clazzroom_tests", r -> {
            Clazz c = pageClazz(st, r, "clazz_id");
            return c == null ? noPage() : CourseRoutes.page(c.data.get("name").getAsString() + ": classroom tests", clazzroomTests(st, c));
        });
        s.route("GET", "/aofc/reports/periodic", r -> {
            Clazz c = pageClazz(st, r, "clazzId");
            return c == null || !hasReports(st, c) ? noPage()
                    : CourseRoutes.page(c.data.get("name").getAsString() + ": periodic report", lessons(st, c, null));
        });
    }

    /** Whether the class's school has the report service. */
    static boolean hasReports(Store st, Clazz c) {
        JsonElement school = c == null ? null : c.data.get("schoolId");
        return school != null && !school.isJsonNull() && st.reportSchools.contains(school.getAsString());
    }

    /** The teacher a page is opened by (the access token in its query), null without a valid one. */
    static User pageUser(Store st, Req r) {
        String token = r.q("accessToken") != null ? r.q("accessToken") : r.q("token");
        return st.userOfAccessToken(token);
    }

    /** The class named by the query parameter, when the page's teacher teaches it. */
    private static Clazz pageClazz(Store st, Req r, String param) {
        User u = pageUser(st, r);
        return u == null ? null : st.clazzOfTeacher(r.q(param), u);
    }

    /** The page answered for a class not of the page's teacher, or without a valid token. */
    static Reply noPage() {
        Reply page = new Reply(404, CourseRoutes.page("Page not found", "This is not a class of yours, or your session has ended.").body);
        page.contentType = "text/html; charset=UTF-8";
        return page;
    }

    /** Each student's homework: how many they have done, their average score; the class's records and links. */
    private static String clazzReport(Store st, Clazz c, Req r) {
        List<JsonObject> homeworks = new ArrayList<>();
        for (JsonObject h : st.homeworks) {
            if (c.id().equals(h.get("clazzId").getAsString()) && HomeworkRoutes.published(h)) {
                homeworks.add(h);
            }
        }
        int records = 0;
        for (JsonObject rec : st.records) {
            records += c.id().equals(rec.get("clazzId").getAsString()) ? 1 : 0;
        }
        StringBuilder html = new StringBuilder().append(c.passportIds.size()).append(" students, ").append(homeworks.size())
                .append(" homework published, ").append(records).append(" class records.</p><ul>");
        for (String pid : c.passportIds) {
            int done = 0;
            int sum = 0;
            for (JsonObject h : homeworks) {
                JsonObject result = studentRow(HomeworkRoutes.results(st, h).homework, pid);
                if (result != null && result.get("finished").getAsBoolean()) {
                    done++;
                    sum += result.get("avg_score").getAsInt();
                }
            }
            html.append("<li>").append(st.students.get(pid).get("englishName").getAsString()).append(": ").append(done).append(" of ")
                    .append(homeworks.size()).append(" homework done").append(done > 0 ? ", average score " + sum / done : "").append("</li>");
        }
        String pages = "http://" + r.header("Host") + AXT + "wv/";
        return html.append("</ul><p><a href=\"").append(pages).append("errorbanks/preview_exercises?clazz_id=").append(c.id())
                .append("\">Wrong answers</a> <a href=\"").append(pages).append("clazzroom_tests?clazz_id=").append(c.id())
                .append("\">Classroom tests</a>").toString();
    }

    private static JsonObject studentRow(JsonArray rows, String passportId) {
        for (JsonElement e : rows) {
            if (passportId.equals(e.getAsJsonObject().get("passport_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The exercises the class's students (or one student) answered wrong in the published homework. */
    private static String errorBank(Store st, Clazz c, String passportId) {
        StringBuilder html = new StringBuilder();
        int count = 0;
        for (JsonObject h : st.homeworks) {
            if (!c.id().equals(h.get("clazzId").getAsString())) {
                continue;
            }
            for (JsonElement e : HomeworkRoutes.results(st, h).exercises) {
                JsonObject row = e.getAsJsonObject();
                String pid = row.get("passport_id").getAsString();
                if ((passportId == null || passportId.isEmpty() || passportId.equals(pid))
                        && !row.get("score").isJsonNull() && row.get("score").getAsFloat() == 0) {
                    count++;
                    html.append("<li>").append(HomeworkRoutes.exercisePrompt(row.get("exercise_id").getAsString())).append(" ")
                            .append(st.students.get(pid).get("englishName").getAsString()).append(" answered ")
                            .append(row.get("answer_text").getAsString()).append("</li>");
                }
            }
        }
        return "Wrong answers: " + count + ".</p><ol>" + html + "</ol><p>";
    }

    /** The stage assessments published to the class and how far each student has got. */
    private static String clazzroomTests(Store st, Clazz c) {
        StringBuilder html = new StringBuilder();
        int count = 0;
        for (JsonObject a : st.stageAssessments) {
            if (c.id().equals(a.get("clazzId").getAsString())) {
                count++;
                html.append("<li>").append(a.get("name").getAsString()).append(": ");
                for (JsonElement e : StageAssessmentRoutes.studentResults(st, a)) {
                    JsonObject result = e.getAsJsonObject();
                    html.append(result.get("studentNameEn").getAsString()).append(" ")
                            .append(result.get("lastedState").getAsString().toLowerCase().replace('_', ' ')).append("; ");
                }
                html.append("</li>");
            }
        }
        return "Tests published: " + count + ".</p><ul>" + html + "</ul><p>";
    }

    /** The class's AOFC lessons, and who attended each; only one student's when passportId is given. */
    static String lessons(Store st, Clazz c, String passportId) {
        StringBuilder html = new StringBuilder();
        int count = 0;
        for (JsonObject lesson : st.courseClasses) {
            if (!c.id().equals(lesson.get("classId").getAsString()) || !lesson.get("hasEnded").getAsBoolean()) {
                continue;
            }
            count++;
            int attended = 0;
            boolean student = false;
            for (JsonElement e : lesson.getAsJsonArray("students")) {
                JsonObject s = e.getAsJsonObject();
                boolean there = s.get("hasAttendedClass").getAsBoolean();
                attended += there ? 1 : 0;
                student |= there && s.get("studentId").getAsString().equals(passportId);
            }
            html.append("<li>").append(lesson.get("displayCourseName").getAsString()).append(" ")
                    .append(lesson.get("displayUnitName").getAsString()).append(": ").append(lesson.get("duration").getAsInt())
                    .append(" minutes, ").append(passportId == null ? attended + " students attended" : student ? "attended" : "absent")
                    .append("</li>");
        }
        return "Lessons given: " + count + ".</p><ul>" + html + "</ul><p>";
    }
}
