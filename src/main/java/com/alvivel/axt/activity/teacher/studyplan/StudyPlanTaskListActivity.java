/*
 * Lists the tasks of one study-plan unit for a class, lets the teacher publish the unit, and opens
 * the right screen for each task. onCreate reads the class and plan values from intent extras,
 * builds the views and list, then fetchData loads the tasks from TeacherHelper2 into the adapter
 * and refreshes the header counts once the plan is published. Publishing goes through a
 * confirmation dialog to publishStudyPlan, whose request carries the homework package-group
 * selection that onActivityResult stores after the homework preview screen returns. Task clicks
 * branch on task type and status to a detail screen, the content transfer, the homework preview,
 * or a zip of two requests for online lessons.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.teacher.homework.AssignHomeworkStructurePreviewActivity;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStatistics;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStudent;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStudentStatistics;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanTaskStatistics;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetail;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskType;
import com.alvivel.axt.adapter.StudyPlanUnitTaskAdapter;
import com.alvivel.axt.event.StudyPlanPublishedEvent;
import com.alvivel.axt.model.StudyPlanPublishParam;
import com.alvivel.axt.model.StudyPlanTasks;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.recyclerview.OnListItemClickListener;
import com.alvivel.axt.service.aofc.AOFCEmptyResponseObserver;
import com.alvivel.axt.service.aofc.AOFCResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.LessonStudent;
import com.alvivel.axt.teacher.model.Paging;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.utils.WifiDialogUtil;
import com.alvivel.axt.view.DefaultPage;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudyPlanTaskListActivity extends MainFrameActivity implements OnListItemClickListener {

    /**
     * Request code for the homework structure preview; onActivityResult reads a selection only
     * when this request code and SELECTED_RESULT_CODE both match.
     */
    public static final int SELECTED_REQUEST_CODE = 0x65;
    public static final int SELECTED_RESULT_CODE = 0x64;
    /**
     * Same key both sends the current package-group selection to the preview screen and reads the
     * new selection back from its result.
     */
    public static final String KEY_SELECTED_ITEM = "selected_item";
    /**
     * Result flag read in onActivityResult; hasExercise is set to its negation, so a result
     * without this extra counts as having exercises.
     */
    public static final String KEY_IS_NO_EXERCISES = "KEY_IS_NO_EXERCISES";
    /**
     * Carries the unit ids of a homework task's first resource to the preview screen.
     */
    public static final String KEY_INCLUDE_ITEM = "KEY_INCLUDE_ITEM";
    /**
     * Expand value passed with every task query in fetchData.
     */
    private static final String STUDY_PLAN_EXPANDS = "teachPlan";
    /**
     * Holds only the tasks; its list is indexed from 0, while RecyclerView positions also count
     * the header, so onItemClick subtracts the header count.
     */
    private StudyPlanUnitTaskAdapter mAdapter;
    private Alo7RecyclerView mAlo7RecyclerView;
    private DefaultPage taskNoContent;
    private LinearLayout mBtnContainer;
    private Button mBtnPublish;
    private View headerView;
    private String mStudyPlanName;
    private String mClazzId;
    private String mTeachPlanId;
    private String mClazzType;
    /**
     * Read once from the intent; it disables publishing and the recall link and is passed to the
     * adapter.
     */
    private boolean isClazzFinished;
    private boolean isExpired;
    /**
     * Start from intent extras and are replaced by server counts when a fetch finds the plan
     * published; the recall link forwards whatever values they hold when clicked.
     */
    private int completedCount;
    private int totalCount;
    /**
     * Package-group ids sent with the publish request and to the preview screen; replaced
     * wholesale by onActivityResult.
     */
    private List<String> selectedPGId = new ArrayList<>();
    /**
     * False until the preview screen returns, so a publish before any selection sends no homework
     * tasks.
     */
    private boolean hasExercise;
    /**
     * Null until the first successful fetch; online-lesson clicks are ignored while it is null.
     */
    private StudyPlanTasks.TeachPlan mTeachPlan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_plan_task_list);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.rl_study_plan_task_list);

        // Must run before the extras are applied, because the publish button is set up in initView
        // and enabled just below.
        initView();

        mStudyPlanName = getIntent().getStringExtra("STUDY_PLAN_TITLE");
        mClazzId = getIntent().getStringExtra("KEY_CLAZZ_ID");
        mTeachPlanId = getIntent().getStringExtra("TEACH_PLAN_TEMPLATE_ID");
        mClazzType = getIntent().getStringExtra("KEY_CLAZZ_TYPE");
        // A missing extra gives 0, which takes neither the publish branch here nor any other
        // special handling.
        int status = getIntent().getIntExtra("KEY_PLAN_STATUS", 0);
        completedCount = getIntent().getIntExtra("KEY_STUDY_PLAN_COMPLETED_COUNT", 0);
        totalCount = getIntent().getIntExtra("KEY_STUDY_PLAN_TOTAL_COUNT", 0);
        isClazzFinished = getIntent().getBooleanExtra("KEY_CLAZZ_FINISHED", false);
        isExpired = getIntent().getBooleanExtra("KEY_STUDY_PLAN_EXPIRED", false);
        // A finished class starts with publishing disabled.
        mBtnPublish.setEnabled(!isClazzFinished);

        // For an unpublished plan the button bar is shown, and the button's enabled state is
        // replaced by whether the class type is OFFLINE, regardless of the finished check above.
        if (status == 1) {
            mBtnContainer.setVisibility(View.VISIBLE);
            mBtnPublish.setEnabled("OFFLINE".equalsIgnoreCase(mClazzType));
        }
        // Runs after the extras are read because the adapter receives isClazzFinished and
        // isExpired at construction.
        setupRecyclerView();
        fetchData(false);

        if (getIntent().getBooleanExtra("SHOW_RECALL_SUCCESS_TOAST", false)) {
            ToastUtil.showSuccessToast(getString(R.string.recall_success));
        }
    }

    private void initView() {
        // The title line is hidden; the scroll listener later fills a two-line title instead.
        ViewUtil.setGone(titleLine);
        mAlo7RecyclerView = (Alo7RecyclerView) findViewById(R.id.recycler_view);
        mBtnContainer = (LinearLayout) findViewById(R.id.btn_layout);
        mBtnPublish = (Button) findViewById(R.id.btn_publish);
        taskNoContent = (DefaultPage) findViewById(R.id.task_no_content);
        taskNoContent.setText(getString(R.string.no_content));
        taskNoContent.setImageResource(R.drawable.ic_no_content);
        // Publishing is never sent directly; only the confirm button of this dialog calls
        // publishStudyPlan.
        mBtnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Alo7Dialog alo7Dialog = new Alo7Dialog(StudyPlanTaskListActivity.this);
                alo7Dialog.withIcon(R.drawable.pic_popup_book);
                alo7Dialog.withTitle(getString(R.string.confirm_assign));
                alo7Dialog.withContent(getString(R.string.publish_dialog_content, mStudyPlanName));
                alo7Dialog.withLeft(getString(R.string.cancel));
                alo7Dialog.withRight(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the request starts so it does not stay
                        // over the loading state.
                        alo7Dialog.dismiss();
                        publishStudyPlan();
                    }
                }).show();

            }
        });
    }

    private void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mAlo7RecyclerView.setLayoutManager(layoutManager);
        // Starts with an empty list; fetchData fills it after the response arrives.
        mAdapter = new StudyPlanUnitTaskAdapter(new ArrayList<StudyPlanTasks.PlanTask>(), isClazzFinished, isExpired);
        mAdapter.setOnListItemClickListener(this);
        mAlo7RecyclerView.setAdapter(mAdapter);
        // The header takes position 0, which both the scroll listener and the position offset in
        // onItemClick rely on.
        mAlo7RecyclerView.addHeader(getHeaderView());
        // Pads the end of the list with an empty view as tall as the button layout.
        Space space = new Space(this);
        space.setMinimumHeight((int) getResources().getDimension(R.dimen.button_layout_height));
        mAlo7RecyclerView.addFooter(space);
        mAlo7RecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll: while the header row is the first visible item the title
                // is cleared, and once it scrolls away the plan name and class name appear there.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    setDoubleLineMiddleTitle(null, null);
                } else {
                    setDoubleLineMiddleTitle(mStudyPlanName, getIntent().getStringExtra("KEY_CLAZZ_NAME"));
                }
            }
        });
    }

    private View getHeaderView() {
        // Inflated against the list for layout parameters but not attached; the reference is kept
        // so setPublishedHeader can rebind it later.
        headerView = LayoutInflater.from(this).inflate(R.layout.study_plan_task_header, mAlo7RecyclerView, false);
        // headerView must already be assigned here, since setPublishedHeader looks its children up
        // from it.
        setPublishedHeader();
        return headerView;
    }

    /**
     * Binds names and the recall link into the header; it runs on creation, after a successful
     * publish, and after a fetch that finds the plan published.
     */
    private void setPublishedHeader() {
        TextView clazzTv = (TextView) headerView.findViewById(R.id.tv_clazz_name);
        TextView courseTv = (TextView) headerView.findViewById(R.id.tv_course_name);
        TextView unitTv = (TextView) headerView.findViewById(R.id.tv_unit_name);
        TextView recallTv = (TextView) headerView.findViewById(R.id.tv_recall_teach_plan_task);

        Intent intent = getIntent();
        final String courseName = intent.getStringExtra("KEY_COURSE_NAME");
        final String clazzName = intent.getStringExtra("KEY_CLAZZ_NAME");
        // The unit name comes from the same extra as mStudyPlanName.
        final String unitName = intent.getStringExtra("STUDY_PLAN_TITLE");
        clazzTv.setText(clazzName);
        unitTv.setText(unitName);
        courseTv.setText(courseName);
        // The course name is shown only for OFFLINE classes.
        courseTv.setVisibility("OFFLINE".equalsIgnoreCase(mClazzType) ? View.VISIBLE : View.GONE);
        // Recall is disabled when the class is finished or the plan has expired.
        recallTv.setEnabled(!isClazzFinished && !isExpired);
        Drawable drawable = ContextCompat.getDrawable(StudyPlanTaskListActivity.this, R.drawable.btn_study_plan_recall_icon_selector);
        // On tablets the icon is resized to 26dp square; setCompoundDrawables uses the bounds set
        // here, so they must be set first. At a density of 2.0 that gives 52 by 52 pixels and 4
        // pixels of padding.
        if (drawable != null && getResources().getBoolean(R.bool.is_tablet)) {
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getResources().getDisplayMetrics());
            drawable.setBounds(0, 0, size, size);
            recallTv.setCompoundDrawables(drawable, null, null, null);
            recallTv.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        }
        // Each rebind replaces the listener; the counts are read from the fields at click time, so
        // the latest server values are forwarded.
        recallTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivityJumper().to(StudyPlanRecallTaskListActivity.class)
                        .add("KEY_CLAZZ_ID", mClazzId)
                        .add("TEACH_PLAN_TEMPLATE_ID", mTeachPlanId)
                        .add("KEY_CLAZZ_TYPE", mClazzType)
                        .add("STUDY_PLAN_TITLE", unitName)
                        .add("KEY_COURSE_NAME", courseName)
                        .add("KEY_CLAZZ_NAME", clazzName)
                        .add("KEY_STUDY_PLAN_COMPLETED_COUNT", completedCount)
                        .add("KEY_STUDY_PLAN_TOTAL_COUNT", totalCount)
                        .jump();
            }
        });
    }

    /**
     * Publishes the unit with the parameters built from the current task list and selection.
     */
    private void publishStudyPlan() {
        TeacherHelper2.getInstance().publishStudyPlanUnit(getRequestParam())
                .compose(RxHelper.rxCompletableSchedulerHelper(this, true))
                .subscribe(new AOFCEmptyResponseObserver(this) {
                    @Override
                    public void onSuccess() {
                        // Both callbacks hide the loading dialog themselves before anything else.
                        hideLoadingDialog();
                        setPublishedHeader();
                        DialogUtil.showToast(getString(R.string.publish_success));
                        // Hiding the button bar keeps the unit from being published twice from
                        // this screen.
                        mBtnContainer.setVisibility(View.GONE);

                        // Other screens are told a plan changed, then the tasks are reloaded so
                        // statuses and header counts come from the server.
                        EventBus.getDefault().post(new StudyPlanPublishedEvent(1));
                        fetchData(false);
                    }

                    @Override
                    public void onFail(HelperError e) {
                        hideLoadingDialog();
                        // A 403 gets its own long toast; every other error goes to the observer's
                        // default handling.
                        if (e.getHTTPCode() == 403) {
                            Toast.makeText(StudyPlanTaskListActivity.this, getString(R.string.study_plan_published_error), Toast.LENGTH_LONG).show();
                        } else {
                            super.onFail(e);
                        }
                    }
                });
    }

    /**
     * Builds the publish request from the class, the template and at most one homework entry.
     */
    private StudyPlanPublishParam getRequestParam() {
        StudyPlanPublishParam param = new StudyPlanPublishParam();
        param.setClazzId(mClazzId);
        param.setPlanTemplateId(mTeachPlanId);

        // Only the first homework or oral-homework task gets an entry, and only when hasExercise
        // is true; the loop stops after adding it. For tasks lesson, homework A, oral B with
        // hasExercise true, one entry for A carries selectedPGId; with hasExercise false no
        // homework entry is set.
        for (StudyPlanTasks.PlanTask task : mAdapter.getDataList()) {
            if ((task.getType() == TaskType.TYPE_HOMEWORK || task.getType() == TaskType.TYPE_ORAL_HOMEWORK)
                    && hasExercise) {
                StudyPlanPublishParam.HomeworkParam homeworkParam = new StudyPlanPublishParam.HomeworkParam();
                homeworkParam.setHasExercises(hasExercise);
                homeworkParam.setPackageGroupIds(selectedPGId);
                homeworkParam.setTeachPlanTaskId(task.getId());

                List<StudyPlanPublishParam.HomeworkParam> homeworkParamList = new ArrayList<>();
                homeworkParamList.add(homeworkParam);
                param.setHomeworkTasks(homeworkParamList);
                break;
            }
        }
        return param;
    }

    /**
     * isForMicro is only forwarded as KEY_STUDY_PLAN_REFRESH when the response sends the user back
     * to the class detail; every call here passes false.
     */
    private void fetchData(final boolean isForMicro) {
        TeacherHelper2.getInstance().getStudyPlanUnitTask(mTeachPlanId, mClazzId, STUDY_PLAN_EXPANDS, mClazzType)
                .compose(RxHelper.<StudyPlanTasks>rxSchedulerHelper(this, true))
                .subscribe(new AOFCResponseObserver<StudyPlanTasks>(this) {
                    @Override
                    public void onSuccess(StudyPlanTasks tasks) {
                        if (tasks.getTeachPlan().getTeachPlanModeId() == null) {
                            /** 自动发送事件并重新跳转到class detail大页面  */
                            EventBus.getDefault().post(new StudyPlanPublishedEvent(1));
                            Intent intent = new Intent(StudyPlanTaskListActivity.this, ClazzDetailActivityV2.class);
                            intent.putExtra("KEY_STUDY_PLAN_REFRESH", isForMicro);
                            // CLEAR_TOP with SINGLE_TOP reuses an existing class detail instance
                            // in the task and finishes the activities above it, this one included.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } else {
                            // The list is cleared and refilled from the response on each fetch, so
                            // repeated fetches do not duplicate tasks.
                            mAdapter.clearData();
                            mAdapter.getDataList().addAll(tasks.getResults());
                            mAlo7RecyclerView.getAdapter().notifyDataSetChanged();
                            mTeachPlan = tasks.getTeachPlan();
                            if (mTeachPlan != null) {
                                int status = mTeachPlan.getStatus();
                                // Status 2 marks a published plan; its server counts replace the
                                // intent values and the header is rebound.
                                if(status == 2) { //已发布
                                    totalCount = mTeachPlan.getStudentCount();
                                    completedCount =  mTeachPlan.getCompletedStudentCount();
                                    setPublishedHeader();
                                }
                            }
                        }

                    }

                    @Override
                    public void onFail(HelperError e) {
                        // A 404 carrying error code 40001 shows a not-found toast; other failures
                        // use the default handling, and the loading dialog is hidden either way.
                        if(e.getHTTPCode() == 404 && "40001".equals(e.getErrorCode())) {
                            ToastUtil.showToast(getResources().getString(R.string.study_plan_task_not_found));
                        }else{
                            super.onFail(e);
                        }
                        hideLoadingDialog();
                    }
                });
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder viewHolder, int position) {
        // Clicks on the same view within 1000 ms are blocked.
        ViewUtil.preventViewMultipleClick(v, 1000);
        // Positions include the header; with one header, position 3 maps to list index 2.
        final StudyPlanTasks.PlanTask planTask = mAdapter.getDataList().get(position - mAlo7RecyclerView.getHeaderCount());
        int type = planTask.getType();
        int status = planTask.getStatus();
        // ASC lessons open the detail screen only when published (status 2); otherwise a forbidden
        // toast is shown.
        if (type == TaskType.TYPE_ASC_LESSON) {
            if (status == 2) {
                startStudyPlanTaskDetailActivity(planTask);
            } else {
                ToastUtil.showToast(this.getString(R.string.view_forbidden));
            }
        } else if ((type == TaskType.TYPE_HOMEWORK || type == TaskType.TYPE_ORAL_HOMEWORK)
                && (TextUtils.isEmpty(mClazzType) || "OFFLINE".equalsIgnoreCase(mClazzType))) {
            //course时为null，offline时需要筛选可以选择的单元
            //已发布
            if (status == 2) {
                // A published homework needs a first resource with a non-empty id before its
                // content opens.
                List<StudyPlanTasks.PlanTask.ResourcesBean> beans = planTask.getResources();
                if (null != beans && beans.size() >= 1 && !TextUtils.isEmpty(beans.get(0).getId())) {
                    transferStudyPlanContent(planTask);
                } else {
                    ToastUtil.showToast(this.getString(R.string.homewor_id_error));
                }
            } else {
                // An unpublished homework needs at least one resource; the preview screen receives
                // the current selection and the first resource's unit ids, and its result comes
                // back to onActivityResult through SELECTED_REQUEST_CODE.
                List<StudyPlanTasks.PlanTask.ResourcesBean> beans = planTask.getResources();
                if (CollectionUtil.isEmpty(beans)) {
                    ToastUtil.showToast(this.getString(R.string.homewor_id_error));
                    return;
                }
                List<String> unitIds = beans.get(0).getUnitIds();
                getActivityJumper().to(AssignHomeworkStructurePreviewActivity.class)
                        .add("KEY_UNIT_TYPE", type == TaskType.TYPE_ORAL_HOMEWORK ? "daily_oral" : "normal")
                        .add("KEY_COURSE_ID", getIntent().getStringExtra("KEY_COURSE_ID"))
                        .add("KEY_DISPLAY_NAME", planTask.getName())
                        .add(KEY_SELECTED_ITEM, (Serializable) selectedPGId)
                        .add(KEY_INCLUDE_ITEM, (Serializable) unitIds)
                        .add("KEY_CLAZZ_ID", mClazzId)
                        .requestCode(SELECTED_REQUEST_CODE)
                        .jump();
            }
        } else if (type == TaskType.TYPE_ONLINE_LESSON) {
            // Online lessons are silently ignored when no plan has loaded, the task has no
            // resources, or the first resource id is empty.
            if (mTeachPlan == null) return;
            List<StudyPlanTasks.PlanTask.ResourcesBean> beans = planTask.getResources();
            if (CollectionUtil.isEmpty(beans)) return;
            StudyPlanTasks.PlanTask.ResourcesBean bean = beans.get(0);
            if (TextUtils.isEmpty(bean.getId())) return;
            String resourceId = beans.get(0).getId();
            // The statistics request uses the class teach-plan id, not the template id held in
            // mTeachPlanId.
            String teachPlanId = String.valueOf(mTeachPlan.getClazzTeachPlanId());
            constructToTaskDetail(planTask, resourceId, teachPlanId);
        } else if (status == 2) {
            transferStudyPlanContent(planTask);
        } else {
            // When the Wi-Fi dialog is needed, opening the content waits until the teacher answers
            // it.
            if (WifiDialogUtil.isNeedWifiDialog()) {
                WifiDialogUtil.showWifiDialog(StudyPlanTaskListActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                transferStudyPlanContent(planTask);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                transferStudyPlanContent(planTask);
                            }
                        });
            } else {
                transferStudyPlanContent(planTask);
            }
        }
    }

    /*
    * 用 RxJava 的 zip 操作符合并学习计划统计和课时学生列表两个接口，进而构建 TaskDetail 对象
    * */
    private void constructToTaskDetail(final StudyPlanTasks.PlanTask planTask,
                                       final String resourceId, final String teachPlanId) {
        // zip emits only after both requests succeed; an error from either reaches the error
        // consumer, which only hides the loading dialog, so no screen opens and no message
        // appears.
        Observable.zip(
                TeacherHelper2.getInstance().getStudyPlanStatistics(teachPlanId),
                TeacherHelper2.getInstance().getLessonStudentList(resourceId, null, null),
                new BiFunction<StudyPlanStatistics, Paging<LessonStudent>, TaskDetail>() {
                    @Override
                    public TaskDetail apply(StudyPlanStatistics studyPlanStatistics, Paging<LessonStudent> listPaging) throws Exception {
                        // results and lessonStudentList are the same list; it supplies both the
                        // total and the completed counts.
                        List<LessonStudent> results = listPaging.getResult();
                        List<LessonStudent> finishedStudents = new ArrayList<>();
                        List<TaskDetail.StudentSubmission> submissions = new ArrayList<>();
                        List<LessonStudent> lessonStudentList = listPaging.getResult();
                        List<StudyPlanStudentStatistics> studentsStatistics;
                        // A null statistics list is treated as empty, which yields a detail with
                        // no submissions.
                        if (studyPlanStatistics.getStudentsStatistics() == null) {
                            studentsStatistics = new ArrayList<>();
                        } else {
                            studentsStatistics = studyPlanStatistics.getStudentsStatistics();
                        }
                        // One submission is built per statistics entry; report URL, report status
                        // and finished flag come from that student's first task statistic only,
                        // and a student without task statistics keeps just the avatar and name.
                        for (int j = 0; j < studentsStatistics.size(); j++) {
                            StudyPlanStudentStatistics statistics = studentsStatistics.get(j);
                            StudyPlanStudent student = statistics.student;
                            List<StudyPlanTaskStatistics> taskStatistics = statistics.tasksStatistics;

                            TaskDetail.StudentSubmission ss = new TaskDetail.StudentSubmission();
                            ss.setAvatarUrl(student.getMinPhoto());
                            ss.setStudentName(student.getDisplayName());
                            if (CollectionUtil.isNotEmpty(taskStatistics)) {
                                StudyPlanTaskStatistics taskStatistic = taskStatistics.get(0);
                                ss.setReportUrl(taskStatistic.reportUrl);
                                ss.setReportStatus(taskStatistic.reportStatus);
                                ss.setStatus(taskStatistic.isFinished() ? 1 : 0);
                            }
                            submissions.add(ss);
                        }

                        // Completed count is the number of finished lesson students; for 5
                        // students with 3 finished, the detail shows 3 of 5.
                        for (int i = 0; i < lessonStudentList.size(); i++) {
                            LessonStudent student = lessonStudentList.get(i);
                            if (student.isFinished()) {
                                finishedStudents.add(student);
                            }
                        }

                        TaskDetail detail = new TaskDetail();
                        detail.type = TaskType.TYPE_ONLINE_LESSON;
                        detail.name = planTask.getName();
                        // Online-lesson details are always marked as released, since only this
                        // computed detail is passed on.
                        detail.publishStatus = TaskDetail.PUBLISH_STATUS_RELEASE;
                        detail.iconUrl = planTask.getIconUrl();
                        detail.completedStudentCount = finishedStudents.size();
                        detail.studentCount = results.size();
                        detail.studentSubmissions = submissions;
                        return detail;
                    }
                }
        ).compose(RxHelper.<TaskDetail>rxSchedulerHelper(this, true))
                .subscribe(new Consumer<TaskDetail>() {
                    @Override
                    public void accept(TaskDetail taskDetail) throws Exception {
                        StudyPlanTaskDetailActivity.start(StudyPlanTaskListActivity.this,
                                mStudyPlanName,
                                getIntent().getStringExtra("KEY_CLAZZ_NAME"),
                                getIntent().getStringExtra("KEY_COURSE_NAME"),
                                planTask.getPublishDate(),
                                planTask.getId(),
                                mClazzId,
                                mClazzType,
                                taskDetail);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Opens a task's content through StudyPlanContentTransfer using the sub_list_transfer
     * container and the task and plan identifiers; used for published tasks and for unpublished
     * tasks outside the homework and lesson branches.
     */
    private void transferStudyPlanContent(StudyPlanTasks.PlanTask planTask) {
        StudyPlanContentTransfer.startFromTaskList(
                this,
                R.id.sub_list_transfer,
                planTask.getType(),
                planTask.getId(),
                planTask.getClazzTeachPlanTaskId(),
                mClazzId,
                mClazzType,
                mStudyPlanName,
                getIntent().getStringExtra("KEY_CLAZZ_NAME"),
                getIntent().getStringExtra("KEY_COURSE_NAME"),
                planTask.getPublishDate(),
                planTask.getName()
        );
    }

    /**
     * Used for published ASC lessons; unlike the online-lesson path it passes the class teach-plan
     * task id and no prebuilt detail.
     */
    private void startStudyPlanTaskDetailActivity(StudyPlanTasks.PlanTask planTask) {
        StudyPlanTaskDetailActivity.start(this,
                mStudyPlanName,
                getIntent().getStringExtra("KEY_CLAZZ_NAME"),
                getIntent().getStringExtra("KEY_COURSE_NAME"),
                planTask.getPublishDate(),
                planTask.getId(),
                planTask.getClazzTeachPlanTaskId(),
                mClazzId,
                mClazzType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with both matching codes and non-null data updates the selection; others
        // leave it as it was.
        if (requestCode == SELECTED_REQUEST_CODE && resultCode == SELECTED_RESULT_CODE && null != data) {
            // The returned list replaces the selection completely; getSerializableExtra gives null
            // when the extra is absent.
            selectedPGId = (List<String>) data.getSerializableExtra(StudyPlanTaskListActivity.KEY_SELECTED_ITEM);
            hasExercise = !data.getBooleanExtra(StudyPlanTaskListActivity.KEY_IS_NO_EXERCISES, false);
        }
    }
}
