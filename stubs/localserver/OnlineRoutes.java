// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// The online-class meeting settings of the teacher API (/teacher/api/v2/configurations/zoomSdkConfig):
// the meeting SDK's key, secret and domain, for the app's own account and the OEM one. Secrets go
// out DES-encrypted (Base64) with the key the app and this server share (the app's api_des_key).
package localserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import localserver.LocalServer.Reply;

final class OnlineRoutes {

    private static final String T2 = "/teacher/api/v2/";

    /** The key shared with the app (its api_des_key setting). */
    static final String SHARED_DES_KEY = "placeholder-des-key";

    private OnlineRoutes() {
    }

    static void register(LocalServer s) {
        s.route("GET", T2 + "configurations/zoomSdkConfig", r -> {
            if (r.user() == null) {
                return Reply.unauthorized();
            }
            JsonObject config = new JsonObject();
            config.addProperty("sdkKey", "local-meeting-key");
            config.addProperty("sdkSecret", encrypt("local-meeting-secret"));
            config.addProperty("sdkDomain", "meeting.localhost");
            config.addProperty("oemSdkKey", "local-oem-key");
            config.addProperty("oemSdkSecret", encrypt("local-oem-secret"));
            config.addProperty("oemSdkDomain", "oem-meeting.localhost");
            return Reply.data(config);
        });
    }

    static String encrypt(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(SHARED_DES_KEY.getBytes(StandardCharsets.UTF_8))));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }
}
