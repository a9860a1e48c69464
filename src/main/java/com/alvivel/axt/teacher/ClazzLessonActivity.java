/*
 * Shows one class's lessons as a paged, pull-to-refresh list under a header that describes the
 * class. onCreate reads the class id from the intent, sets up the toolbar and adapter, and
 * inflates the header. It then starts two requests through TeacherHelper2: one fills the header
 * from the class detail, the other loads lesson pages into the adapter. Refresh and load-more
 * gestures reload pages using the page counter and noMoreData flag inherited from the base
 * activity. Tapping a lesson opens its statistics, and page views and clicks are logged through
 * LogCollector with the class id.
 */
package com.alvivel.axt.teacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.activity.teacher.LessonStatisticActivity;
import com.alvivel.axt.activity.teacher.studyplan.StudyPlanUnitListActivity;
import com.alvivel.axt.behavior.Alo7Toolbar;
import com.alvivel.axt.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.recyclerview.OnListItemClickListener;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.adapter.CourseListAdapter;
import com.alvivel.axt.teacher.model.ClazzLesson;
import com.alvivel.axt.teacher.model.ClazzStatistic;
import com.alvivel.axt.teacher.model.CourseV2;
import com.alvivel.axt.teacher.model.OnlineClazz;
import com.alvivel.axt.teacher.model.Paging;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtStringUtils;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ClazzLessonActivity extends BaseAppCompatActivity implements OnListItemClickListener {

    private Alo7RecyclerView mAlo7RecyclerView;
    /**
     * The lesson data lives in the wrapped CourseListAdapter, reached through getWrappedAdapter.
     */
    private Alo7RecyclerAdapter<CourseListAdapter> mAdapter;
    private String clazzId;
    /**
     * Header views, assigned in getHeaderView and filled in when the class detail arrives.
     */
    private TextView mTvClazzName;
    private TextView mTvCourseLabel;
    private TextView mTvCourseName;
    private TextView mTvCourseProgress;
    private TextView mTvCourseDate;
    private View mBtnStudentList;
    private View mButtonStudyPlan;
    private Alo7Toolbar mAlo7Toolbar;

    /**
     * Returns false; the screen uses the Alo7Toolbar from its own layout instead.
     */
    @Override
    protected boolean showTitleBarLayout() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course);
        initPtrLayout(R.id.ptr_layout);

        clazzId = getIntent().getStringExtra("KEY_CLAZZ_ID");
        // The toolbar must be found before getHeaderView runs, since that method hands the header
        // to it.
        mAlo7Toolbar = findViewById(R.id.tool_bar);
        mAlo7Toolbar.setTitle(getString(R.string.my_course));
        mAlo7Toolbar.setNavigationOnClickListener(v -> onBackPressed());

        mAlo7RecyclerView = findViewById(R.id.recycler_view);
        mAlo7RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        CourseListAdapter adapter = new CourseListAdapter(new ArrayList<>());
        adapter.setOnListItemClickListener(this);
        mAdapter = new Alo7RecyclerAdapter<>(adapter);
        mAlo7RecyclerView.setAdapter(mAdapter);

        // The header is built before any request starts, so its TextViews exist when the detail
        // callback fills them.
        mAlo7RecyclerView.addHeader(getHeaderView());
        // The first page loads with the loading indicator shown and without clearing the empty
        // list.
        getClazzLessons(false, true);
        getClazzDetail();
        collectLogBegin(clazzId);
    }

    /**
     * Logs the page start event, tagged with the business type and the class id.
     */
    private void collectLogBegin(String clazzId) {
        LogDataMap map = new LogDataMap();
        map.put("business_type", "ASC_AI");
        map.put("azj_class_id", clazzId);
        LogCollector.event(getPageName() + ".page_begin", null, map);
    }


    private void getClazzDetail() {
        TeacherHelper2.getInstance().getClazzDetail(clazzId)
                .compose(RxHelper.rxSchedulerHelper(this, false))
                .subscribe(new ResponseObserver<OnlineClazz>(this) {
                    @Override
                    public void onSuccess(OnlineClazz clazz) {
                        // The student list button and toolbar menu 1 get a listener only when the
                        // class has a main course; otherwise they are left without one.
                        CourseV2 course = clazz.getMainCourse();
                        if (course != null) {
                            mTvCourseName.setText(getString(R.string.clazz_lesson_name, course.getName()));
                            View.OnClickListener listener = v -> {
                                StudentListActivity.start(ClazzLessonActivity.this, clazzId, clazz.getCourseId());
                                collectClick(".student_list_click", clazzId);
                            };
                            mBtnStudentList.setOnClickListener(listener);
                            mAlo7Toolbar.setMenu1ClickListener(listener);
                        }
                        mTvClazzName.setText(clazz.getDisplayName());
                        mTvCourseLabel.setVisibility(View.VISIBLE);
                        mTvCourseLabel.setText(clazz.getLessonTypeLabel());
                        // Start and end times are formatted together into one date string for the
                        // header.
                        String startDate = AxtDateTimeUtils.standardDateFormat(clazz.getStartTime(),
                                clazz.getEndTime(), false);
                        mTvCourseDate.setText(startDate);
                        ClazzStatistic statisticsData = clazz.getStatisticsData();
                        mTvCourseProgress.setText(AxtStringUtils.getStringBuilder(ClazzLessonActivity.this,
                                R.string.course_progress,
                                statisticsData.getStartedLessons(),
                                statisticsData.getTotalLessons(), R.color.alo7_blue));

                        // The study plan entry is set up only for a numeric course id above zero.
                        // For "12" it is shown and wired to both the header button and toolbar
                        // menu 2. For "0" or an empty id its visibility is not changed here.
                        if (!TextUtils.isEmpty(clazz.getCourseId())
                                && Integer.parseInt(clazz.getCourseId()) > 0) {

                            View.OnClickListener listener = v -> {
                                // Passes the course id, class id, class type, finished flag and
                                // display name to the study plan screen.
                                getActivityJumper().to(StudyPlanUnitListActivity.class)
                                        .add("KEY_COURSE_ID", clazz.getCourseId())
                                        .add("KEY_CLAZZ_ID", clazzId)
                                        .add("KEY_CLAZZ_TYPE", clazz.getClazzType())
                                        .add("KEY_CLAZZ_FINISHED", clazz.isClazzEnd())
                                        .add("KEY_CLAZZ_NAME", clazz.getDisplayName())
                                        .jump();
                                collectClick(".study_plan_click", clazzId);
                            };
                            mButtonStudyPlan.setVisibility(View.VISIBLE);
                            mButtonStudyPlan.setOnClickListener(listener);
                            mAlo7Toolbar.setMenu2Resource(R.drawable.icon_plan);
                            mAlo7Toolbar.setMenu2ClickListener(listener);
                        }
                    }

                    @Override
                    public void onFail(HelperError e) {
                        super.onFail(e);
                    }
                });
    }

    private void getClazzLessons(boolean isRefresh, boolean showLoading) {
        // Requests the page held in the inherited counter, with DEFAULT_PAGING_SIZE items.
        TeacherHelper2.getInstance().getClazzLessons(clazzId, page, DEFAULT_PAGING_SIZE)
                .compose(RxHelper.rxSchedulerHelper(this, showLoading))
                .subscribe(new ResponseObserver<Paging<ClazzLesson>>(this) {
                    @Override
                    public void onSuccess(Paging<ClazzLesson> paging) {
                        mPtrFrameLayout.refreshComplete();
                        // A short page ends paging. If the size were 20 and 12 lessons came back,
                        // noMoreData becomes true. Exactly 20 keeps it false, so one more request,
                        // possibly returning nothing, can follow.
                        noMoreData = paging.getResult().size() < DEFAULT_PAGING_SIZE;
                        CourseListAdapter adapter = mAdapter.getWrappedAdapter();
                        // A refresh replaces the list with this page; load-more appends to it.
                        if (isRefresh) {
                            adapter.clearData();
                        }
                        adapter.addAll(paging.getResult());
                        mAdapter.notifyDataSetChanged();
                        // The counter moves forward only after a successful page, so after a
                        // failed load the next call asks for the same page again.
                        page++;
                    }

                    @Override
                    public void onFail(HelperError e) {
                        super.onFail(e);
                        // The pull-to-refresh indicator is stopped on failure too, or it would
                        // keep running.
                        mPtrFrameLayout.refreshComplete();
                    }
                });
    }

    private View getHeaderView() {
        // Inflated against the recycler view for its layout parameters but not attached, because
        // addHeader inserts it.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_lesson_list, mAlo7RecyclerView, false);
        mTvCourseLabel = headerView.findViewById(R.id.tv_course_label);
        mTvClazzName = headerView.findViewById(R.id.tv_clazz_name);
        mTvCourseName = headerView.findViewById(R.id.tv_course_name);
        mTvCourseDate = headerView.findViewById(R.id.tv_course_date);
        mBtnStudentList = headerView.findViewById(R.id.btn_student_list);
        mButtonStudyPlan = headerView.findViewById(R.id.btn_study_plan);
        mTvCourseProgress = headerView.findViewById(R.id.tv_course_progress);
        mAlo7Toolbar.setupWithHeader(headerView);
        return headerView;
    }


    @Override
    public void onPtrRefreshBegin(PtrFrameLayout frame) {
        super.onPtrRefreshBegin(frame);
        // A refresh clears the list on success and shows no loading dialog, since the pull gesture
        // has its own indicator.
        getClazzLessons(true, false);
    }

    @Override
    public void onPtrLoadMoreBegin(PtrFrameLayout frame) {
        super.onPtrLoadMoreBegin(frame);
        // Load-more appends the next page without the loading dialog.
        getClazzLessons(false, false);
    }


    /**
     * Opens this screen for a class. The id travels under KEY_CLAZZ_ID, which onCreate reads back.
     */
    public static void start(MainFrameActivity activity, String clazzId) {
        activity.getActivityJumper()
                .to(ClazzLessonActivity.class)
                .add("KEY_CLAZZ_ID", clazzId)
                .jump();
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Ignores rapid repeat clicks on the same view.
        ViewUtil.preventViewMultipleClick(view, 1000);
        // Adapter positions count header rows, so the header count is subtracted. With one header,
        // position 1 maps to lesson 0, and the header itself gives -1, which the range check
        // drops.
        int dataPosition = position - mAlo7RecyclerView.getHeaderCount();
        List<ClazzLesson> dataList = mAdapter.getWrappedAdapter().getDataList();
        if (dataPosition >= 0 && dataPosition < dataList.size()) {
            ClazzLesson lesson = dataList.get(dataPosition);
            if (lesson == null) return;
            getActivityJumper()
                    .to(LessonStatisticActivity.class)
                    .add("lessonId", lesson.getId())
                    .jump();
            collectClick(".lesson_card_click", clazzId);
        }
    }

    /**
     * Logs an event named by the page name plus the given suffix, for example getPageName()
     * followed by ".lesson_card_click", tagged with the class id.
     */
    private void collectClick(String event, String clazzId) {
        LogDataMap map = new LogDataMap();
        map.put("azj_class_id", clazzId);
        LogCollector.event(getPageName() + event, null, map);
    }
}
