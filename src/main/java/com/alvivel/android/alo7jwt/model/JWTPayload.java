package com.alvivel.android.alo7jwt.model;

import java.io.Serializable;

/**
 * The claims of an access token (its middle, base64 JSON part).
 */
public class JWTPayload implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Subject: the account the token was issued to. */
    private String sub;
    /** Issuer. */
    private String iss;
    /** Issued at, seconds since the epoch. */
    private long iat;
    /** Expires at, seconds since the epoch. */
    private long exp;

    public String getSub() {
        return sub;
    }

    public String getIss() {
        return iss;
    }

    public long getIat() {
        return iat;
    }

    public long getExp() {
        return exp;
    }
}
