/*
 * Carries one bridge message and converts it to and from the JSON the page script uses. toJson
 * writes only the fields that are set, and toObject and toArrayList read them back through fill,
 * where absent keys become null. Parse errors are printed, not thrown, so callers get an empty
 * Message or a shorter list.
 */
package com.alvivel.android.frameworkbase.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of the bridge protocol, as JSON:
 * {"handlerName", "data", "callbackId"} for a call, {"responseId", "responseData"} for the reply
 * to a call made by the other side.
 */
public class Message {

    /**
     * These key names must match the message fields of the page script.
     */
    private static final String CALLBACK_ID_STR = "callbackId";
    private static final String RESPONSE_ID_STR = "responseId";
    private static final String RESPONSE_DATA_STR = "responseData";
    private static final String DATA_STR = "data";
    private static final String HANDLER_NAME_STR = "handlerName";

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    /** The fields that are set, as a JSON object string. */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json's put with a null value removes the key, so a call message with only data
            // "x" serializes as {"data":"x"}.
            jsonObject.put(CALLBACK_ID_STR, getCallbackId());
            jsonObject.put(DATA_STR, getData());
            jsonObject.put(HANDLER_NAME_STR, getHandlerName());
            jsonObject.put(RESPONSE_DATA_STR, getResponseData());
            jsonObject.put(RESPONSE_ID_STR, getResponseId());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null is returned when a put fails.
        return null;
    }

    public static Message toObject(String jsonStr) {
        Message m = new Message();
        try {
            fill(m, new JSONObject(jsonStr));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Bad JSON gives a Message with all fields null, never null itself.
        return m;
    }

    /** The messages of a JSON array string (the queue the page hands over). */
    public static List<Message> toArrayList(String jsonStr) {
        // Parsing stops at the first bad element and keeps the messages read before it; for
        // example, [{"data":"a"}, 5] gives one message.
        List<Message> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                Message m = new Message();
                fill(m, jsonArray.getJSONObject(i));
                list.add(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Every field is overwritten, so a key missing from the JSON becomes null.
     */
    private static void fill(Message m, JSONObject jsonObject) {
        m.setHandlerName(optString(jsonObject, HANDLER_NAME_STR));
        m.setCallbackId(optString(jsonObject, CALLBACK_ID_STR));
        m.setResponseData(optString(jsonObject, RESPONSE_DATA_STR));
        m.setResponseId(optString(jsonObject, RESPONSE_ID_STR));
        m.setData(optString(jsonObject, DATA_STR));
    }

    /** A missing or null key gives null; an object or array value gives its JSON text. */
    private static String optString(JSONObject jsonObject, String key) {
        // Checked first because opt returns JSONObject.NULL for a JSON null, whose text is "null".
        if (!jsonObject.has(key) || jsonObject.isNull(key)) {
            return null;
        }
        Object value = jsonObject.opt(key);
        // A number such as 5 becomes "5"; a nested object or array becomes its JSON text.
        return value == null ? null : value.toString();
    }
}
