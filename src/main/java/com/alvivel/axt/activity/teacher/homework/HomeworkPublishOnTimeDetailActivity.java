/*
 * Shows one homework that is scheduled to publish later. It reuses the confirm screen from its
 * parent class, but hides the publish controls and shows the scheduled time instead.
 * handleBundleData reads the class and homework ids from the launch extras. getData requests the
 * homework through one of two helpers, and the reply reaches setGetHomeworkSucc through the
 * GET_HOMEWORK_SUCC event name. The right title area opens a delete confirmation; a successful
 * delete posts HomeworkPublishedEvent on EventBus and closes the screen, while a stopwatch started
 * in onCreate times the page until the homework is shown.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.content.DialogInterface;
import android.os.Bundle;

import com.alvivel.android.kibana.model.PageKibanaLogEvent;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.event.HomeworkPublishedEvent;
import com.alvivel.axt.event.kibana.utils.AxtKibanaUtils;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.manager.ClazzManagerV2;
import com.alvivel.axt.manager.HomeWorkManager;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeworkPackageGroup;
import com.alvivel.axt.model.dto.DataToAssignHomework;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HomeworkHelper;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.service.teacher.TeacherHelper2RefactorV1;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.utils.AxtConfigUtil;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.google.common.base.Stopwatch;

import org.greenrobot.eventbus.EventBus;

public class HomeworkPublishOnTimeDetailActivity extends ConfirmClazzHomeworkAssignActivity {
    /**
     * Event name that links the helper request in getData to the setGetHomeworkSucc handler, so
     * both must use the same string.
     */
    public static final String GET_HOMEWORK_SUCC = "GET_HOMEWORK_SUCC";
    private String clazzId;
    private String homeworkId;
    /**
     * Started in onCreate and handed to the access log once the homework is displayed, so the log
     * covers the load time.
     */
    private Stopwatch stopWatch;

    public HomeworkPublishOnTimeDetailActivity() {

    }

    @Override
    protected void customHandleHomeworkDeleteError() {
        // Overrides the parent's delete-error hook by passing this screen's homeworkId to
        // HomeWorkManager.
        HomeWorkManager.getInstance().deleteHomeworkWithClazzStatus(homeworkId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_homework_publish_on_time_detail);
        stopWatch = Stopwatch.createStarted();

        // Hides the parent's switch, publish-time row and publish button, because this screen only
        // shows an already scheduled homework, and shows the scheduled-time row and the title-bar
        // icon instead.
        ViewUtil.setGone(binding.switchLayout);
        ViewUtil.setGone(binding.publishTime);
        ViewUtil.setGone(binding.publishTime);
        ViewUtil.setGone(binding.confirmPublishBtn);
        ViewUtil.setVisible(binding.displayOnTimePublish);
        ViewUtil.setVisible(titleRightLayout);
        ViewUtil.setVisible(titleRightIcon);

        titleRightIcon.setImageResource(R.drawable.icon_more);
        // Depends on clazzId already holding the value from handleBundleData; the class is used
        // only for its display name as the second title line.
        ClazzV2 clazz = ClazzManagerV2.getInstance().queryForId(clazzId);
        setDoubleLineMiddleTitle(getString(R.string.on_time_homework_detail), clazz.getDisplayName());
        // Although the icon is set to the more image, tapping the right title area goes straight
        // to the delete confirmation.
        titleRightLayout.setOnClickListener(view -> {
            deleteHomework();
        });
    }

    /*
    * 删除作业
    * */
    public void deleteHomework() {
        // Cancel only dismisses the dialog; confirm sends the delete request for homeworkId, and
        // the screen is closed only from the observer's onSuccess.
        DialogUtil.showAlert(this, "", getString(R.string.confirm_to_delete_homework), getString(R.string.cancel), getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TeacherHelper2.getInstance().deleteUnpublishedHomework(homeworkId)
                                .compose(RxHelper.rxCompletableSchedulerHelper(HomeworkPublishOnTimeDetailActivity.this, false))
                                .subscribe(new EmptyResponseObserver(HomeworkPublishOnTimeDetailActivity.this) {
                                    @Override
                                    public void onSuccess() {
                                        setDeleteHomeworkSucc();
                                    }
                                });
                    }
                });
    }

    private void setDeleteHomeworkSucc() {
        // Posting HomeworkPublishedEvent lets subscribers such as SelectExerciseTypeActivity close
        // themselves as well.
        EventBus.getDefault().post(new HomeworkPublishedEvent());
        this.finish();
    }


    @Override
    protected void handleBundleData() {
        Bundle bundle = getIntent().getExtras();
        // These keys must match the ones the launching screen puts in the extras; Bundle.getString
        // gives null for an absent key, and later calls use the values as they are.
        clazzId = bundle.getString("KEY_CLAZZ_ID");
        homeworkId = bundle.getString("KEY_HOMEWORK_ID");
    }

    @Override
    protected void getData() {
        // With the V3 config the refactored helper needs only the homework id; otherwise the older
        // helper takes the class id and a comma-separated list naming related data such as
        // students, courses and results.
        if (AxtConfigUtil.hasV3()) {
            this.getHelper(GET_HOMEWORK_SUCC, TeacherHelper2RefactorV1.class).getClazzHomeworkById(homeworkId);
        } else {
            this.getHelper(GET_HOMEWORK_SUCC, HomeworkHelper.class).getClazzHomeworkById(clazzId, homeworkId, null, "students,courses,homework_units,homework_package_groups,homework_packages,homework_results,homework_package_group_results,homework_package_results,fav_resources");
        }
        // The loading dialog opened here is closed at the start of setGetHomeworkSucc.
        this.showLoadingDialog(false);
    }

    @OnEvent(GET_HOMEWORK_SUCC)
    public void setGetHomeworkSucc(HomeWork homeWork) {
        hideLoadingDialog();
        // A null homework leaves the screen empty and skips the access log; the dialog has already
        // been hidden by then.
        if (homeWork == null) {
            return;
        }
        binding.homeworkList.loadCourseList(AxtDateTimeUtils.getNowWithTimeStr(),
                DataToAssignHomework.changeDataToListByHomework(homeWork), false);
        // The scheduled-time row shows publishedAt formatted without seconds.
        binding.displayOnTimePublish.setValueText(AxtDateTimeUtils.changeDateTimeNoSecondStrFormatter(homeWork.getPublishedAt()));

        // The pay title bar is only ever shown here, when a package group matches the specified
        // paid kind; it is never hidden again.
        if(HomeworkPackageGroup.containsSpecifiedPayPackageGroup(homeWork.getHomeworkPackageGroups())) {
            binding.payTitleBar.showPayTitleBar();
        }

        // Logged last, so stopWatch measures from onCreate until the homework is displayed.
        AxtKibanaUtils.sendActivityAccessLog(stopWatch, this, PageKibanaLogEvent.create());
    }

}
