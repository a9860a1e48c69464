// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// The account service (JSON:API documents, tokens in "meta"), under /api/v1/ as AccountAPI calls it:
// login by phone+password or SMS code, token refresh, logout, SMS codes and tickets, teacher
// registration, passwords, phone binding, third-party (oauth) login and binding, account removal.
// Also the security check page the app opens before a code is sent (security_verify_host): a plain
// stand-in with no puzzle to solve, so opening it passes the check; it then asks for the SMS code
// as the real page's script does and hands the outcome to the app's bridge (onCaptchaVerifyCallback).
package localserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import localserver.LocalServer.Reply;
import localserver.LocalServer.Req;
import localserver.Store.User;

final class AccountRoutes {

    private static final String V1 = "/api/v1/";

    static final String MISSING = "error.account_service.bad_request.parameter_is_missing";
    static final String TPUSER_NOT_FOUND = "error.account_service.not_found.tpusers";
    static final String BAD_LOGIN = "error.account_service.invalid.sessions.mobile_phone_or_password";
    static final String SMS_MISMATCH = "error.account_service.bad_request.messages.sms_code_not_match";
    static final String TICKET_INVALID = "error.account-service.message.ticket_invalid";
    static final String MOBILE_USED = "error.account_service.forbidden.tpusers.mobile_already_used";
    static final String BAD_PASSWORD = "error.account_service.forbidden.users.invalid_password";
    static final String TOKEN_NOT_FOUND = "error.account_service.not_found.tokens";
    static final String TOKEN_INVALID = "error.account_service.forbidden.tokens.is_invalid";
    static final String OAUTH_INVALID = "error.account_service.bad_request.oauth2.invalid_oauth_token";

    private AccountRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store();
        s.route("POST", V1 + "login/app/useMobilePhone", r -> login(st, r, st.userByMobile(r.str("mobilePhone")), r.str("mobilePhone")));
        s.route("POST", V1 + "login/app", r -> login(st, r, st.userByMobile(r.str("username")), r.str("username")));
        s.route("POST", V1 + "login/app/usePassportId", r -> login(st, r, st.users.get(String.valueOf(r.str("passportId"))), null));
        s.route("POST", V1 + "accessTokens", r -> refresh(st, r));
        s.route("POST", V1 + "logout", r -> logout(st, r));
        s.route("POST", V1 + "messages/sms/useMobilePhone", r -> sendSms(st, r));
        s.route("POST", V1 + "messages/sms/account/cancel", r -> sendSms(st, r));
        s.route("GET", "/security-verify/production/index.html", r -> securityCheck(st, r));
        s.route("POST", V1 + "messages/validateSmsCode/useMobilePhone", r ->
                st.checkSmsCode(r.str("mobilePhone"), r.str("smsCode")) ? Reply.noContent()
                        : Reply.error(400, SMS_MISMATCH, "wrong or expired code"));
        s.route("POST", V1 + "messages/exchangeTicket/useMobilePhone", r -> exchangeTicket(st, r));
        s.route("POST", V1 + "tpusers/register", r -> register(st, r, r.str("smsTicket"), r.str("userRole")));
        s.route("POST", V1 + "users/account", r -> register(st, r, r.str("authorizationCode"), "USER"));
        s.route("PUT", V1 + "tpusers/resetPassword", r -> resetPassword(st, r, r.str("shaPassword")));
        s.route("POST", V1 + "users/password/reset", r -> resetPassword(st, r, r.str("shaNewPassword")));
        s.route("PUT", V1 + "tpusers/updatePassword/keepCurrentToken", r -> updatePassword(st, r, st.userOfAccessToken(r.str("accessToken"))));
        s.route("PUT", V1 + "users/password", r -> updatePassword(st, r, r.user()));
        s.route("PUT", V1 + "tpusers/teacher/mobilePhone", r -> changeMobile(st, r, r.user()));
        s.route("PUT", V1 + "users/mobilePhone", r -> changeMobile(st, r, r.user()));
        s.route("POST", V1 + "tpusers/bind/mobilePhone/byAccessToken", r -> changeMobile(st, r, r.user()));
        s.route("POST", V1 + "oauth/tpuser/app", r -> thirdPartyLogin(st, r));
        s.route("POST", V1 + "oauth/tpuser/bind/mobilePhone/byOauthToken", r -> bindMobileByOauthToken(st, r));
        s.route("POST", V1 + "oauth/tpuser/bindByOauthToken", r -> bindThirdParty(st, r));
        s.route("GET", V1 + "tpusers/bindStatus", r -> {
            User u = r.user();
            return u == null ? Reply.unauthorized() : doc(u, "Tpusers", bindStatus(u));
        });
        s.route("GET", V1 + "users/profile", r -> {
            User u = r.user();
            if (u == null) {
                return Reply.unauthorized();
            }
            // The app reads the bind status from the AcctUser resource's own meta.
            JsonObject data = u.toResource();
            data.addProperty("type", "Users");
            data.add("meta", bindStatus(u));
            JsonObject o = new JsonObject();
            o.add("data", data);
            o.add("meta", bindStatus(u));
            return Reply.ok(o);
        });
        s.route("POST", V1 + "accessTokens/transient", r -> {
            User u = r.user();
            if (u == null) {
                return Reply.unauthorized();
            }
            JsonObject meta = new JsonObject();
            meta.addProperty("accessToken", st.issueAccessToken(u, 300, r.str("serviceName")));
            return doc(null, null, meta);
        });
        s.route("DELETE", V1 + "tpusers/account/cancel", r -> cancelAccount(st, r, false));
        s.route("DELETE", V1 + "users/account/cancel", r -> cancelAccount(st, r, true));
        s.route("PUT", V1 + "tpusers/updateProfile", r -> {
            User u = st.userOfAccessToken(r.str("accessToken") != null ? r.str("accessToken") : r.token());
            if (u == null) {
                return Reply.unauthorized();
            }
            TeacherRoutes.updateProfile(u, r.json());
            u.iconId = "-1".equals(u.iconId) ? null : u.iconId; // iconId -1: the avatar is removed
            return doc(u, "Tpusers", null);
        });
        s.route("POST", V1 + "users/signupGuest", r -> {
            User u = st.newUser(null, null, "GUEST");
            return doc(u, "Tpusers", st.issueTokens(u));
        });
        s.route("POST", V1 + "users/generateAccessTokenByLegacyTokenId", r -> {
            User u = st.users.get(st.legacySessions.get(String.valueOf(r.str("tokenId"))));
            return u == null ? Reply.error(404, TOKEN_NOT_FOUND, "unknown legacy token") : doc(u, "Tpusers", st.issueTokens(u));
        });
    }

    /** A JSON:API document: the user resource (if any) as data, and meta. */
    static Reply doc(User user, String type, JsonObject meta) {
        JsonObject o = new JsonObject();
        if (user != null) {
            JsonObject data = user.toResource();
            data.addProperty("type", type);
            o.add("data", data);
        }
        if (meta != null) {
            o.add("meta", meta);
        }
        return Reply.ok(o);
    }

    private static Reply login(Store st, Req r, User user, String mobile) {
        String sms = r.str("smsCode");
        if (sms != null) {
            if (!st.checkSmsCode(mobile, sms)) {
                return Reply.error(400, "error.account_service.invalid.sessions.phone_and_sms_mismatch", "wrong or expired code");
            }
            st.smsCodes.remove(mobile);
            if (user == null) {
                // Signing in with a code sent to a new number opens an account without a password.
                user = st.newUser(mobile, null, "TEACHER");
            }
            return doc(user, "Tpusers", st.issueTokens(user));
        }
        if (user == null) {
            return Reply.error(404, TPUSER_NOT_FOUND, "no account with this number");
        }
        String sha = r.str("shaPassword");
        if (sha == null || user.shaPassword == null || !user.shaPassword.equalsIgnoreCase(sha)) {
            return Reply.error(400, BAD_LOGIN, "mobile phone or password is wrong");
        }
        return doc(user, "Tpusers", st.issueTokens(user));
    }

    private static Reply refresh(Store st, Req r) {
        String token = r.str("refreshToken");
        Store.Refresh old = token == null ? null : st.refreshTokens.get(token);
        if (old == null || old.expiresAt <= java.time.Instant.now().getEpochSecond()) {
            st.refreshTokens.remove(token);
            return Reply.error(401, TOKEN_NOT_FOUND, "refresh token unknown or expired");
        }
        JsonObject claims = st.claims(r.str("accessToken"), false);
        if (r.str("accessToken") != null && (claims == null || !old.userId.equals(claims.get("sub").getAsString()))) {
            return Reply.error(403, TOKEN_INVALID, "access token does not belong to the refresh token");
        }
        User user = st.users.get(old.userId);
        if (user == null) {
            return Reply.error(404, TPUSER_NOT_FOUND, "account removed");
        }
        // The refresh token is used up; the old access token stays valid until it expires, as
        // the app keeps using it for requests already on their way.
        st.refreshTokens.remove(token);
        return doc(user, "Tpusers", st.issueTokens(user));
    }

    private static Reply logout(Store st, Req r) {
        JsonObject payload = r.json().has("payload") && r.json().get("payload").isJsonObject()
                ? r.json().getAsJsonObject("payload") : new JsonObject();
        String pushToken = payload.has("push_token") && !payload.get("push_token").isJsonNull()
                ? payload.get("push_token").getAsString() : null;
        for (User u : st.users.values()) {
            if (pushToken != null && pushToken.equals(u.pushToken)) {
                u.pushToken = null;
            }
        }
        User u = r.user();
        if (u != null) {
            st.revokedAccessTokens.add(r.token());
            st.refreshTokens.values().removeIf(x -> x.userId.equals(u.id));
        }
        return Reply.noContent();
    }

    private static Reply sendSms(Store st, Req r) {
        return sendSms(st, r.str("mobilePhone"), r.str("businessCode"));
    }

    private static Reply sendSms(Store st, String mobile, String biz) {
        if (mobile == null || !mobile.matches("\\d{6,15}")) {
            return Reply.error(400, MISSING, "mobilePhone is missing or malformed");
        }
        if ("PASSWORD_RESET".equals(biz) && st.userByMobile(mobile) == null) {
            return Reply.error(404, TPUSER_NOT_FOUND, "no account with this number");
        }
        if (("UPDATE_TEACHER_MOBILE_PHONE".equals(biz) || "UPDATE_MOBILE_PHONE".equals(biz)) && st.userByMobile(mobile) != null) {
            return Reply.error(403, MOBILE_USED, "number already used");
        }
        st.sendSmsCode(mobile);
        return Reply.noContent();
    }

    /** The check page for the number and business of its query: the code is asked for, and the page shows and hands on the answer. */
    private static Reply securityCheck(Store st, Req r) {
        Reply sent = sendSms(st, r.q("username"), r.q("businessCode"));
        JsonObject answer = new JsonObject();
        answer.addProperty("type", sent.status < 300 ? "VERIFY_CAPTCHA_SUCCESS" : "VERIFY_CAPTCHA_ERROR");
        answer.add("data", sent.status < 300 ? new JsonObject() : JsonParser.parseString(sent.body));
        Reply page = new Reply(200, "<html><head><title>Security verification</title></head><body><p>Check passed. "
                + (sent.status < 300 ? "A code was sent to " + r.q("username") : "No code was sent") + ".</p>"
                + "<p>onCaptchaVerifyCallback=" + answer.toString().replace("&", "&amp;").replace("<", "&lt;") + "</p>"
                + "<script>WebViewJavascriptBridge.callHandler('onCaptchaVerifyCallback', JSON.stringify(" + answer + "))</script>"
                + "</body></html>");
        page.contentType = "text/html; charset=UTF-8";
        return page;
    }

    private static Reply exchangeTicket(Store st, Req r) {
        String mobile = r.str("mobilePhone");
        if (!st.checkSmsCode(mobile, r.str("smsCode"))) {
            return Reply.error(400, SMS_MISMATCH, "wrong or expired code");
        }
        st.smsCodes.remove(mobile);
        String ticket = st.randomToken(16);
        st.smsTickets.put(ticket, mobile);
        JsonObject meta = new JsonObject();
        meta.addProperty("smsTicket", ticket);
        return doc(null, null, meta);
    }

    private static Reply register(Store st, Req r, String ticket, String role) {
        String mobile = r.str("mobilePhone");
        if (mobile == null || ticket == null || !mobile.equals(st.smsTickets.get(ticket))) {
            return Reply.error(403, TICKET_INVALID, "sms ticket invalid for this number");
        }
        if (st.userByMobile(mobile) != null) {
            return Reply.error(403, MOBILE_USED, "number already registered");
        }
        if (r.str("shaPassword") == null || r.str("shaPassword").isEmpty()) {
            return Reply.error(400, "error.account_service.bad_request.password.illegal", "password missing");
        }
        st.smsTickets.remove(ticket);
        User user = st.newUser(mobile, r.str("shaPassword"), role);
        return doc(user, "Tpusers", st.issueTokens(user));
    }

    private static Reply resetPassword(Store st, Req r, String sha) {
        String mobile = r.str("mobilePhone");
        String ticket = r.str("smsTicket");
        if (mobile == null || ticket == null || !mobile.equals(st.smsTickets.get(ticket))) {
            return Reply.error(403, TICKET_INVALID, "sms ticket invalid for this number");
        }
        User user = st.userByMobile(mobile);
        if (user == null) {
            return Reply.error(404, TPUSER_NOT_FOUND, "no account with this number");
        }
        if (sha == null || sha.isEmpty()) {
            return Reply.error(400, "error.account_service.bad_request.password.illegal", "password missing");
        }
        st.smsTickets.remove(ticket);
        user.shaPassword = sha;
        st.refreshTokens.values().removeIf(x -> x.userId.equals(user.id));
        return Reply.noContent();
    }

    private static Reply updatePassword(Store st, Req r, User user) {
        if (user == null) {
            return Reply.unauthorized();
        }
        String old = r.str("shaOldPassword");
        if (user.shaPassword != null && !user.shaPassword.equalsIgnoreCase(old)) {
            return Reply.error(403, BAD_PASSWORD, "old password is wrong");
        }
        String sha = r.str("shaNewPassword");
        if (sha == null || sha.isEmpty()) {
            return Reply.error(400, "error.account_service.bad_request.password.illegal", "password missing");
        }
        user.shaPassword = sha;
        return Reply.noContent();
    }

    private static Reply changeMobile(Store st, Req r, User user) {
        if (user == null) {
            return Reply.unauthorized();
        }
        String mobile = r.str("mobilePhone");
        if (!st.checkSmsCode(mobile, r.str("smsCode"))) {
            return Reply.error(400, SMS_MISMATCH, "wrong or expired code");
        }
        User other = st.userByMobile(mobile);
        if (other != null && other != user) {
            return Reply.error(403, MOBILE_USED, "number already used");
        }
        st.smsCodes.remove(mobile);
        user.mobilePhone = mobile;
        return Reply.noContent();
    }

    private static Reply thirdPartyLogin(Store st, Req r) {
        String platform = r.str("platform");
        String key = r.str("uid") != null ? r.str("uid") : r.str("code");
        if (platform == null || key == null) {
            return Reply.error(400, MISSING, "platform and code or uid are required");
        }
        String identity = platform + ":" + key;
        User user = st.userByThirdParty(identity);
        if (user != null) {
            return doc(user, "Tpusers", st.issueTokens(user));
        }
        String oauthToken = st.randomToken(16);
        st.oauthTokens.put(oauthToken, identity);
        JsonObject meta = new JsonObject();
        meta.addProperty("oauthToken", oauthToken);
        return doc(null, null, meta);
    }

    private static Reply bindMobileByOauthToken(Store st, Req r) {
        String identity = st.oauthTokens.get(String.valueOf(r.token()));
        if (identity == null) {
            return Reply.error(400, OAUTH_INVALID, "unknown oauth token");
        }
        String mobile = r.str("mobilePhone");
        if (!st.checkSmsCode(mobile, r.str("smsCode"))) {
            return Reply.error(400, SMS_MISMATCH, "wrong or expired code");
        }
        st.smsCodes.remove(mobile);
        st.oauthTokens.remove(r.token());
        User user = st.userByMobile(mobile);
        if (user == null) {
            user = st.newUser(mobile, null, r.str("userRole"));
        }
        user.thirdParty.add(identity);
        return doc(user, "Tpusers", st.issueTokens(user));
    }

    private static Reply bindThirdParty(Store st, Req r) {
        User user = r.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String identity = st.oauthTokens.get(String.valueOf(r.str("oauthToken")));
        if (identity == null) {
            return Reply.error(400, OAUTH_INVALID, "unknown oauth token");
        }
        User other = st.userByThirdParty(identity);
        if (other != null && other != user) {
            return Reply.error(400, "error.account_service.bad_request.oauth2.third_tpuser_already_bind", "bound to another account");
        }
        st.oauthTokens.remove(r.str("oauthToken"));
        user.thirdParty.add(identity);
        return Reply.noContent();
    }

    private static JsonObject bindStatus(User u) {
        JsonObject third = new JsonObject();
        for (String platform : new String[]{"wechat_tapp", "weibo_tapp", "wechat_uapp", "weibo_uapp"}) {
            boolean bound = false;
            for (String id : u.thirdParty) {
                bound |= id.startsWith(platform + ":");
            }
            third.addProperty(platform, bound ? "HAS_BIND" : "NOT_BIND");
        }
        JsonObject status = new JsonObject();
        status.addProperty("mobilePhone", u.mobilePhone != null ? "HAS_BIND" : "NOT_BIND");
        status.add("thirdPartyAccount", third);
        JsonObject meta = new JsonObject();
        meta.add("bindStatus", status);
        return meta;
    }

    private static Reply cancelAccount(Store st, Req r, boolean returnUser) {
        User user = st.userOfAccessToken(r.str("accessToken") != null ? r.str("accessToken") : r.token());
        if (user == null) {
            return Reply.unauthorized();
        }
        String mobile = r.str("mobilePhone");
        if (mobile == null || !mobile.equals(user.mobilePhone)) {
            return Reply.error(403, "error.account_service.forbidden.token_and_mobile_phone_mismatch", "number is not this account's");
        }
        if (!st.checkSmsCode(mobile, r.str("smsCode"))) {
            return Reply.error(400, SMS_MISMATCH, "wrong or expired code");
        }
        st.smsCodes.remove(mobile);
        st.deleteUser(user);
        return returnUser ? doc(user, "Users", null) : Reply.noContent();
    }
}
