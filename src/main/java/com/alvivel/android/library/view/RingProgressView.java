/*
 * Draws a full faint circle inset by the padding plus half the stroke, then an arc over it whose
 * sweep is progress/max of 360 degrees. The colour, progress and max setters store their value and
 * invalidate, so onDraw repaints.
 */
package com.alvivel.android.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max (100), over a faint
 * track of the same colour.
 */
public class RingProgressView extends View {

    private static final int TRACK_ALPHA = 0x33;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private int max = 100;
    private int progress;
    private float strokeWidth;

    public RingProgressView(Context context) {
        this(context, null);
    }

    public RingProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 3dp converted to px by screen density; for example, a density of 2 gives a 6px stroke.
        strokeWidth = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStyle(Paint.Style.STROKE);
        // Round caps make the ends of the partial arc round; the closed track has no ends to show.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        setProgressColor(Color.WHITE);
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        trackPaint.setColor(color);
        // Alpha is set after the colour because setColor also replaces the alpha; the track is the
        // progress colour at 0x33 out of 0xFF opacity.
        trackPaint.setAlpha(TRACK_ALPHA);
        invalidate();
    }

    /** Clamped to 0..max. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setMax(int max) {
        // A max of zero or less falls back to 100, which keeps the division by max in onDraw
        // nonzero.
        this.max = max > 0 ? max : 100;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole stroke inside the view; with a 6px stroke,
        // a 100px view without padding gets an oval from 3 to 97.
        float half = strokeWidth / 2;
        trackPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // -90 degrees is the top (0 is three o'clock); for example, progress 25 of 100 sweeps 90
        // degrees clockwise to the right side.
        canvas.drawArc(oval, -90, 360f * progress / max, false, progressPaint);
    }
}
