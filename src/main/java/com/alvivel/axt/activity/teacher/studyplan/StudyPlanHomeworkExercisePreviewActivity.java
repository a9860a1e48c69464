/*
 * Lets a teacher page through a unit's homework exercises one at a time in a web view, toggle each
 * one's selection, and hand the selection back to the caller. parseData reads the ids, expected
 * times and earlier selection from the intent and builds an id-to-time map; onCreate stops early
 * when there are no exercises or the times don't line up, and otherwise sets up the views and
 * listeners. Previous and next move a shared index, fetch that exercise's preview URL and load it
 * into the web view. Selection count and total time are updated together on every toggle, and
 * leaving the screen returns them with the selected ids as an OK result.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvivel.android.frameworkbase.jsbridge.IJsBridgeWebView;
import com.alvivel.axt.R;
import com.alvivel.axt.model.HomeworkExercisePreviewUrl;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StudyPlanHomeworkExercisePreviewActivity extends UniversalWebViewActivity {

  private TextView tvUnitName;
  private TextView tvExerciseSerialNum;
  private TextView tvSelectedExerciseTime;
  private TextView tvSelectedExerciseNum;
  private TextView tvPrevious;
  private TextView tvNext;
  private Button btnChoose;
  private IJsBridgeWebView webView;

  private ArrayList<String> packageGroupIds = new ArrayList<>();

  private String planTaskId;
  private String unitId;
  private String unitDisplayName;
  private ArrayList<String> exerciseIds;
  private Map<String, Integer> exerciseIdToExpectedTime;

  private ArrayList<String> selectedExerciseIds;
  /**
   * Static, so one count and one time are shared by every instance of this class; initView resets
   * both from the intent's selection each time a screen opens.
   */
  static int selectedExerciseNum;
  static int selectedExerciseTime;
  /**
   * Taken from the intent as the denominator of the count label, not from the size of exerciseIds.
   */
  private int totalExerciseNum;

  /**
   * Index into exerciseIds of the exercise on screen; every navigation, toggle and button-state
   * method reads it.
   */
  private int currentIndex = 0;

  private String homeworkExercisePreviewUrl;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_study_plan_homwork_exercise_preview);

    DisplayForAPI35Util.setActivityTopMarginForCamera(this);
    DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_study_plan_homework_exercise_preview);

    parseData();

    // With no exercises there is nothing to show or select, so the screen closes before any view
    // is looked up.
    if (exerciseIds == null || exerciseIds.isEmpty()) {
      ToastUtil.showToast(getString(R.string.study_plan_unit_no_exercise));
      this.finish();
      return;
    }
    // parseData has already finished the screen when the expected times don't match the ids.
    if (isFinishing()) {
      return;
    }
    // initView must run before the listeners below are set, because it finds the views they attach
    // to.
    initView();
    beforeSetUpWebView();

    tvNext.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            showNextExercise();
          }
        });

    tvPrevious.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            showPreviousExercise();
          }
        });

    btnChoose.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Toggles the shown exercise: a selected id is removed and its expected seconds
            // subtracted, otherwise it is added and its seconds added. Unboxing the lookup relies
            // on parseData having mapped every id in exerciseIds. For example, with 90 s already
            // selected, choosing a 45 s exercise gives 135 s, shown as 3 minutes.
            String exerciseId = exerciseIds.get(currentIndex);
            int expectedTime = exerciseIdToExpectedTime.get(exerciseId);
            if (selectedExerciseIds.contains(exerciseId)) {
              selectedExerciseNum--;
              selectedExerciseTime = selectedExerciseTime - expectedTime;
              selectedExerciseIds.remove(exerciseIds.get(currentIndex));
            } else {
              selectedExerciseNum++;
              selectedExerciseTime = selectedExerciseTime + expectedTime;
              selectedExerciseIds.add(exerciseIds.get(currentIndex));
            }
            tvSelectedExerciseNum.setText(
                String.format(
                    getString(R.string.study_plan_unit_selected_count),
                    selectedExerciseNum,
                    totalExerciseNum));
            tvSelectedExerciseTime.setText(
                String.format(
                    getString(R.string.study_plan_unit_selected_time),
                    secondsToMinutes(selectedExerciseTime)));
            updateBtnChooseText();
          }
        });
  }

  /**
   * Rounds up to whole minutes with CEILING, so 61 s gives 2, 60 s gives 1 and 0 gives 0.
   */
  private int secondsToMinutes(int second) {
    return new BigDecimal(second)
        .divide(BigDecimal.valueOf(60), 0, RoundingMode.CEILING)
        .intValue();
  }

  /**
   * Shows the cancel label and style when the current exercise is selected, otherwise the select
   * label and style; called after every move and toggle.
   */
  private void updateBtnChooseText() {
    String exerciseId = exerciseIds.get(currentIndex);
    if (selectedExerciseIds.contains(exerciseId)) {
      btnChoose.setText(getString(R.string.study_plan_unit_cancel_select_exercise_button));
      btnChoose.setTextColor(getResources().getColor(R.color.study_plan_cancel_select_text));
      btnChoose.setBackgroundDrawable(
          getResources().getDrawable(R.drawable.btn_common_selector));
    } else {
      btnChoose.setText(getString(R.string.study_plan_unit_select_exercise_button));
      btnChoose.setTextColor(getResources().getColor(R.color.study_plan_select_exercise));
      btnChoose.setBackgroundDrawable(
          getResources().getDrawable(R.drawable.btn_teach_plan_select_exercise_selector));
    }
  }

  /**
   * Each successful response replaces the stored URL and reloads the web view; on failure only the
   * base onFail runs and the current page stays.
   */
  public void getHomeworkExercisePreviewUrl(String exerciseId) {

    TeacherHelper2.getInstance()
        .fetchStudyPlanHomeworkExercisePreviewUrl(exerciseId)
        .compose(RxHelper.rxSchedulerHelper(this, true))
        .subscribe(
            new ResponseObserver<HomeworkExercisePreviewUrl>(this) {

              @Override
              public void onSuccess(HomeworkExercisePreviewUrl homeworkExercisePreviewUrl) {
                StudyPlanHomeworkExercisePreviewActivity.this.homeworkExercisePreviewUrl =
                    homeworkExercisePreviewUrl.getMeta().getUrl();

                setUpWebView(webView, StudyPlanHomeworkExercisePreviewActivity.this.homeworkExercisePreviewUrl);
              }

              @Override
              public void onFail(HelperError error) {
                super.onFail(error);
              }
            });
  }

  private void parseData() {
    Intent intent = getIntent();
    planTaskId = intent.getStringExtra("planTaskId");
    unitId = intent.getStringExtra("unitId");
    unitDisplayName = intent.getStringExtra("unitName");
    packageGroupIds = intent.getStringArrayListExtra("packageGroupIds");
    // A missing selection starts empty, so the later contains, add and remove calls never see
    // null.
    selectedExerciseIds = intent.getStringArrayListExtra("selectedExerciseIds");
    if (selectedExerciseIds == null) {
      selectedExerciseIds = new ArrayList<>();
    }

    totalExerciseNum = intent.getIntExtra("totalExerciseNum", 0);
    exerciseIds = intent.getStringArrayListExtra("exerciseIds");
    ArrayList<Integer> expectedTimes = intent.getIntegerArrayListExtra("expectedTimes");
    // Times are matched to ids by position, so both lists must be the same length; otherwise the
    // screen is finished here and onCreate's isFinishing check stops it.
    if (expectedTimes == null || expectedTimes.size() != exerciseIds.size()) {
      ToastUtil.showToast(getString(R.string.study_plan_unit_no_exercise_time));
      this.finish();
      return;
    }
    exerciseIdToExpectedTime = new HashMap<>();
    // For example, ids [a, b] with times [30, 45] give a→30 and b→45; a repeated id keeps the time
    // of its last occurrence.
    for (int i = 0; i < exerciseIds.size(); i++) {
      exerciseIdToExpectedTime.put(exerciseIds.get(i), expectedTimes.get(i));
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_study_plan_homwork_exercise_preview;
  }

  private void initView() {
    tvUnitName = (TextView) findViewById(R.id.tv_unit_name);
    tvExerciseSerialNum = (TextView) findViewById(R.id.tv_exercise_serial_num);
    tvSelectedExerciseTime = (TextView) findViewById(R.id.tv_selected_exercise_time);
    tvSelectedExerciseNum = (TextView) findViewById(R.id.tv_selected_exercise_num);
    tvPrevious = (TextView) findViewById(R.id.tv_previous);
    tvNext = (TextView) findViewById(R.id.tv_next);
    btnChoose = (Button) findViewById(R.id.btn_choose);
    webView = (IJsBridgeWebView) findViewById(R.id.web_view);

    tvUnitName.setText(unitDisplayName);
    tvExerciseSerialNum.setText(
        String.format(getString(R.string.study_plan_unit_exercise_serial_num), currentIndex + 1));
    // The count starts from the size of the passed-in selection, and the time from the sum of
    // those ids' mapped times.
    selectedExerciseNum = selectedExerciseIds.size();
    tvSelectedExerciseNum.setText(
        String.format(
            getString(R.string.study_plan_unit_selected_count),
            selectedExerciseNum,
            totalExerciseNum));
    selectedExerciseTime = computeSelectedExerciseTime();
    tvSelectedExerciseTime.setText(
        String.format(
            getString(R.string.study_plan_unit_selected_time),
            secondsToMinutes(selectedExerciseTime)));
    tvPrevious.setTextColor(getColor(R.color.light_gray_text));
    updateButtonState();

    updateBtnChooseText();
  }

  private int computeSelectedExerciseTime() {
    int time = 0;
    for (String exerciseId : selectedExerciseIds) {
      // Selected ids that are not among this unit's exercises have no mapped time and add nothing.
      Integer expectedTime = exerciseIdToExpectedTime.get(exerciseId);
      if (expectedTime != null) {
        time += expectedTime;
      }
    }
    return time;
  }

  private void showPreviousExercise() {
    // At the first exercise the index stays and a toast says so; the serial label shows the
    // 1-based position.
    if (currentIndex > 0) {
      currentIndex--;
      displayExercise(currentIndex);
      tvExerciseSerialNum.setText(
          String.format(
              getString(R.string.study_plan_unit_exercise_serial_num), currentIndex + 1));
    } else {
      ToastUtil.showToast(getString(R.string.study_plan_unit_first_exercise));
    }
  }

  private void showNextExercise() {
    // The last valid index is size - 1; past it only a toast is shown.
    if (currentIndex < exerciseIds.size() - 1) {
      currentIndex++;
      displayExercise(currentIndex);
      tvExerciseSerialNum.setText(
          String.format(
              getString(R.string.study_plan_unit_exercise_serial_num), currentIndex + 1));
    } else {
      ToastUtil.showToast(getString(R.string.study_plan_unit_last_exercise));
    }
  }

  private void displayExercise(int index) {
    // Out-of-range indexes are ignored, so nothing is fetched and the buttons keep their state.
    if (index < 0 || index >= exerciseIds.size()) {
      return;
    }
    getHomeworkExercisePreviewUrl(exerciseIds.get(index));

    updateButtonState();
    updateBtnChooseText();
  }

  private void updateButtonState() {
    // With several exercises, each end disables and greys the button that would leave the list;
    // with one exercise both are disabled. An empty list never reaches here because onCreate
    // finishes first.
    if (exerciseIds.size() > 1) {
      if (currentIndex == 0) {
        tvPrevious.setEnabled(false);
        tvNext.setEnabled(true);
        tvPrevious.setTextColor(getColor(R.color.light_gray_text));
        tvNext.setTextColor(getColor(R.color.study_plan_select_exercise));
      } else if (currentIndex == exerciseIds.size() - 1) {
        tvPrevious.setEnabled(true);
        tvNext.setEnabled(false);
        tvNext.setTextColor(getColor(R.color.light_gray_text));
        tvPrevious.setTextColor(getColor(R.color.study_plan_select_exercise));
      } else {
        tvPrevious.setEnabled(true);
        tvPrevious.setTextColor(getColor(R.color.study_plan_select_exercise));
        tvNext.setEnabled(true);
        tvNext.setTextColor(getColor(R.color.study_plan_select_exercise));
      }
    } else if (exerciseIds.size() == 1) {
      tvPrevious.setEnabled(false);
      tvPrevious.setTextColor(getColor(R.color.light_gray_text));
      tvNext.setEnabled(false);
      tvNext.setTextColor(getColor(R.color.light_gray_text));
    }
  }

  @Override
  protected void processBeforeFinish() {
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // Always returns RESULT_OK with the current selection, even when nothing changed; the package
    // group ids go back under the key packageGroupId.
    Intent resultIntent = new Intent();
    resultIntent.putExtra("planTaskId", planTaskId);
    resultIntent.putExtra("unitId", unitId);
    resultIntent.putStringArrayListExtra("packageGroupId", packageGroupIds);
    resultIntent.putExtra("selectedExerciseNum", selectedExerciseNum);
    resultIntent.putExtra("selectedExerciseTime", selectedExerciseTime);
    resultIntent.putStringArrayListExtra("selectedExerciseIds", selectedExerciseIds);
    setResult(RESULT_OK, resultIntent);

    finish();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // webView stays null when onCreate finished before initView, and then there is nothing to
    // destroy.
    if (webView != null) {
      webView.destroy();
    }
  }
}
