/*
 * Lets a teacher pick a course for a study plan. The class id from the launching intent drives a
 * request for its courses, the results fill a list, and a search box narrows that list by title.
 * Choosing an unpublished course returns its id and title to the caller with RESULT_OK and closes
 * the screen; published courses are greyed and cannot be selected. The inner adapter keeps the
 * full list and a filtered copy, and its filter also toggles the activity's empty-result message
 * and list container, which it reaches through the enclosing instance.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.content.Intent;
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
import com.alvivel.axt.activity.teacher.homework.BaseClazzActivity;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanCourse;
import com.alvivel.axt.adapter.CommonBaseAdapter;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;

import java.util.ArrayList;
import java.util.List;

public class ChooseCourseForStudyPlanActivity extends BaseClazzActivity {
    private TextView errorCourse;
    private LinearLayout linearLayoutCourseList;
    private List<StudyPlanCourse> mCourseList = new ArrayList<>();
    private CourseAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_course);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_choose_course);
        setAlo7Title(R.string.choose_category);

        adapter = new CourseAdapter();
        linearLayoutCourseList = (LinearLayout) findViewById(R.id.ll_course_list);
        ListView listView = (ListView) findViewById(R.id.course_list);
        final EditText etSearchCourse = findViewById(R.id.et_search_course);
        TextView cancelButton = findViewById(R.id.search_cancel);
        errorCourse = findViewById(R.id.error_course);
        listView.setAdapter(adapter);

        // getStringExtra returns null when the extra is absent, and that null is then passed on to
        // the request.
        String clazzId = getIntent().getStringExtra("KEY_CLAZZ_ID");
        fetchStudyPlanCourse(clazzId);

        etSearchCourse.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                errorCourse.setVisibility(View.GONE);
                linearLayoutCourseList.setVisibility(View.VISIBLE);

                // 列表过滤
                if (adapter != null) {
                    adapter.filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击取消时，恢复原来的列表
                etSearchCourse.setText("");
                if (adapter != null) {
                    adapter.filter("");
                    errorCourse.setVisibility(View.GONE);
                    linearLayoutCourseList.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void fetchStudyPlanCourse(String clazzId) {
        // "ALL" is sent as the second argument; the response arrives through ResponseObserver, and
        // only the success path is handled here.
        TeacherHelper2.getInstance().getStudyPlanCourse(clazzId, "ALL")
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BaseJsonResponse<List<StudyPlanCourse>>>(this) {
                    @Override
                    public void onSuccess(BaseJsonResponse<List<StudyPlanCourse>> courses) {
                        showCourses(courses.getData());
                    }
                });
    }

    private void showCourses(List<StudyPlanCourse> courses) {
        // The loading dialog is hidden before the empty check so it closes even when nothing comes
        // back; a null or empty result leaves the current list untouched.
        hideLoadingDialog();
        if (courses == null || courses.isEmpty()) {
            return;
        }
        // The adapter copies these entries into its own list, so it does not hold the response
        // list itself.
        mCourseList.clear();
        mCourseList.addAll(courses);
        if (adapter != null) {
            adapter.setDataList(mCourseList);
        }
    }

    class CourseAdapter extends CommonBaseAdapter<StudyPlanCourse> {
        /**
         * originalData holds every loaded course, while filteredData is what the list shows, so
         * getCount, getItem and getView all read filteredData.
         */
        private List<StudyPlanCourse> originalData = new ArrayList<>();
        private List<StudyPlanCourse> filteredData = new ArrayList<>();

        public CourseAdapter() {
            super(R.layout.activity_category_list_item_old);
        }

        @Override
        public void setDataList(List<StudyPlanCourse> datas) {
            this.originalData.clear();
            if (list != null) {
                this.originalData.addAll(datas);
            }
            this.filteredData.clear();
            this.filteredData.addAll(this.originalData);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return filteredData == null ? 0 : filteredData.size();
        }

        @Override
        public StudyPlanCourse getItem(int i) {
            // An index outside filteredData yields null, and getView then returns the row without
            // drawing it.
            return filteredData == null || i < 0 || i >= filteredData.size() ? null : filteredData.get(i);
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A recycled row is reused as it is, so onDrawItemView must reset every view it
            // touches for both published and unpublished courses.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.activity_category_list_item_old, viewGroup, false);
            }
            StudyPlanCourse course = getItem(position);
            if (course != null) {
                onDrawItemView(view, course);
            }
            return view;
        }

        @Override
        public void onDrawItemView(View view, final StudyPlanCourse course) {
            View child_item_list = $(view, R.id.child_item_list);
            TextView name_passport_id = $(view, R.id.name_passport_id);
            TextView published = $(view, R.id.published);
            ImageView arrow = $(view, R.id.arrow);

            name_passport_id.setText(course.getTitle());
            arrow.setVisibility(View.GONE);
            // A published course gets grey text and a non-clickable row, which also stops a click
            // listener left on a recycled row by an earlier unpublished course from firing.
            if (course.isPublished()) {
                published.setVisibility(View.VISIBLE);
                name_passport_id.setTextColor(getResources().getColor(R.color.light_gray_text));
                child_item_list.setClickable(false);
            } else {
                published.setVisibility(View.GONE);
                name_passport_id.setTextColor(getResources().getColor(R.color.color_black));
                child_item_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The result intent carries this action together with the courseId and
                        // courseName extras.
                        intent.setAction("ChooseCourseForStudyPlanActivity.ACTION_CHOOSE_COURSE");
                        intent.putExtra("courseId", course.getId());
                        intent.putExtra("courseName", course.getTitle());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        }

        public void filter(String query) {
            filteredData.clear();

            // Only a truly empty query restores everything. Other queries are lower-cased and
            // trimmed, so "  Unit " becomes "unit" and matches the title "Unit 3", while a query
            // of only spaces becomes "" and matches every course.
            if (query.isEmpty()) {
                filteredData.addAll(originalData);
            } else {
                String lowerCaseQuery = query.toLowerCase().trim();

                for (StudyPlanCourse course : originalData) {
                    if (course.getTitle().toLowerCase().contains(lowerCaseQuery)) {
                        filteredData.add(course);
                    }
                }
            }
            // With no matches, the empty message shows and the list container becomes INVISIBLE,
            // which keeps its layout space instead of collapsing it.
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
