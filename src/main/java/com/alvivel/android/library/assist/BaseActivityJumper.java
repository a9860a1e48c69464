/*
 * ActivityJumper that gates every jump on login. The target starts if its class opts out through
 * IgnoreLogin, or if the user is logged in and not a guest; otherwise ARouter opens the
 * guest-login route from the same activity.
 */
package com.alvivel.android.library.assist;

import android.app.Activity;
import android.os.Parcelable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.library.annotation.LoginInterceptor;
import com.alvivel.android.library.util.UserInfoTool;

public class BaseActivityJumper extends ActivityJumper {

    public BaseActivityJumper(Activity activity) {
        super(activity);
    }

    @Override
    public void jump(boolean needClearTop, boolean singleTop, int extraFlag) {
        // Checked first, so opted-out screens open even when UserInfoTool reports no login; the
        // target must already be set because its class is read here.
        if(LoginInterceptor.isIgnoreLogin(targetClass)) {
            super.jump(needClearTop, singleTop, extraFlag);
        } else if(UserInfoTool.isLogin() && !UserInfoTool.isGuest()) {
            super.jump(needClearTop, singleTop, extraFlag);
        } else {
                ARouter
                    .getInstance()
                    .build("/mine/guest_login") //游客跳转登陆
                    .navigation(activity);
        }
    }

    public ActivityJumper add(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public static BaseActivityJumper of(Activity activity) {
        return new BaseActivityJumper(activity);
    }
}
