/*
 * HTTP or HTTPS scheme. toString returns the lowercase scheme name from a static map filled once
 * at class load; for example, HTTPS prints "https".
 */
package com.alvivel.axt.ext.lib.route;

import com.google.common.collect.Maps;

import java.util.Map;

public enum RemoteProtocol {
    HTTP, HTTPS;

    private static Map<RemoteProtocol, String> protocolToName = Maps.newHashMap();

    static {
        protocolToName.put(HTTP, "http");
        protocolToName.put(HTTPS, "https");
    }

    @Override
    public String toString() {
        String ret = protocolToName.get(this);

        return ret;
    }
}
