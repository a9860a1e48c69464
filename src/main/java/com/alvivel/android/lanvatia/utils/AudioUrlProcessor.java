/*
 * Rewrites the audioUrl field of a JSON result in place into an https URL ending in .mp3, and
 * returns the same object.
 */
package com.alvivel.android.lanvatia.utils;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioUrlProcessor {

    public static JSONObject process(JSONObject result) {
        if (null == result)
            return null;

        String url = result.optString("audioUrl");
        if (url.isEmpty())
            return result;

        try {
            if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                url = "http://" + url;
            }

            URL u = new URL(url);
            StringBuilder sb = new StringBuilder("https://");
            sb.append(u.getHost());
            String path = u.getPath();
            boolean hasPath = path != null && !path.isEmpty();
            if (hasPath) {
                sb.append(path);
            }
            String httpsUrl = sb.toString();
            if (!httpsUrl.toLowerCase().endsWith(".mp3")) {
                httpsUrl += ".mp3";
            }
            result.put("audioUrl", httpsUrl);
        } catch (MalformedURLException | JSONException e) {
            e.printStackTrace();
        }

        return result;
    }
}
