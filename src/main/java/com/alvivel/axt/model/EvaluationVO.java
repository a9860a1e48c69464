/*
 * Holds one student's score on one evaluation dimension, identified by the student's passportId
 * and the dimension's position; the id has a setter only.
 */
package com.alvivel.axt.model;

import java.io.Serializable;

/**
 * One student's score on one evaluation dimension of a class record.
 */
public class EvaluationVO implements Serializable {
    private String id;

    private String passportId;

    /**
     * Position and score are boxed Integers, so they stay null until set instead of reading as 0,
     * which keeps an unscored dimension apart from a score of 0.
     */
    private Integer position;

    private Integer score;

    public void setId(String id) {
        this.id = id;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }
}
