package com.alvivel.android.library.exception;

/**
 * Reported (to crash reporting) when a video can't be played; wraps the player's error.
 */
public class VideoUnableToPlayException extends BaseException {

    private static final long serialVersionUID = 1L;

    public VideoUnableToPlayException(Throwable throwable) {
        super(throwable);
    }
}
