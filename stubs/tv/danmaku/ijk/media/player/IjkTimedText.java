// Stand-in for ijkplayer (tv.danmaku.ijk.media.player), which no registry serves (its native
// FFmpeg libraries are not on this host). IjkMediaPlayer hands the playing on to
// android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.graphics.Rect;

/** A subtitle line with the area it is drawn in. */
public final class IjkTimedText {
    private final Rect bounds;
    private final String text;

    public IjkTimedText(Rect bounds, String text) {
        this.bounds = bounds;
        this.text = text;
    }
}
