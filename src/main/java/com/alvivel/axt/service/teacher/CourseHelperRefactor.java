/*
 * Runs the class-course requests and writes what they return into the local managers before
 * dispatching a Clazz. Fetching a class's courses stores its arranged-at list, the class's course
 * fields and the course list. Adding a course is a chain: a successful add triggers
 * getCourseDetail, and that detail's Clazz is what gets dispatched. Deletion goes through
 * sendRequest with no callback, and saveCourseAndCategory writes a category and a course through
 * exec. The service proxy is built on first use and kept in a static field.
 */
package com.alvivel.axt.service.teacher;

import android.util.Log;

import com.alvivel.android.kibana.model.DefaultKibanaLogEvent;
import com.alvivel.axt.manager.CategoryManager;
import com.alvivel.axt.manager.ClazzManager;
import com.alvivel.axt.manager.CourseManager;
import com.alvivel.axt.manager.HomeworkArrangedAtManager;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.model.dto.ClazzWithUnits;
import com.alvivel.axt.service.HelperInnerCallback;
import com.alvivel.axt.service.retrofitservice.helper.BaseHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CourseHelperRefactor extends BaseHelper<CourseApiService> {
    private static final String TAG = "CourseHelperRefactor";
    /**
     * Read once when the class is initialised, so the proxy is built against the Retrofit instance
     * the manager returned at that moment.
     */
    private static final Retrofit retrofit = RetrofitManager.getTeacherRetrofit();

    private static CourseApiService mainService;

    @Override
    protected CourseApiService getApiService() {
        // Builds the proxy on the first call and returns the same object on every later call.
        if (mainService == null) {
            mainService = retrofit.create(CourseApiService.class);
        }

        return mainService;
    }

    /**
     * Holder idiom: INSTANCE is created when the holder class loads, which happens on the first
     * getInstance call.
     */
    public static CourseHelperRefactor getInstance() {
        return CourseHelperV2Holder.INSTANCE;
    }

    public void getClazzCourses(final String clazzId) {
        sendRequest(getApiService().getClazzCourses(clazzId), (HelperInnerCallback<ClazzWithUnits>) clazzWithUnits -> {
            // A null body is logged as a named event that embeds the class id, e.g.
            // get_null_course_with_clazz_42. It is then reported as an error, and nothing is
            // stored.
            if(clazzWithUnits == null){
                DefaultKibanaLogEvent.create().setName("get_null_course_with_clazz_" + clazzId).send();
                dispatchError(new HelperError<>(new Exception("Get null clazzWithUnit data")));
                return;
            }

            Clazz clazz = clazzWithUnits.getClazz();
            // The three manager writes are made in this order, before dispatch(clazz) is called:
            // arranged-at list, the class's course-related fields, then its courses.
            HomeworkArrangedAtManager.getInstance().createOrUpdateArrangedAtList(clazzId, clazzWithUnits.getHomeworkArrangedAts());
            ClazzManager.getInstance().updateClazzCourseRelatedInfo(clazzId, clazz);
            CourseManager.getInstance().createOrUpdateList(clazz.getCourses());
            dispatch(clazz);
        });
    }

    public void deleteClazzCourse(String clazzId, String courseId) {
        sendRequest(getApiService().deleteClazzCourse(clazzId, courseId));
    }

    /**
     * Calls enqueue directly rather than sendRequest, because the Void response has nothing to
     * dispatch. On a 2xx status it chains into getCourseDetail, so listeners receive the Clazz
     * from that follow-up request, not a result of the add itself.
     */
    public void addClazzCourse(final String clazzId, final String courseId) {
        getApiService().addClazzCourse(clazzId, courseId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    getCourseDetail(clazzId, courseId);
                } else {
                    // A non-2xx status is reported with its code, e.g. "Add course failed: 404",
                    // and no detail request is made.
                    dispatchError(new HelperError<>(new Exception("Add course failed: " + response.code())));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // A network or conversion failure is logged, then wrapped in a new Exception so it
                // reaches listeners through dispatchError.
                Log.d(TAG, "onFailure: " + t.getMessage());
                dispatchError(new HelperError<>(new Exception(t)));
            }
        });
    }

    public void getCourseDetail(final String clazzId, String courseId) {
        sendRequest(getApiService().getCourseDetail(clazzId, courseId), (HelperInnerCallback<ClazzWithUnits>) clazzWithUnits -> {
            // Unlike getClazzCourses, this stores only the arranged-at list; the class and course
            // managers are not written before the Clazz is dispatched.
            HomeworkArrangedAtManager.getInstance().createOrUpdateArrangedAtList(clazzId, clazzWithUnits.getHomeworkArrangedAts());
            dispatch(clazzWithUnits.getClazz());
        });
    }

    public void saveCourseAndCategory(final Course course) {
        // Both writes run inside exec, category first and then the course with its relations.
        exec(new Runnable() {
            @Override
            public void run() {
                CategoryManager.getInstance().createOrUpdate(course.getCategory());
                CourseManager.getInstance().saveCourseWithRelations(course);
            }
        });
    }

    private static final class CourseHelperV2Holder {
        private static final CourseHelperRefactor INSTANCE = new CourseHelperRefactor();
    }
}
