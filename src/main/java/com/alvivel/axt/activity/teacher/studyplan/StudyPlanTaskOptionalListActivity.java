/*
 * Shows the tasks of one study plan for a class, lets the teacher tick whole tasks and, inside
 * homework and oral homework tasks, single units and exercises, and publishes the ticked set.
 * onCreate reads the plan and class from intent extras and, by plan status, loads either the
 * template task list or a published record. The first successful load builds the adapter, header
 * and footer, then fetches unit data for each homework-type task in one zipped request. Unit and
 * exercise choices live in the adapter's unit selection map, keyed by plan task id plus "_" plus
 * unit id, which bulk selection, the exercise preview result and the publish request all read or
 * write.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStatistics;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStudent;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStudentStatistics;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanTaskStatistics;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetail;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskType;
import com.alvivel.axt.adapter.StudyPlanUnitTaskNestedAdapter;
import com.alvivel.axt.adapter.StudyPlanUnitTaskOptionalAdapter;
import com.alvivel.axt.event.StudyPlanPublishedEvent;
import com.alvivel.axt.model.HomeworkExercisePreviewUrl;
import com.alvivel.axt.model.StudyPlanHomeworkUnit;
import com.alvivel.axt.model.StudyPlanPublishV3Param;
import com.alvivel.axt.model.StudyPlanTasks;
import com.alvivel.axt.model.StudyPlanTasks.PlanTask;
import com.alvivel.axt.model.TaskSelection;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.service.aofc.AOFCEmptyResponseObserver;
import com.alvivel.axt.service.aofc.AOFCResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.service.teacher.TeacherHelper3;
import com.alvivel.axt.teacher.model.LessonStudent;
import com.alvivel.axt.teacher.model.Paging;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.utils.WifiDialogUtil;
import com.alvivel.axt.view.DefaultPage;
import com.alvivel.axt.web.WebViewWithJSBridgeForHomeworkActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class StudyPlanTaskOptionalListActivity extends MainFrameActivity implements StudyPlanUnitTaskOptionalAdapter.OnItemClickListener, OnFetchDataListener {
    private static final String STUDY_PLAN_EXPANDS = "teachPlan";
    /**
     * Extra keys and codes for the result handled under SELECTED_REQUEST_CODE in onActivityResult:
     * the list under KEY_SELECTED_ITEM replaces selectedPGId and KEY_IS_NO_EXERCISES is inverted
     * into hasExercise. That result is read only when its code equals SELECTED_RESULT_CODE and
     * data is non-null.
     */
    public static final String KEY_SELECTED_ITEM = "selected_item";
    public static final String KEY_IS_NO_EXERCISES = "KEY_IS_NO_EXERCISES";
    public static final int SELECTED_RESULT_CODE = 100;
    public static final int SELECTED_REQUEST_CODE = 101;
    public static final String KEY_INCLUDE_ITEM = "KEY_INCLUDE_ITEM";
    /**
     * Same map object as the adapter's unit selection map, fetched here when an exercise preview
     * result arrives; it stays null until the first such result.
     */
    private Map<String, TaskSelection.UnitSelection> adapterUnitSelectionMap;
    private StudyPlanTasks.TeachPlan mTeachPlan;
    private String mTeachPlanId;
    private String mStudyPlanName;
    private String mClazzId;
    private String mClazzType;
    private List<String> selectedTaskId = new ArrayList<>();
    private List<String> selectedPGId = new ArrayList<>();
    private List<String>selectedExerciseId = new ArrayList<>();
    private List<PlanTask> taskList = new ArrayList<>();
    /**
     * Copied from the KEY_PLAN_STATUS extra: 1 loads the plan template tasks, 2 loads a published
     * record, and any other value, including the default 0, starts no request and leaves the list
     * empty.
     */
    private int planStatus;
    private Alo7RecyclerView mAlo7RecyclerView;
    private StudyPlanUnitTaskOptionalAdapter mAdapter;
    private StudyPlanUnitTaskNestedAdapter.OnDataReadyListener onDataReadyListener;
    private DefaultPage taskNoContent;
    /**
     * Published record id, read from the intent only when planStatus is 2 and sent with the task
     * request in fetchPublishedData.
     */
    private String planRecordId;

    private StudyPlanTasks.PlanTask task;
    private String homeworkExercisePreviewUrl;
    /**
     * Start from intent extras and are replaced by the teach plan's student and completed counts
     * when a loaded plan has status 2.
     */
    private int totalCount;
    private int completedCount;
    /**
     * Kept as a field because the scroll listener asks it for the first visible position to tell
     * whether the header row is on screen.
     */
    private LinearLayoutManager layoutManager;
    private LinearLayout mBtnContainer;
    private Button mBtnPublish;
    private Button mBtnToggleSelect;
    /**
     * Inflated by getHeaderView; setPublishedHeader looks up its text views, so that method must
     * not run before the header exists.
     */
    private View headerView;
    private boolean hasExercise;
    private LottieAnimationView loadingImage;
    // 用于存储已选中的任务
    private Map<String, TaskSelection> taskSelectionMap = new HashMap<>();
    /**
     * Plan task id to its list of units, filled by fetchAllData from the first resource of each
     * homework-type task and handed to the adapter when it is created.
     */
    private Map<String, List<StudyPlanHomeworkUnit.ExtraData>> nestedDataMap = new HashMap<>();
    /**
     * Unit id as a string to its unit data, filled alongside nestedDataMap; if the same unit id
     * appears under two tasks, the one reached later in list order wins.
     */
    private Map<String, StudyPlanHomeworkUnit.ExtraData> unitDataMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_plan_task_optional_list);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.rl_study_plan_task_list);
        // Binds views and click listeners first, because the button container and publish button
        // set up below come from it.
        initView();
        mStudyPlanName = getIntent().getStringExtra("STUDY_PLAN_TITLE");
        mClazzId = getIntent().getStringExtra("KEY_CLAZZ_ID");
        mTeachPlanId = getIntent().getStringExtra("TEACH_PLAN_TEMPLATE_ID");
        mClazzType = getIntent().getStringExtra("KEY_CLAZZ_TYPE");
        planStatus = getIntent().getIntExtra("KEY_PLAN_STATUS", 0);
        completedCount = getIntent().getIntExtra("KEY_STUDY_PLAN_COMPLETED_COUNT", 0);
        totalCount = getIntent().getIntExtra("KEY_STUDY_PLAN_TOTAL_COUNT", 0);
        boolean classIsFinish = getIntent().getBooleanExtra("KEY_CLAZZ_FINISHED", false);
        boolean isExpired = getIntent().getBooleanExtra("KEY_STUDY_PLAN_EXPIRED", false);
        mBtnContainer.setVisibility(View.VISIBLE);
        // Online classes can never publish from this screen; other classes can only while the
        // class is not finished and the plan is not expired. Example: an OFFLINE class with
        // finished false and expired true gets a disabled button.
        if ("ONLINE".equalsIgnoreCase(mClazzType)) {
            mBtnPublish.setEnabled(false);
        } else {
            mBtnPublish.setEnabled((!classIsFinish) && (!isExpired));
        }

        // 设置布局管理器
        setupRecyclerView();

        // The status picks which request fills the list; both requests share the same success
        // handling and differ only in whether the record id from TEACH_PLAN_RECORD_ID is sent.
        switch (planStatus) {
            case 1:
                fetchData();
                break;
            case 2:
                planRecordId = getIntent().getStringExtra("TEACH_PLAN_RECORD_ID");
                fetchPublishedData();
                break;
            default:
                break;
        }

    }

    private void initView() {
        ViewUtil.setGone(titleLine);
        mAlo7RecyclerView = findViewById(R.id.recycler_view);
        mBtnContainer = findViewById(R.id.btn_layout);
        mBtnPublish = findViewById(R.id.btn_publish);
        mBtnToggleSelect = findViewById(R.id.btn_toggle_select);
        taskNoContent = findViewById(R.id.task_no_content);
        loadingImage = findViewById(R.id.loadingImage);
        taskNoContent.setText(getString(R.string.no_content));
        taskNoContent.setImageResource(R.drawable.ic_no_content);
        // Publishing needs at least one checked task: the loop stops at the first checked one and
        // opens a confirmation dialog, and only its confirm button sends the request; with none
        // checked, a toast says nothing is assigned.
        mBtnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a 1000 ms window to ViewUtil.preventViewMultipleClick to damp repeated
                // taps on the publish button.
                ViewUtil.preventViewMultipleClick(v, 1000);
                for (PlanTask planTask : taskList) {
                    if (planTask.isChecked()) {
                        Alo7Dialog alo7Dialog = new Alo7Dialog(StudyPlanTaskOptionalListActivity.this);
                        alo7Dialog.withIcon(R.drawable.pic_popup_book);
                        alo7Dialog.withTitle(getString(R.string.confirm_assign));
                        alo7Dialog.withContent(getString(R.string.publish_dialog_content, mStudyPlanName));
                        alo7Dialog.withLeft(StudyPlanTaskOptionalListActivity.this.getString(R.string.cancel));
                        alo7Dialog.withRight(StudyPlanTaskOptionalListActivity.this.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        alo7Dialog.dismiss();
                                        publishStudyPlanUnit();
                                    }
                                }
                        ).show();
                        // Returning here keeps the no-task toast below from showing once a dialog
                        // has opened.
                        return;
                    }
                }
                ToastUtil.showToast(getString(R.string.study_plan_assign_no_task));
            }
        });
        mBtnToggleSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection();

            }
        });
    }

    /**
     * Sends the body built by getRequestParam. On success the header is refilled, the button bar
     * hidden, a StudyPlanPublishedEvent(1) posted on the default EventBus for other screens, and
     * the activity finished.
     */
    private void publishStudyPlanUnit() {
        TeacherHelper3.getInstance()
                .publishStudyPlanUnitV3(getRequestParam())
                .compose(RxHelper.<BaseJsonResponse>rxCompletableSchedulerHelper(StudyPlanTaskOptionalListActivity.this, true))
                .subscribe(new AOFCEmptyResponseObserver(StudyPlanTaskOptionalListActivity.this) {
                    @Override
                    public void onSuccess() {
                        hideLoadingDialog();
                        setPublishedHeader();
                        DialogUtil.showToast(getString(R.string.publish_success));
                        mBtnContainer.setVisibility(View.GONE);
                        EventBus.getDefault().post(new StudyPlanPublishedEvent(1));
                        finish();
                    }

                    @Override
                    public void onFail(HelperError error) {
                        hideLoadingDialog();
                        // A 403 response gets its own long toast about the publish error; every
                        // other failure falls through to the base observer's handling.
                        if (error.getHTTPCode() == HttpURLConnection.HTTP_FORBIDDEN) {
                            Toast.makeText(StudyPlanTaskOptionalListActivity.this, getString(R.string.study_plan_published_error), Toast.LENGTH_LONG).show();
                        } else {
                            super.onFail(error);
                        }
                    }
                });

    }
    /**
     * Builds the publish body from the adapter's data list and unit selection map. Checked tasks
     * that are not homework or oral homework go in by id with hasExercises false. A checked
     * homework-type task goes in only if its units contribute at least one package group and one
     * exercise; otherwise it is left out of the request.
     */
    private StudyPlanPublishV3Param getRequestParam() {
        StudyPlanPublishV3Param param = new StudyPlanPublishV3Param();
        param.setClazzId(mClazzId);
        param.setPlanTemplateId(mTeachPlanId);

        List<PlanTask> taskList = mAdapter.getDataList();
        List<StudyPlanPublishV3Param.Task> requestTaskList = new ArrayList<>();
        mAdapter.getTaskSelectionMap();
        Map<String, TaskSelection.UnitSelection> unitSelectionMap = mAdapter.getUnitSelectionMap();

        for (PlanTask planTask : taskList) {
            if (planTask.isChecked()) {
                StudyPlanPublishV3Param.Task taskParam = new StudyPlanPublishV3Param.Task();
                int type = planTask.getType();
                if (type != TaskType.TYPE_HOMEWORK && type != TaskType.TYPE_ORAL_HOMEWORK) {
                    taskParam.setTeachPlanTaskId(planTask.getId());
                    taskParam.setHasExercises(false);
                    requestTaskList.add(taskParam);
                    continue;
                }

                // Sets merge ids across all resources and units of the task, so an id chosen in
                // two units is sent once. Example: unit 7 selects groups {11, 12} and unit 8
                // selects {12, 13}; the task is sent with 11, 12 and 13.
                Set<String> allPackageGroupIds = new HashSet<>();
                Set<String> allExerciseIds = new HashSet<>();

                List<PlanTask.ResourcesBean> resources = planTask.getResources();
                if (resources != null) {
                    for (PlanTask.ResourcesBean resource : resources) {
                        List<String> unitIds = resource.getUnitIds();
                        if (unitIds != null) {
                            for (String unitId : unitIds) {
                                // Key format shared with selectUnits, unselectUnits and
                                // onActivityResult: task id, underscore, unit id, so task "t1"
                                // with unit 42 gives "t1_42".
                                String key = planTask.getId() + "_" + unitId;
                                TaskSelection.UnitSelection unitSelection =
                                        unitSelectionMap.get(key);
                                // A unit counts only when both its package group set and its
                                // exercise set are non-empty; a unit with groups but no exercises
                                // adds nothing.
                                if (unitSelection != null
                                        && !unitSelection.getSelectedPackageGroupIds().isEmpty()
                                        && !unitSelection.getSelectedExerciseIds().isEmpty()) {
                                    allPackageGroupIds.addAll(unitSelection.getSelectedPackageGroupIds());
                                    allExerciseIds.addAll(unitSelection.getSelectedExerciseIds());
                                }

                            }
                        }
                    }
                }

                // No unit gave a usable selection, so this checked homework task is dropped from
                // the request.
                if (allPackageGroupIds.isEmpty() || allExerciseIds.isEmpty()) continue;
                taskParam.setTeachPlanTaskId(planTask.getId());
                taskParam.setHasExercises(true);
                taskParam.setPackageGroupIds(new ArrayList<>(allPackageGroupIds));
                taskParam.setExerciseIds(new ArrayList<>(allExerciseIds));
                requestTaskList.add(taskParam);
            }
        }

        param.setTasks(requestTaskList);
        return param;
    }

    /**
     * Collects each package group id of a unit as a string, skipping groups whose id is 0; a null
     * unit or null group list gives an empty set.
     */
    private Set<String> getAllPackageGroupIds(StudyPlanHomeworkUnit.ExtraData unit) {
        Set<String> packageGroupIds = new HashSet<>();
        if (unit != null && unit.getPackageGroups() != null) {
            for (StudyPlanHomeworkUnit.PackageGroup group : unit.getPackageGroups()) {
                if (group.getId() != 0) {
                    packageGroupIds.add(String.valueOf(group.getId()));
                }
            }
        }
        return packageGroupIds;
    }

    /**
     * Collects each exercise id across all package groups of a unit as a string, skipping id 0 and
     * groups with no exercise list; repeated ids collapse in the set.
     */
    private Set<String> getAllExerciseIds(StudyPlanHomeworkUnit.ExtraData unit) {
        Set<String> exerciseIds = new HashSet<>();
        if (unit != null && unit.getPackageGroups() != null) {
            for (StudyPlanHomeworkUnit.PackageGroup group : unit.getPackageGroups()) {
                if (group.getExercises() != null) {
                    for (StudyPlanHomeworkUnit.Exercise exercise : group.getExercises()) {
                        if (exercise.getId() != 0) {
                            exerciseIds.add(String.valueOf(exercise.getId()));
                        }
                    }
                }
            }
        }
        return exerciseIds;
    }

    /**
     * Flips the whole list: if the adapter reports any task unchecked, it checks everything, and
     * only when every task is already checked does it clear everything. An empty list takes the
     * uncheck path. The work is done by the adapter's own checkAll and uncheckAll, not by the
     * private methods of the same names below.
     */
    private void toggleSelection() {
        if (mAdapter == null) {
            return;
        }
        // True here means an unchecked task was found and the check-all path already ran; false
        // leads to unchecking all.
        boolean hasSelected = false;
        // 存在未选中的任务时全部选中
        for (PlanTask task : mAdapter.getDataList()) {
            if (!mAdapter.isTaskChecked(task.getId())) {
                hasSelected = true;
                mAdapter.checkAll();
                break;
            }
        }
        // 所有任务都已选中时全部取消选中
        if (!hasSelected) {
            mAdapter.uncheckAll();
        }

        // Redraws every row, header and footer included, so all checkboxes reflect the new state.
        mAlo7RecyclerView.getAdapter().notifyDataSetChanged();
    }


    /**
     * Checks every task and fully selects the units of each homework-type task. Tasks whose unit
     * data the adapter already has are selected at once; the rest are loaded together first and
     * selected in the callback, so the list refreshes once on either path.
     */
    private void checkAll() {
        List<PlanTask> tasksNeedingFetch = new ArrayList<>();

        for (PlanTask task : mAdapter.getDataList()) {
            task.setChecked(true);
            if (task.getType() == TaskType.TYPE_HOMEWORK || task.getType() == TaskType.TYPE_ORAL_HOMEWORK) {
                String taskId = task.getId();
                List<StudyPlanHomeworkUnit.ExtraData> nestedData = mAdapter.getUnitDataList(taskId);

                if (nestedData != null && !nestedData.isEmpty()) {
                    selectUnits(task, nestedData);
                } else {
                    tasksNeedingFetch.add(task);
                }
            }
        }

        if (tasksNeedingFetch.isEmpty()) {
            mAlo7RecyclerView.getAdapter().notifyDataSetChanged();
        } else {
            // The callback also runs after a failed load, when the adapter may still have no units
            // for a task; selectUnits accepts a null list and then selects nothing for that task.
            fetchUnitsForTasks(tasksNeedingFetch, () -> {
                for (PlanTask task : tasksNeedingFetch) {
                    String taskId = task.getId();
                    List<StudyPlanHomeworkUnit.ExtraData> nestedData = mAdapter.getUnitDataList(taskId);
                    selectUnits(task, nestedData);
                }
                mAlo7RecyclerView.getAdapter().notifyDataSetChanged();
            });
        }
    }

    /**
     * Marks each unit checked and makes its selection cover all of its package groups and
     * exercises, creating the map entry when missing. The selected count is the number of distinct
     * non-zero exercise ids, e.g. groups holding exercises {5, 6} and {6, 9} give 3.
     */
    private void selectUnits(PlanTask task, List<StudyPlanHomeworkUnit.ExtraData> nestedData) {
        String taskId = task.getId();
        if (nestedData != null) {
            for (StudyPlanHomeworkUnit.ExtraData unit : nestedData) {
                unit.setChecked(true);
                String key = taskId + "_" + unit.getUnitId();
                TaskSelection.UnitSelection unitSelection = mAdapter.getUnitSelectionMap().get(key);

                if (unitSelection == null) {
                    unitSelection = new TaskSelection.UnitSelection();
                    unitSelection.setUnitId(String.valueOf(unit.getUnitId()));
                    mAdapter.getUnitSelectionMap().put(key, unitSelection);
                }

                unitSelection.setSelectedPackageGroupIds(getAllPackageGroupIds(unit));
                unitSelection.setSelectedExerciseIds(getAllExerciseIds(unit));
                unitSelection.setSelectedExerciseNum(unitSelection.getSelectedExerciseIds().size());
                unitSelection.setSelectedExerciseTime(unitSelection.getSelectedExerciseTime());
            }
        }
    }

    /**
     * Requests unit data for each given task in parallel and zips the responses; one request is
     * made per task in list order, so result i belongs to task i. The first resource's unit list
     * is stored on the task with setNestedData. onComplete runs at once for an empty list, and
     * otherwise on both completion and error, so callers go on even if a request fails.
     */
    private void fetchUnitsForTasks(List<PlanTask> tasksToLoad, Runnable onComplete) {
        List<Observable<StudyPlanHomeworkUnit>> observables = new ArrayList<>();

        for (PlanTask task : tasksToLoad) {
            Observable<StudyPlanHomeworkUnit> observable = TeacherHelper2.getInstance()
                    .getStudyPlanHomeWorkUnit(task.getId(), "extraData")
                    .compose(RxHelper.rxSchedulerHelper(StudyPlanTaskOptionalListActivity.this, false));
            observables.add(observable);
        }
        if (observables.isEmpty()) {
            onComplete.run();
        } else {
            Observable.zip(observables, new Function<Object[], Object>() {
                @Override
                public Object apply(Object[] objects) throws Exception {
                    for (int i = 0; i < tasksToLoad.size(); i++) {
                        PlanTask task = tasksToLoad.get(i);
                        StudyPlanHomeworkUnit homeworkUnit = (StudyPlanHomeworkUnit) objects[i];
                        // Only the first resource's unit list is kept; any further resources in
                        // the response are not read.
                        StudyPlanHomeworkUnit.Resource resource = homeworkUnit.getData().getResources().get(0);
                        List<StudyPlanHomeworkUnit.ExtraData> nestedData = resource.getExtraData();
                        task.setNestedData(nestedData);
                    }
                    // Placeholder value: the zip is only used to wait for every response, and the
                    // subscriber's onNext ignores it.
                    return new Object();
                }
            }).subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Object o) {
                }

                @Override
                public void onError(Throwable e) {
                    onComplete.run();
                }

                @Override
                public void onComplete() {
                    onComplete.run();
                }
            });
        }
    }

    /**
     * Mirror of checkAll: unchecks every task and, for each homework-type task, unchecks its units
     * and drops their selection entries, loading unit data first for tasks that lack it. With
     * those entries gone, getRequestParam would skip the tasks even if rechecked without new unit
     * choices.
     */
    private void uncheckAll() {
        List<PlanTask> tasksNeedingFetch = new ArrayList<>();

        for (PlanTask task : mAdapter.getDataList()) {
            task.setChecked(false);
            if (task.getType() == TaskType.TYPE_HOMEWORK || task.getType() == TaskType.TYPE_ORAL_HOMEWORK) {
                String taskId = task.getId();
                List<StudyPlanHomeworkUnit.ExtraData> nestedData = mAdapter.getUnitDataList(taskId);

                if (nestedData != null && !nestedData.isEmpty()) {
                    unselectUnits(task, nestedData);
                } else {
                    tasksNeedingFetch.add(task);
                }
            }
        }
        if (tasksNeedingFetch.isEmpty()) {
            mAlo7RecyclerView.getAdapter().notifyDataSetChanged();
        } else {
            fetchUnitsForTasks(tasksNeedingFetch, () -> {
                for (PlanTask task : tasksNeedingFetch) {
                    String taskId = task.getId();
                    List<StudyPlanHomeworkUnit.ExtraData> nestedData = mAdapter.getUnitDataList(taskId);
                    unselectUnits(task, nestedData);
                }
                mAlo7RecyclerView.getAdapter().notifyDataSetChanged();
            });
        }
    }

    /**
     * Unchecks each unit and removes its taskId_unitId entry from the adapter's selection map; a
     * null list does nothing.
     */
    private void unselectUnits(PlanTask task, List<StudyPlanHomeworkUnit.ExtraData> nestedData) {
        String taskId = task.getId();
        if (nestedData != null) {
            for (StudyPlanHomeworkUnit.ExtraData unit : nestedData) {
                unit.setChecked(false);
                String key = taskId + "_" + unit.getUnitId();
                mAdapter.getUnitSelectionMap().remove(key);
            }
        }
    }

    /**
     * Stores the layout manager in the field the scroll listener later queries.
     */
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        mAlo7RecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Inflates the header against the recycler view so layout params resolve, without attaching
     * it; the caller adds it as a header row. The field is set before setPublishedHeader reads it.
     */
    private View getHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.study_plan_header, mAlo7RecyclerView, false);
        setPublishedHeader();
        return headerView;
    }

    /**
     * Fills class, plan and course names from intent extras. The course line shows only when the
     * class type equals OFFLINE ignoring case, so ONLINE or a missing type hides it.
     */
    private void setPublishedHeader() {
        TextView tvClazzName = headerView.findViewById(R.id.tv_clazz_name);
        TextView tvCourseName = headerView.findViewById(R.id.tv_course_name);
        TextView tvUnitName = headerView.findViewById(R.id.tv_unit_name);

        Intent intent = getIntent();
        String courseName = intent.getStringExtra("KEY_COURSE_NAME");
        String clazzName = intent.getStringExtra("KEY_CLAZZ_NAME");
        String studyPlanName = intent.getStringExtra("STUDY_PLAN_TITLE");
        tvClazzName.setText(clazzName);
        tvUnitName.setText(studyPlanName);
        tvCourseName.setText(courseName);
        tvCourseName.setVisibility("OFFLINE".equalsIgnoreCase(mClazzType) ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the plan template's tasks. The field list is cleared and refilled in place, so the
     * list object handed to the adapter on first load stays the same object afterwards. Adapter,
     * header, footer, scroll listener and the unit fetch are set up only on the first successful
     * response; later responses just refresh the rows.
     */
    private void fetchData() {
        TeacherHelper3.getInstance().getStudyPlanUnitTaskV3(mTeachPlanId)
                .compose(RxHelper.<StudyPlanTasks>rxSchedulerHelper(StudyPlanTaskOptionalListActivity.this, true))
                .subscribe(new AOFCResponseObserver<StudyPlanTasks>(this) {
                    @Override
                    public void onSuccess(StudyPlanTasks data) {
                        taskList.clear();
                        taskList.addAll(data.getResults());

                        // 首次返回数据时创建适配器，并添加头部、底部留白和滚动监听
                        if (mAdapter == null) {
                            mAdapter = new StudyPlanUnitTaskOptionalAdapter(StudyPlanTaskOptionalListActivity.this, taskList, nestedDataMap, StudyPlanTaskOptionalListActivity.this);
                            mAdapter.setOnItemClickListener(StudyPlanTaskOptionalListActivity.this);
                            mAlo7RecyclerView.setAdapter(mAdapter);
                            mAlo7RecyclerView.addHeader(getHeaderView());
                            Space footer = new Space(StudyPlanTaskOptionalListActivity.this);
                            // Blank footer as tall as the button bar, so the last task can scroll
                            // clear of the bottom buttons.
                            footer.setMinimumHeight((int) getResources().getDimension(R.dimen.button_layout_height));
                            mAlo7RecyclerView.addFooter(footer);
                            mAlo7RecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                    // Position 0 is the header row: while it is first visible the
                                    // toolbar title is cleared, and once it scrolls away the plan
                                    // and class names show in the title instead.
                                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                                        setDoubleLineMiddleTitle(null, null);
                                    } else {
                                        setDoubleLineMiddleTitle(mStudyPlanName, getIntent().getStringExtra("KEY_CLAZZ_NAME"));
                                    }
                                }
                            });
                            fetchAllData(taskList, () -> {
                                mAlo7RecyclerView.getAdapter().notifyDataSetChanged();
                            });
                        } else {
                            mAlo7RecyclerView.getAdapter().notifyDataSetChanged();
                        }
                        mTeachPlan = data.getTeachPlan();
                        // Status 2 marks a published plan; its current student counts replace the
                        // intent values and the header is refilled.
                        if (mTeachPlan != null && mTeachPlan.getStatus() == 2) {
                            totalCount = mTeachPlan.getStudentCount();
                            completedCount = mTeachPlan.getCompletedStudentCount();
                            setPublishedHeader();
                        }
                        // Zero tasks show the empty page instead of content.
                        taskNoContent.setVisibility(taskList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFail(HelperError error) {
                        // Only HTTP 404 together with error code "40001" maps to the
                        // task-not-found toast; other errors use the base handling, and the
                        // loading dialog is hidden in both cases.
                        if (error.getHTTPCode() == 404 && "40001".equals(error.getErrorCode())) {
                            ToastUtil.showToast(getResources().getString(R.string.study_plan_task_not_found));
                        } else {
                            super.onFail(error);
                        }
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Loads unit data for each homework or oral homework task in one zip, then stores each task's
     * units in nestedDataMap and each unit in unitDataMap. When all succeed, or no task needs
     * units, the adapter's all-loaded flag is set true and the loading animation hidden; on error
     * the flag is false and the animation plays. onComplete runs in every case. The parameter
     * hides the field of the same name; both callers pass the field itself.
     */
    private void fetchAllData(List<PlanTask> taskList, Runnable onComplete) {
        List<Observable<StudyPlanHomeworkUnit>> observables = new ArrayList<>();

        for (StudyPlanTasks.PlanTask task : taskList) {
            if (task.getType() != TaskType.TYPE_HOMEWORK && task.getType() != TaskType.TYPE_ORAL_HOMEWORK) {
                continue;
            }
            Observable<StudyPlanHomeworkUnit> observable = TeacherHelper2.getInstance()
                    .getStudyPlanHomeWorkUnit(task.getId(), "extraData")
                    .compose(RxHelper.rxSchedulerHelper(StudyPlanTaskOptionalListActivity.this, false));

            observables.add(observable);
        }

        if (observables.isEmpty()) {
            if (mAdapter != null) {
                mAdapter.setAllDataLoaded(true);
                if (loadingImage != null) {
                    loadingImage.setVisibility(View.GONE);
                    loadingImage.pauseAnimation();
                }
            }
            // 如果 observables 为空，直接调用 onComplete.run()
            onComplete.run();
        } else {
            // A failure of any single request fails the zip as a whole, so the maps get nothing
            // from this batch.
            Observable.zip(observables, new Function<Object[], Object>() {
                @Override
                public Object apply(Object[] objects) throws Exception {
                    // 结果只对应单元类任务，按单独的下标取
                    int index = 0;
                    for (int i = 0; i < taskList.size(); i++) {
                        PlanTask task = taskList.get(i);
                        if (task.getType() != TaskType.TYPE_HOMEWORK && task.getType() != TaskType.TYPE_ORAL_HOMEWORK) {
                            continue;
                        }

                        StudyPlanHomeworkUnit homeworkUnit = (StudyPlanHomeworkUnit) objects[index];
                        StudyPlanHomeworkUnit.Resource resource = homeworkUnit.getData().getResources().get(0);
                        List<StudyPlanHomeworkUnit.ExtraData> nestedData = resource.getExtraData();
                        // Replaces any earlier unit list stored for the task.
                        nestedDataMap.put(task.getId(), nestedData);
                        for (StudyPlanHomeworkUnit.ExtraData unit : nestedData) {
                            unitDataMap.put(String.valueOf(unit.getUnitId()), unit);
                        }
                        index++;
                    }
                    return new Object();
                }
            }).subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Object o) {
                    // 只在全部完成后处理
                }

                @Override
                public void onError(Throwable e) {
                    if (mAdapter != null) {
                        // 处理错误情况
                        mAdapter.setAllDataLoaded(false);
                        if (loadingImage != null) loadingImage.playAnimation();
                    }
                    onComplete.run();
                }

                // Runs once after the zipped result has been handled, so the loaded flag is set
                // only when the maps are filled.
                @Override
                public void onComplete() {
                    if (mAdapter != null) {
                        // 处理完成的情况
                        mAdapter.setAllDataLoaded(true);
                        if (loadingImage != null) {
                            loadingImage.setVisibility(View.GONE);
                            loadingImage.pauseAnimation();
                        }
                    }
                    onComplete.run();
                }
            });
        }
    }


    /**
     * Same flow as fetchData, but the request also carries the published record id, so the tasks
     * come from that record.
     */
    private void fetchPublishedData() {
        TeacherHelper3.getInstance().getStudyPlanUnitTaskV3(mTeachPlanId, planRecordId)
                .compose(RxHelper.<StudyPlanTasks>rxSchedulerHelper(StudyPlanTaskOptionalListActivity.this, true))
                .subscribe(new AOFCResponseObserver<StudyPlanTasks>(this) {
                    @Override
                    public void onSuccess(StudyPlanTasks data) {
                        taskList.clear();
                        taskList.addAll(data.getResults());
                        if (mAdapter == null) {
                            mAdapter = new StudyPlanUnitTaskOptionalAdapter(StudyPlanTaskOptionalListActivity.this, taskList, nestedDataMap, StudyPlanTaskOptionalListActivity.this);
                            mAdapter.setOnItemClickListener(StudyPlanTaskOptionalListActivity.this);
                            mAlo7RecyclerView.setAdapter(mAdapter);
                            mAlo7RecyclerView.addHeader(getHeaderView());
                            Space footer = new Space(StudyPlanTaskOptionalListActivity.this);
                            footer.setMinimumHeight((int) getResources().getDimension(R.dimen.button_layout_height));
                            mAlo7RecyclerView.addFooter(footer);
                            mAlo7RecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                                        setDoubleLineMiddleTitle(null, null);
                                    } else {
                                        setDoubleLineMiddleTitle(mStudyPlanName, getIntent().getStringExtra("KEY_CLAZZ_NAME"));
                                    }
                                }
                            });
                            fetchAllData(taskList, () -> {
                                mAlo7RecyclerView.getAdapter().notifyDataSetChanged();
                            });
                        } else {
                            mAlo7RecyclerView.getAdapter().notifyDataSetChanged();
                        }
                        mTeachPlan = data.getTeachPlan();
                        if (mTeachPlan != null && mTeachPlan.getStatus() == 2) {
                            totalCount = mTeachPlan.getStudentCount();
                            completedCount = mTeachPlan.getCompletedStudentCount();
                            setPublishedHeader();
                        }
                        taskNoContent.setVisibility(taskList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFail(HelperError error) {
                        if (error.getHTTPCode() == 404 && "40001".equals(error.getErrorCode())) {
                            ToastUtil.showToast(getResources().getString(R.string.study_plan_task_not_found));
                        } else {
                            super.onFail(error);
                        }
                        hideLoadingDialog();
                    }
                });
    }


    /**
     * Called through OnFetchDataListener to load one task's units for a nested adapter; a non-null
     * response goes to that adapter's updateData, and these units are not put in nestedDataMap or
     * unitDataMap.
     */
    @Override
    public void fetchNestedHomeworkUnitData(String planTaskId, StudyPlanUnitTaskNestedAdapter adapter) {
        TeacherHelper2
                .getInstance()
                .getStudyPlanHomeWorkUnit(planTaskId, "extraData")
                .compose(RxHelper.<StudyPlanHomeworkUnit>rxSchedulerHelper(StudyPlanTaskOptionalListActivity.this, true))
                .subscribe(
                        new AOFCResponseObserver<StudyPlanHomeworkUnit>(StudyPlanTaskOptionalListActivity.this) {
                            @Override
                            public void onSuccess(StudyPlanHomeworkUnit data) {
                                if (data != null) {
                                    adapter.updateData(data);
                                }
                            }

                            @Override
                            public void onFail(HelperError error) {
                                if (error.getHTTPCode() == 404 && "40001".equals(error.getErrorCode())) {
                                    ToastUtil.showToast(getResources().getString(R.string.study_plan_task_not_found));
                                } else {
                                    super.onFail(error);
                                }
                                hideLoadingDialog();
                            }
                        });
    }

    /**
     * Request code for the exercise preview screen; its result updates a unit's selection in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_EXERCISE_PREVIEW = 1001;
    /**
     * Fetches the preview URL, then opens the exercise preview for a result with the task, unit
     * and current selection. onActivityResult reads planTaskId, unitId, selectedExerciseIds,
     * packageGroupId, selectedExerciseNum and selectedExerciseTime back from that result.
     */
    @Override
    public void fetchNestedHomeworkExerciseData(String planTaskId, String exercisePreviewId, String unitId, String unitName, ArrayList<String> packageGroupId, int selectedExerciseNum, int totalExerciseNum, ArrayList<String> exerciseIds, ArrayList<String> selectedExerciseIds, ArrayList<Integer> expectedTimes, int selectedExerciseTime) {
        TeacherHelper2.getInstance().fetchStudyPlanHomeworkExercisePreviewUrl(exercisePreviewId)
                .compose(RxHelper.<HomeworkExercisePreviewUrl>rxSchedulerHelper(StudyPlanTaskOptionalListActivity.this, true))
                .subscribe(new ResponseObserver<HomeworkExercisePreviewUrl>(this) {
                    @Override
                    public void onSuccess(HomeworkExercisePreviewUrl result) {
                        String homeworkExerciseSourceUrl = result.getMeta().getUrl();
                        homeworkExercisePreviewUrl = homeworkExerciseSourceUrl;
                        Intent intent = new Intent(StudyPlanTaskOptionalListActivity.this, StudyPlanHomeworkExercisePreviewActivity.class);
                        intent.putExtra("sourceUrl", homeworkExercisePreviewUrl);
                        intent.putExtra("planTaskId", planTaskId);
                        intent.putExtra("unitId", unitId);
                        intent.putExtra("unitName", unitName);
                        intent.putStringArrayListExtra("packageGroupIds", new ArrayList<>(packageGroupId));
                        intent.putExtra("selectedCount", selectedExerciseNum);
                        intent.putStringArrayListExtra("selectedExerciseIds", selectedExerciseIds);
                        intent.putExtra("totalExerciseNum", totalExerciseNum);
                        intent.putExtra("selectedExerciseTime", selectedExerciseTime);
                        intent.putIntegerArrayListExtra("expectedTimes", expectedTimes);
                        intent.putStringArrayListExtra("exerciseIds", new ArrayList<>(exerciseIds));
                        startActivityForResult(intent, REQUEST_CODE_EXERCISE_PREVIEW);
                    }

                    @Override
                    public void onFail(HelperError error) {
                        super.onFail(error);
                    }
                });
    }

    /**
     * Posts the given course unit ids under "courseUnitIds" for this class, takes "url" from the
     * response meta and opens it in the homework web view.
     */
    @Override
    public void fetchStudyPlanPreviewUrlByClazzId(List<String> unitIds) {
        HashMap<String, List<String>> param = new HashMap<>();
        param.put("courseUnitIds", unitIds);
        TeacherHelper2
                .getInstance()
                .fetchStudyPlanPreviewUrl(mClazzId, param)
                .compose(RxHelper.<BaseJsonResponse>rxSchedulerHelper(StudyPlanTaskOptionalListActivity.this, true))
                .subscribe(new ResponseObserver<BaseJsonResponse>(this) {
                    @Override
                    public void onSuccess(BaseJsonResponse response) {
                        String mStudyPlanContentSourceUrl =
                                (String) BaseJsonResponse.retrieveValueFromMeta(response, "url");
                        getActivityJumper().add("sourceUrl", mStudyPlanContentSourceUrl)
                                .to(WebViewWithJSBridgeForHomeworkActivity.class)
                                .jump();
                    }

                    @Override
                    public void onFail(HelperError error) {
                        super.onFail(error);
                    }
                });
    }

    /**
     * Adapter positions include header rows, so the header count is subtracted to index taskList;
     * with one header, position 3 maps to taskList.get(2). ASC lessons only show a toast, online
     * lessons open a computed task detail, and other tasks go to content transfer.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        ViewUtil.preventViewMultipleClick(view, 1000);
        int offset = position - mAlo7RecyclerView.getHeaderCount();
        final PlanTask task = taskList.get(offset);
        int type = task.getType();
        int status = task.getStatus();
        if (type == TaskType.TYPE_ASC_LESSON) {
            ToastUtil.showToast(getString(R.string.view_forbidden));
            return;
        }
        if (type == TaskType.TYPE_ONLINE_LESSON) {
            // The online lesson detail needs the loaded teach plan and a first resource with a
            // non-empty id; if any is missing, the tap does nothing.
            if (mTeachPlan == null) {
                return;
            }
            List<PlanTask.ResourcesBean> resources = task.getResources();
            if (CollectionUtil.isEmpty(resources)) {
                return;
            }
            if (TextUtils.isEmpty(resources.get(0).getId())) {
                return;
            }

            constructToTaskDetail(task, resources.get(0).getId(), String.valueOf(mTeachPlan.getClazzTeachPlanId()));
            return;
        }
        // Status 2 tasks open directly; otherwise the Wi-Fi dialog comes first when WifiDialogUtil
        // says it is needed, and both of its buttons dismiss it and open the same content.
        if (status == 2) {
            transferStudyPlanContent(task);
        } else if (WifiDialogUtil.isNeedWifiDialog()) {
            WifiDialogUtil.showWifiDialog(this,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            transferStudyPlanContent(task);
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            transferStudyPlanContent(task);
                        }
                    });
        } else {
            transferStudyPlanContent(task);
        }
    }


    /**
     * Requests the plan statistics and the lesson's student list in parallel and merges them into
     * a TaskDetail. Submissions come from the statistics, one per student, while completed and
     * total counts come from the lesson list, so the two can differ in size. On success the detail
     * screen opens with it; on error only the loading dialog is hidden.
     */
    private void constructToTaskDetail(final PlanTask task, String f2fCourseId, String planId) {
        Observable.zip(
                TeacherHelper2.getInstance()
                        .getStudyPlanStatistics(planId),
                TeacherHelper2.getInstance()
                        .getLessonStudentList(f2fCourseId, null, null),
                new BiFunction<StudyPlanStatistics, Paging<LessonStudent>, TaskDetail>() {
                    @Override
                    public TaskDetail apply(StudyPlanStatistics studyPlanStatistics, Paging<LessonStudent> lessonStudentPaging) throws Exception {
                        List<LessonStudent> allStudents = lessonStudentPaging.getResult();//总学生列表
                        List<LessonStudent> finishedStudents = new ArrayList<>();//已完成的学生列表
                        List<TaskDetail.StudentSubmission> studentSubmissions = new ArrayList<>();
                        List<LessonStudent> lessonStudents = lessonStudentPaging.getResult();
                        List<StudyPlanStudentStatistics> statisticsList;
                        // Null statistics are treated as an empty list, giving no submissions.
                        if (studyPlanStatistics.getStudentsStatistics() == null) {
                            statisticsList = new ArrayList<>();
                        } else {
                            statisticsList = studyPlanStatistics.getStudentsStatistics();
                        }
                        for (int i = 0; i < statisticsList.size(); i++) {
                            StudyPlanStudentStatistics studentStatistics = statisticsList.get(i);
                            StudyPlanStudent student = studentStatistics.student;
                            List<StudyPlanTaskStatistics> taskStatistics = studentStatistics.tasksStatistics;
                            TaskDetail.StudentSubmission studentSubmission = new TaskDetail.StudentSubmission();
                            studentSubmission.setAvatarUrl(student.getMinPhoto());
                            studentSubmission.setStudentName(student.getDisplayName());
                            // Only the student's first task statistic is used; a student with none
                            // keeps a submission carrying just name and avatar. Status 1 means
                            // finished, 0 not finished.
                            if (CollectionUtil.isNotEmpty(taskStatistics)) {
                                StudyPlanTaskStatistics taskStatistic = taskStatistics.get(0);
                                studentSubmission.setReportUrl(taskStatistic.reportUrl);
                                studentSubmission.setReportStatus(taskStatistic.reportStatus);
                                studentSubmission.setStatus(taskStatistic.isFinished() ? 1 : 0);
                            }
                            studentSubmissions.add(studentSubmission);
                        }
                        // Example: 30 lesson students of whom 12 are finished give
                        // completedStudentCount 12 and studentCount 30.
                        for (int i = 0; i < lessonStudents.size(); i++) {
                            LessonStudent lessonStudent = lessonStudents.get(i);
                            if (lessonStudent.isFinished()) {
                                finishedStudents.add(lessonStudent);
                            }
                        }
                        TaskDetail taskDetail = new TaskDetail();
                        taskDetail.type = TaskType.TYPE_ONLINE_LESSON;
                        taskDetail.name = task.getName();
                        taskDetail.publishStatus = TaskDetail.PUBLISH_STATUS_RELEASE;
                        taskDetail.iconUrl = task.getIconUrl();
                        taskDetail.completedStudentCount = finishedStudents.size();
                        taskDetail.studentCount = allStudents.size();
                        taskDetail.studentSubmissions = studentSubmissions;
                        return taskDetail;
                    }
                })
                .compose(RxHelper.<TaskDetail>rxSchedulerHelper(StudyPlanTaskOptionalListActivity.this, true))
                .subscribe(new Consumer<TaskDetail>() {
                    @Override
                    public void accept(TaskDetail taskDetail) throws Exception {
                        StudyPlanTaskDetailActivity.start(
                                StudyPlanTaskOptionalListActivity.this,
                                mStudyPlanName,
                                getIntent().getStringExtra("KEY_CLAZZ_NAME"),
                                getIntent().getStringExtra("KEY_COURSE_NAME"),
                                task.getPublishDate(),
                                task.getId(),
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
     * Passes the task's type, ids, publish date and name, the class and plan names, and
     * R.id.sub_list_transfer on to StudyPlanContentTransfer for preview from the task list.
     */
    private void transferStudyPlanContent(StudyPlanTasks.PlanTask planTask) {
        StudyPlanContentTransfer.startFromTaskList4Preview(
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
                planTask.getName());
    }


    /**
     * Opens the task detail screen with the plan task id and class plan task id, without a
     * precomputed TaskDetail as constructToTaskDetail supplies.
     */
    private void startStudyPlanTaskDetailActivity(StudyPlanTasks.PlanTask planTask) {
        StudyPlanTaskDetailActivity.start(
                this,
                mStudyPlanName,
                getIntent().getStringExtra("KEY_CLAZZ_NAME"),
                getIntent().getStringExtra("KEY_COURSE_NAME"),
                planTask.getPublishDate(),
                planTask.getId(),
                planTask.getClazzTeachPlanTaskId(),
                mClazzId,
                mClazzType);
    }

    /**
     * Handles two results: the selection screen result replaces selectedPGId and sets hasExercise,
     * and the exercise preview result overwrites one unit's selection in the adapter's map and
     * makes sure a TaskSelection exists for the task.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECTED_REQUEST_CODE) {
            if (resultCode == SELECTED_RESULT_CODE && data != null) {
                selectedPGId = (List<String>) data.getSerializableExtra(KEY_SELECTED_ITEM);
                hasExercise = !data.getBooleanExtra(KEY_IS_NO_EXERCISES, false);
            }
        }

        // Needs RESULT_OK and data; a cancelled preview leaves the stored selection as it was.
        if (requestCode == REQUEST_CODE_EXERCISE_PREVIEW && resultCode == RESULT_OK && data != null) {
            ArrayList<String> selectedExerciseIds = data.getStringArrayListExtra("selectedExerciseIds");
            int selectedExerciseNum = data.getIntExtra("selectedExerciseNum",0);
            int selectedExerciseTime = data.getIntExtra("selectedExerciseTime",0);
            ArrayList<String> packageGroupIds = data.getStringArrayListExtra("packageGroupId");
            String planTaskId = data.getStringExtra("planTaskId");
            String unitId = data.getStringExtra("unitId");
            // Without task id, unit id or adapter nothing is stored, though the list still
            // refreshes below.
            if (planTaskId != null && unitId != null && mAdapter != null) {
                String taskUnitKey = planTaskId + "_" + unitId;
                // 使用 mAdapter 中已经存在的 unitSelectionMap
                adapterUnitSelectionMap = mAdapter.getUnitSelectionMap();
                TaskSelection.UnitSelection selection = adapterUnitSelectionMap.get(taskUnitKey);

                // Created with the unit id on first use, under the same key that bulk selection
                // and getRequestParam use.
                if (selection == null) {
                    selection = new TaskSelection.UnitSelection();
                    selection.setUnitId(unitId);
                    adapterUnitSelectionMap.put(taskUnitKey, selection);
                }

                selection.setSelectedExerciseNum(selectedExerciseNum);
                selection.setSelectedExerciseTime(selectedExerciseTime);
                // Sets are built from the returned lists and replace the previous choice rather
                // than merging: picking exercises {3, 4} after {1, 2} leaves only {3, 4}.
                selection.setSelectedPackageGroupIds(new HashSet<>(packageGroupIds));
                selection.setSelectedExerciseIds(new HashSet<>(selectedExerciseIds));

                // 通过 Adapter 更新数据
                mAdapter.updateUnitSelection(taskUnitKey, selection);
                // Only makes sure a TaskSelection keyed by task id exists in taskSelectionMap; the
                // unit details stay in the adapter's map.
                TaskSelection taskSelection = taskSelectionMap.get(planTaskId);
                if (taskSelection == null){
                    taskSelection = new TaskSelection();
                    taskSelection.setPlanTaskId(planTaskId);
                    taskSelectionMap.put(planTaskId, taskSelection);
                }
            }
            mAlo7RecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

}
