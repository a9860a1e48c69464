package com.alvivel.axt.model;

import java.io.Serializable;

/**
 * One evaluation dimension of a course (e.g. attention), at its position among the course's dimensions; linked from "evaluation_dimensions".
 */
public class EvaluationDimension extends BaseModel<String> implements Serializable {
    private String id;

    private String name;

    private Integer position;

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getPosition() {
        return position;
    }
}
