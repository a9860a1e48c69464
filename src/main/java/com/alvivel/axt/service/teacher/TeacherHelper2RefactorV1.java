/*
 * Loads one homework by id through a lazily built TeacherApiService2 proxy on the teacher Retrofit
 * instance. When the homework is not null, the callback saves it with its related records, sorts
 * its package groups and packages, and replaces its extend units with the sorted list. It then
 * dispatches the homework.
 */
package com.alvivel.axt.service.teacher;

import com.alvivel.axt.manager.HomeWorkManager;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.service.HelperInnerCallback;
import com.alvivel.axt.service.retrofitservice.helper.BaseHelper;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;

import retrofit2.Retrofit;

public class TeacherHelper2RefactorV1 extends BaseHelper<TeacherApiService2> {
    private static final String TAG = "TeacherHelper2RefactorV1";
    private static final Retrofit retrofit = RetrofitManager.getTeacherRetrofit();
    private static TeacherApiService2 mainService;

    @Override
    protected TeacherApiService2 getApiService() {
        // Builds the proxy on first use; later calls reuse the static instance.
        if (mainService == null) {
            mainService = retrofit.create(TeacherApiService2.class);
        }
        return mainService;
    }

    public static TeacherHelper2RefactorV1 getInstance() {
        return TeacherHelper2Holder.INSTANCE;
    }

    public void getClazzHomeworkById(String homeworkUUID) {
        HelperInnerCallback<HomeWork> homeworkCallback = work -> {
            // A null homework skips saving and sorting but is still dispatched, so listeners can
            // receive null.
            if (work != null) {
                HomeWorkManager.getInstance().createOrUpdateCascade(work);
                // Sorting runs after createOrUpdateCascade, on the same object that is dispatched
                // afterwards.
                work.sortHomeworkPackageGroupAndPackage();
                work.setHomeworkExtendUnits(work.getSortedExtendUnits());
            }
            dispatch(work);
        };
        sendRequest(getApiService().teacherGetClazzHomework(homeworkUUID), homeworkCallback);
    }

    private static final class TeacherHelper2Holder {
        private static final TeacherHelper2RefactorV1 INSTANCE = new TeacherHelper2RefactorV1();
    }
}
