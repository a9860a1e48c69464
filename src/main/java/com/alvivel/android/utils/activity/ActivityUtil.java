/*
 * Starts activities with an explicit Intent and binds click handlers that run a task or start an
 * activity. Every jump overload ends in the five-argument jump, which calls
 * startActivityForResult. Click helpers route through setClickHandlerOnView, and each
 * clickJumpOnView passes it a Runnable that calls a jump overload. The view-id overloads look the
 * view up with findViewById, so an id missing from the layout yields null and setOnClickListener
 * then throws.
 */
package com.alvivel.android.utils.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;

public class ActivityUtil {
    /**
     * Uses request code 0, so the caller's onActivityResult still receives this launch's result,
     * under code 0.
     */
    public static void jump(Activity from, Class<? extends Activity> to) {
        jump(from, to, 0, new Bundle(), false);
    }

    public static void jump(Activity from, Class<? extends Activity> to, int requestCode) {
        jump(from, to, requestCode, new Bundle());
    }

    /**
     * Uses request code 1, which is not the code 0 used by jump(from, to), so onActivityResult can
     * tell the two apart.
     */
    public static void jump(Activity from, Class<? extends Activity> to, Bundle bundle) {
        jump(from, to, 1, bundle);
    }

    public static void jump(Activity from, Class<? extends Activity> to, int requestCode, Bundle bundle) {
        jump(from, to, requestCode, bundle, false);
    }

    /**
     * A negative requestCode starts the activity without waiting for a result.
     */
    public static void jump(Activity from, Class<? extends Activity> to, int requestCode, Bundle bundle, boolean clearTop) {
        Intent intent = new Intent();
        intent.setClass(from, to);
        // The explicit class set above picks the target; the ACTION_VIEW action is carried along
        // with it.
        intent.setAction(Intent.ACTION_VIEW);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (clearTop) {
            // setFlags replaces any flags already on the Intent, leaving only CLEAR_TOP.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        from.startActivityForResult(intent, requestCode);
    }

    public static void jumpToWebBrowser(Context context, String urlStr) {
        // Any exception, for example no app handling the URI, is caught, its stack trace printed,
        // and a toast shown instead.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr)));
        } catch (Exception ex) {
            ex.printStackTrace();

            DialogUtil.showToast("抱歉，无法打开链接");
        }
    }

    public static void setClickHandlerOnView(final Activity activity, final int viewId, final Runnable runnable) {
        setClickHandlerOnView(activity, activity.findViewById(viewId), runnable);
    }

    public static void setClickHandlerOnView(final Activity activity, View view, final Runnable runnable) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View target) {
                // The ViewUtil call comes before the runnable, so it still happens if the runnable
                // throws; 1*1000 is the value 1000.
                ViewUtil.preventViewMultipleClick(target, 1*1000);
                runnable.run();
            }
        });
    }


    public static void clickJumpOnView(final Activity activity, int viewId, final Class<? extends Activity> to) {
        clickJumpOnView(activity, activity.findViewById(viewId), to);
    }

    /**
     * A new Bundle is created on each click, because jump(from, to) builds one per call.
     */
    public static void clickJumpOnView(final Activity activity, View view, final Class<? extends Activity> to) {
        setClickHandlerOnView(activity, view, new Runnable() {
            @Override
            public void run() {
                jump(activity, to);
            }
        });
    }

    /**
     * The same Bundle instance is reused for every click, so changes made to it later show up in
     * later launches.
     */
    public static void clickJumpOnView(final Activity activity, int viewId, final Class<? extends Activity> to, final Bundle bundle) {
        setClickHandlerOnView(activity, viewId, new Runnable() {
            @Override
            public void run() {
                jump(activity, to, bundle);
            }
        });
    }

    public static void clickJumpOnView(final Activity activity, int viewId, final Class<? extends Activity> to, final int requestCode, final Bundle bundle) {
        setClickHandlerOnView(activity, viewId, new Runnable() {
            @Override
            public void run() {
                jump(activity, to, requestCode, bundle);
            }
        });
    }
}
