/*
 * Immutable holder for the four fields parsed from one sign response; evaluation start reads the
 * current one.
 */
package com.alvivel.android.lanvatia;

public class SignResult {
    /**
     * A refresh builds a new instance rather than changing this one.
     */
    private final String applicationId;
    private final String sig;
    private final String timestamp;
    private final String alg;

    public SignResult(String applicationId, String sig, String timestamp, String alg) {
        this.applicationId = applicationId;
        this.sig = sig;
        this.timestamp = timestamp;
        this.alg = alg;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getSig() {
        return sig;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getAlg() {
        return alg;
    }
}
