/*
 * Log event of type "network" carrying a KibanaNetwork record on the inherited kibanaEvent; the
 * constructor creates and attaches it, and each setter overwrites one field of it and returns this
 * for chaining.
 */
package com.alvivel.android.kibana.model;

import com.alvivel.android.utils.NetworkUtil;

public class NetworkKibanaLogEvent extends KibanaLogEvent {

  public NetworkKibanaLogEvent(String apiVersion, String baseUrl) {
    super("network");
    // The event name is fixed to "network" here, same as its type.
    setName("network");
    KibanaNetwork network = new KibanaNetwork();
    network.setApiVersion(apiVersion);
    // The connection type is sampled once here, at construction; setConnection can replace it
    // later.
    network.setConnection(NetworkUtil.getNetWorkTypeString());
    network.setBassUrl(baseUrl);
    kibanaEvent.setNetwork(network);
  }

  public static NetworkKibanaLogEvent create(String apiVersion, String baseUrl) {
    return new NetworkKibanaLogEvent(apiVersion, baseUrl);
  }

  public NetworkKibanaLogEvent setUrl(String url) {
    // Setters reach the record through kibanaEvent.getNetwork(), so they depend on the constructor
    // having attached it first.
    kibanaEvent.getNetwork().setUrl(url);
    return this;
  }

  public NetworkKibanaLogEvent setBaseUrl(String baseUrl) {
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
    kibanaEvent.getNetwork().setStatusCode(statusCode);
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
