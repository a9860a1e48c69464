/*
 * Exception that DubbingMediaPlayer.initMediaPlayer throws when a sound-track MediaPlayer cannot
 * be prepared, with a message giving the failure kind and the file URI.
 */
package com.alvivel.android.dubbing.media;

import com.alvivel.android.library.exception.BaseException;

public class MediaPlayerInitializeException extends BaseException {
    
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
