/*
 * Reduces a scoring-engine JSON response to an integer score. Only result.overall decides the
 * return value, cut to an int, and 0 is returned when "result" is absent or not an object. The
 * method also reads fluency values and walks the "details" array.
 */
package com.alvivel.android.dubbing.starshow.score;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScoreParser {

    public static int parseScore(JSONObject response) {
        // Default score: stays 0 when there is no "result" key or no "overall" value.
        double accuracy = 0;
        try {
            if (response.has("result")) {
                JSONObject result = response.optJSONObject("result");
                // A "result" that is not a JSON object is replaced by an empty one, so every later
                // read falls back to its default.
                if (null == result) {
                    result = new JSONObject();
                }
                // The score is set here, before the details loop runs; for example overall 87.6
                // returns 87 and a missing overall returns 0.
                accuracy = result.optDouble("overall", 0);
                double integrity = result.optDouble("integrity", 0);
                double fluency = result.optDouble("accuracy", 0);
                JSONObject fo = result.optJSONObject("fluency");

                if (null == fo) {
                    fo = new JSONObject();
                }

                double fluencyOverall = fo.optInt("overall", 0);
                double pause = fo.optInt("pause", 0);
                double speed = fo.optInt("speed", 0);


                JSONArray ja = result.optJSONArray("details");
                if (null == ja) {
                    ja = new JSONArray();
                }
                String missSentence = "";
                String addSentence = "";
                String goodSentence = "";
                boolean goodSentenceCut = false;
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject detailJO = ja.getJSONObject(i);
                    String content = detailJO.optString("char", "");
                    int dpType = detailJO.optInt("dp_type", 0);
                    content = content.replace(".", "").replace(",", "");
                    if (dpType == 1) {
                        missSentence = missSentence + content + (ja.length() - 1 == i ? "" : ", ");
                    } else if (dpType == 2) {
                        addSentence = addSentence + content + (ja.length() - 1 == i ? "" : ", ");
                    }

                    int is_pause = detailJO.optInt("is_pause", 0);
                    int liaisonscore = detailJO.optInt("liaisonscore", 0);
                    if (goodSentenceCut) {
                        goodSentence = goodSentence + content + (ja.length() - 1 == i ? "" : ", ");
                        goodSentenceCut = false;
                    }
                    if (liaisonscore == 1) {
                        goodSentence = goodSentence + content + " ";
                        goodSentenceCut = true;
                    }

                    int toneref = detailJO.optInt("toneref", 0);
                    int tonescore = detailJO.optInt("tonescore", 0);
                    int length = ja.length();
                }
            }
        } catch (Exception e) {
            // Errors are only printed, so a score already read at the top of the method is still
            // returned if a later step throws, for example a details entry that is not an object.
            e.printStackTrace();
        }
        return (int) accuracy;
    }
}
