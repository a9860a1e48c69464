/*
 * Builds styled text by appending fragments to one buffer, each optionally wrapped in a font color
 * tag, then parses the collected markup with Html.fromHtml into a Spanned. A single TextWithColor
 * holder is reused and overwritten by every add. getInstance returns a new builder each time, so
 * each chain has its own buffer.
 */
package com.alvivel.axt.lib.util;

import android.text.Html;
import android.text.Spanned;

public class TextColorSetter {

    private final TextWithColor textWithColor;
    private final StringBuffer stringBuffer;

    private TextColorSetter() {
        this.textWithColor = new TextWithColor();
        this.stringBuffer = new StringBuffer();
    }

    public static TextColorSetter getInstance() {
        return new TextColorSetter();
    }

    /**
     * Example: add("#ff0000", "Hi") then add(" there") builds "<font color=#ff0000>Hi</font>
     * there". A null color appends the text without any tag.
     */
    private StringBuffer setTextColor(TextWithColor textWithColor) {
        if (textWithColor != null) {
            if (textWithColor.getColorCode() == null) {
                stringBuffer.append(textWithColor.getTextValue());
            } else {
                stringBuffer
                        .append("<font color=")
                        .append(textWithColor.getColorCode())
                        .append(">")
                        .append(textWithColor.getTextValue())
                        .append("</font>");
            }
        }
        return stringBuffer;
    }

    public TextColorSetter add(String colorCode, String textValue) {
        TextWithColor textWithColor = this.textWithColor.setColorCode(colorCode).setTextValue(textValue);
        setTextColor(textWithColor);
        return this;
    }

    public TextColorSetter add(String textValue) {
        TextWithColor textWithColor = this.textWithColor.setColorCode(null).setTextValue(textValue);
        setTextColor(textWithColor);
        return this;
    }


    /**
     * The buffer is not cleared by parsing, so later adds also appear in the next parse.
     */
    public Spanned parseToHtml() {
        return Html.fromHtml(stringBuffer.toString());
    }

    public class TextWithColor {
        private String colorCode;
        private String textValue;

        public String getColorCode() {
            return colorCode;
        }

        public TextWithColor setColorCode(String colorCode) {
            this.colorCode = colorCode;
            return this;
        }

        public String getTextValue() {
            return textValue;
        }

        public TextWithColor setTextValue(String textValue) {
            this.textValue = textValue;
            return this;
        }
    }
}
