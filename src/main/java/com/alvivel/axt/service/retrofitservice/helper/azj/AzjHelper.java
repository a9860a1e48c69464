/*
 * Loads lesson videos, floating teachers and feedback tags from the API and posts a lesson's
 * feedback, keeping a local database copy of each result. Each fetch callback wipes the matching
 * local table, stores the new list with cascade and then dispatches it to listeners. Because of
 * this order, anything that reads the table after the dispatch sees only the fresh rows. Posting
 * feedback saves the returned record and links it to the lesson already stored locally. That
 * stored lesson comes from getVideoLessons, so it must run first. The parent guide request goes
 * out with no callback of its own.
 */
package com.alvivel.axt.service.retrofitservice.helper.azj;

import com.alvivel.axt.ext.app.data.local.AzjFeedBackManager;
import com.alvivel.axt.ext.app.data.local.AzjFeedbackTagManager;
import com.alvivel.axt.ext.app.data.local.AzjVideoLessonManager;
import com.alvivel.axt.ext.app.data.local.FloatTeacherManager;
import com.alvivel.axt.manager.UserManager;
import com.alvivel.axt.model.AzjFeedBack;
import com.alvivel.axt.model.AzjFeedbackTag;
import com.alvivel.axt.model.AzjVideoLesson;
import com.alvivel.axt.model.FloatTeacher;
import com.alvivel.axt.model.User;
import com.alvivel.axt.service.HelperInnerCallback;
import com.alvivel.axt.service.retrofitservice.helper.AzjBaseHelper;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class AzjHelper extends AzjBaseHelper{

	public void getVideoLessons(String passportId){
		sendRequest(getApiService().getVideoLessons(passportId), new HelperInnerCallback<List<AzjVideoLesson>>() {
			@Override
			public void call(List<AzjVideoLesson> videoLessons) {
				AzjVideoLessonManager.getInstance().clearTable();//fetch新的数据，先清空缓存在运行
				AzjVideoLessonManager.getInstance().createOrUpdateListCascade(videoLessons);
				// Dispatch comes after the store, so listeners that query the table get the new
				// rows.
				AzjHelper.this.dispatch(videoLessons);
			}
		});
	}

	public void getFloatTeachers(){
		sendRequest(getApiService().getFloatTeachers(), new HelperInnerCallback<List<FloatTeacher>>() {
			@Override
			public void call(List<FloatTeacher> floatTeachers) {
				// Clearing first stops teachers the server no longer returns from staying in the
				// cache, which createOrUpdate alone would keep.
				FloatTeacherManager.getInstance().clearTable();
				FloatTeacherManager.getInstance().createOrUpdateListCascade(floatTeachers);
				AzjHelper.this.dispatch(floatTeachers);
			}
		});
	}

	public void getFeedbackTags(){
		sendRequest(getApiService().getFeedbackTags(), new HelperInnerCallback<List<AzjFeedbackTag>>() {
			@Override
			public void call(List<AzjFeedbackTag> azjFeedbackTags) {
				AzjFeedbackTagManager.getInstance().clearTable();
				AzjFeedbackTagManager.getInstance().createOrUpdateListCascade(azjFeedbackTags);
				AzjHelper.this.dispatch(azjFeedbackTags);
			}
		});
	}

	/**
	 * lessonId goes in the URL path, and the other values go into the JSON body map.
	 */
	public void sendFeedBack(final String lessonId, String passportId, Integer score, String tagIds, String remark){
		Map<String, Object> params = Maps.newHashMap();
		params.put("passport_id", passportId);
		params.put("score", score);
		params.put("tag_ids", tagIds);
		params.put("remark", remark);
		sendRequest(getApiService().sendFeedBack(lessonId, params), new HelperInnerCallback<AzjFeedBack>() {
			@Override
			public void call(AzjFeedBack azjFeedBack) {
				// The feedback record is saved before the lesson is updated, so the id stored on
				// the lesson points to a row that exists.
				AzjFeedBackManager.getInstance().createOrUpdate(azjFeedBack);
				// This lookup expects the lesson to be cached already, as getVideoLessons does.
				AzjVideoLesson lesson = AzjVideoLessonManager.getInstance().queryForId(lessonId);
				lesson.setStudentFeedbackStatus(AzjVideoLesson.HAVE_EVALUATION_STATUS);
				lesson.setAwjFeedbackId(azjFeedBack.getId());
				// The lesson is written back so the evaluated status and feedback id last past
				// this session.
				AzjVideoLessonManager.getInstance().createOrUpdate(lesson);
				AzjHelper.this.dispatch(azjFeedBack);
			}
		});
	}

	public void parentGetLessonGuide(){
		User user = UserManager.getCurrentUser();
		// The current user's mobile phone is the only query value, and no callback is given, so
		// nothing from this reply is cached here.
		sendRequest(getApiService().getParentLessonGuide(user.getMobilePhone()));
	}
}
