/*
 * Holds one request's network details as string entries in a per-instance map: full URL, base URL,
 * path, API version, status code, error response, method and connection. Setters return this for
 * chaining, and an instance reaches a log through KibanaEvent.setNetwork.
 */
package com.alvivel.axt.event.kibana.model;

public class KibanaNetwork extends KibanaLogMap{

    private static final String NETWORK_URL = "url";
    private static final String NETWORK_BASE_URL = "base_url";
    private static final String NETWORK_PATH = "path";
    private static final String NETWORK_API_VERSION = "api_version";
    private static final String NETWORK_STATUS_CODE = "status_code";
    private static final String NETWORK_ERROR_RESPONSE = "error_response";
    private static final String NETWORK_METHOD = "method";
    private static final String NETWORK_CONNECTION = "connection";

    /**
     * Each getter calls toString on its value, so reading a key that was never set throws
     * NullPointerException.
     */
    public String getUrl() {
        return get(NETWORK_URL).toString();
    }

    public KibanaNetwork setUrl(String url) {
        put(NETWORK_URL, url);
        return this;
    }

    /**
     * The BassUrl accessors read and write the base_url key.
     */
    public String getBassUrl() {
        return get(NETWORK_BASE_URL).toString();
    }

    public KibanaNetwork setBassUrl(String bassUrl) {
        put(NETWORK_BASE_URL, bassUrl);
        return this;
    }

    public String getPath() {
        return get(NETWORK_PATH).toString();
    }

    public KibanaNetwork setPath(String path) {
        put(NETWORK_PATH, path);
        return this;
    }

    public String getApiVersion() {
        return get(NETWORK_API_VERSION).toString();
    }

    public KibanaNetwork setApiVersion(String apiVersion) {
        put(NETWORK_API_VERSION, apiVersion);
        return this;
    }

    /**
     * The status code is stored as text, so a numeric code must be converted before it is passed
     * to setStatusCode.
     */
    public String getStatusCode() {
        return get(NETWORK_STATUS_CODE).toString();
    }

    public KibanaNetwork setStatusCode(String statusCode) {
        put(NETWORK_STATUS_CODE, statusCode);
        return this;
    }

    public String getErrorResponse() {
        return get(NETWORK_ERROR_RESPONSE).toString();
    }

    /**
     * Stores the error body exactly as given; nothing here trims it or limits its length.
     */
    public KibanaNetwork setErrorResponse(String errorResponse) {
        put(NETWORK_ERROR_RESPONSE, errorResponse);
        return this;
    }

    public String getMethod() {
        return get(NETWORK_METHOD).toString();
    }

    public KibanaNetwork setMethod(String method) {
        put(NETWORK_METHOD, method);
        return this;
    }

    public String getConnection() {
        return get(NETWORK_CONNECTION).toString();
    }

    public KibanaNetwork setConnection(String connection) {
        put(NETWORK_CONNECTION, connection);
        return this;
    }

}
