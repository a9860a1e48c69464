/*
 * Draws a ring split into coloured arcs, one per Paint, starting at the top and running clockwise.
 * Callers first call setCount to create the paints, then setPaint and setRadian for each index,
 * where the radian value is the fraction of the full circle that segment covers. onDraw walks the
 * paints in index order and reads each fraction from panitRound under the same index. The ring's
 * radius comes from the view width and roundWidth.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.alvivel.axt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubRoundProgressBar extends View {

    public static final int DIVERGE_DEGREE = 2;
    public static final int LESS_THAN_RED = 1;

    /**
     * Default stroke width, used for roundWidth and for any paint given no width.
     */
    public static final int INIT_WIDTH = 12;
    public static final int CIRCLE_DEGREE = 360;
    /**
     * Android measures arc angles clockwise from the right-hand point, so 270 degrees is the top
     * of the circle.
     */
    public static final int START_DEGREE = 270;
    private float roundWidth;

    /**
     * Replaced, not cleared, by setCount; its indexes must match the keys in panitRound.
     */
    private List<Paint> paints = new ArrayList<>();

    /**
     * Fraction of the circle per paint index, e.g. 0.25 for a quarter; onDraw multiplies it by
     * 360.
     */
    Map<Integer, Double> panitRound = new HashMap<>();


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Worked example: a 200-pixel-wide view with roundWidth 12 gives centre 100 and radius 94,
        // so the oval spans 6 to 194 and a 12-pixel stroke fits inside it. Only the width is used,
        // so the oval is a square sized from the width.
        int centre = getWidth() / 2;
        int radius = (int) (centre - roundWidth / 2);
        //圆的位置
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);
        float startDegree = START_DEGREE;
        for (int i = 0; i < paints.size(); i++) {
            Log.e( i + "弧度角度", "" + panitRound.get(i));
            // A fraction equal to 1 is drawn as a full 360-degree circle with no gap, and
            // startDegree is left where it was.
            if (panitRound.get(i) == LESS_THAN_RED) {
                canvas.drawArc(oval, startDegree, Float.parseFloat(String.valueOf(panitRound.get(i) * CIRCLE_DEGREE)), false, paints.get(i));
            } else {
                    /*
                    oval :指定圆弧的外轮廓矩形区域。
                    startAngle: 圆弧起始角度，单位为度。
                    sweepAngle: 圆弧扫过的角度，顺时针方向，单位为度。从右中间开始为0度。
                    useCenter: 如果为True时，在绘制圆弧时将圆心包括在内，通常用来绘制扇形。
                    paint: 绘制圆弧的画板属性，如颜色，是否填充等。
                    * */
                double arcDegree = panitRound.get(i) * CIRCLE_DEGREE;
                // Each segment is drawn 3 degrees short to leave a gap, while the start advances
                // by the full arc. startDegree is a float, so the += keeps the fraction: 0.333 gives
                // 119.88 degrees and advances 119.88.
                canvas.drawArc(oval, startDegree, (Float.parseFloat(String.valueOf(arcDegree)) - 3), false, paints.get(i));
                Log.e("起始位置：", "" + startDegree);
                Log.e("弧度的长度", "" + arcDegree);
                startDegree += arcDegree;
            }
        }

    }

    public SubRoundProgressBar(Context context) {
        this(context, null);
    }

    public SubRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubRoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar);



        // roundWidth starts at 12 whatever the attributes say; setRoundWidth changes it.
        roundWidth = INIT_WIDTH;

        mTypedArray.recycle();

    }

    /**
     * position must be below the count given to setCount, or paints.get throws
     * IndexOutOfBoundsException. A null or zero width falls back to INIT_WIDTH.
     */
    public void setPaint(int position, int color, Float strokeWidth) {
        Paint mPaint = paints.get(position);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        if (strokeWidth != null && strokeWidth != 0) {
            mPaint.setStrokeWidth(strokeWidth);
        } else {
            mPaint.setStrokeWidth(INIT_WIDTH);
        }
        mPaint.setAntiAlias(true);
    }
    /**
     * Stores the fraction for one segment; a later call with the same position overwrites it.
     */
    public void setRadian(int position, double radian) {
        panitRound.put(position, radian);
    }


    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    /**
     * Discards the earlier paints, so setPaint must be called again for each index afterwards.
     */
    public void setCount(int count) {
        paints = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            Paint paint = new Paint();
            paints.add(paint);
        }
    }

    /**
     * Unlike setPaint, an index at or past the end returns null instead of throwing.
     */
    public Paint getPaint(int position) {
        if (position < paints.size()) {
            return paints.get(position);
        } else {
            return null;
        }

    }


}
