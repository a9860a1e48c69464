/*
 * Gives subclasses one TeacherApiV1Service proxy built from the teacher V1 Retrofit instance. It
 * is created on the first getApiService call and held in a static field shared by every instance.
 */
package com.alvivel.axt.service.teacher;

import com.alvivel.axt.service.retrofitservice.helper.BaseHelper;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;

import retrofit2.Retrofit;

public class TeacherBaseV1Helper extends BaseHelper<TeacherApiV1Service> {
    private static Retrofit retrofit = RetrofitManager.getTeacherV1Retrofit();
    private static TeacherApiV1Service sTeacherApiService;

    @Override
    protected TeacherApiV1Service getApiService() {
        if (sTeacherApiService == null) {
            sTeacherApiService = retrofit.create(TeacherApiV1Service.class);
        }
        return sTeacherApiService;
    }

}
