// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// Comments of the teacher API (/teacher/api/v2/comments, CommentV2 in {"data": ...}): the comments
// on a class record or a homework package result, a teacher's new comment (text or voice, public or
// a private reply to a parent) and deleting one's own. A class record's commentCount follows them.
// The seeded students' parents answer a teacher's comment on their class's record or their child's
// result (in their own app). The comments live in Store.comments.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import localserver.LocalServer.Reply;
import localserver.LocalServer.Req;
import localserver.Store.User;

final class CommentRoutes {

    private static final String T2 = "/teacher/api/v2/";

    /** What can be commented on (CommentV2.CommentResourceType). */
    static final List<String> COMMENTABLE = Arrays.asList("ClazzroomRecord", "HomeworkPackageResult");

    /** What a seeded student's parent (at the child's mobile) replies to a teacher's comment: mobile, reply. */
    static final String[][] PARENT_REPLIES = {
            {"13900000001", "Thank you, teacher! Li Lei told us all about it."},
            {"13900000002", "Thanks! We will practise more at home."},
    };

    private CommentRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store();
        s.route("GET", T2 + "comments", r -> {
            if (r.user() == null) {
                return Reply.unauthorized();
            }
            JsonArray out = new JsonArray();
            for (JsonObject c : st.comments) {
                if (eq(c, "commentableType", r.q("commentableType")) && eq(c, "commentableId", r.q("commentableId"))) {
                    out.add(c);
                }
            }
            int size = r.qInt("pageSize", 0);
            int from = size > 0 ? (r.qInt("pageNo", 1) - 1) * size : 0;
            JsonArray page = new JsonArray();
            for (int i = from; i < out.size() && (size <= 0 || i < from + size); i++) {
                page.add(out.get(i));
            }
            return Reply.data(page);
        });
        s.route("POST", T2 + "comments", r -> {
            User u = r.user();
            if (u == null) {
                return Reply.unauthorized();
            }
            return create(st, r, u);
        });
        s.route("DELETE", T2 + "comments/{id}", r -> {
            User u = r.user();
            if (u == null) {
                return Reply.unauthorized();
            }
            for (JsonObject c : st.comments) {
                if (c.get("id").getAsString().equals(r.param("id"))) {
                    if (!u.teacherId.equals(str(c, "commenterId"))) {
                        return Reply.error(403, "comment.forbidden", "only its writer deletes a comment");
                    }
                    st.comments.remove(c);
                    countOn(st, c);
                    return Reply.noContent();
                }
            }
            return Reply.error(404, "comment.not_found", "no such comment");
        });
    }

    private static Reply create(Store st, Req r, User u) {
        JsonObject body = r.json();
        String type = str(body, "sourceType") != null ? str(body, "sourceType") : str(body, "commentableType");
        String id = str(body, "sourceId") != null ? str(body, "sourceId") : str(body, "commentableId");
        String text = str(body, "commentText");
        boolean voice = str(body, "commentVoiceResourceId") != null || body.has("voiceResource") && body.get("voiceResource").isJsonObject();
        if (!COMMENTABLE.contains(type) || id == null) {
            return Reply.error(400, "comment.invalid_source", "sourceType and sourceId name what is commented on");
        }
        if ((text == null || text.trim().isEmpty()) && !voice) {
            return Reply.error(400, "comment.empty", "a comment has text or a voice");
        }
        String clazzId = str(body, "clazzId");
        if ("ClazzroomRecord".equals(type)) {
            JsonObject record = record(st, id);
            if (record == null) {
                return Reply.error(404, "teacher.clazz_status.not_found", "no such class record");
            }
            clazzId = str(record, "clazzId");
        }
        if (st.clazzOfTeacher(clazzId, u) == null) {
            return Reply.error(404, "clazz.not_found", "no such class of this teacher");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", st.newId());
        c.addProperty("commentableType", type);
        c.addProperty("commentableId", id);
        c.addProperty("sourceType", type);
        c.addProperty("sourceId", id);
        c.addProperty("clazzId", clazzId);
        c.addProperty("commentText", text == null ? "" : text.trim());
        c.addProperty("commenterId", u.teacherId);
        c.addProperty("commenterType", "Teacher");
        c.addProperty("commenterName", u.name);
        c.add("iconFiles", u.icons());
        c.addProperty("channel", str(body, "channel") != null ? str(body, "channel") : "public");
        for (String key : new String[]{"replyUserType", "replyUserId", "replyUserName", "passportId",
                "commentVoiceResourceId", "voiceUrl", "commentVoiceDuration"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                c.add(key, body.get(key));
            }
        }
        if (voice && body.has("voiceResource")) {
            c.add("voiceResource", body.get("voiceResource"));
        }
        c.addProperty("commentTime", Store.now());
        c.addProperty("updateTime", Store.now());
        c.addProperty("isDeleted", false);
        st.comments.add(c);
        parentReplies(st, c, u);
        countOn(st, c);
        return Reply.data(c);
    }

    /**
     * The parent of the student the comment names (passportId, or the parent it replies to), or
     * else of the first student of the class who has a seeded reply, answers the teacher's comment
     * in the same channel.
     */
    private static void parentReplies(Store st, JsonObject comment, User u) {
        Store.Clazz clazz = st.clazzes.get(str(comment, "clazzId"));
        String passportId = str(comment, "passportId");
        for (JsonObject earlier : st.comments) {
            if (passportId == null && "Parent".equals(str(comment, "replyUserType")) && "Parent".equals(str(earlier, "commenterType"))
                    && str(earlier, "commenterId").equals(str(comment, "replyUserId"))) {
                passportId = str(earlier, "passportId");
            }
        }
        for (String pid : clazz.passportIds) {
            String[] reply = HomeworkRoutes.row(PARENT_REPLIES, str(st.students.get(pid), "mobile"));
            if (reply == null || passportId != null && !passportId.equals(pid)) {
                continue;
            }
            JsonObject student = st.students.get(pid);
            JsonArray parents = student.getAsJsonArray("parents");
            JsonObject parent = parents.size() > 0 ? parents.get(0).getAsJsonObject() : null;
            JsonObject c = new JsonObject();
            c.addProperty("id", st.newId());
            for (String key : new String[]{"commentableType", "commentableId", "sourceType", "sourceId", "clazzId", "channel"}) {
                c.add(key, comment.get(key));
            }
            c.addProperty("commentText", reply[1]);
            c.addProperty("commenterId", parent != null ? str(parent, "id") : pid);
            c.addProperty("commenterType", "Parent");
            c.addProperty("commenterName", parent != null ? str(parent, "parentName") : str(student, "chineseName") + "'s parent");
            c.add("iconFiles", new JsonObject());
            c.addProperty("replyUserType", "Teacher");
            c.addProperty("replyUserId", u.teacherId);
            c.addProperty("replyUserName", u.name);
            c.addProperty("passportId", pid);
            c.addProperty("commentTime", Store.now());
            c.addProperty("updateTime", Store.now());
            c.addProperty("isDeleted", false);
            st.comments.add(c);
            return;
        }
    }

    private static JsonObject record(Store st, String id) {
        for (JsonObject rec : st.records) {
            if (id.equals(str(rec, "id"))) {
                return rec;
            }
        }
        return null;
    }

    /** Brings the comment count of the class record a comment is on up to date. */
    private static void countOn(Store st, JsonObject comment) {
        JsonObject record = "ClazzroomRecord".equals(str(comment, "commentableType")) ? record(st, str(comment, "commentableId")) : null;
        if (record != null) {
            int count = 0;
            for (JsonObject c : st.comments) {
                count += "ClazzroomRecord".equals(str(c, "commentableType")) && str(record, "id").equals(str(c, "commentableId")) ? 1 : 0;
            }
            record.addProperty("commentCount", count);
        }
    }

    private static boolean eq(JsonObject o, String key, String value) {
        return value != null && value.equals(str(o, key));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }
}
