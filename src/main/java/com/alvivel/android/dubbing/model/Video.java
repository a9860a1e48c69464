package com.alvivel.android.dubbing.model;

import android.text.TextUtils;

import com.alvivel.android.library.model.BaseJsonModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A video to dub: the full video, its background track (video sound without voices), the
 * original voice track and the subtitles.
 */
public class Video extends BaseJsonModel {

    private static final long serialVersionUID = -6532284618823160237L;

    private String id;

    private String name;

    private String title;

    private String description;

    /**
     * Where the video comes from (film, series...), shown under the description.
     */
    private String source;

    private String coverUrl;

    private String videoUrl;

    private String backgroundTrackUrl;

    private String voiceTrackUrl;

    private String subtitleUrl;

    /**
     * "introduction", "ordinary", "commonly", "difficulty" or "challenge".
     */
    private String difficulty;

    private List<String> videoLabels;

    private long readingCount;

    /**
     * Whether the subtitles are shown while playing.
     */
    private boolean display;

    /**
     * Whether the video is online and can be dubbed.
     */
    private boolean videoUp;

    /**
     * Whether the current user has a work on this video.
     */
    private boolean hasWork;

    /**
     * Order of the video in its album or column.
     */
    private int position;

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getBackgroundTrackUrl() {
        return backgroundTrackUrl;
    }

    public String getVoiceTrackUrl() {
        return voiceTrackUrl;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public List<String> getVideoLabels() {
        return videoLabels;
    }

    public long getReadingCount() {
        return readingCount;
    }

    public boolean isDisplay() {
        return display;
    }

    public boolean isVideoUp() {
        return videoUp;
    }

    public boolean isHasWork() {
        return hasWork;
    }

    public void setHasWork(boolean hasWork) {
        this.hasWork = hasWork;
    }

    /**
     * The description followed by the source on its own line; either part is left out when
     * empty, so the result may be "".
     */
    public String getFormatDesAndSource() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(description)) {
            sb.append(description);
        }
        if (!TextUtils.isEmpty(source)) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(source);
        }
        return sb.toString();
    }

    /**
     * Sorts the list in place by position (stable, so equal positions keep their order) and
     * returns it. A null list is returned as is.
     */
    public static List<Video> getSortedVideos(List<Video> videos) {
        if (videos != null) {
            Collections.sort(videos, new Comparator<Video>() {
                @Override
                public int compare(Video o1, Video o2) {
                    return Integer.compare(o1.position, o2.position);
                }
            });
        }
        return videos;
    }
}
