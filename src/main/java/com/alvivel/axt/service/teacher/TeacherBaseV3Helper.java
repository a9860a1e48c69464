/*
 * Gives subclasses one TeacherApiV3Service proxy built from the teacher V3 Retrofit instance,
 * created on first use and held statically. TeacherHelper3RefactorV1 keeps its own separate proxy
 * of the same interface.
 */
package com.alvivel.axt.service.teacher;

import com.alvivel.axt.service.retrofitservice.helper.BaseHelper;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;

import retrofit2.Retrofit;

public class TeacherBaseV3Helper extends BaseHelper<TeacherApiV3Service> {
    private static Retrofit retrofit = RetrofitManager.getTeacherV3Retrofit();
    private static TeacherApiV3Service sTeacherApiService;

    @Override
    protected TeacherApiV3Service getApiService() {
        if (sTeacherApiService == null) {
            sTeacherApiService = retrofit.create(TeacherApiV3Service.class);
        }
        return sTeacherApiService;
    }

}
