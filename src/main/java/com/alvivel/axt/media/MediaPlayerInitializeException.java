/*
 * Checked exception thrown when initMediaPlayer cannot create a sound track player from its file,
 * so every setUp call that takes sound files must handle it.
 */
package com.alvivel.axt.media;

public class MediaPlayerInitializeException extends Exception {

    private static final long serialVersionUID = 5913224930995966828L;

    public MediaPlayerInitializeException() {
        super();
    }

    public MediaPlayerInitializeException(String detailMessage) {
        super(detailMessage);
    }

    public MediaPlayerInitializeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public MediaPlayerInitializeException(Throwable throwable) {
        super(throwable);
    }

}
