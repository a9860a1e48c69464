/*
 * Draws one rounded rectangle filled with a shadow color and blurred at its edge, sized to the
 * view minus padding. The constructor reads the attributes once, then init configures the shared
 * Paint, and onDraw reuses that Paint on every draw.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alvivel.axt.R;

/**
 * 带阴影效果的矩形View，混合模式为{@link BlurMaskFilter.Blur#SOLID}
 */
public class BlurRoundRectView extends View {

    private static final int ROUND_RADIUS_DEFAULT = 5;
    private static final int PADDING_DEFAULT = 0;
    private static final float MASK_RADIUS_DEFAULT = 20f;

    /** 圆角半径 */
    private float mRoundRadius;
    /** 矩形边距 */
    private float mPadding;
    /** 模糊半径 */
    private float mMaskRadius;

    private Paint mPaint = new Paint();
    private RectF mRectF;

    private int shadowColor;

    public BlurRoundRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Values are read by styleable index, and each falls back to its default constant when the
        // attribute is missing. The array is recycled right after, so it must not be touched
        // later.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BlurRoundRectView, defStyleAttr, 0);

        mRoundRadius = typedArray.getDimension(2, ROUND_RADIUS_DEFAULT);
        shadowColor = typedArray.getColor(3, Color.BLACK);
        mPadding = typedArray.getDimension(1, PADDING_DEFAULT);
        // The blur radius is read as a plain float, not a dimension, so it is not scaled for
        // screen density.
        mMaskRadius = typedArray.getFloat(0, MASK_RADIUS_DEFAULT);

        typedArray.recycle();

        init();
    }

    public BlurRoundRectView(Context context) {
        this(context, null);
    }

    public BlurRoundRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        mPaint.setColor(shadowColor);
        mPaint.setAntiAlias(true);
        mPaint.setMaskFilter(new BlurMaskFilter(mMaskRadius, BlurMaskFilter.Blur.SOLID));

        // Blur mask filters are not drawn under hardware acceleration, so this view renders in a
        // software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Allocated on the first draw and reused after that; its bounds are set on every draw. Half
        // the padding is taken off each side: padding 20 on a 200px-wide view gives left 10 and right 190.
        if (mRectF == null) {
            mRectF = new RectF();
        }
        mRectF.set(mPadding / 2, mPadding / 2, getMeasuredWidth() - mPadding / 2, getMeasuredHeight() - mPadding / 2);
        canvas.drawRoundRect(mRectF, mRoundRadius, mRoundRadius, mPaint);
    }
}
