/*
 * A BaseJsonModel with only an id and a name, each readable through a Lombok getter.
 */
package com.alvivel.axt.teacher.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;

import lombok.Getter;

public class OnlineCourse extends BaseJsonModel {
    @Getter
    private String id;
    @Getter
    private String name;
}
