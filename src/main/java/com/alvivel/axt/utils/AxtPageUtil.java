/*
 * Ends the local login and restarts navigation. The session is marked invalid and saved JWT tokens
 * and cookies are cleared. The app can then jump to LoginActivity on a cleared task, or relaunch
 * itself as if started from the launcher.
 */
package com.alvivel.axt.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtSessionV2;
import com.alvivel.axt.activity.LoginActivity;
import com.alvivel.axt.activity.base.entry.SplashActivity;

public class AxtPageUtil {

    /**
     * invalidateLocalSessionOnly keeps tokens and cookies; this variant clears them as well.
     */
    public static void invalidateLocalSession() {
        invalidateLocalSessionOnly();
        JWTHandler.clearSavedTokens();
        AxtApplication.clearCookies();
    }

    public static void invalidateLocalSessionOnly() {
        // The session object is kept, flagged invalid, and stored back as current; with no
        // session, null is stored back.
        AxtSessionV2 session = AxtApplication.getCurrentSession();
        if (session != null) {
            session.setIsValid(false);
        }
        AxtApplication.setCurrentSession(session);
    }


    public static void finishAllActivitiesAndGoToLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setAction("AxtPageUtil.ACTION_FINISH_ALL_ACTIVITIES");
        // NEW_TASK together with CLEAR_TASK empties the task first, leaving LoginActivity as its
        // only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | // 将task中内容全部清空
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK     // 新的task
        );

        activity.startActivity(intent);
    }


    public static void simulateLaunchApp() {
        // simulate to launch by user
        Context context = AxtApplication.getContext();

        Intent homeIntent = context.getPackageManager().getLaunchIntentForPackage(AxtApplication.getContext().getPackageName());
        // With no launcher intent, one is built explicitly for SplashActivity. NEW_TASK is added
        // because it is started from the application context.
        if (homeIntent == null) {
            homeIntent = new Intent();
            homeIntent.setAction(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            homeIntent.setPackage(context.getPackageName());
            homeIntent.setComponent(new ComponentName(context, SplashActivity.class));
        }

        // Starts only if some activity resolves the intent, which avoids
        // ActivityNotFoundException.
        if (homeIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(homeIntent);
        }
    }
}
