// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// The stage assessment (exam) endpoints of the teacher API v1 (/teacher/api/v1, answers in {"data": ...}):
// the exam service's catalogue of courses and papers, and publishing a paper to a class (POST
// stage_assessment, body {clazzId, businessUuid, mode}), kept in the store per class. A paper is
// published once per class; the class list (stage_assessment/getByClazz) is served by TeacherRoutes.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import localserver.LocalServer.Reply;
import localserver.Store.Clazz;

final class StageAssessmentRoutes {

    private static final String T1 = "/teacher/api/v1/";

    /** The exam service's catalogue: course id, course name, then (business uuid, paper name) pairs. */
    static final String[][] CATALOGUE = {
            {"301", "Grade 3 English", "paper-g3-mid", "Grade 3 mid-term test", "paper-g3-final", "Grade 3 final test"},
            {"401", "Grade 4 English", "paper-g4-mid", "Grade 4 mid-term test"},
    };

    private StageAssessmentRoutes() {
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
            a.addProperty("createdAt", Store.now());
            a.addProperty("finishedCount", 0);
            a.addProperty("studentCount", c.passportIds.size());
            st.stageAssessments.add(0, a);
            return Reply.data(a);
        });
    }
}
