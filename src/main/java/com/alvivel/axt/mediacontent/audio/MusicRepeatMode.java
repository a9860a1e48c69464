package com.alvivel.axt.mediacontent.audio;

/**
 * Chooses whether playback repeats the whole list or the current item.
 */
public enum MusicRepeatMode {
    REPEAT_ALL,
    REPEAT_CURRENT
}
