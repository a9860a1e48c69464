/*
 * Builds a log event of type "network" whose KibanaNetwork record is created in the constructor
 * and attached to the inherited kibanaEvent. The record starts with an API version, the device
 * connection type and the current base URL. Each fluent setter then overwrites one field on that
 * same record and returns this, so calls can be chained after create() before the event is sent.
 */
package com.alvivel.axt.event.kibana.model;

import com.alvivel.axt.service.Service;
import com.alvivel.axt.utils.AxtUtil;

import org.apache.commons.lang3.StringUtils;

public class NetworkKibanaLogEvent extends KibanaLogEvent {
    public NetworkKibanaLogEvent() {
        super("network");

        super.setName("network");
        KibanaNetwork kibanaNetwork = new KibanaNetwork();
        // removeStart drops "/" only when it is a prefix, so the stored version is the literal
        // without its leading slash.
        kibanaNetwork.setApiVersion(StringUtils.removeStart("/v25", "/"));
        kibanaNetwork.setConnection(AxtUtil.getNetworkConnectionType());
        kibanaNetwork.setBassUrl(Service.Url.getBaseUrlCurrent());

        // Every setter below reaches the record through getNetwork(), so it must be attached here
        // before any of them is called.
        this.kibanaEvent.setNetwork(kibanaNetwork);
    }

    public static NetworkKibanaLogEvent create() {
        return new NetworkKibanaLogEvent();
    }

    public NetworkKibanaLogEvent setUrl(String url) {
        kibanaEvent.getNetwork().setUrl(url);
        return this;
    }

    public NetworkKibanaLogEvent setBaseUrl(String baseUrl) {
        // Replaces the base URL captured from Service.Url when the event was built.
        kibanaEvent.getNetwork().setBassUrl(baseUrl);
        return this;
    }

    public NetworkKibanaLogEvent setPath(String path) {
        kibanaEvent.getNetwork().setPath(path);
        return this;
    }

    public NetworkKibanaLogEvent setApiVersion(String apiVersion) {
        kibanaEvent.getNetwork().setApiVersion(apiVersion);
        return this;
    }

    public NetworkKibanaLogEvent setStatusCode(int statusCode) {
        // The code is stored as its decimal text, so 404 becomes "404".
        kibanaEvent.getNetwork().setStatusCode(String.valueOf(statusCode));
        return this;
    }

    public NetworkKibanaLogEvent setErrorResponse(String errorResponse) {
        kibanaEvent.getNetwork().setErrorResponse(errorResponse);
        return this;
    }

    public NetworkKibanaLogEvent setConnection(String connection) {
        kibanaEvent.getNetwork().setConnection(connection);
        return this;
    }

    public NetworkKibanaLogEvent setMethod(String method) {
        kibanaEvent.getNetwork().setMethod(method);
        return this;
    }
}
