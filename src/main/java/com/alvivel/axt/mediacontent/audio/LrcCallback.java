/*
 * Receives lyric loading results, with failure codes for empty content and network errors.
 */
package com.alvivel.axt.mediacontent.audio;

public interface LrcCallback {

    int EMPTY_LRC = 0;
    int NETWORK_ERROR = 1;

    void prepared();

    void success(String content);

    void failed(int error);
}
