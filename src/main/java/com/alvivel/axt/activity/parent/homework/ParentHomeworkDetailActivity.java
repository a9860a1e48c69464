/*
 * Shows a parent how one child did on one homework: finish and correct rates, urge and favourite
 * notices, each package group with its packages, and each extend unit with results and comments.
 * Loading runs as a chain of helper events. initData asks for the child's info, getStudentSucc
 * then requests the homework with its related data, and getHomeworkSucc rebuilds the result views
 * from scratch. These steps and the click handlers share the current student, homework, result and
 * class status. A successful return for REQUEST_DO_HOMEWORK reruns the whole chain.
 */
package com.alvivel.axt.activity.parent.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.event.kibana.model.PageKibanaLogEvent;
import com.alvivel.axt.event.kibana.utils.KibanaUtils;
import com.alvivel.axt.manager.ClazzStatusManager;
import com.alvivel.axt.ext.app.data.local.ExtendUnitManager;
import com.alvivel.axt.ext.app.data.local.StudentManager;
import com.alvivel.axt.model.ClazzStatus;
import com.alvivel.axt.model.Comment;
import com.alvivel.axt.model.ExtendUnit;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeWorkResult;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageGroup;
import com.alvivel.axt.model.HomeworkPackageGroupResult;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.HomeworkHelper;
import com.alvivel.axt.service.retrofitservice.helper.ParentHelper;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.view.CustomeShareBoardView;
import com.alvivel.axt.view.parent.homework.ExtendUnitWithResultItemView;
import com.alvivel.axt.view.parent.homework.FinishRatingCorrectRatingBar;
import com.alvivel.axt.view.parent.homework.PackageGroupItemView;
import com.google.common.base.Stopwatch;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ParentHomeworkDetailActivity extends MainFrameActivity implements IShareActivity {

    @InjectView(R.id.urge_tip)
    LinearLayout urgeTip;
    @InjectView(R.id.do_homework_in_pc_tip)
    LinearLayout doHomeworkInPcTip;
    @InjectView(R.id.main_scroll_view)
    ScrollView mainScrollView;
    @InjectView(R.id.finish_and_correct_rating_bar)
    FinishRatingCorrectRatingBar finishRatingCorrectRatingBar;
    @InjectView(R.id.pg_results_layout)
    LinearLayout pgResultsLayout;
    @InjectView(R.id.extend_unit_results_layout)
    LinearLayout extendUnitResultsLayout;
    @InjectView(R.id.fav_tips)
    LinearLayout favTips;
    @InjectView(R.id.fav_text)
    TextView favText;
    /**
     * Built in onCreate before the student check, so getShareView returns this board even when the
     * screen is about to finish.
     */
    protected CustomeShareBoardView shareView;
    private static final String GET_STUDENT_SUCC = "GET_STUDENT_SUCC";
    private static final String GET_STUDENT_FAILED = "GET_STUDENT_FAILED";
    private static final String GET_HOMEWORK = "GET_HOMEWORK";
    /**
     * Request code checked in onActivityResult; no call in this class starts an activity with it.
     */
    public static final int REQUEST_DO_HOMEWORK = 0x33;

    private Student currentStudent;
    /**
     * Taken from the intent extra KEY_CLAZZ_STATUS and possibly null, in which case the voice
     * broadcast is ignored.
     */
    private ClazzStatus currentClazzStatus;

    private HomeWork currentHomework;
    /**
     * Null until the homework data arrives, and also null when the child has no result for it;
     * every reader below checks for that.
     */
    private HomeWorkResult currentHomeworkResult;

    private BroadcastReceiver dynamicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only the first time: once the status is marked as listened, later broadcasts
            // skip the save.
            if (intent.getAction().equals("ACTION_LISTENED_VOICE") && (currentClazzStatus != null && !currentClazzStatus.isListenedVoice())) {
                currentClazzStatus.setListenedVoice(true);
                ClazzStatusManager.getInstance().createOrUpdate(currentClazzStatus);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_parent_homework_detail);
        shareView = new CustomeShareBoardView(this);
        // Without a Student there is no passport id to query, so the screen shows an error and
        // closes before initData runs.
        if (currentStudent == null) {
            AxtDialogUtil.showErrorToastWithImage(getString(R.string.data_error));
            finish();
            return;
        }
        initData();
    }

    @Override
    protected void onStart() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_LISTENED_VOICE");
        // Registered in onStart and removed in onStop, so the pair stays balanced each time the
        // screen is hidden and shown again.
        this.registerReceiver(dynamicReceiver, intentFilter);
        super.onStart();
    }

    @Override
    protected void onStop() {
        unregisterReceiverQuietly(dynamicReceiver);
        super.onStop();
    }

    private void initData() {
        // The helper reports success as GET_STUDENT_SUCC and, after the next line, failure as
        // GET_STUDENT_FAILED; the error event is set before the query is sent.
        ParentHelper parentHelper = HelperCenter.get(ParentHelper.class, this, GET_STUDENT_SUCC);
        parentHelper.setErrorCallbackEvent(GET_STUDENT_FAILED);
        parentHelper.queryChildInfos(currentStudent.getPassportId());
        // The progress dialog opened here is hidden in getHomeworkSucc, at the end of the chain.
        showProgressDialogCancelByTimeout("");
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        currentHomework = getModelFromIntent(HomeWork.class);
        currentStudent = getModelFromIntent(Student.class);
        // Unlike the two models above, the class status is read straight from the extras by key
        // and cast.
        currentClazzStatus = (ClazzStatus) getIntent().getExtras().get("KEY_CLAZZ_STATUS");
    }

    @Override
    protected void setTopTitleBar() {
        setTitleMiddleText(getString(R.string.homework_detail));
        setTitleRightText(getString(R.string.rank_list_activity_name));
    }

    @OnClick(R.id.lib_title_right_layout)
    void jumpToRankingActivity(View v) {
        preventViewMultipleClick(v);
        // Passes the homework and the student to the ranking screen under KEY_HOMEWORK and
        // KEY_STUDENT.
        getActivityJumper().add("KEY_HOMEWORK", currentHomework).add("KEY_STUDENT", currentStudent).to(RankListActivity.class).jump();
    }

    @OnEvent(GET_STUDENT_SUCC)
    void getStudentSucc(Student student) {
        // The queried student replaces the one from the intent, and later steps and clicks use it.
        currentStudent = student;
        // Without a homework from the intent nothing more is requested, so getHomeworkSucc never
        // runs for this load.
        if (currentHomework != null) {
            getHelper(GET_HOMEWORK, HomeworkHelper.class).getParentHomeworkAllRelated(currentHomework.getId(), currentHomework.getClazzId(), currentStudent.getPassportId());
        }
        // The page access log is sent once the student query succeeds.
        KibanaUtils.sendActivityAccessLog(pageActiveStopWatch, this, PageKibanaLogEvent.create());
    }

    @OnEvent(GET_HOMEWORK)
    void getHomeworkSucc(HomeWork homeWork) {
        hideProgressDialog();
        Stopwatch sw = Stopwatch.createStarted();
        this.currentHomework = homeWork;
        // The child's own result, or null when there is none.
        currentHomeworkResult = currentHomework.getMyHomeworkResultByHomework();
        // 处理做作业情况
        if (currentHomeworkResult == null) {
            // With no result both rates show 0, and false is passed where a result would supply
            // isNotStart().
            this.finishRatingCorrectRatingBar.setFinishRate(0);
            this.finishRatingCorrectRatingBar.setCorrectRate(0, false);
        } else {
            this.finishRatingCorrectRatingBar.setFinishRate(currentHomeworkResult.getFinishRate());
            this.finishRatingCorrectRatingBar.setCorrectRate(currentHomeworkResult.getAvgScore(), currentHomeworkResult.isNotStart());
        }

        setUrgeTip();
        setFavTips();
        setRightLayout();

        // Both containers are emptied first, so a reload from onActivityResult replaces the rows
        // instead of adding a second set.
        pgResultsLayout.removeAllViews();
        extendUnitResultsLayout.removeAllViews();
        // 处理 package group
        // 1. 处理没有 package group result 的
        // 2. 处理有 package group result 的
        if (CollectionUtils.isNotEmpty(currentHomework.getHomeworkPackageGroups())) {
            for (HomeworkPackageGroup homeworkPackageGroup : currentHomework.getHomeworkPackageGroups()) {
                PackageGroupItemView packageGroupItemView = initPackageGroupItemView(homeworkPackageGroup);
                // The group's result is picked from the homework result's group results; with no
                // homework result, every group counts as unfinished.
                HomeworkPackageGroupResult packageGroupResult = currentHomeworkResult == null ? null
                        : homeworkPackageGroup.getRelatedPGResult(currentHomeworkResult.getHomeworkPackageGroupResults());
                if (packageGroupResult == null) {
                    addNotFinishedPackageItemViews(homeworkPackageGroup, packageGroupItemView);
                } else {
                    // Each package of the group is paired with its result; the result and its
                    // exercises are set on the package before its row type is chosen.
                    Map<HomeworkPackage, HomeworkPackageResult> packageResultMap = packageGroupResult.getPackageResultMap(homeworkPackageGroup);
                    for (Map.Entry<HomeworkPackage, HomeworkPackageResult> entry : packageResultMap.entrySet()) {
                        HomeworkPackage homeworkPackage = entry.getKey();
                        HomeworkPackageResult homeworkPackageResult = entry.getValue();
                        homeworkPackage.setPackageResultAndExerciseListToPackage(homeworkPackageResult);
                        setDataForPGHasResults(homeworkPackage, homeworkPackageResult, packageGroupItemView);
                    }
                }
                // The group view is added only after all its package rows, so the layout receives
                // it complete.
                pgResultsLayout.addView(packageGroupItemView);
            }
        }
        // 处理 extend unit
        if (CollectionUtils.isNotEmpty(currentHomework.getHomeworkExtendUnits())) {
            ExtendUnitManager extendUnitManager = ExtendUnitManager.getInstance();
            List<ExtendUnit> sortedExtendUnits = currentHomework.getSortedExtendUnits();
            if (currentHomeworkResult != null) {
                // Results are set on the sorted units; without a homework result the units are
                // shown without them.
                extendUnitManager.setResultForExtendUnits(sortedExtendUnits, currentHomeworkResult.getHomeworkExtendUnitResults());
            }
            for (int i = 0; i < sortedExtendUnits.size(); i++) {
                ExtendUnit extendUnit = sortedExtendUnits.get(i);
                final ExtendUnitWithResultItemView extendUnitWithResultItemView = new ExtendUnitWithResultItemView(ParentHomeworkDetailActivity.this);
                // The callback fills this item's comment layout, for display only, with the
                // comments the item passes in.
                extendUnitWithResultItemView.displayModel(currentHomework.getCourseId(), extendUnit, currentStudent, new ExtendUnitWithResultItemView.CommentLayoutSetter() {
                    @Override
                    public void setCommentLayout(List<Comment> comments) {
                        extendUnitWithResultItemView.getCommentLayoutView().loadCommentsJustDisplay(comments);
                    }
                });
                // The last row drops its bottom line; with 3 units, only i == 2 matches.
                if (i == sortedExtendUnits.size() - 1) {
                    extendUnitWithResultItemView.hideBottomLine();
                }
                extendUnitResultsLayout.addView(extendUnitWithResultItemView);
            }
        }

        sw.stop();
        // Logs in milliseconds how long the rendering took, measured from just after the dialog is
        // hidden.
        KibanaUtils.sendMethodCostTimeLog(sw.elapsed(TimeUnit.MILLISECONDS), ParentHomeworkDetailActivity.class.getSimpleName(), "getHomeworkSucc");
    }

    @OnEvent(GET_STUDENT_FAILED)
    public void getStudentFailed(HelperError error) {
        // When the error shows the user is no longer this child's parent, a toast appears and the
        // screen closes 1.5 seconds later instead of reaching the general handler.
        if (isNotParentOfChild(error)) {
            AxtDialogUtil.showErrorToastWithImage(getString(R.string.child_is_unbound));

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1500);
            return;
        }
        // Any other failure goes to the shared handler from the base class.
        globalErrorHandler(error);
    }

    @Override
    public void showShareView() {
        shareView.show();
    }

    @Override
    public CustomeShareBoardView getShareView() {
        return shareView;
    }

    private void setUrgeTip() {
        // show the urge tip if the homework was urged but is not finished yet
        if (currentHomeworkResult != null && currentHomeworkResult.isUrged() && !currentHomeworkResult.isFinished()) {
            // This is made visible here while the homework is urged and unfinished, and hidden
            // otherwise.
            ViewUtil.setVisible(urgeTip);
        } else {
            ViewUtil.setGone(urgeTip);
        }
    }

    private void setFavTips() {
        if (currentHomeworkResult != null) {
            // Shown only for a result with at least one favourite resource id; the early return
            // keeps the setGone below from undoing it.
            if (CollectionUtils.isNotEmpty(currentHomeworkResult.getFavResourceIds())) {
                ViewUtil.setVisible(favTips);
                // A null display name becomes an empty string, because String.format would
                // otherwise print null into the notice.
                String favTipsStr = String.format(getString(R.string.teacher_already_faved_homework),
                        currentStudent.getDisplayName() == null ? "" : currentStudent.getDisplayName());
                favText.setText(favTipsStr);
                return;
            }
        }

        // if homework has no result or no faved resources
        ViewUtil.setGone(favTips);
    }

    private void setRightLayout() {
        if (currentHomework.needShowRightLayout()) {
            // The ranking entry is only shown here and never hidden.
            ViewUtil.setVisible(lib_title_right_layout);
        }
    }

    /**
     * Returns what setData returns, and the caller treats that as the view to fill and add.
     */
    private PackageGroupItemView initPackageGroupItemView(HomeworkPackageGroup homeworkPackageGroup) {
        PackageGroupItemView packageGroupItemView = new PackageGroupItemView(ParentHomeworkDetailActivity.this);
        return packageGroupItemView.setData(homeworkPackageGroup);
    }

    private PackageGroupItemView addNotFinishedPackageItemViews(HomeworkPackageGroup homeworkPackageGroup, PackageGroupItemView packageGroupItemView) {
        // Every package of a group without results gets a not-finished row.
        for (HomeworkPackage homeworkPackage : homeworkPackageGroup.getHomeworkPackages()) {
            packageGroupItemView.addNotFinishedPackageView(homeworkPackage);
        }
        return packageGroupItemView;
    }

    private PackageGroupItemView setDataForPGHasResults(
            HomeworkPackage homeworkPackage,
            HomeworkPackageResult homeworkPackageResult,
            PackageGroupItemView packageGroupItemView) {
        // Two flags pick one of four row kinds, subjective or objective and voice or not; only the
        // subjective non-voice row is built without the package result.
        if (homeworkPackage.isSubjective()) {
            if (homeworkPackage.isVoicePackage()) { // HomeworkPackageTypeEnum.SJ + Voice
                packageGroupItemView.addVoiceSubjectiveView(homeworkPackage, homeworkPackageResult);
            } else { // HomeworkPackageTypeEnum.SJ + Letter
                packageGroupItemView.addTextSubjectiveView(homeworkPackage);
            }
        } else { // HomeworkPackageTypeEnum.OBJ
            if (homeworkPackage.isVoicePackage()) { // HomeworkPackageTypeEnum.OBJ + Voice
                packageGroupItemView.addVoiceObjectiveView(homeworkPackage, homeworkPackageResult);
            } else { // HomeworkPackageTypeEnum.OBJ + Letter
                packageGroupItemView.addNoVoiceObjectiveView(homeworkPackage, homeworkPackageResult);
            }
        }
        return packageGroupItemView;
    }

    @OnClick(R.id.do_homework_in_pc_tip)
    void onHowToStudyOnlineTipClick(View v) {
        preventViewMultipleClick(v);
        // Opens the study-online guide with the current student under KEY_STUDENT.
        getActivityJumper().to(HowToStudyOnlineActivity.class)
                .add("KEY_STUDENT", currentStudent)
                .jump();
    }

    @Override
    protected void customHandleQuitClazzError(String errorMsg) {
        // Quit-class errors from the base class are handed to StudentManager together with this
        // child.
        StudentManager.getInstance().handleStudentQuitClazz(currentStudent, errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for REQUEST_DO_HOMEWORK reloads the student and homework; any
        // other result leaves the screen as it is.
        if (resultCode == RESULT_OK && REQUEST_DO_HOMEWORK == requestCode) {
            initData();
        }
    }
}
