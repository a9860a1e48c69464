// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// Student visas (course passes) of the AOFC service: a teacher looks up an activation card for a
// student (userVisas/prepareRecharge) and activates it (POST userVisas); the student's visas are
// then listed by GET userVisas (TeacherRoutes). Cards are issued with Store.addVisaCard.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import localserver.LocalServer.Reply;
import localserver.LocalServer.Req;

final class VisaRoutes {

    private static final String AO = "/aofc/api/v1/";
    private static final String T2 = "/teacher/api/v2/";

    /** The AOFC service's time format, with an offset of no colon (2024-05-01T08:00:00+0000). */
    private static final DateTimeFormatter AOFC_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx");

    private VisaRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store();
        LocalServer.Handler prepare = r -> {
            if (r.user() == null) {
                return Reply.unauthorized();
            }
            synchronized (st) {
                Reply bad = check(st, r.q("passportId"), r.q("activateCode"));
                if (bad != null) {
                    return bad;
                }
                JsonObject visa = st.visaCards.get(r.q("activateCode").trim().toUpperCase()).deepCopy();
                visa.addProperty("defaultActiveDateTime", AOFC_TIME.format(OffsetDateTime.now(ZoneOffset.UTC)));
                JsonArray held = st.visasOf(r.q("passportId"));
                if (held.size() > 0) {
                    visa.add("lastRechargeDateTime", held.get(held.size() - 1).getAsJsonObject().get("activeDateTime"));
                }
                JsonObject o = new JsonObject();
                o.add("visa", visa);
                return Reply.ok(o);
            }
        };
        LocalServer.Handler activate = r -> {
            if (r.user() == null) {
                return Reply.unauthorized();
            }
            JsonObject body = r.json();
            String passportId = body.has("passportId") ? body.get("passportId").getAsString() : null;
            String code = body.has("activateCode") ? body.get("activateCode").getAsString() : null;
            synchronized (st) {
                Reply bad = check(st, passportId, code);
                if (bad != null) {
                    return bad;
                }
                code = code.trim().toUpperCase();
                LocalDate today = LocalDate.now(ZoneOffset.UTC);
                LocalDate start = today;
                if (body.has("offsetActiveDateTime") && !body.get("offsetActiveDateTime").isJsonNull()) {
                    start = OffsetDateTime.parse(body.get("offsetActiveDateTime").getAsString())
                            .withOffsetSameInstant(ZoneOffset.UTC).toLocalDate();
                }
                if (start.isBefore(today)) {
                    return error(400, "card.activate_before_today", "21000", "the pass cannot start before today");
                }
                JsonObject visa = st.visaCards.get(code).deepCopy();
                int period = visa.get("period").getAsInt();
                String periodType = visa.get("periodType").getAsString();
                LocalDate end = "YEAR".equals(periodType) ? start.plusYears(period)
                        : "MONTH".equals(periodType) ? start.plusMonths(period) : start.plusDays(period);
                visa.addProperty("activeDateTime", AOFC_TIME.format(OffsetDateTime.now(ZoneOffset.UTC)));
                visa.addProperty("startDateTime", start + "T00:00:00+0000");
                visa.addProperty("endDateTime", end + "T00:00:00+0000");
                visa.addProperty("status", start.isAfter(today) ? "NOT_START" : "IN_PROGRESS");
                st.studentVisas.computeIfAbsent(passportId, k -> new JsonArray()).add(visa);
                st.visaCardUsers.put(code, passportId);
                return Reply.noContent();
            }
        };
        s.route("GET", AO + "userVisas/prepareRecharge", prepare);
        s.route("GET", T2 + "userVisas/prepareRecharge", prepare);
        s.route("POST", AO + "userVisas", activate);
        s.route("POST", T2 + "userVisas", activate);
    }

    /** The card must exist and be unused, and the student must exist; null when all holds. */
    private static Reply check(Store st, String passportId, String code) {
        if (passportId == null || !st.students.containsKey(passportId)) {
            return Reply.error(404, "student.not_found", "no such student");
        }
        String key = code == null ? "" : code.trim().toUpperCase();
        if (!st.visaCards.containsKey(key)) {
            return error(404, "card.not_exist", "21001", "no card with this code");
        }
        if (st.visaCardUsers.get(key) != null) {
            return error(400, "card.already_activated", "21002", "the card has been used");
        }
        return null;
    }

    /**
     * The legacy AOFC error body {"errorCode", "message"} (the app reads it so while the served
     * configurations carry no "V4" switch); code is the V4 name of the same error.
     */
    private static Reply error(int status, String code, String legacyCode, String detail) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", legacyCode);
        o.addProperty("message", detail);
        o.addProperty("code", code);
        return Reply.json(status, o);
    }
}
