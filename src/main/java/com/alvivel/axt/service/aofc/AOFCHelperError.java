/*
 * Extends HelperError with an errorCode taken from the error content at construction time, using
 * the format that matches AxtConfigUtil.hasV4() at that moment. The legacy format is a flat JSON
 * object whose errorCode field is used as is. The V4 format carries an errors array, and only its
 * first entry is read. Parse failures are printed and leave the code empty.
 */
package com.alvivel.axt.service.aofc;

import com.alvivel.axt.AXT;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.utils.AxtConfigUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class AOFCHelperError extends HelperError {

    private String errorCode;

    private static final String ERROR_CODE = "errorCode";

    /**
     * Maps V4 error keys to legacy numeric codes. Example: card.not_exist gives 21001.
     * card.not_activate and card.not_confirmed both give 21005, and unknown keys give an empty
     * string.
     */
    private static final Map<String, String> ERROR_CODE_MAP = Map.of(
            "card.activate_before_today", "21000",
            "card.not_exist", "21001",
            "card.already_activated", "21002",
            "card.not_activate", "21005",
            "card.out_of_date", "21006",
            "recharges.visa_already_exists", "21007",
            "card.not_confirmed", "21005"
    );


    public AOFCHelperError(Exception e) {
        super(e);
        boolean hasV4 = AxtConfigUtil.hasV4();
        if (StringUtils.isEmpty(getContent())) return;
        if (!hasV4) {
            try {
                Map<String, String> param = AXT.getGson().fromJson(getContent(),
                        new TypeToken<Map<String, String>>() {}.getType());
                errorCode = param.get(ERROR_CODE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                JsonObject jsonObject = AXT.getGson().fromJson(getContent(), JsonObject.class);
                if (!jsonObject.has("errors") || !jsonObject.get("errors").isJsonArray()) {
                    return;
                }
                JsonArray errorsArray = jsonObject.getAsJsonArray("errors");
                if (errorsArray.isEmpty()) {
                    return;
                }
                String alo7ErrorCode = errorsArray.get(0).getAsJsonObject().get("code").getAsString();
                // For global.server_message, the server's meta.message text itself becomes the
                // error code.
                if (Objects.equals(alo7ErrorCode, "global.server_message")) {
                    errorCode = errorsArray.get(0).getAsJsonObject().get("meta").getAsJsonObject().get("message").getAsString();
                } else {
                    errorCode = ERROR_CODE_MAP.getOrDefault(alo7ErrorCode, "");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public String getErrorCode() {
        // A null code, left by empty content or a failed parse, is reported as an empty string.
        return errorCode == null ? "" : errorCode;
    }

}
