// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// Online classes of the teacher API (/teacher/api/v2 and v3): a class's detail with its lesson
// progress, its lessons (paged), one lesson with its students' attendance and results, and the
// study plan units given to the class with their tasks, task details and the students' statistics
// (also those of the plans published to offline classes, StudyPlanRoutes.units), the lessons'
// preview, practice, report and courseware (tamic_url) pages. The online classroom and the
// students' apps record lessons and results; the demo teacher starts with two online classes
// (Store.lessons, Store.planUnits) and every answer is counted from them.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import localserver.LocalServer.Reply;
import localserver.LocalServer.Req;
import localserver.Store.Clazz;
import localserver.Store.User;

final class OnlineClazzRoutes {

    private static final String T2 = "/teacher/api/v2/";
    private static final String T3 = "/teacher/api/v3/";

    /** What a student did in a lesson: attend status, minutes attended, preview and courseware read, homework score. */
    private static final Object[][] ATTENDANCE = {
            {"NORMAL", 45, true, true, 100, 92},
            {"LATE", 30, true, false, 100, 75},
            {"UN_KNOWN", 0, false, false, 0, 0},
    };

    private OnlineClazzRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store();
        seed(st);
        s.route("GET", T2 + "clazz/online/{id}", r -> {
            Clazz c = onlineClazz(st, r);
            return c == null ? noClazz(r) : Reply.data(detail(st, c));
        });
        s.route("GET", T2 + "clazz/online/{id}/lessons", r -> {
            Clazz c = onlineClazz(st, r);
            if (c == null) {
                return noClazz(r);
            }
            JsonArray out = new JsonArray();
            for (JsonObject lesson : st.lessons.getOrDefault(c.id(), new ArrayList<>())) {
                out.add(lesson(st, c, lesson, false));
            }
            return Reply.data(page(r, out));
        });
        s.route("GET", T2 + "clazz/online/{id}/students", r -> {
            Clazz c = onlineClazz(st, r);
            if (c == null) {
                return noClazz(r);
            }
            // each student (ClazzStudent) with the lessons attended and the plans finished so far
            List<JsonObject> lessons = st.lessons.getOrDefault(c.id(), new ArrayList<>());
            List<JsonObject> units = st.planUnits.getOrDefault(c.id(), new ArrayList<>());
            JsonArray out = new JsonArray();
            for (String p : c.passportIds) {
                JsonObject o = student(st, p);
                int attended = 0;
                for (JsonObject lesson : lessons) {
                    JsonObject a = lesson.getAsJsonObject("attendance").getAsJsonObject(p);
                    attended += a != null && !"UN_KNOWN".equals(a.get("attendStatus").getAsString()) ? 1 : 0;
                }
                int plans = 0;
                for (JsonObject unit : units) {
                    boolean all = true;
                    for (JsonElement t : unit.getAsJsonArray("tasks")) {
                        all &= rate(t.getAsJsonObject(), p) >= 100;
                    }
                    plans += all ? 1 : 0;
                }
                o.addProperty("finishedLessonAmount", attended);
                o.addProperty("totalLessonAmount", lessons.size());
                o.addProperty("finishedTeachPlanAmount", plans);
                o.addProperty("totalTeachPlanAmount", units.size());
                out.add(o);
            }
            return Reply.data(page(r, out));
        });
        s.route("GET", T2 + "lessons/{lessonId}", r -> {
            Object[] found = lessonOf(st, r);
            return found == null ? noLesson(r) : Reply.data(lesson(st, (Clazz) found[0], (JsonObject) found[1], true));
        });
        s.route("GET", T2 + "lessons/{lessonId}/students", r -> {
            Object[] found = lessonOf(st, r);
            if (found == null) {
                return noLesson(r);
            }
            Clazz c = (Clazz) found[0];
            JsonObject attendance = ((JsonObject) found[1]).getAsJsonObject("attendance");
            JsonArray out = new JsonArray();
            for (String p : c.passportIds) {
                JsonObject o = student(st, p);
                JsonObject a = attendance.has(p) ? attendance.getAsJsonObject(p) : new JsonObject();
                for (Map.Entry<String, JsonElement> e : a.entrySet()) {
                    o.add(e.getKey(), e.getValue());
                }
                JsonObject lesson = (JsonObject) found[1];
                if (a.has("attendStatus") && !"UN_KNOWN".equals(a.get("attendStatus").getAsString())) {
                    // the classroom makes an attending student's report once the lesson is over
                    JsonObject report = new JsonObject();
                    boolean over = Instant.from(Store.ISO.parse(lesson.get("endTime").getAsString())).isBefore(Instant.now());
                    report.addProperty("state", over ? "SUCCESS" : "RUNNING");
                    if (over) {
                        report.addProperty("url", "http://" + r.header("Host") + "/lessons/" + lesson.get("id").getAsString() + "/reports/" + p);
                    }
                    o.add("report", report);
                }
                out.add(o);
            }
            return Reply.data(page(r, out));
        });
        s.route("GET", T2 + "teach/plans", r -> {
            User u = r.user();
            if (u == null) {
                return Reply.unauthorized();
            }
            Clazz c = st.clazzOfTeacher(r.q("clazzId"), u);
            if (c == null) {
                return noClazz(r);
            }
            if (!"ONLINE".equals(c.data.get("clazzType").getAsString())) {
                return StudyPlanRoutes.plans(st, r);   // the plans of a course the teacher published
            }
            JsonArray out = new JsonArray();
            for (JsonObject unit : st.planUnits.getOrDefault(c.id(), new ArrayList<>())) {
                if (r.q("courseId") == null || r.q("courseId").equals(unit.get("courseId").getAsString())) {
                    out.add(unit(st, c, unit));
                }
            }
            return Reply.data(out);
        });
        LocalServer.Handler tasks = r -> {
            if (r.user() == null) {
                return Reply.unauthorized();
            }
            // a class's plan by its record or by its template and class; by the template alone, the
            // plan as its course gives it
            boolean ofClazz = r.q("clazzTeachPlanId") != null || r.q("clazzId") != null;
            Object[] found = r.q("clazzTeachPlanId") != null ? unitOf(st, r, r.q("clazzTeachPlanId"), "recordId", true)
                    : unitOf(st, r, r.param("teachPlanId"), "templateId", ofClazz);
            if (found == null && !ofClazz && StudyPlanRoutes.template(r.param("teachPlanId")) != null) {
                found = new Object[]{null, StudyPlanRoutes.template(r.param("teachPlanId"))};
            }
            if (found == null) {
                return StudyPlanRoutes.flatError(404, "40001", "no such study plan");
            }
            Clazz c = (Clazz) found[0];
            JsonObject unit = (JsonObject) found[1];
            JsonObject plan = new JsonObject();
            plan.addProperty("status", unit.has("status") ? unit.get("status").getAsInt() : 2);
            if (c != null) {
                plan.addProperty("clazzTeachPlanId", unit.get("recordId").getAsString());
                plan.add("teachPlanModeId", unit.get("teachPlanModeId"));
                int[] counts = finishedCount(c, unit);
                plan.addProperty("studentCount", counts[1]);
                plan.addProperty("completedStudentCount", counts[0]);
            }
            JsonArray results = new JsonArray();
            for (JsonElement t : unit.getAsJsonArray("tasks")) {
                results.add(task(st, c, unit, t.getAsJsonObject(), false));
            }
            JsonObject o = new JsonObject();
            o.add("teachPlan", plan);
            o.add("results", results);
            return Reply.ok(o);
        };
        s.route("GET", T2 + "teach/plans/{teachPlanId}/tasks", tasks);
        s.route("GET", T3 + "teach/plans/{teachPlanId}/tasks", tasks);
        LocalServer.Handler taskDetail = r -> {
            User u = r.user();
            if (u == null) {
                return Reply.unauthorized();
            }
            for (Map<String, List<JsonObject>> units : List.of(st.planUnits, StudyPlanRoutes.units(st))) {
                for (Map.Entry<String, List<JsonObject>> e : units.entrySet()) {
                    Clazz c = st.clazzOfTeacher(e.getKey(), u);
                    if (c == null || r.q("clazzId") != null && !r.q("clazzId").equals(c.id())) {
                        continue;
                    }
                    for (JsonObject unit : e.getValue()) {
                        for (JsonElement t : unit.getAsJsonArray("tasks")) {
                            JsonObject task = t.getAsJsonObject();
                            if (r.param("id").equals(task.get("id").getAsString())
                                    || task.has("clazzTeachPlanTaskId") && r.param("id").equals(task.get("clazzTeachPlanTaskId").getAsString())) {
                                return Reply.data(task(st, c, unit, task, true));
                            }
                        }
                    }
                }
            }
            JsonObject template = StudyPlanRoutes.templateOfTask(r.param("id"));
            for (JsonElement t : template == null ? new JsonArray() : template.getAsJsonArray("tasks")) {
                if (r.param("id").equals(t.getAsJsonObject().get("id").getAsString())) {
                    return Reply.data(task(st, null, template, t.getAsJsonObject(), true));
                }
            }
            return StudyPlanRoutes.flatError(404, "40001", "no such task");
        };
        s.route("GET", T2 + "teach/plans/tasks/{id}", taskDetail);
        s.route("GET", T3 + "teach/plans/tasks/{id}", taskDetail);
        LocalServer.Handler statistics = r -> {
            if (r.user() == null) {
                return Reply.unauthorized();
            }
            Object[] found = unitOf(st, r, r.param("clazzTeachPlanId"), "recordId", true);
            if (found == null) {
                return Reply.error(404, "40001", "no such study plan");
            }
            Clazz c = (Clazz) found[0];
            JsonObject unit = (JsonObject) found[1];
            JsonArray clazzStatistics = new JsonArray();
            for (JsonElement t : unit.getAsJsonArray("tasks")) {
                JsonObject task = t.getAsJsonObject();
                JsonObject o = taskStatistics(task, null);
                int finished = 0;
                int rateSum = 0;
                for (String p : c.passportIds) {
                    int rate = rate(task, p);
                    rateSum += rate;
                    finished += rate >= 100 ? 1 : 0;
                }
                o.addProperty("finishRate", c.passportIds.isEmpty() ? 0 : rateSum / c.passportIds.size());
                o.addProperty("totalStudentsCount", c.passportIds.size());
                o.addProperty("finishedStudentsCount", finished);
                clazzStatistics.add(o);
            }
            JsonArray students = new JsonArray();
            for (String p : c.passportIds) {
                students.add(studentStatistics(st, unit, p));
            }
            JsonObject o = new JsonObject();
            o.add("clazzStatistics", clazzStatistics);
            o.add("studentsStatistics", students);
            return Reply.data(o);
        };
        s.route("GET", T2 + "teach/plans/{clazzTeachPlanId}/statistics", statistics);
        s.route("GET", T3 + "teach/plans/{clazzTeachPlanId}/statistics", statistics);
        LocalServer.Handler personal = r -> {
            if (r.user() == null) {
                return Reply.unauthorized();
            }
            Object[] found = unitOf(st, r, r.param("clazzTeachPlanId"), "recordId", true);
            if (found == null || !((Clazz) found[0]).passportIds.contains(r.param("passportId"))) {
                return Reply.error(404, "40001", "no such student in this study plan");
            }
            return Reply.data(studentStatistics(st, (JsonObject) found[1], r.param("passportId")));
        };
        s.route("GET", T2 + "teach/plans/{clazzTeachPlanId}/statistics/{passportId}", personal);
        s.route("GET", T3 + "teach/plans/{clazzTeachPlanId}/statistics/{passportId}", personal);

        // the lesson's pages the app opens: what to preview, the practice after it, a student's report
        s.route("GET", "/lessons/{lessonId}/preview.html", r -> {
            Object[] found = lessonById(st, r.param("lessonId"));
            if (found == null) {
                return Reply.error(404, "lesson.not_found", "no such lesson");
            }
            int previewed = 0;
            for (JsonObject a : attendances(found)) {
                previewed += a.has("previewTime") ? 1 : 0;
            }
            JsonObject lesson = (JsonObject) found[1];
            return CourseRoutes.page(lesson.get("name").getAsString() + ": preview", "The words and sentences of the lesson, to listen to before it. "
                    + previewed + " of " + ((Clazz) found[0]).passportIds.size() + " students have previewed it.");
        });
        s.route("GET", "/lessons/{lessonId}/homework.html", r -> {
            Object[] found = lessonById(st, r.param("lessonId"));
            if (found == null) {
                return Reply.error(404, "lesson.not_found", "no such lesson");
            }
            int finished = 0;
            int scores = 0;
            for (JsonObject a : attendances(found)) {
                boolean done = a.get("finished").getAsBoolean();
                finished += done ? 1 : 0;
                scores += done ? a.get("scorePercent").getAsInt() : 0;
            }
            JsonObject lesson = (JsonObject) found[1];
            return CourseRoutes.page(lesson.get("name").getAsString() + ": practice", "Practice after the lesson. " + finished + " of "
                    + ((Clazz) found[0]).passportIds.size() + " students have finished it" + (finished > 0 ? ", scoring " + scores / finished + "% on average." : "."));
        });
        s.route("GET", "/lessons/{lessonId}/reports/{passportId}", r -> {
            Object[] found = lessonById(st, r.param("lessonId"));
            JsonObject attendance = found == null ? null : ((JsonObject) found[1]).getAsJsonObject("attendance").getAsJsonObject(r.param("passportId"));
            if (attendance == null || "UN_KNOWN".equals(attendance.get("attendStatus").getAsString())) {
                return Reply.error(404, "report.not_found", "no report of this student in this lesson");
            }
            JsonObject student = st.students.get(r.param("passportId"));
            return CourseRoutes.page(student.get("englishName").getAsString() + " in " + ((JsonObject) found[1]).get("name").getAsString(),
                    "In class " + attendance.get("attendDurationSeconds").getAsInt() / 60 + " minutes (" + attendance.get("attendStatus").getAsString().toLowerCase()
                            + "); practice " + attendance.get("homeworkFinishRate").getAsInt() + "% done, score " + attendance.get("scorePercent").getAsInt() + "%.");
        });
        // the courseware player (tamic_url): the lesson of the teacher's classes (the token's) holding the units the query names
        s.route("GET", "/tamic", r -> {
            if ("study_plan".equals(r.q("action"))) {
                return StudyPlanRoutes.planCourseware(st, r);
            }
            User u = st.userOfAccessToken(r.q("token"));
            List<String> units = r.qList("unitUuids");
            for (Map.Entry<String, List<JsonObject>> e : st.lessons.entrySet()) {
                Clazz c = u == null ? null : st.clazzOfTeacher(e.getKey(), u);
                for (JsonObject lesson : c == null || units.isEmpty() ? List.<JsonObject>of() : e.getValue()) {
                    List<String> own = new ArrayList<>();
                    lesson.getAsJsonArray("coursewareUnitUuids").forEach(x -> own.add(x.getAsString()));
                    if (own.containsAll(units)) {
                        int read = 0;
                        for (JsonObject a : attendances(new Object[]{c, lesson})) {
                            read += a.has("coursewareReadTime") ? 1 : 0;
                        }
                        return CourseRoutes.page(lesson.get("name").getAsString() + ": courseware", "The pages shown in class. " + read + " of "
                                + c.passportIds.size() + " students of " + c.data.get("name").getAsString() + " have read them.");
                    }
                }
            }
            return u == null ? Reply.unauthorized() : Reply.error(404, "courseware.not_found", "no courseware of these units in the teacher's lessons");
        });
    }

    // ------------------------------------------------------------------ seed data

    /** The demo teacher's two online classes, with the seed students, their lessons and study plans. */
    private static void seed(Store st) {
        User demo = st.userByMobile("13800138000");
        Clazz tutoring = seedClazz(st, demo, "Online Speaking A", "ONLINE_TUTORING", "3101", "Speaking Starter", false);
        Clazz ai = seedClazz(st, demo, "AI Reading B", "ASC_AI", "3201", "AI Reading 1", true);
        // Lessons: two days ago, started half an hour ago (still on), and in three days.
        int[][] times = {{-2 * 24 * 60, 45}, {-30, 45}, {3 * 24 * 60, 45}};
        String[] tutoringNames = {"Lesson 1: Hello!", "Lesson 2: My Family", "Lesson 3: At School"};
        String[] aiNames = {"Unit 1: Farm Animals", "Unit 2: In the Sea", "Unit 3: Jungle Friends"};
        for (int i = 0; i < 3; i++) {
            seedLesson(st, tutoring, tutoringNames[i], times[i][0], times[i][1], i);
            if (i < 2) {   // Online Speaking A's study plan: a unit for each lesson given, a song and a video
                seedUnit(st, tutoring, i, new String[]{"Song: Hello Song", "Song: Finger Family"}[i], new String[]{"Video: Say Hello", "Video: My Family"}[i]);
            }
            seedLesson(st, ai, aiNames[i], times[i][0], times[i][1], i);
        }
        // The AI class's study plan: one unit per lesson already given, each with a song and a video
        // (the first also with the other kinds of content).
        for (int i = 0; i < 2; i++) {
            String[] animal = {i == 0 ? "Old MacDonald" : "Baby Shark", i == 0 ? "On the Farm" : "Under the Sea"};
            JsonObject unit = seedUnit(st, ai, i, "Song: " + animal[0], "Video: " + animal[1]);
            JsonArray tasks = unit.getAsJsonArray("tasks");
            for (String[] c : i == 0 ? StudyPlanRoutes.CONTENT : new String[0][]) {   // and a task of each other kind of content
                JsonObject t = seedTask(st, unit, c[0], Integer.parseInt(c[1]), null, 1 + tasks.size() % 2);
                StudyPlanRoutes.content(st, t, c[2]);
                tasks.add(t);
            }
        }
    }

    private static Clazz seedClazz(Store st, User teacher, String name, String lessonType, String courseId,
                                   String courseName, boolean hasTeachPlan) {
        JsonObject data = new JsonObject();
        String id = st.newId();
        data.addProperty("id", id);
        data.addProperty("code", st.newClazzCode());
        data.addProperty("clazzType", "ONLINE");
        data.addProperty("lessonType", lessonType);
        data.addProperty("isForbidOperation", false);
        data.addProperty("type", 0);
        data.addProperty("grade", 0);
        data.addProperty("teachingDesc", "");
        data.addProperty("hasTeachPlan", hasTeachPlan);
        data.addProperty("name", name);
        data.addProperty("displayName", name);
        data.addProperty("courseId", courseId);
        JsonObject course = new JsonObject();
        course.addProperty("id", courseId);
        course.addProperty("name", courseName);
        course.addProperty("coverUrl", "/courses/" + courseId + "/cover.png");
        data.add("course", course);
        data.addProperty("startTime", java.time.LocalDate.now().minusMonths(1).toString());
        data.addProperty("endTime", java.time.LocalDate.now().plusMonths(5).toString());
        Clazz c = st.new Clazz(data);
        c.teacherIds.add(teacher.teacherId);
        c.passportIds.addAll(st.students.keySet());
        st.clazzes.put(id, c);
        return c;
    }

    /** A lesson starting minutesFromNow (negative: in the past); students attend after the pattern shifted by shift. */
    private static void seedLesson(Store st, Clazz c, String name, int minutesFromNow, int minutes, int shift) {
        Instant start = Instant.now().plusSeconds(60L * minutesFromNow);
        JsonObject lesson = new JsonObject();
        lesson.addProperty("id", st.newId());
        lesson.addProperty("name", name);
        lesson.addProperty("startTime", Store.ISO.format(start.atOffset(ZoneOffset.UTC)));
        lesson.addProperty("endTime", Store.ISO.format(start.plusSeconds(60L * minutes).atOffset(ZoneOffset.UTC)));
        lesson.addProperty("knowledgePointUrl", "http://127.0.0.1:" + LocalServer.PORT + "/lessons/" + lesson.get("id").getAsString() + "/preview.html");
        lesson.addProperty("homeworkId", st.newId());
        lesson.addProperty("homeworkUrl", "http://127.0.0.1:" + LocalServer.PORT + "/lessons/" + lesson.get("id").getAsString() + "/homework.html");
        JsonArray units = new JsonArray();
        units.add(st.randomToken(8));
        lesson.add("coursewareUnitUuids", units);
        JsonObject attendance = new JsonObject();
        if (minutesFromNow < 0) {
            int k = shift;
            for (String p : c.passportIds) {
                Object[] a = ATTENDANCE[k++ % ATTENDANCE.length];
                JsonObject o = new JsonObject();
                o.addProperty("attendStatus", (String) a[0]);
                o.addProperty("attendDurationSeconds", (Integer) a[1] * 60);
                if ((Boolean) a[2]) {
                    o.addProperty("previewTime", lesson.get("startTime").getAsString());
                }
                if ((Boolean) a[3]) {
                    o.addProperty("coursewareReadTime", lesson.get("startTime").getAsString());
                }
                o.addProperty("homeworkFinishRate", (Integer) a[4]);
                o.addProperty("scorePercent", (Integer) a[5]);
                o.addProperty("finished", (Integer) a[4] >= 100);
                attendance.add(p, o);
            }
        }
        lesson.add("attendance", attendance);
        st.lessons.computeIfAbsent(c.id(), k -> new ArrayList<>()).add(lesson);
    }

    /** The class's study plan unit of its i-th lesson, with a song and a video task (2 - i and 1 - i students finished them). */
    private static JsonObject seedUnit(Store st, Clazz c, int i, String song, String video) {
        JsonObject lesson = st.lessons.get(c.id()).get(i);
        JsonObject unit = new JsonObject();
        unit.addProperty("templateId", st.newId());
        unit.addProperty("recordId", st.newId());
        unit.addProperty("teachPlanModeId", Integer.parseInt(st.newId()));
        unit.add("courseId", c.data.get("courseId"));
        unit.add("name", lesson.get("name"));
        unit.add("publishDate", lesson.get("startTime"));
        unit.addProperty("status", 2);
        unit.addProperty("mode", 1);
        unit.add("lessonId", lesson.get("id"));
        String media = "http://127.0.0.1:" + LocalServer.PORT + "/media/";
        JsonArray tasks = new JsonArray();
        tasks.add(seedTask(st, unit, song, 17, media + "audio/" + unit.get("recordId").getAsString() + ".mp3", 2 - i));
        tasks.add(seedTask(st, unit, video, 16, media + "video/" + unit.get("recordId").getAsString() + ".mp4", 1 - i));
        unit.add("tasks", tasks);
        st.planUnits.computeIfAbsent(c.id(), k -> new ArrayList<>()).add(unit);
        return unit;
    }

    /** A task of a unit playing one media file; the first "done" students (in class order) finished it, the next one is half way. */
    private static JsonObject seedTask(Store st, JsonObject unit, String name, int type, String url, int done) {
        JsonObject task = new JsonObject();
        task.addProperty("id", st.newId());
        task.addProperty("clazzTeachPlanTaskId", st.newId());
        task.addProperty("name", name);
        task.addProperty("type", type);
        task.addProperty("iconUrl", "/tasks/" + type + ".png");
        JsonObject media = new JsonObject();
        media.addProperty("id", st.newId());
        media.addProperty("albumId", unit.get("recordId").getAsString());
        media.addProperty("moduleType", "default");
        media.addProperty("name", name);
        media.addProperty("cover", "/tasks/" + task.get("id").getAsString() + "/cover.png");
        media.addProperty("url", url);
        task.add("media", media);
        JsonObject results = new JsonObject();
        int k = 0;
        for (String p : st.students.keySet()) {
            results.addProperty(p, k < done ? 100 : k == done ? 50 : 0);
            k++;
        }
        task.add("results", results);
        return task;
    }

    // ------------------------------------------------------------------ answers

    private static Clazz onlineClazz(Store st, Req r) {
        User u = r.user();
        Clazz c = u == null ? null : st.clazzOfTeacher(r.param("id"), u);
        return c != null && "ONLINE".equals(c.data.get("clazzType").getAsString()) ? c : null;
    }

    private static Reply noClazz(Req r) {
        return r.user() == null ? Reply.unauthorized() : Reply.error(404, "clazz.not_found", "no such online class of this teacher");
    }

    private static Reply noLesson(Req r) {
        return r.user() == null ? Reply.unauthorized() : Reply.error(404, "lesson.not_found", "no such lesson in the teacher's classes");
    }

    /** The class (OnlineClazz) with its lesson progress: lessons started so far of all lessons. */
    private static JsonObject detail(Store st, Clazz c) {
        JsonObject o = c.toJson(true);
        List<JsonObject> lessons = st.lessons.getOrDefault(c.id(), new ArrayList<>());
        int started = 0;
        for (JsonObject lesson : lessons) {
            started += startOf(lesson).isBefore(Instant.now()) ? 1 : 0;
        }
        JsonObject stats = o.getAsJsonObject("statisticsData");
        stats.addProperty("startedLessons", started);
        stats.addProperty("totalLessons", lessons.size());
        return o;
    }

    private static Instant startOf(JsonObject lesson) {
        return Instant.from(Store.ISO.parse(lesson.get("startTime").getAsString()));
    }

    /** The lesson (ClazzLesson, or Lesson with its class when full): students attended of the class's students. */
    private static JsonObject lesson(Store st, Clazz c, JsonObject lesson, boolean full) {
        JsonObject o = lesson.deepCopy();
        JsonObject attendance = o.remove("attendance").getAsJsonObject();
        int attended = 0;
        for (String p : c.passportIds) {
            attended += attendance.has(p) && !"UN_KNOWN".equals(attendance.getAsJsonObject(p).get("attendStatus").getAsString()) ? 1 : 0;
        }
        o.addProperty("attendedAmount", attended);
        o.addProperty("totalAmount", c.passportIds.size());
        User teacher = c.teacherIds.isEmpty() ? null : st.userByTeacherId(c.teacherIds.get(0));
        if (teacher != null) {
            JsonObject t = new JsonObject();
            t.addProperty("displayName", teacher.name);
            t.addProperty("avatar", teacher.icons().has("60x60") ? teacher.icons().get("60x60").getAsString() : "");
            o.add("teacher", t);
        }
        if (full) {
            o.add("clazz", c.toJson(false));
        }
        return o;
    }

    private static Object[] lessonOf(Store st, Req r) {
        User u = r.user();
        if (u == null) {
            return null;
        }
        for (Map.Entry<String, List<JsonObject>> e : st.lessons.entrySet()) {
            Clazz c = st.clazzOfTeacher(e.getKey(), u);
            for (JsonObject lesson : e.getValue()) {
                if (c != null && lesson.get("id").getAsString().equals(r.param("lessonId"))) {
                    return new Object[]{c, lesson};
                }
            }
        }
        return null;
    }

    /** {class, lesson} of a lesson id, whoever asks (the lesson's pages); null when unknown. */
    private static Object[] lessonById(Store st, String lessonId) {
        for (Map.Entry<String, List<JsonObject>> e : st.lessons.entrySet()) {
            for (JsonObject lesson : e.getValue()) {
                if (lesson.get("id").getAsString().equals(lessonId)) {
                    return new Object[]{st.clazzes.get(e.getKey()), lesson};
                }
            }
        }
        return null;
    }

    /** What the class's students did in a lesson ({class, lesson}), of those the lesson recorded. */
    private static List<JsonObject> attendances(Object[] found) {
        JsonObject attendance = ((JsonObject) found[1]).getAsJsonObject("attendance");
        List<JsonObject> out = new ArrayList<>();
        for (String p : ((Clazz) found[0]).passportIds) {
            if (attendance.has(p)) {
                out.add(attendance.getAsJsonObject(p));
            }
        }
        return out;
    }

    /** A class member as a lesson or class student (BaseStudent: id, uuid, names, avatar url). */
    private static JsonObject student(Store st, String passportId) {
        JsonObject s = st.students.get(passportId);
        JsonObject o = new JsonObject();
        o.addProperty("id", passportId);
        o.add("uuid", s.get("uuid"));
        o.add("chineseName", s.get("chineseName"));
        o.add("englishName", s.get("englishName"));
        o.addProperty("avatar", "");
        return o;
    }

    /** A page of the list (Paging): pageNo counts from 1; without pageNo and pageSize the whole list. */
    private static JsonObject page(Req r, JsonArray all) {
        int pageNo = r.qInt("pageNo", 1);
        int pageSize = r.qInt("pageSize", Math.max(all.size(), 1));
        JsonArray result = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i >= 0 && i < all.size() && i < pageNo * pageSize; i++) {
            result.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", all.size());
        o.addProperty("pageNo", pageNo);
        o.addProperty("pageSize", pageSize);
        o.add("result", result);
        return o;
    }

    /** The unit (PlanUnit) with the class's counts: students who finished every task, and its lesson. */
    private static JsonObject unit(Store st, Clazz c, JsonObject unit) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"templateId", "recordId", "courseId", "name", "publishDate", "status", "mode"}) {
            o.add(key, unit.get(key));
        }
        int[] counts = finishedCount(c, unit);
        o.addProperty("completedStudentCount", counts[0]);
        o.addProperty("studentCount", counts[1]);
        o.addProperty("expired", false);
        for (JsonObject lesson : st.lessons.getOrDefault(c.id(), new ArrayList<>())) {
            if (lesson.get("id").getAsString().equals(unit.get("lessonId").getAsString())) {
                o.add("lesson", lesson(st, c, lesson, false));
            }
        }
        return o;
    }

    /** {students who finished every task of the unit, students of the class}. */
    static int[] finishedCount(Clazz c, JsonObject unit) {
        int finished = 0;
        for (String p : c.passportIds) {
            boolean all = true;
            for (JsonElement t : unit.getAsJsonArray("tasks")) {
                all &= rate(t.getAsJsonObject(), p) >= 100;
            }
            finished += all ? 1 : 0;
        }
        return new int[]{finished, c.passportIds.size()};
    }

    private static int rate(JsonObject task, String passportId) {
        JsonElement rate = task.getAsJsonObject("results").get(passportId);
        return rate == null ? 0 : rate.getAsInt();
    }

    /**
     * A task (PlanTask in a list, TaskDetail when detailed, with the students' submissions and its
     * media, or for homework the units it gives and their preview page); a template's task (no
     * class) has no submissions.
     */
    private static JsonObject task(Store st, Clazz c, JsonObject unit, JsonObject task, boolean detailed) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "clazzTeachPlanTaskId", "name", "type", "iconUrl"}) {
            if (task.has(key)) {
                o.add(key, task.get(key));
            }
        }
        o.addProperty("status", task.has("status") ? task.get("status").getAsInt() : 2);
        if (unit.has("publishDate")) {
            o.add("publishDate", unit.get("publishDate"));
        }
        if (unit.has("recordId")) {
            o.add("clazzTeachPlanId", unit.get("recordId"));
        }
        int finished = 0;
        JsonArray submissions = new JsonArray();
        for (String p : c == null ? new ArrayList<String>() : c.passportIds) {
            int rate = rate(task, p);
            finished += rate >= 100 ? 1 : 0;
            JsonObject sub = new JsonObject();
            sub.addProperty("passportId", p);
            JsonObject s = st.students.get(p);
            sub.add("chineseName", s.get("chineseName"));
            sub.add("englishName", s.get("englishName"));
            sub.addProperty("avatarUrl", "");
            sub.addProperty("finishRate", rate);
            sub.addProperty("status", rate >= 100 ? 1 : rate > 0 ? 3 : 2);
            submissions.add(sub);
        }
        o.addProperty("studentCount", submissions.size());
        o.addProperty("completedStudentCount", finished);
        JsonObject resource = new JsonObject();
        if (task.has("unitIds")) {
            resource.add("id", task.get("id"));
            resource.add("unitIds", task.get("unitIds"));
            if (detailed) {
                resource.add("extraData", StudyPlanRoutes.homeworkUnits(task.getAsJsonArray("unitIds")));
                List<String> ids = new ArrayList<>();
                task.getAsJsonArray("unitIds").forEach(e -> ids.add(e.getAsString()));
                resource.addProperty("url", "http://127.0.0.1:" + LocalServer.PORT + "/h5/preview/units/" + String.join(",", ids));
            }
        } else {
            JsonObject media = task.getAsJsonObject("media");
            resource.add("id", media.get("id"));
            if (detailed) {
                resource.add("extraData", media);
            }
            if (detailed && media.has("unitIds")) {   // courseware: its units and where the player fetches it
                resource.add("unitIds", media.get("unitIds"));
                resource.add("url", media.get("dataUrl"));
            }
        }
        if (detailed) {
            o.add("studentSubmissions", submissions);
        }
        JsonArray resources = new JsonArray();
        resources.add(resource);
        o.add("resources", resources);
        return o;
    }

    /** One task's statistics (StudyPlanTaskStatistics), for a student when passportId is given. */
    private static JsonObject taskStatistics(JsonObject task, String passportId) {
        JsonObject o = new JsonObject();
        o.addProperty("taskId", task.get("id").getAsString());
        o.addProperty("taskName", task.get("name").getAsString());
        o.addProperty("taskIcon", task.get("iconUrl").getAsString());
        o.addProperty("taskType", task.get("type").getAsInt());
        o.addProperty("showCorrectRate", false);
        if (passportId != null) {
            o.addProperty("finishRate", rate(task, passportId));
        }
        return o;
    }

    /** A student's statistics for a unit (StudyPlanStudentStatistics): tasks finished of all tasks. */
    private static JsonObject studentStatistics(Store st, JsonObject unit, String passportId) {
        JsonObject s = st.students.get(passportId);
        JsonObject student = new JsonObject();
        student.addProperty("id", passportId);
        student.addProperty("passportId", passportId);
        student.add("uuid", s.get("uuid"));
        student.add("chineseName", s.get("chineseName"));
        student.add("englishName", s.get("englishName"));
        student.add("mobile", s.get("mobile"));
        JsonArray tasks = new JsonArray();
        int finished = 0;
        for (JsonElement t : unit.getAsJsonArray("tasks")) {
            JsonObject ts = taskStatistics(t.getAsJsonObject(), passportId);
            finished += ts.get("finishRate").getAsInt() >= 100 ? 1 : 0;
            tasks.add(ts);
        }
        JsonObject o = new JsonObject();
        o.add("student", student);
        o.add("tasksStatistics", tasks);
        o.addProperty("finishedTaskCount", finished);
        o.addProperty("totalTaskCount", tasks.size());
        o.addProperty("finished", finished == tasks.size());
        return o;
    }

    /**
     * The unit whose unitKey is this id, in a class of the asking teacher (the class the request
     * names, if any): {class, unit}; the plans of offline classes too when asked.
     */
    private static Object[] unitOf(Store st, Req r, String id, String unitKey, boolean offline) {
        User u = r.user();
        List<Map<String, List<JsonObject>>> all = offline ? List.of(st.planUnits, StudyPlanRoutes.units(st)) : List.of(st.planUnits);
        for (Map<String, List<JsonObject>> units : all) {
            for (Map.Entry<String, List<JsonObject>> e : units.entrySet()) {
                Clazz c = u == null ? null : st.clazzOfTeacher(e.getKey(), u);
                if (c == null || r.q("clazzId") != null && !r.q("clazzId").equals(c.id())) {
                    continue;
                }
                for (JsonObject unit : e.getValue()) {
                    if (unit.get(unitKey).getAsString().equals(id)) {
                        return new Object[]{c, unit};
                    }
                }
            }
        }
        return null;
    }
}
