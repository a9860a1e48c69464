/*
 * Describes one route to an evaluation server, with its id, transport type and timeouts, and
 * creates sessions over that transport. Builder collects the settings, and build picks the
 * subclass from the type string, returning null for any other type. The constructor copies the
 * builder's values into a TunProperties that is handed to sessions, substituting defaults for
 * out-of-range timeouts. EvalTunSet calls select to ask a tun whether it accepts a request, and
 * sessionReport passes a HealthyReport to it.
 */
package com.lanvatia.aiengine.tun;

import java.util.Properties;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class EvalTun {
    public static final String VERSION_BUILD = "";
    public static final int VERSION_MAJOR    = 0;
    public static final int VERSION_MINOR    = 2;
    public static final int VERSION_PATCH    = 3;
    public static final int VERSION_TWEAK    = 0;

    public static final String TYPE_HTTP       = "http";
    public static final String TYPE_QUIC       = "quic";
    public static final String TYPE_WEBSOCKET  = "websocket";

    private static final int DEFAULT_CONNECT_TIMEOUT    = 20;//second
    private static final int DEFAULT_SERVER_TIMEOUT     = 60; //second

    final String id;
    final String type;
    final TunProperties properties;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    EvalTun(Builder builder) {
        this.id = builder.id;
        this.type = builder.type;
        this.properties = new TunProperties();
        this.properties.server = builder.server;
        // Connect timeout 0 is kept, but a negative value becomes 20. For server timeout, 0 also
        // counts as unset, so serverTimeout 0 becomes 60.
        this.properties.connectTimeout = (builder.connectTimeout) < 0 ? DEFAULT_CONNECT_TIMEOUT : builder.connectTimeout;
        this.properties.serverTimeout = (builder.serverTimeout) <= 0 ? DEFAULT_SERVER_TIMEOUT : builder.serverTimeout;

    }

    /**
     * Non-static inner class, so each instance is bound to the EvalTun that created it.
     */
    final class TunProperties {
        String server;
        int    connectTimeout;
        int    serverTimeout;
    }

    //For EvalTunSet select a tun with params
    abstract boolean select(Properties params);
    public abstract EvalSession newSession();
    abstract void sessionReport(HealthyReport report);

    public static final class Builder {
        String type;
        String id;
        String server;
        int    connectTimeout = DEFAULT_CONNECT_TIMEOUT;//second
        int    serverTimeout  = DEFAULT_SERVER_TIMEOUT;   //second

        public Builder(@Nonnull String type, @Nonnull String id) {
            this.type = type;
            this.id = id;
        }

        public Builder setServer(String server) {
            this.server = server;
            return this;
        }

        public Builder setConnectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder setServerTimeout(int timeout) {
            serverTimeout = timeout;
            return this;
        }

        @Nullable
        public EvalTun build() {
            EvalTun mTun = null;

            // The match is exact and case-sensitive, so "HTTP" or "WebSocket" yields null.
            if (TYPE_WEBSOCKET.equals(type)) {
                mTun = new WebsocketEvalTun(this);
            } else if (TYPE_HTTP.equals(type)) {
                mTun = new HttpEvalTun(this);
            } else if (TYPE_QUIC.equals(type)) {
                mTun = new QuicEvalTun(this);
            }

            return mTun;
        }
    }
}
