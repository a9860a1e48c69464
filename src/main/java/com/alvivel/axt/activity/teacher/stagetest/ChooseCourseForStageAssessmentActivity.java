/*
 * Lists the stage-assessment courses of one class and lets the teacher pick one, then a paper
 * inside it, to assign. onCreate reads KEY_CLAZZ_ID and requests the courses from the server;
 * showCourses fills CourseAdapter, which keeps the full list and a filtered copy driven by the
 * search box. Tapping a course opens ChooseExamPaperActivity for a result. When a paper comes
 * back, onActivityResult passes its name, business uuid and course id to this screen's caller and
 * finishes. The error view and the list container are switched so that only one of them shows at a
 * time.
 */
package com.alvivel.axt.activity.teacher.stagetest;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.alvivel.axt.activity.teacher.studyplan.model.StageAssessmentCourse;
import com.alvivel.axt.adapter.CommonBaseAdapter;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;
import com.alvivel.axt.service.teacher.TeacherHelper1;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择课程来布置阶段测评的页面
 */
public class ChooseCourseForStageAssessmentActivity extends BaseClazzActivity {
    /**
     * Sent with the class id to the server to select stage-assessment courses; onDrawItemView
     * matches the same literal when picking counts out of each course's business info.
     */
    private final String businessConfigUuid = "STAGE_ASSESSMENT";

    private static final String TAG = "ChooseCourseForStageAsse";
    private CourseAdapter adapter;
    /**
     * Holds this screen's copy of the last non-empty server result; the adapter copies it again,
     * so filtering never changes this list.
     */
    private final List<StageAssessmentCourse> mCourseList = new ArrayList<>();
    private LinearLayout linearLayoutCourseList;

    private TextView errorCourse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_course_for_stage_assessment);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_choose_course);
        setAlo7Title(R.string.choose_category);

        adapter = new CourseAdapter();
        linearLayoutCourseList = findViewById(R.id.ll_course_list);
        ListView listView = findViewById(R.id.course_list);
        final EditText etSearchCourse = findViewById(R.id.et_search_course);
        TextView searchCancel = findViewById(R.id.search_cancel);
        errorCourse = findViewById(R.id.error_course);
        listView.setAdapter(adapter);

        String clazzId = getIntent().getStringExtra("KEY_CLAZZ_ID");
        // The class id is passed on as it was received, even if it is null; the same extra is read
        // again when a course is opened.
        fetchStudyPlanCourse(clazzId);

        etSearchCourse.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 搜索时隐藏错误页面，显示课程列表
                errorCourse.setVisibility(View.GONE);
                linearLayoutCourseList.setVisibility(View.VISIBLE);
                if (adapter != null) adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also triggers onTextChanged, and the explicit filter("") below
                // restores the full list again in any case.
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
        // 获取阶段测评课程
        TeacherHelper1.getInstance()
                .getStageAssessmentCourse(clazzId, businessConfigUuid)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BaseJsonResponse<List<StageAssessmentCourse>>>(this) {
                    @Override
                    public void onSuccess(BaseJsonResponse<List<StageAssessmentCourse>> result) {
                        showCourses(result.getData());
                    }
                });
    }

    /**
     * A null or empty list shows the error view and hides the list, leaving any previous adapter
     * content in place. Otherwise the list is copied in and the search starts over from the full
     * set.
     */
    private void showCourses(List<StageAssessmentCourse> list) {
        hideLoadingDialog();
        if (list == null || list.isEmpty()) {
            errorCourse.setVisibility(View.VISIBLE);
            linearLayoutCourseList.setVisibility(View.GONE);
            Log.d(TAG, "No courses to show");
        } else {
            errorCourse.setVisibility(View.GONE);
            linearLayoutCourseList.setVisibility(View.VISIBLE);
            mCourseList.clear();
            mCourseList.addAll(list);
            if (adapter != null) {
                adapter.setDataList(mCourseList);
            }
            Log.d(TAG, "Showing " + list.size() + " courses");
        }
    }

    /**
     * Keeps originalData as the full course set and filteredData as what the list shows; getCount,
     * getItem and getView all read filteredData, so the visible rows follow the last filter.
     */
    class CourseAdapter extends CommonBaseAdapter<StageAssessmentCourse> {
        private List<StageAssessmentCourse> originalData = new ArrayList<>();
        private List<StageAssessmentCourse> filteredData = new ArrayList<>();

        public CourseAdapter() {
            super(R.layout.item_stage_assessment_course);
        }

        @Override
        public void setDataList(List<StageAssessmentCourse> dataList) {
            originalData.clear();
            if (dataList != null) {
                originalData.addAll(dataList);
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
        public StageAssessmentCourse getItem(int position) {
            // Returns null for a position outside the filtered list instead of throwing, and
            // getView then leaves the row as it is.
            if (filteredData == null || position < 0 || position >= filteredData.size()) {
                return null;
            }
            return filteredData.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so every view set in onDrawItemView must be set on every
            // call to avoid showing state from another course.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stage_assessment_course, parent, false);
            }
            
            StageAssessmentCourse course = getItem(position);
            if (course != null) {
                onDrawItemView(convertView, course);
            }
            return convertView;
        }

        @Override
        public void onDrawItemView(View itemView, StageAssessmentCourse course) {
            View childItemView = $(itemView, R.id.child_item_list);
            TextView name = $(itemView, R.id.name_passport_id);
            TextView itemStatusTv = $(itemView, R.id.published);
            ImageView ivArrowPerName = $(itemView, R.id.arrow);
            ImageView ivCourseCover = $(itemView, R.id.iv_course_cover);
            TextView tvStageInfo = $(itemView, R.id.tv_stage_info);
            TextView tvTestStatus = $(itemView, R.id.tv_test_status);
            
            name.setText(course.getCourseName());
            
            // 使用Glide加载课程封面
            Glide.with(ChooseCourseForStageAssessmentActivity.this)
                    .load(course.getCoverUrl())
                    .placeholder(R.drawable.icon_course_material_cover_placeholder)
                    .error(R.drawable.icon_course_material_cover_placeholder)
                    .into(ivCourseCover);
            
            // 从businessInfo中获取试卷总数和已布置数量
            int totalPapers = 0;
            int publishedPapers = 0;
            
            // Uses only the first business entry whose uuid is STAGE_ASSESSMENT; if there is none,
            // both counts stay 0.
            if (course.getBusinessInfo() != null && !course.getBusinessInfo().isEmpty()) {
                for (StageAssessmentCourse.BusinessInfo businessInfo : course.getBusinessInfo()) {
                    if ("STAGE_ASSESSMENT".equals(businessInfo.getBusinessConfigUuid())) {
                        totalPapers = businessInfo.getBusinessCount();
                        publishedPapers = businessInfo.getBusinessPublishCount();
                        break;
                    }
                }
            }
            
            // 设置阶段信息文本
            if (tvStageInfo != null) {
                tvStageInfo.setText(String.format(getString(R.string.stage_assessment_exam_count), totalPapers));
            }
            
            // 设置试卷状态文本
            if (tvTestStatus != null) {
                // The unpublished count is derived as total minus published; for example 5 papers
                // with 2 published shows 2 and 3.
                tvTestStatus.setText(String.format(getString(R.string.stage_assessment_exam_publish_unpublish_count), 
                    publishedPapers, totalPapers - publishedPapers));
            }
            
            // 已布置标识始终不显示
            itemStatusTv.setVisibility(View.GONE);
            name.setTextColor(getResources().getColor(R.color.color_black));
            if (tvStageInfo != null) {
                tvStageInfo.setTextColor(getResources().getColor(R.color.light_gray_text));
            }
            if (tvTestStatus != null) {
                tvTestStatus.setTextColor(getResources().getColor(R.color.light_gray_text));
            }

            ivArrowPerName.setVisibility(View.VISIBLE);
            // The listener captures this row's course, so it is replaced on every bind and a
            // recycled row opens the course it now shows.
            childItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到试卷选择页面
                    Intent intent = new Intent(ChooseCourseForStageAssessmentActivity.this, ChooseExamPaperActivity.class);
                    intent.putExtra("courseId", course.getId());
                    intent.putExtra("courseName", course.getCourseName());
                    intent.putExtra("courseCoverUrl", course.getCoverUrl());
                    intent.putExtra("KEY_CLAZZ_ID", getIntent().getStringExtra("KEY_CLAZZ_ID"));
                    
                    startActivityForResult(intent, REQUEST_CODE_SELECT_EXAM_PAPER);
                }
            });
        }
        
        /**
         * 搜索过滤方法
         */
        public void filter(String keyword) {
            filteredData.clear();
            if (keyword == null || keyword.isEmpty()) {
                filteredData.addAll(originalData);
            } else {
                String clearKeyword = keyword.toLowerCase().trim();
                for (StageAssessmentCourse course : originalData) {
                    if (course.getCourseName() != null && 
                        course.getCourseName().toLowerCase().contains(clearKeyword)) {
                        filteredData.add(course);
                    }
                }
            }
            
            // 更新错误页面显示状态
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

    // 处理布阶段测评时的返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only a successful result that carries data is forwarded; a cancel leaves this screen
        // open so another course can be chosen.
        if (requestCode == REQUEST_CODE_SELECT_EXAM_PAPER && resultCode == RESULT_OK && data != null) {
            // 获取从ChooseExamPaperActivity返回的试卷信息
            String selectedPaperName = data.getStringExtra("selectedPaperName");
            String selectedPaperBusinessUuid = data.getStringExtra("selectedPaperBusinessUuid");
            // The course id defaults to 0 when the paper screen does not return one.
            int selectedPaperCourseId = data.getIntExtra("selectedPaperCourseId", 0);
            
            // 将试卷信息返回给调用方
            Intent resultIntent = new Intent();
            resultIntent.putExtra("selectedPaperName", selectedPaperName);
            resultIntent.putExtra("selectedPaperBusinessUuid", selectedPaperBusinessUuid);
            resultIntent.putExtra("selectedPaperCourseId", selectedPaperCourseId);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }
    
    /**
     * Marks results that come from ChooseExamPaperActivity, so other results reaching
     * onActivityResult are ignored.
     */
    private static final int REQUEST_CODE_SELECT_EXAM_PAPER = 1001;
}
