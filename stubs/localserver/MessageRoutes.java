// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// The message center's sources besides the system messages (TeacherRoutes): the AOFC teacher
// messages (students' course passes running out within 30 days, by class; the AOC periodic
// reports), the AOC periodic reports of a teacher's students and their pages, the operation
// messages (campaigns running now) with their pages, and the bell's social activity messages: the
// comments others wrote on the teacher's classes (Store.comments), unread until the teacher marks
// them read. Seed data: the demo teacher's message for the school class she was put in, an AOC
// report of a student of that class, and one campaign.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import localserver.LocalServer.Reply;
import localserver.LocalServer.Req;
import localserver.Store.Clazz;
import localserver.Store.User;

final class MessageRoutes {

    private static final String T2 = "/teacher/api/v2/";
    private static final String AO = "/aofc/api/v1/";

    /** Days before a course pass ends that its class is listed in the message center. */
    static final int VISA_NOTICE_DAYS = 30;

    private MessageRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store();
        seed(st);
        LocalServer.Handler messages = TeacherRoutes.authed((r, u) -> teacherMessages(st, r, u));
        s.route("GET", AO + "teachers/messages", messages);
        s.route("GET", T2 + "teacher/messages", messages);
        s.route("GET", AO + "aoc/periodicReports", TeacherRoutes.authed((r, u) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject report : st.aocReports) {
                if (u.teacherId.equals(report.get("teacherId").getAsString())) {
                    mine.add(report);
                }
            }
            return Reply.ok(page(mine, r.qInt("page", 1), r.qInt("size", 10), "page", "size", "results"));
        }));
        s.route("GET", "/aofc/reports/aoc/{id}", r -> {
            JsonObject report = null;
            for (JsonObject candidate : st.aocReports) {
                report = candidate.get("id").getAsString().equals(r.param("id")) ? candidate : report;
            }
            Clazz c = report == null ? null : st.clazzes.get(report.get("clazzId").getAsString());
            User u = ReportRoutes.pageUser(st, r);
            if (c == null || u == null || !u.teacherId.equals(report.get("teacherId").getAsString())) {
                return ReportRoutes.noPage();
            }
            JsonObject student = report.getAsJsonObject("student");
            return CourseRoutes.page(student.get("englishName").getAsString() + ": periodic report",
                    "Since " + report.get("classBeginDate").getAsString().substring(0, 10) + " in " + c.data.get("name").getAsString() + ": "
                            + ReportRoutes.lessons(st, c, student.get("passportId").getAsString()));
        });
        s.route("GET", T2 + "operation_messages", TeacherRoutes.authed((r, u) -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : st.operationMessages) {
                if (running(m)) {
                    out.add(m);
                }
            }
            return Reply.data(out);
        }));
        s.route("GET", "/events/{id}", r -> {
            for (JsonObject m : st.operationMessages) {
                if (m.get("id").getAsString().equals(r.param("id")) && running(m)) {
                    return CourseRoutes.page(m.get("title").getAsString(), m.get("content").getAsString() + " Until "
                            + m.get("endTime").getAsString().substring(0, 10) + ".");
                }
            }
            return Reply.error(404, "operation_message.not_found", "no such campaign running");
        });
        s.route("GET", T2 + "message/social_activity_messages", TeacherRoutes.authed((r, u) -> socialMessages(st, r, u)));
        s.route("PUT", T2 + "message/social_activity_messages", TeacherRoutes.authed((r, u) -> {
            Set<String> read = st.readComments.computeIfAbsent(u.teacherId, k -> new LinkedHashSet<>());
            for (String id : r.qList("ids")) {
                for (JsonObject c : othersComments(st, u)) {
                    if (c.get("id").getAsString().equals(id)) {
                        read.add(id);
                    }
                }
            }
            return Reply.noContent();
        }));
    }

    // ------------------------------------------------------------------ teacher messages

    /** The message groups ({type, createdDate, results}) of the requested types ("types", all when absent), as a page. */
    private static Reply teacherMessages(Store st, Req r, User u) {
        List<String> types = r.qList("types");
        List<JsonObject> groups = new ArrayList<>();
        JsonObject expiring = visaGroup(st, u);
        if (expiring != null && (types.isEmpty() || types.contains("STUDENT_VISA_WILL_EXPIRE"))) {
            groups.add(expiring);
        }
        JsonArray reports = new JsonArray();
        for (JsonObject report : st.aocReports) {
            if (u.teacherId.equals(report.get("teacherId").getAsString())) {
                reports.add(report);
            }
        }
        if (reports.size() > 0 && (types.isEmpty() || types.contains("STUDENT_AOC_PERIODIC_REPORT"))) {
            JsonObject group = new JsonObject();
            group.addProperty("type", "STUDENT_AOC_PERIODIC_REPORT");
            group.add("createdDate", reports.get(0).getAsJsonObject().get("bindingDate"));
            group.add("results", reports);
            groups.add(group);
        }
        return Reply.ok(page(groups, r.qInt("page", 1), r.qInt("size", 10), "page", "size", "results"));
    }

    /**
     * The teacher's classes with a student whose course pass ends within VISA_NOTICE_DAYS (not yet
     * ended); the group dates from when the first of them came within those days. Null if none.
     */
    private static JsonObject visaGroup(Store st, User u) {
        Instant now = Instant.now();
        Instant first = null;
        JsonArray clazzes = new JsonArray();
        for (Clazz c : st.clazzes.values()) {
            if (!c.teacherIds.contains(u.teacherId)) {
                continue;
            }
            Instant soonest = null;
            for (String pid : c.passportIds) {
                for (JsonElement e : st.visasOf(pid)) {
                    JsonElement endTime = e.getAsJsonObject().get("endDateTime");
                    Instant end = endTime == null ? null : OffsetDateTime.parse(endTime.getAsString(), Store.ACCT).toInstant();
                    if (end != null && end.isAfter(now) && end.minusSeconds(86400L * VISA_NOTICE_DAYS).isBefore(now)
                            && (soonest == null || end.isBefore(soonest))) {
                        soonest = end;
                    }
                }
            }
            if (soonest != null) {
                JsonObject clazz = new JsonObject();
                clazz.addProperty("clazzId", c.id());
                clazz.add("clazzName", c.data.get("name"));
                clazzes.add(clazz);
                Instant noticed = soonest.minusSeconds(86400L * VISA_NOTICE_DAYS);
                first = first == null || noticed.isBefore(first) ? noticed : first;
            }
        }
        if (clazzes.size() == 0) {
            return null;
        }
        JsonObject group = new JsonObject();
        group.addProperty("type", "STUDENT_VISA_WILL_EXPIRE");
        group.addProperty("createdDate", Store.ISO.format(first.atOffset(ZoneOffset.UTC)));
        group.add("results", clazzes);
        return group;
    }

    /** Page pageNo (from 1) of the list in the AOFC shape: {totalCount, page, size, results}. */
    static JsonObject page(List<JsonObject> list, int pageNo, int size, String pageKey, String sizeKey, String resultsKey) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (pageNo - 1) * Math.max(1, size));
        for (int i = from; i < list.size() && i < from + size; i++) {
            out.add(list.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", list.size());
        o.addProperty(pageKey, pageNo);
        o.addProperty(sizeKey, size);
        o.add(resultsKey, out);
        return o;
    }

    // ------------------------------------------------------------------ operation messages

    /** Whether a campaign runs now (between its start and end). */
    private static boolean running(JsonObject m) {
        Instant now = Instant.now();
        return !Instant.from(Store.ISO.parse(m.get("startTime").getAsString())).isAfter(now)
                && Instant.from(Store.ISO.parse(m.get("endTime").getAsString())).isAfter(now);
    }

    // ------------------------------------------------------------------ social activity messages

    /** The comments on the teacher's classes written by someone else, oldest first. */
    private static List<JsonObject> othersComments(Store st, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.comments) {
            boolean own = "Teacher".equals(c.get("commenterType").getAsString()) && u.teacherId.equals(c.get("commenterId").getAsString());
            if (!own && st.clazzOfTeacher(c.get("clazzId").getAsString(), u) != null) {
                out.add(c);
            }
        }
        return out;
    }

    /** SocialActivityMessageV2: a page of the others' comments, newest first, read or unread as asked ("isRead"). */
    private static Reply socialMessages(Store st, Req r, User u) {
        Set<String> read = st.readComments.getOrDefault(u.teacherId, new LinkedHashSet<>());
        String isRead = r.q("isRead");
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject c : othersComments(st, u)) {
            boolean seen = read.contains(c.get("id").getAsString());
            if (isRead == null || Boolean.parseBoolean(isRead) == seen) {
                JsonObject m = new JsonObject();
                m.add("id", c.get("id"));
                if ("HomeworkPackageResult".equals(c.get("commentableType").getAsString())) {
                    m.addProperty("type", 4);
                }
                m.addProperty("isRead", seen);
                m.addProperty("commentType", c.has("voiceUrl") || c.has("voiceResource") ? 1 : 0);
                // the list shows commentTime as it comes: the device's local time, to the minute
                m.addProperty("commentTime", OffsetDateTime.parse(c.get("commentTime").getAsString())
                        .atZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
                for (String key : new String[]{"commenterType", "commenterName", "commenterId", "commentText",
                        "commentableId", "commentableType", "passportId", "clazzId", "voiceUrl", "commentVoiceDuration"}) {
                    if (c.has(key)) {
                        m.add(key, c.get(key));
                    }
                }
                for (JsonObject record : st.records) {
                    if ("ClazzroomRecord".equals(c.get("commentableType").getAsString())
                            && record.get("id").getAsString().equals(c.get("commentableId").getAsString())) {
                        m.add("commentableDescription", record.get("description"));
                    }
                }
                m.add("createTime", c.get("commentTime"));
                m.add("updateTime", c.get("updateTime"));
                messages.add(0, m);
            }
        }
        JsonObject o = page(messages, r.qInt("pageNo", 1), r.qInt("pageSize", 10), "pageNo", "pageSize", "result");
        return Reply.data(o);
    }

    // ------------------------------------------------------------------ seed data

    /**
     * The demo teacher was put in her school's class by the school (a "joined the class" system
     * message), gets the AOC periodic report of its first student, and one campaign runs (listed
     * on the events page; with popupTimes 0 it does not pop up over the class list).
     */
    private static void seed(Store st) {
        User demo = st.userByMobile("13800138000");
        String schoolId = demo.schoolIds.get(0);
        Clazz clazz = null;
        for (Clazz c : st.clazzes.values()) {
            if (c.teacherIds.contains(demo.teacherId) && c.data.has("schoolId") && schoolId.equals(c.data.get("schoolId").getAsString())) {
                clazz = c;
            }
        }
        String host = "http://127.0.0.1:" + LocalServer.PORT;
        String now = Store.now();
        JsonObject joined = new JsonObject();
        joined.addProperty("id", st.newId());
        joined.addProperty("messageType", 5);
        joined.addProperty("senderType", "SCHOOL");
        joined.addProperty("senderId", schoolId);
        joined.add("senderName", st.schools.get(schoolId).get("name"));
        joined.addProperty("clazzId", clazz.id());
        joined.add("clazzCode", clazz.data.get("code"));
        joined.add("clazzName", clazz.data.get("name"));
        joined.addProperty("content", demo.name + " joined " + clazz.data.get("name").getAsString());
        joined.addProperty("createdAt", now);
        joined.addProperty("isRead", false);
        joined.addProperty("used", false);
        joined.addProperty("agreed", false);
        joined.add("payload", new JsonObject());
        demo.systemMessages.add(joined);

        String firstLesson = null;
        for (JsonObject lesson : st.courseClasses) {
            if (clazz.id().equals(lesson.get("classId").getAsString())) {
                firstLesson = lesson.get("startDateTime").getAsString();
            }
        }
        JsonObject student = st.students.get(clazz.passportIds.get(0));
        JsonObject who = new JsonObject();
        who.add("passportId", student.get("passportId"));
        who.add("studentName", student.get("chineseName"));
        who.add("englishName", student.get("englishName"));
        who.addProperty("avatarUrl", "");
        JsonObject report = new JsonObject();
        String id = st.newId();
        report.addProperty("id", id);
        report.add("student", who);
        report.addProperty("reportUrl", host + "/aofc/reports/aoc/" + id);
        report.addProperty("bindingDate", now);
        report.addProperty("classBeginDate", firstLesson);
        report.addProperty("teacherId", demo.teacherId);
        report.addProperty("clazzId", clazz.id());
        st.aocReports.add(0, report);

        JsonObject campaign = new JsonObject();
        String campaignId = st.newId();
        campaign.addProperty("id", campaignId);
        campaign.addProperty("title", "Reading week");
        campaign.addProperty("content", "Read a book with your class every day this week and share what they read.");
        campaign.addProperty("buttonText", "Take part");
        campaign.addProperty("bgColor", "FFFFFF");
        campaign.addProperty("type", "ACTIVITY");
        campaign.addProperty("destination", "web");
        campaign.addProperty("sharedUrl", host + "/events/" + campaignId);
        campaign.addProperty("startTime", Store.ISO.format(Instant.now().minusSeconds(86400).atOffset(ZoneOffset.UTC)));
        campaign.addProperty("endTime", Store.ISO.format(Instant.now().plusSeconds(30 * 86400L).atOffset(ZoneOffset.UTC)));
        campaign.addProperty("priority", 1);
        campaign.addProperty("popupTimes", 0);
        campaign.addProperty("inAppShare", true);
        st.operationMessages.add(campaign);
    }
}
