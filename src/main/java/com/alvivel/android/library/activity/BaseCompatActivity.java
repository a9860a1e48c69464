/*
 * Base activity that adds log-collector page transactions on resume and pause, a configurable
 * title bar, status bar helpers, a shared progress dialog and pull-to-refresh with load-more.
 * onCreate calls configTitleBarDefault right after super.onCreate, and that method uses the
 * toolbar, divider and middle-text views without null checks, so the parent's onCreate must have
 * created them. Paging state lives in page, pageCount and noMoreData: canLoadMore reads noMoreData
 * and onPtrRefreshBegin resets page. Subclasses fill in loadMore and can override canDoRefresh,
 * getMode and the transaction-parameter hooks to change the paging and logging behaviour.
 */
package com.alvivel.android.library.activity;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alvivel.android.library.R;
import com.alvivel.android.library.assist.BaseActivityJumper;
import com.alvivel.android.library.callback.IPageTransaction;
import com.alvivel.android.library.callback.ITitleBar;
import com.alvivel.android.library.dialog.LoadingDialog;
import com.alvivel.android.library.host.IActivityHost;
import com.alvivel.android.library.util.ASViewUtil;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.utils.StatusBarUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.common.base.Stopwatch;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as its own page-transaction source, title bar and activity host: getActivity and
 * getTitleBar both return this instance.
 */
@SuppressWarnings("deprecation")
public class BaseCompatActivity extends AbsTitleCompatActivity implements IPageTransaction, ITitleBar, IActivityHost {

    /**
     * Static and not final, and pageCount copies it when each instance is built, so changing it
     * later only affects activities created afterwards.
     */
    protected static int DEFAULT_PAGING_SIZE = 20;
    protected int page = 1;
    protected int pageCount = DEFAULT_PAGING_SIZE;
    /**
     * Starts true, so canLoadMore returns false and load-more stays off until a subclass sets this
     * to false after a page arrives.
     */
    protected boolean noMoreData = true;

    protected final String LOG_TAG = getClass().getSimpleName();
    /**
     * Replaced with a new started stopwatch on every onResume, so it measures time since the most
     * recent resume, not since creation.
     */
    protected Stopwatch pageActiveStopWatch;
    protected PtrClassicLayout mPtrFrameLayout;

    /**
     * Defaults to the runtime subclass's simple name; setting it to null or empty turns off the
     * automatic page begin and end log calls.
     */
    protected String pageName = this.getClass().getSimpleName();
    /**
     * Delay in milliseconds before autoRefresh triggers the layout.
     */
    private static final long REFRESH_DELAY_TIME = 100;

    /**
     * Only gates showTitleDivider; hideTitleDivider hides the divider whatever this flag says.
     */
    private boolean titleDividerEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configTitleBarDefault();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageActiveStopWatch = Stopwatch.createStarted();
        // The same condition guards the end call in onPause, so begins and ends pair up as long as
        // the page name is not changed between resume and pause.
        if (shouldAutoHandlePageTrans() && StringUtils.isNotEmpty(getPageName())) {
            LogCollector.beginTransaction("page.begin", getPageName(), getPageBeginTransParams());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (shouldAutoHandlePageTrans() && StringUtils.isNotEmpty(getPageName())) {
            LogCollector.endTransaction("page.end", getPageName(), getPageEndTransParams());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public LogDataMap getPageEndTransParams() {
        // Default is no extra parameters; override to attach data to the page end log.
        return null;
    }

    @Override
    public LogDataMap getPageBeginTransParams() {
        return null;
    }

    @Override
    public boolean shouldAutoHandlePageTrans() {
        return true;
    }

    public ITitleBar getTitleBar() {
        return this;
    }

    @Override
    public void setContentView(View childView, ViewGroup.LayoutParams params) {
        super.setContentView(childView, params);
    }

    /**
     * Drops the window decor background entirely, for example to avoid drawing it under an opaque
     * content view.
     */
    protected void setNullBackground() {
        getWindow().getDecorView().setBackground(null);
    }

    @Override
    public CoordinatorLayout getRootView() {
        return rootView;
    }

    @Override
    public FrameLayout getMainContentView() {
        return mTitleMainContent;
    }

    @Override
    public void configTitleBarDefault() {
        // Resets the bar to a white toolbar, a tinted divider (shown only if enabled) and empty
        // built-in title and subtitle, so only the custom middle text shows a title.
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mTitleLine.setBackgroundColor(ContextCompat.getColor(this, R.color.alo7_background));
        showTitleDivider();
        // Pixel unit is used because getDimensionPixelSize already converted the dimension to
        // pixels; a scaled unit here would scale it a second time.
        mTitleMiddleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.title_text_size));
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }

    @Override
    public void setTitleBackground(int resBg) {
        appbar.setBackgroundResource(resBg);
    }

    @Override
    public void setToolbarBackground(int resBg) {
        toolbar.setBackgroundResource(resBg);
    }

    @Override
    public void setAlo7Title(String titleText) {
        mTitleMiddleText.setText(titleText);
    }

    @Override
    public void setAlo7Title(int resText) {
        mTitleMiddleText.setText(resText);
    }

    @Override
    public void setAlo7Title(String titleText, TextUtils.TruncateAt ellipsize) {
        mTitleMiddleText.setText(titleText);
        mTitleMiddleText.setEllipsize(ellipsize);
    }

    @Override
    public void setAlo7Title(TextUtils.TruncateAt ellipsize, int color) {
        // Clears the text. Here color is a color resource id that is resolved through
        // ContextCompat, while setAlo7TitleColor takes a resolved color int.
        setAlo7Title("", ellipsize, color);
    }

    @Override
    public void setAlo7Title(String titleText, TextUtils.TruncateAt ellipsize, int color) {
        mTitleMiddleText.setText(titleText);
        mTitleMiddleText.setEllipsize(ellipsize);
        mTitleMiddleText.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setAlo7TitleColor(int color) {
        mTitleMiddleText.setTextColor(color);
    }

    @Override
    public void setAlo7LeftText(String leftText) {
        mTitleLeftText.setText(leftText);
    }

    @Override
    public void setAlo7LeftIcon(int resId) {
        mTitleLeftIcon.setImageResource(resId);
    }

    @Override
    public void setAlo7LeftIcon(int resId, int resPadding) {
        // Sizes the icon with wrap-content by taking the left text view's layout params object and
        // setting it on the icon, then shows the icon in place of the text.
        ViewGroup.LayoutParams params = mTitleLeftText.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mTitleLeftText.setVisibility(View.GONE);
        mTitleLeftLayout.setVisibility(View.VISIBLE);
        mTitleLeftIcon.setVisibility(View.VISIBLE);
        mTitleLeftIcon.setImageResource(resId);
        mTitleLeftIcon.setLayoutParams(params);
        // set Left View's left padding
        int oldPaddingTop = mTitleLeftLayout.getPaddingTop();
        int oldPaddingBottom = mTitleLeftLayout.getPaddingBottom();
        // getDimension returns pixels as a float and the cast truncates, so 12.7px becomes 12.
        int newPaddingLeft = (int) getResources().getDimension(resPadding);
        // Top and bottom padding are kept, the left comes from the resource and the right is
        // forced to 0.
        mTitleLeftLayout.setPadding(newPaddingLeft, oldPaddingTop, 0, oldPaddingBottom);
    }

    @Override
    public void setAlo7LeftVisibility(int visibility) {
        mTitleLeftLayout.setVisibility(visibility);
    }

    @Override
    public void setAlo7RightVisibility(int visibility) {
        mTitleRightLayout.setVisibility(visibility);
    }

    @Override
    public void setAlo7RightText(int rightText) {
        // Defaults the text color to the black_alpha_75 color resource.
        setAlo7RightText(rightText, R.color.black_alpha_75);
    }

    @Override
    public void setAlo7RightText(int rightText, int textColor) {
        // Each right-text setter makes the right container visible first, so the text shows even
        // if the container was hidden.
        mTitleRightLayout.setVisibility(View.VISIBLE);
        mTitleRightText.setText(rightText);
        mTitleRightText.setTextColor(ContextCompat.getColor(this, textColor));
    }

    @Override
    public void setAlo7RightText(int rightText, int textColor, int textSize) {
        mTitleRightLayout.setVisibility(View.VISIBLE);
        mTitleRightText.setText(rightText);
        mTitleRightText.setTextColor(ContextCompat.getColor(this, textColor));
        // textSize is a dimension resource id, converted to pixels and applied as a pixel size.
        mTitleRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(textSize));
    }

    @Override
    public void setAlo7LeftContainerClick(View.OnClickListener onClickListener) {
        mTitleLeftLayout.setOnClickListener(onClickListener);
    }

    @Override
    public void setAlo7RightContainerClick(View.OnClickListener onClickListener) {
        mTitleRightLayout.setOnClickListener(onClickListener);
    }

    @Override
    public void setAlo7RightContainerVisibility(int visible) {
        mTitleRightLayout.setVisibility(visible);
    }

    @Override
    public void makeLeftButtonToIconButton(int iconResId) {
        super.makeLeftButtonToIconButton(iconResId);
    }

    @Override
    public View makeRightButtonToView(int layoutId) {
        // The container is made visible before the parent inflates the layout into it.
        mTitleRightLayout.setVisibility(View.VISIBLE);
        return super.makeRightButtonToView(layoutId);
    }

    @Override
    public void makeRightButtonToIconButton(int iconResId) {
        super.makeRightButtonToIconButton(iconResId);
    }

    @Override
    public void setRightButtonEnabled(boolean enabled) {
        super.setRightButtonEnabled(enabled);
    }

    @Override
    public void setLeftButtonEnabled(boolean enabled) {
        super.setLeftButtonEnabled(enabled);
    }

    @Override
    public void setAppbarVisibility(int visibility) {
        // Null-checked, unlike most title setters here, which dereference their views directly.
        if (appbar != null) {
            appbar.setVisibility(visibility);
        }
    }

    @Override
    protected void initTitleLayoutContent() {
        super.initTitleLayoutContent();
        // Runs after the parent's setup so the back icon replaces whatever icon the parent set.
        mTitleLeftIcon.setImageResource(R.drawable.ic_back);
    }

    @Override
    protected void initToolBar() {
        // The background is set before delegating to the parent's toolbar setup.
        toolbar.setBackgroundResource(R.color.alo7_bar_background);
        super.initToolBar();
    }

    public void hideToolbar() {
        final ActionBar actionBar = getSupportActionBar();
        // The divider is hidden with the bar; getSupportActionBar can return null when no support
        // action bar is installed.
        hideTitleDivider();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public void showToolbar() {
        final ActionBar actionBar = getSupportActionBar();
        showTitleDivider();
        if (actionBar != null) {
            actionBar.show();
        }
    }

    /**
     * color is an already resolved color int; darkMode is passed through unchanged to the status
     * bar mode.
     */
    protected void setStatusBarColor(@ColorInt int color, boolean darkMode) {
        StatusBarUtil.setStatusBarColor(this, color);
        StatusBarUtil.setStatusBarMode(this, darkMode);
    }

    protected void setLightStatusBarColor(@ColorRes int bgColor) {
        // Resolves the resource through the application context and always requests dark mode, for
        // example dark icons on a white bar.
        setStatusBarColor(ContextCompat.getColor(getApplicationContext(), bgColor), true);
    }

    protected void setLightStatusBarColor() {
        setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white), true);
    }

    public void setStatusBarDarkMode(final boolean dark) {
        ASViewUtil.setDarkMode(this, dark);
    }

    public void setTransparentStatusBar() {
        ASViewUtil.setTransparentStatusBar(this);
    }

    /**
     * Synchronized and posted to the UI thread. One dialog is created lazily and reused, so later
     * calls update its cancelable flag and message, but the cancel listener stays the one given at
     * creation.
     */
    @Override
    public synchronized void showProgressDialog(final String msg, final boolean isIndeterminate, final int max,
                                                final boolean can_cancel, final DialogInterface.OnCancelListener cancelListener, final Drawable icon) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == null) {
                    progressDialog = LoadingDialog.getDialog(BaseCompatActivity.this, msg, can_cancel, cancelListener);
                }

                progressDialog.setCancelable(can_cancel);
                progressDialog.setCanceledOnTouchOutside(can_cancel);
                // Blank or null messages are replaced with an empty string, so a previous message
                // is not left on the reused dialog.
                if (StringUtils.isNotBlank(msg)) {
                    progressDialog.setMessage(msg);
                } else {
                    progressDialog.setMessage("");
                }
                // Skips showing the dialog once the activity is finishing, since showing it then
                // could fail.
                if (!isFinishing()) {
                    progressDialog.show();
                }
            }
        });
    }

    @Override
    public BaseActivityJumper getActivityJumper() {
        // Builds a new jumper bound to this activity on every call.
        return BaseActivityJumper.of(this);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    public boolean isTitleDividerEnabled() {
        return titleDividerEnabled;
    }

    public void setTitleDividerEnabled(boolean titleDividerEnabled) {
        this.titleDividerEnabled = titleDividerEnabled;
    }

    @Override
    protected void showTitleDivider() {
        // Both a created divider view and the enabled flag are required; either missing leaves
        // visibility unchanged.
        if (mTitleLine != null && isTitleDividerEnabled()) {
            mTitleLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void hideTitleDivider() {
        if (mTitleLine != null) {
            mTitleLine.setVisibility(View.GONE);
        }
    }

    /**
     * Looks the layout up by id and returns silently if it is absent, leaving mPtrFrameLayout
     * null. setPtrHandler dereferences the field, so only call it after a successful lookup.
     */
    protected void initPtrLayout(int resId) {
        mPtrFrameLayout = findViewById(resId);

        if (mPtrFrameLayout == null) {
            return;
        }

        mPtrFrameLayout.setMode(getMode());

        // A null target makes the scroll checks use the layout's own content view.
        setPtrHandler(null);
    }

    /**
     * When target is non-null it replaces the content view in the library's can-scroll checks.
     * Load-more also needs canLoadMore and refresh also needs canDoRefresh, so either hook can
     * veto a gesture.
     */
    protected void setPtrHandler(View target) {
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                onPtrLoadMoreBegin(frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onPtrRefreshBegin(frame);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, target != null ? target : content, footer) && canLoadMore();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, target != null ? target : content, header) && canDoRefresh();
            }
        });
    }

    protected void autoRefresh() {
        if (mPtrFrameLayout != null) {
            // Posted on the layout's own handler after the delay instead of running immediately.
            mPtrFrameLayout.postDelayed(() -> mPtrFrameLayout.autoRefresh(), REFRESH_DELAY_TIME);
        }
    }

    protected PtrFrameLayout.Mode getMode() {
        // BOTH enables pull-down refresh and pull-up load-more; override to limit the gestures.
        return PtrFrameLayout.Mode.BOTH;
    }

    public void onPtrLoadMoreBegin(PtrFrameLayout frame) {
        loadMore();
    }

    public void onPtrRefreshBegin(PtrFrameLayout frame) {
        // Only resets page to 1; it neither fetches data nor clears noMoreData, so overrides must
        // do the reload themselves.
        page = 1;
    }

    protected boolean canLoadMore() {
        // Load-more is allowed exactly when noMoreData is false.
        return !noMoreData;
    }

    protected boolean canDoRefresh() {
        return true;
    }

    /**
     * Empty hook reached from a pull-up through onPtrLoadMoreBegin; subclasses fetch the next page
     * here.
     */
    public void loadMore() {

    }

}
