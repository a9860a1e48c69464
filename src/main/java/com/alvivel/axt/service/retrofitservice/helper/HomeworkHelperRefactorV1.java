/*
 * Marks homework package results against the teacher v3 API. That API takes a flat list of
 * exercise marks for one student's homework result, instead of the nested map HomeworkHelper
 * sends.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.manager.HomeworkPackageResultManager;
import com.alvivel.axt.model.HomeWorkResult;
import com.alvivel.axt.model.HomeworkExerciseResult;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.alvivel.axt.model.MarkingRequestParam;
import com.alvivel.axt.service.HelperInnerCallback;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;
import com.alvivel.axt.service.teacher.TeacherApiV3Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class HomeworkHelperRefactorV1 extends BaseHelper<TeacherApiV3Service> {

    /**
     * Created lazily on first use and then shared by every instance through the static field; all
     * instances are built from the same v3 Retrofit.
     */
    private static TeacherApiV3Service mainService;
    private static final Retrofit retrofit = RetrofitManager.getTeacherV3Retrofit();

    @Override
    protected TeacherApiV3Service getApiService() {
        if (mainService == null) {
            mainService = retrofit.create(TeacherApiV3Service.class);
        }
        return mainService;
    }

    public void markHomeworkPackage(HomeWorkResult hmResult, List<HomeworkPackageResult> homeworkPackageResults) {
        // A null or empty list returns before any request, so there is no callback and no
        // dispatch.
        if (!CollectionUtil.isNotEmpty(homeworkPackageResults)) {
            return;
        }

        MarkingRequestParam params = new MarkingRequestParam();
        params.passportId = hmResult.getPassportId();
        params.exerciseMarks = new ArrayList<>();

        for (HomeworkPackageResult result : homeworkPackageResults) {
            if (CollectionUtil.isNotEmpty(result.getHomeworkExerciseResults())) {
                // Each exercise becomes one mark with an empty comment, its exercise id (not the
                // result id) and its score, so two packages with two exercises each give four
                // marks. Packages without exercise results add nothing, so the request may still
                // go out with an empty list.
                for (HomeworkExerciseResult r : result.getHomeworkExerciseResults()) {
                    Map<String, Object> my = new HashMap<>();
                    my.put("comment", "");
                    my.put("exerciseId", r.getExerciseId());
                    my.put("score", r.getScore());
                    params.exerciseMarks.add(my);
                }
            }
        }

        sendRequest(getApiService().markingPackage(hmResult.getHomeworkId(), params),
                (HelperInnerCallback<HomeworkPackageResult>) result -> {
                    HomeworkPackageResultManager.getInstance().createOrUpdateCascade(result, false);
                    dispatch(result);
                });
    }
}
