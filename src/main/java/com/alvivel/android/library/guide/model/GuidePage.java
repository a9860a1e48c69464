package com.alvivel.android.library.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a guide: the views to highlight, the layout shown over the dimmed screen, and the
 * ids in that layout whose click moves on to the next page.
 */
public class GuidePage {

    private static final int DEFAULT_BACKGROUND_COLOR = 0xb2000000;

    private final List<HighLight> highLights = new ArrayList<>();
    private boolean everywhereCancelable = false;
    private int backgroundColor = DEFAULT_BACKGROUND_COLOR;
    private int layoutResId;
    private int[] clickToDismissIds;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /** Highlights the view with a rectangle. */
    public GuidePage addHighLight(View view) {
        return addHighLight(view, HighLight.Shape.RECTANGLE, 0, 0);
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding) {
        highLights.add(new HighlightView(view, shape, round, padding));
        return this;
    }

    /** The page's layout; a click on any of the given ids moves to the next page. */
    public GuidePage setLayoutRes(int resId, int... id) {
        this.layoutResId = resId;
        this.clickToDismissIds = id;
        return this;
    }

    /** With true, a click anywhere moves to the next page. */
    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }

    public GuidePage setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int[] getClickToDismissIds() {
        return clickToDismissIds;
    }
}
