/*
 * Fetches the schedules of one courseware, saves them and each schedule's course units locally,
 * then dispatches the list as it was received. Saving happens inside the response callback, so
 * listeners get the list only after local storage has been updated.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.manager.CourseUnitManager;
import com.alvivel.axt.manager.CoursewareSchedulesManager;
import com.alvivel.axt.manager.ManagerFactory;
import com.alvivel.axt.model.CoursewareSchedule;
import com.alvivel.axt.service.HelperInnerCallback;

import java.util.List;

public class CoursewareScheduleHelper extends AxtBaseHelper {
  public void getCoursewareScheduleList(String coursewareId) {
    sendRequest(
        getApiService().getCoursewareScheduleList(coursewareId),
        new HelperInnerCallback<List<CoursewareSchedule>>() {
          @Override
          public void call(List<CoursewareSchedule> coursewareSchedules) {
            CoursewareSchedulesManager coursewareSchedulesManager =
                ManagerFactory.getInstance(CoursewareSchedulesManager.class);
            // The list is saved before the emptiness check, so an empty response still reaches
            // createOrUpdateList.
            coursewareSchedulesManager.createOrUpdateList(coursewareSchedules);
            if (CollectionUtils.isNotEmpty(coursewareSchedules)) {
              for (CoursewareSchedule coursewareSchedule : coursewareSchedules) {
                // Units are saved one batch per schedule, in the order the schedules arrived.
                CourseUnitManager.getInstance().createOrUpdateList(coursewareSchedule.getCourseUnits());
              }
            }

            dispatch(coursewareSchedules);
          }
        });
  }
}
