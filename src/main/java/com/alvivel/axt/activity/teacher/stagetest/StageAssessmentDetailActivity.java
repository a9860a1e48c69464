/*
 * Shows a teacher one stage assessment for a class: a course card at the top and a list of student
 * results below, refreshed every minute while the screen is visible. onCreate binds the views and
 * reads the assessment and class ids from the Intent, closing the screen if either is empty.
 * onResume starts a timer whose first tick fires at once, and each tick calls loadAssessmentInfo;
 * onPause stops it. A successful load fills the card and the adapter through updateUI, and
 * failures are turned into toasts by handleError. Tapping "view detail" or a student row asks the
 * server for a URL and opens it through openWebViewActivity.
 */
package com.alvivel.axt.activity.teacher.stagetest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.activity.teacher.stagetest.adapter.StudentAssessmentAdapter;
import com.alvivel.axt.activity.teacher.stagetest.model.StageAssessmentInfo;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;
import com.alvivel.axt.service.teacher.TeacherHelper1;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * 阶段测评详情页面
 */
public class StageAssessmentDetailActivity extends MainFrameActivity {

    /**
     * Used by most log lines here, but the HTTP branch of handleError logs under the literal tag
     * "StageAssessmentPublish".
     */
    private static final String TAG = "StageAssessmentDetailActivity";

    // Intent extra keys
    public static final String EXTRA_ASSESSMENT_ID = "assessment_id";
    /**
     * Both extras are read as strings in initData; a missing or empty value for either closes the
     * activity before any request is made.
     */
    public static final String EXTRA_CLASS_ID = "class_id";

    // UI components for course info card
    private CardView cvCourseInfo;
    private ImageView ivCourseCover;
    private TextView tvCourseName;
    private TextView tvAssessmentName;
    private TextView tvViewDetail;
    /**
     * Filled from createdAt through formatDate; when createdAt is empty the text is left as it
     * was.
     */
    private TextView tvDate;

    // UI components for RecyclerView
    private RecyclerView rvStudents;
    /**
     * Created once in initViews; each successful poll replaces its student list through
     * setStudents.
     */
    private StudentAssessmentAdapter adapter;

    // Data - 从 Intent 参数获取
    private String assessmentId;
    /**
     * Set once in initData and sent, together with assessmentId, with every request this screen
     * makes.
     */
    private String classId;

    // RxJava composite disposable for managing subscriptions
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    // Polling disposable for managing polling subscriptions
    private final CompositeDisposable pollingDisposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stage_assessment_detail);

        // Applied to the root container ll_stage_assessment_detail before any views are looked up.
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_stage_assessment_detail);
        initViews();
        // Runs after initViews, so the views are already bound. If initData calls finish(), the
        // rest of onCreate still runs, but Android then skips onStart and onResume, so polling
        // never starts with empty ids.
        initData();

        // The second title line comes from the "KEY_CLAZZ_NAME" extra and is null when the caller
        // does not supply it.
        setDoubleLineMiddleTitle(
                getString(R.string.stage_assessment),getIntent().getStringExtra("KEY_CLAZZ_NAME"));
    }

    /**
     * Initialize all the activity views
     */
    private void initViews() {
        // updateUI sets this card to VISIBLE on every successful load.
        cvCourseInfo = findViewById(R.id.card_course_info);
        ivCourseCover = findViewById(R.id.iv_course_cover);
        tvCourseName = findViewById(R.id.tv_course_name);
        tvAssessmentName = findViewById(R.id.tv_assessment_name);
        tvViewDetail = findViewById(R.id.tv_view_detail);
        tvDate = findViewById(R.id.tv_date);

        // Initialize RecyclerView
        rvStudents = findViewById(R.id.rv_students);
        // The adapter is attached before any data exists, and rows stay empty until the first poll
        // returns. Row taps are forwarded to onStudentClick.
        adapter = new StudentAssessmentAdapter(this);
        rvStudents.setLayoutManager(new LinearLayoutManager(this));
        rvStudents.setAdapter(adapter);

        // Set click listener for student items
        adapter.setOnStudentClickListener(this::onStudentClick);
    }

    /**
     * Initialize data from the intent extras
     */
    private void initData() {
        // 从 Intent 中获取参数
        Intent intent = getIntent();
        // getStringExtra returns null when the key is absent, and TextUtils.isEmpty below treats
        // null and "" the same way.
        assessmentId = intent.getStringExtra(EXTRA_ASSESSMENT_ID);
        classId = intent.getStringExtra(EXTRA_CLASS_ID);

        // 验证参数
        if (TextUtils.isEmpty(assessmentId) || TextUtils.isEmpty(classId)) {
            Toast.makeText(this, R.string.stage_assessment_parameter_error,
                    Toast.LENGTH_SHORT).show();
            // No early return follows; onCreate simply continues once this method finishes.
            finish();
        }
    }

    /**
     * Load assessment information from API
     */
    private void loadAssessmentInfo() {
        // Added to compositeDisposable so onDestroy can cancel a load that is still running.
        // observeOn(mainThread) delivers both the result and the error on the main thread, which
        // handleAssessmentInfoResponse and handleError need because they touch views and show
        // toasts. Each poll tick builds a new request, so if a load takes longer than 60 seconds,
        // a second one starts before the first ends.
        compositeDisposable.add(
                TeacherHelper1.getInstance()
                        .getStageAssessmentInfo(assessmentId, classId)
                        .subscribeOn(Schedulers.io())
                        .compose(RxHelper.rxSchedulerHelper(this, true))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::handleAssessmentInfoResponse,
                                this::handleError));
    }

    /**
     * Handle assessment info response
     */
    private void handleAssessmentInfoResponse(BaseJsonResponse<StageAssessmentInfo> response) {
        // A failure flag or null data only shows a toast, so the card and list keep whatever the
        // previous poll put there.
        if (!response.isSuccess() || response.getData() == null) {
            showError(getString(R.string.stage_assessment_info_fail));
            return;
        }

        StageAssessmentInfo assessmentInfo = response.getData();

        // Update UI with assessment info
        updateUI(assessmentInfo);
    }

    /**
     * Update UI with assessment information
     */
    private void updateUI(StageAssessmentInfo assessmentInfo) {
        // Show course info card
        cvCourseInfo.setVisibility(View.VISIBLE);

        // Set course info
        tvCourseName.setText(assessmentInfo.getCourseName());
        tvAssessmentName.setText(assessmentInfo.getName());

        // Set click listener for view detail
        tvViewDetail.setOnClickListener(v -> onViewDetailClick(assessmentInfo));

        // Load course cover using Glide
        if (!TextUtils.isEmpty(assessmentInfo.getCourseCoverUrl())) {
            // Glide is tied to this activity's lifecycle, and the same drawable is used as both
            // placeholder and error image. An empty cover URL skips the load, so the previous
            // image stays.
            Glide.with(this)
                    .load(assessmentInfo.getCourseCoverUrl())
                    .placeholder(R.drawable.ic_dialog_stage_assessment)
                    .error(R.drawable.ic_dialog_stage_assessment)
                    .into(ivCourseCover);
        }

        // Format and set date from createdAt field
        if (!TextUtils.isEmpty(assessmentInfo.getCreatedAt())) {
            try {
                // formatDate returns "" instead of throwing when every parse fails, so an
                // unparseable createdAt clears the date text.
                String formattedDate = formatDate(assessmentInfo.getCreatedAt());
                tvDate.setText(formattedDate);
            } catch (Exception e) {
                // If date parsing fails, set empty
                tvDate.setText("");
            }
        }

        // Update RecyclerView with student data
        if (assessmentInfo.getStudentResult() != null) {
            // A null student list leaves the adapter's current rows in place; an empty list
            // replaces them with nothing.
            adapter.setStudents(assessmentInfo.getStudentResult());
        }
    }

    /**
     * Format date from API response with the MM_dd_format pattern
     * API returns date in ISO 8601 format with offset
     */
    private String formatDate(String createdAt) {
        // The first attempt reads a full timestamp with an offset, where XXX accepts both "Z" and
        // "+08:00" styles. It converts the value to an instant and formats it in the device's
        // default time zone, so the day shown can differ from the day in the server string when
        // the zones differ.
        try {
            // Parse the API date format (ISO 8601)
            java.text.SimpleDateFormat inputFormat = new java.text.SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ssXXX", java.util.Locale.getDefault());
            // The output pattern comes from the MM_dd_format string resource, so each locale can
            // order month and day its own way.
            java.text.SimpleDateFormat outputFormat = new java.text.SimpleDateFormat(
                    getString(R.string.MM_dd_format), java.util.Locale.getDefault());

            // Parse and format the date
            java.util.Date date = inputFormat.parse(createdAt);
            return outputFormat.format(date);

        } catch (Exception e) {
            // If parsing fails, try alternative format
            try {
                // Try parsing just the date part
                String datePart = createdAt.substring(0, 10); // Get yyyy-MM-dd part
                // The fallback keeps only the first ten characters (the yyyy-MM-dd prefix) and
                // parses them as midnight in the device zone, so no day shift can occur. A string
                // shorter than ten characters throws in substring, which is caught below and gives
                // "".
                java.text.SimpleDateFormat inputFormat = new java.text.SimpleDateFormat(
                        "yyyy-MM-dd", java.util.Locale.getDefault());
                java.text.SimpleDateFormat outputFormat = new java.text.SimpleDateFormat(
                        getString(R.string.MM_dd_format), java.util.Locale.getDefault());

                java.util.Date date = inputFormat.parse(datePart);
                return outputFormat.format(date);

            } catch (Exception ex) {
                // If all parsing fails, return empty string
                return "";
            }
        }
    }

    /**
     * Handle view detail click - get and open exercise preview URL
     */
    private void onViewDetailClick(StageAssessmentInfo assessmentInfo) {
        // Validate parameters
        if (TextUtils.isEmpty(assessmentId) || TextUtils.isEmpty(classId)) {
            // Returns without a toast. initData already finishes the activity for these values, so
            // a tap should not get here with empty ids.
            return;
        }

        // Get preview URL from API
        TeacherHelper1.getInstance()
                .getStageAssessmentPreviewUrl(assessmentId, classId)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BaseJsonResponse<Object>>(this) {
                    @Override
                    public void onSuccess(BaseJsonResponse<Object> response) {
                        // The data is typed Object and is used through toString(), so the server
                        // has to send the URL as a plain value; a JSON object here would give a
                        // map's text instead.
                        if (response != null && response.getData() != null) {
                            String previewUrl = response.getData().toString();
                            // The preview opens in landscape. Its title combines the course name
                            // with the preview label.
                            openWebViewActivity(previewUrl,
                                    assessmentInfo.getCourseName() + " - "
                                            + getString(R.string.stage_exam_preview),
                                    true);
                        } else {
                            ToastUtil.showToast(getString(R.string.stage_assessment_preview_url_fail));
                            Log.e(TAG, "Preview URL is null or empty in meta");
                        }
                    }

                    @Override
                    public void onFail(HelperError error) {
                        // super.onFail runs first so ResponseObserver's default handling still
                        // happens; the log and toast are added after it.
                        super.onFail(error);
                        Log.e(TAG, "Failed to get preview URL: " + error.getMessage());
                        ToastUtil.showToast(getString(R.string.stage_assessment_preview_url_fail));
                    }
                });
    }

    /**
     * Handle student item click - get student report URL and open webview
     */
    private void onStudentClick(StageAssessmentInfo.StudentResult student) {
        // Get student state and permission info
        String lastedState = student.getLastedState();
        boolean hasPermission = student.isHasPermission();

        // Define states that should show report
        java.util.Set<String> reportStates = new java.util.HashSet<>(java.util.Arrays.asList(
                "GENERATED", "FINISHED"));

        // Define states that should show loading/generating message
        boolean shouldShowGenerating = "GENERATING".equals(lastedState);

        // Define states that should show already did message
        boolean shouldShowAlreadyDid = "ALREADY_DID".equals(lastedState);

        // Define states that need permission for access
        java.util.Set<String> blockedStates = new java.util.HashSet<>(java.util.Arrays.asList(
                "IN_PROGRESS", "NOT_START"));

        // Define states that are always accessible
        java.util.Set<String> openStates = new java.util.HashSet<>(java.util.Arrays.asList(
                "GENERATED", "ALREADY_DID", "FINISHED", "GENERATING"));

        // Block permission-denied states and any unknown state
        boolean shouldBlock = blockedStates.contains(lastedState)
                ? !hasPermission
                : !openStates.contains(lastedState);

        // Determine if we should show report view
        boolean shouldShowReport = reportStates.contains(lastedState);

        // If access is blocked, don't perform any action
        if (shouldBlock) {
            // Outcomes by lastedState: FINISHED or GENERATED fetch the report; GENERATING and
            // ALREADY_DID only show a toast. IN_PROGRESS and NOT_START continue to the student
            // page only when hasPermission is true. Any other value, including null, is blocked,
            // because HashSet.contains(null) is false for these sets. For example, NOT_START with
            // hasPermission false returns here, while IN_PROGRESS with hasPermission true reaches
            // the else branch below.
            return;
        }

        // Show generating message for GENERATING state
        if (shouldShowGenerating) {
            // Checked before shouldShowReport. GENERATING is not in reportStates either, so this
            // return only makes the toast explicit.
            ToastUtil.showToast(getString(R.string.stage_assessment_report_generating));
            return;
        }

        // Show already did message for ALREADY_DID state
        if (shouldShowAlreadyDid) {
            ToastUtil.showToast(getString(R.string.stage_assessment_already_did));
            return;
        }

        // Only FINISHED and GENERATED reach this branch. The report is looked up by resultId,
        // while the student page below uses passportId plus assessmentId.
        if (shouldShowReport) {
            // Show student report for states that should display report
            TeacherHelper1.getInstance()
                    .getAssessmentReportUrl(classId, String.valueOf(student.getResultId()))
                    .compose(RxHelper.rxSchedulerHelper(this, true))
                    .subscribe(new ResponseObserver<BaseJsonResponse<Object>>(this) {
                        @Override
                        public void onSuccess(BaseJsonResponse<Object> response) {
                            if (response != null && response.getData() != null) {
                                String reportUrl = response.getData().toString();
                                // Reports open in portrait, unlike the preview and the student
                                // page. The title suffix here is a fixed literal rather than a
                                // string resource.
                                openWebViewActivity(reportUrl, student.getStudentName() + " - 报告", false);
                            } else {
                                ToastUtil.showToast(getString(R.string.stage_assessment_report_url_fail));
                                Log.e(TAG, "Report URL is null or empty in meta");
                            }
                        }

                        @Override
                        public void onFail(HelperError error) {
                            super.onFail(error);
                            Log.e(TAG, "Failed to get report URL: " + error.getMessage());
                            ToastUtil.showToast(getString(R.string.stage_assessment_report_url_fail));
                        }
                    });
        } else {
            // Show student page for other states
            TeacherHelper1.getInstance()
                    .getStudentUrl(classId, String.valueOf(student.getPassportId()), assessmentId)
                    .compose(RxHelper.rxSchedulerHelper(this, true))
                    .subscribe(new ResponseObserver<BaseJsonResponse<Object>>(this) {
                        @Override
                        public void onSuccess(BaseJsonResponse<Object> response) {
                            if (response != null && response.getData() != null) {
                                String studentUrl = response.getData().toString();
                                // The student page opens in landscape. Its title is the student
                                // name followed by the stage_assessment_student string, with no
                                // separator added here.
                                openWebViewActivity(studentUrl,
                                        student.getStudentName() + getString(R.string.stage_assessment_student), true);
                            } else {
                                ToastUtil.showToast(getString(R.string.stage_assessment_url_fail));
                                Log.e(TAG, "Student URL is null or empty in meta");
                            }
                        }

                        @Override
                        public void onFail(HelperError error) {
                            super.onFail(error);
                            Log.e(TAG, "Failed to get student URL: " + error.getMessage());
                            ToastUtil.showToast(getString(R.string.stage_assessment_url_fail));
                        }
                    });
        }
    }

    /**
     * Handle HTTP error responses from API
     */
    private void handleError(Throwable throwable) {
        // HttpException is parsed for an error code; any other throwable shows the network toast and is logged.
        if (throwable instanceof HttpException) {
            // Only HttpException carries a server body. Every other throwable, such as a
            // connection failure, goes to the else branch at the end.
            HttpException httpException = (HttpException) throwable;
            ResponseBody errorBody = httpException.response().errorBody();
            if (errorBody != null) {
                try {
                    // string() consumes the body, so it can be read only once.
                    String errorString = errorBody.string();
                    Gson gson = new Gson();
                    // An empty body makes fromJson return null, and the has() call then throws;
                    // non-object JSON makes fromJson throw. Both cases end in the catch below,
                    // which shows the network toast.
                    JsonObject errorResponse = gson.fromJson(errorString, JsonObject.class);

                    if (errorResponse.has("errors") && errorResponse.get("errors").isJsonArray()) {
                        JsonArray errors = errorResponse.getAsJsonArray("errors");
                        if (!errors.isEmpty()) {
                            JsonObject firstError = errors.get(0).getAsJsonObject();
                            if (firstError.has("code")) {
                                // Only the first entry of "errors" is looked at. A first entry
                                // without "code" falls through to the generic network toast after
                                // these checks.
                                String errorCode = firstError.get("code").getAsString();

                                // Handle specific error cases
                                switch (errorCode) {
                                    // Each known code shows its own message and returns at once,
                                    // which also skips the log at the end of this branch.
                                    case "stage_assessment.exercise_all_removed":
                                        ToastUtil.showToast(
                                                getString(R.string.stage_assessment_exercise_all_removed));
                                        return;

                                    case "stage_assessment.not_found":
                                        ToastUtil.showToast(getString(R.string.stage_assessment_not_found));
                                        return;

                                    case "stage_assessment.business.not_found":
                                        ToastUtil.showToast(getString(R.string.stage_assessment_business_not_found));
                                        return;

                                    case "stage_assessment.stage_assessment_clazz_not_valid":
                                        ToastUtil.showToast(getString(R.string.stage_assessment_clazz_not_valid));
                                        return;

                                    default:
                                        // Network error or unknown error
                                        ToastUtil.showToast(getString(R.string.stage_assessment_network_fail));
                                        // An unrecognized code still shows the network message to
                                        // the user, and the raw code is kept only in the log.
                                        Log.e("StageAssessmentPublish", "Unknown error code: " + errorCode);
                                        return;
                                }
                            }
                        }

                        // No usable error code, show network error
                        ToastUtil.showToast(getString(R.string.stage_assessment_network_fail));
                    }

                } catch (Exception e) {
                    // If error parsing fails, show network error
                    ToastUtil.showToast(getString(R.string.stage_assessment_network_fail));
                    Log.e("StageAssessmentPublish", "Error parsing error response", e);
                }
            } else {
                // No error body, show network error
                ToastUtil.showToast(getString(R.string.stage_assessment_network_fail));
            }
            // Reached for every HTTP error that did not match a known code: no body, no "errors"
            // array, no "code", or a parse failure.
            Log.e("StageAssessmentPublish", "Error publishing stage assessment", throwable);
        } else {
            // Non-HTTP failures, such as I/O errors, always show the generic network message.
            ToastUtil.showToast(getString(R.string.stage_assessment_network_fail));
            Log.e(TAG, "Failed to load assessment info", throwable);
        }
    }

    /**
     * Show error message
     */
    private void showError(String message) {
        // Only used when the response reports failure or has no data. Thrown errors go through
        // handleError instead.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clean up RxJava subscriptions to prevent memory leaks
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            // After dispose(), a CompositeDisposable also disposes anything later added to it at
            // once, so no load can run after this point.
            compositeDisposable.dispose();
        }
        if (pollingDisposable != null && !pollingDisposable.isDisposed()) {
            pollingDisposable.dispose();
        }
    }

    private void openWebViewActivity(String url, String title, boolean landscapeMode) {
        // Passes the title, URL, an immersive flag that is always true and the caller's landscape
        // flag to StageAssessmentHomeworkActivity.
        ActivityJumper.of(this)
                .add("title", title)
                .add("webview_host_immersive_mode", true)
                .add("sourceUrl", url)
                .add("webview_host_landscape_mode", landscapeMode)
                .to(StageAssessmentHomeworkActivity.class)
                .jump();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start polling for assessment info every minute
        startPollingAssessmentInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stop polling when activity is not visible
        pollingDisposable.clear();
    }

    /**
     * Start polling for assessment info every minute
     */
    private void startPollingAssessmentInfo() {
        // Clear any existing polling subscription
        pollingDisposable.clear();

        // Start new polling subscription
        Disposable pollingDisposableLocal = Observable.interval(0, 60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        tick -> loadAssessmentInfo(),
                        error -> Log.e(TAG, "Polling error", error));

        // The clear() at the top of this method ensures at most one timer is active. Ticks arrive
        // at 0, 60, 120 seconds and so on, and each one is delivered on the main thread before
        // calling loadAssessmentInfo.
        pollingDisposable.add(pollingDisposableLocal);
    }
}
