/*
 * Receives the drawing canvas and the highlight bounds after a highlight is drawn.
 */
package com.alvivel.android.library.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface OnHighlightDrewListener {
    void onHighlightDrew(Canvas canvas, RectF rectF);
}
