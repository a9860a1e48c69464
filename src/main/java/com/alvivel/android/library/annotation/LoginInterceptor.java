/*
 * Reads the IgnoreLogin annotation of an Activity class and returns its value when present, else
 * false, so classes without the annotation require login.
 */
package com.alvivel.android.library.annotation;

import android.app.Activity;

public class LoginInterceptor {

    public static boolean isIgnoreLogin(Class<? extends Activity> clazz) {
        if (clazz.isAnnotationPresent(IgnoreLogin.class)) {
            IgnoreLogin ignoreLogin = clazz.getAnnotation(IgnoreLogin.class);
            if (ignoreLogin != null) {
                return ignoreLogin.value();
            }
        }
        return false;
    }

}
