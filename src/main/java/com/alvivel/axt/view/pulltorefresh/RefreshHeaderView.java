/*
 * Indicator view for the pull-to-refresh frame: it inflates a centred loading image and, as a
 * PtrUIHandler, turns the frame's callbacks into motion of that image. While the user pulls,
 * onUIPositionChange rotates the image in proportion to the pull distance; when a refresh begins,
 * rotation is reset and the rotate animation starts; on reset or completion the animation is
 * cleared and rotation returns to zero. setPtrFrameLayout has to be called so the frame uses the
 * refresh ratio that the rotation maths here assumes. The margin and padding setters take
 * dimension resource ids and resolve them to pixels.
 */
package com.alvivel.axt.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alvivel.axt.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class RefreshHeaderView extends FrameLayout implements PtrUIHandler {
    /**
     * Refresh triggers at 1.5 times the header height; also the fallback divisor in
     * onUIPositionChange when the offset to refresh is zero.
     */
    protected static final float REFRESH_HEIGHT_RATIO = 1.5f;
    /**
     * Rotation in degrees at ratio 1, one full turn.
     */
    protected static final int MAX_ROTATION_DEGREE = 360;

    protected Animation refreshAnimation;
    protected ImageView indicatorHolder;
    protected PtrFrameLayout mPtrFrameLayout;
    /**
     * Last indicator seen in onUIPositionChange, kept so its position can be zeroed when the view
     * detaches.
     */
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
        // Fixed id, so every instance of this class and of its footer subclass gets the same view
        // id.
        setId(R.id.refresh_indicator);

        PtrFrameLayout.LayoutParams layoutParams =
                new PtrFrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.dip75));
        setLayoutParams(layoutParams);
        refreshAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation_rotate);

        setupIndicator();
    }

    protected void setupIndicator() {
        // Lets the rotating image draw outside this frame's bounds.
        setClipChildren(false);
        // Inflated with this as parent but not attached, so the XML layout params come back as
        // FrameLayout params whose gravity can be set before addView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.global_loading, this, false);
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        indicatorHolder = (ImageView) view.findViewById(R.id.global_loading_image);
        addView(view);
    }

    public void setPtrFrameLayout(PtrFrameLayout ptrFrameLayout) {
        mPtrFrameLayout = ptrFrameLayout;
        ptrFrameLayout.setRatioOfHeaderHeightToRefresh(REFRESH_HEIGHT_RATIO);
    }

    /**
     * @param dimenResId save the dimension id and get dimen by this method
     */
    public void setTopMargin(int dimenResId) {
        // Mutates the existing params in place without requesting a layout, so the change shows on
        // the next layout pass.
        PtrFrameLayout.LayoutParams layoutParams = (PtrFrameLayout.LayoutParams) getLayoutParams();
        layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(dimenResId);
    }

    /**
     * @param dimenResId save the dimension id and get dimen by this method
     */
    public void setBottomMargin(int dimenResId) {
        PtrFrameLayout.LayoutParams layoutParams = (PtrFrameLayout.LayoutParams) getLayoutParams();
        layoutParams.bottomMargin = getContext().getResources().getDimensionPixelSize(dimenResId);
    }

    /**
     * @param dimenResId save the dimension id and get dimen by this method
     */
    public void setTopPadding(int dimenResId) {
        int paddingTop = getContext().getResources().getDimensionPixelSize(dimenResId);
        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
    }

    /**
     * @param dimenResId save the dimension id and get dimen by this method
     */
    public void setBottomPadding(int dimenResId) {
        int paddingBottom = getContext().getResources().getDimensionPixelSize(dimenResId);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), paddingBottom);
    }

    /**
     * @param topDimenResId save the dimension id and get dimen by this method
     */
    public void setVerticalPadding(int topDimenResId, int bottomDimenResId) {
        int paddingTop = getContext().getResources().getDimensionPixelSize(topDimenResId);
        int paddingBottom = getContext().getResources().getDimensionPixelSize(bottomDimenResId);
        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);
    }

    /**
     * @param leftDimenResId save the dimension id and get dimen by this method
     */
    public void setHorizontalPadding(int leftDimenResId, int rightDimenResId) {
        int paddingLeft = getContext().getResources().getDimensionPixelSize(leftDimenResId);
        int paddingRight = getContext().getResources().getDimensionPixelSize(rightDimenResId);
        setPadding(paddingLeft, getPaddingTop(), paddingRight, getPaddingBottom());
    }

    // Customization
    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetUI();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Clears the drag rotation so the animation starts from the upright image.
        indicatorHolder.setRotation(0);
        indicatorHolder.startAnimation(refreshAnimation);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isHeader) {
        resetUI();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Stored before the loading check so onDetachedFromWindow can reset it even when the last
        // update came during loading.
        mPtrIndicator = ptrIndicator;
        // While loading, the rotation is left to the running animation.
        if (status == PtrFrameLayout.PTR_STATUS_LOADING) {
            return;
        }
        float ratio = 0f;
        if (ptrIndicator.getHeaderHeight() != 0) {
            // Rotation begins only after half the header is pulled. Example: header 100, offset to
            // refresh 150, posY 125 gives (125 - 50) / 150 = 0.5, so 180 degrees; below posY 50
            // the ratio clamps to 0.
            ratio = (ptrIndicator.getCurrentPosY() - ptrIndicator.getHeaderHeight() / 2.f)
                    / (ptrIndicator.getOffsetToRefresh() == 0 ?
                    (REFRESH_HEIGHT_RATIO * ptrIndicator.getHeaderHeight() ) :
                    ptrIndicator.getOffsetToRefresh());
            if (ratio < 0) {
                ratio = 0f;
            }
        }

        // Caps at one full turn; a zero header height leaves the ratio at 0.
        if (ratio > 1.0f) {
            ratio = 1.f;
        }
        indicatorHolder.setRotation(ratio * MAX_ROTATION_DEGREE);
    }

    protected void resetUI() {
        indicatorHolder.clearAnimation();
        indicatorHolder.setRotation(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Null if no position change was ever reported; otherwise the frame's indicator position
        // is set back to 0 as this view leaves the window.
        if (mPtrIndicator != null) {
            mPtrIndicator.setCurrentPos(0);
        }
        super.onDetachedFromWindow();
    }
}
