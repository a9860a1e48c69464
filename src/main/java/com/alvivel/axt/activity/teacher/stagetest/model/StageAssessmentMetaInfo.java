/*
 * Plain holder for a class id, a business UUID and a mode string, exposed through getters and
 * setters with no checks and no defaults beyond null.
 */
package com.alvivel.axt.activity.teacher.stagetest.model;

public class StageAssessmentMetaInfo {
    private String clazzId;
    private String businessUuid;
    private String mode;

    public String getClazzId() {
        return clazzId;
    }

    public void setClazzId(String clazzId) {
        this.clazzId = clazzId;
    }

    public String getBusinessUuid() {
        return businessUuid;
    }

    public void setBusinessUuid(String businessUuid) {
        this.businessUuid = businessUuid;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
