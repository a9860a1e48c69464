/*
 * Makes a pull-to-refresh header for a PtrFrameLayout: it inflates a layout holding an indicator
 * image and a shadow image, centres it, and reacts to the frame's UI callbacks. While the header
 * is pulled, onUIPositionChange turns the indicator by up to one full turn in proportion to how
 * far past half the header height it has moved. When loading starts, the shadow is shown and a
 * loaded animation runs on the indicator. Reset and completion both go through resetUI, which
 * hides the shadow and stops and un-rotates the indicator.
 */
package com.alvivel.android.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alvivel.android.library.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class RefreshHeaderView extends FrameLayout implements PtrUIHandler {
    protected static final int MAX_ROTATION_DEGREE = 360;
    /**
     * Passed to the frame in setPtrFrameLayout, and also used as the fallback divisor in
     * onUIPositionChange when the indicator reports no refresh offset.
     */
    protected static final float REFRESH_HEIGHT_RATIO = 1.5f;
    protected Animation refreshAnimation;
    protected PtrFrameLayout mPtrFrameLayout;
    protected ImageView shadowHolder;
    protected ImageView indicatorHolder;
    protected PtrIndicator mPtrIndicator;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setId(R.id.refresh_indicator);
        // The margin setters cast getLayoutParams() to PtrFrameLayout.LayoutParams, so they depend
        // on params of this type being in place.
        PtrFrameLayout.LayoutParams params = new PtrFrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.dp_75));
        setLayoutParams(params);
        refreshAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);
        setupIndicator();
    }

    protected void setupIndicator() {
        // Lets the inflated child draw outside this view's bounds.
        setClipChildren(false);
        // Inflated with attachToRoot false so the XML layout params are created for this
        // FrameLayout and can get centre gravity before addView.
        View refreshView = LayoutInflater.from(getContext()).inflate(R.layout.global_loading, this, false);
        FrameLayout.LayoutParams params = (LayoutParams) refreshView.getLayoutParams();
        params.gravity = Gravity.CENTER;
        indicatorHolder = (ImageView) refreshView.findViewById(R.id.global_loading_image);
        shadowHolder = (ImageView) refreshView.findViewById(R.id.global_loading_image_shadow);
        addView(refreshView);
    }

    /**
     * Until this is called, the frame keeps whatever refresh ratio it already had.
     */
    public void setPtrFrameLayout(PtrFrameLayout frameLayout) {
        this.mPtrFrameLayout = frameLayout;
        mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(REFRESH_HEIGHT_RATIO);
    }

    /**
     * Takes a dimension resource id, not pixels; it is resolved to pixels here.
     */
    public void setTopMargin(int dimenResId) {
        ((PtrFrameLayout.LayoutParams) getLayoutParams()).topMargin = getContext().getResources().getDimensionPixelSize(dimenResId);
    }

    public void setBottomMargin(int dimenResId) {
        ((PtrFrameLayout.LayoutParams) getLayoutParams()).bottomMargin = getContext().getResources().getDimensionPixelSize(dimenResId);
    }

    /**
     * Each padding setter replaces only the named sides and keeps the current padding on the
     * others.
     */
    public void setTopPadding(int dimenResId) {
        setPadding(this.getPaddingLeft(), getContext().getResources().getDimensionPixelSize(dimenResId), this.getPaddingRight(), this.getPaddingBottom());
    }

    public void setBottomPadding(int dimenResId) {
        setPadding(this.getPaddingLeft(), this.getPaddingTop(), this.getPaddingRight(), getContext().getResources().getDimensionPixelSize(dimenResId));
    }

    public void setVerticalPadding(int topPaddingDimenResId, int bottomPaddingDimenResId) {
        setPadding(this.getPaddingLeft(), getContext().getResources().getDimensionPixelSize(topPaddingDimenResId), this.getPaddingRight(), getContext().getResources().getDimensionPixelSize(bottomPaddingDimenResId));
    }

    public void setHorizontalPadding(int leftPaddingDimenResId, int rightPaddingDimenResId) {
        setPadding(getContext().getResources().getDimensionPixelSize(leftPaddingDimenResId), this.getPaddingTop(), getContext().getResources().getDimensionPixelSize(rightPaddingDimenResId), this.getPaddingBottom());
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetUI();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Hides the shadow when a pull begins; it stays hidden until loading starts.
        if (shadowHolder.getVisibility() != View.GONE) {
            shadowHolder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        if (shadowHolder.getVisibility() != View.VISIBLE) {
            shadowHolder.setVisibility(View.VISIBLE);
        }
        // The drag may have left a rotation, so the animation starts from the un-rotated pose.
        indicatorHolder.setRotation(0);
        indicatorHolder.startAnimation(refreshAnimation);
    }

    @Override
    public void onUIRefreshComplete(final PtrFrameLayout frame, boolean isSuccess) {
        resetUI();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
            PtrIndicator ptrIndicator) {
        mPtrIndicator = ptrIndicator;
        // Skipped while loading so drag rotation does not interfere with the running animation.
        if (status == PtrFrameLayout.PTR_STATUS_LOADING) {
            return;
        }
        float factor;
        float height = ptrIndicator.getHeaderHeight();
        // A zero header height gives zero rotation, since both divisors would otherwise be zero.
        if (height == 0) {
            factor = 0;
        } else {
            // Example: header height 100 and refresh offset 150; posY 50 gives 0, so 0°; posY 125
            // gives 75/150 = 0.5, so 180°; posY 200 gives 1, so 360°.
            float currentPosY = ptrIndicator.getCurrentPosY() - height / 2;
            factor = currentPosY < 0 ? 0 : currentPosY;
            float heightToRefresh = ptrIndicator.getOffsetToRefresh();
            factor = factor / (heightToRefresh == 0 ? height * REFRESH_HEIGHT_RATIO : heightToRefresh);
        }
        if (factor > 1) {
            factor = 1;
        } else if (factor < 0) {
            factor = 0;
        }
        indicatorHolder.setRotation(MAX_ROTATION_DEGREE * factor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Sets the stored position of the last seen indicator back to 0 when the header leaves the
        // window.
        if (mPtrIndicator != null) {
            mPtrIndicator.setCurrentPos(0);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Shared by onUIReset and onUIRefreshComplete.
     */
    protected void resetUI() {
        if (shadowHolder.getVisibility() != View.GONE) {
            shadowHolder.setVisibility(View.GONE);
        }
        indicatorHolder.clearAnimation();
        indicatorHolder.setRotation(0);
    }
}
