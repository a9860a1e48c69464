package com.alvivel.axt.ext.lib.route;

/**
 * Where a route's server is: protocol, host and API path. toUrlWithVersion gives the root URL of
 * one API version, e.g. "https://host/api/v26".
 */
public class RemoteProperties {

    private RemoteProtocol protocol;

    private final String host;

    private final String apiPath;

    public RemoteProperties(RemoteProtocol protocol, String host, String apiPath) {
        this.protocol = protocol;
        this.host = host;
        this.apiPath = apiPath;
    }

    public void setProtocol(RemoteProtocol protocol) {
        this.protocol = protocol;
    }

    public String toUrlWithVersion(String version) {
        return protocol + "://" + host + (apiPath == null ? "" : apiPath) + (version == null ? "" : version);
    }
}
