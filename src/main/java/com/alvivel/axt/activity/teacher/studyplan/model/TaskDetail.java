/*
 * Describes one task in a plan: its identity, type, publish status, class completion counts and
 * per-student submissions. Subclasses add typed resource lists. Gson maps the JSON key status onto
 * publishStatus, while the nested StudentSubmission has its own status field for the student's
 * state in the task. Type checks compare the int type against TaskType constants.
 */
package com.alvivel.axt.activity.teacher.studyplan.model;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TaskDetail extends BaseJsonModel {

    //任务发布状态
    public static final int PUBLISH_STATUS_UNRELEASE = 1;
    public static final int PUBLISH_STATUS_RELEASE = 2;

    //学生在此任务状态
    public static final int STATUS_FINISH = 1;
    /**
     * These use the same numbers as the STUDENT_TASK constants in StudentSubmission: 1 finished, 2
     * unfinished, 3 ongoing.
     */
    public static final int STATUS_UNFINISH = 2;
    public static final int STATUS_ONGOING = 3;

    public int id;

    public String name;

    public String iconUrl;

    public int type;

    public int studentCount;

    public int completedStudentCount;

    /**
     * 发布状态
     * 1:未发布，2：发布。
     */
    @SerializedName("status")
    public int publishStatus;

    /**
     * Task在plan中的id
     */
    public int clazzTeachPlanTaskId;

    public int getClazzTeachPlanTaskId() {
        return clazzTeachPlanTaskId;
    }

    public void setClazzTeachPlanTaskId(int clazzTeachPlanTaskId) {
        this.clazzTeachPlanTaskId = clazzTeachPlanTaskId;
    }

    /**
     * 学生提交情况
     */
    public List<StudentSubmission> studentSubmissions;

    public int clazzTeachPlanId;

    /**
     * 是否是布置作业
     */
    public boolean isHomework() {
        // Only two task types count here, homework and oral homework; dubbing does not, unlike in
        // supportReviewResult.
        return type == TaskType.TYPE_HOMEWORK || type == TaskType.TYPE_ORAL_HOMEWORK;
    }

    /**
     * Static and keyed on a raw type number, so it can be checked without a TaskDetail instance;
     * dubbing, homework and oral homework qualify.
     */
    public static boolean supportReviewResult(int taskType) {
        return taskType == TaskType.TYPE_DUBBING || taskType == TaskType.TYPE_HOMEWORK || taskType == TaskType.TYPE_ORAL_HOMEWORK;
    }

    /**
     * One student's result for this task. Status uses the STUDENT_TASK values and report status
     * the three strings below. The display name follows the same rules as StudyPlanStudent.
     */
    public static class StudentSubmission implements Serializable {

        //学生任务状态
        public static final int STUDENT_TASK_FINISHED = 1;
        public static final int STUDENT_TASK_UNFINISH = 2;
        public static final int STUDENT_TASK_ONGOING = 3;

        public static final String REPORT_STATUS_RUNNING = "running";  //生成状态
        public static final String REPORT_STATUS_SUCCESS = "success";  //生成状态
        public static final String REPORT_STATUS_FAILED = "failed";  //生成状态

        private String passportId;


        // 学生姓名
        private String studentName;

        private String chineseName;
        private String englishName;

        private String avatarUrl;

        /**
         * 学生在此题状态
         */
        private int status;

        /**
         * 正确率
         */
        private int correctRate;

        /**
         * 任务完成率
         */
        private int finishRate;

        /**
         * 提交结果
         */
        private List<StudyPlanTaskSubmission> submissions;

        /**
         * h5 答题地址
         */
        private String homeworkAnswerSheetUrl;

        /**
         * 作业报告生成状态
         */
        private String reportStatus;


        /**
         * 答案解析地址
         */
        private String reportUrl;

        public String getPassportId() {
            return passportId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getChineseName() {
            return chineseName;
        }

        public String getEnglishName() {
            return englishName;
        }

        /**
         * Chooses English or Chinese first according to the app setting, falls back to the other
         * when blank, then to studentName.
         */
        public String getDisplayName() {
            if (AxtApplication.isDisplayStudentEnglishName()) {
                if (StringUtils.isNotBlank(englishName)) {
                    return englishName;
                }
                if (StringUtils.isNotBlank(chineseName)) {
                    return chineseName;
                }
                return studentName;
            } else {
                if (StringUtils.isNotBlank(chineseName)) {
                    return chineseName;
                }
                if (StringUtils.isNotBlank(englishName)) {
                    return englishName;
                }
                return studentName;
            }
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Only status 1 counts as finished; ongoing, which is 3, does not.
         */
        public boolean isTaskFinished() {
            return STUDENT_TASK_FINISHED == status;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public List<StudyPlanTaskSubmission> getSubmissions() {
            return submissions;
        }

        public String getHomeworkAnswerSheetUrl() {
            return homeworkAnswerSheetUrl;
        }

        /**
         * This reads finishRate, not status, so it can disagree with isTaskFinished. Any rate of
         * 100 or more counts as done.
         */
        public boolean isHomeworkAnswerSheetFinished() {
            return finishRate >= 100;
        }


        public int getCorrectRate() {
            return correctRate;
        }


        public String getReportUrl() {
            return reportUrl;
        }

        public void setReportUrl(String reportUrl) {
            this.reportUrl = reportUrl;
        }

        public String getReportStatus() {
            return reportStatus;
        }

        public void setReportStatus(String reportStatus) {
            this.reportStatus = reportStatus;
        }
    }

}
