// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// The AOFC lessons of a class: the teacher API lists them (/teacher/api/v2/lessons/offline), the
// AOFC API stops a running one (PUT courseClasses/{id}) and hides a finished one
// (PUT courseClasses/{id}/settings). The lessons live in Store.courseClasses.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import localserver.LocalServer.Reply;
import localserver.LocalServer.Req;
import localserver.Store.User;

final class CourseRoutes {

    private static final String T2 = "/teacher/api/v2/";
    private static final String AO = "/aofc/api/v1/";

    private CourseRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store();
        s.route("GET", T2 + "lessons/offline", r -> {
            User u = r.user();
            if (u == null) {
                return Reply.unauthorized();
            }
            String clazzId = r.q("classId");
            if (st.clazzOfTeacher(clazzId, u) == null) {
                return Reply.error(404, "clazz.not_found", "no such class of this teacher");
            }
            JsonArray list = new JsonArray();
            for (JsonObject lesson : st.courseClasses) {
                if (clazzId.equals(lesson.get("classId").getAsString())) {
                    list.add(lesson);
                }
            }
            JsonObject wrapper = new JsonObject();
            wrapper.add("courseClasses", list);
            return Reply.data(wrapper);
        });
        s.route("PUT", AO + "courseClasses/{id}", r -> {
            JsonObject lesson = lessonOfTeacher(st, r);
            if (lesson == null) {
                return r.user() == null ? Reply.unauthorized() : Reply.error(404, "course_class.not_found", "no such lesson");
            }
            if (lesson.get("hasEnded").getAsBoolean()) {
                return Reply.error(400, "course_class.has_ended", "the lesson has already ended");
            }
            st.endCourseClass(lesson);
            return Reply.noContent();
        });
        s.route("PUT", AO + "courseClasses/{id}/settings", r -> {
            JsonObject lesson = lessonOfTeacher(st, r);
            if (lesson == null) {
                return r.user() == null ? Reply.unauthorized() : Reply.error(404, "course_class.not_found", "no such lesson");
            }
            JsonElement state = r.json().get("courseClassState");
            if (state == null || !state.isJsonPrimitive()) {
                return Reply.error(400, "course_class.invalid_state", "courseClassState is required");
            }
            lesson.addProperty("courseClassState", state.getAsString());
            return Reply.noContent();
        });
    }

    /** The lesson of the path, when it belongs to a class of the caller. */
    private static JsonObject lessonOfTeacher(Store st, Req r) {
        User u = r.user();
        if (u == null) {
            return null;
        }
        for (JsonObject lesson : st.courseClasses) {
            if (lesson.get("id").getAsString().equals(r.param("id"))
                    && st.clazzOfTeacher(lesson.get("classId").getAsString(), u) != null) {
                return lesson;
            }
        }
        return null;
    }
}
