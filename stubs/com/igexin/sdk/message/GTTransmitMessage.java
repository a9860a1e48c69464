// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves. No push server is
// reachable from this host: no client id is ever assigned and no message arrives by itself.
package com.igexin.sdk.message;

/** A pass-through message: its payload is the raw bytes the server pushed. */
public class GTTransmitMessage {
    private byte[] payload;

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
