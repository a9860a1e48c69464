/*
 * Shows an app-wide loading overlay as an Activity. The static start and stop methods send Intents
 * through the application context with NEW_TASK | CLEAR_TOP | SINGLE_TOP, so a running instance
 * receives later requests in onNewIntent rather than being stacked again. Intent extras choose
 * landscape orientation, the full-screen theme, whether the overlay can be cancelled, and an
 * auto-finish timeout. KEY_HIDE makes the Activity finish. handleIntent resets a main-looper
 * Handler on each request, so only the newest timeout is ever pending.
 */
package com.alvivel.android.library;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvivel.android.utils.Utils;

/**
 * 系统应用级加载对话框
 *
 */
public class Loading extends AppCompatActivity {

    protected static final String KEY_TIMEOUT = "LOADING_TIMEOUT";
    protected static final String KEY_CANCELABLE = "LOADING_CANCELABLE";
    protected static final String KEY_HIDE = "HIDE_LOADING";
    protected static final String KEY_FULLSCREEN = "LOADING_FULLSCREEN";
    protected static final String KEY_LANDSCAPE = "LOADING_LANDSCAPE";

    /**
     * Any timeout below 100 ms, including the -1 the start overloads pass, schedules no
     * auto-finish.
     */
    protected static final long MINI_TIMEOUT = 100;
    /**
     * 15,000 ms, used only when an Intent carries no KEY_TIMEOUT extra.
     */
    protected static long defaultTimeoutDuration = 15 * 1000;

    protected ImageView indicatorHolder;
    protected ImageView shadowHolder;
    protected Animation refreshAnimation;

    protected Handler handler;

    protected boolean cancelable = true;
    protected long timeout = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation and theme are set before super.onCreate so the window is created with them.
        if (getIntent().getBooleanExtra(KEY_LANDSCAPE, false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (getIntent().getBooleanExtra(KEY_FULLSCREEN, false)) {
            setTheme(R.style.LoadingTheme_FullScreen);
        }
        super.onCreate(savedInstanceState);
        // A stop() that arrives with no running instance creates one that finishes immediately,
        // before any layout is inflated.
        if (getIntent().getBooleanExtra(KEY_HIDE, false)) {
            finish();
            return;
        }
        handleIntent(getIntent());
        setContentView(getLayoutId());
        initView();
    }

    protected int getLayoutId() {
        return R.layout.layout_loading;
    }

    protected void initView() {
        // A tap on the root finishes the overlay only when it is cancelable.
        findViewById(R.id.progress_dialog_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelable) {
                    finish();
                }
            }
        });
        // This listener consumes taps on the loading box, so they never reach the root's dismiss
        // handler.
        findViewById(R.id.loading_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Do nothing
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        if (intent.getBooleanExtra(KEY_HIDE, false)) {
            finish();
            return;
        }
        handleIntent(intent);
    }

    /**
     * 处理启动参数
     */
    protected void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        cancelable = intent.getBooleanExtra(KEY_CANCELABLE, true);
        // start() always puts this extra. For example, start(true) passes -1, so the overlay stays
        // until stop(), a tap or the back key.
        timeout = intent.getLongExtra(KEY_TIMEOUT, defaultTimeoutDuration);
        if (handler != null) {
            // Clearing earlier callbacks stops an old timeout from closing an overlay that a newer
            // request restarted.
            handler.removeCallbacksAndMessages(null);
        } else {
            handler = new Handler(Looper.getMainLooper());
        }
        // Example: a timeout of 3000 finishes the Activity after 3 s, while a timeout of 50
        // schedules nothing.
        if (timeout >= MINI_TIMEOUT) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, timeout);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Views and the animation are looked up once and cached. The indicator spins only while
        // the window has focus.
        if (indicatorHolder == null) {
            indicatorHolder = findViewById(R.id.global_loading_image);
        }
        if (shadowHolder == null) {
            shadowHolder = findViewById(R.id.global_loading_image_shadow);
        }
        if (refreshAnimation == null) {
            refreshAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        }
        if (hasFocus) {
            indicatorHolder.startAnimation(refreshAnimation);
        } else {
            indicatorHolder.clearAnimation();
        }
    }

    @Override
    public void onBackPressed() {
        // A non-cancelable overlay ignores the back key.
        if (!cancelable) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The pending auto-finish runnable is dropped so it cannot run after the Activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // A transition of (0, 0) removes the exit animation on every finish path.
        overridePendingTransition(0, 0);
    }

    // ======================== 静态方法 ========================

    /**
     * 设置默认的Loading属性
     */
    public static void setDefaultParams(long timeout) {
        // This affects only Intents without KEY_TIMEOUT, which start never builds.
        defaultTimeoutDuration = timeout;
    }

    /**
     * 启动Loading
     */
    public static void start(boolean cancelable, boolean fullscreen, long timeout, boolean landscape) {
        Intent intent = new Intent(Utils.getApp(), Loading.class);
        intent.putExtra(KEY_CANCELABLE, cancelable);
        intent.putExtra(KEY_TIMEOUT, timeout);
        intent.putExtra(KEY_FULLSCREEN, fullscreen);
        intent.putExtra(KEY_LANDSCAPE, landscape);
        // NEW_TASK is required when starting from an application context. CLEAR_TOP together with
        // SINGLE_TOP routes the Intent to an existing instance.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Utils.getApp().startActivity(intent);
    }

    public static void start(boolean cancelable, boolean fullscreen, long timeout) {
        start(cancelable, fullscreen, timeout, false);
    }

    public static void start() {
        start(true, false, -1);
    }

    public static void start(boolean cancelable) {
        start(cancelable, false, -1);
    }

    public static void startFullScreen(boolean cancelable) {
        start(cancelable, true, -1);
    }

    /**
     * 结束Loading
     */
    public static void stop() {
        Intent intent = new Intent(Utils.getApp(), Loading.class);
        // Both onCreate and onNewIntent check KEY_HIDE before handleIntent, so stop takes priority
        // over the other extras.
        intent.putExtra(KEY_HIDE, true);
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Utils.getApp().startActivity(intent);
    }
}
