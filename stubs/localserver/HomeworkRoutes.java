// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// Homework: the catalogue of categories, courses, units, package groups, packages and exercises
// (seed data), the courses a class takes homework from (AXT API homework_courses), assigning
// homework now or at a time (AXT homeworks.json, teacher API v1 refactor/homeworks), the preview
// page of a package group, and the results: the seeded students answer the exercises of what is
// published to their class once it is published, objective answers are scored against the
// catalogue, written ones wait for the teacher's mark (score.json); the students' knowledge maps
// for a school with reports. One exercise of the catalogue is hidden by its editors. The teacher's
// homework list (/teacher/api/v2/homeworks/findByClazz) is served by TeacherRoutes from Store.homeworks.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localserver.LocalServer.Reply;
import localserver.LocalServer.Req;
import localserver.Store.Clazz;
import localserver.Store.User;

final class HomeworkRoutes {

    private static final String T1 = "/teacher/api/v1/";
    private static final String T2 = "/teacher/api/v2/";
    private static final String AX = "/axt/api/v26/";
    private static final String CLAZZ = AX + "teachers/{teacherId}/clazzs/{clazzId}/";

    /** Most courses a class takes homework from (more answers 403). */
    static final int MAX_COURSES = 5;

    /** Categories: id, name, whether it is an extra (extension) category. */
    static final String[][] CATEGORIES = {
            {"60001", "Primary English", "false"},
            {"60002", "Phonics", "true"},
    };
    /** Courses: id, category id, name. */
    static final String[][] COURSES = {
            {"61001", "60001", "English Book 3A"},
            {"61002", "60001", "English Book 3B"},
            {"61003", "60002", "Phonics Starter"},
    };
    /** Units: id, course id, name. */
    static final String[][] UNITS = {
            {"62001", "61001", "Unit 1 Hello!"},
            {"62002", "61001", "Unit 2 My family"},
            {"62003", "61002", "Unit 1 At school"},
            {"62004", "61003", "Unit 1 Letters A to E"},
    };
    /**
     * The package groups of every unit (one package each): name, type, expected seconds, whether
     * it holds written (subjective) exercises, then its exercises as "prompt|right choice" (no
     * choice: a written answer the teacher marks).
     */
    static final String[][] GROUPS = {
            {"Listen and answer", "1", "300", "true", "Write the word you hear.|", "Which picture shows a cat?|B", "What colour is the sky?|C"},
            {"Write about it", "3", "600", "true", "Write two sentences about the unit.|"},
    };
    /**
     * What the seeded students answer once homework reaches them (their own app): mobile, then per
     * package group (as in GROUPS) their answers to its exercises joined by "|" ("": not answered;
     * null: the group not done).
     */
    static final String[][] ANSWERS = {
            {"13900000001", "cat|B|B", "I have a mum and a dad. I love my family."},
            {"13900000002", "|B|C", null},
    };

    /** Exercises the content editors have hidden from students (a picture that no longer loads); teachers see them marked. */
    static final List<String> HIDDEN_EXERCISES = Arrays.asList("65003");

    private static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm[:ss]");
    /** This machine's local time as the homework screens read a publish time ("yyyy-MM-dd HH:mm:ss"). */
    private static final DateTimeFormatter PLAIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private HomeworkRoutes() {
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
        // catalogue
        s.route("GET", T2 + "categories", authed((r, u) -> {
            JsonArray out = new JsonArray();
            for (String[] c : CATEGORIES) {
                out.add(category(c));
            }
            JsonObject o = new JsonObject();
            o.add("categories", out);
            return Reply.ok(o);
        }));
        s.route("GET", AX + "categories/{categoryId}/courses.json", authed((r, u) -> {
            JsonObject o = new JsonObject();
            JsonArray courses = new JsonArray();
            for (String[] c : COURSES) {
                if (c[1].equals(r.param("categoryId"))) {
                    courses.add(course(c));
                }
            }
            o.add("courses", courses);
            o.add("categories", categoriesOf(courses));
            return Reply.ok(o);
        }));

        // a course's schedule, one lesson a unit (the class record's title chooser)
        s.route("GET", T2 + "courses/{courseId}/courseware_schedules", authed((r, u) -> {
            JsonArray out = new JsonArray();
            for (String[] unit : UNITS) {
                if (unit[1].equals(r.param("courseId"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", unit[0]);
                    o.addProperty("name", row(COURSES, unit[1])[2]);
                    o.addProperty("detailName", unit[2]);
                    o.addProperty("position", out.size() + 1);
                    o.addProperty("content", Arrays.stream(GROUPS).map(g -> g[0]).collect(java.util.stream.Collectors.joining("; ")));
                    o.addProperty("courseId", unit[1]);
                    o.addProperty("courseWareUnitId", unit[0]);
                    o.addProperty("unitIds", unit[0]);
                    out.add(o);
                }
            }
            return Reply.data(out);
        }));

        // the courses a class takes homework from
        s.route("GET", CLAZZ + "homework_courses.json", authed((r, u) -> {
            Clazz c = st.clazzOfTeacher(r.param("clazzId"), u);
            return c == null ? noClazz() : Reply.ok(clazzCourses(st, c, null));
        }));
        s.route("POST", CLAZZ + "homework_courses.json", authed((r, u) -> {
            Clazz c = st.clazzOfTeacher(r.param("clazzId"), u);
            if (c == null) {
                return noClazz();
            }
            String courseId = r.q("course_id");
            if (row(COURSES, courseId) == null) {
                return Reply.error(404, "course.not_found", "no such course");
            }
            List<String> ids = courseIdsOf(st, c);
            if (ids.contains(courseId)) {
                return Reply.error(409, "course.exists", "the class already has this course");
            }
            if (ids.size() >= MAX_COURSES) {
                return Reply.error(403, "course.limited_size", "a class takes at most " + MAX_COURSES + " courses");
            }
            ids.add(courseId);
            return Reply.ok(clazzCourses(st, c, courseId));
        }));
        s.route("DELETE", CLAZZ + "homework_courses/{courseId}", authed((r, u) -> {
            Clazz c = st.clazzOfTeacher(r.param("clazzId"), u);
            if (c == null) {
                return noClazz();
            }
            List<String> ids = courseIdsOf(st, c);
            return ids.remove(json(r.param("courseId"))) ? Reply.ok(new JsonObject())
                    : Reply.error(404, "course.not_found", "the class has no such course");
        }));
        s.route("GET", CLAZZ + "homework_courses/{courseId}", authed((r, u) -> {
            Clazz c = st.clazzOfTeacher(r.param("clazzId"), u);
            String[] course = row(COURSES, json(r.param("courseId")));
            if (c == null) {
                return noClazz();
            }
            if (course == null) {
                return Reply.error(404, "course.not_found", "no such course");
            }
            return Reply.ok(courseDetail(st, c, course));
        }));

        // assigning
        s.route("POST", CLAZZ + "homeworks.json", authed((r, u) -> createHomeworks(st, r, u)));
        s.route("POST", T1 + "clazz/{clazzId}/refactor/homeworks", authed((r, u) -> createHomeworks(st, r, u)));

        // preview of a package group: the preview URL (teacher API) and the page it names
        s.route("GET", T2 + "homeworks/previewUrl", authed((r, u) -> {
            String[] group = groupRow(r.q("packageGroupId"));
            if (group == null) {
                return Reply.error(404, "package_group.not_found", "no such package group");
            }
            JsonObject meta = new JsonObject();
            meta.addProperty("url", "http://" + r.header("Host") + "/h5/preview/package_groups/" + r.q("packageGroupId"));
            return Reply.data(JsonNull.INSTANCE, meta);
        }));
        // preview of whole units (study plans): body {"courseUnitIds": [...]}
        s.route("POST", T2 + "homeworks/previewUrlByClazz", authed((r, u) -> {
            if (st.clazzOfTeacher(r.q("clazzId"), u) == null) {
                return noClazz();
            }
            JsonElement ids = r.json().get("courseUnitIds");
            List<String> units = new ArrayList<>();
            for (JsonElement e : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
                if (unitIndex(e.getAsString()) < 0) {
                    return Reply.error(404, "course_unit.not_found", "no such unit " + e.getAsString());
                }
                units.add(e.getAsString());
            }
            if (units.isEmpty()) {
                return Reply.error(400, "course_unit.none", "courseUnitIds names no unit");
            }
            JsonObject meta = new JsonObject();
            meta.addProperty("url", "http://" + r.header("Host") + "/h5/preview/units/" + String.join(",", units));
            return Reply.data(JsonNull.INSTANCE, meta);
        }));
        s.route("GET", "/h5/preview/units/{ids}", r -> {
            StringBuilder html = new StringBuilder();
            for (String id : r.param("ids").split(",")) {
                int u = unitIndex(id);
                for (int g = 0; u >= 0 && g < GROUPS.length; g++) {
                    html.append(previewSection(groupId(u, g)));
                }
            }
            Reply page = new Reply(html.length() == 0 ? 404 : 200, "<html><body>" + html + "</body></html>");
            page.contentType = "text/html; charset=UTF-8";
            return page;
        });
        s.route("GET", "/h5/preview/package_groups/{id}", r -> {
            String[] group = groupRow(r.param("id"));
            if (group == null) {
                return Reply.error(404, "package_group.not_found", "no such package group");
            }
            Reply page = new Reply(200, previewPage(r.param("id")));
            page.contentType = "text/html; charset=UTF-8";
            return page;
        });

        // results: the teacher's view of a homework, one student's packages, marking
        s.route("GET", CLAZZ + "homeworks/{homework}", authed((r, u) -> {
            JsonObject h = homeworkOf(st, r, u, json(r.param("homework")));
            return h == null ? noHomework() : Reply.ok(homeworkDocument(st, h));
        }));
        s.route("GET", CLAZZ + "homeworks/{homeworkId}/homework_package_results.json", authed((r, u) -> {
            JsonObject h = homeworkOf(st, r, u, r.param("homeworkId"));
            return h == null ? noHomework() : Reply.ok(studentPackages(st, h, r.q("passport_id")));
        }));
        s.route("PUT", CLAZZ + "homework_results/{resultId}/homework_package_results/score.json", authed((r, u) -> {
            if (st.clazzOfTeacher(r.param("clazzId"), u) == null) {
                return noClazz();
            }
            return mark(st, r.param("resultId"), r.json());
        }));
        s.route("GET", T2 + "homeworks/answerUrl", authed((r, u) -> {
            JsonObject h = find(st.homeworks, r.q("homeworkId"));
            if (h == null || st.clazzOfTeacher(str(h, "clazzId"), u) == null) {
                return noHomework();
            }
            JsonObject meta = new JsonObject();
            meta.addProperty("url", "http://" + r.header("Host") + "/h5/answers/" + h.get("id").getAsString() + "/" + r.q("passportId"));
            return Reply.data(JsonNull.INSTANCE, meta);
        }));
        // the AOFC knowledge maps of a homework's students: a service of the schools with reports (ReportRoutes)
        s.route("GET", "/aofc/api/v1/homeworks/{homeworkId}/studentsKnowledgeMapUrl", authed((r, u) -> {
            JsonObject h = find(st.homeworks, r.param("homeworkId"));
            Clazz c = h == null ? null : st.clazzOfTeacher(str(h, "clazzId"), u);
            if (c == null) {
                return noHomework();
            }
            boolean permitted = ReportRoutes.hasReports(st, c);
            JsonObject map = new JsonObject();
            map.addProperty("studentsKnowledgeMapUrl", permitted
                    ? "http://" + r.header("Host") + "/aofc/knowledge_maps?homeworkId=" + h.get("id").getAsString() : "");
            map.addProperty("permission", permitted);
            JsonObject o = new JsonObject();
            o.add("homework", map);
            return Reply.ok(o);
        }));
        s.route("GET", "/aofc/knowledge_maps", r -> {
            JsonObject h = find(st.homeworks, r.q("homeworkId"));
            User u = ReportRoutes.pageUser(st, r);
            Clazz c = h == null || u == null ? null : st.clazzOfTeacher(str(h, "clazzId"), u);
            return c == null || !ReportRoutes.hasReports(st, c) ? ReportRoutes.noPage()
                    : CourseRoutes.page(str(h, "name") + ": knowledge map", knowledgeMap(st, h, c, "true".equals(r.q("englishNameFirst"))));
        });
        s.route("GET", "/h5/answers/{homeworkId}/{passportId}", r -> {
            JsonObject h = find(st.homeworks, r.param("homeworkId"));
            if (h == null) {
                return noHomework();
            }
            Reply page = new Reply(200, answerPage(st, h, r.param("passportId")));
            page.contentType = "text/html; charset=UTF-8";
            return page;
        });
    }

    // ------------------------------------------------------------------ catalogue

    static String[] row(String[][] table, String id) {
        for (String[] row : table) {
            if (row[0].equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** Package group ids: 63000 + 10 x unit index + group number (from 1); its package 64000 + the same. */
    static String groupId(int unit, int group) {
        return String.valueOf(63001 + 10 * unit + group);
    }

    static String packageId(int unit, int group) {
        return String.valueOf(64001 + 10 * unit + group);
    }

    static String exerciseId(int unit, int group, int exercise) {
        return String.valueOf(65001 + 100 * unit + 10 * group + exercise);
    }

    /** {unit index, group index} of a package group id, null when unknown. */
    static int[] groupIndex(String id) {
        for (int u = 0; u < UNITS.length; u++) {
            for (int g = 0; g < GROUPS.length; g++) {
                if (groupId(u, g).equals(id)) {
                    return new int[]{u, g};
                }
            }
        }
        return null;
    }

    static String[] groupRow(String id) {
        int[] i = groupIndex(id);
        return i == null ? null : GROUPS[i[1]];
    }

    static int unitIndex(String unitId) {
        for (int u = 0; u < UNITS.length; u++) {
            if (UNITS[u][0].equals(unitId)) {
                return u;
            }
        }
        return -1;
    }

    static JsonObject category(String[] c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c[0]);
        o.addProperty("name", c[1]);
        o.addProperty("is_extra", Boolean.parseBoolean(c[2]));
        return o;
    }

    static JsonObject course(String[] c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c[0]);
        o.addProperty("name", c[2]);
        o.addProperty("category_id", c[1]);
        o.addProperty("categoryName", row(CATEGORIES, c[1])[1]);
        o.addProperty("icon_url", "/courses/" + c[0] + "/cover.png");
        JsonArray units = new JsonArray();
        for (String[] unit : UNITS) {
            if (unit[1].equals(c[0])) {
                units.add(unit[0]);
            }
        }
        o.add("course_unit_ids", units);
        JsonArray types = new JsonArray();
        types.add("normal");
        o.add("unit_types", types);
        return o;
    }

    static JsonArray categoriesOf(JsonArray courses) {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement e : courses) {
            String id = e.getAsJsonObject().get("category_id").getAsString();
            if (!seen.contains(id)) {
                seen.add(id);
                out.add(category(row(CATEGORIES, id)));
            }
        }
        return out;
    }

    static JsonObject unit(int u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", UNITS[u][0]);
        o.addProperty("name", UNITS[u][2]);
        o.addProperty("display_name", UNITS[u][2]);
        o.addProperty("course_id", UNITS[u][1]);
        int position = 0;
        for (int i = 0; i <= u; i++) {
            position += UNITS[i][1].equals(UNITS[u][1]) ? 1 : 0;
        }
        o.addProperty("position", position);
        o.addProperty("unit_type", "normal");
        JsonArray groups = new JsonArray();
        for (int g = 0; g < GROUPS.length; g++) {
            groups.add(groupId(u, g));
        }
        o.add("package_group_ids", groups);
        return o;
    }

    static JsonObject group(int u, int g) {
        String[] row = GROUPS[g];
        JsonObject o = new JsonObject();
        o.addProperty("id", groupId(u, g));
        o.addProperty("name", row[0]);
        o.addProperty("position", g + 1);
        o.addProperty("type", Integer.parseInt(row[1]));
        o.addProperty("expected_time", Integer.parseInt(row[2]));
        o.addProperty("course_unit_id", UNITS[u][0]);
        JsonArray packages = new JsonArray();
        packages.add(packageId(u, g));
        o.add("package_ids", packages);
        o.addProperty("has_subjective_item", Boolean.parseBoolean(row[3]));
        o.addProperty("packages_count", 1);
        o.addProperty("exercises_count", row.length - 4);
        return o;
    }

    static JsonObject pack(int u, int g) {
        String[] row = GROUPS[g];
        JsonObject o = new JsonObject();
        o.addProperty("id", packageId(u, g));
        o.addProperty("name", row[0]);
        o.addProperty("position", 1);
        o.addProperty("package_group_id", groupId(u, g));
        o.addProperty("type", Boolean.parseBoolean(row[3]) ? 6 : 1);
        o.addProperty("is_subjective", Boolean.parseBoolean(row[3]));
        JsonArray exercises = new JsonArray();
        for (int e = 0; e < row.length - 4; e++) {
            exercises.add(exerciseId(u, g, e));
        }
        o.add("exercise_ids", exercises);
        o.addProperty("homework_exercises_count", row.length - 4);
        o.addProperty("hidden_exercises_count", hiddenCount(u, g));
        return o;
    }

    static JsonObject exercise(int u, int g, int e) {
        String[] prompt = GROUPS[g][4 + e].split("\\|", -1);
        JsonObject o = new JsonObject();
        o.addProperty("id", exerciseId(u, g, e));
        o.addProperty("template_name", prompt[0]);
        o.addProperty("package_id", packageId(u, g));
        o.addProperty("answer_type", 0);
        o.addProperty("max_score", 100);
        o.addProperty("position", e + 1);
        o.addProperty("is_hidden", HIDDEN_EXERCISES.contains(exerciseId(u, g, e)));
        return o;
    }

    /** How many exercises of a package (group g of unit u) are hidden. */
    static int hiddenCount(int u, int g) {
        int hidden = 0;
        for (int e = 0; e < GROUPS[g].length - 4; e++) {
            hidden += HIDDEN_EXERCISES.contains(exerciseId(u, g, e)) ? 1 : 0;
        }
        return hidden;
    }

    /** {unit, group, exercise} indexes of an exercise id, null when unknown. */
    static int[] exerciseIndex(String id) {
        for (int u = 0; u < UNITS.length; u++) {
            for (int g = 0; g < GROUPS.length; g++) {
                for (int e = 0; e < GROUPS[g].length - 4; e++) {
                    if (exerciseId(u, g, e).equals(id)) {
                        return new int[]{u, g, e};
                    }
                }
            }
        }
        return null;
    }

    static String exercisePrompt(String id) {
        int[] i = exerciseIndex(id);
        return i == null ? "" : GROUPS[i[1]][4 + i[2]].split("\\|", -1)[0];
    }

    /** The preview page of a package group: its unit, name and exercises. */
    static String previewPage(String id) {
        return "<html><head><title>" + GROUPS[groupIndex(id)[1]][0] + "</title></head><body>" + previewSection(id) + "</body></html>";
    }

    static String previewSection(String id) {
        int[] i = groupIndex(id);
        StringBuilder html = new StringBuilder("<h1>").append(UNITS[i[0]][2]).append("</h1><h2>")
                .append(GROUPS[i[1]][0]).append("</h2><ol>");
        for (int e = 4; e < GROUPS[i[1]].length; e++) {
            html.append("<li>").append(GROUPS[i[1]][e].split("\\|", -1)[0]).append("</li>");
        }
        return html.append("</ol>").toString();
    }

    // ------------------------------------------------------------------ class courses

    /** The class's homework courses; at first its main course and assist courses as the class was made. */
    static List<String> courseIdsOf(Store st, Clazz c) {
        return st.clazzHomeworkCourses.computeIfAbsent(c.id(), k -> {
            List<String> ids = new ArrayList<>();
            String main = str(c.data, "courseId");
            if (main != null && row(COURSES, main) != null) {
                ids.add(main);
            }
            JsonElement assist = c.data.get("selfLearningCourseIds");
            for (JsonElement e : assist != null && assist.isJsonArray() ? assist.getAsJsonArray() : new JsonArray()) {
                if (row(COURSES, e.getAsString()) != null && !ids.contains(e.getAsString())) {
                    ids.add(e.getAsString());
                }
            }
            return ids;
        });
    }

    /**
     * ClazzWithUnits of a class's homework courses: the class (its course ids; course_id the
     * course just added, else the first), the courses and their categories.
     */
    static JsonObject clazzCourses(Store st, Clazz c, String current) {
        List<String> ids = courseIdsOf(st, c);
        JsonObject clazz = new JsonObject();
        clazz.addProperty("id", c.id());
        clazz.addProperty("name", c.data.get("name").getAsString());
        clazz.addProperty("school_id", str(c.data, "schoolId"));
        JsonArray courseIds = new JsonArray();
        JsonArray courses = new JsonArray();
        for (String id : ids) {
            courseIds.add(id);
            courses.add(course(row(COURSES, id)));
        }
        clazz.add("homework_course_ids", courseIds);
        clazz.addProperty("course_id", current != null ? current : ids.isEmpty() ? null : ids.get(0));
        JsonObject o = new JsonObject();
        o.add("clazz", clazz);
        o.add("courses", courses);
        o.add("categories", categoriesOf(courses));
        return o;
    }

    /** ClazzWithUnits of one course: its units, package groups (with when the class last got each) and packages. */
    static JsonObject courseDetail(Store st, Clazz c, String[] course) {
        JsonObject courseJson = course(course);
        JsonArray courses = new JsonArray();
        courses.add(courseJson);
        JsonArray units = new JsonArray();
        JsonArray groups = new JsonArray();
        JsonArray packages = new JsonArray();
        JsonArray arrangedAts = new JsonArray();
        for (int u = 0; u < UNITS.length; u++) {
            if (!UNITS[u][1].equals(course[0])) {
                continue;
            }
            units.add(unit(u));
            for (int g = 0; g < GROUPS.length; g++) {
                JsonObject group = group(u, g);
                String arrangedAt = lastArranged(st, c, groupId(u, g));
                if (arrangedAt != null) {
                    group.addProperty("arranged_at", arrangedAt);
                    JsonObject at = new JsonObject();
                    at.addProperty("id", c.id() + "-" + groupId(u, g));
                    at.addProperty("course_id", course[0]);
                    at.addProperty("package_group_id", groupId(u, g));
                    at.addProperty("arranged_at", arrangedAt);
                    arrangedAts.add(at);
                }
                groups.add(group);
                packages.add(pack(u, g));
            }
        }
        JsonObject clazz = new JsonObject();
        clazz.addProperty("id", c.id());
        clazz.addProperty("school_id", str(c.data, "schoolId"));
        clazz.addProperty("course_id", course[0]);
        JsonObject o = new JsonObject();
        o.add("clazz", clazz);
        o.add("course", courseJson);
        o.add("categories", categoriesOf(courses));
        o.add("course_units", units);
        o.add("package_groups", groups);
        o.add("packages", packages);
        o.add("homework_arranged_ats", arrangedAts);
        return o;
    }

    /** When the class was last given a package group ("yyyy-MM-dd HH:mm:ss", this machine's time), null if never. */
    static String lastArranged(Store st, Clazz c, String groupId) {
        for (JsonObject h : st.homeworks) {
            if (c.id().equals(h.get("clazzId").getAsString()) && h.has("packageGroupIds")
                    && h.getAsJsonArray("packageGroupIds").toString().contains("\"" + groupId + "\"")) {
                return LOCAL.format(LocalDateTime.ofInstant(Instant.from(Store.ISO.parse(h.get("publishTime").getAsString())),
                        ZoneId.systemDefault())).substring(0, 16) + ":00";
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ assigning

    /**
     * Assigns homework to a class: one homework per "homework_data" entry (a course and its
     * package groups), published at "published_at" (this machine's local time) or now. Answers
     * {"homeworks": [...], "meta": {"parent_notified": ...}}; the teacher API lists them as HomeworkV2.
     */
    static Reply createHomeworks(Store st, Req r, User u) {
        Clazz c = st.clazzOfTeacher(r.param("clazzId"), u);
        if (c == null) {
            return noClazz();
        }
        JsonObject body = r.json();
        boolean none = body.has("no_homework") && body.get("no_homework").getAsBoolean();
        JsonArray entries = body.has("homework_data") && body.get("homework_data").isJsonArray()
                ? body.getAsJsonArray("homework_data") : new JsonArray();
        String publishTime = Store.now();
        String at = str(body, "published_at");
        if (at != null) {
            Instant when = LocalDateTime.parse(at, LOCAL).atZone(ZoneId.systemDefault()).toInstant();
            if (when.isBefore(Instant.now())) {
                return Reply.error(414, "homework.publish_overdue", "the publish time has passed");
            }
            publishTime = Store.ISO.format(when.atOffset(ZoneOffset.UTC));
        }
        if (none) {
            String week = LocalDate.now().toString();
            if (week.equals(c.data.has("lastNoHomeworkDate") ? c.data.get("lastNoHomeworkDate").getAsString() : null)) {
                return Reply.error(409, "homework.no_homework_exists", "no homework this week was already announced");
            }
            c.data.addProperty("lastNoHomeworkDate", week);
        }
        if (!none && entries.size() == 0) {
            return Reply.error(400, "homework.empty", "homework_data names no package groups");
        }
        JsonArray created = new JsonArray();
        for (int i = 0; !none && i < entries.size(); i++) {
            JsonObject entry = entries.get(i).getAsJsonObject();
            String[] course = row(COURSES, str(entry, "course_id"));
            JsonArray groupIds = entry.has("package_group_ids") && entry.get("package_group_ids").isJsonArray()
                    ? entry.getAsJsonArray("package_group_ids") : new JsonArray();
            if (course == null) {
                return Reply.error(404, "course.not_found", "no such course");
            }
            JsonArray units = new JsonArray();
            JsonArray exerciseIds = new JsonArray();
            int seconds = 0;
            for (JsonElement g : groupIds) {
                int[] index = groupIndex(g.getAsString());
                if (index == null || !UNITS[index[0]][1].equals(course[0])) {
                    return Reply.error(404, "package_group.not_found", "no package group " + g.getAsString() + " in the course");
                }
                seconds += Integer.parseInt(GROUPS[index[1]][2]);
                for (int e = 0; e < GROUPS[index[1]].length - 4; e++) {
                    exerciseIds.add(exerciseId(index[0], index[1], e));
                }
                JsonObject unit = new JsonObject();
                unit.addProperty("id", g.getAsString());
                unit.addProperty("unitGroupId", UNITS[index[0]][0]);
                unit.addProperty("courseUnitId", UNITS[index[0]][0]);
                unit.addProperty("unitType", "normal");
                unit.addProperty("name", UNITS[index[0]][2]);
                unit.addProperty("displayName", UNITS[index[0]][2]);
                unit.addProperty("expectingTime", Integer.parseInt(GROUPS[index[1]][2]));
                units.add(unit);
            }
            JsonObject h = new JsonObject();
            String id = st.newId();
            h.addProperty("id", id);
            h.addProperty("clazzId", c.id());
            h.addProperty("teacherId", u.teacherId);
            h.addProperty("courseId", course[0]);
            h.addProperty("courseName", course[2]);
            h.addProperty("name", course[2]);
            h.addProperty("displayName", course[2]);
            h.addProperty("createdAt", Store.now());
            h.addProperty("updatedAt", Store.now());
            h.addProperty("publishTime", publishTime);
            h.addProperty("startTime", publishTime);
            h.addProperty("endTime", LocalDate.now().plusDays(7).toString() + "T23:59:59.000Z");
            h.addProperty("packageGroupsNum", groupIds.size());
            h.add("packageGroupIds", groupIds.deepCopy());
            h.addProperty("totalTime", seconds);
            h.addProperty("studentCount", c.passportIds.size());
            h.addProperty("startedStudentsCount", 0);
            h.addProperty("finishedStudentsCount", 0);
            h.addProperty("needRemind", !c.passportIds.isEmpty());
            h.addProperty("state", 0);
            h.addProperty("type", "NORMAL");
            h.addProperty("homeworkType", "NORMAL");
            h.add("units", units);
            h.add("exerciseIds", exerciseIds);
            st.homeworks.add(0, h);
            JsonObject old = new JsonObject();
            old.addProperty("id", id);
            old.addProperty("clazz_id", c.id());
            old.addProperty("course_id", course[0]);
            old.addProperty("teacher_id", u.teacherId);
            old.addProperty("teacher_name", u.name);
            old.addProperty("name", course[2]);
            old.addProperty("created_at", h.get("createdAt").getAsString());
            old.addProperty("published_at", publishTime);
            old.addProperty("students_count", c.passportIds.size());
            created.add(old);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("parent_notified", created.size() > 0 && at == null && !c.passportIds.isEmpty());
        JsonObject o = new JsonObject();
        o.add("homeworks", created);
        o.add("meta", meta);
        return Reply.ok(o);
    }

    // ------------------------------------------------------------------ results

    /** The id of a result row (stable for what it is the result of: "hr:homework:student" and the like). */
    static String id(Store st, String key) {
        return st.homeworkResultIds.computeIfAbsent(key, k -> st.newId());
    }

    static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject o : list) {
            if (id != null && id.equals(str(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    static JsonObject find(JsonArray rows, String id) {
        for (JsonElement e : rows) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The homework of the path, when it belongs to the path's class of the caller. */
    static JsonObject homeworkOf(Store st, Req r, User u, String homeworkId) {
        JsonObject h = find(st.homeworks, homeworkId);
        Clazz c = st.clazzOfTeacher(r.param("clazzId"), u);
        return h == null || c == null || !c.id().equals(str(h, "clazzId")) ? null : h;
    }

    static boolean published(JsonObject h) {
        return !Instant.from(Store.ISO.parse(h.get("publishTime").getAsString())).isAfter(Instant.now());
    }

    /** The rows of a homework's results (AXT keys), as the students' answers and the teacher's marks give them now. */
    static final class Results {
        final JsonArray homework = new JsonArray();
        final JsonArray groups = new JsonArray();
        final JsonArray packages = new JsonArray();
        final JsonArray exercises = new JsonArray();
        final JsonArray unmarked = new JsonArray();
        int started;
        int finished;
    }

    /**
     * Each student of the class who has answered anything once the homework is published gets a
     * result: per package group and package how much is answered, objective answers scored 100 or
     * 0 against the catalogue, written ones by the teacher's mark (unmarked until then); its
     * first-try score is that of the one submission as handed in, before any mark: its objective answers.
     */
    static Results results(Store st, JsonObject h) {
        Results out = new Results();
        Clazz c = st.clazzes.get(str(h, "clazzId"));
        if (c == null || !published(h)) {
            return out;
        }
        String homeworkId = h.get("id").getAsString();
        for (String pid : c.passportIds) {
            JsonObject student = st.students.get(pid);
            String[] answers = student == null ? null : row(ANSWERS, str(student, "mobile"));
            if (answers == null) {
                continue;
            }
            String hr = id(st, "hr:" + homeworkId + ":" + pid);
            JsonArray groupResultIds = new JsonArray();
            int total = 0;
            int answered = 0;
            float sum = 0;
            int scored = 0;
            float firstSum = 0;   // the first submission as handed in: its answers the catalogue scores
            int firstScored = 0;
            boolean unmarked = false;
            for (JsonElement g : h.getAsJsonArray("packageGroupIds")) {
                int[] i = groupIndex(g.getAsString());
                String[] group = GROUPS[i[1]];
                String[] given = answers[1 + i[1]] == null ? new String[0] : answers[1 + i[1]].split("\\|", -1);
                String gr = id(st, "gr:" + hr + ":" + g.getAsString());
                String pr = id(st, "pr:" + hr + ":" + g.getAsString());
                JsonArray exerciseResultIds = new JsonArray();
                int done = 0;
                float packageSum = 0;
                int packageScored = 0;
                boolean packageUnmarked = false;
                for (int e = 0; e < group.length - 4; e++) {
                    total++;
                    String right = group[4 + e].split("\\|", -1)[1];
                    boolean written = right.isEmpty();
                    String answer = e < given.length ? given[e] : "";
                    if (answer.isEmpty()) {
                        continue;
                    }
                    done++;
                    String er = id(st, "er:" + hr + ":" + exerciseId(i[0], i[1], e));
                    Float score = written ? st.homeworkMarks.get(er) : Float.valueOf(answer.equals(right) ? 100 : 0);
                    JsonObject result = new JsonObject();
                    result.addProperty("id", er);
                    result.addProperty("exercise_id", exerciseId(i[0], i[1], e));
                    result.addProperty("homework_package_result_id", pr);
                    result.addProperty("passport_id", pid);
                    result.addProperty("answer_text", answer);
                    result.addProperty("score", score);
                    result.addProperty("state", score == null ? 0 : 1);
                    out.exercises.add(result);
                    exerciseResultIds.add(er);
                    if (!written) {
                        firstSum += score;
                        firstScored++;
                    }
                    if (score == null) {
                        packageUnmarked = true;
                    } else {
                        packageSum += score;
                        packageScored++;
                    }
                }
                answered += done;
                sum += packageSum;
                scored += packageScored;
                unmarked |= packageUnmarked;
                int rate = done * 100 / (group.length - 4);
                JsonObject pack = new JsonObject();
                pack.addProperty("id", pr);
                pack.addProperty("package_id", packageId(i[0], i[1]));
                pack.addProperty("passport_id", pid);
                pack.addProperty("homework_package_group_result_id", gr);
                pack.addProperty("finish_rate", rate);
                pack.addProperty("score", packageScored > 0 ? Float.valueOf(packageSum / packageScored) : null);
                pack.addProperty("mark_status", done == 0 ? 0 : packageUnmarked ? 1 : 2);
                pack.addProperty("all_unfinished", done == 0);
                pack.add("homework_exercise_result_ids", exerciseResultIds);
                pack.add("comment_ids", new JsonArray());
                out.packages.add(pack);
                JsonObject groupResult = new JsonObject();
                groupResult.addProperty("id", gr);
                groupResult.addProperty("package_group_id", g.getAsString());
                groupResult.addProperty("unit_id", UNITS[i[0]][0]);
                groupResult.addProperty("homework_result_id", hr);
                groupResult.addProperty("finish_rate", rate);
                groupResult.addProperty("score", packageScored > 0 ? Math.round(packageSum / packageScored) : 0);
                JsonArray packageResultIds = new JsonArray();
                packageResultIds.add(pr);
                groupResult.add("homework_package_result_ids", packageResultIds);
                out.groups.add(groupResult);
                groupResultIds.add(gr);
            }
            if (answered == 0) {
                continue;
            }
            int rate = answered * 100 / total;
            JsonObject result = new JsonObject();
            result.addProperty("id", hr);
            result.addProperty("homework_id", homeworkId);
            result.addProperty("passport_id", pid);
            result.addProperty("finish_rate", rate);
            result.addProperty("finished", rate == 100);
            result.addProperty("avg_score", scored > 0 ? Math.round(sum / scored) : 0);
            result.addProperty("first_finish_score", firstScored > 0 ? Math.round(firstSum / firstScored) : 0);
            result.add("homework_package_group_result_ids", groupResultIds);
            result.add("fav_resource_ids", new JsonArray());
            out.homework.add(result);
            out.finished += rate == 100 ? 1 : 0;
            out.started += rate < 100 ? 1 : 0;
            if (unmarked) {
                out.unmarked.add(pid);
            }
        }
        return out;
    }

    /** The class list's counts of a homework (HomeworkV2), brought up to date with its results. */
    static JsonObject withCounts(Store st, JsonObject h) {
        Results results = results(st, h);
        Clazz c = st.clazzes.get(str(h, "clazzId"));
        h.addProperty("studentCount", c == null ? 0 : c.passportIds.size());
        h.addProperty("startedStudentsCount", results.started);
        h.addProperty("finishedStudentsCount", results.finished);
        return h;
    }

    static List<JsonObject> withCounts(Store st, List<JsonObject> homeworks) {
        homeworks.forEach(h -> withCounts(st, h));
        return homeworks;
    }

    /** The teacher's view of one homework (HomeWork with its linked rows, AXT keys) and the unmarked students in meta. */
    static JsonObject homeworkDocument(Store st, JsonObject h) {
        withCounts(st, h);
        Results results = results(st, h);
        String[] course = row(COURSES, str(h, "courseId"));
        JsonObject hw = new JsonObject();
        hw.add("id", h.get("id"));
        hw.addProperty("name", str(h, "name"));
        hw.add("clazz_id", h.get("clazzId"));
        hw.add("course_id", h.get("courseId"));
        hw.add("teacher_id", h.get("teacherId"));
        hw.add("created_at", h.get("createdAt"));
        hw.addProperty("published_at", PLAIN.format(LocalDateTime.ofInstant(
                Instant.from(Store.ISO.parse(h.get("publishTime").getAsString())), ZoneId.systemDefault())));
        hw.add("need_remind", h.get("needRemind"));
        hw.add("students_count", h.get("studentCount"));
        hw.add("started_students_count", h.get("startedStudentsCount"));
        hw.add("finished_students_count", h.get("finishedStudentsCount"));
        hw.add("total_time", h.get("totalTime"));
        hw.add("package_groups_num", h.get("packageGroupsNum"));
        hw.addProperty("exercises_num", h.getAsJsonArray("exerciseIds").size());
        hw.addProperty("homework_type", 0);
        hw.add("homework_package_group_ids", h.get("packageGroupIds"));
        JsonArray resultIds = new JsonArray();
        for (JsonElement e : results.homework) {
            resultIds.add(e.getAsJsonObject().get("id"));
        }
        hw.add("homework_result_ids", resultIds);
        JsonArray units = new JsonArray();
        JsonArray groups = new JsonArray();
        JsonArray packages = new JsonArray();
        JsonArray exercises = new JsonArray();
        List<Integer> unitsSeen = new ArrayList<>();
        boolean written = false;
        int hidden = 0;
        for (JsonElement g : h.getAsJsonArray("packageGroupIds")) {
            int[] i = groupIndex(g.getAsString());
            hidden += hiddenCount(i[0], i[1]);
            if (!unitsSeen.contains(i[0])) {
                unitsSeen.add(i[0]);
                units.add(unit(i[0]));
            }
            groups.add(group(i[0], i[1]));
            packages.add(pack(i[0], i[1]));
            for (int e = 0; e < GROUPS[i[1]].length - 4; e++) {
                exercises.add(exercise(i[0], i[1], e));
            }
            written |= Boolean.parseBoolean(GROUPS[i[1]][3]);
        }
        hw.addProperty("has_subjective_items", written);
        hw.addProperty("hidden_exercises_count", hidden);
        JsonObject meta = new JsonObject();
        meta.addProperty("unmarked_count", results.unmarked.size());
        meta.add("unmarked_passport_ids", results.unmarked);
        JsonArray courses = new JsonArray();
        if (course != null) {
            courses.add(course(course));
        }
        JsonArray students = new JsonArray();
        Clazz c = st.clazzes.get(str(h, "clazzId"));
        for (String pid : c == null ? new ArrayList<String>() : c.passportIds) {
            JsonObject student = st.students.get(pid);
            JsonObject s = new JsonObject();
            s.addProperty("id", pid);
            s.addProperty("passport_id", pid);
            s.addProperty("name", str(student, "chineseName"));
            s.addProperty("english_name", str(student, "englishName"));
            students.add(s);
        }
        JsonObject o = new JsonObject();
        o.add("homework", hw);
        o.add("meta", meta);
        o.add("courses", courses);
        o.add("categories", categoriesOf(courses));
        o.add("course_units", units);
        o.add("package_groups", groups);
        o.add("packages", packages);
        o.add("exercises", exercises);
        o.add("students", students);
        o.add("homework_results", results.homework);
        o.add("homework_package_group_results", results.groups);
        o.add("homework_package_results", results.packages);
        o.add("homework_exercise_results", results.exercises);
        o.add("homework_package_infos", packageInfos(h, results));
        return o;
    }

    /** Per package of a homework: how many students finished it and their average score. */
    static JsonArray packageInfos(JsonObject h, Results results) {
        JsonArray out = new JsonArray();
        for (JsonElement g : h.getAsJsonArray("packageGroupIds")) {
            int[] i = groupIndex(g.getAsString());
            int finished = 0;
            float sum = 0;
            int scored = 0;
            for (JsonElement e : results.packages) {
                JsonObject p = e.getAsJsonObject();
                if (packageId(i[0], i[1]).equals(str(p, "package_id")) && p.get("finish_rate").getAsInt() == 100) {
                    finished++;
                    if (!p.get("score").isJsonNull()) {
                        sum += p.get("score").getAsFloat();
                        scored++;
                    }
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("package_id", packageId(i[0], i[1]));
            info.add("homework_id", h.get("id"));
            info.addProperty("finish_count", finished);
            info.addProperty("avg_score", scored > 0 ? Float.valueOf(sum / scored) : null);
            out.add(info);
        }
        return out;
    }

    /** One student's packages of a homework with their exercises and results (HomeworkPackagesDTO). */
    static JsonObject studentPackages(Store st, JsonObject h, String passportId) {
        Results results = results(st, h);
        JsonArray packages = new JsonArray();
        JsonArray exercises = new JsonArray();
        for (JsonElement g : h.getAsJsonArray("packageGroupIds")) {
            int[] i = groupIndex(g.getAsString());
            packages.add(pack(i[0], i[1]));
            for (int e = 0; e < GROUPS[i[1]].length - 4; e++) {
                exercises.add(exercise(i[0], i[1], e));
            }
        }
        JsonObject o = new JsonObject();
        o.add("packages", packages);
        o.add("exercises", exercises);
        o.add("homework_package_results", ofStudent(results.packages, passportId));
        o.add("homework_exercise_results", ofStudent(results.exercises, passportId));
        return o;
    }

    static JsonArray ofStudent(JsonArray rows, String passportId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (passportId != null && passportId.equals(str(e.getAsJsonObject(), "passport_id"))) {
                out.add(e);
            }
        }
        return out;
    }

    /**
     * The teacher's marks for written answers of one homework result: body {"pkg_results":
     * {package result id: {exercise result id: score}}}, each score 0..100. Answers the last package
     * result marked, as it stands now.
     */
    static Reply mark(Store st, String resultId, JsonObject body) {
        JsonObject h = null;
        for (JsonObject candidate : st.homeworks) {
            String key = "hr:" + candidate.get("id").getAsString() + ":";
            for (Map.Entry<String, String> e : st.homeworkResultIds.entrySet()) {
                if (e.getValue().equals(resultId) && e.getKey().startsWith(key)) {
                    h = candidate;
                }
            }
        }
        if (h == null) {
            return Reply.error(404, "homework_result.not_found", "no such homework result");
        }
        JsonElement packages = body.get("pkg_results");
        if (packages == null || !packages.isJsonObject() || packages.getAsJsonObject().size() == 0) {
            return Reply.error(400, "homework_result.no_scores", "pkg_results names no scores");
        }
        Results before = results(st, h);
        String last = null;
        for (Map.Entry<String, JsonElement> p : packages.getAsJsonObject().entrySet()) {
            for (Map.Entry<String, JsonElement> e : p.getValue().getAsJsonObject().entrySet()) {
                JsonObject exercise = find(before.exercises, e.getKey());
                if (exercise == null || !p.getKey().equals(str(exercise, "homework_package_result_id"))
                        || find(before.homework, resultId) == null
                        || !str(find(before.homework, resultId), "passport_id").equals(str(exercise, "passport_id"))) {
                    return Reply.error(404, "homework_exercise_result.not_found", "no exercise result " + e.getKey() + " in this result");
                }
                float score = e.getValue().getAsFloat();
                if (score < 0 || score > 100) {
                    return Reply.error(400, "homework_exercise_result.invalid_score", "a score lies between 0 and 100");
                }
                st.homeworkMarks.put(e.getKey(), score);
            }
            last = p.getKey();
        }
        JsonObject o = new JsonObject();
        o.add("homework_package_result", find(results(st, h).packages, last));
        return Reply.ok(o);
    }

    /** Per unit of the homework, how many of each student's scored answers are right. */
    static String knowledgeMap(Store st, JsonObject h, Clazz c, boolean englishFirst) {
        Results results = results(st, h);
        StringBuilder html = new StringBuilder("</p><ul>");
        for (String pid : c.passportIds) {
            html.append("<li>").append(str(st.students.get(pid), englishFirst ? "englishName" : "chineseName")).append(":");
            Map<String, int[]> units = new LinkedHashMap<>();
            for (JsonElement e : ofStudent(results.exercises, pid)) {
                JsonObject row = e.getAsJsonObject();
                if (!row.get("score").isJsonNull()) {
                    int[] right = units.computeIfAbsent(UNITS[exerciseIndex(str(row, "exercise_id"))[0]][2], k -> new int[2]);
                    right[0] += row.get("score").getAsFloat() >= 60 ? 1 : 0;
                    right[1]++;
                }
            }
            units.forEach((unit, right) -> html.append(" ").append(unit).append(" ").append(right[0]).append("/").append(right[1]).append(";"));
            html.append(units.isEmpty() ? " nothing answered yet" : "").append("</li>");
        }
        return html.append("</ul><p>").toString();
    }

    /** What a student answered in a homework, as the answer page shows it. */
    static String answerPage(Store st, JsonObject h, String passportId) {
        Results results = results(st, h);
        JsonObject student = st.students.get(passportId);
        StringBuilder html = new StringBuilder("<html><head><title>").append(str(h, "name")).append("</title></head><body><h1>")
                .append(student == null ? "" : str(student, "chineseName")).append("</h1><ol>");
        for (JsonElement e : ofStudent(results.exercises, passportId)) {
            JsonObject r = e.getAsJsonObject();
            html.append("<li>").append(str(r, "answer_text")).append(" (")
                    .append(r.get("score").isJsonNull() ? "not marked" : r.get("score").getAsFloat()).append(")</li>");
        }
        return html.append("</ol></body></html>").toString();
    }

    // ------------------------------------------------------------------ helpers

    /** A path segment "{id}.json" without its suffix. */
    static String json(String segment) {
        return segment.endsWith(".json") ? segment.substring(0, segment.length() - 5) : segment;
    }

    static Reply noHomework() {
        return Reply.error(404, "homework.not_found", "no such homework");
    }

    static Reply noClazz() {
        return Reply.error(404, "clazz.not_found", "no such class of this teacher");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }
}
