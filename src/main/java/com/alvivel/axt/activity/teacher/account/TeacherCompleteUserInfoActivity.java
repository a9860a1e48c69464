package com.alvivel.axt.activity.teacher.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.activity.base.account.LoginRegisterBaseActivity;
import com.alvivel.axt.activity.tools.EditTextActivity;
import com.alvivel.axt.lib.image.CreateImageResponse;
import com.alvivel.axt.lib.image.CreateImageUtil;
import com.alvivel.axt.manager.UserManagerV2;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.UploadHelperV2;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

/**
 * After sign-in, a teacher whose profile is not finished picks an avatar and a name here. The
 * user comes as a UserV2 under "KEY_USER". Save uploads the avatar, sends name and icon in one
 * update, stores the answer in the session and opens the home screen. Views are bound by
 * TeacherCompleteUserInfoActivity_ViewBinding.
 */
public class TeacherCompleteUserInfoActivity extends LoginRegisterBaseActivity {

    public static final int REQUEST_NEW_NAME = 33;

    LinearLayout userAvatarLayout;
    ImageView userAvatar;
    ViewDisplayInfoClickable userName;

    protected UserV2 currentUser;
    /**
     * The name entered here, or the user's own name when it has one.
     */
    protected String lastEnterUserName;
    /**
     * The picked avatar, uploaded on save.
     */
    protected File lastChosenPhoto;

    @Override
    protected void handleBundleData() {
        currentUser = (UserV2) getIntent().getSerializableExtra("KEY_USER");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_user_info);
        ButterKnife.bind(this);
        if (currentUser != null && StringUtils.isNotBlank(currentUser.getName())) {
            lastEnterUserName = currentUser.getName();
            userName.setTextNormal(lastEnterUserName);
        }
        setRightBtnEnable();
    }

    @Override
    protected void setTopTitleBar() {
        setAlo7Title(R.string.complete_info);
        // The screen is left through save only.
        ViewUtil.setInVisible(titleLeftLayout);
        setRightTitle(R.string.save);
        setRightTitleColor(AxtApplication.getThemeColor());
    }

    /**
     * Save is enabled once both an avatar and a name are there.
     */
    private void setRightBtnEnable() {
        setRightButtonEnabled(lastChosenPhoto != null && StringUtils.isNotBlank(lastEnterUserName));
    }

    void updateAVator(View view) {
        preventViewMultipleClick(view);
        CreateImageUtil.showImagePicterDialog(this, true, false, String.valueOf(this.hashCode()));
    }

    void infoName(View view) {
        preventViewMultipleClick(view);
        // The name editor of the profile screens (as PersonalInfoActivity): at most 16 bytes.
        EditTextActivity.start(this, getString(R.string.name), 16, lastEnterUserName, REQUEST_NEW_NAME);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_NEW_NAME && data != null) {
            lastEnterUserName = data.getStringExtra(EditTextActivity.KEY_CONTENT);
            userName.setValueText(lastEnterUserName);
            setRightBtnEnable();
        }
    }

    @Override
    protected void onPictureResult(CreateImageResponse response) {
        // 1 is success, 2 failure; other codes are ignored.
        if (response.statusCode == 1) {
            if (response.data.size() > 0) {
                lastChosenPhoto = new File(response.data.get(0));
                ImageUtil.loadToImageView(lastChosenPhoto, userAvatar);
                setRightBtnEnable();
            }
        } else if (response.statusCode == 2) {
            ToastUtil.showErrorToast(getString(R.string.operation_failed));
        }
    }

    void saveUserInfo(View view) {
        preventViewMultipleClick(view);
        if (lastChosenPhoto == null || StringUtils.isBlank(lastEnterUserName)) {
            return;
        }
        UploadHelperV2.getInstance().uploadIconResource(lastChosenPhoto.getPath())
                .flatMap(response -> TeacherHelper2.getInstance().updateUserNameIcon(lastEnterUserName, Long.parseLong(String.valueOf(response.getId()))))
                .doOnNext(user -> UserManagerV2.getInstance().updateUserInSession(user))
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<UserV2>(this) {
                    @Override
                    public void onSuccess(UserV2 user) {
                        AxtApplication.updateCurrentUser(user);
                        jumpToHomePage();
                        finish();
                    }

                    @Override
                    public void onFail(HelperError error) {
                        super.onFail(error);
                        ToastUtil.showErrorToast(getString(R.string.upload_avatar_failed));
                    }
                });
    }

    /**
     * Back does nothing until the profile is saved.
     */
    @Override
    public void onBackPressed() {
    }
}
