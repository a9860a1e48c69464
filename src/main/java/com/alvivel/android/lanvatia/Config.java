/*
 * Holds the user id, app key and sign endpoint path, and maps each deployment environment to a
 * base URL that getApiUrl turns into the full sign URL.
 */
package com.alvivel.android.lanvatia;

public class Config {

    public static String userId = "example-user";

    public static String appKey = "YOUR_APP_KEY";

    public static String subpath = "/api/v2/upload/chiVox/sign";

    public enum Environment {
        //测试环境
        BETA("https://student-api.beta.example"),
        STAGING("https://student-api.example"),
        PRODUCTION("https://student-api.example");

        private final String url;

        Environment(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static String getApiUrl(Environment env) {
        // This is plain concatenation, so subpath must begin with a slash.
        return String.format("%s%s", env.getUrl(), subpath);
    }
}
