/*
 * Playback contract for the Alo7 players. It offers three ways to set a source (string, Uri, or
 * Uri with request headers), controls to start, start from a given msec, pause and restart, and a
 * query for each playback state.
 */
package com.alvivel.android.centershow.view;

import android.net.Uri;

import java.util.Map;

public interface IAlo7VideoPlayer {

    void setUp(String url);

    void setUp(Uri uri);

    void setUp(Uri uri, Map<String, String>headers);

    void start();

    void start(long msec);

    void pause();

    void restart();

    boolean isPlaying();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isPaused();

    boolean isPreparing();

    boolean isPrepared();

    boolean isIdle();

    boolean isError();

    boolean isCompleted();

}
