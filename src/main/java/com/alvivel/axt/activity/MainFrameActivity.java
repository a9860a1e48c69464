/*
 * Base activity for the app's screens: it puts each subclass layout inside a shared title-bar
 * template and gives title, back-navigation, error-handling and logging defaults. onCreate runs a
 * fixed order: template inflated and title views bound, launch checked, intent flags read, enter
 * event logged, title defaults applied, then the setTopTitleBar hook. Lifecycle callbacks push
 * ActivityEvent values into a BehaviorSubject that backs the RxLifecycle binding methods, and
 * onResume/onPause/onStop open and close page log records. Network errors go through
 * globalErrorHandler, which reads fields from the error body with regexes and picks a toast, an
 * alert dialog that finishes the screen, or the generic network-error display.
 */
package com.alvivel.axt.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.alvivel.android.kibana.model.PageKibanaLogEvent;
import com.alvivel.android.utils.common.UnitUtil;
import com.alvivel.android.utils.system.Device;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.IHelper;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.activity.assist.ReturnDataHelper;
import com.alvivel.axt.activity.base.QuitClazzErrorHandler;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.host.IActivityHost;
import com.alvivel.axt.logcollection.IPageTransaction;
import com.alvivel.axt.manager.ClazzManager;
import com.alvivel.axt.manager.ClazzManagerV2;
import com.alvivel.axt.model.BaseModel;
import com.alvivel.axt.service.retrofitservice.ErrorHandler;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.HttpExceptionHandler;
import com.alvivel.axt.service.retrofitservice.helper.IGlobalNetworkErrorProcessor;
import com.alvivel.axt.event.RefreshStudyListOfClazzEvent;
import com.alvivel.axt.service.retrofitservice.helper.IHelperError;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.utils.UserCacheManager;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.common.base.Function;
import com.google.common.base.Stopwatch;
import com.google.common.collect.ImmutableMap;
import com.tencent.bugly.crashreport.CrashReport;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.ListCompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

import java.io.Serializable;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * The class implements the error-handling and host interfaces itself, so subclasses inherit these
 * defaults and override only the hooks they need.
 */
public abstract class MainFrameActivity extends BaseFrameActivity
        implements IPageTransaction, QuitClazzErrorHandler,
        IGlobalNetworkErrorProcessor, IActivityHost {
    protected static final String CHECK_IN_CLAZZ_FAILED = "CHECK_IN_CLAZZ_FAILED";
    /**
     * 默认的双击间隔控制时长
     */
    public static final int                    DEFAULT_MULTICLICK_PERIOD                  = 1000;
    /**
     * Compared case-insensitively with the body's entity_type; a match counts only together with
     * HTTP 404.
     */
    private static final String                QUIT_CLAZZ_ENTITY_TYPE                     = "clazzs";
    private static final String                DELETED_CLAZZ_RECORD_TYPE                  = "clazzroom_records";
    private static final String                DELETED_HOMEWORK_TYPE                      = "homeworks";
    /**
     * Greedy leading .* makes a match capture the last entity_type value in the content. Example:
     * {"entity_type":"clazzs","entity_id":"42"} gives group 1 "clazzs". Without the DOTALL flag,
     * '.' stops at line breaks, so a field that is not on the content's only or last line is not
     * found.
     */
    private static final String                REG_ENTITY_TYPE                                  = "^.*\"entity_type\":\"([^\"]*)\".*$";
    /**
     * Only a quoted run of digits is captured: "entity_id":"42" gives "42", "entity_id":42 does
     * not match, and "entity_id":"" gives an empty capture.
     */
    private static final String                REG_ENTITY_ID                                    = "^.*\"entity_id\":\"(\\d*)\".*$";
    /**
     * The capture admits backslash escapes but keeps them as written: "message":"a \"b\"" yields a
     * \"b\" with the backslashes still in it.
     */
    private static final String                REG_ERROR_MSG                                    = "^.*\"message\":\"((?:[^\"\\\\]|\\\\.)*)\".*$";
    /**
     * handleError looks its key up here and passes the result to getString, so a key must be one
     * of these entries; an absent one yields null, which cannot unbox to the int resource id.
     */
    private static final Map<String,Integer>   ERROR_MESSAGES                             = ImmutableMap.of("KEY_CLAZZ",
            R.string.clazz_is_not_related,
            "KEY_CLAZZ_WORK", R.string.clazz_work_has_been_deleted,
            "KEY_CLAZZ_RECORD", R.string.clazz_record_has_been_deleted,
            "KEY_HOMEWORK", R.string.homework_has_been_deleted,
            "KEY_CLAZZ_NOT_FOUND", R.string.join_clazz_clazz_not_found);

    /**
     * Shared by all instances and filled at most once, on the first launch whose referrer names
     * the shell; null means not checked yet.
     */
    private static Boolean                     isRooted                                   = null;
    public static final int                    REQUEST_CODE                               = 11;
    /**
     * Result code handleError sets just before finishing, so the opener learns that the data it
     * shows changed.
     */
    public static final int                    RESPONSE_CODE_DATA_CHANGED                 = 32;
    /**
     * getClass() gives the runtime subclass, so each screen is logged under its own class name; a
     * subclass may reassign this, and an empty name turns off the page log records.
     */
    protected String                           pageName                                   = this.getClass().getSimpleName();
    protected ImageView                        titleLeftIcon;
    protected ImageView                        titleRightIcon;
    protected RelativeLayout                   titleLayout;
    protected LinearLayout                     titleMainContentLayout;
    protected LinearLayout                     titleLeftLayout;
    protected LinearLayout                     titleMiddleLayout;
    protected LinearLayout                     titleRightLayout;
    protected TextView                         titleLeftText;
    protected TextView                         titleRightText;
    private   TextView                         titleMiddleText;
    protected View                             titleLine;
    /**
     * The title-bar views under the names older screens use; initTitleView points them at the same
     * views as the title* fields.
     */
    protected RelativeLayout lib_title_layout;
    protected LinearLayout lib_title_main_content_layout, lib_title_left_layout, lib_title_middle_layout, lib_title_right_layout;
    protected ImageView lib_title_left_icon, lib_title_right_icon;
    protected TextView lib_title_left_text, lib_title_middle_text, lib_title_right_text;
    protected View lib_title_line;
    /**
     * Read from the intent in handleBundleData; when true, both back paths open MainActivity
     * instead of just closing.
     */
    protected boolean                          isFromNotification;
    /**
     * 界面是否活跃中的秒表
     */
    protected Stopwatch                        pageActiveStopWatch;
    /**
     * Inflated in initMiddleProgress but attached to the middle title slot only by
     * showTitleProgress; progressBar and textView are its children.
     */
    protected View middleProgress;
    protected ProgressBar progressBar;
    protected TextView textView;
    /**
     * Defaults are set at the end of onCreateMainFrame; checkFailed passes them to the two
     * quit/other handlers.
     */
    private   String                           quitClazzToastContent;
    private   String                           otherErrorToastContent;
    /**
     * A BehaviorSubject replays the latest event to each new subscriber, which bindToLifecycle
     * needs to know where in the lifecycle a subscription starts.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Disposed in onDestroy, so subscriptions added here end with the screen.
     */
    protected ListCompositeDisposable disposableBag = new ListCompositeDisposable();
    private Runnable runnable;
    /**
     * Right text colour saved when the button is disabled; null means nothing is saved.
     */
    private Integer rightTextEnabledColor;
    private Handler handler = new Handler();
    /**
     * Runs after the title defaults in onCreateMainFrame, so a subclass can override them here,
     * except the right title colour, which is set again after this call.
     */
    protected void setTopTitleBar() {}

    /**
     * Hook run before closing on the normal title back click and on both onBackPressed paths.
     */
    protected void processBeforeFinish() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subclasses must call this before touching any title field, since those views are bound
        // here.
        onCreateMainFrame(savedInstanceState);
    }

    /**
     * Older screens hand their layout in here: the frame is set up as in onCreate(Bundle), then the
     * layout goes into the content area.
     */
    public void onCreate(Bundle savedInstanceState, int layoutResID) {
        // The frame must exist first: the overridden setContentView adds into
        // titleMainContentLayout.
        onCreateMainFrame(savedInstanceState);
        setContentView(layoutResID);
        // Their @InjectView fields and @OnClick methods are bound by their X$$ViewInjector.
        ButterKnife.inject(this);
    }

    /**
     * Order matters: the title views must be bound before any title setter, and handleBundleData
     * must precede onCreateWithMainFrame because onBackAction reads isFromNotification.
     */
    private void onCreateMainFrame(Bundle savedInstanceState) {
        // always init the main frame view in onCreate
        super.setContentView(R.layout.lib_activity_title_template);
        initTitleView();
        // Called before super.onCreate, so an override cannot rely on fields the subclass sets in
        // its own onCreate.
        if (shouldAutoSetStatusBarColor()) {
            setStatusBarColor(this, ContextCompat.getColor(this, R.color.background_color), true);
        }
        // super.onCreate is still called on the rejected path because Android requires it of every
        // onCreate; finish then closes the screen and the rest of the setup is skipped.
        if (!isCreateLegally()) {
            super.onCreate(savedInstanceState);
            this.finish();
            return;
        }
        handleBundleData();
        super.onCreate(savedInstanceState);
        // 在 onCreate 方法下的标题栏上方增加高度
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        // Page events are sent only once the user has agreed to the terms; the same check guards
        // the leave event and the log transactions.
        if (UserCacheManager.isTermsAgreed()) {
            PageKibanaLogEvent.create().setStatus("enter").setDuration(null).setName(getClass().getSimpleName()).send();
        }
        setTheme(R.style.Alo7AppTheme_Teacher);
        onCreateWithMainFrame();
        setTopTitleBar();
        // Comes after setTopTitleBar, so a right-title colour a subclass sets there is replaced;
        // it has to be set later.
        setRightTitleColor(getResources().getColor(R.color.black_alpha_75));
        setQuitClazzToastContent(getString(R.string.clazz_work_no_such_student));
        setOtherErrorToastContent(getString(R.string.failed_to_get_clazz_work));
        // CREATE is emitted last, after all setup, so lifecycle subscribers see a ready screen.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    /**
     * Binds the template's title views once; the lib_title_* fields get the same objects so both
     * naming schemes reach identical views.
     */
    private void initTitleView() {
        titleLayout = (RelativeLayout) findViewById(R.id.lib_title_layout);
        titleMainContentLayout = (LinearLayout) findViewById(R.id.lib_title_main_content_layout);
        titleLeftLayout = (LinearLayout) findViewById(R.id.lib_title_left_layout);
        titleMiddleLayout = (LinearLayout) findViewById(R.id.lib_title_middle_layout);
        titleRightLayout = (LinearLayout) findViewById(R.id.lib_title_right_layout);

        titleLeftIcon = (ImageView) findViewById(R.id.lib_title_left_icon);
        titleRightIcon = (ImageView) findViewById(R.id.lib_title_right_icon);

        titleLeftText = (TextView) findViewById(R.id.lib_title_left_text);
        titleRightText = (TextView) findViewById(R.id.lib_title_right_text);
        titleMiddleText = (TextView) findViewById(R.id.lib_title_middle_text);
        titleLine = findViewById(R.id.lib_title_line);
        lib_title_layout = titleLayout;
        lib_title_main_content_layout = titleMainContentLayout;
        lib_title_left_layout = titleLeftLayout;
        lib_title_middle_layout = titleMiddleLayout;
        lib_title_right_layout = titleRightLayout;
        lib_title_left_icon = titleLeftIcon;
        lib_title_right_icon = titleRightIcon;
        lib_title_left_text = titleLeftText;
        lib_title_middle_text = titleMiddleText;
        lib_title_right_text = titleRightText;
        lib_title_line = titleLine;

        // INVISIBLE hides the right slot but keeps its space in the layout; the setters below make
        // it visible when a screen uses it.
        titleRightLayout.setVisibility(View.INVISIBLE);
        titleRightIcon.setVisibility(View.GONE);

    }

    public void setAlo7Title(CharSequence text) {
        titleMiddleText.setText(text);
    }

    public void setAlo7Title(int resId) {
        titleMiddleText.setText(getString(resId));
    }

    /** Older name of setAlo7Title. */
    public void setTitleMiddleText(CharSequence text) {
        setAlo7Title(text);
    }

    public void setTitleMiddleText(int resId) {
        setAlo7Title(resId);
    }

    /** Older name of setRightTitle. */
    protected void setTitleRightText(String text) {
        setRightTitle(text);
    }

    /**
     * The helper already sets the image; the second setImageResource repeats it.
     */
    public void makeLeftButtonToIconButton(int iconDrawableId) {
        makeTitleButtonToIconButton(titleLeftLayout, titleLeftText, titleLeftIcon, iconDrawableId);
        titleLeftIcon.setImageResource(iconDrawableId);
    }

    public void setAlo7TitleColor(int color) {
        titleMiddleText.setTextColor(color);
    }

    /**
     * Also reveals the right slot, which initTitleView left invisible.
     */
    public void setTitleRightIcon(int iconId) {
        titleRightIcon.setImageResource(iconId);
        titleRightIcon.setVisibility(View.VISIBLE);
        titleRightLayout.setVisibility(View.VISIBLE);
    }

    public void setTitleLeftIcon(int iconId) {
        titleLeftIcon.setImageResource(iconId);
        titleLeftIcon.setVisibility(View.VISIBLE);
        titleLeftLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Reveals the slot and the text; a previous makeRightButtonToIconButton left the text GONE, so
     * this brings it back beside the icon.
     */
    protected void setRightTitle(String text) {
        titleRightLayout.setVisibility(View.VISIBLE);
        titleRightText.setText(text);
        titleRightText.setVisibility(View.VISIBLE);
    }

    protected void setRightTitle(SpannableString spannableString) {
        titleRightLayout.setVisibility(View.VISIBLE);
        titleRightText.setText(spannableString);
        titleRightText.setVisibility(View.VISIBLE);
    }

    protected void setRightTitle(int resId) {
        String text = getString(resId);
        setRightTitle(text);
    }

    /**
     * The listener goes on the text only; setRightButtonEnabled and the no-argument enable/disable
     * methods act on the surrounding layout instead.
     */
    protected void setRightTitleClickListener(View.OnClickListener onClickListener) {
        titleRightText.setOnClickListener(onClickListener);
    }

    /**
     * Enables the text view; setRightTitleEnable() without an argument enables the layout, a
     * different view.
     */
    protected void setRightTitleEnable(boolean isEnable) {
        titleRightText.setEnabled(isEnable);
    }

    protected void setLeftTitle(String text) {
        titleLeftLayout.setVisibility(View.VISIBLE);
        titleLeftText.setText(text);
        titleLeftText.setVisibility(View.VISIBLE);
    }

    protected void setRightTitleColor(int color) {
        titleRightText.setTextColor(color);
    }

    protected String getAlo7Title() {
        return titleMiddleText.getText().toString();
    }

    protected void setLeftIconVisible(boolean visible) {
        titleLeftIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * All three overrides end in one addView to titleMainContentLayout, so the screen's layout
     * lands under the title bar; a second call appends beside the first rather than replacing it.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent, so the layout root's own layout_* attributes are dropped
        // and the MATCH_PARENT params below apply instead.
        setContentView(View.inflate(this, layoutResID, null), null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The params argument is ignored; content always fills the area in both directions.
        titleMainContentLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, null);
    }

    /**
     * Requires the icon's parent to be a LinearLayout, since its params are cast to
     * LinearLayout.LayoutParams; the icon becomes a 40dp square with no left margin, the text is
     * hidden, and the slot's horizontal padding is zeroed while the vertical padding is kept.
     */
    private void makeTitleButtonToIconButton(ViewGroup layout, TextView textView, ImageView imageView, int resId) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.height = UnitUtil.dip2px(40);
        layoutParams.width = UnitUtil.dip2px(40);
        layoutParams.leftMargin = 0;
        textView.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(resId);
        imageView.setLayoutParams(layoutParams);
        layout.setPadding(0, layout.getPaddingTop(), 0, layout.getPaddingBottom());
    }

    /**
     * Clickability is set on the layout, not the text, and the arrow icon switches between blue
     * and gray. Disabling paints the text at 35% black; enabling restores the colour it had
     * before it was disabled.
     */
    public void setRightButtonEnabled(boolean enabled) {
        ColorStateList textColorStateList = titleRightText.getTextColors();
        int textColor = textColorStateList.getDefaultColor();
        if (!enabled) {
            if (rightTextEnabledColor == null) {
                rightTextEnabledColor = textColor;
            }
            textColor = getResources().getColor(R.color.black_alpha_35);
        } else if (rightTextEnabledColor != null) {
            textColor = rightTextEnabledColor;
            rightTextEnabledColor = null;
        }
        titleRightText.setTextColor(textColor);
        titleRightLayout.setClickable(enabled);
        titleRightIcon.setImageResource(enabled ? R.drawable.lib_arrow_right_blue : R.drawable.lib_arrow_right_gray);
    }

    /**
     * Returns false only when the activity is not exported, a referrer is present and names
     * com.android.shell, and the device is rooted; an exported activity, a missing referrer, or a
     * lookup failure all allow the launch. Other referrers are recorded in the crash report's user
     * data and allowed.
     */
    public boolean isCreateLegally() {
        ActivityInfo activityInfo = null;
        try {
            // API 33 added the ComponentInfoFlags overload; the int-flag form serves older
            // versions.
            if (Build.VERSION.SDK_INT >= 33) {
                activityInfo = getPackageManager()
                        .getActivityInfo(getComponentName(), PackageManager.ComponentInfoFlags.of(0L));
            } else {
                activityInfo = getPackageManager()
                        .getActivityInfo(getComponentName(), 0);
            }
            boolean isOpenedByIntent = activityInfo.exported;
            if (isOpenedByIntent || getReferrer() == null) {
                return true;
            }
            if (getReferrer().toString().contains("com.android.shell")) {
                if (isRooted == null) {
                    isRooted = Device.isRooted();
                }
                return !isRooted;
            }
            // isRooted can still be null here when no shell launch has been checked yet.
            CrashReport.putUserData(this, "shell", getReferrer().toString() + " : isRooted:" + isRooted);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * runOnUiThread lets callers on any thread use this; on the UI thread it runs at once.
     * changLightMode adds or removes only the light-status-bar bit and keeps the other visibility
     * flags.
     */
    protected static void setStatusBarColor(Activity activity, int statusColor, boolean changLightMode) {
        // 只有不为null,才会执行‘沉浸状态栏’方法
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // 允许绘制系统栏背景,setStatusBarColor 才会生效
                window.setStatusBarColor(statusColor);
                int uiFlag = window.getDecorView().getSystemUiVisibility();
                if (changLightMode) {
                    uiFlag = uiFlag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // 设置黑色字体图标
                } else {
                    uiFlag = uiFlag & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // 设置白色字体图标
                }
                window.getDecorView().setSystemUiVisibility(uiFlag);
            }
        });
    }


    /**
     * After the shared helper, the icon's params are replaced with wrap_content right-aligned
     * ones, dropping the 40dp size, and 20 raw pixels are added to each side. The helper first
     * zeroes that padding, so horizontal padding ends at 20px even if this is called twice.
     */
    public void makeRightButtonToIconButton(int iconDrawableId) {
        makeTitleButtonToIconButton(titleRightLayout, titleRightText, titleRightIcon, iconDrawableId);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        titleRightIcon.setLayoutParams(lp);
        titleRightText.setVisibility(View.GONE);
        titleRightLayout.setVisibility(View.VISIBLE);
        titleRightIcon.setVisibility(View.VISIBLE);
        titleRightIcon.setImageResource(iconDrawableId);
        titleRightLayout.setPadding(titleRightLayout.getPaddingLeft() + 20, titleRightLayout.getPaddingTop(), titleRightLayout.getPaddingRight() + 20, titleRightLayout.getPaddingBottom());
    }

    /**
     * 处理 intent 带过来的数据
     */
    protected void handleBundleData() {
        // A missing key reads as false, getBoolean's default.
        if (getIntent().getExtras() != null) {
            isFromNotification = getIntent().getExtras().getBoolean("KEY_IS_FROM_NOTIFICATION");
        }
    }

    protected ReturnDataHelper getReturnDataHelper() {
        return ReturnDataHelper.of(this);
    }

    @Override
    public ActivityJumper getActivityJumper() {
        return ActivityJumper.of(this);
    }

    protected void jumpTo(Class<? extends Activity> activity) {
        getActivityJumper().to(activity).jump();
    }

    /**
     * Title defaults for every screen; setTitleLeftText only sets the text, and onBackAction picks
     * the back behaviour from isFromNotification, so the intent must have been read already.
     */
    private void onCreateWithMainFrame() {
        titleLeftText.setTextColor(getResources().getColor(R.color.teacher_theme_color));
        titleLeftIcon.setImageResource(R.drawable.ic_back_black);
        titleLeftIcon.setVisibility(View.VISIBLE);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        titleLine.setVisibility(View.VISIBLE);
        setAlo7TitleColor(getResources().getColor(R.color.black_alpha_75));
        setTitleLeftText(R.string.back);
        onBackAction();
        initMiddleProgress();
    }

    /**
     * The progress view is kept detached here so showTitleProgress can attach it on demand.
     */
    private void initMiddleProgress() {
        middleProgress = View.inflate(this, R.layout.middle_title_progress_layout, null);
        progressBar = middleProgress.findViewById(R.id.progressBar);
        textView = middleProgress.findViewById(R.id.textView);
    }

    public View getTitleLayout(){
        return titleLayout;
    }
    @Override
    protected void onResume() {
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        super.onResume();
        pageActiveStopWatch = Stopwatch.createStarted();
        // Begin and end are checked with the same three conditions so each page.begin normally has
        // a matching page.end in onPause.
        if(shouldAutoHandlePageTrans() && StringUtils.isNotEmpty(getPageName()) && UserCacheManager.isTermsAgreed()) {
            LogCollector.beginTransaction("page.begin", getPageName(), getPageBeginTransParams());
        }
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
        if(shouldAutoHandlePageTrans() && StringUtils.isNotEmpty(getPageName()) && UserCacheManager.isTermsAgreed()) {
            LogCollector.endTransaction("page.end", getPageName(), getPageEndTransParams());
        }
    }



    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        // Measured from the last onResume, so time spent paused but still visible counts too.
        long duration = AxtUtil.getStopwatchDuration(pageActiveStopWatch);
                if (UserCacheManager.isTermsAgreed()) {
            PageKibanaLogEvent.create().setStatus("leave").setDuration(duration).setName(getClass().getSimpleName()).send();
        }
        super.onStop();
    }

    /**
     * 获取序列化对象, 为空时返回 null
     */
    public <M extends BaseJsonModel> M getBaseJsonModelFromIntent(String zoneIdKey) {
        // Unlike getModelFromIntent, the intent must carry extras, and the key is used as given
        // rather than built from a class. The unchecked cast means a wrong type fails only where
        // the caller assigns the result.
        Serializable extra = getIntent().getExtras().getSerializable(zoneIdKey);
        return extra == null ? null : (M) extra;
    }

    /**
     * 从 intent 中获取 model, 如果为空, 返回 null
     */
    public <M extends BaseModel> M getModelFromIntent(Class<M> clazz) {
        // The key comes from the class name, so a model class named Student is read from
        // "KEY_STUDENT"; a missing bundle or key returns null.
        Bundle extras = getIntent().getExtras();
        Serializable serializable = extras == null ? null : extras.getSerializable(getModelIntentKey(clazz));
        return serializable == null ? null : (M) serializable;
    }

    /**
     * 从 指定 intent 中获取 model, 如果为空, 返回 null
     */
    public <M extends BaseModel> M getModelFromIntent(Intent intent, Class<M> clazz) {

        Bundle extras = intent.getExtras();
        Serializable serializable = extras == null ? null : extras.getSerializable(getModelIntentKey(clazz));
        return serializable == null ? null : (M) serializable;
    }

    /**
     * 从 intent 中获取 model, 如果为空, 返回 null
     */
    public <M extends BaseModel> M getParcelableModelFromIntent(Class<M> clazz) {
        Bundle extras = getIntent().getExtras();
        Parcelable parcelable = extras == null ? null : extras.getParcelable(getModelIntentKey(clazz));
        return (parcelable == null ? null : (M) parcelable);
    }

    /**
     * Keys are upper-cased simple names only, so two model classes with the same simple name in
     * different packages share one key.
     */
    private String getModelIntentKey(Class clazz) {
        return "KEY_" + clazz.getSimpleName().toUpperCase();
    }

    /**
     * The key uses the runtime class, so a subclass instance is stored under the subclass's key
     * and is not found by getModelFromIntent with the base class.
     */
    public <M extends BaseModel> void setModelToBundle(Bundle bundle, M model) {
        bundle.putSerializable(getModelIntentKey(model.getClass()), model);
    }

    public <M extends BaseModel> void setModelToBundle(M model) {
        getIntent().putExtra(getModelIntentKey(model.getClass()), (Serializable) model);
    }

    /**
     * Shows a gray "cancel" text and hides the back arrow; the click handler stays as onBackAction
     * set it.
     */
    protected void setLeftTitleToCancel() {
        titleLeftText.setText(R.string.cancel);
        titleLeftText.setTextColor(getColorByResId(R.color.black_alpha_60));
        titleLeftText.setVisibility(View.VISIBLE);
        ViewUtil.setGone(titleLeftIcon);
    }

    /**
     * Acts on the whole right layout, not on the text that setRightTitleEnable(boolean) toggles.
     */
    protected void setRightTitleDisable() {
        titleRightLayout.setEnabled(false);
    }

    protected void setRightTitleEnable() {
        titleRightLayout.setEnabled(true);
    }

    /**
     * 需要使用 titleLeftText 时使用
     */
    protected void setTitleLeftText(int resId) {
        titleLeftText.setText(resId);
    }

    /**
     * The listener covers the whole left slot, text and icon, and replaces the one onBackAction
     * installed.
     */
    protected void setTitleLeftClickHandler(View.OnClickListener onClickListener) {
        titleLeftLayout.setOnClickListener(onClickListener);
    }

    @Override
    @Deprecated
    public void networkErrorHandler(IHelper helper, IHelperError helperError) {
        if (helperError.isLogout()) {
            ErrorHandler.handleTokenInvalidError(this, null);
        } else {
            globalErrorHandler(helperError);
            super.networkErrorHandler(helper, helperError);
        }
    }

    /**
     * Only a clickable view gets the guard; the return value tells whether it was applied.
     */
    public boolean preventViewMultipleClick(View v, int intervals) {
        if (v.isClickable()) {
            ViewUtil.preventViewMultipleClick(v, intervals);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The id must exist in the current layout; a null from findViewById fails on the isClickable
     * call.
     */
    public boolean preventViewMultipleClick(int viewId, int intervals) {
        return preventViewMultipleClick(findViewById(viewId), intervals);
    }

    public boolean preventViewMultipleClick(int viewId) {
        return preventViewMultipleClick(viewId, DEFAULT_MULTICLICK_PERIOD);

    }

    public boolean preventViewMultipleClick(View view) {
        return preventViewMultipleClick(view, DEFAULT_MULTICLICK_PERIOD);
    }

    /**
     * A non-blank "message" in the body wins over everything else: a 404 with entity_type clazzs
     * and a message shows only the message toast, no dialog. Without one, the entity checks run in
     * order, and anything unmatched goes to toastNetworkError, which hides the dialog and checks
     * logout once more.
     */
    @Override
    public void globalErrorHandler(IHelperError helperError) {
        hideLoadingDialog();
        if (helperError.isLogout()) {
            ErrorHandler.handleTokenInvalidError(this, null);
        } else {
            String errorMessage = getErrorMessage(helperError);
            if (StringUtils.isNotBlank(errorMessage)) {
                ToastUtil.showErrorToast(errorMessage);
            } else if (isQuitClazz(helperError)) {
                String clazzId = getEntityId(helperError);
                handleQuitClazzError(clazzId);
            } else if (isDeletedClazzRecord(helperError)) {
                handleClazzRecordDeletedError();
            } else if (isDeletedHomework(helperError)) {
                handleHomeworkDeletedError();
            } else {
                toastNetworkError(helperError);
            }
        }
    }

    /**
     * The dialog has one confirm button; its click sets the result before finish so the opener
     * receives RESPONSE_CODE_DATA_CHANGED, and runs the custom step with a null input before the
     * screen closes.
     */
    private void handleError(String key, final Function customProcess) {
        DialogUtil.showAlert(this, getString(ERROR_MESSAGES.get(key)), getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                intent.setAction("MainActivity.ACTION_ERROR_RESULT");
                MainFrameActivity.this.setResult(RESPONSE_CODE_DATA_CHANGED, intent);
                customProcess.apply(null);
                MainFrameActivity.this.finish();
            }
        });
    }

    /**
     * clazzId is the captured entity_id and is "" when the body has none.
     */
    private void handleQuitClazzError(final String clazzId) {
        handleError("KEY_CLAZZ", new Function<Void, Void>() {

            @Override
            public Void apply(Void aVoid) {
                MainFrameActivity.this.customHandleQuitClazzError(clazzId);
                return null;
            }
        });
    }

    /**
     * Removes the class from both managers' caches; overrides that replace this lose that removal
     * unless they call super.
     */
    protected void customHandleQuitClazzError(String clazzId) {
        ClazzManagerV2.getInstance().deleteById(clazzId);
        ClazzManager.getInstance().deleteById(clazzId);
    }

    private void handleClazzRecordDeletedError() {
        handleError("KEY_CLAZZ_RECORD", new Function<Void, Void>() {

            @Override
            public Void apply(Void aVoid) {
                MainFrameActivity.this.customHandleClazzRecordDeleteError();
                return null;
            }
        });
    }

    private void handleHomeworkDeletedError() {
        handleError("KEY_HOMEWORK", new Function<Void, Void>() {

            @Override
            public Void apply(Void aVoid) {
                MainFrameActivity.this.customHandleHomeworkDeleteError();
                return null;
            }
        });
    }

    /**
     * Empty hook run from the dialog's confirm click, before finish.
     */
    protected void customHandleClazzRecordDeleteError() {

    }

    protected void customHandleHomeworkDeleteError() {

    }

    /**
     * Same finishing dialog with no extra step.
     */
    protected void handleClazzNotFoundError() {
        handleError("KEY_CLAZZ_NOT_FOUND", new Function() {
            @Override
            public Object apply(Object input) {
                return null;
            }
        });
    }

    /**
     * Logout goes only to the token handler; otherwise the error is shown and then also passed to
     * the base class.
     */
    @Override
    public void toastNetworkError(IHelperError helperError) {
        hideLoadingDialog();
        if (helperError.isLogout()) {
            ErrorHandler.handleTokenInvalidError(this, null);
        } else {
            HttpExceptionHandler.showNetworkError(this, helperError);
            super.toastNetworkError(helperError);
        }

    }

    /**
     * Handler for the check-in failure event; the toast texts are the values set in
     * onCreateMainFrame unless a subclass changed them.
     */
    @OnEvent(CHECK_IN_CLAZZ_FAILED)
    protected void checkFailed(HelperError errorInfo) {
        if (isQuitClazz(errorInfo)) {
            handleAlreadyQuitClazz(errorInfo, getQuitClazzToastContent());
        } else {
            handleOtherError(errorInfo, getOtherErrorToastContent());
        }
    }

    /**
     * The default only shows the toast; subclasses override to do more.
     */
    @Override
    public void handleAlreadyQuitClazz(HelperError errorInfo, String toastContent) {
        ToastUtil.showErrorToast(toastContent);
    }

    @Override
    public void handleOtherError(HelperError errorInfo, String toastContent) {
        ToastUtil.showErrorToast(toastContent);
    }

    private String getEntityType(IHelperError helperError) {
        return getMatchingString(helperError, REG_ENTITY_TYPE);
    }

    private String getEntityId(IHelperError helperError) {
        return getMatchingString(helperError, REG_ENTITY_ID);
    }

    private String getErrorMessage(IHelperError helperError) {
        return getMatchingString(helperError, REG_ERROR_MSG);
    }

    /**
     * Returns group 1 of the pattern on the error content, or "" when the content is blank or does
     * not match. Because each pattern is anchored to the whole content, at most one match exists.
     */
    private String getMatchingString(IHelperError helperError, String regexp) {
        Pattern pattern = Pattern.compile(regexp);
        String matchedString = "";
        if (StringUtils.isNotBlank(helperError.getContent())) {
            Matcher matcher = pattern.matcher(helperError.getContent());
            if (matcher.find()) {
                matchedString = matcher.group(1);
            }
        }
        return matchedString;
    }

    /**
     * Both must hold: entity_type "Clazzs" with HTTP 404 is true, since case is ignored, but the
     * same body with 403 is false.
     */
    public boolean isQuitClazz(IHelperError errorInfo) {
        return StringUtils.equalsIgnoreCase(QUIT_CLAZZ_ENTITY_TYPE, getEntityType(errorInfo)) && errorInfo.getHTTPCode() == 404;
    }

    public boolean isDeletedClazzRecord(IHelperError errorInfo) {
        return StringUtils.equalsIgnoreCase(DELETED_CLAZZ_RECORD_TYPE, getEntityType(errorInfo)) && errorInfo.getHTTPCode() == 404;
    }

    public boolean isDeletedHomework(IHelperError errorInfo) {
        return StringUtils.equalsIgnoreCase(DELETED_HOMEWORK_TYPE, getEntityType(errorInfo)) && errorInfo.getHTTPCode() == 404;
    }

    public String getOtherErrorToastContent() {
        return otherErrorToastContent;
    }

    public void setOtherErrorToastContent(String otherErrorToastContent) {
        this.otherErrorToastContent = otherErrorToastContent;
    }

    public String getQuitClazzToastContent() {
        return quitClazzToastContent;
    }

    public void setQuitClazzToastContent(String quitClazzToastContent) {
        this.quitClazzToastContent = quitClazzToastContent;
    }

    /**
     * Posting delays the scroll until after the pending layout pass, so fullScroll sees the
     * measured children.
     */
    public void setScrollViewDown(final ScrollView scrollView) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    public void setScrollViewUp(final ScrollView scrollView) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * The notification path opens MainActivity and closes without calling processBeforeFinish; the
     * normal path runs processBeforeFinish, then closes. Each click starts the double-click guard
     * first.
     */
    protected void onBackAction() {
        if (isFromNotification) {
            setTitleLeftClickHandler(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtil.preventViewMultipleClick(view, DEFAULT_MULTICLICK_PERIOD);
                    MainFrameActivity.this.jumpTo(MainActivity.class);
                    MainFrameActivity.this.finish();
                }
            });
        } else {
            setTitleLeftClickHandler(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtil.preventViewMultipleClick(view, DEFAULT_MULTICLICK_PERIOD);
                    MainFrameActivity.this.processBeforeFinish();
                    MainFrameActivity.this.finish();
                }
            });
        }
    }

    /**
     * Here processBeforeFinish runs on both paths, unlike the title back click; any exception from
     * the default back handling is dropped.
     */
    @Override
    public void onBackPressed() {
        processBeforeFinish();
        if (isFromNotification) {
            jumpTo(MainActivity.class);
            finish();
        } else {
            try {
                super.onBackPressed();
            } catch (Exception e) {

            }
        }
    }

    public int getColorByResId(int resId) {
        return ContextCompat.getColor(this, resId);
    }

    /**
     * Custom-view toast shown 50dp above the screen centre, from the negative y offset.
     */
    protected void showSendMessageToast() {
        View toastLayout = getLayoutInflater().inflate(R.layout.toast_pic_and_text_layout, null);
        ImageView toastImage = (ImageView) toastLayout.findViewById(R.id.toast_image);
        TextView toastText = (TextView) toastLayout.findViewById(R.id.toast_text);

        toastImage.setImageResource(R.drawable.icon_message_white);
        toastText.setText(getString(R.string.has_send_message));

        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0 - UnitUtil.dip2px(50));
        toast.setView(toastLayout);
        toast.show();
    }

    /**
     * Each touch makes the view focusable and takes focus; returning false lets the event continue
     * to the view's own handling, such as clicks.
     */
    protected void setOnTouchListener(final View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                return false;
            }
        });
    }

    /**
     * removeAllViews also detaches titleMiddleText, so later setAlo7Title calls change a view that
     * is no longer shown. Inflating with a parent attaches the layout and returns the parent,
     * which findViewById then searches.
     */
    protected void setDoubleLineMiddleTitle(String title, String subTitle) {
        titleMiddleLayout.removeAllViews();
        View middleTitle = View.inflate(this, R.layout.title_with_subtitle_layout, titleMiddleLayout);
        TextView titleTextView = (TextView) middleTitle.findViewById(R.id.title);
        TextView subTitleTextView = (TextView) middleTitle.findViewById(R.id.sub_title);
        titleTextView.setText(title);
        subTitleTextView.setText(subTitle);
        titleMiddleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Every child becomes VISIBLE again, including one that was GONE before showTitleProgress hid
     * them all.
     */
    public void hideTitleProgress() {
        // 进度视图存在时才移除
        if (titleMiddleLayout.findViewById(R.id.middle_title_progress_layout) != null) {
            titleMiddleLayout.removeView(middleProgress);
        }
        for (int i = 0; i < titleMiddleLayout.getChildCount(); i++) {
            titleMiddleLayout.getChildAt(i).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false, after showing an alert, when storage is short; callers stop their action on
     * false.
     */
    protected boolean checkRomSpace() {
        if (!AxtUtil.isEnoughRomSpace()) {
            DialogUtil.showAlert(this, getString(R.string.information), getString(R.string.error_message_not_enough_rom_space));
            return false;
        }
        return true;
    }

    /**
     * unregisterReceiver throws for a receiver that is not registered; that exception and any
     * other are dropped, so calling this twice is harmless.
     */
    protected void unregisterReceiverQuietly(BroadcastReceiver receiver) {
        if (receiver != null) {
            try {
                unregisterReceiver(receiver);
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onDestroy() {
        // DESTROY goes out before the bag is disposed, so streams bound to the lifecycle end
        // first; a disposed ListCompositeDisposable disposes anything added to it later at once.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        if(disposableBag != null) {
            disposableBag.dispose();
        }
        super.onDestroy();
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public String getPageName() {
        return this.pageName;
    }

    /**
     * Null by default; subclasses return extra fields for the page.begin record.
     */
    @Override
    public LogDataMap getPageBeginTransParams() {
        return null;
    }

    @Override
    public LogDataMap getPageEndTransParams() {
        return null;
    }

    /**
     * Subclasses return false to manage their own page records; onResume and onPause then skip
     * them.
     */
    @Override
    public boolean shouldAutoHandlePageTrans() {
        return true;
    }
    @Override
    public final Observable<ActivityEvent> lifecycle() {
        return this.lifecycleSubject.hide();
    }
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.<T, ActivityEvent>bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(this.lifecycleSubject);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // START is emitted after super.onStart, while RESUME is emitted before super.onResume.
        this.lifecycleSubject.onNext(ActivityEvent.START);
    }

    /**
     * Clears the window background drawable on the decor view.
     */
    protected void setNullBackground() {
        getWindow().getDecorView().setBackground(null);
    }

    /**
     * For helpers that report errors to an observer: each error it receives goes to
     * globalErrorHandler.
     */
    public Observer<HelperError> getGlobalErrorObserver() {
        return new Observer<HelperError>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HelperError helperError) {
                globalErrorHandler(helperError);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Screens that colour the status bar themselves return false.
     */
    protected boolean shouldAutoSetStatusBarColor() {
        return true;
    }

    /**
     * For a screen opened from below: it slides up over the current one.
     */
    protected void slideInFromBottomAnim() {
        // overridePendingTransition takes effect only when called right after startActivity or
        // finish.
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.activity_no_ani);
    }

    /**
     * For a screen closing downwards, the way it came in.
     */
    protected void slideOutToBottomAnim() {
        overridePendingTransition(R.anim.activity_no_ani, R.anim.slide_out_to_bottom);
    }

    /**
     * Shows the right title slot and lets it take taps.
     */
    protected void enableRightLayout() {
        titleRightLayout.setVisibility(View.VISIBLE);
        titleRightLayout.setEnabled(true);
        titleRightLayout.setClickable(true);
    }

    /**
     * Tells the class list the children study in to reload after a child joined or left a class.
     */
    protected void postRefreshStudyListOfClazzFragment() {
        // Sent through the application's event bus, so any subscriber registered there receives
        // it, not only this screen.
        AxtApplication.getEventBus().post(new RefreshStudyListOfClazzEvent());
    }

    /**
     * The middle title gives way to the progress view with the text; hideTitleProgress brings it
     * back.
     */
    public void showTitleProgress(String text) {
        // The id check stops a second addView, which would throw because the view already has a
        // parent; repeat calls only change the text.
        for (int i = 0; i < titleMiddleLayout.getChildCount(); i++) {
            titleMiddleLayout.getChildAt(i).setVisibility(View.GONE);
        }
        textView.setText(text);
        if (titleMiddleLayout.findViewById(R.id.middle_title_progress_layout) == null) {
            titleMiddleLayout.addView(middleProgress);
        }
        middleProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces what the right button shows with the given layout and returns its view.
     */
    public View makeRightButtonToView(int layoutId) {
        // removeAllViews detaches the default text and icon, so later right-title setters change
        // views that are no longer shown. With attach set to true, inflate returns
        // titleRightLayout itself, not the new layout's root.
        titleRightLayout.removeAllViews();
        titleRightLayout.setVisibility(View.VISIBLE);
        return getLayoutInflater().inflate(layoutId, titleRightLayout, true);
    }

    /**
     * The child the request names is not bound to this parent (any more).
     */
    public boolean isNotParentOfChild(IHelperError errorInfo) {
        // Same test as isQuitClazz but for entity_type "children": a 404 naming children is true,
        // any other status false.
        return StringUtils.equalsIgnoreCase("children", getEntityType(errorInfo)) && errorInfo.getHTTPCode() == 404;
    }

    /**
     * Hook for screens that show unread red dots.
     */
    protected void onRefreshRedDot() {
    }
}
