/*
 * Fetches one student's subjective homework packages for a homework and writes them into the
 * package manager. It then dispatches the package list rather than the DTO. It keeps its own
 * static V3 proxy, separate from TeacherBaseV3Helper's, and both are built on the V3 Retrofit
 * instance.
 */
package com.alvivel.axt.service.teacher;

import com.alvivel.axt.manager.HomeworkPackageManager;
import com.alvivel.axt.model.dto.HomeworkPackagesDTO;
import com.alvivel.axt.service.HelperInnerCallback;
import com.alvivel.axt.service.retrofitservice.helper.BaseHelper;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;

import retrofit2.Retrofit;

public class TeacherHelper3RefactorV1 extends BaseHelper<TeacherApiV3Service> {
    private static final String TAG = "TeacherHelper3RefactorV1";
    private static final Retrofit retrofit = RetrofitManager.getTeacherV3Retrofit();
    private static TeacherApiV3Service mainService;

    @Override
    protected TeacherApiV3Service getApiService() {
        if (mainService == null) {
            mainService = retrofit.create(TeacherApiV3Service.class);
        }
        return mainService;
    }

    public static TeacherHelper3RefactorV1 getInstance() {
        return TeacherHelperHolder.INSTANCE;
    }

    /**
     * homeworkUUID and passportUUID fill the homeworkId and passportId path segments.
     */
    public void getSpecifiedChildHomeworkDetail(String homeworkUUID, String passportUUID) {
        HelperInnerCallback<HomeworkPackagesDTO> homeworkPackagesDTOCallback = homeworkPackagesDTO -> {
            // The packages and their related records are written through createOrUpdateListCascade
            // before dispatch, and only the list, not the DTO wrapper, reaches listeners.
            HomeworkPackageManager.getInstance().createOrUpdateListCascade(homeworkPackagesDTO.getHomeworkPackages());
            dispatch(homeworkPackagesDTO.getHomeworkPackages());
        };
        sendRequest(getApiService().getSpecifiedChildHomeworkDetail(homeworkUUID, passportUUID), homeworkPackagesDTOCallback);
    }


    private static final class TeacherHelperHolder {
        private static TeacherHelper3RefactorV1 INSTANCE = new TeacherHelper3RefactorV1();
    }
}
