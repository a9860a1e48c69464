package com.alvivel.android.library.guide.model;

import com.alvivel.android.library.guide.listener.OnHighlightDrewListener;

/**
 * Options of one highlighted hole.
 */
public class HighlightOptions {

    /** Measure the hole's place again on every draw (for views that move). */
    public boolean fetchLocationEveryTime;

    /** Called after the hole is cut, to draw decorations around it. */
    public OnHighlightDrewListener onHighlightDrewListener;
}
