/*
 * Holds a score, a count of finished students and a not-finished flag, set and read through plain
 * accessors. It extends BaseModel without a type argument, and getId returns null, so instances
 * carry no identifier.
 */
package com.alvivel.axt.model.util;

import com.alvivel.axt.model.BaseModel;

public class ResultDataToDisPackageItem extends BaseModel {

    private int score;
    private int finishStudentCount;
    private boolean isNotFinished;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getFinishStudentCount() {
        return finishStudentCount;
    }

    public void setFinishStudentCount(int finishStudentCount) {
        this.finishStudentCount = finishStudentCount;
    }

    public boolean isNotFinished() {
        return isNotFinished;
    }

    public void setNotFinished(boolean notFinished) {
        isNotFinished = notFinished;
    }

    @Override
    public Object getId() {
        return null;
    }
}
