/*
 * Shows a teacher's overview of one custom task. The task id and class name come in through the
 * intent, the task is fetched from TeacherHelper2, and the result fills the header, the finished
 * and marked counts, the remind and mark buttons, and the student list adapter. onCreate must run
 * initView before initData, because initData attaches the adapter to the RecyclerView that
 * initView looks up. fetchDetail in turn needs the taskId that initData reads. A scroll listener
 * switches the title bar between transparent and white, and shows a floating student header once
 * the list header reaches the bar.
 */
package com.alvivel.axt.customtask;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.utils.StatusBarUtil;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.adapter.CusTaskOverviewStudentsAdapter;
import com.alvivel.axt.event.CusTaskUpdateEvent;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.CustomTask;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtStringUtils;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.view.DefaultPage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomTaskOverviewActivity extends MainFrameActivity implements View.OnClickListener {

    /**
     * Intent extra keys written by start() and read back in initData; the two sides must use the
     * same keys.
     */
    private static final String INTENT_KEY_TASK_ID = "task_id";
    private static final String INTENT_KEY_CLAZZ_NAME = "clazz_name";

    /**
     * On RESULT_OK, request code 10 makes this screen refetch the task and code 20 makes it close.
     */
    private static final int REQ_DATA_REFRESH_CODE = 10;
    private static final int REQ_FINISH_CODE = 20;

    private ImageView detailBackIcon;
    private TextView title;
    private TextView subTitle;
    private RelativeLayout detailTitleBar;
    private View titleDivider;
    private View detailBottom;
    private View studentsFloatHeader;
    private View studentsHeader;
    private NestedScrollView detailScroll;
    private TextView detailTitle;
    private TextView detailTime;
    private TextView detailAction;
    private TextView completeCount;
    private TextView correctCount;
    private ImageView detailState;
    private TextView remindAction;
    private TextView correctAction;
    private RecyclerView detailRecyclerview;
    private DefaultPage emptyPage;
    private View studentControl;

    private CusTaskOverviewStudentsAdapter overviewStudentsAdapter;
    /**
     * Stays null until fillContent sees a non-null detail, so a white bar shown before the fetch
     * finishes has an empty title.
     */
    private String taskName;
    private String taskId;
    private String clazzName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_task_overview);
        // Must run after setContentView, since it works on a view from the inflated layout.
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.rl_custom_task_overview);
        initView();
        initData();
        // Depends on initData having set taskId from the intent.
        fetchDetail(taskId);
    }

    /**
     * Puts taskId and clazzName under the same keys that initData reads when the new screen is
     * created.
     */
    public static void start(Activity activity, String taskId, String clazzName) {
        ActivityJumper.of(activity)
                .to(CustomTaskOverviewActivity.class)
                .add(INTENT_KEY_TASK_ID, taskId)
                .add(INTENT_KEY_CLAZZ_NAME, clazzName)
                .jump();
    }

    private void initView() {
        // Hides the base frame's own title line and title layout, so detail_title_bar is the only
        // title shown.
        titleLine.setVisibility(View.GONE);
        getTitleLayout().setVisibility(View.GONE);

        detailBottom = findViewById(R.id.detail_bottom);
        titleDivider = findViewById(R.id.detail_title_divider);
        studentsFloatHeader = findViewById(R.id.students_float_header);
        studentsHeader = findViewById(R.id.students_header);
        detailBackIcon = findViewById(R.id.detail_back_icon);

        FrameLayout backBtn = findViewById(R.id.detail_back);
        title = findViewById(R.id.title);
        subTitle = findViewById(R.id.sub_title);
        backBtn.setOnClickListener(this);

        detailScroll = findViewById(R.id.detail_scroll);

        detailTitle = findViewById(R.id.detail_title);
        detailTime = findViewById(R.id.detail_time);
        detailAction = findViewById(R.id.detail_action);

        completeCount = findViewById(R.id.complete_count);
        correctCount = findViewById(R.id.correct_count);
        detailState = findViewById(R.id.detail_state);
        remindAction = findViewById(R.id.remind_action);
        correctAction = findViewById(R.id.correct_action);
        studentControl = findViewById(R.id.detail_student_control);
        remindAction.setOnClickListener(this);
        correctAction.setOnClickListener(this);
        detailAction.setOnClickListener(this);

        detailRecyclerview = findViewById(R.id.detail_recyclerview);
        emptyPage = findViewById(R.id.detail_empty_view);
        emptyPage.setImageResource(R.drawable.ic_no_content);
        emptyPage.setText(getString(R.string.no_students));
        detailTitleBar = findViewById(R.id.detail_title_bar);
        // Bar height is the 44dp resource plus the status bar height, so the bar's content sits
        // below the status bar. For example, 132px for 44dp plus a 72px status bar gives 204px.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) detailTitleBar.getLayoutParams();
        lp.height = getResources().getDimensionPixelSize(R.dimen.dp_44) + StatusBarUtil.getStatusBarHeight();
        detailTitleBar.setLayoutParams(lp);

        detailScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Runs on every scroll change. Anything past 5px selects the white bar, and
                // scrolling back to 0–5px restores the transparent one, so both setters are
                // reapplied repeatedly.
                if (scrollY > 5) {
                    setWhiteTitleBar();
                } else {
                    setTransparentTitleBar();
                }
                // The threshold is studentsHeader's top plus detailBottom's top minus the bar
                // height. For example, tops of 40 and 600 with a 204px bar show the floating
                // header once scrollY reaches 436, and hide it again below that.
                if (scrollY >= (studentsHeader.getTop() + detailBottom.getTop() - detailTitleBar.getHeight())) {
                    studentsFloatHeader.setVisibility(View.VISIBLE);
                } else {
                    studentsFloatHeader.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Gives the bar a white background with the dark back icon and divider, shows the task name in
     * bold, and puts the class name underneath.
     */
    private void setWhiteTitleBar() {
        detailTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
        detailBackIcon.setImageResource(R.drawable.ic_back);
        titleDivider.setVisibility(View.VISIBLE);
        title.setText(taskName);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        subTitle.setText(clazzName);
    }

    private void setTransparentTitleBar() {
        detailTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        detailBackIcon.setImageResource(R.drawable.ic_back_white);
        titleDivider.setVisibility(View.GONE);
        // Clears both titles so no text shows over the transparent bar; taskName itself is kept
        // for the next switch to white.
        title.setText(null);
        subTitle.setText(null);
    }

    private void initData() {
        taskId = getIntent().getStringExtra(INTENT_KEY_TASK_ID);
        clazzName = getIntent().getStringExtra(INTENT_KEY_CLAZZ_NAME);
        // The adapter starts with an empty list that fillContent fills later. This anonymous
        // subclass supplies where each row navigates to.
        overviewStudentsAdapter = new CusTaskOverviewStudentsAdapter(new ArrayList<>()) {
            /**
             * 跳转到批改模式
             */
            @Override
            public void markStudentTask(String passportId) {
                // Opens marking mode for one student with request code 10, so returning with
                // RESULT_OK refetches the counts here.
                getActivityJumper()
                        .add("KEY_CUSTOM_TASK_ID", taskId)
                        .add("KEY_CLAZZ_NAME", clazzName)
                        .add("passport_id", passportId)
                        .add("KEY_VIEW_MODE", CustomTaskStudentResultActivity.MODE_BATCH_MARK)
                        .to(CustomTaskStudentResultActivity.class)
                        .requestCode(REQ_DATA_REFRESH_CODE)
                        .jump();
            }

            /**
             * 跳转到仅查看模式，不可批改
             */
            @Override
            public void viewStudentTask(String passportId) {
                // View-only mode has no request code, so coming back from it never triggers a
                // refetch.
                getActivityJumper()
                        .add("KEY_CUSTOM_TASK_ID", taskId)
                        .add("KEY_CLAZZ_NAME", clazzName)
                        .add("passport_id", passportId)
                        .add("KEY_VIEW_MODE", CustomTaskStudentResultActivity.MODE_VIEW_MARK_RESULT)
                        .to(CustomTaskStudentResultActivity.class)
                        .jump();
            }
        };
        detailRecyclerview.setAdapter(overviewStudentsAdapter);
    }

    private void fetchDetail(String taskId) {
        // Also called again from onActivityResult after marking; each successful response
        // re-renders the whole screen through fillContent.
        TeacherHelper2.getInstance().getCustomTaskById(taskId)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<CustomTask>(this) {
                    @Override
                    public void onSuccess(CustomTask customTask) {
                        detailScroll.setVisibility(View.VISIBLE);
                        fillContent(customTask);
                    }

                    @Override
                    public void onFail(HelperError error) {
                        super.onFail(error);
                        // Hides the content and switches to the dark back icon, the same icon
                        // setWhiteTitleBar uses.
                        detailScroll.setVisibility(View.INVISIBLE);
                        detailBackIcon.setImageResource(R.drawable.ic_back);
                    }
                });
    }

    private void fillContent(CustomTask customTask) {
        CustomTask.Detail detail = customTask.getTaskDetail();
        // When detail is null, the header, counts and buttons keep whatever they showed before,
        // and only the student list below is updated.
        if (detail != null) {
            taskName = detail.getName();
            detailTitle.setText(detail.getName());
            detailTime.setText(getString(R.string.cus_assign_end_time_placeholder, AxtDateTimeUtils.standardDateFormat(detail.getEndTime(), true)));
            detailAction.setText(getString(R.string.cus_content_detail));

            if (detail.isEndedTask()) {
                detailState.setVisibility(View.VISIBLE);
                detailState.setImageResource(R.drawable.ic_end_state);
            } else {
                detailState.setVisibility(View.INVISIBLE);
            }
            // Shows finished over total students, styled with the given color and 32dp size
            // resources.
            completeCount.setText(AxtStringUtils.formatStringTextStyle(
                    this,
                    R.string.cus_complete_count,
                    customTask.getFinishedStudentsCount(),
                    customTask.getTotalStudentsCount(),
                    R.color.black_alpha_75,
                    R.dimen.dp_32));

            // Status REMIND (case-insensitive) disables the button with the "urged" label. The
            // other listed cases disable it but keep the remind label. For example, 30 of 30
            // finished gives a grey remind button. If no case matches, the button is left
            // unchanged.
            if (CustomTask.Detail.Status.REMIND.name().equalsIgnoreCase(detail.getStatus())) { // 已催促
                setRemindState(false);
            } else if (customTask.getTotalStudentsCount() <= 0   // 无学生
                    || customTask.getFinishedStudentsCount() == customTask.getTotalStudentsCount() // 全部完成
                    || detail.isScheduleTask() // 定时任务未发送
                    || (detail.isEndedTask() && !detail.getAllowDelay())) { // 已结束任务，不允许进行延时
                setRemindState(false, true);
            }
            // Same format string as the complete count, but with marked students over total.
            correctCount.setText(AxtStringUtils.formatStringTextStyle(
                    this,
                    R.string.cus_complete_count,
                    customTask.getMarkedStudentsCount(),
                    customTask.getTotalStudentsCount(),
                    R.color.black_alpha_75,
                    R.dimen.dp_32));
            // Enabled only while some finished work is still unmarked. With 12 finished, 10 marked
            // enables the button and 12 marked disables it.
            setCorrectState(customTask.getMarkedStudentsCount() < customTask.getFinishedStudentsCount());
        }

        List<CustomTask.StudentResult> studentResults = customTask.getStudentDetails();
        // In the empty branch the adapter keeps any rows it already had, and setNoneStudentUi
        // overrides the counts and buttons set above.
        if (CollectionUtil.isEmpty(studentResults)) {
            setNoneStudentUi();
        } else {
            // The list is replaced rather than appended to, so a refetch after marking does not
            // duplicate rows.
            overviewStudentsAdapter.getDataList().clear();
            overviewStudentsAdapter.notifyDataSetChanged();
            overviewStudentsAdapter.getDataList().addAll(studentResults);
            overviewStudentsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Links the label to the enabled state: false shows a disabled button with the "urged" label.
     */
    private void setRemindState(boolean enable) {
        setRemindState(enable, enable);
    }

    /**
     * enable controls the text color, the background and whether the button can be clicked;
     * canRemind only picks the label.
     */
    private void setRemindState(boolean enable, boolean canRemind) {
        remindAction.setText(getString(canRemind ? R.string.urging_homework : R.string.urged));
        remindAction.setTextColor(
                enable ?
                        ContextCompat.getColor(this, R.color.alo7_blue) :
                        ContextCompat.getColor(this, R.color.black_alpha_15));
        remindAction.setBackgroundResource(
                enable ?
                        R.drawable.bg_stroke_blue_corner_12 :
                        R.drawable.bg_stroke_tag_grey_corner_12);
        remindAction.setEnabled(enable);
    }

    private void setCorrectState(boolean enable) {
        correctAction.setText(getString(R.string.go_to_mark));
        correctAction.setTextColor(
                enable ?
                        ContextCompat.getColor(this, R.color.alo7_blue) :
                        ContextCompat.getColor(this, R.color.black_alpha_15));
        correctAction.setBackgroundResource(
                enable ?
                        R.drawable.bg_stroke_blue_corner_12 :
                        R.drawable.bg_stroke_tag_grey_corner_12);
        correctAction.setEnabled(enable);
    }

    /**
     * Replaces both counts with a bold dash, greys out and disables both buttons, hides the
     * student controls and shows the empty page.
     */
    private void setNoneStudentUi() {
        // The single-argument setTextSize takes scaled pixels, so this is 32sp.
        completeCount.setTextSize(32);
        completeCount.setTypeface(Typeface.DEFAULT_BOLD);
        completeCount.setText("—");
        remindAction.setTextColor(ContextCompat.getColor(this, R.color.black_alpha_15));
        remindAction.setBackgroundResource(R.drawable.bg_stroke_tag_grey_corner_12);
        remindAction.setEnabled(false);
        correctCount.setTextSize(32);
        correctCount.setTypeface(Typeface.DEFAULT_BOLD);
        correctCount.setText("—");
        correctAction.setTextColor(ContextCompat.getColor(this, R.color.black_alpha_15));
        correctAction.setBackgroundResource(R.drawable.bg_stroke_tag_grey_corner_12);
        correctAction.setEnabled(false);
        studentControl.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to remind, batch marking, the task detail screen or back.
        if (v.getId() == R.id.remind_action) {
            remindCustomTask(taskId);   // 发送催促
        } else if (v.getId() == R.id.correct_action) {
            // Opens batch marking for the whole class with no passport id, using request code 10
            // so the counts refresh on return.
            getActivityJumper()
                    .add("KEY_CUSTOM_TASK_ID", taskId)
                    .add("KEY_CLAZZ_NAME", clazzName)
                    .add("KEY_VIEW_MODE", CustomTaskStudentResultActivity.MODE_BATCH_MARK)
                    .to(CustomTaskStudentResultActivity.class)
                    .requestCode(REQ_DATA_REFRESH_CODE)
                    .jump(); // 跳转到作业审阅
        } else if (v.getId() == R.id.detail_action) {
            // Opens the task detail screen with request code 20; a RESULT_OK return closes this
            // screen.
            getActivityJumper()
                    .add("KEY_CUSTOM_TASK_ID", taskId)
                    .to(CustomTaskDetailActivity.class)
                    .requestCode(REQ_FINISH_CODE)
                    .jump(); // 跳转到详情
        } else if (v.getId() == R.id.detail_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_DATA_REFRESH_CODE) { // 批改后，刷新页面
                fetchDetail(taskId);
            } else if (requestCode == REQ_FINISH_CODE) { // 详情页返回成功后，关闭页面
                // Posts the update event before finishing so that EventBus subscribers are told
                // the task changed.
                EventBus.getDefault().post(new CusTaskUpdateEvent());
                finish();
            }
        }
    }

    /**
     * On success the button becomes disabled with the "urged" label, and the update event is
     * posted without refetching the task. Failures are left to EmptyResponseObserver.
     */
    private void remindCustomTask(String taskId) {
        TeacherHelper2.getInstance().remindCustomTaskById(taskId)
                .compose(RxHelper.rxCompletableSchedulerHelper(this, true))
                .subscribe(new EmptyResponseObserver(this) {
                    @Override
                    public void onSuccess() {
                        setRemindState(false);
                        EventBus.getDefault().post(new CusTaskUpdateEvent());
                    }
                });
    }
}
