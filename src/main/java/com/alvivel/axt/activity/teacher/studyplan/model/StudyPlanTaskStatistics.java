/*
 * Statistics for one task: its rates, submissions, answer and report addresses, and a report
 * status meant to take one of the three status strings declared here.
 */
package com.alvivel.axt.activity.teacher.studyplan.model;

import java.util.List;

public class StudyPlanTaskStatistics {

    public static final String REPORT_STATUS_RUNNING = "running";
    public static final String REPORT_STATUS_SUCCESS = "success";
    public static final String REPORT_STATUS_FAILED = "failed";

    public String taskId;
    public String taskName;
    public String taskIcon;

    /**
     * 任务完成率
     */
    public int finishRate;

    /**
     * 正确率
     */
    public int correctRate;

    /**
     * 是否显示正确率
     */
    public boolean showCorrectRate;

    /**
     * 提交列表
     */
    public List<StudyPlanTaskSubmission> submissions;

    /**
     * h5 答题地址
     */
    public String homeworkAnswerSheetUrl;


    /**
     * 作业报告生成状态
     */
    public String reportStatus;

    /**
     * 答案解析地址
     */
    public String reportUrl;

    /**
     * 任务类型
     */
    public int taskType;

    /**
     * A task counts as finished at a rate of 100 or more, so 120 is finished and 99 is not.
     */
    public boolean isFinished() {
        return finishRate >= 100;
    }

    public List<StudyPlanTaskSubmission> getSubmissions() {
        return submissions;
    }

    public boolean shouldShowCorrectRate() {
        return showCorrectRate;
    }

}
