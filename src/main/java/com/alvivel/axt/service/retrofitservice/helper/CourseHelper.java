/*
 * Loads, adds and removes a class's courses and fetches single courses, writing each reply into
 * the local managers before dispatching the model that listeners use. Every reply carrying
 * ClazzWithUnits refreshes the homework arranged-at list for the class id the caller passed. Only
 * getClazzCourses also updates the class's course info and the course list. Courses are stored
 * with their category, category first. saveCourseAndCategory does the same storage through exec,
 * without a request, and dispatches nothing.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.android.kibana.model.DefaultKibanaLogEvent;
import com.alvivel.axt.manager.CategoryManager;
import com.alvivel.axt.manager.ClazzManager;
import com.alvivel.axt.manager.CourseManager;
import com.alvivel.axt.manager.HomeworkArrangedAtManager;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.model.dto.ClazzWithUnits;
import com.alvivel.axt.service.HelperInnerCallback;

public class CourseHelper extends AxtBaseHelper {

    public void getClazzCourses(final String clazzId) {
        sendRequest(
            getApiService().getClazzCourses("~", clazzId),
            new HelperInnerCallback<ClazzWithUnits>() {
                @Override
                public void call(ClazzWithUnits clazzWithUnit) {
                    // A null reply is logged as an event whose name carries the class id, then
                    // turned into a HelperError and dispatched as an error; returning here leaves
                    // the managers untouched.
                    if (clazzWithUnit == null) {
                        DefaultKibanaLogEvent.create()
                            .setName("get_null_course_with_clazz_" + clazzId)
                            .send();
                        dispatchError(new HelperError(new Exception("Get null clazzWithUnit data")));
                        return;
                    }

                    Clazz clazz = clazzWithUnit.getClazz();
                    // Arranged-at entries are keyed by the caller's clazzId, not by an id read
                    // from the reply.
                    HomeworkArrangedAtManager.getInstance()
                        .createOrUpdateArrangedAtList(
                            clazzId, clazzWithUnit.getHomeworkArrangedAts());
                    // Stores the class's course-related fields and then the courses themselves, so
                    // listeners receiving clazz find both in the local store.
                    ClazzManager.getInstance().updateClazzCourseRelatedInfo(clazzId, clazz);
                    CourseManager.getInstance().createOrUpdateList(clazz.getCourses());
                    dispatch(clazz);
                }
            });
    }

    public void deleteClazzCourse(String clazzId, String courseId) {
        sendRequest(getApiService().deleteClazzCourse("~", clazzId, courseId));
    }

    public void addClazzCourse(final String clazzId, String courseId) {
        sendRequest(
            getApiService().addClazzCourse("~", clazzId, courseId),
            new HelperInnerCallback<ClazzWithUnits>() {
                @Override
                public void call(ClazzWithUnits clazzWithUnit) {
                    // Only the arranged-at list is stored here; the class and its courses from the
                    // reply are dispatched without being saved.
                    Clazz clazz = clazzWithUnit.getClazz();
                    HomeworkArrangedAtManager.getInstance()
                        .createOrUpdateArrangedAtList(
                            clazzId, clazzWithUnit.getHomeworkArrangedAts());
                    dispatch(clazz);
                }
            });
    }

    public void getCourseDetail(final String clazzId, String courseId) {
        sendRequest(
            getApiService().getCourseDetail("~", clazzId, courseId),
            new HelperInnerCallback<ClazzWithUnits>() {
                @Override
                public void call(ClazzWithUnits clazzWithUnit) {
                    HomeworkArrangedAtManager.getInstance()
                        .createOrUpdateArrangedAtList(
                            clazzId, clazzWithUnit.getHomeworkArrangedAts());
                    // Dispatches the class inside the reply rather than the wrapper, as
                    // getClazzCourses does.
                    dispatch(clazzWithUnit.getClazz());
                }
            });
    }

    public void saveCourseAndCategory(final Course course) {
        exec(
            new Runnable() {
                @Override
                public void run() {
                    // The category is saved before the course, the same order as
                    // getCourseByIdRemote.
                    CategoryManager.getInstance().createOrUpdate(course.getCategory());
                    CourseManager.getInstance().saveCourseWithRelations(course);
                }
            });
    }

    /**
     * The course is stored with its category and relations before it is dispatched.
     */
    public void getCourseByIdRemote(String courseId) {
        sendRequest(
            getApiService().getCourseById(courseId),
            new HelperInnerCallback<Course>() {
                @Override
                public void call(Course course) {
                    CategoryManager.getInstance().createOrUpdate(course.getCategory());
                    CourseManager.getInstance().saveCourseWithRelations(course);
                    dispatch(course);
                }
            });
    }
}
