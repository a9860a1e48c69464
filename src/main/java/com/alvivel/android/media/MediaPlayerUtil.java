/*
 * Builds or configures IjkMediaPlayer instances with one shared set of options.
 * getIjkPlayerWithCommonOptions creates a player when given null and passes it to
 * configureIjkPlayerWithCommonOptions.
 */
package com.alvivel.android.media;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MediaPlayerUtil {
    public static IjkMediaPlayer getIjkPlayerWithCommonOptions(IjkMediaPlayer player) {
        if (player == null) {
            player = new IjkMediaPlayer();
        }
        return configureIjkPlayerWithCommonOptions(player);
    }

    public static IjkMediaPlayer configureIjkPlayerWithCommonOptions(IjkMediaPlayer player) {
        // The native log level is set before the null check, so it takes effect even when null is
        // passed, and that null is returned unchanged.
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_WARN);
        if (player == null) {
            return player;
        }

        // A value of 0 turns mediacodec, opensles and start-on-prepared off, and 1 turns
        // dns_cache_clear, enable-accurate-seek and soundtouch on. With start-on-prepared off,
        // playback waits for an explicit start after preparation.
        player.setOption(4, "mediacodec", 0L);
        player.setOption(4, "opensles", 0L);
        player.setLogEnabled(false);
        player.setOption(1, "dns_cache_clear", 1L);
        player.setOption(4, "start-on-prepared", 0L);
        player.setOption(4, "enable-accurate-seek", 1L);
        player.setOption(4, "soundtouch", 1L);

        return player;
    }
}
