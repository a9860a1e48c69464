/*
 * Shows the stage-assessment papers for one course in one class, and lets the teacher either
 * preview a paper in a web view or pick one and hand it back to the calling screen. onCreate reads
 * the intent extras, binds the views, fills the course header and then requests the papers, in
 * that order: setupData and the request callbacks use view fields that initViews assigns. A
 * successful response updates the header counts, replaces examPaperList and copies it into the
 * adapter, then switches between the list and the empty state. Row taps reach the activity through
 * listeners the adapter sets: the preview label starts a second request that opens a web view, and
 * a tap on the row returns the paper as the activity result and closes the screen.
 */
package com.alvivel.axt.activity.teacher.stagetest;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.activity.teacher.homework.BaseClazzActivity;
import com.alvivel.axt.activity.teacher.stagetest.model.StageAssessmentPaper;
import com.alvivel.axt.adapter.CommonBaseAdapter;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;
import com.alvivel.axt.service.teacher.TeacherHelper1;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Choose Exam Paper Activity
 * 
 * 选择试卷界面，展示某门课程下所有可用试卷列表
 * 支持试卷预览和开始试卷功能
 * 
 * Product Rules:
 * - 当前课程节点下无可用试卷：隐藏整个列表，显示空状态
 * - 试卷列表项UI：试卷名称、发布状态
 * - 预览试卷：拉取试卷预览链接，跳转webview展示试卷预览信息
 * - 开始试卷：返回选中的试卷信息，销毁当前页
 */
public class ChooseExamPaperActivity extends BaseClazzActivity {

    private static final String TAG = "ChooseExamPaperActivity";

    // Intent extra keys
    public static final String KEY_COURSE_ID = "courseId";
    /**
     * Callers must put the course name and cover URL under these keys; the class id is read under
     * the literal key "KEY_CLAZZ_ID" instead of a constant.
     */
    public static final String KEY_COURSE_NAME = "courseName";
    public static final String KEY_COURSE_COVER_URL = "courseCoverUrl";

    // UI Components - Header
    private TextView tvCourseName;
    private TextView tvStageCount;
    private TextView tvTestStatus;
    private ImageView ivCourseCover;
    private ImageView ivDefaultIcon;

    // UI Components - List
    private ListView lvExamPapers;
    /**
     * Shown in place of the list whenever examPaperList is empty after a load attempt.
     */
    private LinearLayout llEmptyState;

    // Data
    private int courseId;
    private String courseName;
    private String courseCoverUrl;
    /**
     * Sent with courseId in the paper-list request; it is null when the caller did not supply the
     * extra.
     */
    private String clazzId;
    /**
     * Activity-side copy of the last successful response. The adapter keeps a separate list, so
     * updateEmptyState reads this one and not the adapter.
     */
    private List<StageAssessmentPaper> examPaperList = new ArrayList<>();
    private ExamPaperAdapter adapter;

    /**
     * Reads the extras before anything uses courseId, clazzId or the name, binds the views before
     * setupData writes to them, and starts the network load last, once the adapter exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_exam_paper);

        // 上移所有内容，避免被底部导航栏遮挡
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.main);

        // Get intent data
        getIntentData();
        // Initialize views
        initViews();
        // Setup data
        setupData();
        // Load exam papers
        loadExamPapers();
    }

    /**
     * 从Intent中获取数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        // A missing course id becomes 0 and is still sent in the request; the string extras may be
        // null.
        courseId = intent.getIntExtra(KEY_COURSE_ID, 0);
        courseName = intent.getStringExtra(KEY_COURSE_NAME);
        courseCoverUrl = intent.getStringExtra(KEY_COURSE_COVER_URL);
        clazzId = intent.getStringExtra("KEY_CLAZZ_ID");
        Log.d(TAG, "Course ID: " + courseId + ", Name: " + courseName + ", ClazzId: " + clazzId);
    }

    /**
     * 初始化视图组件
     */
    private void initViews() {
        setAlo7Title(R.string.stage_assessment_select_exam_paper);

        // Header views
        tvCourseName = findViewById(R.id.tv_course_name);
        tvStageCount = findViewById(R.id.tv_stage_count);
        tvTestStatus = findViewById(R.id.tv_test_status);
        ivCourseCover = findViewById(R.id.iv_course_cover);

        // List views
        lvExamPapers = findViewById(R.id.lv_exam_papers);
        llEmptyState = findViewById(R.id.ll_empty_state);

        // Create and set adapter
        adapter = new ExamPaperAdapter();
        // The adapter is attached empty and gets rows only when the paper request succeeds.
        lvExamPapers.setAdapter(adapter);
    }

    /**
     * 设置数据显示
     */
    private void setupData() {
        // Set course name
        if (courseName != null) {
            tvCourseName.setText(courseName);
        }

        // Load course cover image
        loadCourseCover();
    }

    /**
     * 加载课程封面图片
     */
    private void loadCourseCover() {
        // The same placeholder is used while loading and on error, so a missing or unloadable
        // cover URL still leaves the placeholder image in place.
        Glide.with(this)
                .load(courseCoverUrl)
                .placeholder(R.drawable.icon_course_material_cover_placeholder)
                .error(R.drawable.icon_course_material_cover_placeholder)
                .into(ivCourseCover);
    }

    /**
     * 加载试卷数据
     */
    private void loadExamPapers() {
        // 从后端获取数据
        fetchExamPapersFromAPI();
    }


    /**
     * 更新空状态显示
     */
    private void updateEmptyState() {
        // Runs on every outcome of the request. After a failure or a null body the list keeps its
        // previous contents, which are empty on the first load, so the empty state appears.
        if (examPaperList.isEmpty()) {
            lvExamPapers.setVisibility(View.GONE);
            llEmptyState.setVisibility(View.VISIBLE);
        } else {
            lvExamPapers.setVisibility(View.VISIBLE);
            llEmptyState.setVisibility(View.GONE);
        }
    }

    /**
     * 从后端API获取试卷列表
     */
    private void fetchExamPapersFromAPI() {
        // Requests the papers for this class and course with the fixed type "STAGE_ASSESSMENT";
        // the result comes back only through the observer below.
        TeacherHelper1.getInstance()
                .getStageAssessmentPapers(clazzId, courseId, "STAGE_ASSESSMENT")
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BaseJsonResponse<List<StageAssessmentPaper>>>(this) {
                    @Override
                    public void onSuccess(BaseJsonResponse<List<StageAssessmentPaper>> response) {
                        Log.d(TAG, "fetchExamPapersFromAPI onSuccess: " + response);
                        // A null response or null data skips the header update, so the count texts
                        // keep whatever they showed before.
                        if (response != null && response.getData() != null) {
                            // 计算试卷总数
                            int totalCount = response.getData().size();

                            // 计算已发布试卷数量
                            int publishedCount = 0;
                            // Counts published papers for the status line. For example, 5 papers
                            // with 3 published give a header formatted with 5 and a status
                            // formatted with 3 published and 2 unpublished.
                            for (StageAssessmentPaper paper : response.getData()) {
                                if (paper.isHasPublish()) {
                                    publishedCount++;
                                }
                            }

                            // 更新UI显示试卷总数
                            String headerText = String.format(getString(R.string.stage_assessment_exam_count), totalCount);
                            // The unpublished count is derived as total minus published rather
                            // than counted separately.
                            String statusText = String.format(getString(R.string.stage_assessment_exam_publish_unpublish_count),
                                    publishedCount, totalCount - publishedCount);

                            tvStageCount.setText(headerText);
                            tvTestStatus.setText(statusText);

                            // 更新数据源
                            examPaperList.clear();
                            examPaperList.addAll(response.getData());
                            // setDataList copies the entries, so later changes to examPaperList do
                            // not reach the rows until it is called again.
                            adapter.setDataList(examPaperList);
                            updateEmptyState();
                            Log.d(TAG, "Loaded " + examPaperList.size() + " exam papers");
                        } else {
                            Log.d(TAG, "No exam papers data received");
                            updateEmptyState();
                        }
                    }

                    @Override
                    public void onFail(HelperError e) {
                        // Lets the base observer handle the error first, then logs it and shows
                        // the empty state if no papers were loaded before.
                        super.onFail(e);
                        Log.e(TAG, "Failed to fetch exam papers: " + e.getMessage());
                        updateEmptyState();
                    }
                });
    }


    /**
     * 预览试卷
     * 拉取试卷预览链接，跳转webview展示试卷预览信息
     */
    private void previewExamPaper(StageAssessmentPaper examPaper) {
        Log.d(TAG, "Preview exam paper: " + examPaper.getName());

        // 实现从后端获取预览链接的逻辑
        if (examPaper.getBusinessUuid() != null && !examPaper.getBusinessUuid().isEmpty()) {
            // The preview link is requested only for papers with a non-empty business UUID; the
            // else branch covers the others with a toast.
            TeacherHelper1.getInstance()
                    .getPreviewBusinessUrl(examPaper.getBusinessUuid())
                    .compose(RxHelper.rxSchedulerHelper(this, true))
                    .subscribe(new ResponseObserver<BaseJsonResponse<Object>>(this) {
                        @Override
                        public void onSuccess(BaseJsonResponse<Object> response) {
                            Log.d(TAG, "getPreviewBusinessUrl onSuccess: " + response);
                            // The URL is read from the response meta map under "url", not from the
                            // data body, and is converted with toString.
                            if (response != null && response.getMeta() != null &&response.getMeta().get("url") != null) {
                                String previewUrl = response.getMeta().get("url").toString();
                                // The web view title is the paper name followed by the localized
                                // preview suffix.
                                openWebViewActivity(previewUrl, examPaper.getName() + getString(R.string.stage_assessment_preview));
                            } else {
                                showToast(getString(R.string.stage_assessment_preview_url_fail));
                                Log.e(TAG, "Preview URL is null or empty in meta");
                            }
                        }

                        @Override
                        public void onFail(HelperError e) {
                            Log.e(TAG, "Failed to get preview URL: " + e.getMessage());
                            // Known backend error codes map to specific localized messages, and
                            // any other code falls through to the generic preview-failure message.
                            String errorCode = e.getErrorCode();
                            
                            // 根据错误码显示对应的错误信息
                            switch (errorCode) {
                                case "stage_assessment.not_found":
                                    ToastUtil.showToast(getString(R.string.stage_assessment_not_found));
                                    break;
                                case "stage_assessment.has_already_published":
                                    ToastUtil.showToast(getString(R.string.stage_assessment_already_published));
                                    break;
                                case "stage_assessment.student_no_permission":
                                    ToastUtil.showToast(getString(R.string.stage_assessment_student_no_permission));
                                    break;
                                case "stage_assessment.test_already_did":
                                    ToastUtil.showToast(getString(R.string.stage_assessment_test_already_did));
                                    break;
                                case "stage_assessment.exercise_all_removed":
                                    ToastUtil.showToast(getString(R.string.stage_assessment_exercise_all_removed));
                                    break;
                                case "stage_assessment.stage_assessment_clazz_not_valid":
                                    ToastUtil.showToast(getString(R.string.stage_assessment_clazz_not_valid));
                                    break;
                                case "stage_assessment.teacher_score_invalid":
                                    ToastUtil.showToast(getString(R.string.stage_assessment_teacher_score_invalid));
                                    break;
                                case "stage_assessment.business.not_found":
                                    ToastUtil.showToast(getString(R.string.stage_assessment_business_not_found));
                                    break;
                                case "stage_assessment_result.not_found":
                                    ToastUtil.showToast(getString(R.string.stage_assessment_result_not_found));
                                    break;
                                case "stage_assessment_result.exercise_already_submitted":
                                    ToastUtil.showToast(getString(R.string.stage_assessment_result_exercise_already_submitted));
                                    break;
                                case "stage_assessment_result.report_not_generated":
                                    ToastUtil.showToast(getString(R.string.stage_assessment_result_report_not_generated));
                                    break;
                                case "stage_assessment_result.already_commented":
                                    ToastUtil.showToast(getString(R.string.stage_assessment_result_already_commented));
                                    break;
                                // Unmapped codes are also logged, so new server errors can be
                                // spotted in the log.
                                default:
                                    ToastUtil.showToast(getString(R.string.stage_assessment_preview_url_fail));
                                    Log.e(TAG, "Unknown error code: " + errorCode);
                                    break;
                            }
                        }
                    });
        } else {
            // Papers without a business UUID cannot be previewed, so no request is made.
            showToast(getString(R.string.stage_assessment_exam_cannot_preview));
        }
    }

    /**
     * 开始试卷
     * 返回选中的试卷信息，销毁当前页
     */
    private void startExamPaper(StageAssessmentPaper examPaper) {
        Log.d(TAG, "Select exam paper: " + examPaper.getName());

        // 实现销毁当前页并返回选中的试卷信息
        Intent resultIntent = new Intent();
        // The caller reads the paper name, business UUID and course id from these extra keys in
        // its result handling.
        resultIntent.putExtra("selectedPaperName", examPaper.getName());
        resultIntent.putExtra("selectedPaperBusinessUuid", examPaper.getBusinessUuid());
        // Returns the course id stored on the paper, not the courseId extra this screen received.
        resultIntent.putExtra("selectedPaperCourseId", examPaper.getCourseId());
        // RESULT_OK is set before finish so the caller sees the selection. Leaving with back sets
        // no result here.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * 显示提示信息
     */
    private void showToast(String message) {
        // Thin wrapper so the code inside this activity shows toasts through one method.
        ToastUtil.showToast(message);
    }

    /**
     * 打开WebView Activity预览试卷
     */
    private void openWebViewActivity(String url, String title) {
        // The web view host gets the title, the URL, and the immersive and landscape flags set to
        // true, under its own string keys.
        ActivityJumper.of(this)
                .add("title", title)
                .add("webview_host_immersive_mode", true)
                .add("sourceUrl", url)
                .add("webview_host_landscape_mode", true)
                .to(StageAssessmentHomeworkActivity.class).jump();
    }

    /**
     * 试卷列表适配器
     */
    class ExamPaperAdapter extends CommonBaseAdapter<StageAssessmentPaper> {
        /**
         * Private copy of the rows, replaced whole by setDataList.
         */
        private List<StageAssessmentPaper> dataList = new ArrayList<>();

        public ExamPaperAdapter() {
            // Passes the row layout to the base adapter; getView below still inflates the same
            // layout itself when there is no view to reuse.
            super(R.layout.item_exam_paper);
        }

        @Override
        public void setDataList(List<StageAssessmentPaper> dataList) {
            // Clears first so a null argument leaves an empty list instead of the old rows, then
            // notifies the ListView to redraw.
            this.dataList.clear();
            if (dataList != null) {
                this.dataList.addAll(dataList);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public StageAssessmentPaper getItem(int position) {
            // Out-of-range positions return null, and getView then returns the row without binding
            // it.
            if (position >= 0 && position < dataList.size()) {
                return dataList.get(position);
            }
            return null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused. That works because onDrawItemView resets the name, status
            // visibility and both click listeners on every bind, so nothing stale from an earlier
            // paper is left.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_paper, parent, false);
            }
            StageAssessmentPaper item = getItem(position);
            if (item != null) {
                onDrawItemView(convertView, item);
            }
            return convertView;
        }

        @Override
        public void onDrawItemView(View convertView, final StageAssessmentPaper examPaper) {
            LinearLayout llExamItem = $(convertView, R.id.ll_exam_item);
            TextView tvExamName = $(convertView, R.id.tv_exam_name);
            TextView tvExamStatus = $(convertView, R.id.tv_exam_status);
            TextView tvPreview = $(convertView, R.id.tv_preview);

            // Set exam name
            tvExamName.setText(examPaper.getName());

            // The name colour is set again on every bind, so recycled rows all look the same.
            tvExamName.setTextColor(getResources().getColor(R.color.black_alpha_75));

            if (examPaper.isHasPublish()) {
                tvExamStatus.setVisibility(View.VISIBLE);
                tvExamStatus.setText(getResources().getString(R.string.stage_assessment_exam_has_publish));
                tvExamStatus.setTextColor(getResources().getColor(R.color.alo7_dark_gray_alpha_35));
            } else {
                // INVISIBLE keeps the status view's space in the layout, so published and
                // unpublished rows stay aligned.
                tvExamStatus.setVisibility(View.INVISIBLE);
            }

            // Set preview button click listener
            tvPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click captures the paper bound at this moment. The listener is replaced
                    // when the row is recycled, so a tap always acts on the paper currently shown.
                    previewExamPaper(examPaper);
                }
            });

            // Set item click listener - 点击整行直接开始试卷
            llExamItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the whole row selects the paper at once. The preview label has its
                    // own listener, so tapping it previews instead of selecting.
                    startExamPaper(examPaper);
                }
            });
        }
    }
}
