/*
 * Builds teacher-side requests against a Retrofit API service and sends them through the inherited
 * sendRequest, with callbacks that pass results on through dispatch. The service is created lazily
 * from one Retrofit instance and cached statically, and the helper itself is a lazily created
 * singleton. Course lists are stored through CourseManager before they are dispatched. Homework
 * creation builds a body map, converts the publish time to a UTC ISO-8601 string, and dispatches
 * the result together with the class id.
 */
package com.alvivel.axt.service.teacher;

import com.alvivel.axt.manager.CourseManager;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.dto.DataToAssignHomeworkForRemote;
import com.alvivel.axt.model.dto.HomeworksWithMeta;
import com.alvivel.axt.service.HelperInnerCallback;
import com.alvivel.axt.service.retrofitservice.helper.BaseHelper;
import com.alvivel.axt.service.retrofitservice.retrofit.AxtApiServiceRefactorV1;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;

import retrofit2.Retrofit;

/**
 * 有关Teacher的UI请求
 */
public class TeacherHelperRefactorV1 extends BaseHelper<AxtApiServiceRefactorV1> {

    private final static String TAG = TeacherHelperRefactorV1.class.getSimpleName();

    /**
     * Set on the first getApiService call, so every later request reuses the same service object.
     */
    private static AxtApiServiceRefactorV1 mainService;

    private static final Retrofit retrofit = RetrofitManager.getTeacherRetrofit();

    public static TeacherHelperRefactorV1 getInstance() {
        return TeacherHelperHolder.INSTANCE;
    }

    private static final class TeacherHelperHolder {
        /**
         * Created only when getInstance first touches the holder class, because the JVM
         * initializes a class lazily.
         */
        private static TeacherHelperRefactorV1 INSTANCE = new TeacherHelperRefactorV1();
    }

    @Override
    protected AxtApiServiceRefactorV1 getApiService() {
        if (mainService == null) {
            mainService = retrofit.create(AxtApiServiceRefactorV1.class);
        }
        return mainService;
    }

    public void getCoursesByCategoryId(String categoryId, String filter) {
        HelperInnerCallback<List> callback = courses -> {
            CourseManager.getInstance().createOrUpdateList(courses);
            dispatch(courses);
        };
        sendRequest(getApiService().getCoursesByCategoryId(categoryId, filter), callback);
    }

    public void createHomeworks(HomeWork homework, List<DataToAssignHomeworkForRemote> dataToAssignHomeworks, boolean noHomework) {
        Map<String, Object> map = new HashMap<>();
        if (dataToAssignHomeworks != null) {
            map.put("homework_data", dataToAssignHomeworks);
        }
        // A null or blank publish time, or one that fails to parse, is still sent under this key
        // with a null value.
        map.put("published_at", getFormatedDatetime(homework.getPublishedAt()));
        map.put("no_homework", noHomework);
        HelperInnerCallback<HomeworksWithMeta> callback = new HelperInnerCallback<HomeworksWithMeta>() {
            @Override
            public void call(HomeworksWithMeta homeworksWithMeta) {
                TeacherHelperRefactorV1.this.dispatch(homeworksWithMeta, homework.getClazzId());
            }
        };
        sendRequest(getApiService().createHomeworks(homework.getClazzId(), map), callback);
    }

    private String getFormatedDatetime(String datetime) {
        if (datetime == null || datetime.isEmpty()) {
            return null;
        }
        try {
            SimpleDateFormat sFormatInit = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sFormatTarget = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            SimpleTimeZone sTimeZone = new SimpleTimeZone(0, "UTC");
            sFormatTarget.setTimeZone(sTimeZone);
            // The input is parsed in the device default time zone and printed in UTC. Because the
            // input has whole seconds, the millisecond part is always 000.
            return sFormatTarget.format(sFormatInit.parse(datetime));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
