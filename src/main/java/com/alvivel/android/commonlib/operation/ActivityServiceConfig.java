/*
 * Path fragments for the activity API: version and API prefix.
 */
package com.alvivel.android.commonlib.operation;

public class ActivityServiceConfig {
    public static final String API_VERSION = "/v2";
    public static final String PATH_API = "/api";
}
