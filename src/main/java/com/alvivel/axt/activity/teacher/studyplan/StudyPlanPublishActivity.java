/*
 * Lets a teacher set up and publish a study plan for one class by choosing a course, an assignment
 * mode, an unlock condition and, for one condition, a minimum correct rate. onCreate reads the
 * class from intent extras, wires the item views and asynchronously loads the course list. The
 * course itself comes back from ChooseCourseForStudyPlanActivity through onActivityResult and is
 * shown again in onResume. Choosing a mode resets the unlock condition and correct rate, and
 * choosing a condition resets the correct rate, so later choices always match earlier ones.
 * Publishing re-checks all three choices, sends them through TeacherHelper2, then posts an event,
 * opens the success screen and finishes.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.StudyPlanPublishSuccessActivity;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanCourse;
import com.alvivel.axt.customtask.view.CustomItemView;
import com.alvivel.axt.event.StudyPlanPublishedEvent;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.blankj.utilcode.util.ClickUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StudyPlanPublishActivity extends MainFrameActivity {

    /**
     * Request code matched in onActivityResult to recognise the course chooser's result.
     */
    private static final int REQUEST_CODE_STUDY_PLAN_SELECT_COURSE = 101;
    /**
     * Sentinel shared by mode, lockMode and lockConditionArrayRes meaning nothing chosen yet;
     * buttonEnable and publishStudyPlan test against it.
     */
    private static final int NO_CHECKED_MODE = -1;
    private Button mButtonConfirm;
    private CustomItemView mCustomItemView;
    private CustomItemView mPreviewItem;
    /**
     * Set only from the chooser result; while null, publishing is refused.
     */
    private String mStudyPlanCourseId;
    private String mStudyPlanCourseName;
    /**
     * Filled only by the picker in showCourseListDialog; the publish request sends
     * mStudyPlanCourseId, not this object.
     */
    private StudyPlanCourse mStudyPlanCourse;
    private CustomItemView mSelectModeItem;//作业模式
    private CustomItemView mUnlockConditionItem;
    private CustomItemView mCorrectRateItem;
    private TextView mTvModeDes;
    private TextView mTvLockModeDes;
    /**
     * Null until the course request succeeds, so showCourseListDialog does nothing before then.
     */
    private List<StudyPlanCourse> mCourseList;
    private String clazzId;
    private String clazzName;
    private String clazzType;
    /**
     * Indexed by lockMode 0 or 1 to describe the condition; lockMode 2 uses a formatted
     * correct-rate string instead.
     */
    private String[] lockModeDesArray;
    /**
     * Percentage sent only when lockMode is 2; clearCorrectRate puts it back to 80.
     */
    private int lockCorrectRate = 80;
    private int mode = NO_CHECKED_MODE; // 作业模式：0 -手动模式 1- 自动模式
    /**
     * 0, 1 or 2 once chosen, where 2 is always the correct-rate condition (see the shift in
     * showUnlockConditionDialog).
     */
    private int lockMode = NO_CHECKED_MODE;
    /**
     * Order matches the picker rows built by getCorrectRateList, so a picker position indexes this
     * array directly.
     */
    private final int[] correctRateChoices = {60, 70, 80, 90, 100};//正确率选择可供选择的值
    /**
     * String-array resource id for the condition picker, set when a mode is picked;
     * showUnlockConditionDialog refuses any value <= 0.
     */
    private int lockConditionArrayRes = NO_CHECKED_MODE;//不同作业模式对应的解锁方式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_plan_publish);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.rl_study_plan_publish);
        initView();
        // Built here and only read after a condition is picked, well after onCreate.
        lockModeDesArray = new String[]{getString(R.string.no_lock_mode_des), getString(R.string.lock_mode_sort_des)};
        String clazzId = getIntent().getStringExtra("KEY_CLAZZ_ID");
        // Extras are kept in fields because the request, the chooser and the success screen all
        // read them; a missing extra leaves null.
        this.clazzId = clazzId;
        String clazzType = getIntent().getStringExtra("KEY_CLAZZ_TYPE");
        this.clazzType = clazzType;
        setAlo7Title(getString(R.string.assign_study_plan));

        // Called after clazzId is assigned because the request is keyed by it.
        fetchStudyPlanCourse();
    }

    private void initView() {
        CustomItemView clazz = findViewById(R.id.civ_clazz);
        clazzName = getIntent().getStringExtra("KEY_CLAZZ_NAME");
        clazz.setRightText(clazzName);

        mCustomItemView = findViewById(R.id.civ_select_course);
        mCustomItemView.setOnClickListener(v -> selectCourse());

        //选择解锁模式设置
        mSelectModeItem = findViewById(R.id.civ_select_mode);
        mSelectModeItem.setOnClickListener(v -> showUnlockModeDialog());

        mPreviewItem = findViewById(R.id.civ_preview);

        mUnlockConditionItem = findViewById(R.id.civ_unlock_condition);
        mUnlockConditionItem.setOnClickListener(v -> showUnlockConditionDialog());

        mCorrectRateItem = findViewById(R.id.civ_correct_rate);
        mCorrectRateItem.setOnClickListener(v -> showCorrectRateDialog());

        mButtonConfirm = findViewById(R.id.btn_publish);
        // Debouncing for 500 ms keeps a fast double tap from sending two publish requests.
        ClickUtils.applySingleDebouncing(this.mButtonConfirm, 500, v -> publishStudyPlan());
        mCorrectRateItem.setRightText(lockCorrectRate + "%");
        mTvLockModeDes = findViewById(R.id.tv_rate_desc);
        mTvModeDes = findViewById(R.id.tv_mode_desc);
        // Only the background looks disabled; taps still reach publishStudyPlan, which does its
        // own checks.
        setButtonEnable(false);
    }

    private void fetchStudyPlanCourse() {
        TeacherHelper2.getInstance().getStudyPlanCourse(clazzId, "ALL")
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BaseJsonResponse<List<StudyPlanCourse>>>(this) {
                    @Override
                    public void onSuccess(BaseJsonResponse<List<StudyPlanCourse>> listBaseJsonResponse) {
                        mCourseList = listBaseJsonResponse.getData();
                        // Black_alpha_35 is the placeholder colour here, while chosen values use
                        // black_alpha_60.
                        if (mCourseList.size() > 0) {
                            mCustomItemView.setRightText(getString(R.string.select_please));
                        } else {
                            mCustomItemView.setRightText(getString(R.string.no_course_option_can_selected));
                        }
                        mCustomItemView
                                .setRightTextColor(StudyPlanPublishActivity.this.getResources().getColor(R.color.black_alpha_35));
                    }
                });
    }

    private void publishStudyPlan() {
        // Checks run in order course, mode, condition, and only the first missing one is reported.
        if (mStudyPlanCourseId == null) {
            ToastUtil.showToast(getString(R.string.selected_course_first));
            return;
        }
        if (mode == NO_CHECKED_MODE) {
            ToastUtil.showToast(getString(R.string.selected_unlock_mode));
            return;
        }
        if (lockMode == NO_CHECKED_MODE) {
            ToastUtil.showToast(getString(R.string.selected_lock_mode));
            return;
        }
        // Values mix String and Integer, hence Object keys and values.
        Map<Object, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("clazzId", clazzId);
        stringStringHashMap.put("courseId", mStudyPlanCourseId);
        stringStringHashMap.put("mode", mode);
        stringStringHashMap.put("lockMode", lockMode);
        // The rate is sent only for the correct-rate condition; other conditions omit the key.
        if (lockMode == 2) {
            stringStringHashMap.put("lockCorrectRate", lockCorrectRate);
        }

        TeacherHelper2.getInstance().publishStudyPlanCourse(stringStringHashMap)
                .compose(RxHelper.rxCompletableSchedulerHelper(this, true))
                .subscribe(new EmptyResponseObserver(this) {
                    @Override
                    public void onSuccess() {
                        // Finishing after starting the success screen means Back does not return
                        // to this form.
                        EventBus.getDefault().post(new StudyPlanPublishedEvent(0));
                        Toast.makeText(StudyPlanPublishActivity.this, getString(R.string.publish_success), Toast.LENGTH_SHORT).show();
                        StudyPlanPublishSuccessActivity.start(StudyPlanPublishActivity.this, mode, clazzId, clazzType, clazzName, mStudyPlanCourseId,
                                mStudyPlanCourseName);
                        finish();
                    }

                    @Override
                    public void onFail(HelperError error) {
                        // Two server codes get specific toasts; any other error falls through to
                        // the default handling in the superclass.
                        if ("course.has_published".equals(error.getErrorCode())) {
                            ToastUtil.showErrorToast(getString(R.string.published));
                        } else if ("error.common.conflict".equals(error.getErrorCode())) {
                            ToastUtil.showErrorToast(getString(R.string.publishing));
                        } else {
                            super.onFail(error);
                        }
                    }
                });

    }

    private void selectCourse() {
        Intent intent = new Intent(this, ChooseCourseForStudyPlanActivity.class);
        intent.setAction("StudyPlanPublishActivity.ACTION_SELECT_COURSE");
        intent.putExtra("KEY_CLAZZ_ID", clazzId);

        // The chosen course returns via onActivityResult with this request code.
        startActivityForResult(intent, REQUEST_CODE_STUDY_PLAN_SELECT_COURSE);
    }

    private void setStudyPlanCourse() {
        // Runs from onResume and onActivityResult; with no name yet it only shows the prompt, and
        // the button state is left untouched.
        if (mStudyPlanCourseName != null) {
            mCustomItemView.setRightText(mStudyPlanCourseName);
            mCustomItemView.setRightTextColor(getResources().getColor(R.color.black_alpha_60));
            setButtonEnable(buttonEnable());
        } else {
            mCustomItemView.setRightText(getString(R.string.select_please));
        }
    }

    private void showCourseListDialog() {
        // Returns quietly while courses are not loaded or none exist.
        if (mCourseList == null) {
            return;
        }
        if (mCourseList.size() == 0) {
            return;
        }
        StudyPlanPickerFragment fragment = StudyPlanPickerFragment.newInstance(mCourseList);
        fragment.show(getSupportFragmentManager(), StudyPlanPickerFragment.class.getName());
        fragment.setOnItemClickListener(selectIndex -> {
            mStudyPlanCourse = mCourseList.get(selectIndex);
            mCustomItemView.setRightText(mStudyPlanCourse.getTitle());
            mCustomItemView.setRightTextColor(getResources().getColor(R.color.black_alpha_60));
            // Preview row shows how many plans the picked course contains.
            mPreviewItem.setRightText(getString(R.string.contain_study_plan_count, mStudyPlanCourse.getPlanCount()));
            // Picking here does not set mStudyPlanCourseId, so the button state still depends on
            // the chooser result.
            setButtonEnable(buttonEnable());
        });
    }

    private void setButtonEnable(boolean enable) {
        // Only the background drawable changes; the click listener is never removed.
        int id = enable ? R.drawable.btn_medium_gradient_enabled : R.drawable.btn_medium_gradient_disabled;
        mButtonConfirm.setBackgroundResource(id);
    }

    /**
     * 选择解锁模式
     */
    private void showUnlockModeDialog() {
        TextPickerFragment fragment = TextPickerFragment.newInstance(
                Arrays.asList(getResources().getStringArray(R.array.study_plan_unlock_mode)));
        fragment.show(getSupportFragmentManager(), StudyPlanPickerFragment.class.getName());
        fragment.setOnItemClickListener(this::unlockModeSelected);
    }

    private void unlockModeSelected(int position, String text) {
        // Picking the same mode again keeps the current condition; a new mode resets it because
        // the condition list depends on the mode.
        if (mode == position) {
            return;
        }
        mode = position;
        mSelectModeItem.setRightText(text);
        mSelectModeItem.setRightTextColor(getResources().getColor(R.color.black_alpha_60));
        // 重新设置解锁条件，清空解锁条件的值
        mUnlockConditionItem.setRightText(getString(R.string.select_please));
        mUnlockConditionItem.setRightTextColor(getResources().getColor(R.color.black_alpha_35));
        // 重置解锁方式的值
        lockMode = NO_CHECKED_MODE;
        mTvModeDes.setVisibility(View.VISIBLE);
        // Mode 0 uses the manual list and 1 the auto list; any other position leaves the previous
        // array id.
        if (mode == 0) {
            mTvModeDes.setText(getString(R.string.mode_assign_manual_des));
            lockConditionArrayRes = R.array.study_plan_unlock_manual;
        } else if (mode == 1) {
            mTvModeDes.setText(getString(R.string.mode_assign_auto_des));
            lockConditionArrayRes = R.array.study_plan_unlock_auto;
        }
        clearCorrectRate();
        setButtonEnable(buttonEnable());
    }

    /**
     * 选择解锁方式
     */
    private void showUnlockConditionDialog() {
        // Still -1 until a mode is picked, so a condition cannot be chosen first.
        if (lockConditionArrayRes <= 0) {
            ToastUtil.showToast(getString(R.string.select_assign_mode));
            return;
        }
        List<String> choices = Arrays.asList(getResources().getStringArray(lockConditionArrayRes));
        TextPickerFragment fragment = TextPickerFragment.newInstance(choices);
        fragment.show(getSupportFragmentManager(), StudyPlanPickerFragment.class.getName());
        fragment.setOnItemClickListener((position, text) -> {
            lockMode = position;
            // A two-entry list has no lockMode 0, so positions shift up: 0 becomes 1 and 1 becomes
            // 2. A three-entry list maps 0, 1, 2 directly.
            if (choices.size() == 2) {
                lockMode++;
            }
            mUnlockConditionItem.setRightText(text);
            mUnlockConditionItem.setRightTextColor(getResources().getColor(R.color.black_alpha_60));
            // 正确率选项只在选中最后一个解锁条件时显示
            boolean visible = position == choices.size() - 1;
            // clearCorrectRate hides the rate row and description, so it must run before the lines
            // that show them again.
            clearCorrectRate();
            mCorrectRateItem.setVisibility(visible ? View.VISIBLE : View.GONE);
            setButtonEnable(buttonEnable());
            mTvLockModeDes.setVisibility(View.VISIBLE);
            if (lockMode == 2) {
                mTvLockModeDes.setText(getString(R.string.lock_mode_by_correct_rate_des, lockCorrectRate + "%"));
            } else {
                // lockMode is 0 or 1 here, both valid indexes of lockModeDesArray.
                mTvLockModeDes.setText(lockModeDesArray[lockMode]);
            }
        });
    }

    private void clearCorrectRate() {
        mCorrectRateItem.setVisibility(View.GONE);
        // Any mode or condition change drops a previously picked rate back to the 80 default.
        lockCorrectRate = 80;
        mCorrectRateItem.setRightText(lockCorrectRate + "%");
        mTvLockModeDes.setVisibility(View.GONE);
    }

    /**
     * 选择正确率
     */
    private void showCorrectRateDialog() {
        TextPickerFragment fragment = TextPickerFragment.newInstance(getCorrectRateList());
        fragment.show(getSupportFragmentManager(), StudyPlanPickerFragment.class.getName());
        fragment.setOnItemClickListener((position, text) -> {
            mCorrectRateItem.setRightText(text);
            // For example, picking "90%" at position 3 sets lockCorrectRate to 90 and updates the
            // description text.
            lockCorrectRate = correctRateChoices[position];
            mTvLockModeDes.setText(getString(R.string.lock_mode_by_correct_rate_des, lockCorrectRate + "%"));
        });
    }

    private List<String> getCorrectRateList() {
        List<String> list = new ArrayList<>();
        for (int correctRate : correctRateChoices) {
            list.add(correctRate + "%");
        }
        return list;
    }

    private boolean buttonEnable() {
        // The same three conditions publishStudyPlan enforces, so the button look matches what
        // publishing would accept.
        return mStudyPlanCourseId != null && mode != NO_CHECKED_MODE && lockMode != NO_CHECKED_MODE;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including right after onActivityResult, so the
        // course row is redrawn twice then.
        setStudyPlanCourse();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or empty result keeps the previously chosen course.
        if (requestCode == REQUEST_CODE_STUDY_PLAN_SELECT_COURSE && resultCode == Activity.RESULT_OK && intent != null) {
            mStudyPlanCourseId = intent.getStringExtra("courseId");
            mStudyPlanCourseName = intent.getStringExtra("courseName");
            setStudyPlanCourse();
        }
    }
}
