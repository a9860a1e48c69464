/*
 * A horizontal table row that shows study-plan progress for one student, or an overall summary
 * row, as a summary cell, one status cell per task, and a trailing operations cell with detail and
 * supervise-study actions. updateUI inflates the cells on the first call and rewrites the same
 * cells by index on later calls. Children are ordered as the summary cell at index 0, task cells
 * at 1..n, then the check-detail cell last. The two listeners are stored by their setters and are
 * read only when a cell is clicked, so they can be set before or after updateUI.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.utils.common.ScreenUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.SuperviseStudyProcessor;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanClazzStatistics;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStudentStatisticOverAll;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStudentStatistics;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanTaskStatistics;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskType;
import com.alvivel.axt.manager.SuperviseStudyStateManager;
import com.alvivel.axt.teacher.model.Lesson;
import com.alvivel.axt.utils.AxtStringUtils;

import java.util.List;

public class PlanTaskStatusLayout extends LinearLayout {
  public interface OnViewDetailListener {
    void onViewDetail(View view, StudyPlanStudentStatistics student);
  }

  public interface OnViewSuperviseStudyListener {
    void onViewSuperviseStudyListener(View view, SuperviseStudyStateManager manager, StudyPlanStudentStatistics student);
  }

  protected StudyPlanStudentStatistics currentTaskStatistics;
  protected OnViewDetailListener onViewDetailListener;
  protected OnViewSuperviseStudyListener onViewSuperviseStudyListener;

  public PlanTaskStatusLayout(Context context) {
    super(context);
    init();
  }

  public PlanTaskStatusLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public PlanTaskStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public PlanTaskStatusLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  protected void init() {
    setOrientation(HORIZONTAL);

    // The row is at least as wide as the longer screen side minus the left title column, so it
    // fills a landscape screen beside that column; for example a 1920x1080 screen with a 200px
    // title width gives a minimum width of 1720px.
    setMinimumWidth(Math.max(ScreenUtil.getScreenHeight(), ScreenUtil.getScreenWidth()) - getResources().getDimensionPixelSize(R.dimen.student_plan_task_statistic_left_title_width));
  }

  public void setOnViewDetailListener(OnViewDetailListener onViewDetailListener) {
    this.onViewDetailListener = onViewDetailListener;
  }

  public void setOnViewSuperviseStudyListener(OnViewSuperviseStudyListener onViewSuperviseStudyListener) {
    this.onViewSuperviseStudyListener = onViewSuperviseStudyListener;
  }

  public void updateUI(StudyPlanStudentStatistics studentStatistics) {
    this.currentTaskStatistics = studentStatistics;

    // Clearing all children here means the next call with data finds no child at index 0 and
    // rebuilds the row from scratch.
    if (currentTaskStatistics == null || currentTaskStatistics.tasksStatistics == null) {
      removeAllViews();
      return;
    }

    boolean needReUse = false;

    // An existing first child means the row was built by an earlier call, so its cells are reused
    // by index; this expects the task list to be the same size it was on that first build.
    View view = getChildAt(0);

    if (view == null) {
      view = LayoutInflater.from(getContext()).inflate(R.layout.plan_task_status, this, false);

      addView(view);

      // The check-detail cell is added at index 1 before the task cells are inserted at i + 1, so
      // each insert pushes it along and it ends up last.
      addView(LayoutInflater.from(getContext()).inflate(R.layout.plan_task_check_detail, this, false));
    } else {
      needReUse = true;
    }

    TextView textStatus = (TextView)view.findViewById(R.id.task_state);

    // The overall row leaves its summary cell blank; a student row shows finished and total task
    // counts.
    if (currentTaskStatistics instanceof StudyPlanStudentStatisticOverAll) {
      textStatus.setText("");
      textStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    } else {
      textStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.black_alpha_35));
      textStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      textStatus.setText(AxtStringUtils.formatStringTextStyle(getContext(), R.string.complete_count, currentTaskStatistics.finishedTaskCount, currentTaskStatistics.totalTaskCount, R.color.black_alpha_75, R.dimen.alo7_content_big, false));
    }

    List<StudyPlanTaskStatistics> taskStatisticsList = currentTaskStatistics.tasksStatistics;
    boolean hasReadingWithBook = false;

    for (int i = 0; i < taskStatisticsList.size(); i++) {
      TextView textState = null;

      if (needReUse) {
        // Offset by one to skip the summary cell at index 0.
        View childView = getChildAt(i + 1);
        textState = (TextView)childView.findViewById(R.id.task_state);
      } else {
        view = LayoutInflater.from(getContext()).inflate(R.layout.plan_task_status, this, false);
        textState = (TextView)view.findViewById(R.id.task_state);

        addView(view, i + 1);
      }

      StudyPlanTaskStatistics taskStatisticsModel = taskStatisticsList.get(i);

      // A class-level task shows finished and total student counts instead of a per-student state.
      if (taskStatisticsModel instanceof StudyPlanClazzStatistics) {
        StudyPlanClazzStatistics clazzTaskStatisticsModel = (StudyPlanClazzStatistics)taskStatisticsModel;
        textState.setTextColor(ContextCompat.getColor(getContext(), R.color.black_alpha_35));
        textState.setText(AxtStringUtils.formatStringTextStyle(getContext(), R.string.complete_count, clazzTaskStatisticsModel.finishedStudentsCount, clazzTaskStatisticsModel.totalStudentsCount, R.color.black_alpha_75, R.dimen.alo7_content_big, false));
        textState.setCompoundDrawables(null, null, null, null);

      } else {
        if (taskStatisticsModel.isFinished()) {
          // a finished task of type 12 hides the supervise-study entry
          if (taskStatisticsModel.taskType == TaskType.TYPE_ONLINE_LESSON) {
            hasReadingWithBook = true;
          }

          textState.setTextColor(ContextCompat.getColor(getContext(), R.color.black_alpha_75));

          // A finished task shows its correct rate when the model allows it, otherwise only a
          // finish icon with empty text.
          if (taskStatisticsModel.shouldShowCorrectRate()) {
            textState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textState.setText(getResources().getString(R.string.study_plan_task_correct_rate, taskStatisticsModel.correctRate));
          } else {
            textState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_finish_2, 0);
            textState.setText("");
          }

        } else {
          // An unfinished task shows a dash in the dimmer colour.
          textState.setTextColor(ContextCompat.getColor(getContext(), R.color.black_alpha_35));
          textState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
          textState.setText("-");
        }
      }
    }

    // The operation views are found anywhere in this row's hierarchy; if the root is missing,
    // updateUI returns here without wiring any actions.
    View rootOperationView = this.findViewById(R.id.operation_root);
    if (rootOperationView == null)
      return;

    View viewCheckDetail = this.findViewById(R.id.operation_check_detail);
    final TextView superviseStudy = (TextView)this.findViewById(R.id.operation_supervise_study);

    if (currentTaskStatistics instanceof StudyPlanStudentStatisticOverAll) {
      // INVISIBLE rather than GONE keeps the cell's space, so the overall row stays aligned with
      // the student rows, and the cleared listeners stop a reused cell from still firing for a
      // student.
      rootOperationView.setVisibility(View.INVISIBLE);

      viewCheckDetail.setOnClickListener(null);
      superviseStudy.setOnClickListener(null);
    } else {
      rootOperationView.setVisibility(View.VISIBLE);

      viewCheckDetail.setVisibility(View.VISIBLE);

      // The lambda reads onViewDetailListener and currentTaskStatistics when the click happens, so
      // it reports whatever updateUI stored last; the listener is expected to be set before the
      // row can be tapped.
      viewCheckDetail.setOnClickListener(v -> onViewDetailListener.onViewDetail(viewCheckDetail, currentTaskStatistics));

      // The supervise entry is offered only when the row has a lesson and no finished
      // online-lesson task was found in the loop above.
      if (studentStatistics.lesson != null && !hasReadingWithBook) {
        final SuperviseStudyStateManager manager = SuperviseStudyStateManager.getInstance();

        // The label reflects the stored supervised state for this student and lesson pair.
        superviseStudy.setText(manager.queryStateByStudentIdByLessonId(currentTaskStatistics.student.id, studentStatistics.lesson.getId()) ? R.string.study_supervised : R.string.supervise_study);

        // The processor picks one of three phases from the lesson; only the in-class phase shows
        // the entry and makes it clickable, and the phases before and after the lesson hide it.
        new SuperviseStudyProcessor(new SuperviseStudyProcessor.ISuperviseDisplayProcessor() {
          @Override
          public void displayBeforeLessonInSpecificHours() {
            superviseStudy.setVisibility(GONE);
          }

          @Override
          public void displayInClazz(Lesson lesson) {
            superviseStudy.setVisibility(VISIBLE);

            superviseStudy.setOnClickListener(v -> {
              if (onViewSuperviseStudyListener != null) {
                onViewSuperviseStudyListener.onViewSuperviseStudyListener(superviseStudy, manager, currentTaskStatistics);
              }
            });
          }

          @Override
          public void displayAfterLesson() {
            superviseStudy.setVisibility(GONE);
          }
        }).showSuperviseUI(studentStatistics.lesson);
      } else {
        // With no lesson, or with a finished online-lesson task, the entry stays hidden.
        superviseStudy.setVisibility(GONE);
      }
    }
  }
}
