/*
 * Gives subclasses one TeacherApiService proxy built from the teacher Retrofit instance. It is
 * created on the first getApiService call and held in a static field shared by every instance.
 */
package com.alvivel.axt.service.teacher;

import com.alvivel.axt.service.retrofitservice.helper.BaseHelper;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;

import retrofit2.Retrofit;

public class TeacherBaseHelper extends BaseHelper<TeacherApiService> {
    private static Retrofit retrofit = RetrofitManager.getTeacherRetrofit();
    private static TeacherApiService sTeacherApiService;

    @Override
    protected TeacherApiService getApiService() {
        if (sTeacherApiService == null) {
            sTeacherApiService = retrofit.create(TeacherApiService.class);
        }
        return sTeacherApiService;
    }

}
