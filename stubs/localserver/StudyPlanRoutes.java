// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// The study-plan part of the teacher API (/teacher/api/v2/teach/plans/...): the plan courses a
// class may be given, publishing one to a class (with its unlock mode and lock condition), the
// course a class is currently on, and the plans (units) of a published course (OnlineClazzRoutes'
// teach/plans hands classes without seeded units here). Published plans are
// kept in Store.teachPlans. The plans list is read with the AOFC error reader, so its errors come
// in that reader's flat form ({"errorCode": ...}).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer.Reply;
import localserver.Store.User;

final class StudyPlanRoutes {

    private static final String T2 = "/teacher/api/v2/";

    /** The plan courses on offer: id, title, number of plans (units). */
    private static final String[][] COURSES = {
            {"sp-phonics-1", "Phonics Level 1", "12"},
            {"sp-reading-2", "Reading Starter 2", "16"},
            {"sp-grammar-3", "Grammar Basics 3", "10"},
    };

    private StudyPlanRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store();
        s.route("GET", T2 + "teach/plans/courses", r -> {
            User u = r.user();
            if (u == null) {
                return Reply.unauthorized();
            }
            if (st.clazzOfTeacher(r.q("clazzId"), u) == null) {
                return Reply.error(404, "clazz.not_found", "no such class of this teacher");
            }
            String status = r.q("status");
            JsonArray out = new JsonArray();
            for (String[] c : COURSES) {
                JsonObject course = course(st, r.q("clazzId"), c);
                boolean published = course.get("published").getAsBoolean();
                if (status == null || "ALL".equalsIgnoreCase(status)
                        || ("PUBLISHED".equalsIgnoreCase(status) == published)) {
                    out.add(course);
                }
            }
            return Reply.data(out);
        });
        s.route("POST", T2 + "teach/plans/publish", r -> {
            User u = r.user();
            if (u == null) {
                return Reply.unauthorized();
            }
            JsonObject body = r.json();
            String clazzId = str(body, "clazzId");
            Store.Clazz clazz = st.clazzOfTeacher(clazzId, u);
            if (clazz == null) {
                return Reply.error(404, "clazz.not_found", "no such class of this teacher");
            }
            String[] c = courseById(str(body, "courseId"));
            if (c == null) {
                return Reply.error(404, "course.not_found", "no such plan course");
            }
            if (planOf(st, clazzId, c[0]) != null) {
                return Reply.error(400, "course.has_published", "the course is already published to this class");
            }
            int mode = intOf(body, "mode", -1);
            int lockMode = intOf(body, "lockMode", -1);
            if (mode < 0 || lockMode < 0) {
                return Reply.error(400, "plan.invalid_mode", "mode and lockMode are required");
            }
            JsonObject plan = new JsonObject();
            plan.addProperty("courseId", c[0]);
            plan.addProperty("mode", mode);
            plan.addProperty("lockMode", lockMode);
            if (lockMode == 2) {
                plan.addProperty("lockCorrectRate", intOf(body, "lockCorrectRate", 80));
            }
            plan.addProperty("teachPlanModeId", Integer.parseInt(st.newId()));
            plan.addProperty("publishedAt", Store.now());
            plan.addProperty("publishedBy", u.teacherId);
            st.teachPlans.computeIfAbsent(clazzId, k -> new ArrayList<>()).add(plan);
            clazz.data.addProperty("hasTeachPlan", true);
            return Reply.noContent();
        });
        s.route("GET", T2 + "teach/plans/currentCourse", r -> {
            User u = r.user();
            if (u == null) {
                return Reply.unauthorized();
            }
            String clazzId = r.q("clazzId");
            if (st.clazzOfTeacher(clazzId, u) == null) {
                return Reply.error(404, "clazz.not_found", "no such class of this teacher");
            }
            List<JsonObject> plans = st.teachPlans.getOrDefault(clazzId, new ArrayList<>());
            if (plans.isEmpty()) {
                // no course yet: an empty course, which the app reads as "nothing published"
                return Reply.data(new JsonObject());
            }
            JsonObject last = plans.get(plans.size() - 1);
            return Reply.data(course(st, clazzId, courseById(last.get("courseId").getAsString())));
        });
    }

    /** The plans (PlanUnit) of a course published to a class: with automatic unlocking one a week from publishing, else as the teacher arranges them. */
    static Reply plans(Store st, LocalServer.Req r) {
        User u = r.user();
        if (u == null) {
            return Reply.unauthorized();
        }
        String clazzId = r.q("clazzId");
        if (st.clazzOfTeacher(clazzId, u) == null) {
            return flatError(404, "clazz.not_found", "no such class of this teacher");
        }
        JsonObject plan = planOf(st, clazzId, String.valueOf(r.q("courseId")));
        if (plan == null) {
            return flatError(404, "40001", "the course is not published to this class");
        }
        String[] c = courseById(plan.get("courseId").getAsString());
        int mode = plan.get("mode").getAsInt();
        Instant published = Instant.from(Store.ISO.parse(plan.get("publishedAt").getAsString()));
        JsonArray out = new JsonArray();
        for (int i = 0; i < Integer.parseInt(c[2]); i++) {
            Instant date = published.plus(7L * i, ChronoUnit.DAYS);
            JsonObject unit = new JsonObject();
            unit.addProperty("templateId", c[0] + "-" + (i + 1));
            unit.addProperty("recordId", plan.get("teachPlanModeId").getAsString() + "-" + (i + 1));
            unit.addProperty("courseId", c[0]);
            unit.addProperty("name", c[1] + " - plan " + (i + 1));
            unit.addProperty("mode", mode);
            unit.addProperty("status", mode == 1 && !date.isAfter(Instant.now()) ? 2 : 1);
            if (mode == 1) {
                unit.addProperty("publishDate", Store.ISO.format(date.atOffset(ZoneOffset.UTC)));
            }
            unit.addProperty("expired", false);
            unit.addProperty("studentCount", st.clazzOfTeacher(clazzId, u).passportIds.size());
            unit.addProperty("completedStudentCount", 0);
            out.add(unit);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("mode", mode);
        return Reply.data(out, meta);
    }

    private static Reply flatError(int status, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("message", message);
        return Reply.json(status, o);
    }

    /** The StudyPlanCourse JSON of one course as seen by one class. */
    private static JsonObject course(Store st, String clazzId, String[] c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c[0]);
        o.addProperty("title", c[1]);
        o.addProperty("planCount", Integer.parseInt(c[2]));
        JsonObject plan = planOf(st, clazzId, c[0]);
        o.addProperty("published", plan != null);
        if (plan != null) {
            o.add("mode", plan.get("mode"));
            o.add("teachPlanModeId", plan.get("teachPlanModeId"));
            o.add("publishedAt", plan.get("publishedAt"));
            o.add("planPublishedAt", plan.get("publishedAt"));
        }
        return o;
    }

    private static JsonObject planOf(Store st, String clazzId, String courseId) {
        for (JsonObject p : st.teachPlans.getOrDefault(clazzId, new ArrayList<>())) {
            if (p.get("courseId").getAsString().equals(courseId)) {
                return p;
            }
        }
        return null;
    }

    private static String[] courseById(String id) {
        for (String[] c : COURSES) {
            if (c[0].equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static int intOf(JsonObject o, String key, int fallback) {
        try {
            return o.get(key).getAsInt();
        } catch (Exception e) {
            return fallback;
        }
    }
}
