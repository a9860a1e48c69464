/*
 * Shows the class just created: its icon, name, class code and school, plus a member-adding view
 * bound to the same model. Back navigation does nothing, so the complete button is the way out.
 * That button asks PushMessageManager to create an add-class push message, then jumps to
 * MainActivity. The class-info button opens the public or private update screen. An OK result from
 * that screen replaces the model and redraws the views through initDataAndView.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.teacher.clazz.update.UpdatePrivateClazzActivity;
import com.alvivel.axt.activity.teacher.clazz.update.UpdatePublicClazzActivity;
import com.alvivel.axt.databinding.ActivityPreviewClazzBinding;
import com.alvivel.axt.manager.PushMessageManager;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.ImageUtil;

public class PreviewClazzActivity extends MainFrameActivity {
    public static final int REQUEST_UPDATE_CLAZZ = 0x9;
    private ClazzV2 currentClazz;
    private ActivityPreviewClazzBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPreviewClazzBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_preview_clazz);
        initDataAndView();
        titleRightLayout.setOnClickListener(this::completeClick);
        binding.buttonClazzInfo.setOnClickListener(this::buttonClazzInfoClick);
    }

    /**
     * Fills every view from currentClazz. It runs at start and again after an update, so each
     * field shown must be set here, not only on first display.
     */
    private void initDataAndView() {
        ImageUtil.loadToImageView(currentClazz.getIcon(),binding.roundAvatar);
        binding.tvTitle.setText(currentClazz.getDisplayName());
        // The clazz_code_colon string is formatted with the class code as its argument.
        binding.tvClazzId.setText(String.format(getString(R.string.clazz_code_colon),currentClazz.getCode()));
        binding.tvSchoolName.setText(currentClazz.getSchoolName());
        binding.createClazzAddMember.setData(currentClazz, this);
    }

    @Override
    protected void setTopTitleBar() {
        setAlo7Title(R.string.create_success);
        ViewUtil.setVisible(titleRightLayout);
        setRightTitle(R.string.complete);
        ViewUtil.setInVisible(titleLeftLayout);
    }

    protected void buttonClazzInfoClick(View view) {
        preventViewMultipleClick(view);
        // Published school classes and other classes have separate update screens. Both use
        // REQUEST_UPDATE_CLAZZ, so one result branch handles either.
        if (currentClazz.isPublishSchoolClazz()) {
            getActivityJumper().to(UpdatePublicClazzActivity.class)
                    .add("KEY_CLAZZ", currentClazz)
                    .requestCode(REQUEST_UPDATE_CLAZZ)
                    .jump();
        } else {
            getActivityJumper().to(UpdatePrivateClazzActivity.class)
                    .add("KEY_CLAZZ", currentClazz)
                    .requestCode(REQUEST_UPDATE_CLAZZ)
                    .jump();
        }
    }

    @Override
    protected void handleBundleData() {

        currentClazz = (ClazzV2) getBaseJsonModelFromIntent("KEY_CLAZZ");
    }

    // Back navigation is disabled; the screen is left through the "complete" button
    @Override
    public void onBackPressed() {
    }

    void completeClick(View v) {
        preventViewMultipleClick(v);
        PushMessageManager.getInstance().createAddClazzPushMessage();
        getActivityJumper().to(MainActivity.class).jump(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && REQUEST_UPDATE_CLAZZ == requestCode) {
            // The update screen's returned model replaces the current one before the views are
            // refilled.
            currentClazz = (ClazzV2) data.getSerializableExtra("KEY_CLAZZ");
            initDataAndView();
        }
    }
}
