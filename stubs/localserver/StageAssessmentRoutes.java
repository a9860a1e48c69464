// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// The stage assessment (exam) endpoints of the teacher API v1 (/teacher/api/v1, answers in {"data": ...}):
// the exam service's catalogue of courses (with how many papers each has and how many the class got)
// and papers, a paper's preview page (/exam/papers/), and publishing a paper to a class (POST
// stage_assessment, body {clazzId, businessUuid, mode}), kept in the store per class. A paper is
// published once per class; the class list (stage_assessment/getByClazz) is served by TeacherRoutes.
// An assessment's detail gives each student's progress: the seeded students take the test in their
// own app once it is published; one without a course pass has no package to take it in. Its paper
// preview, a student's page and a finished student's report are pages under /exam/.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import localserver.LocalServer.Reply;
import localserver.Store.Clazz;

final class StageAssessmentRoutes {

    private static final String T1 = "/teacher/api/v1/";

    /** The exam service's catalogue: course id, course name, then (business uuid, paper name) pairs. */
    static final String[][] CATALOGUE = {
            {"301", "Grade 3 English", "paper-g3-mid", "Grade 3 mid-term test", "paper-g3-final", "Grade 3 final test"},
            {"401", "Grade 4 English", "paper-g4-mid", "Grade 4 mid-term test"},
    };

    /** How far the seeded students get once a test reaches them (their own app): mobile, state, score when finished. */
    static final String[][] PROGRESS = {
            {"13900000001", "FINISHED", "86"},
            {"13900000002", "IN_PROGRESS", null},
    };

    private StageAssessmentRoutes() {
    }

    /** Each student of the assessment's class (StudentResult): state, result id once started, whether they hold a course pass. */
    static JsonArray studentResults(Store st, JsonObject a) {
        JsonArray out = new JsonArray();
        Clazz c = st.clazzes.get(a.get("clazzId").getAsString());
        for (String pid : c == null ? new ArrayList<String>() : c.passportIds) {
            JsonObject student = st.students.get(pid);
            String[] progress = HomeworkRoutes.row(PROGRESS, student.get("mobile").getAsString());
            JsonObject result = new JsonObject();
            result.addProperty("passportId", Long.parseLong(pid));
            if (progress != null) {
                result.addProperty("resultId", Long.parseLong(HomeworkRoutes.id(st, "sa:" + a.get("id").getAsString() + ":" + pid)));
            }
            result.add("studentName", student.get("chineseName"));
            result.add("studentNameEn", student.get("englishName"));
            result.add("studentAvatar", new JsonObject());
            result.addProperty("lastedState", progress == null ? "NOT_START" : progress[1]);
            result.addProperty("hasPermission", st.visasOf(pid).size() > 0);
            out.add(result);
        }
        return out;
    }

    /** The class list's assessments with how many of the class's students finished them. */
    static List<JsonObject> withCounts(Store st, List<JsonObject> list) {
        for (JsonObject a : list) {
            int finished = 0;
            JsonArray results = studentResults(st, a);
            for (JsonElement e : results) {
                finished += "FINISHED".equals(e.getAsJsonObject().get("lastedState").getAsString()) ? 1 : 0;
            }
            a.addProperty("finishedCount", finished);
            a.addProperty("studentCount", results.size());
        }
        return list;
    }

    /** The assessment of a class of the caller, null when there is none. */
    static JsonObject assessmentOf(Store st, Store.User u, String id, String clazzId) {
        for (JsonObject a : st.stageAssessments) {
            if (a.get("id").getAsString().equals(id) && a.get("clazzId").getAsString().equals(clazzId)) {
                return st.clazzOfTeacher(clazzId, u) == null ? null : a;
            }
        }
        return null;
    }

    /** The catalogue row of a paper ({course id, course name, uuid, name}), null when unknown. */
    static String[] paper(String businessUuid) {
        for (String[] course : CATALOGUE) {
            for (int i = 2; i + 1 < course.length; i += 2) {
                if (course[i].equals(businessUuid)) {
                    return new String[]{course[0], course[1], course[i], course[i + 1]};
                }
            }
        }
        return null;
    }

    static boolean published(Store st, String clazzId, String businessUuid) {
        for (JsonObject a : st.stageAssessments) {
            if (clazzId.equals(a.get("clazzId").getAsString()) && businessUuid.equals(a.get("businessUuid").getAsString())) {
                return true;
            }
        }
        return false;
    }

    static void register(LocalServer s) {
        Store st = s.store();
        s.route("GET", T1 + "common_business/courses", r -> {
            if (r.user() == null) {
                return Reply.unauthorized();
            }
            JsonArray out = new JsonArray();
            for (String[] course : CATALOGUE) {
                JsonObject c = new JsonObject();
                c.addProperty("id", course[0]);
                c.addProperty("courseName", course[1]);
                int published = 0;
                for (int i = 2; i + 1 < course.length; i += 2) {
                    published += r.q("clazzId") != null && published(st, r.q("clazzId"), course[i]) ? 1 : 0;
                }
                JsonObject info = new JsonObject();
                info.addProperty("businessConfigUuid", r.q("businessConfigUuid"));
                info.addProperty("businessCount", (course.length - 2) / 2);
                info.addProperty("businessPublishCount", published);
                JsonArray infos = new JsonArray();
                infos.add(info);
                c.add("businessInfo", infos);
                out.add(c);
            }
            return Reply.data(out);
        });
        s.route("GET", T1 + "common_business/{clazzId}/course/{courseId}", r -> {
            if (r.user() == null) {
                return Reply.unauthorized();
            }
            JsonArray out = new JsonArray();
            for (String[] course : CATALOGUE) {
                for (int i = 2; course[0].equals(r.param("courseId")) && i + 1 < course.length; i += 2) {
                    JsonObject p = new JsonObject();
                    p.addProperty("name", course[i + 1]);
                    p.addProperty("businessUuid", course[i]);
                    p.addProperty("courseId", Integer.parseInt(course[0]));
                    p.addProperty("hasPublish", published(st, r.param("clazzId"), course[i]));
                    out.add(p);
                }
            }
            return Reply.data(out);
        });
        // a catalogue paper's preview: its address in meta.url, and the page
        s.route("GET", T1 + "common_business/previewBusinessUrl", r -> {
            if (r.user() == null) {
                return Reply.unauthorized();
            }
            if (paper(r.q("businessUuid")) == null) {
                return notFound();
            }
            JsonObject meta = new JsonObject();
            meta.addProperty("url", "http://" + r.header("Host") + "/exam/papers/" + r.q("businessUuid"));
            return Reply.data(JsonNull.INSTANCE, meta);
        });
        s.route("GET", "/exam/papers/{uuid}", r -> {
            String[] paper = paper(r.param("uuid"));
            if (paper == null || ReportRoutes.pageUser(st, r) == null) {
                return ReportRoutes.noPage();
            }
            return CourseRoutes.page(paper[3], "Course: " + paper[1] + ".");
        });
        s.route("POST", T1 + "stage_assessment", r -> {
            Store.User u = r.user();
            if (u == null) {
                return Reply.unauthorized();
            }
            Clazz c = st.clazzOfTeacher(r.str("clazzId"), u);
            if (c == null) {
                return Reply.error(400, "stage_assessment.stage_assessment_clazz_not_valid", "not a class of this teacher");
            }
            String[] paper = paper(r.str("businessUuid"));
            if (paper == null) {
                return Reply.error(404, "stage_assessment.business.not_found", "no such paper");
            }
            if (published(st, c.id(), paper[2])) {
                return Reply.error(400, "stage_assessment.has_already_published", "this paper is already published to the class");
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", Long.parseLong(st.newId()));
            a.addProperty("clazzId", Long.parseLong(c.id()));
            a.addProperty("businessUuid", paper[2]);
            a.addProperty("mode", r.str("mode"));
            a.addProperty("name", paper[3]);
            a.addProperty("courseName", paper[1]);
            // to the second, as the app parses it (yyyy-MM-dd'T'HH:mm:ssXXX)
            a.addProperty("createdAt", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
            a.addProperty("finishedCount", 0);
            a.addProperty("studentCount", c.passportIds.size());
            st.stageAssessments.add(0, a);
            return Reply.data(a);
        });
        // the detail of an assessment, and the addresses of its pages (before stage_assessment/{id})
        s.route("GET", T1 + "stage_assessment/getStudentUrl", r -> {
            Store.User u = r.user();
            JsonObject a = u == null ? null : assessmentOf(st, u, r.q("stageAssessmentId"), r.q("clazzId"));
            if (a == null) {
                return u == null ? Reply.unauthorized() : notFound();
            }
            return Reply.data(new JsonPrimitive(pages(r) + a.get("id").getAsString() + "/students/" + r.q("passportId")));
        });
        s.route("GET", T1 + "stage_assessment/{id}", r -> {
            Store.User u = r.user();
            JsonObject a = u == null ? null : assessmentOf(st, u, r.param("id"), r.q("clazzId"));
            if (a == null) {
                return u == null ? Reply.unauthorized() : notFound();
            }
            JsonObject info = new JsonObject();
            info.add("name", a.get("name"));
            info.add("courseName", a.get("courseName"));
            info.addProperty("courseCoverUrl", "");
            info.add("createdAt", a.get("createdAt"));
            info.add("studentResult", studentResults(st, a));
            return Reply.data(info);
        });
        s.route("GET", T1 + "stage_assessment/{id}/getPreviewUrl", r -> {
            Store.User u = r.user();
            JsonObject a = u == null ? null : assessmentOf(st, u, r.param("id"), r.q("clazzId"));
            if (a == null) {
                return u == null ? Reply.unauthorized() : notFound();
            }
            return Reply.data(new JsonPrimitive(pages(r) + a.get("id").getAsString() + "/preview"));
        });
        s.route("GET", T1 + "stage_assessment_result/get_report_url", r -> {
            Store.User u = r.user();
            if (u == null) {
                return Reply.unauthorized();
            }
            for (JsonObject a : st.stageAssessments) {
                for (JsonElement e : studentResults(st, a)) {
                    JsonObject result = e.getAsJsonObject();
                    if (result.has("resultId") && result.get("resultId").getAsString().equals(r.q("resultId"))
                            && assessmentOf(st, u, a.get("id").getAsString(), r.q("clazzId")) != null) {
                        if (!"FINISHED".equals(result.get("lastedState").getAsString())) {
                            return Reply.error(400, "stage_assessment.result_report_not_generated", "the student has not finished");
                        }
                        return Reply.data(new JsonPrimitive(pages(r) + a.get("id").getAsString() + "/students/"
                                + result.get("passportId").getAsString()));
                    }
                }
            }
            return Reply.error(404, "stage_assessment.result_not_found", "no such result");
        });
        s.route("GET", "/exam/stage_assessments/{id}/preview", r -> {
            JsonObject a = pageAssessment(st, r);
            if (a == null) {
                return ReportRoutes.noPage();
            }
            withCounts(st, Collections.singletonList(a));
            return CourseRoutes.page(a.get("name").getAsString(), a.get("courseName").getAsString() + ": " + a.get("finishedCount").getAsInt()
                    + " of " + a.get("studentCount").getAsInt() + " students finished.");
        });
        s.route("GET", "/exam/stage_assessments/{id}/students/{passportId}", r -> {
            JsonObject a = pageAssessment(st, r);
            JsonObject student = a == null ? null : st.students.get(r.param("passportId"));
            String[] progress = student == null ? null : HomeworkRoutes.row(PROGRESS, student.get("mobile").getAsString());
            if (student == null) {
                return ReportRoutes.noPage();
            }
            return CourseRoutes.page(student.get("englishName").getAsString() + ": " + a.get("name").getAsString(), progress == null ? "Not started."
                    : progress[2] == null ? "Started, not handed in yet." : "Finished, score " + progress[2] + " of 100.");
        });
    }

    private static Reply notFound() {
        return Reply.error(404, "stage_assessment.not_found", "no such stage assessment of this class");
    }

    /** Where the assessment pages are served, ending in "/". */
    private static String pages(LocalServer.Req r) {
        return "http://" + r.header("Host") + "/exam/stage_assessments/";
    }

    /** The assessment of a page, when the page's teacher teaches its class. */
    private static JsonObject pageAssessment(Store st, LocalServer.Req r) {
        Store.User u = ReportRoutes.pageUser(st, r);
        for (JsonObject a : st.stageAssessments) {
            if (a.get("id").getAsString().equals(r.param("id"))) {
                return u == null ? null : assessmentOf(st, u, r.param("id"), a.get("clazzId").getAsString());
            }
        }
        return null;
    }
}
