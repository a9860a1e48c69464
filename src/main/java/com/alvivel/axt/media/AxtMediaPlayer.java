/*
 * Sets up the media player view to play through JZMediaSystemPlayer, with no Wi-Fi prompt and with
 * failures only logged.
 */
package com.alvivel.axt.media;

import android.content.Context;
import android.util.AttributeSet;

import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.android.media.JZMediaSystemPlayer;

public class AxtMediaPlayer extends AbsMediaPlayer {
    public AxtMediaPlayer(Context context) {
        this(context, null);
    }

    public AxtMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Class pickMediaInterface() {
        return JZMediaSystemPlayer.class;
    }

    /**
     * Left empty, so no dialog appears when this is called.
     */
    @Override
    public void showWifiDialog() {

    }

    @Override
    protected void onPlayFailed(Exception e) {
        e.printStackTrace();
    }
}
