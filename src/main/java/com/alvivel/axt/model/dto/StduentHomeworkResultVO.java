/*
 * Extends HomeworkResultDetailVo with one student's homework result and that student's rank.
 */
package com.alvivel.axt.model.dto;

import com.alvivel.axt.model.HomeWorkResult;

public class StduentHomeworkResultVO extends HomeworkResultDetailVo {
    private HomeWorkResult result;
    /**
     * Starts at 0; the setter takes a primitive int, which is boxed when it is stored.
     */
    private Integer studentRank = 0;

    public HomeWorkResult getResult() {
        return result;
    }

    public void setResult(HomeWorkResult result) {
        this.result = result;
    }

    public Integer getStudentRank() {
        return studentRank;
    }

    public void setStudentRank(int studentRank) {
        this.studentRank = studentRank;
    }
}
