/*
 * Groups Clazz objects into a finished list and an unfinished list, each with Lombok getters and
 * setters.
 */
package com.alvivel.axt.teacher.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class ClazzesWrapper extends BaseJsonModel {
    @Getter
    @Setter
    private List<Clazz> finishedClazzs;
    @Getter
    @Setter
    private List<Clazz> unfinishedClazzs;
}
