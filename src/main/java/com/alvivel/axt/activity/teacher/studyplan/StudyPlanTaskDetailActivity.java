/*
 * Shows a teacher one study-plan task for one class: a header with the task's icon, name, plan,
 * class, publish date and completion count, then one row per student submission. The screen is
 * opened through either start overload. If the intent carries a serialized TaskDetail, the screen
 * is built from it at once. Otherwise the detail is fetched by clazzTeachPlanTaskId, and the same
 * setupRecyclerView then fillHeaderView pair runs on success. Tapping the preview link opens the
 * task content, possibly after a Wi-Fi prompt, and tapping a finished student row opens that
 * student's dubbing video, homework answer sheet or lesson report, depending on the task type.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.CourseReportWebViewActivity;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanTaskSubmission;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetail;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskType;
import com.alvivel.axt.adapter.StudyPlanUnitTaskDetailAdapter;
import com.alvivel.axt.databinding.ActivityStudyPlanTaskDetailBinding;
import com.alvivel.axt.mediacontent.video.VideoPlayActivity;
import com.alvivel.axt.recyclerview.OnListItemClickListener;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.service.teacher.TeacherHelper3;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtStringUtils;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.WifiDialogUtil;
import com.alvivel.axt.view.DefaultPage;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Serves as the click listener for both the student rows (onItemClick) and the header's preview
 * link (onClick), so both handlers share the same taskDetail state.
 */
public class StudyPlanTaskDetailActivity extends MainFrameActivity implements OnListItemClickListener, View.OnClickListener {
  /**
   * Intent keys used by both start overloads and parseData; the other keys are string literals
   * that must stay identical in all three places.
   */
  private static final String KEY_PUBLISH_TIME = "publish_time";
  private static final String KEY_TASK = "task";

  private ActivityStudyPlanTaskDetailBinding binding;

  private String planTaskId;
  private String clazzTeachPlanTaskId;
  private String clazzId;
  private String clazzName;
  private String planName;
  private String courseName;
  private String clazzType;
  private String publishTime;
  /**
   * Null until it arrives either from the intent or from a successful fetch; every handler returns
   * early while it is still null.
   */
  private TaskDetail taskDetail;
  /**
   * Created once inside setupRecyclerView and later filled by fillHeaderView, which needs it to be
   * non-null.
   */
  private View headerView;

  /**
   * Overload without a TaskDetail: it passes clazzTeachPlanTaskId, so onCreate will load the
   * detail from the network with that id.
   */
  public static void start(
      Activity activity,
      String planName,
      String clazzName,
      String courseName,
      String publishTime,
      String planTaskId,
      String clazzTeachPlanTaskId,
      String clazzId,
      String clazzType) {
    ActivityJumper.of(activity)
        .to(StudyPlanTaskDetailActivity.class)
        .add("STUDY_PLAN_TITLE", planName)
        .add("KEY_CLAZZ_NAME", clazzName)
        .add("KEY_COURSE_NAME", courseName)
        .add(KEY_PUBLISH_TIME, publishTime)
        .add("KEY_STUDY_PLAN_TASK_ID", planTaskId)
        .add("KEY_CLAZZ_ID", clazzId)
        .add("KEY_CLAZZ_TEACH_PLAN_TASK_ID", clazzTeachPlanTaskId)
        .add("KEY_CLAZZ_TYPE", clazzType)
        .jump();
  }

  /**
   * Overload carrying a ready TaskDetail as a Serializable extra, so onCreate skips the fetch; it
   * sends no clazzTeachPlanTaskId because none is needed then.
   */
  public static void start(
      Activity activity,
      String planName,
      String clazzName,
      String courseName,
      String publishTime,
      String planTaskId,
      String clazzId,
      String clazzType,
      TaskDetail taskDetail) {
    ActivityJumper.of(activity)
        .to(StudyPlanTaskDetailActivity.class)
        .add("STUDY_PLAN_TITLE", planName)
        .add("KEY_CLAZZ_NAME", clazzName)
        .add("KEY_COURSE_NAME", courseName)
        .add(KEY_PUBLISH_TIME, publishTime)
        .add("KEY_STUDY_PLAN_TASK_ID", planTaskId)
        .add("KEY_CLAZZ_ID", clazzId)
        .add("KEY_CLAZZ_TYPE", clazzType)
        .add(KEY_TASK, taskDetail)
        .jump();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityStudyPlanTaskDetailBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // Adjusts the bottom margin of the root container through the project's API 35 display helper.
    DisplayForAPI35Util.setActivityBottomMargin(this, R.id.fl_study_plan_task_detail);

    // Must run before the branch below, since it sets taskDetail and every id the fetch uses.
    parseData();

    if (this.taskDetail == null) {
      fetchTaskDetailV3();
    } else {
      setupRecyclerView();
      fillHeaderView();
    }
  }

  /**
   * Builds the list only when submissions exist; with a null submission list no adapter or header
   * is created, so a later fillHeaderView finds no header and does nothing.
   */
  private void setupRecyclerView() {
    if (taskDetail == null || taskDetail.studentSubmissions == null) {
      return;
    }

    StudyPlanUnitTaskDetailAdapter adapter =
        new StudyPlanUnitTaskDetailAdapter(taskDetail.studentSubmissions, taskDetail);

    adapter.setOnListItemClickListener(this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    binding.unitTaskRecyclerView.setLayoutManager(layoutManager);
    binding.unitTaskRecyclerView.setAdapter(adapter);
    // The header occupies adapter position 0, which is why onItemClick subtracts the header count
    // and the scroll listener tests for position 0.
    binding.unitTaskRecyclerView.addHeader(createHeaderView());

    binding.unitTaskRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (taskDetail == null) return;
        // While the header is still the first visible item the toolbar title is cleared; once it
        // scrolls away, the task name and class name take its place.
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
          setDoubleLineMiddleTitle(null, null);
        } else {
          setDoubleLineMiddleTitle(taskDetail.name, clazzName);
        }
      }
    });
  }

  /**
   * Reads every extra from either start overload; a key the caller did not add simply leaves its
   * field null.
   */
  private void parseData() {
    Intent intent = getIntent();
    planName = intent.getStringExtra("STUDY_PLAN_TITLE");
    clazzName = intent.getStringExtra("KEY_CLAZZ_NAME");
    courseName = intent.getStringExtra("KEY_COURSE_NAME");
    clazzId = intent.getStringExtra("KEY_CLAZZ_ID");
    clazzType = intent.getStringExtra("KEY_CLAZZ_TYPE");
    planTaskId = intent.getStringExtra("KEY_STUDY_PLAN_TASK_ID");
    clazzTeachPlanTaskId = intent.getStringExtra("KEY_CLAZZ_TEACH_PLAN_TASK_ID");

    publishTime = intent.getStringExtra(KEY_PUBLISH_TIME);
    taskDetail = (TaskDetail) intent.getSerializableExtra(KEY_TASK);
  }

  /**
   * Loads the detail by plan task id, class id and class type, including student submissions, then
   * builds the list and header exactly as the V3 path does.
   */
  private void fetchTaskDetail() {
    TeacherHelper2.getInstance()
        .getStudyPlanDetail(planTaskId, clazzId, "studentSubmissions", clazzType)
        .compose(RxHelper.rxSchedulerHelper(this, true))
        .subscribe(
            new ResponseObserver<TaskDetail>(this) {
              @Override
              public void onSuccess(TaskDetail taskDetail) {
                StudyPlanTaskDetailActivity.this.taskDetail = taskDetail;
                setupRecyclerView();
                fillHeaderView();
              }
            });
  }

  /**
   * Loads the detail by the class teach-plan task id alone, requesting student submissions; the
   * scheduler helper moves the result to the main thread before onSuccess touches views.
   */
  private void fetchTaskDetailV3() {
    TeacherHelper3.getInstance()
        .getStudyPlanDetailV3(clazzTeachPlanTaskId, "studentSubmissions")
        .compose(RxHelper.rxSchedulerHelper(this, true))
        .subscribe(
            new ResponseObserver<TaskDetail>(this) {
              @Override
              public void onSuccess(TaskDetail taskDetail) {
                StudyPlanTaskDetailActivity.this.taskDetail = taskDetail;
                setupRecyclerView();
                fillHeaderView();
              }
            });
  }

  /**
   * Inflated against the RecyclerView for correct layout params but not attached to it, because
   * addHeader attaches it.
   */
  private View createHeaderView() {
    headerView =
        LayoutInflater.from(this)
            .inflate(R.layout.study_plan_task_detail_header, binding.unitTaskRecyclerView, false);

    return headerView;
  }

  private void fillHeaderView() {
    // The header only exists once the list has been set up
    if (taskDetail == null || headerView == null) {
      return;
    }

    DefaultPage taskStudentsNone = headerView.findViewById(R.id.task_students_none);
    Group studentListHeaderGroup = headerView.findViewById(R.id.student_list_header_group);
    // An empty or null submission list hides the column headings and shows the empty-state page
    // instead.
    if (CollectionUtil.isEmpty(taskDetail.studentSubmissions)) {
      studentListHeaderGroup.setVisibility(View.GONE);
      taskStudentsNone.setVisibility(View.VISIBLE);
      taskStudentsNone.setImageResource(R.drawable.ic_no_class_students);
      taskStudentsNone.setText(getString(R.string.no_students));
    } else {
      studentListHeaderGroup.setVisibility(View.VISIBLE);
      taskStudentsNone.setVisibility(View.GONE);
    }

    ImageView planTaskIcon = headerView.findViewById(R.id.plan_task_icon);
    // Shows the placeholder drawable until the icon URL loads.
    Glide.with(planTaskIcon)
        .load(taskDetail.iconUrl)
        .placeholder(R.drawable.ic_task_none_big)
        .into(planTaskIcon);

    TextView planTaskName = headerView.findViewById(R.id.plan_task_name);
    planTaskName.setText(taskDetail.name);

    TextView planTaskUnitName = headerView.findViewById(R.id.plan_unit_name);
    planTaskUnitName.setText(planName);

    TextView clazzNameTv = headerView.findViewById(R.id.clazz_name);
    clazzNameTv.setText(clazzName);

    TextView publishTimeTv = headerView.findViewById(R.id.publish_time);
    // Left unchanged when the publish time is blank, so a missing extra never reaches the date
    // formatter.
    if (!TextUtils.isEmpty(publishTime)) {
      publishTimeTv.setText(
          getString(R.string.study_plan_publish_date, AxtDateTimeUtils.standardDateFormat(publishTime, false)));
    }

    TextView preview = headerView.findViewById(R.id.preview_task_detail);
    // INVISIBLE rather than GONE keeps the link's space in the header layout for the lesson types.
    preview.setVisibility(invisibleTaskDetailView(taskDetail.type) ? View.INVISIBLE : View.VISIBLE);
    preview.setOnClickListener(this);

    TextView finishStatus = headerView.findViewById(R.id.finish_status);
    // Formats completed versus total students into a styled string, for example 12 of 30, coloured
    // green at the small content size.
    CharSequence statusSpanString =
        AxtStringUtils.formatStringTextStyle(
            this,
            R.string.latest_homework_finish_count,
            taskDetail.completedStudentCount,
            taskDetail.studentCount,
            R.color.study_plan_count_green,
            R.dimen.alo7_content_small);
    finishStatus.setText(statusSpanString);
  }

  // Task types 18 and 12 have no previewable task detail
  private boolean invisibleTaskDetailView(int type) {
    return TaskType.TYPE_ASC_LESSON == type
        || TaskType.TYPE_ONLINE_LESSON == type;
  }

  @Override
  public void onClick(View view) {
    // Ignores taps until the detail has loaded, since every branch reads fields of taskDetail.
    if (taskDetail == null) {
      return;
    }
    // Blocks repeat taps on the same view for 1000 ms so the content screen is not opened twice.
    ViewUtil.preventViewMultipleClick(view, 1000);
    // When a Wi-Fi prompt is required, both dialog buttons dismiss it and then open the same
    // content, so the prompt warns but never blocks.
    if (WifiDialogUtil.isNeedWifiDialog()) {
      WifiDialogUtil.showWifiDialog(
          this,
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              StudyPlanContentTransfer.startFromTaskDetail(
                  StudyPlanTaskDetailActivity.this,
                  R.id.unit_detail_transfer,
                  taskDetail.type,
                  String.valueOf(taskDetail.id),
                  String.valueOf(taskDetail.clazzTeachPlanTaskId),
                  clazzId,
                  clazzType,
                  taskDetail.name);
            }
          },
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              StudyPlanContentTransfer.startFromTaskDetail(
                  StudyPlanTaskDetailActivity.this,
                  R.id.unit_detail_transfer,
                  taskDetail.type,
                  String.valueOf(taskDetail.id),
                  String.valueOf(taskDetail.clazzTeachPlanTaskId),
                  clazzId,
                  clazzType,
                  taskDetail.name);
            }
          });
    } else {
      // No prompt needed, so the content opens directly with the same arguments used in the dialog
      // callbacks.
      StudyPlanContentTransfer.startFromTaskDetail(
          this,
          R.id.unit_detail_transfer,
          taskDetail.type,
          String.valueOf(taskDetail.id),
          String.valueOf(taskDetail.clazzTeachPlanTaskId),
          clazzId,
          clazzType,
          taskDetail.name);
    }
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    // Guards the index lookup below; with no submissions the only rows are the header and the
    // empty page.
    if (taskDetail == null
        || taskDetail.studentSubmissions == null
        || taskDetail.studentSubmissions.isEmpty()) {
      return;
    }
    // Converts the adapter position to a list index; with one header, position 3 maps to
    // submission index 2.
    TaskDetail.StudentSubmission studentSubmission =
        taskDetail.studentSubmissions.get(position - binding.unitTaskRecyclerView.getHeaderCount());

    // Rows for students who have not finished the task do nothing when tapped.
    if (!studentSubmission.isTaskFinished()) {
      return;
    }

    // For dubbing tasks only the first submission is considered; with no submissions or a blank
    // share URL a placeholder screen opens instead of the video player.
    if (taskDetail.type == TaskType.TYPE_DUBBING) {
      List<StudyPlanTaskSubmission> submissions = studentSubmission.getSubmissions();
      if (submissions.isEmpty()) {

        // 配音
        DubbingBlankActivity.start(this);
      } else {
        StudyPlanTaskSubmission studyPlanTaskSubmission = submissions.get(0);
        String shareUrl = studyPlanTaskSubmission.getShareUrl();
        if (TextUtils.isEmpty(shareUrl)) {
          DubbingBlankActivity.start(this);
        } else {
          // 配音有视频
          VideoPlayActivity.start(this, shareUrl);
        }
      }
    } else if (taskDetail.type == TaskType.TYPE_HOMEWORK
        || taskDetail.type == TaskType.TYPE_ORAL_HOMEWORK) {
      // Homework and oral homework open the answer sheet only when its URL is present; the URL is
      // passed through the token helper before being loaded in immersive web-view mode.
      if (TextUtils.isEmpty(studentSubmission.getHomeworkAnswerSheetUrl())) {
        return;
      }
      ActivityJumper.of(getActivity())
          .to(HomeWorkAnswerSheetActivity.class)
          .add(
              "sourceUrl",
              HomeWorkAnswerSheetActivity.generateUrlWithToken(studentSubmission.getHomeworkAnswerSheetUrl()))
          .add("webview_host_immersive_mode", true)
          .jump();

    } else if (taskDetail.type == TaskType.TYPE_ASC_LESSON
        || taskDetail.type == TaskType.TYPE_ONLINE_LESSON) {
      // Lesson tasks open the student's report in a shareable web view; rows without a report URL
      // do nothing, and other task types fall through with no action.
      if (TextUtils.isEmpty(studentSubmission.getReportUrl())) {
        return;
      }
      // The share title uses the student's name, and the share text uses the course and plan names
      // from the intent, so null extras show up as null inside those strings.
      ActivityJumper.of(getActivity())
          .to(CourseReportWebViewActivity.class)
          .add("pageTitle", getString(R.string.class_report))
          .add("shareable", true)
          .add("shareIconResourceId", R.drawable.ic_absc_report)
          .add(
              "shareTitle",
              getString(R.string.course_report_share_title, studentSubmission.getStudentName()))
          .add("shareContent", getString(R.string.course_share_content, courseName, planName))
          .add("sourceUrl", studentSubmission.getReportUrl())
          .jump();
    }
  }
}
