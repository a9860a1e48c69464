package com.alvivel.android.library.guide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * The information of highlighted holes
 *
 */
public interface HighLight {
    /**
     * geometry shape of hole.
     */
    public enum Shape {
        CIRCLE,
        RECTANGLE,
        OVAL,
        ROUND_RECTANGLE
    }

    Shape getShape();

    int getRound();

    float getRadius();

    /**
     * Bounds of the hole in targetView's coordinates; implementations may cache the result between
     * calls.
     */
    RectF getRectF(View targetView);

    HighlightOptions getOptions();


}
