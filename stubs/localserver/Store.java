// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// The servers' data, kept in memory: accounts with their tokens and SMS codes, schools, classes
// with their teachers and students, homework, class records and messages. Access tokens are real
// HS256 JWTs signed with a key made at start; refresh tokens are random and expire.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Store {

    /** Lifetimes in seconds; a test may shorten them before logging in (the start command: -Dlocalserver.accessTokenSeconds=). */
    public static long accessTokenSeconds = Long.getLong("localserver.accessTokenSeconds", 2 * 3600);
    public static long refreshTokenSeconds = 30L * 24 * 3600;
    public static long smsCodeSeconds = 10 * 60;

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    static final DateTimeFormatter ACCT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    private final SecureRandom random = new SecureRandom();
    private final byte[] signingKey = new byte[32];
    private long nextId = 1000;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Refresh> refreshTokens = new LinkedHashMap<>();
    final Set<String> revokedAccessTokens = new LinkedHashSet<>();
    /** mobile phone -> last SMS code sent to it, with its expiry. */
    final Map<String, String[]> smsCodes = new LinkedHashMap<>();
    /** SMS ticket -> the mobile phone it was given for. */
    final Map<String, String> smsTickets = new LinkedHashMap<>();
    /** oauth token -> third-party identity ("platform:uid") not yet tied to a user. */
    final Map<String, String> oauthTokens = new LinkedHashMap<>();
    /** legacy session id (AXT API cookie) -> user id. */
    final Map<String, String> legacySessions = new LinkedHashMap<>();
    final Map<String, JsonObject> schools = new LinkedHashMap<>();
    /** school invitation code -> school id. */
    final Map<String, String> schoolCodes = new LinkedHashMap<>();
    final Map<String, Clazz> clazzes = new LinkedHashMap<>();
    /** passportId -> StudentV2 JSON. */
    final Map<String, JsonObject> students = new LinkedHashMap<>();
    final List<JsonObject> homeworks = new ArrayList<>();
    final List<JsonObject> records = new ArrayList<>();
    final List<JsonObject> works = new ArrayList<>();
    final List<JsonObject> customTasks = new ArrayList<>();
    /** The teachers' marks of custom task answers (CustomTaskRoutes; MarkResult JSON), by "taskId:passportId". */
    final Map<String, JsonObject> customTaskMarks = new LinkedHashMap<>();
    /** Schools with the AOFC report service (ReportRoutes): class and periodic reports, homework knowledge maps. */
    final Set<String> reportSchools = new LinkedHashSet<>();
    /** Operation messages (MessageRoutes; OperationMessageV2 JSON): the campaigns run for all teachers. */
    final List<JsonObject> operationMessages = new ArrayList<>();
    /** AOC periodic reports of students (MessageRoutes; AOCPeriodicReportEmbedded JSON with the "teacherId" it is sent to), newest first. */
    final List<JsonObject> aocReports = new ArrayList<>();
    /** The comment ids each teacher has read in the message bell (MessageRoutes), by teacher id. */
    final Map<String, Set<String>> readComments = new LinkedHashMap<>();
    /** How many log events the log collector endpoint has received. */
    public int collectedLogEvents;
    /** When set, the upgrade check offers this version; when null the caller's own version is the latest. */
    public volatile String latestAppVersion = System.getProperty("localserver.latestVersion");
    /** The app configuration switches returned by configurations/app (AppConfiguration: name, value). */
    public final JsonArray appConfigurations = new JsonArray();

    Store() {
        random.nextBytes(signingKey);
        // The directory this machine starts with: two schools, a demo teacher and some students
        // (registered by their parents elsewhere) that a teacher can find and invite.
        JsonObject school = addSchool("Riverside Primary School", 1, 110000);
        addSchool("Hillview English Centre", 0, 110000);
        User demo = newUser("13800138000", sha256("demo1234"), "TEACHER");
        demo.name = "Demo Teacher";
        demo.schoolIds.add(school.get("id").getAsString());
        String[][] kids = {{"13900000001", "Li Lei", "Lily"}, {"13900000002", "Han Meimei", "Mary"},
                {"13900000003", "Wang Tao", "Tom"}};
        for (String[] kid : kids) {
            addStudent(kid[0], kid[1], kid[2]);
        }
        // Their parents use the parent app: each student's "parents" (ParentV2) names them.
        String[][] parents = {{"13900000001", "13600000001", "Li Lei's mother"}, {"13900000002", "13600000002", "Han Meimei's father"},
                {"13900000003", "13600000003", "Wang Tao's mother"}};
        for (String[] parent : parents) {
            User p = newUser(parent[1], null, "PARENT");
            p.name = parent[2];
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("tpuserId", p.id);
            o.addProperty("parentName", p.name);
            o.addProperty("mobilePhone", p.mobilePhone);
            o.add("iconFiles", new JsonObject());
            studentByMobile(parent[0]).getAsJsonArray("parents").add(o);
        }
        // The demo school has the OCR tasks and study plans turned on for its classes, and the app
        // has stage assessments on; some unused visa cards of its courses wait to be activated.
        schoolConfigurations.put(school.get("id").getAsString(), configurations("OCR_TASK_ENTRANCE", "TEACH_PLAN_ENTRANCE"));
        appConfigurations.addAll(configurations("STAGE_ASSESSMENT_CONFIG"));
        addVisaCard("ENG1Y001", "English Level 1", "YEAR", 1);
        addVisaCard("ENG2M006", "English Level 2", "MONTH", 6);
        addVisaCard("PHO3D030", "Phonics Starter", "DAY", 30);
    }

    static JsonArray configurations(String... names) {
        JsonArray list = new JsonArray();
        for (String name : names) {
            JsonObject c = new JsonObject();
            c.addProperty("name", name);
            c.addProperty("value", "true");
            list.add(c);
        }
        return list;
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String now() {
        return ISO.format(Instant.now().atOffset(ZoneOffset.UTC));
    }

    static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ accounts

    /** A teacher (or parent) account: the account-service Tpuser and the teacher profile in one. */
    final class User {
        final String id = newId();
        final String teacherId = newId();
        final String uuid = randomToken(16);
        final String createdAt = now();
        String mobilePhone;
        String shaPassword;
        String role;
        String name = "";
        String gender = "1";
        String email = "";
        String address = "";
        String areaId = "";
        String iconId;
        String pushToken;
        String lastHeartbeat;
        final List<String> schoolIds = new ArrayList<>();
        final Set<String> thirdParty = new LinkedHashSet<>();
        final List<JsonObject> systemMessages = new ArrayList<>();

        boolean stateFinished() {
            return name != null && !name.trim().isEmpty();
        }

        JsonObject icons() {
            JsonObject icons = new JsonObject();
            if (iconId != null) {
                String url = "http://127.0.0.1:" + LocalServer.PORT + "/upload/icons/" + iconId;
                icons.addProperty("60x60", url);
                icons.addProperty("120x120", url);
                icons.addProperty("180x180", url);
            }
            return icons;
        }

        /** The teacher profile as UserV2. */
        JsonObject toUserV2() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("teacherId", teacherId);
            o.addProperty("tpuserId", id);
            o.addProperty("uuid", uuid);
            o.addProperty("mobilePhone", mobilePhone);
            o.addProperty("hasPassword", shaPassword != null);
            o.addProperty("email", email);
            o.addProperty("name", name);
            o.addProperty("displayName", name);
            o.addProperty("gender", gender);
            o.addProperty("stateFinished", stateFinished());
            o.addProperty("address", address);
            o.addProperty("areaId", areaId);
            o.add("icons", icons());
            return o;
        }

        /** A class member or search result as TeacherV2. */
        JsonObject toTeacherV2() {
            JsonObject o = new JsonObject();
            o.addProperty("teacherId", teacherId);
            o.addProperty("tpuserId", id);
            o.addProperty("mobilePhone", mobilePhone);
            o.addProperty("uuid", uuid);
            o.addProperty("name", name);
            o.addProperty("displayName", name);
            o.add("icons", icons());
            o.addProperty("email", email);
            o.addProperty("gender", "2".equals(gender) ? 2 : 1);
            o.addProperty("stateFinished", stateFinished());
            return o;
        }

        /** The account as a JSON:API "Tpusers" resource. */
        JsonObject toResource() {
            JsonObject attributes = new JsonObject();
            attributes.addProperty("mobilePhone", mobilePhone);
            attributes.addProperty("name", name);
            attributes.addProperty("userRole", role);
            attributes.addProperty("iconId", iconId);
            attributes.addProperty("createdAt", createdAt);
            JsonObject o = new JsonObject();
            o.addProperty("type", "Tpusers");
            o.addProperty("id", id);
            o.add("attributes", attributes);
            return o;
        }
    }

    static final class Refresh {
        final String userId;
        final long expiresAt;

        Refresh(String userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    User newUser(String mobilePhone, String shaPassword, String role) {
        User user = new User();
        user.mobilePhone = mobilePhone;
        user.shaPassword = shaPassword;
        user.role = role == null ? "TEACHER" : role;
        users.put(user.id, user);
        return user;
    }

    User userByMobile(String mobilePhone) {
        if (mobilePhone == null) {
            return null;
        }
        for (User u : users.values()) {
            if (mobilePhone.equals(u.mobilePhone)) {
                return u;
            }
        }
        return null;
    }

    User userByTeacherId(String teacherId) {
        for (User u : users.values()) {
            if (u.teacherId.equals(teacherId)) {
                return u;
            }
        }
        return null;
    }

    User userByThirdParty(String identity) {
        for (User u : users.values()) {
            if (u.thirdParty.contains(identity)) {
                return u;
            }
        }
        return null;
    }

    void deleteUser(User user) {
        users.remove(user.id);
        refreshTokens.values().removeIf(r -> r.userId.equals(user.id));
        for (Clazz c : clazzes.values()) {
            c.teacherIds.remove(user.teacherId);
        }
    }

    // ------------------------------------------------------------------ tokens

    /** A fresh access token (HS256 JWT) for the user; audience is the asking service, if any. */
    String issueAccessToken(User user, long seconds, String audience) {
        long iat = Instant.now().getEpochSecond();
        Base64.Encoder url = Base64.getUrlEncoder().withoutPadding();
        String header = url.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        // The claims are base64url without padding, as in any JWT.
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", user.id);
        claims.addProperty("iss", "localserver");
        claims.addProperty("iat", iat);
        claims.addProperty("exp", iat + seconds);
        if (audience != null) {
            claims.addProperty("aud", audience);
        }
        claims.addProperty("jti", randomToken(4 + random.nextInt(3)));
        String payload = url.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + "." + sign(header + "." + payload);
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The claims of a token signed here, checking the signature (and the expiry when asked). */
    JsonObject claims(String token, boolean checkExpiry) {
        if (token == null) {
            return null;
        }
        String[] parts = token.split("\\.");
        if (parts.length != 3 || !sign(parts[0] + "." + parts[1]).equals(parts[2])) {
            return null;
        }
        try {
            JsonObject claims = com.google.gson.JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (checkExpiry && claims.get("exp").getAsLong() <= Instant.now().getEpochSecond()) {
                return null;
            }
            return claims;
        } catch (Exception e) {
            return null;
        }
    }

    User userOfAccessToken(String token) {
        if (revokedAccessTokens.contains(token)) {
            return null;
        }
        JsonObject claims = claims(token, true);
        return claims == null ? null : users.get(claims.get("sub").getAsString());
    }

    /** Issues an access/refresh pair: the JSON:API meta the app saves (accessToken, refreshToken, refreshTokenExpiresAt). */
    JsonObject issueTokens(User user) {
        String refresh = randomToken(24);
        long expiresAt = Instant.now().getEpochSecond() + refreshTokenSeconds;
        refreshTokens.put(refresh, new Refresh(user.id, expiresAt));
        JsonObject meta = new JsonObject();
        meta.addProperty("accessToken", issueAccessToken(user, accessTokenSeconds, null));
        meta.addProperty("refreshToken", refresh);
        meta.addProperty("refreshTokenExpiresAt", ACCT.format(Instant.ofEpochSecond(expiresAt).atOffset(ZoneOffset.UTC)));
        return meta;
    }

    // ------------------------------------------------------------------ SMS

    /**
     * The SMS gateway's part: the code goes to the phone, here a line on stdout a person reads. The
     * codes come from a generator with a fixed seed, so the same steps send the same codes again
     * (a person reads the code and types it when running the steps once more).
     */
    String sendSmsCode(String mobilePhone) {
        String code = String.format("%06d", smsRandom.nextInt(1000000));
        smsCodes.put(mobilePhone, new String[]{code, String.valueOf(Instant.now().getEpochSecond() + smsCodeSeconds)});
        System.out.println("[sms] " + mobilePhone + ": " + code);
        return code;
    }

    private final java.util.Random smsRandom = new java.util.Random(LocalServer.PORT);

    /** The last code sent to the number (what the phone would show); null if none. */
    public String lastSmsCode(String mobilePhone) {
        String[] entry = smsCodes.get(mobilePhone);
        return entry == null ? null : entry[0];
    }

    boolean checkSmsCode(String mobilePhone, String code) {
        String[] entry = mobilePhone == null ? null : smsCodes.get(mobilePhone);
        return entry != null && entry[0].equals(code) && Long.parseLong(entry[1]) > Instant.now().getEpochSecond();
    }

    // ------------------------------------------------------------------ schools, classes, students

    JsonObject addSchool(String name, int type, int areaId) {
        JsonObject s = new JsonObject();
        String id = newId();
        s.addProperty("id", id);
        s.addProperty("name", name);
        s.addProperty("type", type);
        s.addProperty("isPublic", type > 0);
        s.addProperty("areaId", areaId);
        s.addProperty("schoolLevel", type > 0 ? "PRIMARY_SCHOOL" : "");
        s.addProperty("isForbidOperation", false);
        s.addProperty("grossSchoolName", name);
        s.addProperty("customerLogo", "");
        s.add("subSchools", new JsonArray());
        schools.put(id, s);
        String code;
        do {
            code = randomToken(3).toUpperCase();
        } while (schoolCodes.containsKey(code));
        schoolCodes.put(code, id);
        return s;
    }

    /** The invitation code a school's staff hands to a teacher who joins it; null for an unknown school. */
    public String schoolInviteCode(String schoolName) {
        JsonObject school = schoolByName(schoolName);
        for (Map.Entry<String, String> e : schoolCodes.entrySet()) {
            if (school != null && e.getValue().equals(school.get("id").getAsString())) {
                return e.getKey();
            }
        }
        return null;
    }

    JsonObject schoolByName(String name) {
        for (JsonObject s : schools.values()) {
            if (s.get("name").getAsString().equalsIgnoreCase(name)) {
                return s;
            }
        }
        return null;
    }

    JsonObject addStudent(String mobile, String chineseName, String englishName) {
        JsonObject s = new JsonObject();
        String passportId = newId();
        s.addProperty("passportId", passportId);
        s.addProperty("uuid", randomToken(16));
        s.addProperty("mobile", mobile == null ? "" : mobile);
        s.addProperty("maskedMobile", mask(mobile));
        s.addProperty("chineseName", chineseName == null ? "" : chineseName);
        s.addProperty("englishName", englishName == null ? "" : englishName);
        s.addProperty("gender", "");
        s.add("avatar", new JsonObject());
        s.add("parents", new JsonArray());
        students.put(passportId, s);
        return s;
    }

    static String mask(String mobile) {
        return mobile == null || mobile.length() < 7 ? "" : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    JsonObject studentByMobile(String mobile) {
        for (JsonObject s : students.values()) {
            if (mobile != null && mobile.equals(s.get("mobile").getAsString())) {
                return s;
            }
        }
        return null;
    }

    /** A class: its ClazzV2 fields and its members. */
    final class Clazz {
        final JsonObject data;
        final List<String> teacherIds = new ArrayList<>();
        final List<String> passportIds = new ArrayList<>();
        /** Mobile phones of teachers invited before they have an account. */
        final List<String> invitedMobiles = new ArrayList<>();

        Clazz(JsonObject data) {
            this.data = data;
        }

        String id() {
            return data.get("id").getAsString();
        }

        /** Ended when its end date lies before today. */
        boolean finished() {
            JsonElement end = data.get("endTime");
            if (end == null || end.isJsonNull() || end.getAsString().length() < 10) {
                return false;
            }
            try {
                return LocalDate.parse(end.getAsString().substring(0, 10)).isBefore(LocalDate.now());
            } catch (Exception e) {
                return false;
            }
        }

        /** The ClazzV2 JSON; with members lists and school when full. */
        JsonObject toJson(boolean full) {
            JsonObject o = data.deepCopy();
            if (full) {
                JsonArray ss = new JsonArray();
                for (String p : passportIds) {
                    if (students.containsKey(p)) {
                        ss.add(students.get(p));
                    }
                }
                JsonArray ts = new JsonArray();
                for (String t : teacherIds) {
                    User u = userByTeacherId(t);
                    if (u != null) {
                        ts.add(u.toTeacherV2());
                    }
                }
                o.add("students", ss);
                o.add("teachers", ts);
                JsonElement schoolId = data.get("schoolId");
                if (schoolId != null && !schoolId.isJsonNull() && schools.containsKey(schoolId.getAsString())) {
                    o.add("school", schools.get(schoolId.getAsString()));
                }
            }
            // ClazzStatistic: members and the newest homework of the class.
            JsonObject stats = new JsonObject();
            stats.addProperty("studentsCount", passportIds.size());
            stats.addProperty("startedLessons", 0);
            stats.addProperty("totalLessons", 0);
            stats.addProperty("finishedStudentsCounts", 0);
            for (JsonObject h : homeworks) {
                if (id().equals(h.get("clazzId").getAsString())) {
                    stats.add("latestHomeworkPublishedTime", h.get("publishTime"));
                    break;
                }
            }
            o.add("statisticsData", stats);
            return o;
        }
    }

    Clazz clazzOfTeacher(String clazzId, User user) {
        Clazz c = clazzId == null ? null : clazzes.get(clazzId);
        return c != null && c.teacherIds.contains(user.teacherId) ? c : null;
    }

    String newClazzCode() {
        String code;
        do {
            code = String.format("%06d", random.nextInt(1000000));
        } while (clazzByCode(code) != null);
        return code;
    }

    Clazz clazzByCode(String code) {
        for (Clazz c : clazzes.values()) {
            if (c.data.get("code").getAsString().equals(code)) {
                return c;
            }
        }
        return null;
    }

    /** What teachers wrote in the feedback form (T2 POST feedback), oldest first. */
    public final List<String> feedback = new ArrayList<>();

    /** Adds another teacher account in the named school, as a second teacher signed up elsewhere. */
    public void addTeacher(String mobilePhone, String password, String name, String schoolName) {
        User t = newUser(mobilePhone, sha256(password), "TEACHER");
        t.name = name;
        JsonObject school = schoolByName(schoolName);
        if (school != null) {
            t.schoolIds.add(school.get("id").getAsString());
        }
    }
    /** A login QR code shown by another device (courseware on a PC): its app instance, expiry and who confirmed it. */
    static final class QrLogin {
        final String appInstanceId;
        final long expiresAt;
        String userId;

        QrLogin(String appInstanceId, long expiresAt) {
            this.appInstanceId = appInstanceId;
            this.expiresAt = expiresAt;
        }
    }

    /** QR login code id -> the code. */
    final Map<String, QrLogin> qrLogins = new LinkedHashMap<>();

    /** Shows a new login QR code on another device, valid for the given seconds; returns the code's id. */
    public String newQrLoginCode(long seconds) {
        String id = randomToken(8);
        qrLogins.put(id, new QrLogin(randomToken(8), Instant.now().getEpochSecond() + seconds));
        return id;
    }

    /** The mobile phone of the teacher who confirmed the login on this QR code, null while nobody has. */
    public String qrLoginMobile(String id) {
        QrLogin q = qrLogins.get(id);
        User u = q == null || q.userId == null ? null : users.get(q.userId);
        return u == null ? null : u.mobilePhone;
    }
    /** Adds a teacher who signed up with WeChat (code or uid {@code wechatUid}) and never bound a mobile phone. */
    public void addWeChatTeacher(String wechatUid, String name, String password) {
        User t = newUser(null, sha256(password), "TEACHER");
        t.name = name;
        t.thirdParty.add("wechat_tapp:" + wechatUid);
    }

    /** The training tab's carousel and live entries (BannerBean: id, title, icon, url, startTime, endTime). */
    public final JsonArray trainingBanners = new JsonArray();
    public final JsonArray trainingLives = new JsonArray();

    {
        // The seed carousel: one banner, which opens a screen of the app by its route.
        JsonObject banner = new JsonObject();
        banner.addProperty("id", 1);
        banner.addProperty("title", "Start your first class");
        banner.addProperty("icon", "/train/banners/1.png");
        banner.addProperty("url", "alo7teacher://app/clazz/create");
        trainingBanners.add(banner);
    }

    /** Training albums (TrainingAlbum), each with its full videoList. */
    final List<JsonObject> trainingAlbums = new ArrayList<>();

    /** Publishes a training album with the given videos; answers its uuid. */
    public String addTrainingAlbum(String cnName, String enName, String... videoTitles) {
        JsonObject album = new JsonObject();
        String uuid = randomToken(8);
        album.addProperty("uuid", uuid);
        album.addProperty("cnName", cnName);
        album.addProperty("enName", enName);
        String host = "http://127.0.0.1:" + LocalServer.PORT;
        album.addProperty("coverPath", host + "/train/albums/" + uuid + "/cover.png");
        album.addProperty("resourceCount", videoTitles.length);
        album.addProperty("readCount", 0);
        JsonArray videos = new JsonArray();
        for (String title : videoTitles) {
            JsonObject video = new JsonObject();
            String id = newId();
            video.addProperty("title", title);
            video.addProperty("image", host + "/train/videos/" + id + ".png");
            video.addProperty("url", host + "/train/videos/" + id + ".mp4");
            video.addProperty("readCount", 0);
            videos.add(video);
        }
        album.add("videoList", videos);
        trainingAlbums.add(album);
        return uuid;
    }

    /** When the user of this phone last sent a heartbeat (null: never). */
    public String lastHeartbeatOf(String mobilePhone) {
        User u = userByMobile(mobilePhone);
        return u == null ? null : u.lastHeartbeat;
    }

    /** Study plans (StudyPlanRoutes): the plan courses published to each class, by class id. */
    final Map<String, List<JsonObject>> teachPlans = new LinkedHashMap<>();

    /** Class configuration switches (AppConfiguration JSON: name, value) by class id, as the school sets them for a class. */
    public final Map<String, JsonArray> clazzConfigurations = new LinkedHashMap<>();
    /** The switches a school turns on for each of its classes that has none of its own, by school id. */
    final Map<String, JsonArray> schoolConfigurations = new LinkedHashMap<>();
    /** OCR paper tasks (OcrTask JSON: name, url, createdAt, publishedAt, hasPublished) by class id, as the OCR web page makes them. */
    public final Map<String, JsonArray> ocrTasks = new LinkedHashMap<>();

    // ------------------------------------------------------------------ visas (course passes)

    /** Activation cards by code: the Visa JSON a card grants, and the passport id that used it (null while unused). */
    final Map<String, JsonObject> visaCards = new LinkedHashMap<>();
    final Map<String, String> visaCardUsers = new LinkedHashMap<>();
    /** The visas each student holds, by passport id. */
    final Map<String, JsonArray> studentVisas = new LinkedHashMap<>();

    /** Issues an activation card for a course pass of period units of periodType (YEAR, MONTH, DAY); returns its code. */
    public synchronized String addVisaCard(String name, String periodType, int period) {
        String code;
        do {
            code = randomToken(4).toUpperCase();
        } while (visaCards.containsKey(code));
        return addVisaCard(code, name, periodType, period);
    }

    synchronized String addVisaCard(String code, String name, String periodType, int period) {
        JsonObject v = new JsonObject();
        v.addProperty("type", "FUND_VISA");
        v.addProperty("name", name);
        v.addProperty("periodType", periodType);
        v.addProperty("period", period);
        v.addProperty("courseSeriesWithLevel", name);
        v.addProperty("description", name);
        visaCards.put(code, v);
        return code;
    }

    JsonArray visasOf(String passportId) {
        JsonArray visas = studentVisas.get(passportId);
        return visas == null ? new JsonArray() : visas.deepCopy();
    }
    /** Stage assessments published to classes (StageAssessmentRoutes; StageAssessmentSummary JSON), newest first. */
    final List<JsonObject> stageAssessments = new ArrayList<>();

    /** AOFC lessons (CourseRoutes): the course classes given in each class. */
    final List<JsonObject> courseClasses = new ArrayList<>();

    /**
     * A lesson of a course given in a class, started minutesAgo minutes ago; an ended one lasted
     * until now. The AOFC classroom system records these; the app only lists, stops and hides them.
     */
    public synchronized int addCourseClass(String clazzId, String courseName, String unitName, int minutesAgo, boolean ended) {
        int id = Integer.parseInt(newId());
        Instant start = Instant.now().minusSeconds(60L * minutesAgo);
        JsonObject lesson = new JsonObject();
        lesson.addProperty("id", id);
        lesson.addProperty("courseId", id + 1000);
        lesson.addProperty("classId", clazzId);
        lesson.addProperty("name", courseName);
        lesson.addProperty("displayCourseName", courseName);
        lesson.addProperty("displayUnitName", unitName);
        lesson.addProperty("type", "OFFLINE");
        lesson.addProperty("startDateTime", ISO.format(start.atOffset(ZoneOffset.UTC)));
        lesson.addProperty("courseClassState", "NORMAL");
        lesson.addProperty("hasEnded", false);
        JsonObject course = new JsonObject();
        course.addProperty("id", id + 1000);
        course.addProperty("name", courseName);
        course.addProperty("textbookType", "STANDARD");
        JsonObject unit = new JsonObject();
        unit.addProperty("id", Integer.parseInt(newId()));
        unit.addProperty("name", unitName);
        JsonObject book = new JsonObject();
        book.add("course", course);
        book.add("unit", unit);
        JsonArray books = new JsonArray();
        books.add(book);
        lesson.add("textBooks", books);
        lesson.add("unit", unit);
        courseClasses.add(0, lesson);
        if (ended) {
            endCourseClass(lesson);
        }
        return id;
    }

    /**
     * Ends a lesson now: its end time and its length in minutes. The classroom's recordings then
     * give its AI report: the lesson's review, and a portrait of each student of the class, which
     * the AI ties to the student it recognises (all but the last, left for the teacher to tie).
     */
    void endCourseClass(JsonObject lesson) {
        Instant start = Instant.from(ISO.parse(lesson.get("startDateTime").getAsString()));
        Instant end = Instant.now();
        lesson.addProperty("endDateTime", ISO.format(end.atOffset(ZoneOffset.UTC)));
        lesson.addProperty("duration", (int) ((end.getEpochSecond() - start.getEpochSecond()) / 60));
        lesson.addProperty("hasEnded", true);
        String id = lesson.get("id").getAsString();
        String reports = "http://127.0.0.1:" + LocalServer.PORT + "/aofc/reports/" + id;
        JsonObject review = new JsonObject();
        review.addProperty("newWordCount", 6);
        review.addProperty("newSentenceCount", 2);
        review.addProperty("newPhonicCount", 1);
        review.addProperty("reviewUrl", reports + "/review.html");
        lesson.add("courseClassReview", review);
        lesson.addProperty("aiReportStatus", "SUCCESS");
        lesson.addProperty("hasAIReportShared", false);
        JsonArray attendance = new JsonArray();
        JsonArray portraits = new JsonArray();
        Clazz clazz = clazzes.get(lesson.get("classId").getAsString());
        List<String> members = clazz == null ? new ArrayList<>() : clazz.passportIds;
        for (String passportId : members) {
            JsonObject portrait = new JsonObject();
            portrait.addProperty("portraitId", Integer.parseInt(newId()));
            portrait.addProperty("portraitUrl", reports + "/portraits/" + portrait.get("portraitId").getAsString() + ".png");
            boolean recognised = portraits.size() < members.size() - 1;
            portrait.addProperty("hasAssociated", recognised);
            portraits.add(portrait);
            JsonObject student = new JsonObject();
            student.addProperty("studentId", Long.parseLong(passportId));
            student.add("studentName", students.get(passportId).get("chineseName"));
            student.add("englishName", students.get(passportId).get("englishName"));
            student.addProperty("hasAttendedClass", true);
            student.addProperty("studentAssociatedStatus", recognised ? "ASSOCIATED" : "UNASSOCIATED");
            if (recognised) {
                student.add("portraitId", portrait.get("portraitId"));
            }
            student.addProperty("aiReportUrl", reports + "/students/" + passportId);
            student.addProperty("hasAIReportShared", false);
            attendance.add(student);
        }
        lesson.add("students", attendance);
        lesson.add("portraits", portraits);
    }

    /** The state of a lesson on the server ("NORMAL", "HIDDEN"), whether it ended; null if unknown. */
    public synchronized String courseClassState(int id) {
        for (JsonObject lesson : courseClasses) {
            if (lesson.get("id").getAsInt() == id) {
                return lesson.get("courseClassState").getAsString() + (lesson.get("hasEnded").getAsBoolean() ? ",ended" : "");
            }
        }
        return null;
    }

    /** Teaching resources: courseware groups (CourseGroup) by textbook type, and each courseware's files. */
    final Map<String, List<JsonObject>> courseGroups = new LinkedHashMap<>();
    final Map<String, JsonArray> coursewareResources = new LinkedHashMap<>();

    /**
     * Adds a courseware (ResourceCourseware) to the named group of a textbook type ("standard",
     * "custom"...), with its course resources named "title.format"; answers the courseware id.
     */
    public String addCourseware(String textbookType, String groupName, String coursewareName, boolean usable,
                                String... files) {
        List<JsonObject> groups = courseGroups.computeIfAbsent(textbookType, k -> new ArrayList<>());
        JsonObject group = null;
        for (JsonObject g : groups) {
            if (g.get("name").getAsString().equals(groupName)) {
                group = g;
            }
        }
        if (group == null) {
            group = new JsonObject();
            group.addProperty("name", groupName);
            group.addProperty("sourceType", textbookType);
            group.add("coursewares", new JsonArray());
            groups.add(group);
        }
        String id = newId();
        JsonObject courseware = new JsonObject();
        courseware.addProperty("id", Long.parseLong(id));
        courseware.addProperty("name", coursewareName);
        courseware.addProperty("coverUrl", "http://127.0.0.1:" + LocalServer.PORT + "/teacher_resources/" + id + "/cover.png");
        courseware.addProperty("usable", usable);
        group.getAsJsonArray("coursewares").add(courseware);
        coursewareResources.put(id, courseResources(id, files));
        return id;
    }

    /** Course resources (CourseResource) of a courseware, from files named "title.format"; each is served on this machine. */
    private JsonArray courseResources(String coursewareId, String... files) {
        JsonArray resources = new JsonArray();
        for (String file : files) {
            JsonObject resource = new JsonObject();
            String rid = newId();
            int dot = file.lastIndexOf('.');
            resource.addProperty("id", rid);
            resource.addProperty("uniqueId", Long.parseLong(rid));
            resource.addProperty("name", dot < 0 ? file : file.substring(0, dot));
            resource.addProperty("format", dot < 0 ? "" : file.substring(dot + 1));
            resource.addProperty("url", "http://127.0.0.1:" + LocalServer.PORT + "/teacher_resources/" + coursewareId + "/" + rid + (dot < 0 ? "" : file.substring(dot)));
            resource.addProperty("size", "1024");
            resources.add(resource);
        }
        return resources;
    }

    /** Online classes (OnlineClazzRoutes): their lessons (Lesson JSON with each student's "attendance"), by class id. */
    final Map<String, List<JsonObject>> lessons = new LinkedHashMap<>();
    /** Study plan units given to online classes (OnlineClazzRoutes): PlanUnit JSON with its "tasks" and the students' results, by class id. */
    final Map<String, List<JsonObject>> planUnits = new LinkedHashMap<>();
    /** Check-in activities (DakaRoutes), drafts and published, by uuid. */
    final Map<String, JsonObject> dakaActivities = new LinkedHashMap<>();
    /** Reminders sent to students of a check-in day (DakaRoutes): "activityInfoUuid" -> how many times urged. */
    final Map<String, Integer> dakaUrges = new LinkedHashMap<>();
    /** Files put on the upload server (UploadRoutes), by their path on this server: content type and bytes. */
    final Map<String, Object[]> uploads = new LinkedHashMap<>();

    /** A student (by mobile) checks in today on the published check-in activity of this title, as the student app does; false if none is on today. */
    public synchronized boolean dakaCheckIn(String studentMobile, String activityTitle) {
        return DakaRoutes.checkIn(this, studentMobile, activityTitle);
    }

    /** Homework (HomeworkRoutes): the courses each class takes homework from, by class id. */
    final Map<String, List<String>> clazzHomeworkCourses = new LinkedHashMap<>();
    /** The ids of homework result rows by what they are the result of, and the teachers' marks by exercise result id. */
    final Map<String, String> homeworkResultIds = new LinkedHashMap<>();
    final Map<String, Float> homeworkMarks = new LinkedHashMap<>();
    /** Comments on class records and homework results (CommentRoutes; CommentV2 JSON), oldest first. */
    final List<JsonObject> comments = new ArrayList<>();

    /** Teaching resources of a courseware's units (UnitResources JSON: uniqueId, unitName, unitResources), by courseware id. */
    final Map<String, JsonArray> coursewareUnits = new LinkedHashMap<>();

    /** Adds a unit to a courseware, with its resources named "title.format" (as addCourseware's). */
    public void addUnitResources(String coursewareId, String unitName, String... files) {
        JsonObject unit = new JsonObject();
        unit.addProperty("uniqueId", Long.parseLong(newId()));
        unit.addProperty("unitName", unitName);
        unit.add("unitResources", courseResources(coursewareId, files));
        coursewareUnits.computeIfAbsent(coursewareId, k -> new JsonArray()).add(unit);
    }

    /** The push client id the user of this phone last sent (null: none). */
    public String pushTokenOf(String mobilePhone) {
        User u = userByMobile(mobilePhone);
        return u == null ? null : u.pushToken;
    }
}
