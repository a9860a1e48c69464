package com.alvivel.axt.utils;

import android.util.Base64;

import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.R;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES for the secrets the API sends encrypted (Base64 text). The key is the api_des_key setting.
 */
public class ApiDesUtil {

    /**
     * Returns null when the text is empty or does not decrypt with the key.
     */
    public static String decrypt(String encrypted) {
        if (encrypted == null || encrypted.isEmpty()) {
            return null;
        }
        try {
            String key = CommonApplication.getContext().getString(R.string.api_des_key);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
