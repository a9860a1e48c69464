/*
 * Holds string constants for two API version path segments and an api path segment.
 */
package com.alvivel.android.dubbing.backendservice;

public class DubbingServiceConfig {

    public static final String DUBBING_API_VERSION = "/v2";
    public static final String DUBBING_API_VERSION_V3 = "/v3";
    public static final String PATH_API = "/api";
}
