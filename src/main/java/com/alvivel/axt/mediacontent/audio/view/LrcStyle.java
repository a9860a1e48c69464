/*
 * Two style constants, IMAGE_BACKGROUND and LRC_TEXT, carrying no behaviour.
 */
package com.alvivel.axt.mediacontent.audio.view;

public enum LrcStyle{
    IMAGE_BACKGROUND,
    LRC_TEXT
}
