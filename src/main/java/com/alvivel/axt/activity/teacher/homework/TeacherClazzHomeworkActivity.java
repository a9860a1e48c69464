/*
 * Shows a teacher one homework of one class: it loads the homework from the server, fills a
 * summary header and splits the class's students across three status tabs. onCreate reads the
 * class and homework ids from the launch extras and draws the header at once if a homework object
 * was passed. It then starts the homework request and the knowledge-map request without waiting on
 * either. When the homework arrives, setGetHomeworkSucc stores it, refreshes the header and
 * rebuilds the tabs. The urge, marking, detail, hidden-status and share actions all read that
 * shared homework field, and a successful reminder makes the screen report changed data when it
 * closes.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.kibana.model.PageKibanaLogEvent;
import com.alvivel.android.utils.activity.ActivityUtil;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityClazzHomeworkBinding;
import com.alvivel.axt.event.kibana.utils.AxtKibanaUtils;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.fragment.StudentHomeworkListFragment;
import com.alvivel.axt.listener.SimpleShareEngineListenerWrap;
import com.alvivel.axt.manager.ClazzManagerV2;
import com.alvivel.axt.manager.HomeWorkManager;
import com.alvivel.axt.manager.StudentManagerV2;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeWorkResult;
import com.alvivel.axt.model.RootObjectWrapper;
import com.alvivel.axt.model.baas4tmodel.KnowledgeMapUrl;
import com.alvivel.axt.service.aofc.AOFCHelper;
import com.alvivel.axt.service.aofc.AOFCResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HomeworkHelper;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.service.teacher.TeacherHelper2RefactorV1;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.HomeworkV2;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.utils.AxtConfigUtil;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.AxtViewUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.RxObservableUtil;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.common.base.Stopwatch;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class TeacherClazzHomeworkActivity extends MainFrameActivity {

    public static final String GET_HOMEWORK_SUCC = "GET_HOMEWORK_SUCC";      // 获取作业成功

    private ClazzV2 clazz;
    private String clazzId;
    private String homeworkId;

    private HomeWork homework;
    private Bundle bundle;
    /**
     * Replaced by the unmarked ids of each loaded homework; it stays empty until the first load,
     * so the mark button stays disabled even if a passed-in homework already has unmarked work.
     */
    private List<String> markablePassportIds = Lists.newArrayList();        // 可以进行批改的passportId
    /**
     * Request code used when opening batch marking; onActivityResult only reacts to
     * MARK_ORAL_HOMEWORK.
     */
    private static int MARK_HOMEWORK = 128;
    private ActivityClazzHomeworkBinding binding;
    /**
     * Started in onCreate; its elapsed time is sent with the access log on every successful
     * homework load.
     */
    private Stopwatch stopWatch;
    /**
     * Set only by a successful reminder and read in processBeforeFinish to report changed data to
     * the caller.
     */
    private boolean performedReminding = false;
    /**
     * Stays null unless the knowledge-map request succeeds and the user has permission.
     */
    private String knowledgeMapUrl;

    /** The urge-homework button, which subclasses may hide. */
    public View getUrgeHomeworkView() {
        return binding.urge;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityClazzHomeworkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_clazz_homework);

        // Timing starts before the extras are read, so the logged time covers setup plus the
        // network load.
        stopWatch = Stopwatch.createStarted();
        // The launcher must supply extras, because the bundle is read directly; this same bundle
        // is later reused when opening batch marking.
        bundle = getIntent().getExtras();
        clazzId = bundle.getString("KEY_CLAZZ_ID");
        homework = (HomeWork) bundle.get("KEY_HOMEWORK");
        homeworkId = bundle.getString("KEY_HOMEWORK_ID");

        // The class comes from the local manager; if it is not found, the two-line title is
        // skipped and the share title uses an empty class name.
        clazz = ClazzManagerV2.getInstance().queryForId(clazzId);
        if (clazz != null) {
            setDoubleLineMiddleTitle(getString(R.string.homework), clazz.getDisplayName());
        }

        // 默认隐藏第一个按钮
        binding.urge.setFirstBtnVisible(View.GONE);

        // A homework passed in the extras lets the header show before the server copy arrives.
        if (homework != null) {
            updateClazzDetailUI();
        }

        // 已结班则隐藏底部布局
        AxtViewUtil.setViewDisplayByEndClazz(binding.urge, binding.batchMarkLayout);

        binding.tabLayout.setCustomTabView(R.layout.tab_top_layout, 0);
        binding.tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.blue_text));
        binding.tabLayout.setDividerColors(getResources().getColor(R.color.transparent));

        binding.btnHiddenStatus.setOnClickListener(view -> onHiddenStatusBtnClick());

        binding.markHomework.setOnClickListener(v -> setMarkHomework());
        binding.checkDetail.setOnClickListener(v -> setCheckDetail());
        binding.knowledgeMapEntry.setOnClickListener(this::jumpToKnowledgeMapPage);
        // Both requests are issued only after every click listener is set, so a fast response
        // finds the views wired.
        syncHomework();
        getKnowledgeMapUrl();
    }

    private void syncHomework() {

        // The V3 helper takes only the homework id, while the older helper also names the related
        // resources to embed in one response. Either result is delivered under GET_HOMEWORK_SUCC,
        // which setGetHomeworkSucc listens for through its OnEvent annotation.
        if (AxtConfigUtil.hasV3()) {
            getHelper(GET_HOMEWORK_SUCC, TeacherHelper2RefactorV1.class).getClazzHomeworkById(getHomeworkId());
        } else {
            getHelper(GET_HOMEWORK_SUCC, HomeworkHelper.class)
                    .getClazzHomeworkById(clazzId, getHomeworkId(), null,
                            "students,courses,homework_units,homework_package_groups,homework_packages,"
                                    + "homework_results,homework_package_group_results,homework_package_results,fav_resources");
        }
        // The dialog is hidden again in setGetHomeworkSucc, or by the timeout if no response
        // comes.
        showProgressDialogCancelByTimeout("");
    }

    private void getKnowledgeMapUrl() {
        AOFCHelper.getInstance().getKnowledgeMapUrl(getHomeworkId())
                .compose(RxObservableUtil.observableApplySchedulers())
                .subscribe(new AOFCResponseObserver<RootObjectWrapper<KnowledgeMapUrl>>(this) {

                    @Override
                    public void onSuccess(RootObjectWrapper<KnowledgeMapUrl> result) {
                        KnowledgeMapUrl urlObject = result.getData();
                        // A missing payload and a lack of permission are treated alike: the entry
                        // is hidden and knowledgeMapUrl stays null.
                        if (urlObject == null || !urlObject.hasKnowledgeMapPermission()) {
                            ViewUtil.setGone(binding.knowledgeMapEntry);
                            return;
                        }
                        LogDataMap logDataMap = new LogDataMap();
                        logDataMap.put("class_id", clazzId);
                        LogCollector.event(getPageName() + ".KnowledgeMap_impression", null, logDataMap);
                        ViewUtil.setVisible(binding.knowledgeMapEntry);
                        knowledgeMapUrl = urlObject.getStudentsKnowledgeMapUrl();
                    }

                    // Errors leave the entry and knowledgeMapUrl untouched.
                    @Override
                    public void onError(Throwable e) {
                    }
                });

    }

    private String getHomeworkId() {
        // The loaded homework's id takes precedence over the id from the extras, which is only the
        // fallback before a homework object exists.
        return homework == null ? homeworkId : homework.getId();
    }

    @Override
    protected void setTopTitleBar() {
        setAlo7Title(R.string.homework);
    }

    void jumpToKnowledgeMapPage(View view) {
        preventViewMultipleClick(view);
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("class_id", clazzId);
        LogCollector.event(getPageName() + ".KnowledgeMap_click", null, logDataMap);
        // Joins the parts with no separator, so a url of "u?a=1" with English names first becomes
        // "u?a=1&englishNameFirst=true"; a null url is joined as an empty string.
        String sourceUrl = StringUtils.join(knowledgeMapUrl, "&englishNameFirst=",
                AxtApplication.isDisplayStudentEnglishName());
        getActivityJumper().to(KnowledgeMapReportActivity.class)
                .add("sourceUrl", sourceUrl).jump();
    }

    /**
     * Besides the toast, the flag makes closing the screen return RESPONSE_CODE_DATA_CHANGED, and
     * the button switches to its urged state without reloading the homework.
     */
    private void remindHomeworkSucc() {
        performedReminding = true;
        hideLoadingDialog();
        ToastUtil.showSuccessToast(getString(R.string.remind_succ));
        setUrged();
    }

    private void setNeedUrge() {
        binding.urge.setSecondIcon(R.drawable.icon_bell_gray);
        binding.urge.setClickable(true);
        binding.urge.setSecondTextColor(getColorByResId(R.color.gray_text));
        binding.urge.setSecondButtonClickable(true);
        binding.urge.setSecondOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an id there is nothing to remind, so the click does nothing.
                if (TextUtils.isEmpty(getHomeworkId())) {
                    return;
                }
                TeacherHelper2.getInstance().remindHomework(getHomeworkId())
                        .compose(RxHelper.rxCompletableSchedulerHelper(TeacherClazzHomeworkActivity.this, true))
                        .subscribe(new EmptyResponseObserver(TeacherClazzHomeworkActivity.this) {
                            @Override
                            public void onSuccess() {
                                remindHomeworkSucc();
                            }
                        });
            }
        });
        // Reads the label from the homework field, so this must run only after a homework is set,
        // as updateClazzDetailUI ensures.
        binding.urge.setSecondText(homework.getIsNeedRemindStr());
    }

    private void setUrged() {
        binding.urge.setSecondIcon(R.drawable.icon_bell_gray_disable);
        binding.urge.setSecondButtonClickable(false);
        binding.urge.setSecondTextColor(getColorByResId(R.color.gray_text_cd));
        binding.urge.setSecondText(getString(R.string.urged));
    }

    /**
     * A null result only clears the progress dialog and leaves the current header and tabs in
     * place.
     */
    @OnEvent(GET_HOMEWORK_SUCC)
    public void setGetHomeworkSucc(HomeWork homework) {
        hideLoadingDialog();
        if (homework == null) {
            return;
        }
        this.homework = homework;
        // Must be assigned before updateClazzDetailUI, which checks this list to decide whether
        // marking is enabled.
        markablePassportIds = homework.getUnmarkedPassportIds();
        updateClazzDetailUI();
        List<StudentV2> students = StudentManagerV2.getInstance().queryStudentsOfClazz(clazzId);
        setFragment(this.homework, students, this.homework.getHomeworkResults());
        // Logged on each successful load, including reloads after returning from marking.
        AxtKibanaUtils.sendActivityAccessLog(stopWatch, TeacherClazzHomeworkActivity.this, PageKibanaLogEvent.create());
    }

    public void setGetHomeworkV2Succ(HomeworkV2 homeworkV2) {
        hideLoadingDialog();
    }

    /**
     * Requires a non-null homework; every caller checks this or has just assigned it.
     */
    private void updateClazzDetailUI() {
        if (homework.containSubjectiveHomeworkPackage() && !homework.isOralHomework()) {
            int unmarkedCount = homework.getUnmarkedCount();
            // The count alone is not enough: with 4 unmarked students but no markable ids, the
            // button is disabled and the text shows 0.
            if (unmarkedCount > 0 && CollectionUtil.isNotEmpty(markablePassportIds)) {
                binding.markHomework.setEnabled(true);
                binding.xNeedToMark.setText(String.format(getString(R.string.x_student_unmark), unmarkedCount));
            } else {
                binding.markHomework.setEnabled(false);
                binding.xNeedToMark.setText(String.format(getString(R.string.x_student_unmark), 0));
            }
        } else {
            ViewUtil.setGone(binding.batchMarkLayout);
        }

        if (homework.isNeedRemind()) {
            setNeedUrge();
        } else {
            setUrged();
        }

        // Oral homework offers sharing instead; the detail button is only made visible for the
        // other kinds.
        if (homework.isOralHomework()) {
            binding.shareView.setVisibility(View.VISIBLE);
            binding.shareView.setOnClickListener(view -> share(homework.getName()));
        } else {
            binding.shareView.setVisibility(View.GONE);
            binding.checkDetail.setVisibility(View.VISIBLE);
        }

        // Minutes drive the plural form, so the text picks singular or plural from the converted
        // value.
        int minutes = AxtUtil.convertSecondsToMinutes(homework.getTotleTime());
        binding.homeworkCountAndTime.setText(StringUtils.join(getResources()
                .getQuantityString(R.plurals.package_num, homework.getPackageGroupsNum(), homework.getPackageGroupsNum()), " ",
                getResources().getQuantityString(R.plurals.package_num_total_cost_time, minutes, minutes)));

        binding.courseName.setText(homework.getName());
        binding.textTime.setText(AxtDateTimeUtils.getAxtDisplayDateTime(this, homework.getPublishedAt()));

        // The label distinguishes whether every exercise or only some of them is hidden.
        if (this.homework.hasHiddenExercise()) {
            binding.btnHiddenStatus.setVisibility(View.VISIBLE);
            binding.btnHiddenStatus.setText(this.homework.isAllExerciseHidden() ? R.string.exercise_status_all_hidden : R.string.exercise_status_some_hidden);
        } else {
            binding.btnHiddenStatus.setVisibility(View.GONE);
        }
    }

    public void setCheckDetail() {
        if (TextUtils.isEmpty(getHomeworkId())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("KEY_CLAZZ_ID", clazzId);
        // The id is stored as a Serializable under the same key that the extras use as a string.
        bundle.putSerializable("KEY_HOMEWORK_ID", getHomeworkId());
        ActivityUtil.jump(this, ClazzHomeworkContentDetailActivity.class, bundle);
    }

    public void setMarkHomework() {
        // The cast requires the stored list to be an ArrayList; the launch extras travel along
        // because the same bundle is reused.
        bundle.putStringArrayList("KEY_PASSPORT_IDS", (ArrayList<String>) markablePassportIds);
        bundle.putSerializable("KEY_HOMEWORK", homework);
        bundle.putInt("FROM_WHERE", 2);
        ActivityUtil.jump(this, BatchMarkingHomeworkActivity.class, MARK_HOMEWORK, bundle);
    }

    public void onHiddenStatusBtnClick() {
        ActivityUtil.jump(this, HiddenExplanationActivity.class);
    }

    public void setFragment(HomeWork work, List<StudentV2> allStudents,
                            List<HomeWorkResult> homeworkResultList) {
        // The tab order is finished, in progress, not started, matching the fragment order below.
        int reported = work.getFinishedStudentsCount();
        int notFinished = work.getStartedStudentsCount();
        int noStart = work.getNoStartCount();
        List<Integer> counts = new ArrayList<>(3);
        counts.add(reported);
        counts.add(notFinished);
        counts.add(noStart);
        // 默认选中第一个人数不为0的标签
        int currentTab = 0;
        // Picks the first tab with a nonzero count; for counts 0, 3, 5 the tab is 1, and if all
        // are zero it stays 0.
        for (int i = 0; i < counts.size(); i++) {
            if (counts.get(i) > 0) {
                currentTab = i;
                break;
            }
        }

        Map<String, HomeWorkResult> reportedResultMap = new HashMap<>();
        Map<String, HomeWorkResult> notFinishedResultMap = new HashMap<>();
        List<StudentV2> hiddenStudents = new ArrayList<>();
        // When every exercise is hidden, the hidden students are counted and listed under the
        // finished tab; otherwise they appear in the not-started tab.
        boolean isHidden = homework.isAllExerciseHidden();
        HomeWorkResult.setStudentsAndHomeworkResultListToMap(
                StudentV2.getStudentPassportIds(allStudents),
                homeworkResultList, reportedResultMap, notFinishedResultMap, hiddenStudents, isHidden);

        List<StudentHomeworkListFragment> fragments = new ArrayList<>();
        // Each fragment gets its own nanoTime string as its first argument, so every rebuild
        // produces distinct values.
        StudentHomeworkListFragment notFinishedFragment = StudentHomeworkListFragment.newInstance(
                String.valueOf(System.nanoTime()), homework, HomeWorkResult.sortHomeworkResultMapByFinishRate(notFinishedResultMap),
                null, 1);
        StudentHomeworkListFragment corFragment = StudentHomeworkListFragment.newInstance(
                String.valueOf(System.nanoTime()), homework, HomeWorkResult.sortHomeworkResultMapByCorrectRate(reportedResultMap),
                isHidden ? hiddenStudents : null, 0);
        StudentHomeworkListFragment noCommitFragment =
                StudentHomeworkListFragment.newInstance(String.valueOf(System.nanoTime()), homework, null,
                        isHidden ? null : hiddenStudents, 2);

        // Adding order sets the tab positions, so it must stay finished, in progress, not started
        // to match the titles and currentTab.
        fragments.add(corFragment);
        fragments.add(notFinishedFragment);
        fragments.add(noCommitFragment);

        List<String> title = new ArrayList<>();
        // With 6 reported results and 2 hidden students, the title shows 8 if all exercises are
        // hidden and 6 otherwise, while the not-started title then shows 0 or 2.
        String reportedStr =
                AxtApplication.getContext().getString(R.string.home_work_finished) + "(" + (isHidden ? reportedResultMap.size() +
                        hiddenStudents.size() : reportedResultMap.size()) + ")";
        String notFinishStr = AxtApplication.getContext().getString(R.string.home_work_working) + "(" + notFinishedResultMap.size()
                + ")";
        String noCommitStr = AxtApplication.getContext().getString(R.string.not_finished) + "(" + (isHidden ?
                0 : hiddenStudents.size()) + ")";
        title.add(reportedStr);
        title.add(notFinishStr);
        title.add(noCommitStr);

        HomeworkStatusFragmentAdapter adapter = new HomeworkStatusFragmentAdapter(getSupportFragmentManager(), fragments, title);
        binding.customViewPager.setAdapter(adapter);
        binding.tabLayout.setViewPager(binding.customViewPager);
        // Set after the tab layout is bound, so the chosen tab is highlighted.
        binding.customViewPager.setCurrentItem(currentTab);
    }

    @Override
    protected void customHandleHomeworkDeleteError() {
        // Removes the local copy of the homework through the manager.
        HomeWorkManager.getInstance().deleteHomeworkWithClazzStatus(getHomeworkId());
    }

    private void share(String courseName) {
        final Alo7Share alo7Share = Alo7Share.create();
        // The title falls back to an empty class name when the class is missing or has no display
        // name; the mini-program path is built from the current homework id.
        alo7Share.setShareEngineListener(new SimpleShareEngineListenerWrap())
                .shareWeChat(new WechatModel.WechatMiniProgramBuilder()
                        .setTitle(getString(R.string.wechat_share_title, (clazz != null && !TextUtils.isEmpty(clazz.getDisplayName())? clazz.getDisplayName() : ""), courseName))
                        .setText("")
                        .setUrl(getString(R.string.alo7_official_web))
                        .setImageData(BitmapFactory.decodeResource(this.getResources(), R.drawable.img_wechat_share))
                        .setWxUserName(getString(R.string.oral_homework_mini_program_id))
                        .setWxPath(getString(R.string.mini_program_path, getHomeworkId()))
                        .setWxMiniProgramType(0)
                        .build());
    }

    @Override
    protected void processBeforeFinish() {
        // After a reminder, the caller is told that data changed, in place of the default finish
        // handling.
        if (performedReminding) {
            setResult(RESPONSE_CODE_DATA_CHANGED, null);
            finish();
        } else {
            super.processBeforeFinish();
        }
    }

    public static int MARK_ORAL_HOMEWORK = 144;

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this request code triggers a reload of the homework, which rebuilds the header and
        // the tabs.
        if (requestCode == MARK_ORAL_HOMEWORK) {
            syncHomework();
        }

    }
}
