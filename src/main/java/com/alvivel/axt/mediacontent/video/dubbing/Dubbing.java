package com.alvivel.axt.mediacontent.video.dubbing;

import com.alvivel.android.dubbing.model.Video;

/**
 * A video to dub as the app gets it (for example the extraData of a dubbing study-plan task):
 * the full video, its background and voice tracks, the subtitles, title, labels and difficulty.
 * It carries the same fields as the dubbing library's {@link Video} and reuses them. It is
 * Serializable, so it can travel in an Intent extra.
 */
public class Dubbing extends Video {

    private static final long serialVersionUID = 2950163712408532871L;
}
