/*
 * Lists a class's study plan tasks so the teacher can pick some and recall them, and opens the
 * matching detail or preview screen when a task row is tapped. onCreate reads the plan and class
 * extras, builds the header and list, then fetchData loads the tasks into the adapter and keeps
 * the plan in mTeachPlan. Selection changes from the adapter or the toggle button update
 * selectedTaskIds, which enables the confirm button. Confirming shows a dialog, then
 * deleteStudyPlanTasks sends the comma-joined ids and navigates based on the server's answer. The
 * homework preview reports chosen package groups back through onActivityResult into selectedPGId
 * and hasExercise.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.utils.collection.CollectionUtil;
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
import com.alvivel.axt.adapter.StudyPlanRecallTaskAdapter;
import com.alvivel.axt.event.StudyPlanPublishedEvent;
import com.alvivel.axt.model.DeleteStudyPlanUnit;
import com.alvivel.axt.model.StudyPlanPublishParam;
import com.alvivel.axt.model.StudyPlanTasks;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.recyclerview.OnListItemClickListener;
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

public class StudyPlanRecallTaskListActivity extends MainFrameActivity implements OnListItemClickListener {

  /**
   * Sent as the third argument of getStudyPlanUnitTask on every load.
   */
  private static final String STUDY_PLAN_EXPANDS = "teachPlan";
  /**
   * Extra keys shared with AssignHomeworkStructurePreviewActivity, both when opening it and when
   * reading its result.
   */
  public static final String KEY_SELECTED_ITEM = "selected_item";
  public static final String KEY_INCLUDE_ITEM = "KEY_INCLUDE_ITEM";
  public static final String KEY_IS_NO_EXERCISES = "KEY_IS_NO_EXERCISES";
  /**
   * The preview result is read only when it comes back under this request code together with
   * SELECTED_RESULT_CODE.
   */
  public static final int SELECTED_REQUEST_CODE = 101;
  public static final int SELECTED_RESULT_CODE = 100;

  private Alo7RecyclerView mAlo7RecyclerView;

  /**
   * Null until fetchData succeeds with a plan mode id; the online lesson branch of onItemClick
   * returns early while it is null, and the recall dialog reads its clazzTeachPlanId.
   */
  private StudyPlanTasks.TeachPlan mTeachPlan;
  private String mTeachPlanId;
  private String mClazzId;
  private DefaultPage taskNoContent;
  private StudyPlanRecallTaskAdapter mAdapter;
  private String mStudyPlanName;
  private String mClazzType;
  private String courseName;
  private String clazzName;
  private String unitName;
  private boolean isClazzFinished;
  private boolean isExpired;
  /**
   * Both counts start from the launching intent, are replaced by server values when the plan has
   * status 2, and are forwarded to StudyPlanTaskListActivity after a recall.
   */
  private int totalCount;
  private int completedCount;
  /**
   * Package group ids returned by the homework preview; passed back to it as the preselection and
   * copied into the homework publish parameter.
   */
  private List<String> selectedPGId = new ArrayList<String>();

  private TextView mBtnToggleSelectTask;
  private TextView mBtnRecallConfirm;
  private List<String> selectedTaskIds = new ArrayList<>(); // 用于存储选中的 TaskId
  /**
   * Stays false until a preview result arrives; getRequestParam adds homework parameters only when
   * it is true.
   */
  private boolean hasExercise;
  /**
   * Inflated once by getHeaderView; setRecallStudyPlanTaskHeader looks up its child views, so it
   * must not run before inflation.
   */
  private View headerView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_study_plan_recall_task_list);

    DisplayForAPI35Util.setActivityBottomMargin(
            this, R.id.rl_study_plan_recall_task_list);

    // Views are bound first; setupRecyclerView then runs after the extras are read, because the
    // adapter takes isClazzFinished and isExpired and the header reads mClazzType.
    this.initView();
    mStudyPlanName = getIntent().getStringExtra("STUDY_PLAN_TITLE");
    mClazzId = getIntent().getStringExtra("KEY_CLAZZ_ID");
    mTeachPlanId = getIntent().getStringExtra("TEACH_PLAN_TEMPLATE_ID");
    mClazzType = getIntent().getStringExtra("KEY_CLAZZ_TYPE");
    getIntent().getIntExtra("KEY_PLAN_STATUS", 0);
    completedCount = getIntent().getIntExtra("KEY_STUDY_PLAN_COMPLETED_COUNT", 0);
    totalCount = getIntent().getIntExtra("KEY_STUDY_PLAN_TOTAL_COUNT", 0);
    isClazzFinished = getIntent().getBooleanExtra("KEY_CLAZZ_FINISHED", false);
    isExpired = getIntent().getBooleanExtra("KEY_STUDY_PLAN_EXPIRED", false);

    setupRecyclerView();
    // false reaches only the redirect in fetchData, where it becomes the KEY_STUDY_PLAN_REFRESH
    // extra.
    fetchData(false);
  }

  private void initView() {
    // The normal title line is hidden; the scroll listener fills the double-line title instead.
    ViewUtil.setGone(this.titleLine);

    mAlo7RecyclerView = findViewById(R.id.recycler_view);
    taskNoContent = findViewById(R.id.task_no_content);
    taskNoContent.setText(this.getString(R.string.no_content));
    taskNoContent.setImageResource(R.drawable.ic_no_content);
    // 底部选中的组件
    mBtnToggleSelectTask = findViewById(R.id.btn_toggle_select_task);
    mBtnRecallConfirm = findViewById(R.id.btn_recall_confirm);
    // From here on the enabled state is driven only by updateRecallButtonState.
    mBtnRecallConfirm.setEnabled(false); // 默认是禁用
    mBtnToggleSelectTask.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            toggleSelectionTasks();
          }
        });

    mBtnRecallConfirm.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onRecallTaskClick();
          }
        });
  }

  private void setupRecyclerView() {
    final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    mAlo7RecyclerView.setLayoutManager(layoutManager);
    // Starts with an empty list; fetchData clears and refills the adapter's own list in place.
    mAdapter = new StudyPlanRecallTaskAdapter(new ArrayList<>(), isClazzFinished, isExpired);
    mAdapter.setOnListItemClickListener(this);

    // 设置 Adapter 的选中监听
    mAdapter.setOnTaskSelectListener(
        new StudyPlanRecallTaskAdapter.OnTaskSelectListener() {
          @Override
          public void onTaskSelect(String taskId, boolean isSelected) {
            // Duplicates are refused so that the size comparison in toggleSelectionTasks matches
            // the number of distinct selected tasks.
            if (isSelected) {
              if (!selectedTaskIds.contains(taskId)) {
                selectedTaskIds.add(taskId);
              }
            } else {
              selectedTaskIds.remove(taskId);
            }
            updateRecallButtonState(); // 更新按钮状态
          }
        });

    mAlo7RecyclerView.setAdapter(mAdapter);
    // The header takes adapter position 0, which is why onItemClick subtracts the header count.
    mAlo7RecyclerView.addHeader(getHeaderView());
    // Bottom spacer as tall as the button layout, so the last task can scroll up past the bottom
    // buttons.
    Space emptySpace = new Space(this);
    emptySpace.setMinimumHeight(
        (int) getResources().getDimension(R.dimen.button_layout_height));
    mAlo7RecyclerView.addFooter(emptySpace);

    // add onScrolledListener
    mAlo7RecyclerView.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // is come to Header line
            if (layoutManager.findFirstVisibleItemPosition() == 0) {
              setDoubleLineMiddleTitle(null, null);
            } else {
              setDoubleLineMiddleTitle(
                  mStudyPlanName,
                  getIntent().getStringExtra("KEY_CLAZZ_NAME"));
            }
          }
        });
  }

  /**
   * Enabled with grey-free highlight color only when at least one task is selected; an empty
   * selection disables it and uses the 45% black color.
   */
  private void updateRecallButtonState() {
    if (mBtnRecallConfirm != null) {
      mBtnRecallConfirm.setEnabled(!selectedTaskIds.isEmpty());
      mBtnRecallConfirm.setTextColor(
              getColor(
                      selectedTaskIds.isEmpty()
                              ? R.color.black_alpha_45
                              : R.color.study_plan_select_exercise));
    }
  }

  private View getHeaderView() {
    headerView =
            LayoutInflater.from(this)
                    .inflate(
                            R.layout.study_plan_task_header, mAlo7RecyclerView, false);
    setRecallStudyPlanTaskHeader();
    return headerView;
  }

  /**
   * Called once on header creation and again after a load with plan status 2, re-reading the name
   * extras each time.
   */
  private void setRecallStudyPlanTaskHeader() {
    TextView classInfoView = headerView.findViewById(R.id.tv_clazz_name);
    TextView unitInfoView = headerView.findViewById(R.id.tv_course_name);
    TextView chapterInfolView = headerView.findViewById(R.id.tv_unit_name);
    TextView viewProgressRecall = headerView.findViewById(R.id.tv_recall_teach_plan_task);

    // The header action is turned into a plain "complete" label that simply closes this screen.
    viewProgressRecall.setCompoundDrawables(null, null, null, null);
    viewProgressRecall.setText(getString(R.string.complete));

    viewProgressRecall.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            StudyPlanRecallTaskListActivity.this.finish();
          }
        });

    Intent intent = this.getIntent();
    courseName = intent.getStringExtra("KEY_COURSE_NAME");
    clazzName = intent.getStringExtra("KEY_CLAZZ_NAME");
    unitName = intent.getStringExtra("STUDY_PLAN_TITLE");
    classInfoView.setText(clazzName);
    chapterInfolView.setText(unitName);
    unitInfoView.setText(courseName);
    // The course name line is shown only for OFFLINE classes, compared case-insensitively.
    unitInfoView.setVisibility(
        "OFFLINE".equalsIgnoreCase(mClazzType) ? View.VISIBLE : View.GONE);
  }

  /**
   * Builds publish parameters for the class and plan template; at most one homework entry is
   * added, for the first homework or oral homework task, and only when hasExercise is true.
   * Example: tasks [lesson, homework A, oral B] with hasExercise true yield one entry for A
   * carrying selectedPGId.
   */
  private StudyPlanPublishParam getRequestParam() {
    StudyPlanPublishParam requestParam = new StudyPlanPublishParam();
    requestParam.setClazzId(mClazzId);
    requestParam.setPlanTemplateId(mTeachPlanId);

    for (StudyPlanTasks.PlanTask planTask : mAdapter.getDataList()) {
      if ((planTask.getType() == TaskType.TYPE_HOMEWORK || planTask.getType() == TaskType.TYPE_ORAL_HOMEWORK) && hasExercise) {
        StudyPlanPublishParam.HomeworkParam homeworkParam =
                new StudyPlanPublishParam.HomeworkParam();
        homeworkParam.setHasExercises(hasExercise);
        homeworkParam.setPackageGroupIds(selectedPGId);
        homeworkParam.setTeachPlanTaskId(planTask.getId());
        List<StudyPlanPublishParam.HomeworkParam> homeworkParams = new ArrayList<>();
        homeworkParams.add(homeworkParam);
        requestParam.setHomeworkTasks(homeworkParams);
        break;
      }
    }

    return requestParam;
  }

  /**
   * A plan with no mode id is treated as no longer in a state this screen handles: a
   * StudyPlanPublishedEvent(1) is posted and StudyPlanTaskListActivity is brought forward with
   * CLEAR_TOP and SINGLE_TOP, so an existing instance is reused and the screens above it are
   * closed.
   */
  private void fetchData(final boolean isRefresh) {
    TeacherHelper2.getInstance()
        .getStudyPlanUnitTask(mTeachPlanId, mClazzId, STUDY_PLAN_EXPANDS, mClazzType)
        .compose(RxHelper.rxSchedulerHelper(this, true))
        .subscribe(
            new AOFCResponseObserver<StudyPlanTasks>(this) {
              @Override
              public void onSuccess(StudyPlanTasks studyPlanTasks) {
                if (studyPlanTasks.getTeachPlan().getTeachPlanModeId() == null) {
                  EventBus.getDefault().post(new StudyPlanPublishedEvent(1));
                  Intent intent =
                          new Intent(
                                  StudyPlanRecallTaskListActivity.this,
                                  StudyPlanTaskListActivity.class);
                  intent.putExtra("KEY_STUDY_PLAN_REFRESH", isRefresh);
                  intent.addFlags(
                          Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                  StudyPlanRecallTaskListActivity.this.startActivity(intent);
                } else {
                  // Replaces rather than appends, so repeated loads do not duplicate rows.
                  mAdapter.clearData();
                  mAdapter.getDataList().addAll(studyPlanTasks.getResults());
                  mAlo7RecyclerView.getAdapter().notifyDataSetChanged();

                  mTeachPlan = studyPlanTasks.getTeachPlan();
                  // For status 2 the student totals come from the server and the header is
                  // refreshed.
                  if (mTeachPlan != null && mTeachPlan.getStatus() == 2) {
                    totalCount = mTeachPlan.getStudentCount();
                    completedCount = mTeachPlan.getCompletedStudentCount();
                    setRecallStudyPlanTaskHeader();
                  }
                }
              }

              @Override
              public void onFail(HelperError helperError) {
                // Only HTTP 404 with error code "40001" gets the task-not-found toast; every other
                // failure goes to the default handling. The loading dialog is hidden in both
                // cases.
                if (helperError.getHTTPCode() == 404
                        && "40001".equals(helperError.getErrorCode())) {
                  ToastUtil.showToast(
                          StudyPlanRecallTaskListActivity.this
                                  .getResources()
                                  .getString(R.string.study_plan_task_not_found));
                } else {
                  super.onFail(helperError);
                }
                StudyPlanRecallTaskListActivity.this.hideLoadingDialog();
              }
            });
  }

  /**
   * Treats the list as fully selected when the selected count equals the task count. Example: 3
   * tasks with 2 selected becomes all 3 selected; 3 of 3 becomes none. With an empty list 0 equals
   * 0, so it clears and the button stays disabled.
   */
  private void toggleSelectionTasks() {
    // 判断是否全选
    boolean isAllSelected = selectedTaskIds.size() == mAdapter.getDataList().size();
    selectedTaskIds.clear();

    if (!isAllSelected) {
      // 全选逻辑
      for (StudyPlanTasks.PlanTask planTask : mAdapter.getDataList()) {
        // Select-all fills the list with clazzTeachPlanTaskId values and also sets each task's
        // checked flag, which the adapter redraw shows.
        selectedTaskIds.add(planTask.getClazzTeachPlanTaskId());
        planTask.setChecked(true);
      }
    } else {
      // 取消全选逻辑
      for (StudyPlanTasks.PlanTask planTask : mAdapter.getDataList()) {
        planTask.setChecked(false);
      }
    }

    // 更新 UI
    mAlo7RecyclerView.getAdapter().notifyDataSetChanged();
    updateRecallButtonState(); // 更新按钮状态
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    // Ignores repeat taps on the same view within 1000 ms.
    ViewUtil.preventViewMultipleClick(view, 1000);

    // Converts the adapter position to a data index. Example: one header and a tap at position 3
    // give task index 2.
    final StudyPlanTasks.PlanTask planTask =
        mAdapter.getDataList().get(position - mAlo7RecyclerView.getHeaderCount());
    int type = planTask.getType();
    int status = planTask.getStatus();
    // ASC lessons open the detail screen only with status 2; any other status shows the forbidden
    // toast.
    if (type == TaskType.TYPE_ASC_LESSON) {
      if (status == 2) {
        startStudyPlanTaskDetailActivity(planTask);
      } else {
        ToastUtil.showToast(getString(R.string.view_forbidden));
      }
    } else if ((type == TaskType.TYPE_HOMEWORK || type == TaskType.TYPE_ORAL_HOMEWORK)
        && (TextUtils.isEmpty(mClazzType) || "OFFLINE".equalsIgnoreCase(mClazzType))) {
      if (status == 2) {
        List<StudyPlanTasks.PlanTask.ResourcesBean> resources = planTask.getResources();
        // The transfer needs the first resource's id, so a missing or empty list or id shows the
        // homework id error.
        if (resources == null
            || resources.size() < 1
            || TextUtils.isEmpty(resources.get(0).getId())) {
          ToastUtil.showToast(getString(R.string.homewor_id_error));
        } else {
          transferStudyPlanContent(planTask);
        }
      } else {
        // For other statuses the preview opens with the current package groups and the first
        // resource's unit ids; its result comes back through onActivityResult.
        if (CollectionUtil.isEmpty(planTask.getResources())) {
          ToastUtil.showToast(getString(R.string.homewor_id_error));
          return;
        }
        List<String> selectUnits = planTask.getResources().get(0).getUnitIds();
        getActivityJumper()
            .to(AssignHomeworkStructurePreviewActivity.class)
            .add(
                "KEY_UNIT_TYPE",
                type == TaskType.TYPE_ORAL_HOMEWORK ? "daily_oral" : "normal")
            .add(
                "KEY_COURSE_ID",
                getIntent().getStringExtra("KEY_COURSE_ID"))
            .add(
                "KEY_DISPLAY_NAME", planTask.getName())
            .add(KEY_SELECTED_ITEM, (Serializable) selectedPGId)
            .add(KEY_INCLUDE_ITEM, (Serializable) selectUnits)
            .add("KEY_CLAZZ_ID", mClazzId)
            .requestCode(SELECTED_REQUEST_CODE)
            .jump();
      }
    } else if (type == TaskType.TYPE_ONLINE_LESSON) {
      if (mTeachPlan == null) {
        return;
      }

      List<StudyPlanTasks.PlanTask.ResourcesBean> resources = planTask.getResources();
      if (CollectionUtil.isEmpty(resources)) {
        return;
      }

      if (TextUtils.isEmpty(resources.get(0).getId())) {
        return;
      }

      this.constructToTaskDetail(planTask, resources.get(0).getId(),
          String.valueOf(mTeachPlan.getClazzTeachPlanId()));
    } else {
      // Other task types open the content transfer directly with status 2; otherwise a Wi-Fi
      // dialog may appear first, and both of its buttons dismiss it and continue to the transfer.
      if (status == 2) {
        transferStudyPlanContent(planTask);
      } else {
        if (WifiDialogUtil.isNeedWifiDialog()) {
          WifiDialogUtil.showWifiDialog(
              this,
              (DialogInterface.OnClickListener) (dialog, which) -> {
                dialog.dismiss();
                transferStudyPlanContent(planTask);
              },
              (DialogInterface.OnClickListener) (dialog, which) -> {
                dialog.dismiss();
                transferStudyPlanContent(planTask);
              });
        } else {
          transferStudyPlanContent(planTask);
        }
      }
    }
  }

  /**
   * Zip waits for both the plan statistics and the lesson student list and merges them into one
   * TaskDetail. Each student statistic becomes a submission from its first task statistic. The
   * completed and total counts come from the lesson list. Example: 5 lesson students with 2
   * finished give 2 of 5.
   */
  private void constructToTaskDetail(StudyPlanTasks.PlanTask planTask, String taskId,
      String clazzTeachPlanId) {
    Observable.zip(
        TeacherHelper2.getInstance().getStudyPlanStatistics(clazzTeachPlanId),
        TeacherHelper2.getInstance().getLessonStudentList(taskId, null, null),
        new BiFunction<StudyPlanStatistics, Paging<LessonStudent>, TaskDetail>() {

          @Override
          public TaskDetail apply(StudyPlanStatistics studyPlanStatistics,
              Paging<LessonStudent> studentPaging)
              throws Exception {
            List<TaskDetail.StudentSubmission> submissions = new ArrayList<>();
            List<LessonStudent> result = studentPaging.getResult();
            List<LessonStudent> completedStudents = new ArrayList<>();

            // A null statistics list is handled as empty, giving no submissions.
            List<StudyPlanStudentStatistics> tmpStat =
                studyPlanStatistics.getStudentsStatistics() == null ? new ArrayList<>()
                    : studyPlanStatistics.getStudentsStatistics();

            for (int i = 0; i < tmpStat.size(); i++) {
              StudyPlanStudentStatistics studentStatistics = tmpStat.get(i);
              StudyPlanStudent student = studentStatistics.student;
              List<StudyPlanTaskStatistics> tasksStatistics = studentStatistics.tasksStatistics;
              TaskDetail.StudentSubmission submission = new TaskDetail.StudentSubmission();
              submission.setAvatarUrl(student.getMinPhoto());
              submission.setStudentName(student.getDisplayName());

              // A student without task statistics still gets a submission with only avatar and
              // name set.
              if (CollectionUtil.isNotEmpty(tasksStatistics)) {
                StudyPlanTaskStatistics taskStatistic = tasksStatistics.get(0);
                submission.setReportUrl(taskStatistic.reportUrl);
                submission.setReportStatus(taskStatistic.reportStatus);
                // Finished maps to status 1, unfinished to 0.
                submission.setStatus(taskStatistic.isFinished() ? 1 : 0);
              }

              submissions.add(submission);
            }

            List<LessonStudent> tmpResult = studentPaging.getResult();

            for (int i = 0; i < tmpResult.size(); i++) {
              LessonStudent student = tmpResult.get(i);
              if (student.isFinished()) {
                completedStudents.add(student);
              }
            }

            TaskDetail taskDetail = new TaskDetail();
            taskDetail.type = TaskType.TYPE_ONLINE_LESSON;
            taskDetail.name = planTask.getName();
            taskDetail.publishStatus = TaskDetail.PUBLISH_STATUS_RELEASE;
            taskDetail.iconUrl = planTask.getIconUrl();
            taskDetail.completedStudentCount = completedStudents.size();
            taskDetail.studentCount = result.size();
            taskDetail.studentSubmissions = submissions;
            return taskDetail;
          }
        }
    )
        .compose(RxHelper.rxSchedulerHelper(this, true))
        .subscribe(
            new Consumer<TaskDetail>() {
              // Success opens the detail screen with the prebuilt TaskDetail; failure only hides
              // the loading dialog, without a message.
              @Override
              public void accept(TaskDetail taskDetail) throws Exception {
                StudyPlanTaskDetailActivity.start(
                    StudyPlanRecallTaskListActivity.this,
                    mStudyPlanName,
                    getIntent().getStringExtra("KEY_CLAZZ_NAME"),
                    getIntent().getStringExtra("KEY_COURSE_NAME"),
                    planTask.getPublishDate(),
                    planTask.getId(),
                    mClazzId,
                    mClazzType,
                    taskDetail
                );
              }
            },
            new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                StudyPlanRecallTaskListActivity.this.hideLoadingDialog();
              }
            }
        );
  }

  /**
   * Opens task content inside the R.id.sub_list_transfer container, passing both the task id and
   * the class plan task id along with the display names from the intent.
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
   * Unlike constructToTaskDetail, no TaskDetail is built here; the detail screen gets the ids and
   * is left to load its own data.
   */
  private void startStudyPlanTaskDetailActivity(final StudyPlanTasks.PlanTask planTask) {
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

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other request or result code is ignored. A null intent keeps the previous package groups
    // and flag.
    if (requestCode == SELECTED_REQUEST_CODE && resultCode == SELECTED_RESULT_CODE) {
      if (data != null) {
        selectedPGId = (List<String>) data.getSerializableExtra(KEY_SELECTED_ITEM);
        // A missing KEY_IS_NO_EXERCISES defaults to false, which makes hasExercise true.
        hasExercise = !data.getBooleanExtra(KEY_IS_NO_EXERCISES, false);
      }
    }
  }

  public void onRecallTaskClick() {
    // The id string is built when the dialog is created and captured by the confirm button.
    String selectTaskIds = TextUtils.join(",", selectedTaskIds);
    Alo7Dialog alo7Dialog = new Alo7Dialog(this);
    alo7Dialog.withTitle(getString(R.string.dialog_confirm_recall_task_title));
    alo7Dialog.withContent(getString(R.string.dialog_confirm_recall_task_subtitle));
    alo7Dialog.withLeft(getString(R.string.cancel));
    alo7Dialog
        .withRight(
            getString(R.string.dialog_confirm),
            (dialog, which) -> {
              // Dismisses before the request starts; the request uses mTeachPlan's
              // clazzTeachPlanId as the plan id.
              alo7Dialog.dismiss();
              deleteStudyPlanTasks(
                  mClazzId, mClazzType, String.valueOf(mTeachPlan.getClazzTeachPlanId()),
                  selectTaskIds);
            })
        .show();
  }

  private void deleteStudyPlanTasks(
      String clazzId, String clazzType, String teachPlanId, String selectedTasksIds) {
    TeacherHelper2.getInstance()
        .deleteStudyPlanTasks(clazzId, clazzType, teachPlanId, selectedTasksIds)
        .compose(RxHelper.rxSchedulerHelper(this, true))
        .subscribe(
            new AOFCResponseObserver<DeleteStudyPlanUnit>(this) {

              @Override
              public void onSuccess(DeleteStudyPlanUnit response) {
                // The selection is cleared first, whichever screen comes next.
                selectedTaskIds.clear();

                boolean refresh = response.getData().isRefreshCourseList();
                // The server decides the destination: when returnPlanList is set,
                // ClazzDetailActivityV2 is brought forward, closing the screens above it;
                // otherwise StudyPlanTaskListActivity opens with this plan's extras and counts.
                // Both receive the flag to show the recall success toast.
                if (response.getData().isReturnPlanList()) {
                  Intent intent =
                      new Intent(
                          StudyPlanRecallTaskListActivity.this, ClazzDetailActivityV2.class);
                  intent.putExtra("KEY_STUDY_PLAN_REFRESH", refresh);
                  intent.putExtra("SHOW_RECALL_SUCCESS_TOAST", true);
                  intent.addFlags(
                      Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                  StudyPlanRecallTaskListActivity.this.startActivity(intent);
                } else {
                  getActivityJumper()
                      .to(StudyPlanTaskListActivity.class)
                      .add("KEY_CLAZZ_ID", mClazzId)
                      .add("TEACH_PLAN_TEMPLATE_ID", mTeachPlanId)
                      .add("KEY_CLAZZ_TYPE", mClazzType)
                      .add("STUDY_PLAN_TITLE", mStudyPlanName)
                      .add("KEY_COURSE_NAME", courseName)
                      .add("KEY_CLAZZ_NAME", clazzName)
                      .add("KEY_STUDY_PLAN_COMPLETED_COUNT", completedCount)
                      .add("KEY_STUDY_PLAN_TOTAL_COUNT", totalCount)
                      .add("SHOW_RECALL_SUCCESS_TOAST", true)
                      .jump(true);
                }
              }

              // recall failed prompt
              @Override
              public void onFail(HelperError helperError) {
                // 403 and 404 get specific long toasts; every other failure gets the generic short
                // recall failure toast.
                if (helperError.getHTTPCode() == 403) {
                  Toast.makeText(
                      StudyPlanRecallTaskListActivity.this,
                      getString(R.string.recall_teach_plan_fail_403),
                      Toast.LENGTH_LONG)
                      .show();
                } else if (helperError.getHTTPCode() == 404) {
                  Toast.makeText(
                      StudyPlanRecallTaskListActivity.this,
                      getString(R.string.recall_teach_plan_task_fail_404),
                      Toast.LENGTH_LONG)
                      .show();
                } else {
                  Toast.makeText(
                      StudyPlanRecallTaskListActivity.this,
                      getString(R.string.recall_fail),
                      Toast.LENGTH_SHORT)
                      .show();
                }
              }
            });
  }
}
