/*
 * Draws lyric lines stacked vertically, each centred, and keeps a scroll offset so that the
 * highlighted line sits at the view's vertical centre. loadLrc decodes on an io thread and fills
 * entries on the main thread. ensureLayouts turns the entries into StaticLayouts for the current
 * width, and onDraw and lineOffset both walk those layouts with the same spacing rule. updateTime
 * finds the line by binary search and animates offset toward it, while a touch drag moves offset
 * directly and schedules a return to the current line. reset and onDetachedFromWindow stop the
 * pending load and the animation.
 */
package com.alvivel.android.media.lrc;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the lines of a .lrc file, one under another, with the line being sung in the middle in
 * the highlight colour and style; updateTime moves the highlight (scrolling smoothly). Without
 * lyrics the label is shown instead. With seeking enabled the lyrics can be dragged to look
 * around; they settle back on the current line when released.
 */
public class LrcView extends View {

    /**
     * Milliseconds for one animated scroll; the next constant is the wait after a drag ends before
     * scrolling back.
     */
    private static final long SCROLL_DURATION = 300;
    private static final long SETTLE_DELAY = 2000;

    private final List<LrcEntry> entries = new ArrayList<>();
    /**
     * One layout per entry, in the same order, built with normalPaint; stays empty until a
     * positive width is known.
     */
    private final List<StaticLayout> layouts = new ArrayList<>();
    private final TextPaint normalPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint currentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float lineSpacing;

    private String label = "";
    private int currentLine = 0;
    /**
     * Pixels from the first line's centre to the point drawn at the view's centre; 0 shows the
     * first line centred.
     */
    private float offset = 0;
    private boolean seekingEnabled = false;
    private boolean dragging = false;
    private float lastTouchY;
    private ValueAnimator animator;
    private Disposable loading;
    /**
     * The content width the layouts were built for; -1 makes ensureLayouts rebuild them on the
     * next use.
     */
    private int laidOutWidth = -1;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Text sizes use scaledDensity so they follow the user's font scale, while line spacing
        // uses plain density.
        float density = getResources().getDisplayMetrics().scaledDensity;
        normalPaint.setTextSize(15 * density);
        normalPaint.setColor(Color.GRAY);
        currentPaint.setTextSize(16 * density);
        currentPaint.setColor(Color.BLACK);
        lineSpacing = 14 * getResources().getDisplayMetrics().density;
    }

    /** Reads the lyric file (in the background) and shows it from the start. */
    public void loadLrc(final String lrcFilePath) {
        // reset disposes any earlier load first, so an older file's result can't replace this
        // one's.
        reset();
        if (lrcFilePath == null) {
            return;
        }
        loading = LrcDecoder.asyncDecode(lrcFilePath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    entries.clear();
                    entries.addAll(list);
                    // The new entries need new layouts, so the width cache is cleared.
                    laidOutWidth = -1;
                    invalidate();
                }, Throwable::printStackTrace);
    }

    /** Drops the lyrics and the label. */
    public void reset() {
        if (loading != null) {
            loading.dispose();
            loading = null;
        }
        // The animation is cancelled before offset is zeroed, so no pending animation frame writes
        // an old offset back.
        if (animator != null) {
            animator.cancel();
        }
        entries.clear();
        layouts.clear();
        laidOutWidth = -1;
        currentLine = 0;
        offset = 0;
        label = "";
        invalidate();
    }

    /** The text shown while there are no lyrics. */
    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    public void setCurrentLineStyle(Typeface typeface) {
        currentPaint.setTypeface(typeface);
        // Clearing the width cache makes the next draw rebuild the layouts.
        laidOutWidth = -1;
        invalidate();
    }

    public void setSeekingEnabled(boolean seekingEnabled) {
        this.seekingEnabled = seekingEnabled;
    }

    public boolean hasLrc() {
        return !entries.isEmpty();
    }

    /** Highlights the line playing at this time (milliseconds). */
    public void updateTime(long time) {
        if (entries.isEmpty()) {
            return;
        }
        // Nothing happens while the line stays the same, so frequent calls only animate when the
        // line changes.
        final int line = findLine(time);
        if (line != currentLine) {
            currentLine = line;
            // The scroll is posted to the view's message queue; during a drag only a redraw
            // happens, so the highlight moves but the user's drag position stays.
            post(() -> {
                if (!dragging) {
                    scrollTo(line);
                } else {
                    invalidate();
                }
            });
        }
    }

    private int findLine(long time) {
        int low = 0;
        int high = entries.size() - 1;
        while (low <= high) {
            int mid = (low + high) / 2;
            if (time < entries.get(mid).getTime()) {
                high = mid - 1;
            } else if (mid + 1 >= entries.size() || time < entries.get(mid + 1).getTime()) {
                return mid;
            } else {
                low = mid + 1;
            }
        }
        return 0;
    }

    private void ensureLayouts() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before layout the width is 0 or less and nothing is built, so layouts stay empty; an
        // unchanged width keeps the cache.
        if (width <= 0 || width == laidOutWidth) {
            return;
        }
        laidOutWidth = width;
        layouts.clear();
        for (LrcEntry entry : entries) {
            layouts.add(new StaticLayout(entry.getText(), normalPaint, width,
                    Layout.Alignment.ALIGN_CENTER, 1f, 0f, false));
        }
    }

    /** Distance from the first line's centre to the given line's centre. */
    private float lineOffset(int line) {
        float y = 0;
        for (int i = 0; i < line && i < layouts.size(); i++) {
            y += (layouts.get(i).getHeight() + layouts.get(i + 1 < layouts.size() ? i + 1 : i).getHeight()) / 2f + lineSpacing;
        }
        return y;
    }

    private void scrollTo(int line) {
        ensureLayouts();
        // The animation starts from the current offset, so an interrupted scroll carries on from
        // where it stopped.
        float target = lineOffset(line);
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(SCROLL_DURATION);
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f;
        if (entries.isEmpty()) {
            if (label.length() > 0 && width > 0) {
                StaticLayout labelLayout = new StaticLayout(label, currentPaint, width,
                        Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
                canvas.save();
                canvas.translate(getPaddingLeft(), centerY - labelLayout.getHeight() / 2f);
                labelLayout.draw(canvas);
                canvas.restore();
            }
            return;
        }
        ensureLayouts();
        float y = centerY - offset;
        for (int i = 0; i < layouts.size(); i++) {
            StaticLayout layout = layouts.get(i);
            if (i > 0) {
                y += (layouts.get(i - 1).getHeight() + layout.getHeight()) / 2f + lineSpacing;
            }
            float top = y - layout.getHeight() / 2f;
            // Lines entirely above or below the view are skipped, but y has already advanced for
            // them.
            if (top > getHeight() || top + layout.getHeight() < 0) {
                continue;
            }
            canvas.save();
            canvas.translate(getPaddingLeft(), top);
            // The highlighted line is laid out again with currentPaint at draw time, while its
            // slot keeps the height of its normalPaint layout.
            if (i == currentLine) {
                new StaticLayout(entries.get(i).getText(), currentPaint, width,
                        Layout.Alignment.ALIGN_CENTER, 1f, 0f, false).draw(canvas);
            } else {
                layout.draw(canvas);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without seeking enabled, or without lyrics, touches get the default View handling.
        if (!seekingEnabled || entries.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // DOWN must be consumed for the view to receive the MOVE and UP events that
                // follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                // lastTouchY is not updated before a drag starts, so the 10-pixel threshold is
                // measured from the down point and a tap still counts as a click.
                if (!dragging && Math.abs(dy) > 10) {
                    dragging = true;
                    if (animator != null) {
                        animator.cancel();
                    }
                }
                if (dragging) {
                    // Dragging down lowers offset; it is kept between 0 (first line centred) and
                    // the last line's offset.
                    offset = Math.max(0, Math.min(lineOffset(entries.size() - 1), offset - dy));
                    lastTouchY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // After SETTLE_DELAY the callback clears dragging and scrolls back to whatever
                    // line is current by then.
                    postDelayed(() -> {
                        dragging = false;
                        scrollTo(currentLine);
                    }, SETTLE_DELAY);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only an UP without a drag counts as a click; CANCEL never does.
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending load and the animation are stopped so that neither updates the view after it
        // leaves the window.
        if (loading != null) {
            loading.dispose();
        }
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
