// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// The study-plan part of the teacher API (/teacher/api/v2/teach/plans/...): the plan courses a
// class may be given, publishing one to a class (with its unlock mode and lock condition), the
// course a class is currently on, the plans (units) of a published course (OnlineClazzRoutes'
// teach/plans hands offline classes here), unlocking a plan by hand (v2 and v3) and recalling a
// plan or some of its tasks (also of the online classes' plans, Store.planUnits). Each plan
// course follows a course of the homework catalogue (HomeworkRoutes; the plan course's id is that
// course's id): plan n gives a song, a video and the homework of the course's unit n (in turn).
// Published plans are kept in Store.teachPlans, each with its class's plan records ("units", in
// the shape of Store.planUnits), which OnlineClazzRoutes' task and statistics routes read through
// units(). The plans list is read with the AOFC error reader, so its errors come in that reader's
// flat form ({"errorCode": ...}). The content of the seeded plans' other kinds of task (CONTENT):
// its book and preview pages, sounds (WAV), lyrics and subtitles, the courseware player's page of
// a plan task (tamic_url, action study_plan) and which courseware units a class may open.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localserver.LocalServer.Reply;
import localserver.Store.User;

final class StudyPlanRoutes {

    private static final String T2 = "/teacher/api/v2/";

    /** The plan courses on offer: id (the catalogue course they follow), title, number of plans (units). */
    private static final String[][] COURSES = {
            {"61003", "Phonics Level 1", "12"},
            {"61002", "Reading Starter 2", "16"},
            {"61001", "Grammar Basics 3", "10"},
    };

    /** A plan's tasks: name (before the unit's name), task type (17 audio, 16 video, 1 homework). */
    private static final String[][] TASKS = {
            {"Song: ", "17"},
            {"Video: ", "16"},
            {"Homework: ", "1"},
    };

    /** The seeded plans' other kinds of task (content): name, task type, its words (lines split at '|'). */
    static final String[][] CONTENT = {
            {"Courseware: Farm Animals", "10", "Meet the cow, the pig and the hen.|Count the animals on the farm."},
            {"Book: The Little Red Hen", "7", "The little red hen finds some wheat.|Who will help me plant it?|Not I, says the dog.|So she plants it herself."},
            {"Cartoon: Farm Friends", "6", "The duck and the goat are friends.|They play in the barn."},
            {"Listening: Farm Sounds", "3", "The cow says moo.|The pig says oink.|The hen says cluck."},
            {"Dubbing: Where Is the Cow?", "2", "Where is the cow?|The cow is in the barn."},
            {"Film: A Day on the Farm", "9", "The farmer gets up early.|He feeds the animals."},
            {"Preview: Animal Words", "11", "cow|pig|hen|sheep|horse"},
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
            plan.add("units", records(st, c, plan));
            st.teachPlans.computeIfAbsent(clazzId, k -> new ArrayList<>()).add(plan);
            clazz.data.addProperty("hasTeachPlan", true);
            return Reply.noContent();
        });
        // a plan unlocked by hand: v2 gives all its tasks (homework with the package groups
        // chosen), v3 the tasks chosen
        LocalServer.Handler unlock = r -> {
            User u = r.user();
            if (u == null) {
                return Reply.unauthorized();
            }
            JsonObject body = r.json();
            String clazzId = str(body, "clazzId");
            if (st.clazzOfTeacher(clazzId, u) == null) {
                return flatError(404, "clazz.not_found", "no such class of this teacher");
            }
            JsonObject record = null;
            for (JsonObject p : st.teachPlans.getOrDefault(clazzId, new ArrayList<>())) {
                for (JsonElement e : p.getAsJsonArray("units")) {
                    if (e.getAsJsonObject().get("templateId").getAsString().equals(str(body, "planTemplateId"))) {
                        record = e.getAsJsonObject();
                    }
                }
            }
            if (record == null) {
                return flatError(404, "40001", "the plan is not published to this class");
            }
            boolean v3 = body.has("tasks");
            JsonElement chosen = body.get(v3 ? "tasks" : "homeworkTasks");
            int published = 0;
            for (JsonElement t : record.getAsJsonArray("tasks")) {
                JsonObject task = t.getAsJsonObject();
                JsonObject pick = null;
                for (JsonElement e : chosen != null && chosen.isJsonArray() ? chosen.getAsJsonArray() : new JsonArray()) {
                    if (task.get("id").getAsString().equals(str(e.getAsJsonObject(), "teachPlanTaskId"))) {
                        pick = e.getAsJsonObject();
                    }
                }
                boolean homework = task.has("unitIds");
                JsonElement groups = pick == null ? null : pick.get("packageGroupIds");
                if (homework && groups != null && groups.isJsonArray() && groups.getAsJsonArray().size() > 0) {
                    task.add("packageGroupIds", groups);
                    task.addProperty("published", true);
                } else if (!homework && (pick != null || !v3)) {
                    task.addProperty("published", true);
                }
                published += task.has("published") ? 1 : 0;
            }
            if (published == 0) {
                return flatError(400, "plan.no_task", "no task of the plan is chosen");
            }
            if (!record.has("unlockedAt")) {
                record.addProperty("unlockedAt", Store.now());
            }
            return Reply.noContent();
        };
        s.route("POST", T2 + "teach/plans/unlock", unlock);
        s.route("POST", "/teacher/api/v3/teach/plans/unlock", unlock);
        // recalling tasks of a class's plan (by their class task ids) or the whole plan: they
        // leave the class's lists; a plan left with no task goes too, and a course left with no
        // plan is no longer published to the class
        LocalServer.Handler recall = r -> {
            User u = r.user();
            if (u == null) {
                return Reply.unauthorized();
            }
            String clazzId = r.q("clazzId");
            Store.Clazz clazz = st.clazzOfTeacher(clazzId, u);
            if (clazz == null) {
                return flatError(403, "clazz.not_teacher", "not a class of this teacher");
            }
            List<JsonObject> online = st.planUnits.getOrDefault(clazzId, new ArrayList<>());
            List<JsonObject> published = st.teachPlans.getOrDefault(clazzId, new ArrayList<>());
            JsonObject record = null;
            JsonObject plan = null;
            for (JsonObject unit : online) {
                record = unit.get("recordId").getAsString().equals(r.q("clazzTeachPlanId")) ? unit : record;
            }
            for (JsonObject p : published) {
                for (JsonElement e : p.getAsJsonArray("units")) {
                    if (e.getAsJsonObject().get("recordId").getAsString().equals(r.q("clazzTeachPlanId"))) {
                        record = e.getAsJsonObject();
                        plan = p;
                    }
                }
            }
            if (record == null) {
                return flatError(404, "40001", "no such plan in this class");
            }
            JsonArray tasks = record.getAsJsonArray("tasks");
            boolean ofTasks = r.path.endsWith("deleteTasks");
            List<String> ids = r.qList("taskIds");
            int before = tasks.size();
            for (int i = tasks.size() - 1; ofTasks && i >= 0; i--) {
                if (ids.contains(tasks.get(i).getAsJsonObject().get("clazzTeachPlanTaskId").getAsString())) {
                    tasks.remove(i);
                }
            }
            if (ofTasks && tasks.size() == before) {
                return flatError(404, "40001", "no such task in this plan");
            }
            boolean planGone = !ofTasks || tasks.size() == 0;
            if (planGone && plan == null) {
                online.remove(record);
            } else if (planGone) {
                plan.getAsJsonArray("units").remove(record);
            }
            String courseId = record.get("courseId").getAsString();
            boolean courseGone = plan != null ? plan.getAsJsonArray("units").size() == 0
                    : online.stream().noneMatch(unit -> unit.get("courseId").getAsString().equals(courseId));
            if (courseGone && plan != null) {
                published.remove(plan);
            }
            JsonObject o = new JsonObject();
            o.addProperty("refreshCourseList", courseGone);
            o.addProperty("returnPlanList", planGone);
            return Reply.data(o);
        };
        s.route("DELETE", T2 + "teach/plans/deleteTasks", recall);
        s.route("DELETE", T2 + "teach/plans/deleteTeachPlan", recall);
        // a book's or preview page's text, for a teacher of its class (the token the app adds)
        s.route("GET", "/plans/pages/{id}", r -> {
            User u = r.q("token") == null ? null : st.userOfAccessToken(r.q("token"));
            JsonObject m = u == null ? null : contentOf(st, u, r.param("id"));
            return u == null ? Reply.unauthorized() : m == null ? Reply.error(404, "page.not_found", "no such page in the teacher's plans")
                    : CourseRoutes.page(m.get("name").getAsString(), m.get("words").getAsString().replace("|", "<br>"));
        });
        // a task's sound (a tone a line), lyrics and subtitles (a line a second)
        s.route("GET", "/plans/media/{file}", r -> {
            String[] f = r.param("file").split("\\.");
            JsonObject m = f.length == 2 ? contentOf(st, null, f[0]) : null;
            if (m == null || !"wav lrc srt".contains(f[1])) {
                return Reply.error(404, "file.not_found", "no such file");
            }
            String[] lines = m.get("words").getAsString().split("\\|");
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < lines.length; i++) {
                text.append(f[1].equals("lrc") ? String.format("[00:%02d.00]%s%n", i, lines[i])
                        : String.format("%d%n00:00:%02d,000 --> 00:00:%02d,900%n%s%n%n", i + 1, i, i, lines[i]));
            }
            return f[1].equals("wav") ? Reply.file("audio/wav", wav(lines.length, f[0].hashCode()))
                    : Reply.file("text/plain; charset=UTF-8", text.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        // a courseware unit is open to a teacher of a class whose plan gives it
        s.route("GET", T2 + "clazz/{clazzId}/courseware_permission", r -> {
            if (r.user() == null) {
                return Reply.unauthorized();
            }
            JsonArray out = new JsonArray();
            for (String unit : r.qList("coursewareUnitIds")) {
                Object[] f = find(st, r.user(), t -> t.has("media") && t.getAsJsonObject("media").has("unitIds")
                        && t.getAsJsonObject("media").getAsJsonArray("unitIds").contains(new com.google.gson.JsonPrimitive(unit)));
                JsonObject o = new JsonObject();
                o.addProperty("id", unit);
                o.addProperty("hasPermission", f != null && ((Store.Clazz) f[0]).id().equals(r.param("clazzId")));
                out.add(o);
            }
            return Reply.data(out);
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

    /** Gives a seeded task of a CONTENT row its content, as its task detail hands it to the screen of its type. */
    static void content(Store st, JsonObject task, String words) {
        String id = task.getAsJsonObject("media").get("id").getAsString();
        String host = "http://127.0.0.1:" + LocalServer.PORT;
        String file = host + "/plans/media/" + id;
        String video = host + "/media/video/" + id;
        int type = task.get("type").getAsInt();
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.add("name", task.get("name"));
        m.add("title", task.get("name"));
        m.addProperty("words", words);
        if (type == 10) {   // courseware: its unit and where the player fetches it (the task's detail)
            JsonArray units = new JsonArray();
            units.add(st.randomToken(8));
            m.add("unitIds", units);
            m.addProperty("dataUrl", host + T2 + "teach/plans/tasks/" + task.get("id").getAsString());
        } else if (type == 7 || type == 11 || type == 9) {   // a book, a preview page, a video
            m.addProperty("url", type == 9 ? video + ".mp4" : host + "/plans/pages/" + id);
        } else if (type == 2) {   // a video to dub with its voice and background tracks and subtitles
            m.addProperty("videoUrl", video + ".mp4");
            m.addProperty("voiceTrackUrl", video + "-voice.mp4");
            m.addProperty("backgroundTrackUrl", file + ".wav");
            m.addProperty("subtitleUrl", file + ".srt");
            m.addProperty("difficulty", "introduction");
            m.addProperty("display", true);
        } else {   // an album of one audio (3-5, with its lyrics) or video (6, 8)
            JsonObject item = m.deepCopy();
            item.addProperty("url", type < 6 ? file + ".wav" : video + ".mp4");
            item.addProperty("lyric", file + ".lrc");
            item.addProperty("readingCount", task.getAsJsonObject("results").entrySet().stream().filter(e -> e.getValue().getAsInt() > 0).count());
            JsonArray items = new JsonArray();
            items.add(item);
            m.add("resources", items);
            m.addProperty("code", id);
            m.addProperty("moduleType", type < 6 ? "default" : "theater");
        }
        task.add("media", m);
    }

    /** {class, unit, task} of the first plan task passing the test, in a class of this teacher (of any teacher when u is null). */
    private static Object[] find(Store st, User u, java.util.function.Predicate<JsonObject> test) {
        for (Map<String, List<JsonObject>> all : List.of(st.planUnits, units(st))) {
            for (Map.Entry<String, List<JsonObject>> e : all.entrySet()) {
                Store.Clazz c = u == null ? st.clazzes.get(e.getKey()) : st.clazzOfTeacher(e.getKey(), u);
                for (JsonObject unit : c == null ? List.<JsonObject>of() : e.getValue()) {
                    for (JsonElement t : unit.getAsJsonArray("tasks")) {
                        if (test.test(t.getAsJsonObject())) {
                            return new Object[]{c, unit, t.getAsJsonObject()};
                        }
                    }
                }
            }
        }
        return null;
    }

    /** The task whose content has this id, in a class of this teacher (any when u is null); null if none. */
    private static JsonObject contentOf(Store st, User u, String id) {
        Object[] f = find(st, u, t -> t.has("media") && id.equals(t.getAsJsonObject("media").get("id").getAsString()));
        return f == null ? null : ((JsonObject) f[2]).getAsJsonObject("media");
    }

    /** A mono 8 kHz WAV of one tone a second per line, its pitch taken from the seed. */
    private static byte[] wav(int seconds, int seed) {
        int n = 8000 * seconds;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + 2 * n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * n);
        for (int i = 0; i < n; i++) {
            double hz = 262 + 33 * Math.floorMod(seed + i / 8000, 8);
            b.putShort((short) (6000 * Math.sin(2 * Math.PI * hz * i / 8000)));
        }
        return b.array();
    }

    /** The courseware player (tamic_url, action study_plan) on a plan task of a teacher's class. */
    static Reply planCourseware(Store st, LocalServer.Req r) {
        String id = r.q("context[teachPlanTaskId]");
        User u = r.q("token") == null ? null : st.userOfAccessToken(r.q("token"));
        if (u == null) {
            return Reply.unauthorized();
        }
        Object[] f = find(st, u, t -> t.get("id").getAsString().equals(id) && t.has("media") && t.getAsJsonObject("media").has("unitIds"));
        if (f == null || !((Store.Clazz) f[0]).id().equals(r.q("context[clazzId]"))) {
            return Reply.error(404, "courseware.not_found", "no such courseware task in the teacher's class");
        }
        Store.Clazz c = (Store.Clazz) f[0];
        JsonObject task = (JsonObject) f[2];
        int done = 0;
        for (String p : c.passportIds) {
            JsonElement rate = task.getAsJsonObject("results").get(p);
            done += rate != null && rate.getAsInt() >= 100 ? 1 : 0;
        }
        return CourseRoutes.page(task.get("name").getAsString(), ((JsonObject) f[1]).get("name").getAsString() + ": "
                + task.getAsJsonObject("media").get("words").getAsString().replace("|", " ") + " " + done + " of " + c.passportIds.size() + " students have finished it.");
    }

    /** The plans (PlanUnit) of a course published to a class: with automatic unlocking one a week from publishing, else as the teacher unlocks them. */
    static Reply plans(Store st, LocalServer.Req r) {
        User u = r.user();
        if (u == null) {
            return Reply.unauthorized();
        }
        String clazzId = r.q("clazzId");
        Store.Clazz clazz = st.clazzOfTeacher(clazzId, u);
        if (clazz == null) {
            return flatError(404, "clazz.not_found", "no such class of this teacher");
        }
        JsonObject plan = planOf(st, clazzId, String.valueOf(r.q("courseId")));
        if (plan == null) {
            return flatError(404, "40001", "the course is not published to this class");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : plan.getAsJsonArray("units")) {
            JsonObject unit = view(plan, e.getAsJsonObject());
            JsonObject o = new JsonObject();
            for (String key : new String[]{"templateId", "recordId", "courseId", "name", "mode", "status", "publishDate"}) {
                if (unit.has(key)) {
                    o.add(key, unit.get(key));
                }
            }
            o.addProperty("expired", false);
            int[] counts = OnlineClazzRoutes.finishedCount(clazz, unit);
            o.addProperty("studentCount", counts[1]);
            o.addProperty("completedStudentCount", counts[0]);
            out.add(o);
        }
        JsonObject meta = new JsonObject();
        meta.add("mode", plan.get("mode"));
        return Reply.data(out, meta);
    }

    /** The class's records of a course's plans, made when the course is published: each plan's template with its record ids and the day it unlocks by itself. */
    private static JsonArray records(Store st, String[] c, JsonObject plan) {
        Instant published = Instant.from(Store.ISO.parse(plan.get("publishedAt").getAsString()));
        JsonArray units = new JsonArray();
        for (int n = 1; n <= Integer.parseInt(c[2]); n++) {
            JsonObject unit = template(c, n);
            unit.addProperty("recordId", st.newId());
            unit.add("teachPlanModeId", plan.get("teachPlanModeId"));
            unit.addProperty("dueDate", Store.ISO.format(published.plus(7L * (n - 1), ChronoUnit.DAYS).atOffset(ZoneOffset.UTC)));
            for (JsonElement t : unit.getAsJsonArray("tasks")) {
                t.getAsJsonObject().addProperty("clazzTeachPlanTaskId", st.newId());
            }
            units.add(unit);
        }
        return units;
    }

    /**
     * A record as it stands now (a copy): published (status 2) once unlocked by hand or, with
     * automatic unlocking, once its day has come; then its tasks chosen by hand are published, and
     * with automatic unlocking all but the homework, which waits for the teacher's choice.
     */
    private static JsonObject view(JsonObject plan, JsonObject record) {
        JsonObject o = record.deepCopy();
        int mode = plan.get("mode").getAsInt();
        boolean due = mode == 1 && !Instant.from(Store.ISO.parse(record.get("dueDate").getAsString())).isAfter(Instant.now());
        boolean open = due || record.has("unlockedAt");
        o.addProperty("mode", mode);
        o.addProperty("status", open ? 2 : 1);
        if (record.has("unlockedAt") || mode == 1) {
            o.add("publishDate", record.has("unlockedAt") ? record.get("unlockedAt") : record.get("dueDate"));
        }
        for (JsonElement t : o.getAsJsonArray("tasks")) {
            JsonObject task = t.getAsJsonObject();
            task.addProperty("status", open && (task.has("published") || due && !task.has("unitIds")) ? 2 : 1);
        }
        return o;
    }

    /** The plan records of the published courses as they stand now, by class id (OnlineClazzRoutes' task and statistics routes). */
    static Map<String, List<JsonObject>> units(Store st) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (Map.Entry<String, List<JsonObject>> e : st.teachPlans.entrySet()) {
            List<JsonObject> list = out.computeIfAbsent(e.getKey(), k -> new ArrayList<>());
            for (JsonObject plan : e.getValue()) {
                for (JsonElement unit : plan.getAsJsonArray("units")) {
                    list.add(view(plan, unit.getAsJsonObject()));
                }
            }
        }
        return out;
    }

    /** A plan as its course gives it, before any class has it (status 1); null for an unknown template id. */
    static JsonObject template(String templateId) {
        for (String[] c : COURSES) {
            for (int n = 1; n <= Integer.parseInt(c[2]); n++) {
                if ((c[0] + "-" + n).equals(templateId)) {
                    JsonObject unit = template(c, n);
                    unit.addProperty("status", 1);
                    for (JsonElement t : unit.getAsJsonArray("tasks")) {
                        t.getAsJsonObject().addProperty("status", 1);
                    }
                    return unit;
                }
            }
        }
        return null;
    }

    /** The template plan holding the task with this id; null when none does. */
    static JsonObject templateOfTask(String taskId) {
        for (String[] c : COURSES) {
            for (int n = 1; n <= Integer.parseInt(c[2]); n++) {
                for (JsonElement t : template(c, n).getAsJsonArray("tasks")) {
                    if (t.getAsJsonObject().get("id").getAsString().equals(taskId)) {
                        return template(c[0] + "-" + n);
                    }
                }
            }
        }
        return null;
    }

    /** Plan n of a course: a song and a video of the catalogue unit it covers, and that unit's homework. */
    private static JsonObject template(String[] c, int n) {
        List<Integer> courseUnits = new ArrayList<>();
        for (int u = 0; u < HomeworkRoutes.UNITS.length; u++) {
            if (HomeworkRoutes.UNITS[u][1].equals(c[0])) {
                courseUnits.add(u);
            }
        }
        String[] catalogueUnit = HomeworkRoutes.UNITS[courseUnits.get((n - 1) % courseUnits.size())];
        String templateId = c[0] + "-" + n;
        JsonObject unit = new JsonObject();
        unit.addProperty("templateId", templateId);
        unit.addProperty("courseId", c[0]);
        unit.addProperty("name", c[1] + " - plan " + n);
        JsonArray tasks = new JsonArray();
        for (int k = 0; k < TASKS.length; k++) {
            JsonObject task = new JsonObject();
            String id = String.valueOf(66001 + 1000 * Arrays.asList(COURSES).indexOf(c) + 10 * n + k);
            task.addProperty("id", id);
            task.addProperty("name", TASKS[k][0] + catalogueUnit[2]);
            task.addProperty("type", Integer.parseInt(TASKS[k][1]));
            task.addProperty("iconUrl", "/tasks/" + TASKS[k][1] + ".png");
            if ("1".equals(TASKS[k][1])) {
                JsonArray unitIds = new JsonArray();
                unitIds.add(catalogueUnit[0]);
                task.add("unitIds", unitIds);
            } else {
                JsonObject media = new JsonObject();
                media.addProperty("id", id);
                media.addProperty("albumId", templateId);
                media.addProperty("moduleType", "default");
                media.addProperty("name", task.get("name").getAsString());
                media.addProperty("cover", "/tasks/" + id + "/cover.png");
                media.addProperty("url", "http://127.0.0.1:" + LocalServer.PORT + "/media/" + ("17".equals(TASKS[k][1]) ? "audio/" + id + ".mp3" : "video/" + id + ".mp4"));
                task.add("media", media);
            }
            task.add("results", new JsonObject());
            tasks.add(task);
        }
        unit.add("tasks", tasks);
        return unit;
    }

    /** The catalogue units of a homework task with their package groups and exercises (StudyPlanHomeworkUnit's extraData). */
    static JsonArray homeworkUnits(JsonArray unitIds) {
        JsonArray out = new JsonArray();
        for (JsonElement id : unitIds) {
            int u = HomeworkRoutes.unitIndex(id.getAsString());
            if (u < 0) {
                continue;
            }
            JsonObject unit = new JsonObject();
            unit.addProperty("unitId", HomeworkRoutes.UNITS[u][0]);
            unit.addProperty("unitName", HomeworkRoutes.UNITS[u][2]);
            unit.addProperty("unitDisplayName", HomeworkRoutes.UNITS[u][2]);
            JsonArray groups = new JsonArray();
            for (int g = 0; g < HomeworkRoutes.GROUPS.length; g++) {
                String[] row = HomeworkRoutes.GROUPS[g];
                JsonObject group = new JsonObject();
                group.addProperty("id", Long.parseLong(HomeworkRoutes.groupId(u, g)));
                JsonArray exercises = new JsonArray();
                for (int e = 0; e < row.length - 4; e++) {
                    JsonObject exercise = new JsonObject();
                    exercise.addProperty("id", Long.parseLong(HomeworkRoutes.exerciseId(u, g, e)));
                    exercise.addProperty("expectedTime", Integer.parseInt(row[2]) / (row.length - 4));
                    exercises.add(exercise);
                }
                group.add("exercises", exercises);
                groups.add(group);
            }
            unit.add("packageGroups", groups);
            out.add(unit);
        }
        return out;
    }

    static Reply flatError(int status, String code, String message) {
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
