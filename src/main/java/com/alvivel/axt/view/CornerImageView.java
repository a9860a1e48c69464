/*
 * Image view that can clip its drawing to a rounded rectangle with its own radius per corner. The
 * XML constructor reads one radius and passes it to ViewStyleSetter. Only the four-argument
 * setRoundCorner creates the path state that dispatchDraw clips with, so drawing stays unclipped
 * until that call.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.alvivel.axt.R;
import com.zhpan.bannerview.provider.ViewStyleSetter;

public class CornerImageView extends AppCompatImageView {

    private RectF   mRadiusRectF;
    private Path    mRadiusPath;
    private float[] rids;


    public CornerImageView(Context context) {
        this(context, null);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CornerImageView);
            // Index 0 is the first attribute of the CornerImageView styleable; when it is absent,
            // the common_corner_radius dimension is used.
            int layoutRadius = ta.getDimensionPixelOffset(0, getResources().getDimensionPixelOffset(R.dimen.common_corner_radius));
            setRoundCorner(layoutRadius);
            ta.recycle();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // All three fields are set together by the four-radius setter, so this check stays false
        // until that setter is called.
        if (mRadiusPath != null && mRadiusRectF != null && rids != null) {
            // Left and top stay 0; right and bottom are refreshed on every draw so the clip
            // follows size changes.
            mRadiusRectF.right = getWidth();
            mRadiusRectF.bottom = getHeight();
            mRadiusPath.reset();
            mRadiusPath.addRoundRect(mRadiusRectF, rids, Path.Direction.CW);
            canvas.clipPath(mRadiusPath);
        }
        super.dispatchDraw(canvas);
    }


    public void setRoundCorner(int radius) {
        ViewStyleSetter.applyRoundCorner(this, radius);
    }

    public void setRoundCorner(int leftTopRadius, int rightTopRadius, int leftBottomRadius, int rightBottomRadius) {
        mRadiusRectF = new RectF();
        mRadiusPath = new Path();
        // addRoundRect takes an x and a y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left, and this order differs from the parameter order. For example,
        // (10, 0, 0, 10) gives [10,10,0,0,10,10,0,0], which rounds the top-left and bottom-right
        // corners.
        rids = new float[8];
        rids[0] = rids[1] = leftTopRadius;// 左上
        rids[2] = rids[3] = rightTopRadius;// 右上
        rids[4] = rids[5] = rightBottomRadius;// 右下
        rids[6] = rids[7] = leftBottomRadius;// 左下
    }

}
