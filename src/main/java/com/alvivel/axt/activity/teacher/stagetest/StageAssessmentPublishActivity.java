/*
 * Lets a teacher publish a stage assessment to one class. The class arrives as a serialized extra
 * and is read before the views are set up, so its name can be shown at once. Picking a paper
 * starts a chooser activity for a result; onActivityResult stores the chosen name, course id and
 * business UUID, and onResume refreshes the row and the button look. Publishing sends the class
 * id, business UUID and a fixed mode through TeacherHelper1. Success posts a published event and
 * closes the screen, while a server error's first code picks the toast shown.
 */
package com.alvivel.axt.activity.teacher.stagetest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.teacher.stagetest.model.StageAssessmentMetaInfo;
import com.alvivel.axt.customtask.view.CustomItemView;
import com.alvivel.axt.event.StageAssessmentPublishedEvent;
import com.alvivel.axt.service.teacher.TeacherHelper1;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public class StageAssessmentPublishActivity extends MainFrameActivity {
    /**
     * Request code for the paper chooser; onActivityResult reacts only to results carrying it.
     */
    private static final int REQUEST_CODE_STAGE_TEST_SELECT_COURSE = 2509291;

    /**
     * Course id of the chosen paper; while null the publish button keeps its disabled look.
     */
    @Nullable
    private String mStageTestCourseId;
    @Nullable
    private String mStageTestCourseName;
    @Nullable
    private String clazzId;
    @Nullable
    private String clazzName;
    @Nullable
    private String clazzType;
    private Button btnPublish;
    private CustomItemView selectTestPaper;
    /**
     * Set only when the chooser returns a paper name and business UUID; publishing is refused
     * while it is null.
     */
    private String mStageTestBusinessUuid;
    /**
     * Value carried by the published event, telling listeners which screen published the
     * assessment.
     */
    public static final int STAGE_TEST_PUBLISH_FROM = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stage_assessment_publish);
        DisplayForAPI35Util.setActivityBottomMargin(this,R.id.rl_stage_assessment_publish);
        // Must run before initView, which shows clazzName in the class row.
        getClazzInfo();
        initView();
        setAlo7Title(getString(R.string.assign_stage_assessment));
    }

    private void initView() {
        CustomItemView clazz = findViewById(R.id.civ_assessment_clazz);
        clazz.setRightText(clazzName);

        selectTestPaper = findViewById(R.id.civ_select_assessment_paper);
        // The paper row opens the chooser; its answer arrives in onActivityResult.
        selectTestPaper.setOnClickListener(v->{
            showStageTestCourse();
        });

        CustomItemView scenario = findViewById(R.id.civ_select_scenario);

        btnPublish = findViewById(R.id.btn_publish);
        // The check uses the business UUID, because that is what publishing sends; the button's
        // look follows the course id instead.
        btnPublish.setOnClickListener(v->{
            if (mStageTestBusinessUuid == null) {
                ToastUtil.showToast(getString(R.string.select_please));
                return;
            }
            publishStageTest();
        });

        // Starts with the disabled look until a paper is chosen.
        setButtonEnable(false);
    }

    /**
     * The class comes as a serializable "KEY_CLAZZ" extra; without it clazzId and clazzName stay
     * null and the class row shows no name.
     */
    private void getClazzInfo() {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            ClazzV2 clazz = (ClazzV2) data.getSerializable("KEY_CLAZZ");
            if (clazz != null) {
                clazzId = clazz.getId();
                clazzName = clazz.getName();

            }
        }
    }
    @SuppressLint("CheckResult")
    private void publishStageTest() {
        // The request carries only the class id, the chosen paper's business UUID and the fixed
        // mode "SCHOOL_TEST".
        StageAssessmentMetaInfo metaInfo = new StageAssessmentMetaInfo();
        metaInfo.setClazzId(clazzId);
        metaInfo.setBusinessUuid(mStageTestBusinessUuid);
        metaInfo.setMode("SCHOOL_TEST");

        Log.d("StageAssessmentPublish", "Publishing with meta info: " + metaInfo);

        TeacherHelper1.getInstance()
                .createStageAssessment(metaInfo)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(
                        response -> {
                            // A reply that arrives but is null or not marked successful gets the
                            // generic publish-failed toast.
                            if (response != null && response.isSuccess()) {
                                ToastUtil.showToast(getString(R.string.publish_success));
                                // RESULT_OK and the event tell the caller and any subscriber that
                                // publishing worked; finish is posted on a view 500 ms later.
                                setResult(RESULT_OK);
                                EventBus.getDefault().post(new StageAssessmentPublishedEvent(STAGE_TEST_PUBLISH_FROM));
                                selectTestPaper.postDelayed(this::finish, 500);
                            } else {
                                ToastUtil.showToast(getString(R.string.stage_assessment_publish_failed));
                            }
                        },
                        error -> {
                            // 处理HTTP错误
                            if (error instanceof HttpException) {
                                // For HTTP errors the body is expected to look like
                                // {"errors":[{"code":...}]}; only the first error's code is read.
                                HttpException httpError = (HttpException) error;
                                if (httpError.response().errorBody() != null) {
                                    try {
                                        String errorBody = httpError.response().errorBody().string();
                                        Gson gson = new Gson();
                                        // 解析错误响应，获取code
                                        JsonObject errorJson = gson.fromJson(errorBody, JsonObject.class);
                                        if (errorJson.has("errors") && errorJson.get("errors").isJsonArray()) {
                                            JsonArray errors = errorJson.getAsJsonArray("errors");
                                            if (!errors.isEmpty()) {
                                                JsonObject errorObj = errors.get(0).getAsJsonObject();
                                                if (errorObj.has("code")) {
                                                    String errorCode = errorObj.get("code").getAsString();
                                                    // 根据错误码显示对应的Toast
                                                    switch (errorCode) {
                                                        case "stage_assessment.has_already_published":
                                                            ToastUtil.showToast(getString(R.string.stage_assessment_already_published));
                                                            return;
                                                        case "stage_assessment.exercise_all_removed":
                                                            ToastUtil.showToast(getString(R.string.stage_assessment_exercise_all_removed));
                                                            return;
                                                        case "stage_assessment.not_found":
                                                            ToastUtil.showToast(getString(R.string.stage_assessment_not_found));
                                                            return;
                                                        case "stage_assessment.business.not_found":
                                                            ToastUtil.showToast(getString(R.string.stage_assessment_business_not_found));
                                                            return;
                                                        case "stage_assessment.stage_assessment_clazz_not_valid":
                                                            ToastUtil.showToast(getString(R.string.stage_assessment_clazz_not_valid));
                                                            return;
                                                        case "stage_assessment_result.not_found":
                                                            ToastUtil.showToast(getString(R.string.stage_assessment_result_not_found));
                                                            return;
                                                        case "stage_assessment.test_already_did":
                                                            ToastUtil.showToast(getString(R.string.stage_assessment_test_already_did));
                                                            return;
                                                        case "stage_assessment_result.already_commented":
                                                            ToastUtil.showToast(getString(R.string.stage_assessment_result_already_commented));
                                                            return;
                                                        case "stage_assessment.teacher_score_invalid":
                                                            ToastUtil.showToast(getString(R.string.stage_assessment_teacher_score_invalid));
                                                            return;
                                                        case "stage_assessment_result.exercise_already_submitted":
                                                            ToastUtil.showToast(getString(R.string.stage_assessment_result_exercise_already_submitted));
                                                            return;
                                                        case "stage_assessment_result.report_not_generated":
                                                            ToastUtil.showToast(getString(R.string.stage_assessment_result_report_not_generated));
                                                            return;
                                                        case "stage_assessment.student_no_permission":
                                                            ToastUtil.showToast(getString(R.string.stage_assessment_student_no_permission));
                                                            return;
                                                        // Codes not listed get the generic toast and are
                                                        // logged so they can be spotted.
                                                        default:
                                                            ToastUtil.showToast(getString(R.string.stage_assessment_publish_failed));
                                                            Log.e("StageAssessmentPublish", "Unknown error code: " + errorCode);
                                                            return;
                                                    }
                                                } else {
                                                    ToastUtil.showToast(getString(R.string.stage_assessment_publish_failed));
                                                }
                                            } else {
                                                ToastUtil.showToast(getString(R.string.stage_assessment_publish_failed));
                                            }
                                        } else {
                                            ToastUtil.showToast(getString(R.string.stage_assessment_publish_failed));
                                        }
                                    } catch (Exception e) {
                                        ToastUtil.showToast(getString(R.string.stage_assessment_publish_failed));
                                        Log.e("StageAssessmentPublish", "Error parsing error response", e);
                                    }
                                } else {
                                    ToastUtil.showToast(getString(R.string.stage_assessment_publish_failed));
                                }
                                // Reached only when no code was matched: no code field, an empty
                                // or absent errors array, a null error body or a parse failure.
                                Log.e("StageAssessmentPublish", "Error publishing stage assessment", error);
                            } else {
                                // Errors that are not HTTP responses, such as failed connections,
                                // get the generic toast.
                                ToastUtil.showToast(getString(R.string.stage_assessment_publish_failed));
                                Log.e("StageAssessmentPublish", "Error publishing stage assessment", error);
                            }
                        }
                );
    }

    /**
     * Opens the chooser for this class, passing the class id; the action string is the one the
     * chooser receives.
     */
    private void showStageTestCourse() {
        Intent selectCourseIntent = new Intent(this, ChooseCourseForStageAssessmentActivity.class);
        selectCourseIntent.setAction("CreateStageTestActivity.ACTION_SELECT_COURSE");
        selectCourseIntent.putExtra("KEY_CLAZZ_ID", clazzId);
        startActivityForResult(selectCourseIntent, REQUEST_CODE_STAGE_TEST_SELECT_COURSE);
    }

    /**
     * Shows the chosen paper name in a darker colour and updates the button look; with no choice
     * the row shows the "please select" text.
     */
    private void setStageTestCourse() {
        if (mStageTestCourseName != null) {
            selectTestPaper.setRightText(mStageTestCourseName);
            selectTestPaper.setRightTextColor(getResources().getColor(R.color.black_alpha_60));
            setButtonEnable(buttonEnable());
        } else {
            selectTestPaper.setRightText(getString(R.string.select_please));
        }
    }

    /**
     * Only swaps the background; clicks still reach the listener, which makes its own check.
     */
    private void setButtonEnable(boolean enable) {
        btnPublish.setBackgroundResource(enable ? R.drawable.btn_medium_gradient_enabled : R.drawable.btn_medium_gradient_disabled);
    }

    /**
     * True once any course id is stored, including "0" when the chooser sent no numeric id.
     */
    private boolean buttonEnable() {
        return mStageTestCourseId != null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the paper row always shows the current choice.
        setStageTestCourse();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful answer from the paper chooser that carries data is used.
        if (requestCode == REQUEST_CODE_STAGE_TEST_SELECT_COURSE && resultCode == Activity.RESULT_OK && data != null) {
            String paperName = data.getStringExtra("selectedPaperName");
            String businessUuid = data.getStringExtra("selectedPaperBusinessUuid");
            // A missing course id defaults to 0 and is stored as the string "0".
            int courseId = data.getIntExtra("selectedPaperCourseId", 0);

            // The paper form needs both name and UUID; only this form sets the business UUID that
            // publishing needs.
            if (paperName != null && businessUuid != null) {
                mStageTestCourseName = paperName;
                mStageTestCourseId = String.valueOf(courseId);
                mStageTestBusinessUuid = businessUuid;
                setStageTestCourse();
                Log.d("StageAssessmentPublish", "Selected paper: " + paperName + ", businessUuid: " + businessUuid + ", courseId: " + courseId);
            } else {
                // 处理 courseId/courseName 形式的返回
                mStageTestCourseId = data.getStringExtra("courseId");
                mStageTestCourseName = data.getStringExtra("courseName");
                setStageTestCourse();
            }
        }
    }
}
