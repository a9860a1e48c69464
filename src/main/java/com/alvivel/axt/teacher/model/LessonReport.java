/*
 * Report attached to a lesson: a link and a state string that LessonStudent maps to display text.
 */
package com.alvivel.axt.teacher.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;

public class LessonReport extends BaseJsonModel {

    private String url;

    private String state;

    public String getUrl() {
        return url;
    }

    public String getState() {
        return state;
    }
}
