package com.alvivel.android.kibana.model;

/**
 * The key-value map one log record is sent as; the same HashMap wrapper as the app's
 * com.alvivel.axt.event.kibana.model.KibanaLogMap.
 */
@SuppressWarnings("serial")
public class KibanaLogMap extends com.alvivel.axt.event.kibana.model.KibanaLogMap {
}
