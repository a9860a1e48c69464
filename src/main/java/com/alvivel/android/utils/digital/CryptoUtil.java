package com.alvivel.android.utils.digital;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric encryption of short secrets (tokens kept in the local store).
 */
public class CryptoUtil {

    public static class AES {

        private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

        /** Encrypts the UTF-8 text with a 128-bit key derived from seed; hex output. */
        public static String encrypt(String seed, String clearText) throws Exception {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(seed));
            return toHex(cipher.doFinal(clearText.getBytes(StandardCharsets.UTF_8)));
        }

        /** Reverses encrypt. */
        public static String decrypt(String seed, String encrypted) throws Exception {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(seed));
            return new String(cipher.doFinal(fromHex(encrypted)), StandardCharsets.UTF_8);
        }

        /** First 16 bytes of the SHA-256 of the seed. */
        private static SecretKeySpec key(String seed) throws Exception {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        }

        private static String toHex(byte[] bytes) {
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        }

        private static byte[] fromHex(String hex) {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return bytes;
        }
    }
}
