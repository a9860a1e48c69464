package com.alvivel.axt.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;

/**
 * A switch the server turns on for the app or a class, known by name (e.g. OCR_TASK_ENTRANCE).
 */
public class AppConfiguration extends BaseJsonModel {
    private String name;

    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
