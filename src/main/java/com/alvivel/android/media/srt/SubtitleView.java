/*
 * A text view for showing subtitle text. Its constructors chain to the three-argument form, which
 * passes the attributes and default style attribute to AppCompatTextView and adds no behavior of
 * its own.
 */
package com.alvivel.android.media.srt;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A {@link AppCompatTextView} for displaying subtitle.
 */
public final class SubtitleView extends AppCompatTextView {

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SubtitleView(
            Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
