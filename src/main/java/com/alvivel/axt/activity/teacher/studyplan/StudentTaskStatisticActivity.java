/*
 * Shows a study plan's per-student task statistics as a table, with a student column on the left
 * and a task header row on top. onCreate reads the plan record id, class name, title and lesson
 * from the intent, then fetchData requests the statistics. Only a successful response builds the
 * three RecyclerViews, and their scrolling is linked so the headers follow the form. A row can
 * open that student's personal task page or start a supervise-study share, and the share's trigger
 * marks the student as supervised for the lesson.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.teacher.SuperviseStudyProcessor;
import com.alvivel.axt.activity.teacher.studyplan.model.ClazzStatisticAction;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStatistics;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStudentStatisticOverAll;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStudentStatistics;
import com.alvivel.axt.adapter.PlanTaskHorizontalAdapter;
import com.alvivel.axt.adapter.StudentListVerticalAdapter;
import com.alvivel.axt.adapter.StudentTaskStatisticAdapter;
import com.alvivel.axt.databinding.ActivityStudentTaskStatisticBinding;
import com.alvivel.axt.listener.SimpleShareEngineListenerWrap;
import com.alvivel.axt.manager.SuperviseStudyStateManager;
import com.alvivel.axt.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.axt.recyclerview.DualScrollLinearLayoutManager;
import com.alvivel.axt.recyclerview.RecyclerViewLinkageScrollHelper;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper3;
import com.alvivel.axt.teacher.model.Lesson;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;

import java.util.ArrayList;
import java.util.List;

public class StudentTaskStatisticActivity extends MainFrameActivity {

    private String currentPlanRecordId;
    private String clazzName;
    private Lesson lesson;
    protected StudentListVerticalAdapter verticalTitleAdapter;
    protected StudentTaskStatisticAdapter statisticDataAdapter;
    private ActivityStudentTaskStatisticBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStudentTaskStatisticBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.cl_student_task_statistic_activity);

        // Extras are read before fetchData because the request uses currentPlanRecordId, and the
        // row callbacks later use clazzName and lesson. A missing string extra yields null.
        currentPlanRecordId = getIntent().getStringExtra("TEACH_PLAN_RECORD_ID");
        clazzName = getIntent().getStringExtra("KEY_CLAZZ_NAME");
        setAlo7Title(getIntent().getStringExtra("STUDY_PLAN_TITLE"));
        // Cast from a Serializable extra. It is attached to the student rows built in
        // setupRecyclerView.
        lesson = (Lesson) getIntent().getSerializableExtra("KEY_LESSON_NAME");
        fetchData();
    }

    private void setupRecyclerView(StudyPlanStatistics statisticsV2) {
        // 左侧垂直RecyclerView
        binding.rvLeftTitle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        verticalTitleAdapter = new StudentListVerticalAdapter(statisticsV2.getStudentsStatistics());
        binding.rvLeftTitle.setAdapter(new Alo7RecyclerAdapter<>(verticalTitleAdapter));
        // 添加“班级”头部
        View headerLeft = getLayoutInflater().inflate(R.layout.plan_task_left_title_header, binding.rvLeftTitle, false);
        ((TextView) headerLeft.findViewById(R.id.header_name)).setText(getString(R.string.plan_task_statistic_clazz_header_label));
        // This header takes the first row of the left list, lining up with the class-wide summary
        // row that the form puts at index 0.
        binding.rvLeftTitle.addHeader(headerLeft);

        // 顶部水平RecyclerView
        binding.rvTopTitle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // A raw List lets the class statistic entries and the trailing action entry, which has a
        // different type, share one list. Copying into a new ArrayList leaves the response's own
        // list unchanged when the action column is appended.
        List statisticList = new ArrayList<>(statisticsV2.getClazzStatistics());
        statisticList.add(ClazzStatisticAction.create(getString(R.string.student_operation_header_label)));
        PlanTaskHorizontalAdapter horizontalAdapter = new PlanTaskHorizontalAdapter(statisticList);
        binding.rvTopTitle.setAdapter(horizontalAdapter);
        // 添加顶部头部
        View headerTop = getLayoutInflater().inflate(R.layout.student_plan_task_statistics_header, binding.rvTopTitle, false);
        TextView headerTextView = headerTop.findViewById(R.id.student_statistic_item_header);
        headerTextView.setText(getString(R.string.plan_task_statistic_all_task_header_label));
        binding.rvTopTitle.addHeader(headerTop);
        // 表格填充内容
        binding.rvForm.setLayoutManager(new DualScrollLinearLayoutManager(this));
        List itemList = new ArrayList<>();
        // The form's first row is a summary built from the class statistics. Index 0 keeps it
        // ahead of the student rows appended next.
        StudyPlanStudentStatisticOverAll statisticOverAll = StudyPlanStudentStatisticOverAll.createFrom(statisticsV2.getClazzStatistics());
        itemList.add(0, statisticOverAll);
        // Student rows are built together with the lesson taken from the intent.
        itemList.addAll(StudyPlanStatistics.addLessonToStudentsStatistics(statisticsV2.getStudentsStatistics(), lesson));
        statisticDataAdapter = new StudentTaskStatisticAdapter(itemList) {
            @Override
            public void onItemViewDetail(View view, StudyPlanStudentStatistics statistics) {
                // Opens the chosen student's task list for this plan record, identifying the
                // student by passportId. Course name and title are read from the intent at click
                // time.
                StudyPlanPersonalTasksActivity.start(StudentTaskStatisticActivity.this, clazzName,
                        getIntent().getStringExtra("KEY_COURSE_NAME"),
                        getIntent().getStringExtra("STUDY_PLAN_TITLE"),
                        currentPlanRecordId, statistics.student.passportId);
            }

            @Override
            public void onItemViewSuperviseStudy(SuperviseStudyStateManager manager, StudyPlanStudentStatistics statistics) {
                // Shares a supervise-study message built from the row's lesson and the student's
                // display name.
                Alo7Share.createBuilder(StudentTaskStatisticActivity.this)
                        .setShareModel(SuperviseStudyProcessor.getShareModel(statistics.lesson, statistics.student.getDisplayName()))
                        .setShareEngineListener(new SimpleShareEngineListenerWrap() {
                            @Override
                            public void onTrigger(Platform platform) {
                                super.onTrigger(platform);
                                // The supervised state is recorded as soon as a share platform is
                                // triggered, keyed by the student's id and the lesson id, before
                                // the share completes.
                                manager.updateSuperviseState(statistics.student.id, statistics.lesson.getId(), true);
                            }

                            @Override
                            public void onComplete(Platform platform, BaseShareResp shareResp) {
                                super.onComplete(platform, shareResp);
                                // Redraws every form row once sharing completes so the updated
                                // supervise state shows; the state itself was already set in
                                // onTrigger.
                                statisticDataAdapter.notifyDataSetChanged();
                            }
                        })
                        .share();
            }
        };
        binding.rvForm.setAdapter(statisticDataAdapter);
        // 滚动同步
        RecyclerViewLinkageScrollHelper.connectRecyclerViews(binding.rvForm, binding.rvTopTitle, binding.rvLeftTitle);
    }

    private void fetchData() {
        // Statistics are requested for the record id from the intent. setupRecyclerView runs only
        // from onSuccess, so the table stays empty until a successful response arrives.
        TeacherHelper3.getInstance().getStudyPlanStatisticsV3(currentPlanRecordId)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<StudyPlanStatistics>(this) {
                    @Override
                    public void onSuccess(StudyPlanStatistics statisticsV2) {
                        setupRecyclerView(statisticsV2);
                    }
                });
    }
}
