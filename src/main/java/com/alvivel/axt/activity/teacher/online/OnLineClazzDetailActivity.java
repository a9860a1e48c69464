/*
 * Shows one online class as a header (class name, lesson-type label, date range, course progress,
 * student-list button) above a paged, pull-to-refresh list of its lessons. onCreate binds the
 * toolbar, the wrapped course adapter and the header, then starts two independent requests: one
 * fills the lesson list, the other fills the header and enables the student-list and study-plan
 * toolbar actions. Lesson pages use the shared page counter, which moves forward only on a
 * successful response; a refresh clears the list before appending, while first load and load-more
 * only append. Tapping a lesson opens its statistics, and page entry and each click send an
 * analytics event tagged with the class id.
 */
package com.alvivel.axt.activity.teacher.online;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.activity.teacher.LessonStatisticActivity;
import com.alvivel.axt.activity.teacher.studyplan.StudyPlanUnitListActivity;
import com.alvivel.axt.adapter.CourseListAdapter;
import com.alvivel.axt.behavior.Alo7Toolbar;
import com.alvivel.axt.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.recyclerview.OnListItemClickListener;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzLesson;
import com.alvivel.axt.teacher.model.ClazzStatistic;
import com.alvivel.axt.teacher.model.CourseV2;
import com.alvivel.axt.teacher.model.OnlineClazz;
import com.alvivel.axt.teacher.model.Paging;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtStringUtils;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级在线课详情界面
 */
public class OnLineClazzDetailActivity extends BaseAppCompatActivity implements OnListItemClickListener {

    private Alo7Toolbar mAlo7Toolbar;
    private TextView mTvCourseLabel;
    private TextView mTvClazzName;
    /**
     * Header-aware wrapper around CourseListAdapter; the positions it reports include the header
     * row, so lesson data is always read through getWrappedAdapter.
     */
    private Alo7RecyclerAdapter<CourseListAdapter> mAdapter;
    /**
     * Class id from the launching intent; it is sent with every request here and with every
     * analytics event.
     */
    private String clazzId;
    private View mBtnStudentList;
    private TextView mTvCourseName;
    private TextView mTvCourseDate;
    private Alo7RecyclerView mAlo7RecyclerView;
    private TextView mTvCourseProgress;
    /**
     * Main course name, set only when the class detail loads with a main course; until then it is
     * null, so a lesson tapped earlier passes null as course_name.
     */
    private String courseName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_clazz_detail);
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.cl_online_clazz_detail);
        initPtrLayout(R.id.ptr_layout);

        clazzId = getIntent().getStringExtra("KEY_CLAZZ_ID");
        // The toolbar must be bound before getHeaderView runs, because that method calls
        // setupWithHeader on it.
        mAlo7Toolbar = findViewById(R.id.tool_bar);
        mAlo7Toolbar.setTitle(getString(R.string.my_course));
        mAlo7Toolbar.setNavigationOnClickListener(v -> onBackPressed());

        mAlo7RecyclerView = findViewById(R.id.recycler_view);
        mAlo7RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        CourseListAdapter courseListAdapter = new CourseListAdapter(new ArrayList<>());
        courseListAdapter.setOnListItemClickListener(this);
        mAdapter = new Alo7RecyclerAdapter<>(courseListAdapter);
        mAlo7RecyclerView.setAdapter(mAdapter);
        mAlo7RecyclerView.addHeader(getHeaderView());

        // Both requests start only after the header is added, because their callbacks write into
        // the header views that getHeaderView stored; this first lesson load appends without
        // clearing and shows the progress dialog.
        getClazzLessons(false, true);
        getClazzDetail();
        collectLogBegin(clazzId);
    }

    /**
     * Page-entry event; unlike collectClick it also tags business_type.
     */
    private void collectLogBegin(String clazzId) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("business_type","ASC_AI");
        logDataMap.put("azj_class_id", clazzId);
        LogCollector.event(getPageName() + ".page_begin", null, logDataMap);
    }

    /**
     * On failure only the base observer's handling runs, so the header texts, the label visibility
     * and the toolbar actions stay unset.
     */
    private void getClazzDetail() {
        TeacherHelper2.getInstance().getClazzDetail(clazzId)
                .compose(RxHelper.rxSchedulerHelper(this, false))
                .subscribe(new ResponseObserver<OnlineClazz>(this) {
                    @Override
                    public void onSuccess(OnlineClazz clazz) {
                        CourseV2 mainCourse = clazz.getMainCourse();
                        // Without a main course, the course name, the student-list button and
                        // toolbar menu 1 get no text or listener.
                        if (mainCourse != null) {
                            courseName = mainCourse.getName();
                            mTvCourseName.setText(getString(R.string.clazz_lesson_name, mainCourse.getName()));
                            // One listener serves both the header button and toolbar menu 1, so
                            // both open the same student list and log the same event.
                            View.OnClickListener listener = (v) -> {
                              StudentListActivity.start(OnLineClazzDetailActivity.this, clazzId, clazz.getCourseId());
                              collectClick(".student_list_click", clazzId);
                            };
                            mBtnStudentList.setOnClickListener(listener);
                            mAlo7Toolbar.setMenu1ClickListener(listener);
                        }
                        mTvClazzName.setText(clazz.getDisplayName());

                        // The label is shown only here, once the detail has loaded.
                        mTvCourseLabel.setVisibility(View.VISIBLE);
                        mTvCourseLabel.setText(clazz.getLessonTypeLabel());

                        mTvCourseDate.setText(AxtDateTimeUtils.standardDateFormat(clazz.getStartTime(), clazz.getEndTime(), false));

                        ClazzStatistic statisticsData = clazz.getStatisticsData();
                        mTvCourseProgress.setText(AxtStringUtils.getStringBuilder(OnLineClazzDetailActivity.this, R.string.course_progress, statisticsData.getStartedLessons(), statisticsData.getTotalLessons(), R.color.alo7_blue));

                        // The study-plan action is added only when the course id is non-empty and
                        // parses to a positive integer; for example "0" leaves menu 2 unset, while
                        // "42" shows the plan icon and wires the listener.
                        if (!TextUtils.isEmpty(clazz.getCourseId()) && Integer.parseInt(clazz.getCourseId()) > 0) {
                            View.OnClickListener listener2 = (v) -> {
                                // The course name falls back to an empty string when the class has
                                // no main course; class type and the finished flag go along with
                                // the ids.
                                getActivityJumper().to(StudyPlanUnitListActivity.class)
                                        .add("KEY_COURSE_ID", clazz.getCourseId())
                                        .add("KEY_COURSE_NAME", clazz.getMainCourse() == null ? "" : clazz.getMainCourse().getName())
                                        .add("KEY_CLAZZ_ID", clazzId)
                                        .add("KEY_CLAZZ_TYPE", clazz.getClazzType())
                                        .add("KEY_CLAZZ_FINISHED", clazz.isClazzEnd())
                                        .add("KEY_CLAZZ_NAME", clazz.getDisplayName()).jump();
                                collectClick(".study_plan_click", clazzId);
                            };
                            mAlo7Toolbar.setMenu2Resource(R.drawable.icon_plan);
                            mAlo7Toolbar.setMenu2ClickListener(listener2);
                        }
                    }

                    @Override
                    public void onFail(HelperError error) {
                        super.onFail(error);
                    }
                });
    }

    /**
     * Fetches the page at the current counter; isRefreshOrLoadMore is true only for
     * pull-to-refresh, which clears the list before appending, while first load and load-more pass
     * false and append.
     */
    private void getClazzLessons(final boolean isRefreshOrLoadMore, boolean showProgressDialog) {
        TeacherHelper2.getInstance().getClazzLessons(clazzId, page, DEFAULT_PAGING_SIZE)
                .compose(RxHelper.rxSchedulerHelper(this, showProgressDialog))
                .subscribe(new ResponseObserver<Paging<ClazzLesson>>(this) {
                    @Override
                    public void onSuccess(Paging<ClazzLesson> lessonPaging) {
                        // The pull-to-refresh indicator is ended on both success and failure.
                        mPtrFrameLayout.refreshComplete();

                        // A short page marks the end: if the page size were 20 and 7 lessons came
                        // back, noMoreData becomes true.
                        noMoreData = lessonPaging.getResult().size() < DEFAULT_PAGING_SIZE;
                        CourseListAdapter adapter = mAdapter.getWrappedAdapter();
                        if (isRefreshOrLoadMore) {
                            adapter.clearData();
                        }
                        adapter.addAll(lessonPaging.getResult());
                        mAdapter.notifyDataSetChanged();
                        // The counter moves forward only after a successful page, so a failed
                        // load-more asks for the same page next time.
                        page++;
                    }

                    @Override
                    public void onFail(HelperError error) {
                        super.onFail(error);
                        mPtrFrameLayout.refreshComplete();
                    }
                });
    }

    /**
     * Inflates without attaching, since the recycler adds the header itself; the stored views are
     * filled later by getClazzDetail.
     */
    private View getHeaderView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.header_lesson_list, mAlo7RecyclerView, false);
        mTvCourseLabel = headView.findViewById(R.id.tv_course_label);
        mTvClazzName = headView.findViewById(R.id.tv_clazz_name);
        mTvCourseName = headView.findViewById(R.id.tv_course_name);
        mTvCourseDate = headView.findViewById(R.id.tv_course_date);
        mBtnStudentList = headView.findViewById(R.id.btn_student_list);
        mTvCourseProgress = headView.findViewById(R.id.tv_course_progress);
        mAlo7Toolbar.setupWithHeader(headView);
        return headView;
    }

    @Override
    public void onPtrRefreshBegin(PtrFrameLayout frame) {
        super.onPtrRefreshBegin(frame);
        // Refresh reloads with clearing and without the progress dialog.
        getClazzLessons(true, false);
    }

    @Override
    public void onPtrLoadMoreBegin(PtrFrameLayout frame) {
        super.onPtrLoadMoreBegin(frame);
        // Load-more appends the next page without the progress dialog.
        getClazzLessons(false, false);
    }

    /**
     * Opens this screen for a class; onCreate reads the id back under the same key.
     */
    public static void start(MainFrameActivity activity, String clazzId) {
        activity.getActivityJumper().to(OnLineClazzDetailActivity.class).add("KEY_CLAZZ_ID", clazzId).jump();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Blocks repeat taps on the same view for 1000 ms so one tap cannot open the statistics
        // screen twice.
        ViewUtil.preventViewMultipleClick(view, 1000);
        // Adapter positions count header rows: with one header, position 3 maps to list index 2,
        // and the header itself (position 0) gives -1, which the range check rejects.
        int dataPosition = position - mAlo7RecyclerView.getHeaderCount();
        CourseListAdapter courseListAdapter = mAdapter.getWrappedAdapter();
        List<ClazzLesson> dataList = courseListAdapter.getDataList();
        if (dataPosition >= 0 && dataPosition < dataList.size()) {
            ClazzLesson clazzLesson = dataList.get(dataPosition);
            if (clazzLesson == null) {
                return;
            }
            // The statistics screen receives the lesson id plus the course name cached from the
            // detail request.
            getActivityJumper().to(LessonStatisticActivity.class).add("lessonId", clazzLesson.getId()).add("course_name", courseName).jump();
            collectClick(".lesson_card_click", clazzId);
        }
    }

    /**
     * Click event named after the page name plus the suffix, carrying only the class id.
     */
    private void collectClick(String eventNamedAddition, String clazzId) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("azj_class_id", clazzId);
        LogCollector.event(getPageName() + eventNamedAddition, null, logDataMap);
    }

    /**
     * Returns false because the layout supplies its own Alo7Toolbar as the title bar.
     */
    @Override
    protected boolean showTitleBarLayout() {
        return false;
    }
}
