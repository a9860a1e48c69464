/*
 * Reads a cue whose text holds two languages, one per line, and splits that text on the platform
 * line separator to return the first or second language's line. Each constructor only passes its
 * arguments on to Cue.
 */
package com.alvivel.android.media.srt;

import android.graphics.Bitmap;
import android.text.Layout;

public class DoubleLanguageCue extends Cue {

    public DoubleLanguageCue(CharSequence text, Layout.Alignment textAlignment, float line, int lineType, int lineAnchor, float position, int positionAnchor, float size) {
        super(text, textAlignment, line, lineType, lineAnchor, position, positionAnchor, size);
    }

    public DoubleLanguageCue(CharSequence text, Layout.Alignment textAlignment, float line, int lineType, int lineAnchor, float position, int positionAnchor, float size, boolean windowColorSet, int windowColor) {
        super(text, textAlignment, line, lineType, lineAnchor, position, positionAnchor, size, windowColorSet, windowColor);
    }

    public DoubleLanguageCue(CharSequence text) {
        super(text);
    }

    public DoubleLanguageCue(Bitmap bitmap, float position, int positionAnchor, float line, int lineAnchor, float width, float height) {
        super(bitmap, position, positionAnchor, line, lineAnchor, width, height);
    }

    /**
     * text = first line + System.lineSeparator() + second line.
     * */
    public String getFirstLanguageText() {
        // A cue with no text yields an empty string rather than failing on toString.
        if (text == null) {
            return "";
        }
        // Only the part before the first separator is returned; for "Hola" + separator + "Hello"
        // that is "Hola". The decoder joins a block's lines with the same separator, so the two
        // sides agree.
        return text.toString().split(System.lineSeparator())[0];
    }

    public String getSecondLanguageText() {
        if (text == null) {
            return "";
        }

        String[] split = text.toString().split(System.lineSeparator());
        // A third or later line is dropped, and a single-line cue has no second language, so it
        // gives the empty string.
        return split.length >= 2 ? split[1] : "";
    }
}
