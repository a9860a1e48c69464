package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.manager.ManagerFactory;
import com.alvivel.axt.manager.StudentManager;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.HelperInnerCallback;

import retrofit2.Call;

public class ParentHelper extends UploadHelper {

    /**
     * Stores the student returned by the server before dispatch, so listeners reading
     * StudentManager see the changed record.
     */
    public void changeChildPasswordRemote(String studentId, String password) {
        Call<Student> call = getApiService().changeChildPassword(SELF, studentId, password, false);
        sendRequest(call, new HelperInnerCallback<Student>() {
            @Override
            public void call(Student student) {
                ManagerFactory.getInstance(StudentManager.class).createOrUpdate(student);
                dispatch(student);
            }
        });
    }
}
