/*
 * Holds one subtitle cue as an immutable value: either text with its alignment and placement, or a
 * bitmap with its position and size. Every public constructor passes through to one private
 * constructor, filling whatever it doesn't take with the unset markers, null or the default window
 * colour.
 */
package com.alvivel.android.media.srt;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Layout;

/**
 * One subtitle cue: a text (or a bitmap) with its placement on the screen. Positions are
 * fractions of the viewport; DIMEN_UNSET / TYPE_UNSET leave the choice to the renderer.
 */
public class Cue {

    /**
     * The unset markers are the smallest positive float and the smallest int; renderers recognize
     * them by equality.
     */
    public static final float DIMEN_UNSET = Float.MIN_VALUE;
    public static final int TYPE_UNSET = Integer.MIN_VALUE;

    /**
     * Tells which part of the cue, its start, middle or end, is placed at the line or position
     * value.
     */
    public static final int ANCHOR_TYPE_START = 0;
    public static final int ANCHOR_TYPE_MIDDLE = 1;
    public static final int ANCHOR_TYPE_END = 2;

    /** line is a fraction of the viewport height. */
    public static final int LINE_TYPE_FRACTION = 0;
    /** line is a line number. */
    public static final int LINE_TYPE_NUMBER = 1;

    public final CharSequence text;
    public final Layout.Alignment textAlignment;
    public final Bitmap bitmap;
    /**
     * Vertical placement, read according to lineType and anchored by lineAnchor.
     */
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    /**
     * Horizontal placement as a fraction, anchored by positionAnchor; size is the cue's width as a
     * fraction.
     */
    public final float position;
    public final int positionAnchor;
    public final float size;
    /**
     * Used only by bitmap cues; text cues get DIMEN_UNSET.
     */
    public final float bitmapHeight;
    /**
     * windowColor counts only when windowColorSet is true; the shorter constructors pass false
     * together with black.
     */
    public final boolean windowColorSet;
    public final int windowColor;

    /** A bitmap cue. */
    public Cue(Bitmap bitmap, float horizontalPosition, int horizontalPositionAnchor,
               float verticalPosition, int verticalPositionAnchor, float width, float height) {
        // The vertical position becomes line as a fraction and the horizontal one becomes
        // position, while width and height become size and bitmapHeight; the text and alignment
        // stay null.
        this(null, null, bitmap, verticalPosition, LINE_TYPE_FRACTION, verticalPositionAnchor,
                horizontalPosition, horizontalPositionAnchor, width, height, false, Color.BLACK);
    }

    /** A text cue placed by the renderer. */
    public Cue(CharSequence text) {
        // Every placement value is unset and the alignment is null, so the renderer chooses all of
        // them.
        this(text, null, DIMEN_UNSET, TYPE_UNSET, TYPE_UNSET, DIMEN_UNSET, TYPE_UNSET, DIMEN_UNSET);
    }

    public Cue(CharSequence text, Layout.Alignment textAlignment, float line, int lineType,
               int lineAnchor, float position, int positionAnchor, float size) {
        this(text, textAlignment, line, lineType, lineAnchor, position, positionAnchor, size,
                false, Color.BLACK);
    }

    public Cue(CharSequence text, Layout.Alignment textAlignment, float line, int lineType,
               int lineAnchor, float position, int positionAnchor, float size, boolean windowColorSet,
               int windowColor) {
        this(text, textAlignment, null, line, lineType, lineAnchor, position, positionAnchor, size,
                DIMEN_UNSET, windowColorSet, windowColor);
    }

    private Cue(CharSequence text, Layout.Alignment textAlignment, Bitmap bitmap, float line,
                int lineType, int lineAnchor, float position, int positionAnchor, float size,
                float bitmapHeight, boolean windowColorSet, int windowColor) {
        this.text = text;
        this.textAlignment = textAlignment;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
    }
}
