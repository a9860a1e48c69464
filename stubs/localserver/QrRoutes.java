// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// The QR code service (R.string.qrcode_service_host, "/qrcode/"): a login code shown on another
// device (courseware) is read by the teacher app, checked and confirmed under the teacher's token.
package localserver;

import com.google.gson.JsonObject;

import java.time.Instant;

import localserver.LocalServer.Reply;
import localserver.LocalServer.Req;

final class QrRoutes {

    private static final String QR = "/qrcode/login/";

    private QrRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store();
        // What the scanned code names: a courseware login, where to check it and where to confirm it.
        s.route("GET", QR + "{id}", r -> {
            Store.QrLogin q = st.qrLogins.get(r.param("id"));
            if (q == null) {
                return Reply.error(404, "error.qrcode.not_found", "unknown QR code");
            }
            String base = "http://" + r.header("Host") + QR + r.param("id");
            JsonObject account = new JsonObject();
            account.addProperty("version", 1);
            account.addProperty("verifyQrCodeExpiryUrl", base + "/verify");
            JsonObject action = new JsonObject();
            action.addProperty("type", "login");
            action.addProperty("appInstanceId", q.appInstanceId);
            JsonObject o = new JsonObject();
            o.addProperty("product", "fps-courseware-deer");
            o.addProperty("feature", "Login by QR code");
            o.addProperty("targetUrl", base + "/confirm");
            o.add("account", account);
            o.add("action", action);
            // The code's description is answered as it is, without the {"data"} envelope.
            return Reply.ok(o);
        });
        s.route("GET", QR + "{id}/verify", r -> Reply.data(status(check(st, r))));
        s.route("GET", QR + "{id}/confirm", r -> {
            Store.User u = r.user();
            if (u == null) {
                return Reply.unauthorized();
            }
            String state = check(st, r);
            if ("success".equals(state)) {
                st.qrLogins.get(r.param("id")).userId = u.id;
            }
            return Reply.data(status(state));
        });
    }

    /** "success" for a waiting code asked about by its own app instance, "expired" once past its time or used, else "failed". */
    private static String check(Store st, Req r) {
        Store.QrLogin q = st.qrLogins.get(r.param("id"));
        if (q == null || !q.appInstanceId.equals(r.q("appInstanceId"))) {
            return "failed";
        }
        if (q.userId != null || q.expiresAt <= Instant.now().getEpochSecond()) {
            return "expired";
        }
        return "success";
    }

    private static JsonObject status(String state) {
        JsonObject o = new JsonObject();
        o.addProperty("status", state);
        return o;
    }
}
