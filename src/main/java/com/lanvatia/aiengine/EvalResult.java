package com.lanvatia.aiengine;

/**
 * One message of an eval: a JSON result, an error, binary data, a VAD state or a loudness value.
 * isLast marks the message after which the eval sends nothing more.
 */
public class EvalResult {

    public enum Type {
        UNKNOWN,
        RESULT,
        ERROR,
        BIN,
        VAD,
        SOUND_INTENSITY
    }

    private Type type = Type.UNKNOWN;
    private String tokenId;
    private boolean isLast;
    private String text;
    private byte[] data;
    private String recFilePath;

    public Type type() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String tokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }

    public String text() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * An error result's text: {"errId":..,"error":".."} (the tokenId is added when known).
     */
    public void setTextAsError(int errId, String error) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("errId", errId);
            json.put("error", error == null ? "" : error);
            if (tokenId != null) {
                json.put("tokenId", tokenId);
            }
        } catch (org.json.JSONException ignored) {
        }
        this.text = json.toString();
    }

    public byte[] data() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * The wav file of the recorded audio when the engine recorded it, else null.
     */
    public String recFilePath() {
        return recFilePath;
    }

    public void setRecFilePath(String recFilePath) {
        this.recFilePath = recFilePath;
    }
}
