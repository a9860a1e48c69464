package com.alvivel.axt.event.kibana.model;

import java.util.HashMap;

/**
 * {@link java.util.HashMap} simple wrapper
 */
@SuppressWarnings("serial")
public class KibanaLogMap extends HashMap<String, Object>{

}
