/*
 * A round ProgressBar put into indeterminate mode when it is constructed. The one- and
 * two-argument constructors both pass through the three-argument one.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinning round progress shown while comments load.
 */
public class AnimationRoundProgressBar extends ProgressBar {
    public AnimationRoundProgressBar(Context context) {
        this(context, null);
    }

    public AnimationRoundProgressBar(Context context, AttributeSet attrs) {
        // Uses the platform's default progress bar style attribute when the caller gives none.
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public AnimationRoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
