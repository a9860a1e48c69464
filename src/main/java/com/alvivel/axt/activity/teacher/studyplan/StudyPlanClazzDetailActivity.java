/*
 * Shows one online class's detail header above a list of its study plan units, and opens a unit's
 * overview when a unit row is tapped. onCreate reads the class and course ids from the intent,
 * builds the toolbar, list and header, then loads data; pull-to-refresh loads it again. Each load
 * asks for the class detail and the unit list together and renders only once both have arrived,
 * filling the header first and then the list. The header step also stores the class and course
 * names that item clicks later copy into the overview info, so those names are set only after a
 * successful load.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.activity.teacher.online.StudentListActivity;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanUnitOverview;
import com.alvivel.axt.adapter.StudyPlanClazzListAdapter;
import com.alvivel.axt.behavior.Alo7Toolbar;
import com.alvivel.axt.model.StudyPlanUnit;
import com.alvivel.axt.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.recyclerview.OnListItemClickListener;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzStatistic;
import com.alvivel.axt.teacher.model.CourseV2;
import com.alvivel.axt.teacher.model.Lesson;
import com.alvivel.axt.teacher.model.OnlineClazz;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtStringUtils;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the item click listener of the wrapped list adapter.
 */
public class StudyPlanClazzDetailActivity extends BaseAppCompatActivity implements OnListItemClickListener {
  private Alo7Toolbar mAlo7Toolbar;
  private Alo7RecyclerView mAlo7RecyclerView;
  /**
   * Wraps StudyPlanClazzListAdapter so a header row can sit above the unit rows; the wrapped
   * adapter holds the unit data.
   */
  private Alo7RecyclerAdapter<StudyPlanClazzListAdapter> mAdapter;

  // 请求参数
  private String clazzId;
  /**
   * Read once from the intent and sent with the unit-list request; item clicks use each unit's own
   * course id instead.
   */
  private String courseId;

  // Header View
  private TextView mTvCourseLabel;
  private TextView mTvClazzName;
  private TextView mTvCourseName;
  private TextView mTvCourseDate;
  private TextView mTvCourseProgress;
  private View mBtnStudentList;

  // item点击所使用的额外参数, 需要确保在 List 请求回来之后才能获取到.
  private String clazzName;
  private String courseName;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_study_plan_clazz_detail);
    DisplayForAPI35Util.setActivityBottomMargin(this, R.id.cl_study_plan_task_list);
    // Order matters: the ids must be parsed and the header views created before the first request,
    // because its callback writes into both.
    parseIntent();
    initView();
    fetchClazzDetail(false);
  }

  private void parseIntent() {
    clazzId = getIntent().getStringExtra("KEY_CLAZZ_ID");
    courseId = getIntent().getStringExtra("KEY_COURSE_ID");
  }

  private void initView() {
    initPtrLayout(R.id.ptr_layout);
    mAlo7Toolbar = (Alo7Toolbar) findViewById(R.id.tool_bar);
    mAlo7Toolbar.setTitle(getString(R.string.my_course));
    mAlo7Toolbar.setNavigationOnClickListener(view -> onBackPressed());

    mAlo7RecyclerView = (Alo7RecyclerView) findViewById(R.id.recycler_view);
    mAlo7RecyclerView.setLayoutManager(new LinearLayoutManager(this));

    StudyPlanClazzListAdapter adapter = new StudyPlanClazzListAdapter(new ArrayList<>());
    mAdapter = new Alo7RecyclerAdapter<>(adapter);
    mAlo7RecyclerView.setAdapter(mAdapter);
    // Adding the header moves every unit row down by the header count, which onItemClick subtracts
    // back out.
    mAlo7RecyclerView.addHeader(getHeaderView());
    adapter.setOnListItemClickListener(this);
  }

  private void fetchClazzDetail(boolean isFromRefresh) {
    // zip emits one pair only after both requests succeed; if either fails, onFail runs and
    // neither the header nor the list changes. The unit list is requested with class type
    // "ONLINE", the same value onItemClick passes on.
    Observable.zip(
        TeacherHelper2.getInstance().getClazzDetail(clazzId),
        TeacherHelper2.getInstance().getStudyPlanUnit(clazzId, courseId, "ONLINE"),
        new BiFunction<
            OnlineClazz,
            BaseJsonResponse<List<StudyPlanUnit.PlanUnit>>,
            Pair<OnlineClazz, List<StudyPlanUnit.PlanUnit>>>() {
          @Override
          public Pair<OnlineClazz, List<StudyPlanUnit.PlanUnit>> apply(
              OnlineClazz onlineClazz, BaseJsonResponse<List<StudyPlanUnit.PlanUnit>> response)
              throws Exception {
            return Pair.create(onlineClazz, response.getData());
          }
        })
        .compose(RxHelper.rxSchedulerHelper(this, true))
        .subscribe(
            new ResponseObserver<Pair<OnlineClazz, List<StudyPlanUnit.PlanUnit>>>(this) {
              @Override
              public void onSuccess(Pair<OnlineClazz, List<StudyPlanUnit.PlanUnit>> pair) {
                // The spinner is ended on both outcomes so the refresh gesture is never left
                // running.
                mPtrFrameLayout.refreshComplete();
                subscribeDetailUi(pair.first);
                subscribeListUi(isFromRefresh, pair.second);
              }

              @Override
              public void onFail(HelperError error) {
                super.onFail(error);
                mPtrFrameLayout.refreshComplete();
              }
            });
  }

  private void subscribeDetailUi(OnlineClazz onlineClazz) {
    // The student-list button and the toolbar menu action get a listener here only when the class
    // has a main course; without one, courseName keeps its earlier value, which is null on the
    // first load.
    CourseV2 course = onlineClazz.getMainCourse();
    if (course != null) {
      courseName = course.getName();
      mTvCourseName.setText(getString(R.string.clazz_lesson_name, course.getName()));

      View.OnClickListener clickListener =
          view -> {
            StudentListActivity.start(
                StudyPlanClazzDetailActivity.this, clazzId, onlineClazz.getCourseId());
            collectClick(".student_list_click", clazzId);
          };
      mBtnStudentList.setOnClickListener(clickListener);
      mAlo7Toolbar.setMenu1ClickListener(clickListener);
    }
    clazzName = onlineClazz.getDisplayName();
    mTvClazzName.setText(clazzName);

    mTvCourseLabel.setVisibility(View.VISIBLE);
    mTvCourseLabel.setText(onlineClazz.getLessonTypeLabel());
    mTvCourseDate.setText(
        AxtDateTimeUtils.standardDateFormat(onlineClazz.getStartTime(), onlineClazz.getEndTime(), false));
    ClazzStatistic statisticsData = onlineClazz.getStatisticsData();
    // Progress reads as started lessons out of total, e.g. 3 of 12, styled with the blue colour
    // and size resources.
    mTvCourseProgress.setText(
        AxtStringUtils.formatStringTextStyle(
            this,
            R.string.course_progress,
            statisticsData.getStartedLessons(),
            statisticsData.getTotalLessons(),
            R.color.alo7_blue,
            R.dimen.dp_26));
  }

  /**
   * A refresh empties the rows before appending, so a reload replaces the list instead of doubling
   * it; the first load passes false and appends to the empty list made in initView.
   * notifyDataSetChanged goes to the outer adapter so the header and rows redraw together.
   */
  private void subscribeListUi(boolean isFromRefresh, List<StudyPlanUnit.PlanUnit> planUnits){
    StudyPlanClazzListAdapter wrappedAdapter = mAdapter.getWrappedAdapter();
    if (isFromRefresh) {
      wrappedAdapter.getDataList().clear();
    }
    wrappedAdapter.addAll(planUnits);
    mAlo7RecyclerView.getAdapter().notifyDataSetChanged();
  }

  @Override
  protected boolean showTitleBarLayout() {
    return false;
  }

  private View getHeaderView() {
    // Inflated with the recycler view as parent for layout params but not attached;
    // setupWithHeader needs mAlo7Toolbar, which initView assigns before calling this.
    View headerView =
        LayoutInflater.from(this)
            .inflate(R.layout.header_lesson_list, mAlo7RecyclerView, false);
    mTvCourseLabel = headerView.findViewById(R.id.tv_course_label);
    mTvClazzName = headerView.findViewById(R.id.tv_clazz_name);
    mTvCourseName = headerView.findViewById(R.id.tv_course_name);
    mTvCourseDate = headerView.findViewById(R.id.tv_course_date);
    mBtnStudentList = headerView.findViewById(R.id.btn_student_list);
    mTvCourseProgress = headerView.findViewById(R.id.tv_course_progress);
    mAlo7Toolbar.setupWithHeader(headerView);
    return headerView;
  }

  @Override
  public void onPtrRefreshBegin(PtrFrameLayout frame) {
    super.onPtrRefreshBegin(frame);
    // Passing true makes the result replace the current rows.
    fetchClazzDetail(true);
  }

  @Override
  public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
    // Blocks repeat taps on this row for 1000 ms so one tap opens one overview screen.
    ViewUtil.preventViewMultipleClick(itemView, 1000);

    // Adapter positions include the header, so with one header, row position 1 maps to data index
    // 0.
    StudyPlanUnit.PlanUnit planUnit =
        (StudyPlanUnit.PlanUnit)
            mAdapter
                .getWrappedAdapter()
                .getDataList()
                .get(position - mAlo7RecyclerView.getHeaderCount());

    // A unit without a lesson reports 0 finished out of 0.
    int totalAmount = 0;
    int finishAmount = 0;
    Lesson lesson = planUnit.getLesson();
    if (lesson != null) {
      finishAmount = lesson.getAttendedAmount();
      totalAmount = lesson.getTotalAmount();
    }

    String planId = planUnit.getTemplateId();
    String unitId = planUnit.getRecordId();
    String courseId = planUnit.getCourseId();
    // Class and course names come from the last detail load, not from the unit.
    String courseName = this.courseName;
    String classId = this.clazzId;
    String className = this.clazzName;
    String classType = "ONLINE";
    String unitName = planUnit.getName();
    String startTime = planUnit.getPublishDate();

    StudyPlanUnitOverviewActivity.start(getActivity(),
        StudyPlanUnitOverview.createUnitOverViewInfo(planId, unitId, courseId, courseName, classId, className,
            classType, unitName, startTime, finishAmount, totalAmount));
  }

  /**
   * Logs an event named by the page name plus the suffix, tagged with the class id.
   */
  private void collectClick(String moduleNameSuffix, String classId) {
    LogDataMap logDataMap = new LogDataMap();
    logDataMap.put("azj_class_id", classId);

    LogCollector.event(this.getPageName() + moduleNameSuffix, null, logDataMap);
  }
}
