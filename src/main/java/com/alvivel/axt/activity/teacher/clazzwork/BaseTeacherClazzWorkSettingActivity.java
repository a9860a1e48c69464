/*
 * Base form for entering one clazz work: its name, date and type, whether parents are notified,
 * and a score field for each student. onCreate takes the clazz from the intent and lets the
 * subclass load currentClazzWork through getCurrentClazzWork. It then builds one editable row per
 * entry in studentWorkScores. Each row writes its parsed score back into its StudentWorkScore and
 * into updatedWorkScores when it loses focus. The publish button runs the checks in
 * clickRightTitle before calling the subclass's onRightTitleClicked, and a GradePublishEvent
 * closes the screen.
 */
package com.alvivel.axt.activity.teacher.clazzwork;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.alvivel.android.utils.activity.ActivityUtil;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.teacher.clazzwork.vo.StudentWorkScore;
import com.alvivel.axt.databinding.ActivityCreateClazzWorkBinding;
import com.alvivel.axt.event.GradePublishEvent;
import com.alvivel.axt.manager.StudentManagerV2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.ClazzWorkV2;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.teacher.model.WorkScoreV2;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.view.custom.component.ListItemAvatarNameWithTwoContent;
import com.alvivel.axt.view.text.EditTextWithLocation;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public abstract class BaseTeacherClazzWorkSettingActivity extends MainFrameActivity {

  protected ClazzWorkV2 currentClazzWork;
  protected ClazzV2 currentClazz;
  protected ActivityCreateClazzWorkBinding binding;

  /**
   * Request code for the name editor; onActivityResult matches it to take the new name.
   */
  public static final int REQUEST_SET_CLAZZ_WORK_NAME = 0x10;
  /**
   * Upper score limit handed to each score field's filter.
   */
  public static final int WORK_MAX_SCORE = 150;
  /**
   * The first score row built; its height sizes the placeholder added in onCreate.
   */
  private ListItemAvatarNameWithTwoContent editLayout;

  protected List<StudentV2> students;
  protected List<StudentWorkScore> studentWorkScores = Lists.newArrayList();

  /**
   * Score objects edited on this screen. A row adds its object each time its field loses focus,
   * and from the first time on this is the same object stored in its StudentWorkScore.
   */
  protected Set<WorkScoreV2> updatedWorkScores = Sets.newHashSet();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Read before super.onCreate, unlike the detail screen, which reads it in handleBundleData.
    currentClazz = (ClazzV2) getIntent().getSerializableExtra("KEY_CLAZZ");
    super.onCreate(savedInstanceState);
    setContentView((binding = ActivityCreateClazzWorkBinding.inflate(getLayoutInflater())).getRoot());
    DisplayForAPI35Util.setActivityTopMarginForCamera(this);
    DisplayForAPI35Util.setActivityBottomMargin(this, com.alvivel.axt.R.id.main_layout);
    // Without a clazz there are no students to list, so the screen closes before any students or
    // rows are loaded.
    if (currentClazz == null) {
      finish();
      return;
    }
    // The subclass sets currentClazzWork here, and the listeners below read it.
    getCurrentClazzWork();
    createMarkStudentView();

    setOnTouchListener(titleRightLayout);
    EventBus.getDefault().register(this);

    binding.notifyParentsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        currentClazzWork.setSmsSent(isChecked);
      }
    });
    final View placeHolder = new View(this);
    // Posted so it runs after layout, when editLayout has a measured height. The placeholder is
    // the content height minus one row, e.g. 1800 - 150 = 1650 px, which leaves room below the
    // rows for the focus handler to scroll even the last row up to the title. With no students
    // editLayout is null and nothing is added.
    binding.scrollContainer.post(new Runnable() {
      @Override
      public void run() {

        if(editLayout != null) {
          ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AxtUtil.getContentLayoutHeight(BaseTeacherClazzWorkSettingActivity.this) -
              editLayout.getHeight());
          binding.scrollContainer.addView(placeHolder, params);
        }
      }
    });
    //if the soft keyboard is shown, and click outside of the editText, hide the soft keyboard
    setHideSoftKeyBoardRule();
    binding.examNameEdit.setOnClickListener(this::setExamName);
    binding.examDateEdit.setOnClickListener(this::setExamDate);
    binding.examTypeEdit.setOnClickListener(this::setExamType);
    titleRightLayout.setOnClickListener(this::clickRightTitle);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  private void setHideSoftKeyBoardRule() {
    // The listener returns false, so touches still reach the layout's normal handling after the
    // keyboard is hidden.
    binding.mainLayout.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        View currFocusItem = getCurrentFocus();
        if (!(v instanceof EditText)) {
          AxtUtil.hideKeyboard(BaseTeacherClazzWorkSettingActivity.this, currFocusItem);
        }
        return false;
      }
    });
  }

  /**
   * Final, so subclasses cannot read bundle data here; this class takes the clazz from the intent
   * in onCreate instead.
   */
  @Override
  protected final void handleBundleData() {
    super.handleBundleData();
  }

  @Override
  protected void setTopTitleBar() {
    setRightTitle(getString(com.alvivel.axt.R.string.publish));
    ViewUtil.setVisible(titleRightLayout);
    setLeftTitleToCancel();
  }

  /**
   * Builds one row per studentWorkScores entry, in list order, appending to studentScoreLayout
   * without clearing it first.
   */
  protected void createMarkStudentView() {
    // The base version only loads students and clears the list, so no rows appear unless a
    // subclass override fills studentWorkScores.
    initStudentWorkScore();
    if (CollectionUtil.isNotEmpty(studentWorkScores)) {
      for (int i = 0; i < studentWorkScores.size(); i++) {
        final StudentWorkScore studentWorkScore = studentWorkScores.get(i);
        final ListItemAvatarNameWithTwoContent contentItem = new ListItemAvatarNameWithTwoContent(this);
        contentItem.hideTextBelowAvatar().setDisplayModel(studentWorkScore.getStudent());
        contentItem.hideAvatarCornerIcon();
        // Invisible rather than gone, so the middle area still takes up its space.
        ViewUtil.setInVisible(contentItem.getMiddleContentLayout());

        contentItem.getRightContentLayout().removeAllViewsInLayout();
        final EditTextWithLocation editText = new EditTextWithLocation(this);
        editText.setFilter(WORK_MAX_SCORE);
        contentItem.getRightContentLayout().addView(editText);

        binding.studentScoreLayout.addView(contentItem);

        // The keyboard's action key moves on to the next row's field, and on the last row it is
        // Done.
        if (i == studentWorkScores.size() - 1) {
          editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
          editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }
        // The field starts with the existing score, or empty when the entry has none.
        editText.setClazzWorkScore(true,
            studentWorkScore.getWorkScore() == null ? null : studentWorkScore.getWorkScore().getScore(),
            new EditTextWithLocation.AfterUnFocus() {
              @Override
              public void doAfterUnFocus() {
                // Runs on focus loss. Blank text clears the score and "92.5" becomes 92.5f. A new
                // WorkScoreV2 is made only for a student without one, so later edits update that
                // same object.
                String score = editText.getText().toString();
                WorkScoreV2 workScore = studentWorkScore.getWorkScore();
                if (workScore == null) {
                  workScore = new WorkScoreV2();
                }
                try {
                  workScore.setScore(StringUtils.isBlank(score) ? null : Float.valueOf(score));
                } catch (NumberFormatException e) {
                  // A lone point is no score.
                  workScore.setScore(null);
                }
                // The passport id ties the score to its student and is set every time, including
                // on a new object made just above.
                workScore.setPassportId(studentWorkScore.getStudent().getPassportId());
                studentWorkScore.setWorkScore(workScore);
                updatedWorkScores.add(workScore);
              }
            }, new EditTextWithLocation.WhenFocus() {
              @Override
              public void doWhenFocus() {
                binding.mainLayout.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    // The offset puts this row at the top: the title's bottom plus the row's top
                    // within the score layout, e.g. 400 + 300 = 700. It runs 300 ms after focus
                    // rather than at once.
                    int scrollY = binding.scoreListTitle.getBottom() + contentItem.getTop();
                    binding.mainLayout.scrollTo(0, scrollY);
                  }
                }, 300L);
              }
            });

        if (editLayout == null) {
          editLayout = contentItem;
        }
      }
    }
  }

  /**
   * Opens the name editor for a result with the current name, or an empty string when there is
   * none; the 1000 ms guard stops double opens.
   */
  protected void setExamName(View v) {
    ViewUtil.preventViewMultipleClick(v, 1000);
    Bundle bundle = new Bundle();
    bundle.putString("KEY_CONTENT",
        StringUtils.isEmpty(currentClazzWork.getWorkName()) ? "" :
            currentClazzWork.getWorkName());
    ActivityUtil.jump(this, EditClazzworkNameActivity.class,
        REQUEST_SET_CLAZZ_WORK_NAME, bundle);
  }

  protected void setExamDate(View v) {
    ViewUtil.preventViewMultipleClick(v, 1000);
    DateTime defaultValue = currentClazzWork.getTakeTime() == null ? AxtDateTimeUtils.getNow() :
        AxtDateTimeUtils.getDateByISO8601Format(currentClazzWork.getTakeTime());
    AxtDialogUtil.showDateChooserDialog(this, defaultValue, time -> {
      // The same formatted string is both shown and stored as the take time.
      final String dateStr = AxtDateTimeUtils.getDateStr(time);
      binding.examDateEdit.setHintText(dateStr);
      currentClazzWork.setTakeTime(dateStr);
    });
  }

  protected void setExamType(View v) {
    ViewUtil.preventViewMultipleClick(v, 1000);
    DialogUtil.showListDialog(this, getString(com.alvivel.axt.R.string.exam_type),
        CommonApplication.getContext().getResources().getStringArray(com.alvivel.axt.R.array.clazz_work_types), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // which is the 0-based index into clazz_work_types and is stored plus one, so the
            // third item gives type 3.
            currentClazzWork.setWorkType(which + 1);
            binding.examTypeEdit.setHintText(currentClazzWork.getWorkType() == 0 ? "" :
                AxtUtil.getClazzWorkTypeString(currentClazzWork.getWorkType()));
            binding.examTypeEdit.setHintText(currentClazzWork.getWorkTypeString());
          }
        });
  }

  /**
   * The checks run in the order name, date, type, scores; the first failure shows a toast and
   * stops. When currentClazzWork is null the checks are skipped and onRightTitleClicked still
   * runs.
   */
  protected void clickRightTitle(View v) {
    preventViewMultipleClick(v, 2000);
    if (currentClazzWork != null) {
      if (StringUtils.isBlank(currentClazzWork.getWorkName())) {
        DialogUtil.showToast(getString(com.alvivel.axt.R.string.exam_name_cannot_be_empty));
        return;
      }
      if (StringUtils.isBlank(currentClazzWork.getTakeTime())) {
        DialogUtil.showToast(getString(com.alvivel.axt.R.string.exam_date_cannot_be_empty));
        return;
      }
      // -1 marks a type not yet chosen; setExamType stores only values from 1 up.
      if (currentClazzWork.getWorkType() == -1) {
        DialogUtil.showToast(getString(com.alvivel.axt.R.string.please_choose_exam_type));
        return;
      }
      // The subclass returns true when the scores cannot be published, and the toast then asks for
      // at least one marked student.
      if (areInvalidateWorkScores()) {
        DialogUtil.showToast(getString(com.alvivel.axt.R.string.please_mark_at_lease_one_student));
        return;
      }

    }
    onRightTitleClicked();
  }

  protected abstract void getCurrentClazzWork();

  protected abstract void onRightTitleClicked();

  protected abstract boolean areInvalidateWorkScores();

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful return from the name editor counts, and a null name leaves the current one
    // in place.
    if (requestCode == REQUEST_SET_CLAZZ_WORK_NAME && resultCode == RESULT_OK) {
      if (data.getStringExtra("KEY_CONTENT") != null) {
        String examName = data.getStringExtra("KEY_CONTENT");
        binding.examNameEdit.setHintText(examName);
        currentClazzWork.setWorkName(examName);
      }
    }
  }

  /**
   * Delivered on the main thread, so finish runs there.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(GradePublishEvent gradePublishEvent) {
    finish();
  }

  /**
   * Refreshes students for the current clazz and empties studentWorkScores; this base version
   * never refills it.
   */
  protected void initStudentWorkScore() {
    students = StudentManagerV2.getInstance().queryStudentsOfClazz(currentClazz.getId());
    studentWorkScores.clear();
  }
}
