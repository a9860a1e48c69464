/*
 * Hosts the home screen: a ViewPager2 of fragments with swiping disabled, switched through a
 * custom TabLayout, under a shared title bar whose icons and click actions change with the
 * selected page. On create it injects routed extras, starts a system-message sync, builds the
 * pager, starts a five-minute configuration refresh and dispatches a pending route taken from
 * stored configuration or from the clipboard. Each time fragments resume it reads the injected
 * "tab" value, or a notification flag, to pick the page, and tells the current fragment it is
 * shown. Results from child screens refresh the unread red dot or post image results on the event
 * bus. While a session is valid, leaving takes two back presses within two seconds.
 */
package com.alvivel.axt.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.utils.activity.ActivityUtil;
import com.alvivel.android.utils.cache.Configuration;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.assist.JumpUtil;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.activity.router.RoutingTable;
import com.alvivel.axt.activity.teacher.clazz.create.CreateClazzActivity;
import com.alvivel.axt.activity.teacher.message.TeacherMessageListActivity;
import com.alvivel.axt.activity.teacher.message.manager.VisaExpiredClazzManager;
import com.alvivel.axt.adapter.MainFragmentAdapter;
import com.alvivel.axt.clipboard.ClipboardResolver;
import com.alvivel.axt.databinding.ActivityMainBinding;
import com.alvivel.axt.fragment.AXTBaseFragment;
import com.alvivel.axt.fragment.AbsFragment;
import com.alvivel.axt.lib.image.CreateImageResponse;
import com.alvivel.axt.lib.image.ImageResult;
import com.alvivel.axt.manager.KeyValueCacheManager;
import com.alvivel.axt.manager.SystemMessageManagerV2;
import com.alvivel.axt.service.retrofitservice.helper.HelperUtil;
import com.alvivel.axt.service.retrofitservice.helper.UploadHelper;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.update.UpgradeController;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.view.TabLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;

import java.util.concurrent.TimeUnit;

@Route(path = RoutingTable.ROUTE_APP_HOME)
public class MainActivity extends BaseAppCompatActivity {
    public static final int REQUEST_CODE_TO_STATUS = 0x50;
    private static final int SCAN_QRCODE = 0x100;
    public static final int REQUEST_CODE_MESSAGE_LIST = 0x101;
    /**
     * Three pages in a Chinese-language environment, otherwise two; FRAGMENT_COUNT - 1 is always
     * the last page, which carries the red dot.
     */
    private static final int FRAGMENT_COUNT = AxtUtil.isChineseLanguageEnv() ? 3 : 2;

    private ActivityMainBinding binding;

    /**
     * Page index as a string, set by ARouter injection and cleared in onResumeFragments once it
     * has been applied.
     */
    @Autowired(name = "tab")
    String tab;

    /**
     * Interval subscription started in onCreate and disposed in onDestroy.
     */
    private Disposable configurationDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(this, getResources().getColor(R.color.color_white), true);
        // Injection runs first so tab holds the launch intent's value before resumeRoute removes
        // that extra.
        ARouter.getInstance().inject(this);
        syncSystemMessage();
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.rl_main_activity);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.color_white));
        titleLine.setVisibility(View.GONE);
        titleLeftLayout.setVisibility(View.VISIBLE);
        initView();
        startPeriodicConfigurationUpdate();
        UploadHelper.getInstance().fetchLegacyRubyToken();
        // Runs after initView, because a dispatched route may rely on the pager already being set
        // up.
        resumeRoute();
    }

    private void initView() {
        binding.viewPager.setAdapter(new MainFragmentAdapter(this));
        // With swiping disabled, pages change only through tab clicks or setCurrentItem calls.
        binding.viewPager.setUserInputEnabled(false);

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.tabLayout.switchTabStatus(position);
                // With two pages the middle toolbar is skipped: for example, FRAGMENT_COUNT 2 and
                // position 1 call updateTitleBar(2), which shows the Mine toolbar.
                updateTitleBar(FRAGMENT_COUNT == 2 && position == 1 ? 2 : position);
            }
        });

        binding.tabLayout.setOnTabItemClickListener((view, position) -> {
            // Passing false jumps to the page without the scroll animation.
            binding.viewPager.setCurrentItem(position, false);
        });
    }

    private void getConfigurations() {
        // The result is dropped by the empty observer; this runs on every tick of the periodic
        // update.
        TeacherHelper2.getInstance().getConfigurations().compose(RxHelper.rxSchedulerHelper()).subscribe(HelperUtil.getEmptyObserver());
    }

    private void syncSystemMessage() {
        TeacherHelper2.getInstance().getSystemMessages().compose(RxHelper.rxSchedulerHelper(this, false)).subscribe();
    }

    public TabLayout getTabLayout() {
        return binding.tabLayout;
    }

    /**
     * Index 0 is the class toolbar, 1 training and 2 mine; any other value leaves the bar
     * unchanged.
     */
    private void updateTitleBar(int index) {
        switch (index) {
            case 0:
                setClazzToolbar();
                break;
            case 1:
                setTrainingToolbar();
                break;
            case 2:
                setMineToolbar();
                break;
        }
    }

    private void setTrainingToolbar() {
        setAlo7Title(getResources().getString(R.string.tab_workspace));
        // INVISIBLE hides both side buttons but keeps their space, so the title stays where it
        // was.
        titleRightLayout.setVisibility(View.INVISIBLE);
        titleLeftLayout.setVisibility(View.INVISIBLE);
    }

    private void setMineToolbar() {
        setAlo7Title(getResources().getString(R.string.tab_mine));
        displayRedDotIfNecessary();
        hideTitleProgress();
        // Opening the list with REQUEST_CODE_MESSAGE_LIST makes onActivityResult recheck the red
        // dot when it returns OK.
        titleRightLayout.setOnClickListener(v -> getActivityJumper().to(TeacherMessageListActivity.class).requestCode(REQUEST_CODE_MESSAGE_LIST).jump());
        titleLeftLayout.setVisibility(View.INVISIBLE);
    }

    private void setClazzToolbar() {
        setTitleRightIcon(R.drawable.ic_add_black);
        setTitleLeftIcon(R.drawable.ic_scan_black);
        titleLeftText.setVisibility(View.GONE);
        setAlo7Title(getResources().getString(R.string.tab_clazz));
        titleLeftLayout.setOnClickListener(v -> JumpUtil.scanQRCode(this, SCAN_QRCODE, getString(R.string.scan_login)));
        titleRightLayout.setOnClickListener(v -> ActivityUtil.jump(this, CreateClazzActivity.class));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets the injection in onResumeFragments read the new intent's "tab"
        // extra.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding.viewPager.getCurrentItem() == 0) {
            // The background upgrade check runs only while the first page is showing.
            UpgradeController.checkUpgradeInBackground(this);
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        ARouter.getInstance().inject(this);
        // The extra is removed after injecting, so a later resume without a new intent does not
        // select the same page again.
        getIntent().removeExtra("tab");
        // a join-class push (NotificationJumpController) opens the Me tab, whose bell leads to the system messages
        if ("IS_JUMP_MESSAGE_TAB".equals(getIntent().getSerializableExtra("KEY_NOTIFICATION_EVENT_TYPE"))) {
            getIntent().removeExtra("KEY_NOTIFICATION_EVENT_TYPE");
            // For example, with three pages tab becomes "2", the last page.
            tab = String.valueOf(FRAGMENT_COUNT - 1);
        }

        int tabIndex = -1;

        if (!TextUtils.isEmpty(tab)) {
            tabIndex = Integer.parseInt(tab);
            // Cleared after parsing so the requested page is applied only once.
            tab = null;
        }

        MainFragmentAdapter mainFragmentAdapter = (MainFragmentAdapter) binding.viewPager.getAdapter();

        // Indexes outside the adapter's range are ignored; an index within the adapter's count but
        // at or above FRAGMENT_COUNT falls back to page 0.
        if (mainFragmentAdapter != null && tabIndex >= 0 && tabIndex < mainFragmentAdapter.getItemCount()) {
            if (tabIndex < FRAGMENT_COUNT) {
                binding.viewPager.setCurrentItem(tabIndex, false);
            } else {
                binding.viewPager.setCurrentItem(0, false);
            }
        }

        // The fragment on the current page gets showFragment whether or not the page just changed.
        final AbsFragment absFragment = mainFragmentAdapter.getFragments().get(binding.viewPager.getCurrentItem());

        if (absFragment instanceof AXTBaseFragment) {
            ((AXTBaseFragment) absFragment).showFragment();
        }
    }

    private void resumeRoute() {
        ARouter.getInstance().inject(this);

        // tab keeps its value after the extra is removed, because later injections fall back to
        // the field's current value when the key is missing; onResumeFragments then uses it.
        getIntent().removeExtra("tab");

        Uri launchUri = null;

        String uri = Configuration.get("interrupted_router_uri", null);
        // The stored URI is removed as soon as it is read, so it is dispatched at most once.
        Configuration.remove("interrupted_router_uri");

        if (uri != null) {
            launchUri = Uri.parse(uri);
        }

        if (launchUri == null) {
            // Without a stored URI, the clipboard is checked, and a URI it yields goes through the
            // callback to the same dispatch.
            ClipboardResolver.getClipboardRouteUri(this, new ClipboardResolver.OnResolve() {
                @Override
                public void resolve(String clipboardUri) {
                    handleLaunchUri(Uri.parse(clipboardUri));
                }
            });
        } else {
            handleLaunchUri(launchUri);
        }

    }

    private void handleLaunchUri(Uri launchUri) {
        RoutingTable.routerDispatch(this, launchUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the status screen with changed data moves back to the first page.
        if (resultCode == RESPONSE_CODE_DATA_CHANGED && requestCode == REQUEST_CODE_TO_STATUS) {
            binding.viewPager.setCurrentItem(0);
        }
        if (resultCode == RESULT_OK) {
            // The image result's target, data and status code are copied into a
            // CreateImageResponse and posted on the event bus; a missing intent or extra posts
            // nothing.
            if (requestCode == CreatePictureActivity.REQUEST_CODE_CREATE_PICTURE && data != null) {
                CreateImageResponse kidUploadAiocImageDataDto = new CreateImageResponse();
                ImageResult imageResult = (ImageResult) data.getSerializableExtra("key_image_result");
                if (imageResult != null) {
                    kidUploadAiocImageDataDto.target = imageResult.target;
                    kidUploadAiocImageDataDto.data = imageResult.data;
                    kidUploadAiocImageDataDto.statusCode = imageResult.statusCode;
                    CommonApplication.getEventBus().post(kidUploadAiocImageDataDto);
                }
            }
            if (requestCode == REQUEST_CODE_MESSAGE_LIST) {
                displayRedDotIfNecessary();
            }
        }

        // super still receives every result after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Time of the last press that showed the exit toast; 0 makes the first press always show the
     * toast.
     */
    private long exitTimestamp = 0L;

    @Override
    public void finish() {
        // With no valid session, finish happens on the first press.
        if (!AxtApplication.getCurrentSession().isValid()) {
            super.finish();
            return;
        }
        // For example, a press at t shows the toast, a press at t+1500 ms finishes and posts
        // ExitAppEvent, and a press at t+2500 ms shows the toast again and resets the timestamp.
        if ((System.currentTimeMillis() - exitTimestamp) > 2000L) {
            exitTimestamp = System.currentTimeMillis();
            DialogUtil.showToast(getString(R.string.press_again_to_exit));
        } else {
            super.finish();
            AxtApplication.getEventBus().post(new LoginActivity.ExitAppEvent());
        }
    }

    // 检查小红点
    private void displayRedDotIfNecessary() {
        // Three checks are zipped and ORed into one flag: an unread periodic-report count above
        // zero (the count is a string, and a parse failure counts as false), unread visa-expired
        // messages, and unread system messages.
        Observable.zip(Observable.fromCallable(() -> {
            try {
                return Integer.parseInt(KeyValueCacheManager.getInstance().getAOCPeriodicReportUnreadCount()) > 0;
            } catch (Exception e) {
                return false;
            }
        }), Observable.fromCallable(() -> VisaExpiredClazzManager.getInstance().hasUnReadVisaExpiredMessage()), Observable.fromCallable(() -> SystemMessageManagerV2.getInstance().hasUnreadMessage()), (Function3<Boolean, Boolean, Boolean, Boolean>) (k12PeriodicReport, visaExpired, systemMsg) -> k12PeriodicReport || visaExpired || systemMsg).compose(RxHelper.<Boolean>rxSchedulerHelper(this, false)).subscribe(display -> {
            binding.tabLayout.displayRedDot(FRAGMENT_COUNT - 1, display);
            if (binding.viewPager.getCurrentItem() == FRAGMENT_COUNT - 1) {
                // The bell icon is changed only while the last page is showing, since only that
                // page's toolbar uses it.
                setTitleRightIcon(display ? R.drawable.ic_news_red : R.drawable.ic_message_new);
            }
        });
    }

    private void startPeriodicConfigurationUpdate() {
        // The first tick fires at once, and after that one fires every five minutes.
        configurationDisposable = Observable.interval(0, 5, TimeUnit.MINUTES)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(aLong -> getConfigurations());
    }

    @Override
    protected void onDestroy() {
        if (configurationDisposable != null && !configurationDisposable.isDisposed()) {
            // Disposing stops the interval, so configuration requests stop after the activity is
            // destroyed.
            configurationDisposable.dispose();
        }
        super.onDestroy();
    }
}
