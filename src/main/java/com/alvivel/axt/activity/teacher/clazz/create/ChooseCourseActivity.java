/*
 * Lists the courses of one category for a class and returns the course the user picks.
 * handleBundleData reads the category, the class, the class's school id and the ids of its assist
 * courses. onCreate then requests courses for that category, and the reply arrives through the
 * GET_COURSES_SUCC event handler, which fills the adapter. A search box filters the adapter as the
 * user types. Picking a course the class already uses as its main course or as an assist course
 * shows an error toast; any other pick is returned with RESULT_OK after the current category is
 * attached to it.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.model.Category;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.service.retrofitservice.helper.CategoriesHelper;
import com.alvivel.axt.service.teacher.TeacherHelperRefactorV1;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.CourseV2;
import com.alvivel.axt.utils.AxtConfigUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.view.list.CourseAdapter;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ChooseCourseActivity extends MainFrameActivity {
    private final static String GET_COURSES_SUCC = "GET_COURSES_SUCC";
    private CourseAdapter adapter;
    private Category currentCategory;
    private ClazzV2 clazz;
    /**
     * Stays null when the class or its school is missing, and is then passed to the course request
     * as null.
     */
    private String schoolId;
    /**
     * Ids of courses already attached as assist courses; a null or empty list passes the duplicate
     * check.
     */
    private List<String> assistCourseIds;
    private TextView errorCourse;
    private LinearLayout linearLayoutCourseList;
    ListView courseListView;

    public static final int REQUEST_CODE = 1;
    public static final String KEY_COURSE_ID = "KEY_COURSE_ID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_course);
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_choose_course);

        linearLayoutCourseList = findViewById(R.id.ll_course_list);
        courseListView = findViewById(R.id.course_list);

        final EditText etSearchCourse = findViewById(R.id.et_search_course);
        final TextView searchCancel = findViewById(R.id.search_cancel);
        errorCourse = findViewById(R.id.error_course);
        adapter = new CourseAdapter();
        adapter.setOnItemClickListener(new CourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CourseV2 course) {
                // A course already used as the main or an assist course of the class can't be chosen again
                if ((clazz != null && StringUtils.equals(course.getId(), clazz.getCourseId())) || (CollectionUtil.isNotEmpty(assistCourseIds) && assistCourseIds.contains(course.getId()))) {
                    ToastUtil.showErrorToast(getString(R.string.duplicate_course));
                } else {
                    Intent intent = new Intent();
                    intent.setAction("ChooseCourseActivity.ACTION_COURSE");
                    // The category comes from this screen's intent, so the caller receives the
                    // course tagged with the category it was browsed under.
                    course.setCategory(currentCategory);
                    intent.putExtra("KEY_COURSE", course);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        courseListView.setAdapter(adapter);
        // Depends on currentCategory having been set by handleBundleData during super.onCreate; a
        // missing category fails here.
        getCourses(currentCategory.getId());

        etSearchCourse.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The error view and the list are reset to their default visibility before each
                // filter call, and both views are passed to the adapter's filter along with the
                // query.
                errorCourse.setVisibility(View.GONE);
                linearLayoutCourseList.setVisibility(View.VISIBLE);
                if (adapter != null)
                    adapter.filter(s.toString(), errorCourse, linearLayoutCourseList);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchCancel.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                // Clearing the text also fires onTextChanged; the explicit filter with an empty
                // query then restores the full list and the default visibility.
                etSearchCourse.setText("");
                if (adapter != null) {
                    adapter.filter("", errorCourse, linearLayoutCourseList);
                    errorCourse.setVisibility(View.GONE);
                    linearLayoutCourseList.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void handleBundleData() {
        // The returned Category is what later supplies the category id for the course request.
        currentCategory = getModelFromIntent(Category.class);
        clazz = (ClazzV2) getIntent().getSerializableExtra("KEY_CLAZZ");
        // Unchecked cast: the extra must hold a list of string course ids.
        assistCourseIds = (List<String>) getIntent().getSerializableExtra("KEY_COURSE_IDS");
        if (clazz != null && clazz.getSchool() != null) {
            schoolId = clazz.getSchool().getId();
        }
    }

    @Override
    protected void setTopTitleBar() {
        setAlo7Title(R.string.choose_category);
    }

    private void getCourses(String categoryId) {
        // Picks the request helper by the V2 config flag; both helpers get the same category and
        // school ids and report under GET_COURSES_SUCC.
        if (AxtConfigUtil.hasV2()) {
            getHelper(GET_COURSES_SUCC, TeacherHelperRefactorV1.class).getCoursesByCategoryId(categoryId, schoolId);
        } else {
            getHelper(GET_COURSES_SUCC, CategoriesHelper.class).getCoursesByCategoryId(categoryId, schoolId);
        }
    }

    @OnEvent(GET_COURSES_SUCC)
    void getCoursesSucc(List<Course> courses) {
        // Converts the older Course models to CourseV2, so the adapter and the click handler work
        // with one type.
        adapter.setDataList(CourseV2.convertOldCoursesToCourseV2s(courses));
        adapter.notifyDataSetChanged();
    }
}
