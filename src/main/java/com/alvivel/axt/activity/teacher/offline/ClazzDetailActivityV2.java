/*
 * Shows one class to a teacher: a collapsing header with the class icon, code and end state, a tab
 * pager of per-class lists, and a floating button that opens a panel of things to publish. Startup
 * resolves the class from the intent or router, requests the class configuration, then fetchData
 * loads the class and syncClazzSucc rebuilds the tabs and header from it. currentClazz and
 * currentClazzId are the shared state; the settings, member and end-date flows replace parts of
 * them and push the result to ClazzInfoViewModel. Returning screens and EventBus events select
 * tabs by fragment class and post refresh states through ClazzDetailLoadingViewModel.
 */
package com.alvivel.axt.activity.teacher.offline;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.utils.StatusBarUtil;
import com.alvivel.android.utils.activity.ActivityUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.aofc.CourseListActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.activity.router.RoutingTable;
import com.alvivel.axt.activity.teacher.clazz.update.BaseUpdateClazzActivity;
import com.alvivel.axt.activity.teacher.clazz.update.UpdatePrivateClazzActivity;
import com.alvivel.axt.activity.teacher.clazz.update.UpdatePublicClazzActivity;
import com.alvivel.axt.activity.teacher.clazzwork.TeacherCreateClazzWorkActivity;
import com.alvivel.axt.activity.teacher.daka.CreateDakaActivity;
import com.alvivel.axt.activity.teacher.homework.SelectExerciseTypeActivity;
import com.alvivel.axt.activity.teacher.members.ClazzMembersActivity;
import com.alvivel.axt.activity.teacher.record.CreateClazzRecordActivity;
import com.alvivel.axt.activity.teacher.report.ReportListActivity;
import com.alvivel.axt.activity.teacher.report.TeacherReportActivity;
import com.alvivel.axt.activity.teacher.stagetest.StageAssessmentPublishActivity;
import com.alvivel.axt.activity.teacher.studyplan.StudyPlanPublishActivity;
import com.alvivel.axt.activity.teacher.studyplan.StudyPlanUnitFragment;
import com.alvivel.axt.adapter.Alo7FragmentPagerAdapter;
import com.alvivel.axt.customtask.AssignCustomHomeworkActivity;
import com.alvivel.axt.event.CusTaskUpdateEvent;
import com.alvivel.axt.event.DakaPublishedEvent;
import com.alvivel.axt.event.GradeChangeEvent;
import com.alvivel.axt.event.HomeworkPublishedEvent;
import com.alvivel.axt.event.RecordChangeEvent;
import com.alvivel.axt.event.StageAssessmentPublishedEvent;
import com.alvivel.axt.event.StudyPlanPublishedEvent;
import com.alvivel.axt.fragment.ClazzCustomTaskFragment;
import com.alvivel.axt.fragment.ClazzDakaFragment;
import com.alvivel.axt.fragment.ClazzHomeworkFragment;
import com.alvivel.axt.fragment.ClazzOcrTaskFragment;
import com.alvivel.axt.fragment.ClazzRecordFragment;
import com.alvivel.axt.fragment.GradeFragment;
import com.alvivel.axt.fragment.StageAssessmentFragment;
import com.alvivel.axt.lib.util.BlurUtil;
import com.alvivel.axt.listener.SimpleShareEngineListenerWrap;
import com.alvivel.axt.manager.ClazzManagerV2;
import com.alvivel.axt.model.AppConfiguration;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.ReportPermission;
import com.alvivel.axt.service.aofc.AOFCHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.viewmodel.ClazzDetailLoadingViewModel;
import com.alvivel.axt.teacher.viewmodel.ClazzInfoViewModel;
import com.alvivel.axt.utils.AxtConfigUtil;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.view.custom.report.MaskStatus;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;
import com.alvivel.logcollector.LogCollector;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

@Route(path = RoutingTable.ROUTE_CLAZZ_DETAIL)
public class ClazzDetailActivityV2
        extends BaseAppCompatActivity
        implements Toolbar.OnMenuItemClickListener,
        AppBarLayout.OnOffsetChangedListener, View.OnClickListener {

    /**
     * Extra sent with the value true to both class-update screens from onMenuItemClick.
     */
    public static final String KEY_IS_FROM_CLAZZ_DETAIL = "KEY_IS_FROM_CLAZZ_DETAIL";

    /**
     * Event names carried in the KEY_EVENT_NAME extra of a new intent; onNewIntent switches on
     * them to pick a tab and the refresh state to post.
     */
    public static final String CREATE_HOMEWORK = "CREATE_HOMEWORK";
    public static final String DELETE_SCHEDULED_HOMEWORK = "DELETE_SCHEDULED_HOMEWORK";
    public static final String CREATE_CLAZZ_WORK = "CREATE_CLAZZWORK";
    public static final String DELETE_CLAZZ_WORK = "DELETE_CLAZZ_WORK";
    public static final String CREATE_CLAZZ_RECORD = "CREATE_CLAZZ_RECORD";
    public static final String UPDATE_CLAZZ_RECORD = "UPDATE_CLAZZ_RECORD";
    public static final String DELETE_CLAZZ_RECORD = "DELETE_CLAZZ_RECORD";
    public static final String CREATE_DAKA_ACTIVITY = "CREATE_DAKA_ACTIVITY";
    public static final String DELETE_DAKA_ACTIVITY = "DELETE_DAKA_ACTIVITY";
    public static final String CREATE_STAGE_ASSESSMENT = "CREATE_STAGE_ASSESSMENT";

    /**
     * Extra key read in onNewIntent; a missing value becomes the empty string, which matches no
     * case.
     */
    public static final String KEY_EVENT_NAME = "EVENT_NAME";

    /**
     * Request codes for screens started from here. onActivityResult acts on REQUEST_UPDATE_MEMBER,
     * REQUEST_UPDATE_CLAZZ and REQUEST_UPDATE_OCR_TASK; results for the other codes go on to the
     * base class.
     */
    public static final int REQUEST_CREATE_RECORD = 1;
    public static final int REQUEST_CREATE_CLAZZ_WORK = 3;
    public static final int REQUEST_UPDATE_MEMBER = 8;
    public static final int REQUEST_UPDATE_CLAZZ = 9;
    public static final int REQUEST_UPDATE_OCR_TASK = 10;
    private static final int REQUEST_CREATE_DAKA_ACTIVITY = 11;

    private static final int REQUEST_CREATE_STAGE_ASSESSMENT_ACTIVITY = 12;
    /**
     * Mask key for the first guide overlay in the showMask chain, handed to AxtUtil.showMask
     * together with the teacher_clazz_detail_mask layout.
     */
    public static final String TEACHER_CLAZZ_HAS_SHOWED_MASK = "TEACHER_CLAZZ_HAS_SHOWED_MASK";

    /**
     * Radius passed to BlurUtil for the header background, both for the loaded icon and for the
     * default icon.
     */
    private static final float BLUR_RADIUS = 5.0f;
    /**
     * First toolbar menu item, set in onCreateOptionsMenu; onOffsetChanged swaps its icon between
     * the black and white settings drawables and checks it for null first.
     */
    private MenuItem mSettingMenuItem;
    // 异步获取整个页面属性加载之后传递到整个页面属性
    private ClazzDetailLoadingViewModel clazzDetailLoadingViewModel;
    /**
     * Receives the updated currentClazz after end-date, settings and member changes.
     */
    private ClazzInfoViewModel clazzInfoViewModel;
    /**
     * Feature flags for the optional tabs and panel entries. fetchData overwrites them from
     * AxtConfigUtil before each tab rebuild, and createAndShowDialog reads them every time the
     * panel opens.
     */
    private boolean showStudyPlan = false;
    private boolean showOcrTask = false;
    private boolean showCustomWork = true;

    private AppBarLayout mAppBarLayout;
    private ViewPager mViewPager;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private ConstraintLayout mConstraintLayout;
    /**
     * Created lazily on first use and then reused; argbAnimator also serves as the busy guard in
     * startAnimateAndShowOrHideDialog.
     */
    private ValueAnimator tabColorAnimator;
    private ValueAnimator argbAnimator;
    private ObjectAnimator rotateAnimator;
    private FloatingActionButton mFloatingActionButton;
    private TabLayout tabLayout;
    /**
     * Publish panel, inflated once into mConstraintLayout; the entry views below are looked up
     * from it and stay null until the panel first opens, which playTranslationAnimate allows for.
     */
    private View mDialogView;
    private Button resetEndTimeButton;

    private View tvHomework;
    private View mTvActivity;
    private View mTvGrade;
    private View mStudyPlanEntry;
    private View mCustomTaskEntry;
    private View mOcrTaskEntry;
    private View mStageAssessment;
    /**
     * True while the panel is open. It flips only in the fade's onAnimationEnd, so during an
     * animation it still holds the state from before the toggle.
     */
    private boolean isDialogShow;

    /**
     * Scroll range of the app bar in pixels, computed once on the first non-zero offset.
     */
    private int totalHeight;
    private Toolbar mToolbar;
    private ImageView clazzIcon;
    private ImageView mBlurImageView;
    private TextView clazzCode;
    private ImageView mIvClazzEnd;

    private Alo7FragmentPagerAdapter fragmentPagerAdapter;

    /**
     * Set from the KEY_STUDY_PLAN_REFRESH extra of each new intent; true triggers fetchData.
     */
    private boolean isStudyPlanRefresh;

    /**
     * Time of the last accepted viewClick. Being static, it is shared by every instance of this
     * activity, so the 500 ms window spans them all.
     */
    private static long clickTimestamp;
    private static final long FAB_ROTATE_ANIMATE_DURATION = 500;
    private static final long DIALOG_SHOW_ANIMATE_DURATION = 250;

    /**
     * The loaded class; null until fetchData succeeds unless the intent carried a serialized
     * class. Methods that need it return early while it is null.
     */
    private ClazzV2 currentClazz;
    /**
     * Previous end time kept by chooseClazzEndDate so updateClazz can put it back on failure.
     */
    private String savedEndTime;

    /**
     * Filled by ARouter's inject in onCreate from the route extras; handleBundleData keeps it when
     * no class object was passed.
     */
    @Autowired
    String currentClazzId;
    /**
     * Loaded once in onCreate and compared by reference in onOffsetChanged, so setIcon runs only
     * when the icon really has to change.
     */
    Drawable blackSettingDrawable;
    Drawable whiteSettingDrawable;

    /**
     * Mask keys for the later guide overlays, steps 1 to 3 of the showMask chain.
     */
    private static final String KEY_SHOW_REPORT_ENTRY_MASK_NEW = "KEY_SHOW_REPORT_ENTRY_MASK_NEW";
    private static final String KEY_SHOW_COURSE_ENTRY_MASK_NEW = "KEY_SHOW_COURSE_ENTRY_MASK_NEW";
    private static final String KEY_SHOW_MEMBER_ENTRY_MASK_NEW = "KEY_SHOW_MEMBER_ENTRY_MASK_NEW";

    /**
     * Pending 2-second timer that advances the guide chain; showMask disposes the old one before
     * scheduling a new one, so at most one is pending, and onDestroy disposes it.
     */
    private Disposable maskDisposable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so currentClazzId already holds any router extra
        // when the base activity sets up and when the null check below runs.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_clazz_detail);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.cl_new_clazz_detail);

        // Without a class object or an id there is nothing to load, so the error is reported and
        // setup stops before EventBus registration or any view lookup.
        if (currentClazz == null && currentClazzId == null) {
            handleClazzNotFoundError();
            return;
        }
        blackSettingDrawable = ContextCompat.getDrawable(this, R.drawable.ic_list_setting_b_new);
        whiteSettingDrawable = ContextCompat.getDrawable(this, R.drawable.ic_list_setting_w_new);
        // Registered here and unregistered in onDestroy; the @Subscribe handlers below switch tabs
        // on publish and change events.
        EventBus.getDefault().register(this);
        clazzDetailLoadingViewModel = ViewModelProviders.of(this).get(ClazzDetailLoadingViewModel.class);
        clazzInfoViewModel = ViewModelProviders.of(this).get(ClazzInfoViewModel.class);

        // initView must run first because initClazzBaseInfo writes into the views it looks up.
        // When only an id was passed, initClazzBaseInfo returns at once and the header fills after
        // fetchData.
        initView();
        initClazzBaseInfo();
        // Starts the load chain: class configurations, then fetchData, then syncClazzSucc.
        getClazzConfig();
        // The same extra is checked again in onNewIntent for launches that reuse this instance.
        if (getIntent().getBooleanExtra("SHOW_RECALL_SUCCESS_TOAST", false)) {
            ToastUtil.showSuccessToast(getString(R.string.recall_success));
        }
    }

    /**
     * Requests the class configurations but does not use the list: whether the call succeeds or
     * fails, the page goes on to fetchData, which reads the feature flags through AxtConfigUtil.
     */
    private void getClazzConfig() {
        TeacherHelper2.getInstance().getClazzConfigurations(currentClazzId)
                .compose(RxHelper.rxSchedulerHelper(this, false))
                .subscribe(new ResponseObserver<List<AppConfiguration>>(this) {
                    @Override
                    public void onSuccess(List<AppConfiguration> result) {
                        fetchData();
                    }

                    @Override
                    public void onFail(HelperError error) {
                        fetchData();
                    }
                });
    }

    private void initView() {

        // The base title bar is hidden; the collapsing toolbar below takes its place.
        titleLine.setVisibility(View.GONE);
        getTitleLayout().setVisibility(View.GONE);
        mIvClazzEnd = findViewById(R.id.iv_clazz_end);
        clazzCode = findViewById(R.id.clazz_code);
        clazzIcon = findViewById(R.id.clazz_icon);
        mAppBarLayout = findViewById(R.id.app_bar_layout);
        mCollapsingToolbarLayout = findViewById(R.id.toolbar_layout);
        // The title stays a blank space until initClazzBaseInfo sets the class display name.
        mCollapsingToolbarLayout.setTitle(" ");

        mToolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tab_include);
        mViewPager = findViewById(R.id.view_pager);
        mFloatingActionButton = findViewById(R.id.fab_button);
        resetEndTimeButton = findViewById(R.id.btn_reset_endtime);
        mConstraintLayout = findViewById(R.id.cl_dialog_view);
        mBlurImageView = findViewById(R.id.iv_blur);

        ((ViewGroup.MarginLayoutParams) mToolbar.getLayoutParams()).
                topMargin = StatusBarUtil.getStatusBarHeight();

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fragmentPagerAdapter = new Alo7FragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(fragmentPagerAdapter);
        // Tabs and pager are linked both ways: a selected tab moves the pager and a swiped page
        // moves the tab indicator.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        mToolbar.setNavigationOnClickListener(v -> ClazzDetailActivityV2.this.onBackPressed());
        mToolbar.setOnMenuItemClickListener(this);
        // Leads to showConfirmEndDateDialog; initClazzBaseInfo shows this button only for an ended
        // private-school class.
        resetEndTimeButton.setOnClickListener(this::showConfirmEndDateDialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The offset listener is attached only while resumed and removed in onPause, so header
        // scroll effects stop while the screen is in the background.
        mAppBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAppBarLayout.removeOnOffsetChangedListener(this);
    }

    /**
     * Asks whether to share a newly created homework; only the action view leads to share, and
     * with cancelable off the dialog closes only through its two views.
     */
    private void showShareDialog(String homeworkId, String homeworkName) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_share_wechat, null);
        view.findViewById(R.id.action_view).setOnClickListener(v -> {
            dialog.dismiss();
            share(homeworkId, homeworkName);
        });
        view.findViewById(R.id.close_view).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        // The content view is set after show() so the dialog's own layout, installed when it is
        // first shown, does not replace it.
        dialog.setCancelable(false);
        dialog.setContentView(view);
    }

    /**
     * Shares a homework as a WeChat mini program card titled with the class and homework names,
     * with the homework id filled into the mini program path. Does nothing until the class is
     * loaded.
     */
    private void share(String homeworkId, String homeworkName) {
        if (currentClazz == null) {
            return;
        }
        Alo7Share.create()
                .setShareEngineListener(new SimpleShareEngineListenerWrap())
                .shareWeChat(new WechatModel.WechatMiniProgramBuilder()
                        .setTitle(getString(R.string.wechat_share_title, currentClazz.getName(), homeworkName))
                        .setText("")
                        .setUrl(getString(R.string.alo7_official_web))
                        .setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.img_wechat_share))
                        .setWxUserName(getString(R.string.oral_homework_mini_program_id))
                        .setWxPath(getString(R.string.mini_program_path, homeworkId))
                        .setWxMiniProgramType(0)
                        .build());
    }

    /**
     * Fills the header from currentClazz; returns while no class is known. Called again after
     * fetchData, updateClazz and a return from the settings screen to redraw it.
     */
    private void initClazzBaseInfo() {

        if (currentClazz == null) {
            return;
        }
        // The icon is loaded as a bitmap so the same image can fill the small icon and, blurred,
        // the header background.
        Glide.with(this).asBitmap().load(currentClazz.getIcon()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (resource == null) {
                    return;
                }
                clazzIcon.setImageBitmap(resource);
                blurBitmap(mBlurImageView, resource, BLUR_RADIUS);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure the bundled default icon is used for both the blurred background and
                // the small icon, decoded with getRGB565Options.
                super.onLoadFailed(errorDrawable);
                blurBitmap(mBlurImageView, BitmapFactory.decodeResource(getResources(),
                        R.drawable.default_clazz_icon_1, getRGB565Options()),
                        BLUR_RADIUS);
                clazzIcon.setImageResource(R.drawable.default_clazz_icon_1);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        clazzCode.setText(getString(R.string.clazz_code_colon, currentClazz.getCode()));
        mCollapsingToolbarLayout.setTitle(currentClazz.getDisplayName());
        mIvClazzEnd.setVisibility(currentClazz.isClazzEnd() ? View.VISIBLE : View.GONE);
        // Ended class: the end badge shows and the publish button hides, and only a private-school
        // ended class offers the reset-end-time button. Open class: the publish button shows and
        // the reset button hides.
        if (currentClazz.isClazzEnd()) {
            mFloatingActionButton.setVisibility(View.GONE);
            if (currentClazz.isPrivateSchoolClazz()) {
                resetEndTimeButton.setVisibility(View.VISIBLE);
            } else {
                resetEndTimeButton.setVisibility(View.GONE);
            }
        } else {
            mFloatingActionButton.setVisibility(View.VISIBLE);
            resetEndTimeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Decode options asking for RGB_565, two bytes per pixel and no alpha channel instead of four
     * bytes for ARGB_8888.
     */
    private BitmapFactory.Options getRGB565Options() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return options;
    }

    /**
     * Renders a drawable, such as a vector, into a new ARGB_4444 bitmap at its intrinsic size.
     * mutate gives the wrapped drawable its own state, so the setBounds call here does not change
     * other users of the same resource.
     */
    private Bitmap getBitmapFromVectorDrawable(Context context, @DrawableRes int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        drawable = DrawableCompat.wrap(drawable).mutate();

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Runs BlurUtil inside an Observable composed with RxHelper's scheduler transformer and sets
     * the result on the image view. The subscription goes into disposableBag, so onDestroy stops a
     * pending result from reaching the view.
     */
    private void blurBitmap(ImageView blurImageView, Bitmap bitmap, float radius) {
        Observable<Bitmap> observable = Observable.create((ObservableEmitter<Bitmap> emitter) ->
                emitter.onNext(BlurUtil.blurBitmap(getApplicationContext(), bitmap, radius)))
                .compose(RxHelper.rxSchedulerHelper());
        Disposable disposable = observable.subscribe(blurImageView::setImageBitmap);
        disposableBag.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        if (disposableBag != null) {
            disposableBag.dispose();
        }
        // Cancels a pending guide-overlay timer so showMask is not called after destruction.
        if (maskDisposable != null) {
            maskDisposable.dispose();
        }
    }

    /**
     * Reads the three feature flags first, because syncClazzSucc rebuilds the tabs from them, then
     * loads the class by currentClazzId.
     */
    private void fetchData() {
        // 相关配置缓存
        showCustomWork = AxtConfigUtil.showClazzCustomTask();
        showOcrTask = AxtConfigUtil.showClazzOcrTask();
        showStudyPlan = AxtConfigUtil.showClazzStudyPlan();
        TeacherHelper2.getInstance().getClazzById(currentClazzId)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<ClazzV2>(this) {
                    @Override
                    public void onSuccess(ClazzV2 clazzV2) {
                        syncClazzSucc(clazzV2);
                    }

                    @Override
                    public void onFail(HelperError error) {
                        // The no-permission error code means the teacher is not in this class: an
                        // alert is shown and closing it finishes the activity. Other errors go to
                        // the default ResponseObserver handling.
                        if ("clazz.no_permission".equals(error.getErrorCode())) {
                            DialogUtil.showAlertWithoutTitle(ClazzDetailActivityV2.this, getString(R.string.teacher_not_in_clazz),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                        } else {
                            super.onFail(error);
                        }

                    }
                });
    }

    /**
     * A null class is ignored and the page stays as it was. Otherwise both currentClazz and
     * currentClazzId are replaced, the tabs rebuild before the header, and for an open class the
     * guide overlays start at step 0 and the publish button shows.
     */
    private void syncClazzSucc(ClazzV2 clazzV2) {
        if (null != clazzV2) {
            currentClazz = clazzV2;
            currentClazzId = clazzV2.getId();
            initFragmentsData(clazzV2);
            initClazzBaseInfo();
            if (!currentClazz.isClazzEnd()) {
                showMask(0);
                mFloatingActionButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resolves the class from the intent. A serialized KEY_CLAZZ wins and supplies the id;
     * otherwise an id already injected by ARouter is kept, and only when that is null is the
     * KEY_CLAZZ_ID extra read.
     */
    @Override
    protected void handleBundleData() {
        currentClazz = (ClazzV2) getIntent().getSerializableExtra("KEY_CLAZZ");
        if (currentClazz != null) {
            currentClazzId = currentClazz.getId();
        } else {
            if (currentClazzId == null) {
                currentClazzId = getIntent().getStringExtra("KEY_CLAZZ_ID");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated into the toolbar itself; item 0 is the settings item whose icon
        // onOffsetChanged switches.
        mToolbar.inflateMenu(R.menu.clazz_detail_menu);
        mSettingMenuItem = mToolbar.getMenu().getItem(0);
        return true;
    }

    /**
     * Rebuilds every tab from scratch. Order: study plan if enabled, then homework, records, class
     * work, daka, then stage assessment, custom task and OCR task each if enabled. With no
     * optional flag on there are four tabs, with all on eight, so positions move and callers find
     * a tab by fragment class.
     */
    private void initFragmentsData(ClazzV2 clazzV2) {
        String clazzName = clazzV2.getName();
        String clazzId = clazzV2.getId();
        boolean isClazzEnd = clazzV2.isClazzEnd();
        boolean hasStageAssessment = AxtConfigUtil.hasStageAssessment();
        // Clearing and notifying before adding drops the old pages from the pager before the new
        // set is built.
        fragmentPagerAdapter.getList().clear();
        fragmentPagerAdapter.notifyDataSetChanged();
        if (showStudyPlan) {
            StudyPlanUnitFragment unitFragment = StudyPlanUnitFragment.getFragment(
                    clazzId, clazzName, "OFFLINE", isClazzEnd, null, null);
            fragmentPagerAdapter.addFragmentItem(unitFragment, getString(R.string.study_plan));
        }
        fragmentPagerAdapter.addFragmentItem(ClazzHomeworkFragment.newInstance(clazzId), getString(R.string.homework_title));
        fragmentPagerAdapter.addFragmentItem(ClazzRecordFragment.newInstance(clazzId, clazzName), getString(R.string.clazz_record_status));
        fragmentPagerAdapter.addFragmentItem(GradeFragment.newInstance(clazzId), getString(R.string.clazz_work));
        fragmentPagerAdapter.addFragmentItem(ClazzDakaFragment.newInstance(clazzId,clazzName), getString(R.string.clazz_daka));
        if (hasStageAssessment) {
            fragmentPagerAdapter.addFragmentItem(StageAssessmentFragment.newInstance(clazzId, clazzName, "OFFLINE", isClazzEnd), getString(R.string.stage_assessment));
        }
        if (showCustomWork) {
            fragmentPagerAdapter.addFragmentItem(ClazzCustomTaskFragment.newInstance(clazzId, clazzName), getString(R.string.custom_homework_title));
        }
        if (showOcrTask) {
            fragmentPagerAdapter.addFragmentItem(ClazzOcrTaskFragment.newInstance(clazzId), getString(R.string.ocr_task_title));
        }
        // The second notification publishes the new list to the pager and, through it, to the tab
        // layout.
        fragmentPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Handles the header entry views and the publish button. Clicks within 500 ms of the last
     * accepted one are dropped: a click at 1000 ms is accepted and one at 1300 ms ignored, and the
     * stamp stays at 1000 because only accepted clicks update it.
     */
    public void viewClick(View view) {
        if (System.currentTimeMillis() - clickTimestamp < 500L) {
            return;
        }
        clickTimestamp = System.currentTimeMillis();

        if (view.getId() == R.id.report_text) {
            reportClicked();
        } else if (view.getId() == R.id.member_text) {
            memberClicked();
        } else if (view.getId() == R.id.course_text) {
            courseClicked();
        } else if (view.getId() == R.id.fab_button) {
            LogCollector.event2("publish_click", "textbook", null);
            createAndShowDialog();
        }
    }


    /**
     * Lets the teacher pick a new end date for an ended class. maxDate is today at midnight and a
     * picked date before it is rejected with a toast, so today or later is allowed. The chosen day
     * is turned into its last moment by AxtDateTimeUtils and stored as an ISO 8601 string.
     */
    private void chooseClazzEndDate() {
        DateTime maxDate = DateTime.now().withMillisOfDay(0);

        AxtDialogUtil.showDateChooserDialog(this, maxDate, selectedDate -> {
            if (selectedDate.getMillis() < maxDate.getMillis()) {
                ToastUtil.showToast(getResources().getString(R.string.select_date_error));
                return;
            }
            String endTimeISO8601 = AxtDateTimeUtils.setLastTimeOfDate(selectedDate).toString();
            // The new end time is written into currentClazz before the request. On success the
            // server's value replaces it, and on failure the previous value is restored.
            savedEndTime = currentClazz.getEndTime();
            currentClazz.setEndTime(endTimeISO8601);
            updateClazz();
        });
    }

    /**
     * Confirms before changing the end date, showing the current end time formatted with the
     * format_cn_date pattern. Only the right button goes on to chooseClazzEndDate; the left one
     * just closes the dialog.
     */
    private void showConfirmEndDateDialog(View view) {
        preventViewMultipleClick(view);
        String endDayString = AxtDateTimeUtils.formatISO2DateTime(
                currentClazz.getEndTime(), getString(R.string.format_cn_date));
        String message = getString(R.string.reset_clazz_end_date_confirm, endDayString);
        Alo7Dialog.create(this)
                .withContent(message)
                .withLeft(getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                .withRight(getString(R.string.go_update), (dialog, which) -> {
                    chooseClazzEndDate();
                    dialog.dismiss();
                }).show();
    }

    /**
     * Sends the whole currentClazz, already holding the new end time, to the server. On success
     * only the end time is taken from the response, the class goes to ClazzInfoViewModel and the
     * header redraws so the end badge, publish button and reset button match it.
     */
    private void updateClazz() {
        TeacherHelper2.getInstance().updateClazz(currentClazz)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<ClazzV2>(this) {

                    @Override
                    public void onSuccess(ClazzV2 clazz) {
                        currentClazz.setEndTime(clazz.getEndTime());
                        clazzInfoViewModel.setClazz(currentClazz);
                        initClazzBaseInfo();
                    }

                    @Override
                    public void onFail(HelperError error) {
                        currentClazz.setEndTime(savedEndTime);
                        super.onFail(error);
                    }
                });
    }

    /**
     * Opens the publish panel, inflating it into mConstraintLayout the first time and reusing it
     * after that.
     */
    private void createAndShowDialog() {
        if (mDialogView == null) {
            boolean hasStageAssessment = AxtConfigUtil.hasStageAssessment();
            mDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_clazz_detail2, mConstraintLayout, true);
            // 作业
            tvHomework = mDialogView.findViewById(R.id.dialog_tv_homework);
            // 晒晒
            mTvActivity = mDialogView.findViewById(R.id.dialog_tv_activity);
            // 班级测验
            mTvGrade = mDialogView.findViewById(R.id.dialog_tv_grade);
            // 学习计划
            mStudyPlanEntry = mDialogView.findViewById(R.id.dialog_study_plan);
            // 自定义作业
            mCustomTaskEntry = mDialogView.findViewById(R.id.dialog_custom_work);
            // ocr 任务
            mOcrTaskEntry = mDialogView.findViewById(R.id.dialog_ocr_task);
            //阶段评价
            mStageAssessment = mDialogView.findViewById(R.id.dialog_stage_assessment);
            // Stage assessment is only set visible, once, at inflation when enabled; the three
            // entries below are instead re-evaluated on every opening because fetchData can change
            // their flags.
            if (hasStageAssessment) {
                mStageAssessment.setVisibility(View.VISIBLE);
            }
            tvHomework.setOnClickListener(this);
            mTvActivity.setOnClickListener(this);
            mTvGrade.setOnClickListener(this);
            mStudyPlanEntry.setOnClickListener(this);
            mCustomTaskEntry.setOnClickListener(this);
            mOcrTaskEntry.setOnClickListener(this);
            mDialogView.findViewById(R.id.dialog_study_plan).setOnClickListener(this);
            mDialogView.findViewById(R.id.dialog_custom_work).setOnClickListener(this);
            mDialogView.findViewById(R.id.dialog_daka).setOnClickListener(this);
            mStageAssessment.setOnClickListener(this);

            // Tapping the overlay outside the entries toggles the panel shut.
            mConstraintLayout.setOnClickListener(v -> startAnimateAndShowOrHideDialog());
        }

        mDialogView.findViewById(R.id.dialog_study_plan).setVisibility(showStudyPlan ? View.VISIBLE : View.GONE);
        mDialogView.findViewById(R.id.dialog_custom_work).setVisibility(showCustomWork ? View.VISIBLE : View.GONE);
        mDialogView.findViewById(R.id.dialog_ocr_task).setVisibility(showOcrTask ? View.VISIBLE : View.GONE);

        startAnimateAndShowOrHideDialog();
    }

    /**
     * Dispatches the panel entries. Each one first toggles the panel closed and then opens its
     * screen; entries that need currentClazz do nothing more while it is null. Screens started
     * with a request code report back through onActivityResult.
     */
    @Override
    public void onClick(View view) {
        Bundle data = new Bundle();
        if (view.getId() == R.id.dialog_tv_homework) {
            LogCollector.event2("choose_exercise_click", "textbook", null);
            startAnimateAndShowOrHideDialog();
            data.putString("KEY_CLAZZ_ID", currentClazzId);
            ActivityUtil.jump(this, SelectExerciseTypeActivity.class, data);
        } else if (view.getId() == R.id.dialog_tv_activity) {
            LogCollector.event2("choose_moment_click", "textbook", null);
            startAnimateAndShowOrHideDialog();
            data.putSerializable("KEY_CLAZZ", currentClazz);
            ActivityUtil.jump(this, CreateClazzRecordActivity.class, REQUEST_CREATE_RECORD, data);
        } else if (view.getId() == R.id.dialog_tv_grade) {
            LogCollector.event2("choose_score_click", "textbook", null);
            startAnimateAndShowOrHideDialog();
            data.putSerializable("KEY_CLAZZ", currentClazz);
            ActivityUtil.jump(this, TeacherCreateClazzWorkActivity.class, REQUEST_CREATE_CLAZZ_WORK, data);
        } else if (view.getId() == R.id.dialog_study_plan) {
            LogCollector.event2("choose_planexercise_click", "textbook", null);
            startAnimateAndShowOrHideDialog();
            if (currentClazz != null) {
                getActivityJumper()
                        .add("KEY_CLAZZ_FINISHED", currentClazz.isClazzEnd())
                        .add("KEY_CLAZZ_TYPE", "OFFLINE")
                        .add("KEY_CLAZZ_NAME", currentClazz.getDisplayName())
                        .add("KEY_CLAZZ_ID", currentClazzId)
                        .to(StudyPlanPublishActivity.class)
                        .jump();
            }
        } else if (view.getId() == R.id.dialog_custom_work) {
            LogCollector.event2("choose_DIYexercise_click", "textbook", null);
            startAnimateAndShowOrHideDialog();
            if (currentClazz != null) {
                AssignCustomHomeworkActivity.start(this, currentClazz.getName(), currentClazz.getId(), getTaskName());
            }
        } else if (view.getId() == R.id.dialog_ocr_task) {
            LogCollector.event2("choose_ocrtask_click", "textbook", null);
            startAnimateAndShowOrHideDialog();
            if (currentClazz == null) {
                return;
            }
            // The OCR page is a web view at a configured URL with the class id appended; its
            // request code makes onActivityResult refresh the OCR tab on return whatever the
            // result.
            getActivityJumper()
                    .add("sourceUrl", getString(R.string.ocr_task_entry_url) + currentClazz.getId())
                    .requestCode(REQUEST_UPDATE_OCR_TASK)
                    .add("webview_host_append_params_to_url", true)
                    .to(UniversalWebViewActivity.class)
                    .jump();
        } else if (view.getId() == R.id.dialog_daka) {
            LogCollector.event2("choose_daka_click", "textbook", null);
            startAnimateAndShowOrHideDialog();
            if (currentClazz == null) {
                return;
            }
            data.putSerializable("KEY_CLAZZ", currentClazz);
            ActivityUtil.jump(this, CreateDakaActivity.class, REQUEST_CREATE_DAKA_ACTIVITY, data);
        }
        else if (view.getId() == R.id.dialog_stage_assessment){
            LogCollector.event2("choose_stage_assessment_click", "textbook", null);
            startAnimateAndShowOrHideDialog();
            if (currentClazz == null) {
                return;
            }
            data.putSerializable("KEY_CLAZZ", currentClazz);
            ActivityUtil.jump(this, StageAssessmentPublishActivity.class, REQUEST_CREATE_STAGE_ASSESSMENT_ACTIVITY, data);
        }
    }

    /**
     * Default custom task name: today's date in the task_date pattern, a space, then the
     * task_custom label; StringUtils.join without a separator simply concatenates the three parts.
     */
    private String getTaskName() {
        SimpleDateFormat fmt = new SimpleDateFormat(getString(R.string.task_date), Locale.getDefault());
        String nowPattern = fmt.format(new Date());
        return StringUtils.join(nowPattern, " ", getString(R.string.task_custom));
    }

    /**
     * Toggles the panel. While the button's color animation runs (500 ms) further toggles are
     * ignored, so an opening and a closing never overlap. Opening: the button rotates 0 to 45
     * degrees and tints from blue to white over 500 ms, while the overlay waits 250 ms and fades
     * in over 250 ms, so both end together. Closing runs the same steps in reverse with the same
     * timing.
     */
    private void startAnimateAndShowOrHideDialog() {
        if (argbAnimator != null && argbAnimator.isRunning()) {
            return;
        }
        playFabAnimate();

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mConstraintLayout, "alpha", 0f, 1f);
        alphaAnimator.setDuration(DIALOG_SHOW_ANIMATE_DURATION);
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            // Also runs for the reverse. On opening the overlay is made visible before it fades
            // in; the button icon follows the current state, and each visible entry slides in or
            // out.
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (!isDialogShow) {
                    mConstraintLayout.setVisibility(View.VISIBLE);
                }
                mFloatingActionButton.setImageResource(isDialogShow ? R.drawable.ic_floating_add : R.drawable.ic_fab_close);
                playTranslationAnimate(mTvActivity);
                playTranslationAnimate(mTvGrade);
                playTranslationAnimate(tvHomework);
                playTranslationAnimate(mStudyPlanEntry);
                playTranslationAnimate(mCustomTaskEntry);
                playTranslationAnimate(mOcrTaskEntry);
            }

            // isDialogShow still holds the old state here: after a closing the overlay is hidden,
            // after an opening it stays visible; then the flag flips.
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mConstraintLayout.setVisibility(isDialogShow ? View.GONE : View.VISIBLE);
                isDialogShow = !isDialogShow;
            }
        });
        if (isDialogShow) {
            // reverse on a fresh animator runs alpha from 1 to 0; posting it 250 ms later matches
            // the start delay used when opening.
            mConstraintLayout.postDelayed(alphaAnimator::reverse, DIALOG_SHOW_ANIMATE_DURATION);
        } else {
            alphaAnimator.setStartDelay(DIALOG_SHOW_ANIMATE_DURATION);
            alphaAnimator.start();
        }
    }

    /**
     * Slides an entry up from dp_100 below its place with an overshoot, or back down when closing.
     * Null entries, before the panel exists, and GONE entries, features turned off, are skipped.
     */
    private void playTranslationAnimate(View view) {
        if (view == null || view.getVisibility() == View.GONE) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
                getResources().getDimension(R.dimen.dp_100), 0);
        animator.setDuration(DIALOG_SHOW_ANIMATE_DURATION);
        animator.setInterpolator(new OvershootInterpolator());
        if (isDialogShow) {
            animator.reverse();
        } else {
            animator.start();
        }
    }

    /**
     * Both animators are built once, then run forward to open or reversed to close, so the button
     * ends at 45 degrees and white when open and at 0 degrees and blue when closed.
     */
    private void playFabAnimate() {
        if (argbAnimator == null) {
            argbAnimator = ValueAnimator.ofArgb(ContextCompat.getColor(this, R.color.alo7_blue),
                    ContextCompat.getColor(this, R.color.white));
            argbAnimator.setDuration(FAB_ROTATE_ANIMATE_DURATION)
                    .addUpdateListener(alphaAnimator -> ViewCompat.setBackgroundTintList(mFloatingActionButton,
                            ColorStateList.valueOf((Integer) alphaAnimator.getAnimatedValue())));
        }
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(mFloatingActionButton, "rotation", 0, 45);
            rotateAnimator.setDuration(FAB_ROTATE_ANIMATE_DURATION);
        }
        if (isDialogShow) {
            rotateAnimator.reverse();
            argbAnimator.reverse();
        } else {
            rotateAnimator.start();
            argbAnimator.start();
        }
    }

    /**
     * Opens the course list, with the class id, only from the agreement dialog's callback.
     */
    private void courseClicked() {
        AxtDialogUtil.showAgreementDialog(this,
                di -> ActivityJumper.of(this)
                        .add("clazz_id", currentClazzId)
                        .to(CourseListActivity.class)
                        .jump());
    }

    /**
     * Shows a loading dialog while report permissions load on the io scheduler, observed on the
     * main thread. An error is printed and treated like having no permission, so the teacher still
     * reaches the single report screen. The subscription is kept in disposableBag.
     */
    private void reportClicked() {
        showLoadingDialog();
        disposableBag.add(AOFCHelper.getInstance().getReportPermissions(currentClazzId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ReportPermission>() {
                    @Override
                    public void onSuccess(@NonNull ReportPermission reportPermission) {
                        hideLoadingDialog();
                        navToReportActivity(reportPermission);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoadingDialog();
                        e.printStackTrace();
                        navToReportActivity(null);
                    }
                }));
    }

    /**
     * With permissions, addMockedClazzReportUrl is called on the permission object and the report
     * list opens. With none, or after an error, TeacherReportActivity opens with request code 1,
     * the same value as REQUEST_CREATE_RECORD, which onActivityResult passes to the base class.
     */
    private void navToReportActivity(ReportPermission reportPermission) {
        if (currentClazz == null) {
            return;
        }
        if (reportPermission != null && reportPermission.hasReportPermissions()) {
            reportPermission.addMockedClazzReportUrl();
            ActivityJumper.of(this)
                    .add("KEY_CLAZZ", currentClazz)
                    .add("KEY_REPORTPERMISSION", reportPermission)
                    .to(ReportListActivity.class)
                    .jump();
        } else {
            Bundle data = new Bundle();
            data.putSerializable("KEY_CLAZZ", currentClazz);
            ActivityUtil.jump(this, TeacherReportActivity.class, 1, data);
        }

    }

    /**
     * Opens the member list with REQUEST_UPDATE_MEMBER so member changes come back to
     * onActivityResult; an empty id does nothing.
     */
    private void memberClicked() {
        if (!TextUtils.isEmpty(currentClazzId)) {
            getActivityJumper().
                    to(ClazzMembersActivity.class).
                    add("KEY_CLAZZ_ID", currentClazzId).requestCode(REQUEST_UPDATE_MEMBER).jump();
        }
    }

    /**
     * The settings item opens the public or private class-update screen depending on
     * isPublishSchoolClazz, with REQUEST_UPDATE_CLAZZ. Returns false while the class is not loaded
     * and true otherwise, including for other items.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_setting) {
            if (currentClazz == null) {
                return false;
            }
            if (currentClazz.isPublishSchoolClazz()) {
                getActivityJumper().
                        to(UpdatePublicClazzActivity.class).
                        add("KEY_CLAZZ", currentClazz).
                        add(KEY_IS_FROM_CLAZZ_DETAIL, true).
                        requestCode(REQUEST_UPDATE_CLAZZ).
                        jump();
            } else {
                getActivityJumper().
                        to(UpdatePrivateClazzActivity.class).
                        add("KEY_CLAZZ", currentClazz).
                        add(KEY_IS_FROM_CLAZZ_DETAIL, true).
                        requestCode(REQUEST_UPDATE_CLAZZ).jump();
            }
        }
        return true;
    }

    /**
     * Order matters: the OCR request is handled first and regardless of resultCode, and it returns
     * without calling the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_UPDATE_OCR_TASK) {
            clazzDetailLoadingViewModel.setLoadingState(ClazzDetailLoadingViewModel.REFRESH_OCR_TASK);
            return;
        }
        if (resultCode != RESULT_OK) {
            // A non-OK course-changed result from the update screen still carries the updated
            // class, which replaces currentClazz without redrawing the header; other non-OK
            // results only reach the base class.
            if (resultCode == BaseUpdateClazzActivity.COURSE_CHANGED_RESULT_CODE && requestCode == REQUEST_UPDATE_CLAZZ) {
                currentClazz = (ClazzV2) data.getSerializableExtra("KEY_CLAZZ");
            }
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (requestCode == REQUEST_UPDATE_CLAZZ) {
            // Quitting the class ends this screen too, passing a result with the quit flag to
            // whatever opened it. Otherwise the returned class replaces currentClazz, the header
            // redraws and the ViewModel gets the new class.
            if (data.getBooleanExtra("KEY_IS_QUIT_CLAZZ", false)) {
                Intent intent = new Intent();
                intent.setAction("ClazzDetailActivityV2.ACTION_UPDATE_CLAZZ");
                intent.putExtra("KEY_IS_QUIT_CLAZZ", true);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                currentClazz = (ClazzV2) data.getSerializableExtra("KEY_CLAZZ");
                initClazzBaseInfo();
                clazzInfoViewModel.setClazz(currentClazz);
            }
        }
        if (requestCode == REQUEST_UPDATE_MEMBER) {
            if (data.getBooleanExtra("KEY_IS_MEMBER_UPDATE", false)) {
                // Members are re-read by id from ClazzManagerV2's local query; only students and
                // teachers are copied, so the rest of currentClazz is kept.
                ClazzV2 clazzV2 = ClazzManagerV2.getInstance().queryClazzWithMembersByClazzId(currentClazzId);
                if (clazzV2 != null && currentClazz != null) {
                    currentClazz.setStudents(clazzV2.getStudents());
                    currentClazz.setTeachers(clazzV2.getTeachers());
                    clazzInfoViewModel.setClazz(currentClazz);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Tells the base activity not to show its own title bar layout; the collapsing toolbar
     * replaces it.
     */
    @Override
    protected boolean showTitleBarLayout() {
        return false;
    }

    /**
     * Work is posted to the app bar so heights are read after layout. verticalOffset is 0 when
     * fully expanded and goes negative while collapsing; an offset of exactly 0 is skipped,
     * leaving the colors and icons from the last non-zero offset.
     */
    @Override
    public void onOffsetChanged(final AppBarLayout appBarLayout, int verticalOffset) {
        mAppBarLayout.post(() -> {
            if (verticalOffset != 0) {
                if (tabColorAnimator == null) {
                    tabColorAnimator = ValueAnimator.ofArgb(ContextCompat.getColor(this, R.color.background_color),
                            ContextCompat.getColor(this, R.color.white));
                    tabColorAnimator.setDuration(500);
                    // Scroll range: app bar height less the toolbar and status bar heights,
                    // computed only once together with the animator.
                    totalHeight = mAppBarLayout.getHeight() - mToolbar.getHeight() - StatusBarUtil.getStatusBarHeight();
                }
                // Maps the offset onto the 500 ms color animator to blend the tab background from
                // background_color to white. With totalHeight 600, offset -300 gives playtime 250
                // and the midpoint color, and offset -600 gives 500, white.
                long playtime = (long) (-((float) verticalOffset / totalHeight) * 500f);
                tabColorAnimator.setCurrentPlayTime(playtime);
                tabLayout.setBackgroundColor((Integer) tabColorAnimator.getAnimatedValue());
                // Past half the range, with integer division so 601 gives -300, the header
                // switches to the black back and settings icons and calls setStatusBarMode with
                // true; above it, the white icons and false.
                if (verticalOffset <= -totalHeight / 2) {
                    mToolbar.setNavigationIcon(R.drawable.ic_back_black);
                    StatusBarUtil.setStatusBarMode(this, true);
                    if (mSettingMenuItem != null && mSettingMenuItem.getIcon() != blackSettingDrawable){
                        mSettingMenuItem.setIcon(blackSettingDrawable);
                    }
                } else {
                    StatusBarUtil.setStatusBarMode(this, false);
                    mToolbar.setNavigationIcon(R.drawable.ic_back_white);
                    if (mSettingMenuItem != null && mSettingMenuItem.getIcon() != whiteSettingDrawable){
                        mSettingMenuItem.setIcon(whiteSettingDrawable);
                    }
                }
            }
        });

    }

    /**
     * Shows the guide overlays as a chain: step 0 class detail, 1 report entry, 2 course entry, 3
     * member entry, each with its layout and mask key handed to AxtUtil.showMask. Steps 1 to 3
     * first dismiss the previous overlay. Step 4 or any other value dismisses and cancels the
     * timer and shows nothing.
     */
    private void showMask(final int nextType) {
        int layout = R.layout.teacher_clazz_detail_mask;
        String maskKey = TEACHER_CLAZZ_HAS_SHOWED_MASK;
        switch (nextType) {
            case 0:
                layout = R.layout.teacher_clazz_detail_mask;
                maskKey = TEACHER_CLAZZ_HAS_SHOWED_MASK;
                break;
            case 1:
                AxtUtil.dismissMask();
                layout = R.layout.report_entry_mask_new;
                maskKey = KEY_SHOW_REPORT_ENTRY_MASK_NEW;
                break;
            case 2:
                AxtUtil.dismissMask();
                layout = R.layout.teacher_clazz_course_mask;
                maskKey = KEY_SHOW_COURSE_ENTRY_MASK_NEW;
                break;
            case 3:
                AxtUtil.dismissMask();
                layout = R.layout.member_entry_mask;
                maskKey = KEY_SHOW_MEMBER_ENTRY_MASK_NEW;
                break;
            case 4:
                AxtUtil.dismissMask();
                if (maskDisposable != null) {
                    maskDisposable.dispose();
                }
                return;
            default:
                if (maskDisposable != null) {
                    maskDisposable.dispose();
                }
                return;
        }
        // Each shown step schedules the next one after 2 seconds, replacing any earlier timer.
        // Left alone, step 0 at 0 s leads to step 1 at 2 s, step 2 at 4 s, step 3 at 6 s and the
        // end of the chain at 8 s.
        if (maskDisposable != null) {
            maskDisposable.dispose();
        }
        maskDisposable = Observable.just(nextType + 1)
                .delay(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        showMask(integer);
                    }
                });

        // When AxtUtil reports the overlay dismissed, the timer is cancelled and the next step
        // shows at once.
        AxtUtil.showMask(getActivity(), layout, maskKey, new MaskStatus() {
            @Override
            public void dismiss() {
                maskDisposable.dispose();
                showMask(nextType + 1);
            }
        });
    }


    /**
     * Publish and change events select the matching tab. The tab is found by fragment class
     * because positions depend on which optional tabs are enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyPlanPublishedEvent event) {
        mViewPager.setCurrentItem(fragmentPagerAdapter.getFragmentPos(StudyPlanUnitFragment.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GradeChangeEvent event) {
        mViewPager.setCurrentItem(fragmentPagerAdapter.getFragmentPos(GradeFragment.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecordChangeEvent event) {
        mViewPager.setCurrentItem(fragmentPagerAdapter.getFragmentPos(ClazzRecordFragment.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeworkPublishedEvent event) {
        mViewPager.setCurrentItem(fragmentPagerAdapter.getFragmentPos(ClazzHomeworkFragment.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CusTaskUpdateEvent event) {
        mViewPager.setCurrentItem(fragmentPagerAdapter.getFragmentPos(ClazzCustomTaskFragment.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DakaPublishedEvent event){
        mViewPager.setCurrentItem(fragmentPagerAdapter.getFragmentPos(ClazzDakaFragment.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StageAssessmentPublishedEvent event) {
        mViewPager.setCurrentItem(fragmentPagerAdapter.getFragmentPos(StageAssessmentFragment.class));
    }

    /**
     * Handles a relaunch into this instance carrying an event name. An intent without extras is
     * ignored completely and does not replace the current one.
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // setIntent makes the getIntent calls below read the new extras.
        setIntent(intent);

        isStudyPlanRefresh = getIntent().getBooleanExtra("KEY_STUDY_PLAN_REFRESH", false);
        if (isStudyPlanRefresh) {
            // A study plan refresh reloads the class and rebuilds every tab.
            fetchData();
        }
        if (getIntent().getBooleanExtra("SHOW_RECALL_SUCCESS_TOAST", false)) {
            ToastUtil.showSuccessToast(getString(R.string.recall_success));
        }
        // stripToEmpty turns a missing name into an empty string, since a switch on a null String
        // throws; the empty string falls to default.
        String event = StringUtils.stripToEmpty(bundle.getString(KEY_EVENT_NAME));
        switch (event) {
            // Each case moves to the tab that owns the changed item and posts the matching refresh
            // state to ClazzDetailLoadingViewModel.
            case DELETE_SCHEDULED_HOMEWORK:
                mViewPager.setCurrentItem(fragmentPagerAdapter.getFragmentPos(ClazzHomeworkFragment.class));
                clazzDetailLoadingViewModel.setLoadingState(ClazzDetailLoadingViewModel.REFRESH_HOMEWORK);
                break;
            case CREATE_HOMEWORK:
                mViewPager.setCurrentItem(fragmentPagerAdapter.getFragmentPos(ClazzHomeworkFragment.class));
                HomeWork homeWork = (HomeWork) bundle.getSerializable("KEY_HOMEWORK");
                // Without the created homework only the refresh is posted; with it, the share
                // prompt shows first when need_share_to_wechat is set.
                if (homeWork == null) {
                    clazzDetailLoadingViewModel.setLoadingState(ClazzDetailLoadingViewModel.REFRESH_HOMEWORK);
                    return;
                }
                if (bundle.getBoolean("need_share_to_wechat")) {
                    showShareDialog(homeWork.getId(), homeWork.getName());
                }
                clazzDetailLoadingViewModel.setLoadingState(ClazzDetailLoadingViewModel.REFRESH_HOMEWORK);
                break;
            case CREATE_CLAZZ_RECORD:
            case UPDATE_CLAZZ_RECORD:
            case DELETE_CLAZZ_RECORD:
                mViewPager.setCurrentItem(fragmentPagerAdapter.getFragmentPos(ClazzRecordFragment.class));
                clazzDetailLoadingViewModel.setLoadingState(ClazzDetailLoadingViewModel.REFRESH_CLAZZ_RECORD);
                break;
            case CREATE_CLAZZ_WORK:
            case DELETE_CLAZZ_WORK:
                mViewPager.setCurrentItem(fragmentPagerAdapter.getFragmentPos(GradeFragment.class));
                clazzDetailLoadingViewModel.setLoadingState(ClazzDetailLoadingViewModel.REFRESH_CLAZZ_WORK);
                break;
            case CREATE_STAGE_ASSESSMENT:
                mViewPager.setCurrentItem(fragmentPagerAdapter.getFragmentPos(StageAssessmentFragment.class));
                clazzDetailLoadingViewModel.setLoadingState(ClazzDetailLoadingViewModel.REFRESH_CLAZZ_STAGE_ASSESSMENT);
                break;
            case CREATE_DAKA_ACTIVITY:
                mViewPager.setCurrentItem(fragmentPagerAdapter.getFragmentPos(ClazzDakaFragment.class));
                clazzDetailLoadingViewModel.setLoadingState(ClazzDetailLoadingViewModel.REFRESH_CLAZZ_DAKA);
                break;
            default:
                break;
        }
    }

    /**
     * Before finishing, the latest currentClazz is returned with RESULT_OK so the opener receives
     * the changes made here.
     */
    @Override
    protected void processBeforeFinish() {
        super.processBeforeFinish();

        Intent intent = new Intent();
        intent.setAction("ClazzDetailActivityV2.ACTION_PROCESS_BEFORE_FINISH");
        intent.putExtra("KEY_CLAZZ", currentClazz);
        setResult(RESULT_OK, intent);
    }
}
