/*
 * Only the id is kept from the reply, and Gson skips every other key.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;

/**
 * The stored feedback question.
 */
public class QuestionResponse extends BaseJsonModel {
    private String id;

    public String getId() {
        return id;
    }
}
