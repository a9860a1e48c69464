package com.alvivel.axt.activity.teacher.record

import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver
import com.alvivel.axt.teacher.model.CoursewareScheduleV2

/**
 * onFail is not overridden, so failures get ResponseObserver's default handling.
 */
class SyncCourseScheduleObserver(private val activity: CreateClazzRecordActivity) : ResponseObserver<List<CoursewareScheduleV2>>(activity) {
    /**
     * Passes the schedules from a successful request straight to
     * CreateClazzRecordActivity.setGetCoursewareScheduleSucc.
     */
    override fun onSuccess(coursewareSchedules: List<CoursewareScheduleV2>) {
        activity.setGetCoursewareScheduleSucc(coursewareSchedules)
    }
}
