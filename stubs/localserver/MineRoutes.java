// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// The teacher API endpoints of the Mine tab: the feedback form (T2 POST feedback, body {"content"}),
// kept in the store in the order it arrives; the answer is the stored question with its new id.
// Also the web pages the Mine tab and the terms links open (my_events_url, eula_url, privacy_url):
// plain stand-in pages; the events page lists what the app's bridge hands it (getActivityListData).
package localserver;

import com.google.gson.JsonObject;

import localserver.LocalServer.Reply;

final class MineRoutes {

    private static final String T2 = "/teacher/api/v2/";

    private MineRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store();
        s.route("POST", T2 + "feedback", r -> {
            if (r.user() == null) {
                return Reply.unauthorized();
            }
            String content = r.str("content");
            if (content == null || content.trim().isEmpty()) {
                return Reply.error(400, "feedback.content_blank", "content is required");
            }
            st.feedback.add(content);
            JsonObject question = new JsonObject();
            question.addProperty("id", st.newId());
            question.addProperty("content", content);
            question.addProperty("createdAt", Store.now());
            return Reply.data(question);
        });
        s.route("GET", "/my-events/", r -> CourseRoutes.page("My events", "<ul id=\"events\"></ul><script>"
                + "WebViewJavascriptBridge.callHandler('getActivityListData', '', function (data) {"
                + "JSON.parse(data).forEach(function (e) { var a = document.createElement('a'); a.href = e.sharedURL;"
                + "a.textContent = e.title; document.getElementById('events').appendChild(document.createElement('li')).appendChild(a); }); })</script>"));
        s.route("GET", "/eula.html", r -> CourseRoutes.page("User agreement", "The user agreement of the backend stand-in."));
        s.route("GET", "/privacy.html", r -> CourseRoutes.page("User privacy", "The privacy terms of the backend stand-in."));
    }
}
