package com.alvivel.android.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.lib.app.CommonApplication;

/**
 * 常用activity相关方法工具集
 */
public class ActivityUtil {
    /**
     * Application context, read once when the class loads; jumpToWebBrowser starts its activity
     * from this rather than from an Activity.
     */
    private static Context context = CommonApplication.getContext();

    /**
     * 跳转Activity
     *
     * @param from
     * @param to
     */
    public static void jump(Activity from, Class<? extends Activity> to) {
        // Request code 0 and an empty bundle. Every overload ends in startActivityForResult, so
        // from.onActivityResult is called with this code when the target finishes.
        jump(from, to, 0, new Bundle(), false);
    }

    /**
     * 跳转Activity
     *
     * @param from
     * @param to
     * @param requestCode
     */
    public static void jump(Activity from, Class<? extends Activity> to, int requestCode) {
        jump(from, to, requestCode, new Bundle());
    }

    /**
     * 跳转Activity
     *
     * @param from
     * @param to
     * @param bundle
     */
    public static void jump(Activity from, Class<? extends Activity> to, Bundle bundle) {
        // Jumps that take only a bundle use request code 1, so their results reach
        // from.onActivityResult under code 1, not 0.
        jump(from, to, 1, bundle);
    }

    /**
     * 跳转Activity
     *
     * @param from
     * @param to
     * @param bundle
     * @param requestCode
     */
    public static void jump(Activity from, Class<? extends Activity> to, int requestCode, Bundle bundle) {
        jump(from, to, requestCode, bundle, false);
    }

    /**
     * 跳转Activity
     *
     * @param from
     * @param to
     * @param bundle
     * @param requestCode
     * @param clearTop
     */
    public static void jump(Activity from, Class<? extends Activity> to, int requestCode, Bundle bundle, boolean clearTop) {
        Intent intent = new Intent();
        intent.setClass(from, to);

        // A null bundle is allowed and adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        if (clearTop) {
            // The intent is new, so this is the only flag on it. If an instance of the target is
            // already in the task, the activities above it are finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        // The activity is always started for a result, even when none is expected. A negative
        // requestCode would make this a plain start with no result callback.
        from.startActivityForResult(intent, requestCode);
    }

    /**
     * 用浏览器打开链接
     *
     * @param url
     */
    public static void jumpToWebBrowser(String url) {
        // Any failure is caught and shown as a toast instead of thrown. This includes a null url
        // and having no app that handles the VIEW action.
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtil.showToast("抱歉，无法打开链接");
        }
    }

    /**
     * 设置view的点击事件处理方法，这个方法本质上是一个事件绑定时的包装手段。
     *
     * @param from     来源 activity
     * @param id       view的id，注意不用区分是button还是什么，只要具有OnClickListener的View都可以
     * @param runnable 要执行的方法，使用匿名的Runnable实现方式，调用函数即可
     */
    public static void setClickHandlerOnView(final Activity from, int id, final Runnable runnable) {
        // The id must be in the activity's current layout. Otherwise findViewById returns null and
        // binding fails with a NullPointerException.
        setClickHandlerOnView(from, from.findViewById(id), runnable);
    }

    /**
     * 设置view的点击事件处理方法，这个方法本质上是一个事件绑定时的包装手段。
     *
     * @param from     来源 activity
     * @param view     view，注意不用区分是button还是什么，只要具有OnClickListener的View都可以
     * @param runnable 要执行的方法，使用匿名的Runnable实现方式，调用函数即可
     */
    public static void setClickHandlerOnView(final Activity from, View view, final Runnable runnable) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This runs before the runnable, so the repeat-click guard is in place even if the
                // runnable throws.
                ViewUtil.preventViewMultipleClick(view, 1000);
                runnable.run();
            }
        });
    }

    /**
     * 点击跳转，简化代码效果
     *
     * @param from   来源 activity
     * @param id     来源的view id
     * @param action 目标activity类
     */
    public static void clickJumpOnView(final Activity from, int id, final Class<? extends Activity> action) {
        clickJumpOnView(from, from.findViewById(id), action);
    }

    /**
     * 点击跳转，简化代码效果
     *
     * @param from    来源 activity
     * @param trigger 来源的view
     * @param action  目标activity类
     */
    public static void clickJumpOnView(final Activity from, View trigger, final Class<? extends Activity> action) {
        ActivityUtil.setClickHandlerOnView(from, trigger, new Runnable() {
            @Override
            public void run() {
                ActivityUtil.jump(from, action);
            }
        });
    }

    /**
     * 点击跳转，简化代码效果
     *
     * @param from    来源 activity
     * @param trigger 来源的view id
     * @param action  目标activity类
     * @param bundle  bundle
     */
    public static void clickJumpOnView(final Activity from, int trigger, final Class<? extends Activity> action, final Bundle bundle) {
        // The bundle reference is captured at bind time, but its contents are copied into the
        // intent only on click. Changes made to it before the click are sent.
        ActivityUtil.setClickHandlerOnView(from, trigger, new Runnable() {
            @Override
            public void run() {
                ActivityUtil.jump(from, action, bundle);
            }
        });
    }

    /**
     * 点击跳转，简化代码效果
     *
     * @param from        来源 activity
     * @param trigger     来源的view id
     * @param action      目标activity类
     * @param requestCode requestCode
     * @param bundle      bundle
     */
    public static void clickJumpOnView(final Activity from, int trigger, final Class<? extends Activity> action, final int requestCode, final Bundle bundle) {
        ActivityUtil.setClickHandlerOnView(from, trigger, new Runnable() {
            @Override
            public void run() {
                ActivityUtil.jump(from, action, requestCode, bundle);
            }
        });
    }
}
