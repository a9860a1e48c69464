/*
 * Thin wrappers over AofcApiService for course lists, course details, AI-report notifications and
 * AI video status. They fix the role argument to "TEACHER" and other constants, then return the
 * RxJava Single or Completable unchanged. Nothing subscribes here, so each request runs only when
 * the caller subscribes.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.model.CourseDetailInfo;
import com.alvivel.axt.model.CoursePrimaryInfo;
import com.alvivel.axt.model.RootObjectWrapper;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONStringer;

public class AdvancedClazzHelper extends AcBaseHelper {

    public Single<RootObjectWrapper<List<CoursePrimaryInfo>>> getCourseList(String passportId) {
        return getApiService().getCourseList(passportId, "TEACHER");
    }

    public Single<CourseDetailInfo> getCourseDetail(int courseClazzId) {
        // null is passed as the middle argument, with the role fixed to "TEACHER".
        return getApiService().getCourseDetail(courseClazzId, null, "TEACHER");
    }

    public Completable postNotification(int courseClazzId) {
        JSONStringer json = new JSONStringer();
        try {
            // Builds the request body; for id 12 it is
            // {"courseClassId":12,"type":"COURSE_CLASS_AI_REPORT"}.
            json.object().key("courseClassId").value(courseClazzId).key("type").value("COURSE_CLASS_AI_REPORT").endObject();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is sent as the raw request body with the application/json media type.
        return getApiService().postNotification(RequestBody.create(MediaType.parse("application/json"), json.toString()));
    }

    public Single<ResponseBody> getAiVideoStatus(int courseClazzId, int passportId) {
        // The video type is fixed to "INDIVIDUAL_STU_WONDERFUL_VIDEO".
        return getApiService().getAiVideoStatus(courseClazzId, passportId, "INDIVIDUAL_STU_WONDERFUL_VIDEO");
    }
}
