/*
 * Lets a teacher search and choose a course within the category picked on
 * ChooseCategoryNewActivity, then returns that course. onCreate reads the category object and id
 * from the intent and requests the category's courses for the class's school. The response arrives
 * at getCourse through EVENT_GET_COURSE, and getCourse loads the inner adapter. Typing or
 * cancelling the search calls the adapter's filter, which keeps a full list and a visible subset
 * and toggles the error view. A tapped course gets the category attached and is returned under
 * KEY_COURSE.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.adapter.CommonBaseAdapter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.model.Category;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.service.retrofitservice.helper.CategoriesHelper;
import com.alvivel.axt.service.teacher.TeacherHelperRefactorV1;
import com.alvivel.axt.utils.AxtConfigUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;

import java.util.ArrayList;
import java.util.List;

public class ChooseCourseNewActivity extends BaseClazzActivity {

	/**
	 * This is the same string as ChooseCategoryNewActivity.KEY_COURSE, whose onActivityResult
	 * passes this result on to its own caller.
	 */
	private static final String KEY_COURSE = "KEY_COURSE";
	public static final int REQUEST_CODE = 1;
    public static final String KEY_CATEGORY_ID = "KEY_CATEGORY_ID";
    private String categoryId;
	private List<Course> courses = new ArrayList<Course>();
	private CategoryAdapter adapter;
	private Category category;
	private LinearLayout linearLayoutCourseList;
	private TextView errorCourse;

    /**
     * The helper that getHelper binds to this event delivers its result to getCourse.
     */
    public static final String EVENT_GET_COURSE = "EVENT_GET_COURSE";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_course);

		DisplayForAPI35Util.setActivityTopMarginForCamera(this);
		DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_choose_course);

  		setAlo7Title(R.string.choose_category);
		adapter = new CategoryAdapter();
		linearLayoutCourseList = (LinearLayout) findViewById(R.id.ll_course_list);
		ListView courseList = (ListView) findViewById(R.id.course_list);
		final EditText etSearchCourse = (EditText) findViewById(R.id.et_search_course);
		TextView searchCancel = (TextView) findViewById(R.id.search_cancel);
		errorCourse = (TextView) findViewById(R.id.error_course);

        courseList.setAdapter(adapter);

		Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // ChooseCategoryNewActivity sets both extras when a category is tapped; without
            // extras, category and categoryId stay null.
            category = (Category) getIntent().getSerializableExtra("KEY_CATEGORY");
			categoryId = bundle.getString(KEY_CATEGORY_ID);
		}
		// The school id comes from the current class rather than from the "school_id" extra; both
		// branches post to the same event.
		if (AxtConfigUtil.hasV2()) {
			TeacherHelperRefactorV1 helper = getHelper(EVENT_GET_COURSE, TeacherHelperRefactorV1.class);
			helper.getCoursesByCategoryId(categoryId, getClazz().getSchoolId());
		} else {
			CategoriesHelper helper = getHelper(EVENT_GET_COURSE, CategoriesHelper.class);
			helper.getCoursesByCategoryId(categoryId, getClazz().getSchoolId());
		}

		etSearchCourse.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// These are reset first, and filter then sets the final visibility from how many
				// items match.
				errorCourse.setVisibility(View.GONE);
				linearLayoutCourseList.setVisibility(View.VISIBLE);
				if (adapter != null) {
					adapter.filter(s.toString());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		searchCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etSearchCourse.setText("");
				if (adapter != null) {
					adapter.filter("");
					errorCourse.setVisibility(View.GONE);
					linearLayoutCourseList.setVisibility(View.VISIBLE);
				}
			}
		});

	}

	@OnEvent(EVENT_GET_COURSE)
    private void getCourse(List<Course> courseList) {
        // A null or empty response hides the dialog but leaves the list unchanged.
        hideLoadingDialog();
		if (courseList != null && !courseList.isEmpty()) {
			this.courses.clear();
			this.courses.addAll(courseList);
            if (adapter != null) {
                adapter.setDataList(this.courses);
            }
        }
    }

	class CategoryAdapter extends CommonBaseAdapter<Course> {
		/**
		 * Only filteredData feeds getCount, getItem and getView; setDataList copies its argument
		 * into originalData and resets the filter.
		 */
		private List<Course> originalData = new ArrayList<>();
		private List<Course> filteredData = new ArrayList<>();

		public CategoryAdapter() {
			super(R.layout.activity_category_list_item_old);
		}

		@Override
		public void setDataList(List<Course> list) {
			originalData.clear();
			if (list != null) {
				originalData.addAll(list);
			}
			filteredData.clear();
			filteredData.addAll(originalData);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return filteredData == null ? 0 : filteredData.size();
		}

		@Override
		public Course getItem(int position) {
			// An out-of-range position returns null, and getView then returns the row undrawn.
			if (filteredData != null && position >= 0 && position < filteredData.size()) {
				return filteredData.get(position);
			}
			return null;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_category_list_item_old,
						parent, false);
			}
			Course item = getItem(position);
			if (item != null) {
				onDrawItemView(convertView, item);
			}
			return convertView;
		}

		@Override
		public void onDrawItemView(View convertView, final Course course) {
			View childItemList = $(convertView, R.id.child_item_list);
            TextView textView = $(convertView, R.id.name_passport_id);
            ImageView arrow = $(convertView, R.id.arrow);
            textView.setText(course.getName());
            // The arrow is hidden because choosing a course returns immediately instead of opening
            // another screen.
            arrow.setVisibility(View.GONE);

			childItemList.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The course object in the adapter's list is changed in place, so the returned
					// course carries both the category id and the full category.
					course.setCategoryId(categoryId);
					course.setCategory(category);
					getReturnDataHelper().add(KEY_COURSE, course).returnData();
				}
			});
		}

		public void filter(String query) {
			filteredData.clear();
			// Because the empty check runs before trimming, a whitespace-only query trims to ""
			// and matches every course.
			if (query.isEmpty()) {
				filteredData.addAll(originalData);
			} else {
				String lowerCaseQuery = query.toLowerCase().trim();
				for (Course object : originalData) {
					String objectName = object.getName();
					if (objectName.toLowerCase().contains(lowerCaseQuery)) {
						filteredData.add(object);
					}
				}
			}
			// An empty result, including typing before the courses load, shows the error text;
			// INVISIBLE keeps the list's space in the layout.
			if (filteredData.isEmpty()) {
				errorCourse.setVisibility(View.VISIBLE);
				linearLayoutCourseList.setVisibility(View.INVISIBLE);
			} else {
				errorCourse.setVisibility(View.GONE);
				linearLayoutCourseList.setVisibility(View.VISIBLE);
			}
			notifyDataSetChanged();
		}
	}
}
