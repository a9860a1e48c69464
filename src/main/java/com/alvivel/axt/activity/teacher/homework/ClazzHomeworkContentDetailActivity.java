/*
 * Shows the package and extension content of one class homework, and lets the teacher start batch
 * marking when the homework is recommended. onCreate reads the class id, homework id and marked
 * flag from the launch extras and then requests the package status. The reply arrives in the
 * GET_CLAZZ_HOMEWORK_PACKAGE_STATUS event handler, which stores the homework and fills the views.
 * The marking screen and the overridden finish both reuse that stored homework.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.os.Bundle;
import android.view.View;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.utils.activity.ActivityUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityHomeworkContentDetailBinding;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.service.retrofitservice.helper.HomeworkHelper;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.utils.AxtConfigUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;

import java.util.List;

public class ClazzHomeworkContentDetailActivity extends MainFrameActivity {

    public static final String GET_CLAZZ_HOMEWORK_PACKAGE_STATUS = "GET_CLAZZ_HOMEWORK_PACKAGE_STATUS";
    /**
     * Request code passed when opening the batch marking screen.
     */
    private static int MARK_HOMEWORK = 128;
    private ActivityHomeworkContentDetailBinding binding;

    private HomeWork homework;
    String clazzId;
    String homeworkId;
    private boolean isMarked = false;
    /**
     * Replaced in onCreate by the launch extras, so setMarkHomework adds its values on top of
     * whatever the caller passed.
     */
    private Bundle bundle = new Bundle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeworkContentDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_homework_content_detail);
        setTitleRightIcon(R.drawable.ic_title_explain);
        bundle = getIntent().getExtras();

        // Without extras, neither click listener is attached and no request is made, so the screen
        // stays empty.
        if (bundle == null) {
            return;
        }
        clazzId = bundle.getString("KEY_CLAZZ_ID", "");
        homeworkId = bundle.getString("KEY_HOMEWORK_ID", "");
        isMarked = bundle.getBoolean("KEY_IS_MARKED", false);
        titleRightIcon.setOnClickListener(view -> onTopRightBtnClick());
        binding.markHomework.setOnClickListener(view -> setMarkHomework());
        // Runs after the ids are read, because both request variants need homeworkId and the older
        // one also needs clazzId.
        syncHomework();
    }

    private void syncHomework() {
        showProgressDialogCancelByTimeout("");
        // The configuration chooses the request: the newer helper needs only the homework id, the
        // older one needs the class id as well. Both are tagged with the same event key, so one
        // handler serves both.
        if(AxtConfigUtil.hasV3()){
            HelperCenter.get(TeacherHelper2.class, this, GET_CLAZZ_HOMEWORK_PACKAGE_STATUS).getClazzHomeworkPackagesStatus(homeworkId);
        }else {
            HelperCenter.get(HomeworkHelper.class, this, GET_CLAZZ_HOMEWORK_PACKAGE_STATUS).getClazzHomeworkPackagesStatus(clazzId, homeworkId);
        }
    }


    @Override
    protected void setTopTitleBar() {
        setAlo7Title(R.string.homework_content_detail);

    }

    @OnEvent(GET_CLAZZ_HOMEWORK_PACKAGE_STATUS)
    public void setGetClazzHomeworkPackageStatus(HomeWork homework) {
        // Hides the progress dialog that syncHomework opened, before the null check, so a null
        // reply still clears the loading state.
        hideLoadingDialog();
        if (homework == null) {
            return;
        }

        this.homework = homework;

        if (homework.isRecommended()) {
            binding.batchMarkLayout.setVisibility(View.VISIBLE);
            final List<String> unmarkedPassportIds = this.homework.getUnmarkedPassportIds();
            // Example: three unmarked passport ids enable the mark button and show the count 3. An
            // empty list disables the button and shows 0.
            if (unmarkedPassportIds.size() > 0) {
                binding.markHomework.setEnabled(true);
                binding.xNeedToMark.setText(String.format(getString(R.string.x_student_unmark), unmarkedPassportIds.size()));
            } else {
                binding.markHomework.setEnabled(false);
                binding.xNeedToMark.setText(String.format(getString(R.string.x_student_unmark), 0));
            }
        } else {
            binding.batchMarkLayout.setVisibility(View.GONE);
        }

        binding.packageGroupDetailView.loadPackageGroupList(this.homework, binding.scrollView);
        binding.extendUnitDetailView.configureWithData(this.homework);

    }

    public void setMarkHomework() {
        // Passes the homework from the last status reply. A click before that reply sends null.
        bundle.putSerializable("KEY_HOMEWORK", homework);
        bundle.putInt("FROM_WHERE", 1);
        ActivityUtil.jump(this, BatchMarkingHomeworkActivity.class, MARK_HOMEWORK, bundle);
    }

    public void onTopRightBtnClick() {

        new Alo7Dialog(this)
                .withIcon(R.drawable.icon_homework)
                .withTitle(getString(R.string.exercise_hidden_dialog_title))
                .withContent(getString(R.string.exercise_hidden_dialog_content))
                .withNeutral(getString(R.string.exercise_hidden_dialog_btn_text))
                .show();
    }

    @Override
    public void finish() {
        // When the screen was opened with KEY_IS_MARKED, closing it opens the class homework
        // screen with the class id and current homework instead of a plain finish.
        if (isMarked) {

            getActivityJumper().to(TeacherClazzHomeworkActivity.class)
                    .add("KEY_CLAZZ_ID", clazzId)
                    .add("KEY_HOMEWORK", homework)
                    .jump(true);

        } else {
            super.finish();
        }
    }

}
