/*
 * Shows the courses of one category, passed in through intent extras, and returns the chosen
 * course to the caller. onCreate reads the category and school from the extras and asks one of two
 * helpers for that category's courses. Each helper reports back through the events named by
 * GET_COURSES_BY_CATEGORY_ID and GET_COURSES_BY_CATEGORY_ID_ERR. The matching @OnEvent methods
 * either refill the list or show an error toast. Tapping a course puts the category and course ids
 * and names into a RESULT_OK intent and finishes the activity.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.adapter.CommonBaseAdapter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.service.retrofitservice.helper.CategoriesHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.teacher.TeacherHelperRefactorV1;
import com.alvivel.axt.utils.AxtConfigUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseCourseActivity extends MainFrameActivity {
	public static final int    REQUEST_CODE               = 1;
	public static final String KEY_CATEGORY               = "KEY_CATEGORY";
	public static final String KEY_CATEGORY_ID            = "KEY_CATEGORY_ID";
	public static final String KEY_CATEGORY_NAME          = "KEY_CATEGORY_NAME";
	public static final String KEY_COURSE_ID              = "KEY_COURSE_ID";
	public static final String KEY_COURSE_NAME            = "KEY_COURSE_NAME";
	public static final String GET_COURSES_BY_CATEGORY_ID = "GET_COURSES_BY_CATEGORY_ID";
	public static final String GET_COURSES_BY_CATEGORY_ID_ERR = "GET_COURSES_BY_CATEGORY_ID_ERR";
	private List<Course>        courses          = new ArrayList<Course>();
	private CategoryAdapter     adapter;
	private String              categoryId;
	private String              categoryName;
	private String              schoolId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_course);
		DisplayForAPI35Util.setActivityTopMarginForCamera(this);
		DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_choose_course);

		setAlo7Title(R.string.choose_category);
		adapter = new CategoryAdapter();
		ListView courseList = (ListView) findViewById(R.id.course_list);
		courseList.setAdapter(adapter);
		// The list is empty until the success event fills it.
		adapter.setDataList(courses);
		// Without extras, categoryId, categoryName and schoolId stay null and are passed to the
		// request unchanged.
		if (getIntent().getExtras() != null) {
			this.categoryId = getIntent().getExtras().getString(KEY_CATEGORY_ID);
			this.categoryName = getIntent().getExtras().getString(KEY_CATEGORY_NAME);
			this.schoolId= getIntent().getExtras().getString("school_id");
		}
		// Both branches make the same request and report on the same two events; only the helper
		// class differs.
		if (AxtConfigUtil.hasV2()) {
			TeacherHelperRefactorV1 helper = HelperCenter.get(TeacherHelperRefactorV1.class, this, GET_COURSES_BY_CATEGORY_ID);
			helper.setErrorCallbackEvent(GET_COURSES_BY_CATEGORY_ID_ERR);
			helper.getCoursesByCategoryId(categoryId, schoolId);
		} else {
			CategoriesHelper helper = HelperCenter.get(CategoriesHelper.class, this, GET_COURSES_BY_CATEGORY_ID);
			helper.setErrorCallbackEvent(GET_COURSES_BY_CATEGORY_ID_ERR);
			helper.getCoursesByCategoryId(categoryId, schoolId);
		}
		// The dialog is shown after the request has been sent.
		showLoadingDialog(getString(R.string.processing_please_wait));
	}

	class CategoryAdapter extends CommonBaseAdapter<Course> {

		public CategoryAdapter() {
				super(R.layout.activity_category_list_item_old);
		}

		@Override
	    public void onDrawItemView(View convertView, final Course itemAreaData) {
	        View childItemList = $(convertView, R.id.child_item_list);
	        TextView textView = $(convertView, R.id.name_passport_id);
	        ImageView arrow = $(convertView, R.id.arrow);
	        textView.setText(itemAreaData.getName());
			// The arrow is hidden because tapping a course ends this screen instead of opening
			// another level.
			arrow.setVisibility(View.GONE);

			childItemList.setOnClickListener(new View.OnClickListener() {

				@Override
	            public void onClick(View v) {
					// The caller reads the four KEY_ extras from this result; the category values
					// are the ones received in the intent.
					Intent intent = new Intent();
	                intent.setAction("ChooseCourseActivity.ACTION_LIST_ITEM_AREA");
	                intent.putExtra(KEY_CATEGORY_ID, categoryId);
	                intent.putExtra(KEY_CATEGORY_NAME, categoryName);
	                intent.putExtra(KEY_COURSE_ID, itemAreaData.getId());
	                intent.putExtra(KEY_COURSE_NAME, itemAreaData.getName());
	                setResult(RESULT_OK, intent);
					finish();
				}
			});
		}
	}

	@OnEvent(GET_COURSES_BY_CATEGORY_ID)
	public void setGetCoursesByCategoryId(List<Course> coursesList) {
		// The whole list is replaced on each response rather than appended to.
		this.courses.clear();
		this.courses.addAll(coursesList);
		adapter.setDataList(this.courses);
	}

	@OnEvent(GET_COURSES_BY_CATEGORY_ID_ERR)
	public void setGetCoursesByCategoryIdErr(HelperError error) {
		// On error the list keeps whatever it held before, which is empty on the first load.
		ToastUtil.showErrorToast(getString(R.string.loading_error_from_net));
	}
}
