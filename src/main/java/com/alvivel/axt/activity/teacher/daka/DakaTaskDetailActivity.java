/*
 * Shows one check-in task for a class: header fields from the launching Intent, a paged list of
 * each student's check-in results, and buttons that open the task's dubbing video or send a
 * supervise reminder. onCreate reads the extras, binds the views and sets up the list. It then
 * starts two independent requests, one for the first results page and one for the video info.
 * Paging state (pageNo, isLoading, isLastPage) is shared between the scroll listener, loadNextPage
 * and the result callbacks.
 */
package com.alvivel.axt.activity.teacher.daka;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.adapter.DakaTaskStudentAdapter;
import com.alvivel.axt.model.DakaActivitySuperviseParam;
import com.alvivel.axt.model.DakaDubbingVideoInfo;
import com.alvivel.axt.model.DakaTaskStudentResultResponse;
import com.alvivel.axt.service.dubbing.DubbingHelper;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * 打卡任务详情页面
 */
public class DakaTaskDetailActivity extends MainFrameActivity {
    private TextView taskDay, taskTitle, className, taskStartTime, taskEndTime,
            taskCompleteCount, taskDetail;
    private RecyclerView rvTaskStudent;
    private Button btnSupervise;
    private String taskDayStr, taskTitleStr, classNameStr, taskUuid, classIdStr,
            taskStartDate, taskEndDate;
    private int taskCompleteCountInt, taskTotalCountInt;
    private DakaTaskStudentAdapter taskStudentAdapter;
    /**
     * Set only when fenthVideoInfo succeeds; the video button passes whatever this holds at click
     * time.
     */
    private DakaDubbingVideoInfo.Data videoData;
    /**
     * Backs the adapter directly; each result page is appended here and the adapter notified, so
     * the list only grows.
     */
    private List<DakaTaskStudentResultResponse.StudentCheckResult> studentTaskResults =
            new ArrayList<>();

    private String dakaUuid;
    private int videoId;
    /**
     * The page most recently requested, starting at 1; loadNextPage raises it before requesting,
     * and a failed later page lowers it back.
     */
    private int pageNo = 1;
    private final int pageSize = 20;
    /**
     * isLoading blocks further scroll-triggered loads while a later page is in flight; isLastPage
     * stops paging once a page comes back short.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daka_task_detail);
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(
                this, R.id.rl_daka_task_detail);
        // initData must run before initView, which writes the extras into the header views.
        // setupRecyclerView must run before the first fetch, because that fetch's callback
        // notifies the adapter.
        initData();
        initView();
        setupRecyclerView();
        fenthStudentResult(pageNo, pageSize);
        fenthVideoInfo();
        // Opens the video screen with videoData as loaded so far by fenthVideoInfo.
        taskDetail.setOnClickListener(v -> DakaDubbingVideoActivity.start(DakaTaskDetailActivity.this, videoData));
        btnSupervise.setOnClickListener(v -> {
            // Sends the supervise request for this class and task; success shows a fixed
            // confirmation toast.
            TeacherHelper2.getInstance().dakaTaskSupervisor(getRequestParam())
                    .compose(RxHelper.rxCompletableSchedulerHelper(this, false))
                    .subscribe(new EmptyResponseObserver(this) {
                        @Override
                        public void onSuccess() {
                            ToastUtil.showToast(DakaTaskDetailActivity.this.getString(R.string.daka_supervise_success));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error body is expected to be JSON with an "errors" array, and
                            // only the first entry's detail is shown. Non-HTTP errors, unparsable
                            // bodies and empty details fall back to the base handling.
                            boolean shown = false;
                            try {
                                if (e instanceof HttpException) {
                                    HttpException httpException = (HttpException) e;
                                    String responseBody = httpException.response().errorBody().string();
                                    JSONObject jsonObject = new JSONObject(responseBody);
                                    JSONArray errors = jsonObject.optJSONArray("errors");
                                    if (errors != null && errors.length() > 0) {
                                        JSONObject errorObject = errors.getJSONObject(0);
                                        String detail = errorObject.optString("detail");
                                        if (!TextUtils.isEmpty(detail)) {
                                            ToastUtil.showToast(detail);
                                            shown = true;
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                // Any read or parse failure lands here with shown still false, so
                                // the base handler reports the original error.
                                ex.printStackTrace();
                            }
                            if (!shown) {
                                super.onError(e);
                            }
                        }
                    });
        });
    }

    /**
     * 初始化RecyclerView及滑动监听
     */
    private void setupRecyclerView() {
        // The adapter holds the same list instance that result pages are appended to.
        taskStudentAdapter = new DakaTaskStudentAdapter(this, studentTaskResults);
        rvTaskStudent.setLayoutManager(new LinearLayoutManager(this));
        rvTaskStudent.setAdapter(taskStudentAdapter);

        // 添加滑动监听，实现分页加载
        rvTaskStudent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                if (!isLoading && !isLastPage) {
                    // Loads when the last item comes into view: with 20 items, first visible
                    // position 12 and 8 children, 12 + 8 = 20 reaches the total. The position
                    // check skips the -1 returned when nothing is laid out.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0) {
                        loadNextPage();
                    }
                }
            }
        });
    }

    private void loadNextPage() {
        // The flag is set before the request so that scroll events during it do not request the
        // same page again.
        isLoading = true;
        int currentPage = ++pageNo;
        fenthStudentResult(currentPage, pageSize);
    }

    private void initView() {
        taskDay = findViewById(R.id.task_overview_day);
        taskTitle = findViewById(R.id.task_overview_subtitle);
        className = findViewById(R.id.task_class_name);
        taskStartTime = findViewById(R.id.task_start_time);
        taskEndTime = findViewById(R.id.task_end_time);
        taskCompleteCount = findViewById(R.id.task_overview_complete_count);
        taskDetail = findViewById(R.id.task_overview_content_detail);
        rvTaskStudent = findViewById(R.id.task_overview_recycler_view);
        btnSupervise = findViewById(R.id.supervise_study_btn);

        taskDay.setText(taskDayStr);
        taskTitle.setText(taskTitleStr);
        className.setText(classNameStr);
        // String.format fills each resource pattern with the raw date string taken from the
        // extras.
        taskStartTime.setText(String.format(getString(R.string.daka_task_start_time), taskStartDate));
        taskEndTime.setText(String.format(getString(R.string.daka_task_end_time), taskEndDate));
        taskCompleteCount.setText(createCompleteCountTextStyle(this, taskCompleteCountInt, taskTotalCountInt));
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras every field keeps its default: null strings and zero counts.
        if (bundle != null) {
            taskDayStr = bundle.getString("taskDay");
            taskTitleStr = bundle.getString("taskTitle");
            classNameStr = bundle.getString("className");
            classIdStr = bundle.getString("classId");
            taskStartDate = bundle.getString("taskStartDate");
            taskEndDate = bundle.getString("taskEndDate");
            // The counts default to 0 when absent, and getInt also gives videoId 0 when it is
            // missing.
            taskCompleteCountInt = bundle.getInt("taskCompleteCount", 0);
            taskTotalCountInt = bundle.getInt("taskTotalCount", 0);
            dakaUuid = bundle.getString("dakaUuid");
            taskUuid = bundle.getString("dakaTaskUuid");
            videoId = bundle.getInt("videoId");
        }
    }

    /**
     * 打卡任务详情接口
     */
    private void fenthStudentResult(int pageNo, int pageSize) {
        // The parameters shadow the fields, so the page sent is the one passed at call time.
        TeacherHelper2.getInstance()
                .getDakaTaskStudentResult(dakaUuid, taskUuid, pageNo, pageSize)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<DakaTaskStudentResultResponse>(this) {
                    @Override
                    public void onSuccess(DakaTaskStudentResultResponse response) {
                        List<DakaTaskStudentResultResponse.StudentCheckResult> newItems = response.getData().getStudentCheckResult();

                        // A page smaller than pageSize is treated as the last, for example 7 items
                        // returned when 20 were asked for. If the final page is exactly full, one
                        // more request follows, returns 0 items and ends paging.
                        if (newItems.size() < pageSize) {
                            isLastPage = true;
                        }

                        studentTaskResults.addAll(newItems);
                        taskStudentAdapter.notifyDataSetChanged();
                        // Cleared only after the items are added and the adapter notified.
                        isLoading = false;
                    }

                    @Override
                    public void onFail(HelperError e) {
                        super.onFail(e);
                        // Undoes loadNextPage's increment so the same page is requested again on
                        // the next qualifying scroll; page 1 is never lowered.
                        if (pageNo > 1) {
                            DakaTaskDetailActivity.this.pageNo = pageNo - 1;
                        }
                        isLoading = false;
                    }
                });
    }

    /**
     * 配音视频信息接口
     */
    private void fenthVideoInfo() {
        String videoIdStr = String.valueOf(videoId);
        DubbingHelper.getInstance()
                .getVideoInfo(videoIdStr)
                .compose(RxHelper.rxSchedulerHelper(this, false))
                .subscribe(new ResponseObserver<DakaDubbingVideoInfo>(this) {
                    @Override
                    public void onSuccess(DakaDubbingVideoInfo response) {
                        // Only the data is kept; on failure the base observer handles it and
                        // videoData keeps its previous value.
                        videoData = response.getData();
                    }
                });
    }

    private DakaActivitySuperviseParam getRequestParam() {
        DakaActivitySuperviseParam param = new DakaActivitySuperviseParam();
        // Long.parseLong requires classIdStr to hold a decimal number; null or other text throws
        // NumberFormatException.
        param.setClazzId(Long.parseLong(classIdStr));
        param.setActivityUuid(dakaUuid);
        param.setActivityInfoUuid(taskUuid);
        return param;
    }

    /**
     * 处理完成数颜色、字体大小，加粗
     */
    @SuppressLint("ResourceAsColor")
    private CharSequence createCompleteCountTextStyle(Context context, int num1, int num2) {
        // 设置数据
        String string = context.getResources().getString(R.string.daka_task_complete_count, num1, num2);
        // num1 is formatted with the same locale as the resource string so that its digits match;
        // for example, 12 becomes "12".
        String needToSetColorValues = String.format(context.getResources().getConfiguration().locale, "%d", num1); // num1 数值显示为绿色
        // indexOf takes the first occurrence, so styling goes on the first place num1's digits
        // appear; the string must contain them for the span range to be valid.
        int colorIndex = string.indexOf(needToSetColorValues);
        SpannableStringBuilder ssb = new SpannableStringBuilder(string);
        // All three spans cover the same range, from colorIndex to colorIndex plus the digit
        // count; for example, "12" at index 0 covers characters 0 to 2.
        ssb.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.study_plan_count_green)),
                colorIndex,
                colorIndex + needToSetColorValues.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 调整text文本样式大小
        ssb.setSpan(
                new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.sp_26)),
                colorIndex,
                colorIndex + needToSetColorValues.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 调整字体加粗
        ssb.setSpan(
                new StyleSpan(Typeface.BOLD),
                colorIndex,
                colorIndex + needToSetColorValues.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }
}
