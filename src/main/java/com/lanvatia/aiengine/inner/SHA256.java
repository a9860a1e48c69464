package com.lanvatia.aiengine.inner;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 digests as lowercase hex.
 */
public class SHA256 {

    private SHA256() {
    }

    /**
     * The digest of text encoded with charsetName, e.g. "abc" gives "ba7816bf...15ad". Returns ""
     * when the charset is unknown.
     */
    public static String encrypt(String text, String charsetName) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return FUN.bytesToHex(digest.digest(text.getBytes(charsetName)));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            AILog.e("lanvatia", "SHA256.encrypt(): " + e.getMessage());
            return "";
        }
    }
}
