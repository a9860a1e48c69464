/*
 * Request body holding a passport id and a list of exercise mark maps, serialized by Gson under
 * these names.
 */
package com.alvivel.axt.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class MarkingRequestParam {
    @SerializedName("passportId")
    public String passportId;

    @SerializedName("exerciseMarks")
    public List<Map<String, Object>> exerciseMarks;
}
