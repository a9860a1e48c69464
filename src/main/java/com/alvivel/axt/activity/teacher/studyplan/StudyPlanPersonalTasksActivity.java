/*
 * Shows one student's task statistics inside a teacher's study plan and opens the result of a
 * finished task when it is tapped. start packs the class, course and plan names, the plan record
 * id and the passport id into the intent. onCreate reads the two ids back, fetches the student's
 * statistics, fills a header with name, class and avatar, and appends the tasks to the list
 * adapter. Scrolling past the class-name view moves the student and class names into a two-line
 * title. onItemClick routes a finished task by its type to a video, a report web view or an answer
 * sheet.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.CourseReportWebViewActivity;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStudent;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStudentStatistics;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanTaskStatistics;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanTaskSubmission;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskType;
import com.alvivel.axt.adapter.StudyPlanPersonalTasksAdapter;
import com.alvivel.axt.mediacontent.video.VideoPlayActivity;
import com.alvivel.axt.recyclerview.OnListItemClickListener;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;
import com.alvivel.axt.service.teacher.TeacherHelper3;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.view.DefaultPage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class StudyPlanPersonalTasksActivity extends MainFrameActivity implements OnListItemClickListener {

  /**
   * Intent extra keys shared by start and initData; the plan record id instead uses the literal
   * "TEACH_PLAN_RECORD_ID", which must match in both places.
   */
  private static final String INTENT_KEY_CLAZZ_NAME = "clazz_name";
  private static final String INTENT_KEY_COURSE_NAME = "course_name";
  private static final String INTENT_KEY_PLAN_NAME = "plan_name";
  private static final String INTENT_KEY_PASSPORT_ID = "passport_id";

  private RecyclerView personalRecyclerView;
  private DefaultPage tasksNoContent;
  private TextView personalName;
  private TextView personalClazzName;
  private ImageView personalAvatar;
  private String planRecordId;
  private String clazzName;
  /**
   * Set only when the fetch returns a student, so it stays null until then; both the collapsed
   * title and the report share title read it.
   */
  private String studentName;
  private String passportId;
  private StudyPlanPersonalTasksAdapter personalTasksAdapter;

  public static void start(
      Activity activity,
      String clazzName,
      String courseName,
      String planName,
      String teachPlanRecordId,
      String passportId) {
    // Each key added here is read back with getStringExtra in initData or onItemClick, so a
    // renamed key must change in both places.
    ActivityJumper.of(activity)
        .to(StudyPlanPersonalTasksActivity.class)
        .add(INTENT_KEY_CLAZZ_NAME, clazzName)
        .add(INTENT_KEY_COURSE_NAME, courseName)
        .add(INTENT_KEY_PLAN_NAME, planName)
        .add("TEACH_PLAN_RECORD_ID", teachPlanRecordId)
        .add(INTENT_KEY_PASSPORT_ID, passportId)
        .jump();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_study_plan_personal_tasks);

    DisplayForAPI35Util.setActivityBottomMargin(this, R.id.personal_scroll_view);

    // Order matters: initData attaches the adapter to the RecyclerView that initView looks up, and
    // fetchPersonalTasks comes last because its callback writes into that adapter and the header
    // views.
    initView();
    initData();
    fetchPersonalTasks();
  }

  private void initView() {
    ViewUtil.setGone(titleLine);
    personalName = findViewById(R.id.personal_name);
    personalClazzName = findViewById(R.id.personal_clazz_name);
    personalAvatar = findViewById(R.id.personal_avatar);
    personalRecyclerView = findViewById(R.id.unit_personal_recycler_view);
    tasksNoContent = findViewById(R.id.personal_task_no_content);
    tasksNoContent.setText(getString(R.string.no_content));
    tasksNoContent.setImageResource(R.drawable.ic_no_content);
    final NestedScrollView nestedScrollView = findViewById(R.id.personal_scroll_view);
    nestedScrollView.setOnScrollChangeListener(
        new NestedScrollView.OnScrollChangeListener() {
          @Override
          public void onScrollChange(
              NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // With the class-name view's top at 240 px, a scrollY of 300 means the header names
            // are off screen, so they move into the title bar. Scrolling back to 240 or less
            // clears the title. Before the student loads, scrolling down changes nothing.
            if (scrollY > personalClazzName.getTop()) {
              if (!TextUtils.isEmpty(studentName)) {
                setDoubleLineMiddleTitle(studentName, clazzName);
              }
            } else {
              setDoubleLineMiddleTitle(null, null);
            }
          }
        });
  }

  private void initData() {
    // The adapter starts with an empty mutable list because the fetch appends straight into
    // getDataList rather than handing over a new list.
    personalTasksAdapter = new StudyPlanPersonalTasksAdapter(new ArrayList<>());
    personalTasksAdapter.setOnListItemClickListener(this);
    personalRecyclerView.setAdapter(personalTasksAdapter);

    clazzName = getIntent().getStringExtra(INTENT_KEY_CLAZZ_NAME);
    planRecordId = getIntent().getStringExtra("TEACH_PLAN_RECORD_ID");
    passportId = getIntent().getStringExtra(INTENT_KEY_PASSPORT_ID);
  }

  private void fetchPersonalTasks() {
    // Only the success callback is overridden here, so this activity does not handle a failed
    // request itself.
    TeacherHelper3.getInstance()
        .getStudyPlanPersonalStatisticsV3(planRecordId, passportId)
        .compose(RxHelper.rxSchedulerHelper(this, true))
        .subscribe(
            new ResponseObserver<BaseJsonResponse<StudyPlanStudentStatistics>>(this) {
              @Override
              public void onSuccess(BaseJsonResponse<StudyPlanStudentStatistics> response) {
                StudyPlanStudentStatistics studyPlanStudentStatistics = response.getData();
                // If the response has no student, the header stays blank but the task list below
                // is still filled.
                StudyPlanStudent studyPlanStudent = studyPlanStudentStatistics.student;
                if (studyPlanStudent != null) {
                  personalName.setText(studyPlanStudent.getDisplayName());
                  personalClazzName.setText(clazzName);
                  studentName = studyPlanStudent.getDisplayName();
                  Glide.with(StudyPlanPersonalTasksActivity.this)
                      .load(studyPlanStudent.getMinPhoto())
                      .apply(new RequestOptions().placeholder(R.drawable.ic_avatar_ola))
                      .error(R.drawable.ic_avatar_ola)
                      .into(personalAvatar);
                }
                // Tasks are appended, not replaced; this fetch is only called from onCreate, so
                // the list holds a single response. The empty-state page is shown only when
                // nothing was appended.
                personalTasksAdapter.getDataList().addAll(studyPlanStudentStatistics.tasksStatistics);
                personalTasksAdapter.notifyDataSetChanged();
                tasksNoContent.setVisibility(personalTasksAdapter.getDataList().isEmpty() ? View.VISIBLE : View.GONE);
              }
            });
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
    // The adapter position indexes the same list that onSuccess filled.
    StudyPlanTaskStatistics studyPlanTaskStatistics =
        personalTasksAdapter.getDataList().get(position);

    // Taps on unfinished tasks are ignored.
    if (!studyPlanTaskStatistics.isFinished()) {
      return;
    }
    int taskType = studyPlanTaskStatistics.taskType;

    List<StudyPlanTaskSubmission> submissions = studyPlanTaskStatistics.getSubmissions();
    // Dubbing plays the first submission's share URL as a video. With no submissions, or an empty
    // URL on the first one, it opens the blank dubbing page instead.
    if (taskType == TaskType.TYPE_DUBBING) {
      if (submissions.isEmpty()) {
        DubbingBlankActivity.start(this);
      } else {
        String shareUrl = submissions.get(0).getShareUrl();
        if (TextUtils.isEmpty(shareUrl)) {
          DubbingBlankActivity.start(this);
        } else {
          VideoPlayActivity.start(this, shareUrl);
        }
      }
    } else if (taskType == TaskType.TYPE_ASC_LESSON
        || taskType == TaskType.TYPE_ONLINE_LESSON) {
      // A lesson without a report URL shows a toast. Otherwise it opens the report web view, with
      // a share title built from studentName and share content built from the course and plan
      // names taken from the intent.
      if (TextUtils.isEmpty(studyPlanTaskStatistics.reportUrl)) {
        ToastUtil.showToast(getString(R.string.view_forbidden));
        return;
      }
      ActivityJumper.of(getActivity())
          .to(CourseReportWebViewActivity.class)
          .add(
              "pageTitle", getString(R.string.class_report))
          .add(
              "shareable", true)
          .add(
              "shareIconResourceId", R.drawable.ic_absc_report)
          .add(
              "shareTitle",
              getString(R.string.course_report_share_title, studentName))
          .add(
              "shareContent",
              getString(
                  R.string.course_share_content,
                  getIntent().getStringExtra(INTENT_KEY_COURSE_NAME),
                  getIntent().getStringExtra(INTENT_KEY_PLAN_NAME)))
          .add(
              "sourceUrl", studyPlanTaskStatistics.reportUrl)
          .jump();
    } else if ((taskType == TaskType.TYPE_HOMEWORK)
        || (taskType == TaskType.TYPE_ORAL_HOMEWORK)) {
      // Homework without an answer-sheet URL ignores the tap. The URL is passed through
      // generateUrlWithToken before it is opened. Task types not matched above do nothing.
      if (TextUtils.isEmpty(studyPlanTaskStatistics.homeworkAnswerSheetUrl)) {
        return;
      }
      ActivityJumper.of(getActivity())
          .to(HomeWorkAnswerSheetActivity.class)
          .add(
              "sourceUrl",
              HomeWorkAnswerSheetActivity.generateUrlWithToken(
                  studyPlanTaskStatistics.homeworkAnswerSheetUrl))
          .add("webview_host_immersive_mode", true)
          .jump();
    }
  }
}
