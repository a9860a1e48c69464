/*
 * FragmentJumper with the same login gate as BaseActivityJumper. Allowed jumps start through the
 * fragment, while blocked ones open the guest-login route from the activity, not the fragment,
 * ignoring the request code, flags and animations.
 */
package com.alvivel.android.library.assist;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.library.annotation.LoginInterceptor;
import com.alvivel.android.library.util.UserInfoTool;

public class BaseFragmentJumper extends FragmentJumper {
    protected BaseFragmentJumper(Activity activity, Fragment fragment) {
        super(activity, fragment);
    }

    @Override
    public void jump(boolean needClearTop, boolean singleTop, int extraFlag) {
        // The inherited shorter jump overloads all end here, so every one of them passes through
        // this check.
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
    public static BaseFragmentJumper of(Activity activity, Fragment fragment) {
        return new BaseFragmentJumper(activity, fragment);
    }
}
