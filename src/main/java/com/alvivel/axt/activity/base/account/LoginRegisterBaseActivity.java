/*
 * Gives login and registration screens three navigation helpers on top of CreatePictureActivity.
 * Each builds a jump through getActivityJumper: to the home screen, to profile completion carrying
 * the user under "KEY_USER", or to the account-binding screen.
 */
package com.alvivel.axt.activity.base.account;

import com.alvivel.axt.activity.CreatePictureActivity;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.activity.teacher.account.TeacherAccountBindActivity;
import com.alvivel.axt.activity.teacher.account.TeacherCompleteUserInfoActivity;
import com.alvivel.axt.model.UserV2;

public class LoginRegisterBaseActivity extends CreatePictureActivity {
    protected void jumpToHomePage() {
        getActivityJumper().to(MainActivity.class).jump();
    }

    protected void jumpToInfoCompleteActivity(UserV2 userV2) {
        getActivityJumper().to(TeacherCompleteUserInfoActivity.class).add("KEY_USER", userV2).jump();
    }

    protected void jumpToAccountBindActivity() {
        getActivityJumper().to(TeacherAccountBindActivity.class).jump(true);
    }
}
