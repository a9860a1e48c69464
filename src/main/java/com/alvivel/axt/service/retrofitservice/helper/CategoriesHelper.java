/*
 * Fetches a category's courses for a master type from the AXT API, saves them through
 * CourseManager and then dispatches the same list to the helper's target.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.manager.CourseManager;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.service.HelperInnerCallback;

import java.util.List;

public class CategoriesHelper extends AxtBaseHelper {
	public void getCoursesByCategoryId(String categoryId, String masterType) {
		// No error callback is passed, so a failure goes to dispatchError.
		sendRequest(getApiService().getCoursesByCategoryId(categoryId, masterType), new HelperInnerCallback<List<Course>>() {
			@Override
			public void call(List<Course> returnValue) {
				CourseManager.getInstance().createOrUpdateList(returnValue);
				CategoriesHelper.this.dispatch(returnValue);
			}
		});
	}
}
