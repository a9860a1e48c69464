/*
 * Exposes the stage-assessment endpoints through a singleton. Each method passes its arguments
 * unchanged to the V1 proxy inherited from TeacherBaseV1Helper and returns that proxy's
 * Observable. No storage, mapping or scheduling is done here, so callers pick the threads,
 * subscribe, and read the BaseJsonResponse themselves.
 */
package com.alvivel.axt.service.teacher;

import com.alvivel.axt.activity.teacher.stagetest.model.StageAssessmentInfo;
import com.alvivel.axt.activity.teacher.stagetest.model.StageAssessmentMetaInfo;
import com.alvivel.axt.activity.teacher.stagetest.model.StageAssessmentPaper;
import com.alvivel.axt.activity.teacher.studyplan.model.StageAssessmentCourse;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;

import io.reactivex.Observable;

import java.util.List;

public class TeacherHelper1 extends TeacherBaseV1Helper {
    public static TeacherHelper1 getInstance() {
        return TeacherHelper1Holder.INSTANCE;
    }

    /**
     * pageNo and pageSize go straight into the query string with no range check.
     */
    public Observable<BaseJsonResponse<List<StageAssessmentInfo.StageAssessmentSummary>>> getStageAssessmentByClazz(String clazzId, int pageNo, int pageSize) {
        return getApiService().getStageAssessmentByClazz(clazzId, pageNo, pageSize);
    }

    /**
     * The assessment id fills the path; clazzId is sent as a query parameter.
     */
    public Observable<BaseJsonResponse<StageAssessmentInfo>> getStageAssessmentInfo(String id, String clazzId) {
        return getApiService().getStageAssessmentInfo(id, clazzId);
    }

    public Observable<BaseJsonResponse<List<StageAssessmentCourse>>> getStageAssessmentCourse(String clazzId, String businessConfigUuid) {
        return getApiService().getStageAssessmentCourse(clazzId, businessConfigUuid);
    }

    /**
     * courseId stays an int, matching the path parameter type in the service interface.
     */
    public Observable<BaseJsonResponse<List<StageAssessmentPaper>>> getStageAssessmentPapers(String clazzId, int courseId, String businessConfigUuid) {
        return getApiService().getStageAssessmentPapers(clazzId, courseId, businessConfigUuid);
    }

    /**
     * The URL payload comes back as Object inside the response, and the caller converts it.
     */
    public Observable<BaseJsonResponse<Object>> getPreviewBusinessUrl(String businessUuid) {
        return getApiService().getPreviewBusinessUrl(businessUuid);
    }

    public Observable<BaseJsonResponse<Object>> getStageAssessmentPreviewUrl(String id, String clazzId) {
        return getApiService().getStageAssessmentPreviewUrl(id, clazzId);
    }

    /**
     * classId is sent as the clazzId query parameter and assessmentId as stageAssessmentId.
     */
    public Observable<BaseJsonResponse<Object>> getStudentUrl(String classId, String passportId, String assessmentId) {
        return getApiService().getStudentUrl(classId, passportId, assessmentId);
    }

    public Observable<BaseJsonResponse<Object>> getAssessmentReportUrl(String classId, String resultId) {
        return getApiService().getAssessmentReportUrl(classId, resultId);
    }

    /**
     * The POST is also returned as an Observable, so the assessment is created only when a caller
     * subscribes.
     */
    public Observable<BaseJsonResponse<Object>> createStageAssessment(StageAssessmentMetaInfo metaInfo) {
        return getApiService().createStageAssessment(metaInfo);
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call.
     */
    private static final class TeacherHelper1Holder {
        private static final TeacherHelper1 INSTANCE = new TeacherHelper1();
    }
}
