/*
 * Binds a mobile number for a user who is already signed in, reusing the parent screen's code and
 * captcha flow. The bind uses the saved access token instead of an oauth token. After the bind
 * completes, the user info is fetched and the screen routes on two intent flags and on whether the
 * user has a password. A forced bind at login stores the session and goes home. Otherwise a user
 * with a password either posts a BindPhone event and closes, or opens account binding; a user
 * without one is sent to set a password.
 */
package com.alvivel.axt.activity.base.account;

import android.widget.Toast;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.event.BindPhone;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.utils.RxHelper;

import org.greenrobot.eventbus.EventBus;

public class BindMobileFromAccountBindActivity extends BindMobileActivity {

    @Override
    protected void getVerifyCodeFromServer() {
        super.getVerifyCodeFromServer();
    }

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        // Hides the right title area again after the parent's setup.
        ViewUtil.setInVisible(titleRightLayout);
    }

    @Override
    protected void bindMobile(String mobile, String smsCode, boolean completeInfo) {

        String saveAccessToken = JWTHandler.getSavedAccessToken();
        // andThen fetches user info only after the bind completes. A bind error skips the fetch
        // and goes straight to the parent's failure messages.
        JWTHandler.tpUserBindMobileByAccessToken(saveAccessToken, mobile, smsCode, "axt-api")
                .andThen(TeacherHelper2.getInstance().getUserInfo())
                .compose(RxHelper.rxSchedulerHelper(this, true, false))
                .subscribe(new ResponseObserver<UserV2>(BindMobileFromAccountBindActivity.this) {
                    @Override
                    public void onSuccess(UserV2 me) {
                        updateMobileSucc(me);
                    }

                    @Override
                    public void onFail(HelperError helperError) {
                        bindMobileFailed(helperError);
                    }
                });
    }

    /**
     * The "login_force_bind_phone" flag takes priority over the other branches. With that flag
     * false and a password set, "bind_phone_reverse" chooses between notifying listeners and
     * closing, or opening the account-binding screen.
     */
    protected void updateMobileSucc(UserV2 me) {
        if (getIntent().getBooleanExtra("login_force_bind_phone", false)) {
            UserV2.setCurrentUserSession(me);
            AxtApplication.getAppContext().updateUserInfoToThirdPartyComponent();
            getActivityJumper().to(MainActivity.class).jump();
            finish();
            return;
        }

        if (me.isHasPassword()) {
            Toast.makeText(this, getString(R.string.bind_success), Toast.LENGTH_SHORT).show();
            //反向绑定手机号
            if (getIntent().getBooleanExtra("bind_phone_reverse", false)) {
                EventBus.getDefault().post(new BindPhone());
                finish();
            } else {
                jumpToAccountBindActivity();
            }
        } else {
            jumpToSetPasswordFromAccountBindActivity(me);
        }
    }

    /**
     * Passes the "bind_phone_reverse" flag on, so the set-password screen can finish the same way
     * this screen would have.
     */
    private void jumpToSetPasswordFromAccountBindActivity(UserV2 userV2) {
        getActivityJumper().to(SetPasswordFromAccountBindActivity.class)
                .add("bind_phone_reverse", getIntent().getBooleanExtra("bind_phone_reverse", false))
                .add("KEY_USER", userV2).jump();
    }

}
