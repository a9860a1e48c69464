/*
 * Shows one published study-plan unit for a class: the unit, course and class names, the publish
 * date, the completed-versus-total student count and a per-student list. The unit arrives
 * serialized in the intent. The class-finished and expired flags come from static fields, which
 * callers set through setIsClazzFinishedAndIsExpired before starting the screen. Each onResume
 * reloads the student statistics. For ONLINE classes a non-empty load also looks up the matching
 * lesson, which replaces the date with the lesson time and is handed to SuperviseStudyProcessor
 * with this activity as its display target. The recall action asks for confirmation, deletes the
 * unit on the server and returns to ClazzDetailActivityV2.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.activity.teacher.SuperviseStudyProcessor;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStatistics;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStudentStatistics;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanUnitOverview;
import com.alvivel.axt.adapter.StudyPlanUnitStudentsAdapter;
import com.alvivel.axt.listener.SimpleShareEngineListenerWrap;
import com.alvivel.axt.model.DeleteStudyPlanUnit;
import com.alvivel.axt.model.StudyPlanUnit;
import com.alvivel.axt.recyclerview.OnListItemClickListener;
import com.alvivel.axt.service.aofc.AOFCResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.service.teacher.TeacherHelper3;
import com.alvivel.axt.teacher.model.Lesson;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtSharePreferenceUtil;
import com.alvivel.axt.utils.AxtStringUtils;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.view.DefaultPage;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class StudyPlanUnitOverviewActivity extends MainFrameActivity implements View.OnClickListener,
        OnListItemClickListener, SuperviseStudyProcessor.ISuperviseDisplayProcessor {

    /**
     * Extra key under which start stores the serialized overview and onCreate reads it back.
     */
    private static final String INTENT_PLAN_UNIT_OVERVIEW = "plan_unit_overview";
    /**
     * Because these flags are static, a value set through setIsClazzFinishedAndIsExpired stays for
     * every later instance until it is set again. Together they gate the recall button and are
     * forwarded to the task list.
     */
    private static boolean isClazzFinished;
    private static boolean isExpired;
        
    private StudyPlanUnitOverview planUnitOverview;
    private TextView overviewTitle;
    private TextView overviewCompleteCount;
    private TextView overviewSubtitle;
    private TextView overviewMeta;
    private TextView overviewTime;
    private RecyclerView overviewRecyclerView;
    private StudyPlanUnitStudentsAdapter studentsAdapter;
    private DefaultPage studentsNone;
    private View studentsGroup;
    private View rootView;
    /**
     * Set only by the online lesson lookup, when a unit with the same template id has a lesson.
     * Until then it is null, and it is passed as is to the student task statistics screen.
     */
    private Lesson lesson;
    private View superviseStudyBtn;
    private TextView superviseStudyBtnText;

    /**
     * Puts the overview into the intent under INTENT_PLAN_UNIT_OVERVIEW; onCreate closes the
     * screen if that extra is missing.
     */
    public static void start(Activity activity, StudyPlanUnitOverview planUnitOverview) {
        ActivityJumper.of(activity).to(StudyPlanUnitOverviewActivity.class).add(INTENT_PLAN_UNIT_OVERVIEW,
                planUnitOverview).jump();
    }

    /**
     * Call this before start, because initView reads both flags only once, when it enables the
     * recall button. Changing them later does not update a screen that is already built.
     */
    public static void setIsClazzFinishedAndIsExpired(boolean clazzFinished, boolean expired) {
        isClazzFinished = clazzFinished;
        isExpired = expired;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_plan_unit_overview);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.rl_study_plan_unit_overview);

        planUnitOverview = (StudyPlanUnitOverview) getIntent().getSerializableExtra(INTENT_PLAN_UNIT_OVERVIEW);

        // Without the overview there is nothing to bind or fetch, so the activity closes before
        // initView runs.
        if (planUnitOverview == null) {
            finish();
            return;
        }

        // Views must be bound before initData writes to them and before onResume triggers the
        // first fetch.
        initView();
        initData(planUnitOverview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on screens opened from here.
        // fetchStudentsV3 clears the adapter before refilling it, so repeated loads do not
        // duplicate rows.
        fetchStudentsV3();
    }

    private void initView() {
        // Hides the default title line. The title area is instead filled by the scroll listener
        // below.
        ViewUtil.setGone(titleLine);
        rootView = findViewById(R.id.overview_root_view);
        studentsGroup = findViewById(R.id.unit_overview_students_group);
        studentsNone = findViewById(R.id.unit_overview_students_none);
        studentsNone.setImageResource(R.drawable.ic_no_class_students);
        studentsNone.setText(getString(R.string.no_students));
        overviewTitle = findViewById(R.id.unit_overview_title);
        overviewCompleteCount = findViewById(R.id.unit_overview_complete_count);
        overviewSubtitle = findViewById(R.id.unit_overview_subtitle);
        overviewMeta = findViewById(R.id.unit_overview_meta);
        overviewTime = findViewById(R.id.unit_overview_time);
        TextView contentDetail = findViewById(R.id.unit_overview_content_detail);
        TextView recallTeachPlanUnit = findViewById(R.id.tv_recall_teach_plan_unit);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.btn_study_plan_recall_icon_selector);
        // Only on tablets is the recall icon resized to a 26dp square with 2dp padding.
        // setCompoundDrawables needs explicit bounds, and if getDrawable returns null this styling
        // is skipped.
        if (drawable != null && getResources().getBoolean(R.bool.is_tablet)) {
            // applyDimension scales by display density, so at density 2.0 this gives 52 pixels and
            // the padding gives 4.
            int dp26 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26f,
                    getResources().getDisplayMetrics());
            drawable.setBounds(0, 0, dp26, dp26);
            recallTeachPlanUnit.setCompoundDrawables(drawable, null, null, null);
            int dp2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f,
                    getResources().getDisplayMetrics());
            recallTeachPlanUnit.setCompoundDrawablePadding(dp2);
        }
        // Recall is disabled when either static flag is true.
        recallTeachPlanUnit.setEnabled(!isExpired && !isClazzFinished);
        TextView studentsDetail = findViewById(R.id.unit_overview_students_detail);
        overviewRecyclerView = findViewById(R.id.unit_overview_recycler_view);

        contentDetail.setOnClickListener(this);
        recallTeachPlanUnit.setOnClickListener(this);
        studentsDetail.setOnClickListener(this);

        NestedScrollView scrollView = findViewById(R.id.overview_scroll_view);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Once the scroll offset passes the subtitle's bottom edge, the unit and class
                // names move into the two-line title; scrolling back above it clears them. For
                // example, a subtitle with top 300 and height 40 switches at scrollY 341.
                if (scrollY > overviewSubtitle.getTop() + overviewSubtitle.getHeight()) {
                    setDoubleLineMiddleTitle(planUnitOverview.getUnitName(), planUnitOverview.getClazzName());
                } else {
                    setDoubleLineMiddleTitle(null, null);
                }
            }
        });

        superviseStudyBtn = findViewById(R.id.supervise_study_btn);
        superviseStudyBtnText = findViewById(R.id.supervise_study_btn_text);
    }
        
    private void initData(StudyPlanUnitOverview planUnitOverview) {
        // The adapter starts empty; the fetch callback fills its data list in place and then
        // notifies.
        studentsAdapter = new StudyPlanUnitStudentsAdapter(new ArrayList<>());
        studentsAdapter.setOnListItemClickListener(this);
        overviewRecyclerView.setAdapter(studentsAdapter);

        overviewTitle.setText(planUnitOverview.getUnitName());
        overviewSubtitle.setText(planUnitOverview.getCourseName());
        overviewTime.setText(getString(R.string.study_plan_publish_date,
                AxtDateTimeUtils.standardDateFormat(planUnitOverview.getPublishTime(), false)));
        // Passes the completed and total student counts, with a color and a size resource, to the
        // styled-text formatter for the finish-count string.
        overviewCompleteCount.setText(AxtStringUtils.formatStringTextStyle(this,
                R.string.two_number_format_finish_count,
                planUnitOverview.getCompletedStudentCount(),
                planUnitOverview.getStudentCount(),
                R.color.study_plan_count_green,
                R.dimen.dp_32));
        // The class name shown here is also the second row of the title the scroll listener sets.
        overviewMeta.setText(planUnitOverview.getClazzName());
    }

    private void fetchStudents() {
        TeacherHelper2.getInstance().getStudyPlanStatistics(planUnitOverview.getPlanRecordId())
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<StudyPlanStatistics>(this) {
                    @Override
                    public void onSuccess(StudyPlanStatistics studyPlanStatistics) {
                        rootView.setVisibility(View.VISIBLE);
                        if (CollectionUtil.isEmpty(studyPlanStatistics.getStudentsStatistics())) {
                            setNoneStudentsUi(true);
                        } else {
                            setNoneStudentsUi(false);
                            studentsAdapter.getDataList().addAll(studyPlanStatistics.getStudentsStatistics());
                            studentsAdapter.notifyDataSetChanged();

                            if ("ONLINE".equalsIgnoreCase(planUnitOverview.getClazzType())) {
                                initOnLineSupervise(planUnitOverview.getClazzId(), planUnitOverview.getCourseId());
                            }
                        }
                    }
                });
    }

    /**
     * Loads per-student statistics for this plan record. The root view is made visible only once a
     * response succeeds.
     */
    private void fetchStudentsV3() {
        TeacherHelper3.getInstance().getStudyPlanStatisticsV3(planUnitOverview.getPlanRecordId())
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<StudyPlanStatistics>(this) {
                    @Override
                    public void onSuccess(StudyPlanStatistics studyPlanStatistics) {
                        rootView.setVisibility(View.VISIBLE);
                        // An empty list switches to the no-students page and leaves any earlier
                        // rows in the adapter untouched; a non-empty list replaces them.
                        if (CollectionUtil.isEmpty(studyPlanStatistics.getStudentsStatistics())) {
                            setNoneStudentsUi(true);
                        } else {
                            setNoneStudentsUi(false);
                            // Clearing before adding keeps each resume from appending the same
                            // students again.
                            studentsAdapter.clearData();
                            studentsAdapter.getDataList().addAll(studyPlanStatistics.getStudentsStatistics());
                            studentsAdapter.notifyDataSetChanged();

                            // The lesson lookup runs only for ONLINE classes (compared
                            // case-insensitively) that have at least one listed student, and it
                            // runs again on every successful resume.
                            if ("ONLINE".equalsIgnoreCase(planUnitOverview.getClazzType())) {
                                initOnLineSupervise(planUnitOverview.getClazzId(), planUnitOverview.getCourseId());
                            }
                        }
                    }
                });
    }

    /**
     * Switches between the student list group and the empty-state page, so exactly one of them is
     * visible.
     */
    private void setNoneStudentsUi(boolean none) {
        if (none) {
            studentsGroup.setVisibility(View.GONE);
            studentsNone.setVisibility(View.VISIBLE);
        } else {
            studentsGroup.setVisibility(View.VISIBLE);
            studentsNone.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        ViewUtil.preventViewMultipleClick(v, 1000);

        // Opens the task list for this plan template, forwarding the class and course details and
        // both static flags; KEY_PLAN_STATUS is always passed as 2.
        if (v.getId() == R.id.unit_overview_content_detail) {
            // 内容详情
            getActivityJumper().to(StudyPlanTaskListActivity.class)
                    .add("KEY_CLAZZ_ID", planUnitOverview.getClazzId())
                    .add("TEACH_PLAN_TEMPLATE_ID", planUnitOverview.getPlanTemplateId())
                    .add("STUDY_PLAN_TITLE", planUnitOverview.getUnitName())
                    .add("KEY_COURSE_NAME", planUnitOverview.getCourseName())
                    .add("KEY_CLAZZ_NAME", planUnitOverview.getClazzName())
                    .add("KEY_CLAZZ_TYPE", planUnitOverview.getClazzType())
                    .add("KEY_CLAZZ_FINISHED", isClazzFinished)
                    .add("KEY_STUDY_PLAN_EXPIRED", isExpired)
                    .add("KEY_COURSE_ID", planUnitOverview.getCourseId())
                    .add("KEY_PLAN_STATUS", 2)
                    .jump();
        } else if (v.getId() == R.id.unit_overview_students_detail) {
            // Student statistics are keyed by the plan record id rather than the template id. The
            // lesson extra is whatever the online lookup stored, which is null for non-online
            // classes or before that lookup finishes.
            getActivityJumper().add("TEACH_PLAN_RECORD_ID", planUnitOverview.getPlanRecordId())
                    .add("STUDY_PLAN_TITLE", planUnitOverview.getUnitName())
                    .add("KEY_COURSE_NAME", planUnitOverview.getCourseName())
                    .add("KEY_CLAZZ_NAME", planUnitOverview.getClazzName())
                    .add("KEY_LESSON_NAME", lesson)
                    .to(StudentTaskStatisticActivity.class)
                    .jump();
        } else if (v.getId() == R.id.tv_recall_teach_plan_unit) {
            // Recall must be confirmed first: only the right-hand confirm button starts the
            // delete.
            Alo7Dialog dialog = new Alo7Dialog(this);
            dialog.withTitle(getString(R.string.dialog_confirm_recall_unit_title));
            dialog.withContent(getString(R.string.dialog_confirm_recall_unit_subtitle));
            dialog.withLeft(getString(R.string.cancel));
            // The dialog is dismissed before the request starts. A failed request only shows a
            // toast and leaves this screen open.
            dialog.withRight(getString(R.string.dialog_confirm), (dialogInterface, i) -> {
                dialog.dismiss();
                deleteStudyPlanUnit(planUnitOverview.getClazzId(),
                        planUnitOverview.getClazzType(), planUnitOverview.getPlanRecordId());
            }).show();
        }
    }

    /**
     * Recalls the unit on the server. On success it opens the class detail screen with CLEAR_TOP
     * and SINGLE_TOP, so an existing instance of that screen is reused and everything above it,
     * this screen included, is removed. The extras tell it whether to refresh the course list and
     * to show the recall-success toast.
     */
    private void deleteStudyPlanUnit(String clazzId, String clazzType, String planRecordId) {
        TeacherHelper2.getInstance().deleteStudyPlanUnit(clazzId, clazzType, planRecordId)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new AOFCResponseObserver<DeleteStudyPlanUnit>(this) {
                    @Override
                    public void onSuccess(DeleteStudyPlanUnit result) {
                        boolean refreshCourseList = result.getData().isRefreshCourseList();
                        Intent intent = new Intent(StudyPlanUnitOverviewActivity.this, ClazzDetailActivityV2.class);
                        intent.putExtra("KEY_STUDY_PLAN_REFRESH", refreshCourseList);
                        intent.putExtra("SHOW_RECALL_SUCCESS_TOAST", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(HelperError error) {
                        // 403 and 404 each get their own long message; any other status shows the
                        // generic short one.
                        if (error.getHTTPCode() == 403) {
                            Toast.makeText(StudyPlanUnitOverviewActivity.this, getString(R.string.recall_teach_plan_fail_403), Toast.LENGTH_LONG).show();
                        } else if (error.getHTTPCode() == 404) {
                            Toast.makeText(StudyPlanUnitOverviewActivity.this, getString(R.string.recall_teach_plan_unit_fail_404), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(StudyPlanUnitOverviewActivity.this, getString(R.string.recall_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // The position indexes the adapter's current list, which fetchStudentsV3 replaces on each
        // non-empty load.
        StudyPlanStudentStatistics studentStatistics =
                studentsAdapter.getDataList().get(position);
        // A row without a student object has no passport id, so tapping it does nothing.
        if (studentStatistics.student == null) {
            return;
        }
        // Opens that student's personal tasks for this plan record, keyed by the student's
        // passport id.
        StudyPlanPersonalTasksActivity.start(this, planUnitOverview.getClazzName(), planUnitOverview.getCourseName()
                , planUnitOverview.getUnitName(), planUnitOverview.getPlanRecordId(), studentStatistics.student.passportId);
    }

    /**
     * Fetches the class's ONLINE plan units and takes the first unit whose template id equals this
     * overview's and that has a lesson, storing that lesson in the field from inside map. Both a
     * failed request and the no-match case become an empty Lesson, so the subscriber never
     * receives an error.
     */
    private void initOnLineSupervise(String clazzId, String courseId) {
        TeacherHelper2.getInstance().getStudyPlanUnit(clazzId, courseId, "ONLINE")
                .map(new Function<BaseJsonResponse<List<StudyPlanUnit.PlanUnit>>, Lesson>() {
                    @Override
                    public Lesson apply(BaseJsonResponse<List<StudyPlanUnit.PlanUnit>> listBaseJsonResponse) throws Exception {
                        List<StudyPlanUnit.PlanUnit> planUnits = listBaseJsonResponse.getData();
                        for (int i = 0; i < planUnits.size(); i++) {
                            StudyPlanUnit.PlanUnit planUnit = planUnits.get(i);
                            if (planUnit.getTemplateId().equals(planUnitOverview.getPlanTemplateId())) {
                                // A unit that matches the template but has no lesson is skipped,
                                // and the search continues with later units.
                                if (planUnit.hasLesson()) {
                                    lesson = planUnit.getLesson();
                                    return lesson;
                                }
                            }
                        }
                        return new Lesson();
                    }
                }).onErrorReturnItem(new Lesson())
        .compose(RxHelper.rxSchedulerHelper())
        .subscribe(new ResponseObserver<Lesson>(null) {
            @Override
            public void onSuccess(Lesson lesson) {
                // An empty Lesson has no start time, so this check leaves the screen unchanged. A
                // real lesson replaces the publish date with its start-to-end range and is passed
                // to the processor.
                if (!TextUtils.isEmpty(lesson.getStartTime())) {
                    overviewTime.setText(AxtDateTimeUtils.standardDateFormat(lesson.getStartTime(), lesson.getEndTime(), true));
                    SuperviseStudyProcessor superviseStudyProcessor = new SuperviseStudyProcessor(StudyPlanUnitOverviewActivity.this);
                    superviseStudyProcessor.showSuperviseUI(lesson);
                }
            }
        });
    }

    /**
     * The before-lesson and after-lesson states both hide the supervise button; only
     * displayInClazz can show it.
     */
    @Override
    public void displayBeforeLessonInSpecificHours() {
        ViewUtil.setInVisible(superviseStudyBtn);
    }

    @Override
    public void displayInClazz(Lesson lesson) {
        // When all students have attended, the button is hidden just as it is outside the lesson.
        if (lesson.isAllStudentAttendLesson()) {
            ViewUtil.setInVisible(superviseStudyBtn);
        } else {
            // 进课中以后，要判断ALL_STUDENT_ATTEND_LESSON
            ViewUtil.setVisible(superviseStudyBtn);
            // The label starts from the per-lesson flag saved in preferences, so a lesson
            // supervised on an earlier visit opens in the done state.
            setSuperviseStudyBtn(AxtSharePreferenceUtil.getSuperviseLessonState(lesson.getId()));
            superviseStudyBtn.setOnClickListener(view -> {
                preventViewMultipleClick(view);
                // The flag is saved as soon as the button is tapped, before the share runs, while
                // the label switches only when a share platform is triggered. A tap whose share is
                // abandoned therefore still shows the done state on the next load.
                AxtSharePreferenceUtil.setSuperviseLessonState(lesson.getId(), true);
                Alo7Share.createBuilder(this)
                        .setShareModel(SuperviseStudyProcessor.getShareModel(lesson, null))
                        .setShareEngineListener(new SimpleShareEngineListenerWrap() {
                            @Override
                            public void onTrigger(Platform platform) {
                                super.onTrigger(platform);
                                setSuperviseStudyBtn(true);
                            }
                        })
                        .share();
            });
        }
    }

    /**
     * true gives the supervised label, blue text and the stroke background drawable; false gives
     * the batch-supervise label, white text and the plain blue background drawable.
     */
    private void setSuperviseStudyBtn(boolean superviseStudySuccess) {
        superviseStudyBtnText.setText(superviseStudySuccess ? R.string.study_supervised :
                R.string.batch_supervise_study);
        superviseStudyBtnText.setTextColor(superviseStudySuccess ? ContextCompat.getColor(this,
                R.color.alo7_blue) : ContextCompat.getColor(this, R.color.color_white));
        superviseStudyBtnText.setBackgroundResource(superviseStudySuccess ? R.drawable.bg_alo7_blue_stroke_r22 : R.drawable.bg_alo7_blue_r22);
    }

    /**
     * After the lesson the button is hidden again, even if it was shown during the lesson.
     */
    @Override
    public void displayAfterLesson() {
        ViewUtil.setInVisible(superviseStudyBtn);
    }
}
