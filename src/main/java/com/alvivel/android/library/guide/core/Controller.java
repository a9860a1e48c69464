/*
 * Shows one guide page by page as a full-size overlay in the activity's content frame, and takes
 * it away after the last page. show() checks the remembered label, then posts the start so views
 * are laid out first, marks the label shown, notifies the guide listener and calls showPage(0).
 * showPage swaps the current GuideLayout for a new one and records currentIndex, from which
 * showNextPage and showPreviewPage step. contentRoot is set only by show(), so show() must run
 * before the page methods.
 */
package com.alvivel.android.library.guide.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alvivel.android.library.guide.Alo7NewbieGuide;
import com.alvivel.android.library.guide.model.GuidePage;
import com.alvivel.android.library.guide.model.HighLight;

import java.util.List;

/**
 * Shows the pages of one guide in turn over the activity's content and removes the overlay
 * after the last page. Shown guides are remembered by label in the "NewbieGuide" preferences.
 */
public class Controller {

    private static final String PREFS_NAME = "NewbieGuide";

    private final Alo7NewbieGuide.Builder builder;
    private final Activity activity;
    private final SharedPreferences prefs;
    private FrameLayout contentRoot;
    private GuideLayout currentLayout;
    /**
     * -1 means no page yet; showNextPage then goes to index 0.
     */
    private int currentIndex = -1;

    public Controller(Alo7NewbieGuide.Builder builder) {
        this.builder = builder;
        this.activity = builder.getActivity();
        this.prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Shows the first page, unless the label was shown before (and alwaysShow is off). */
    public void show() {
        final String label = builder.getLabel();
        // With alwaysShow on, the stored flag is ignored but still written below, so turning
        // alwaysShow off later hides the guide.
        if (!builder.isAlwaysShow() && label != null && prefs.getBoolean(label, false)) {
            return;
        }
        if (builder.getGuidePages().isEmpty()) {
            return;
        }
        // Overlays are appended to this frame as its last child, so they draw over the content
        // view.
        contentRoot = activity.findViewById(android.R.id.content);
        if (contentRoot == null) {
            return;
        }
        // wait for layout so the highlighted views have their places
        contentRoot.post(new Runnable() {
            @Override
            public void run() {
                if (label != null) {
                    // Saved when the first page appears, not when the guide ends, so leaving
                    // mid-guide still counts as shown.
                    prefs.edit().putBoolean(label, true).apply();
                }
                if (builder.getOnGuideChangedListener() != null) {
                    builder.getOnGuideChangedListener().onShowed(Controller.this);
                }
                showPage(0);
            }
        });
    }

    public void showPage(int index) {
        List<GuidePage> pages = builder.getGuidePages();
        // Out-of-range indexes are ignored, so stepping back from page 0 (index -1) keeps the
        // current page.
        if (index < 0 || index >= pages.size()) {
            return;
        }
        if (currentLayout != null) {
            contentRoot.removeView(currentLayout);
        }
        currentIndex = index;
        currentLayout = new GuideLayout(activity, pages.get(index));
        contentRoot.addView(currentLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.getOnPageChangedListener() != null) {
            builder.getOnPageChangedListener().onPageChanged(index);
        }
    }

    public void showPreviewPage() {
        showPage(currentIndex - 1);
    }

    /** The next page, or the end of the guide after the last one. */
    public void showNextPage() {
        // With 3 pages: from index 1 page 2 is shown; from index 2 (2 < 2 is false) the overlay is
        // removed.
        if (currentIndex < builder.getGuidePages().size() - 1) {
            showPage(currentIndex + 1);
        } else {
            remove();
        }
    }

    public void remove() {
        // A repeated call, or one before any page, fires no onRemoved because currentLayout is
        // null then.
        if (currentLayout != null && contentRoot != null) {
            contentRoot.removeView(currentLayout);
            currentLayout = null;
            if (builder.getOnGuideChangedListener() != null) {
                builder.getOnGuideChangedListener().onRemoved(this);
            }
        }
    }

    /** Forgets that the guide with this label was shown. */
    public void resetLabel(String label) {
        // The next show() for that label displays the guide again.
        prefs.edit().remove(label).apply();
    }

    /** The dimmed layer with holes over the highlights and the page's hint layout on top. */
    @SuppressLint("ViewConstructor")
    private final class GuideLayout extends FrameLayout {

        private final GuidePage page;
        private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, final GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            // A software layer lets the CLEAR paint erase only this view's dim colour, not the
            // activity beneath.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            // Clickable so touches on the dimmed area stop here instead of reaching the views
            // below.
            setClickable(true);
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // Id 0 means no hint view, so dismiss ids and the inflated listener go unused.
            if (page.getLayoutResId() != 0) {
                View hint = LayoutInflater.from(context).inflate(page.getLayoutResId(), this, false);
                addView(hint);
                int[] ids = page.getClickToDismissIds();
                if (ids != null) {
                    for (int id : ids) {
                        View clickable = hint.findViewById(id);
                        if (clickable != null) {
                            // Listed views found in the hint advance the guide; ids not found are
                            // skipped.
                            clickable.setOnClickListener(v -> showNextPage());
                        }
                    }
                }
                if (builder.getOnLayoutInflatedListener() != null) {
                    builder.getOnLayoutInflatedListener().onLayoutInflated(hint, Controller.this);
                }
            }
            setOnClickListener(v -> {
                // Other taps advance only if the page allows it; otherwise they are consumed.
                if (page.isEverywhereCancelable()) {
                    showNextPage();
                }
            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The dim fill comes first so the holes below can clear parts of it.
            canvas.drawColor(page.getBackgroundColor());
            for (HighLight highLight : page.getHighLights()) {
                // Rectangles are measured against the content frame this overlay fills, matching
                // its coordinates.
                RectF rectF = highLight.getRectF((View) getParent());
                switch (highLight.getShape()) {
                    case CIRCLE:
                        // Circles use the highlight's own radius around the rectangle's centre.
                        canvas.drawCircle(rectF.centerX(), rectF.centerY(), highLight.getRadius(), holePaint);
                        break;
                    case OVAL:
                        canvas.drawOval(rectF, holePaint);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rectF, highLight.getRound(), highLight.getRound(), holePaint);
                        break;
                    default:
                        canvas.drawRect(rectF, holePaint);
                        break;
                }
                // The listener runs after the hole is cut, so what it paints sits on top.
                if (highLight.getOptions() != null && highLight.getOptions().onHighlightDrewListener != null) {
                    highLight.getOptions().onHighlightDrewListener.onHighlightDrew(canvas, rectF);
                }
            }
        }
    }
}
