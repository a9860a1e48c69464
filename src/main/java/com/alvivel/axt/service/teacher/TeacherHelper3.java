/*
 * Exposes the teaching-plan endpoints through a singleton that passes each call unchanged to the
 * V3 proxy from TeacherBaseV3Helper. The returned Observables and Completable run their request on
 * subscription, so callers choose the threads and handle errors. Nothing is stored locally.
 */
package com.alvivel.axt.service.teacher;

import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStatistics;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStudentStatistics;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetailForHomeWork;
import com.alvivel.axt.model.StudyPlanPublishV3Param;
import com.alvivel.axt.model.StudyPlanTasks;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;

import io.reactivex.Completable;
import io.reactivex.Observable;

public class TeacherHelper3 extends TeacherBaseV3Helper {
    public static TeacherHelper3 getInstance() {
        return TeacherHelperHolder.INSTANCE;
    }

    public Observable<StudyPlanTasks> getStudyPlanUnitTaskV3(String planTemplateId) {
        return getApiService().getStudyPlanUnitTaskV3(planTemplateId);
    }

    /**
     * Same path as the one-argument overload, with clazzTeachPlanId added as a query parameter.
     */
    public Observable<StudyPlanTasks> getStudyPlanUnitTaskV3(String planTemplateId, String clazzTeachPlanId) {
        return getApiService().getStudyPlanUnitTaskV3(planTemplateId, clazzTeachPlanId);
    }

    /**
     * The publish call reports only success or failure; no data comes back.
     */
    public Completable publishStudyPlanUnitV3(StudyPlanPublishV3Param studyPlanPublishV3Param) {
        return getApiService().publishStudyPlanUnitV3(studyPlanPublishV3Param);
    }

    public Observable<StudyPlanStatistics> getStudyPlanStatisticsV3(String clazzTeachPlanId) {
        return getApiService().getStudyPlanStatisticsV3(clazzTeachPlanId);
    }

    /**
     * The per-student statistics arrive wrapped in BaseJsonResponse, unlike the class-level
     * statistics above.
     */
    public Observable<BaseJsonResponse<StudyPlanStudentStatistics>> getStudyPlanPersonalStatisticsV3(String clazzTeachPlanId, String passportId) {
        return getApiService().getStudyPlanPersonalStatisticsV3(clazzTeachPlanId, passportId);
    }

    /**
     * expands is passed through as a raw query string.
     */
    public Observable<TaskDetailForHomeWork> getStudyPlanDetailV3(String id, String expands) {
        return getApiService().getStudyPlanDetailV3(id, expands);
    }

    /**
     * Created when the holder class loads on the first getInstance call.
     */
    private static final class TeacherHelperHolder {
        private static TeacherHelper3 INSTANCE = new TeacherHelper3();
    }
}
