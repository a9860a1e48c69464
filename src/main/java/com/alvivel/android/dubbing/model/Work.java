package com.alvivel.android.dubbing.model;

import com.alvivel.android.library.model.BaseJsonModel;
import com.alvivel.android.library.util.NumberFormatUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A dubbing work: the user's voice track over a video. status is "released" once published and
 * "unreleased" while only saved.
 */
public class Work extends BaseJsonModel {

    private static final long serialVersionUID = 2079410380552129613L;

    private String id;

    /**
     * Passport id of the author.
     */
    private String uuid;

    private String title;

    private String videoTitle;

    private String coverUrl;

    private String voiceTrackUrl;

    /**
     * The composed work video, used for sharing and download.
     */
    private String shareUrl;

    private String status;

    private String createdAt;

    private int likeCount;

    private boolean hasLiked;

    private boolean inBlacklist;

    /**
     * Place in a ranking (0 means not ranked) or order in a list.
     */
    private int position;

    /**
     * Id of the activity (check-in, sign, study plan) the work was made for.
     */
    private String sourceId;

    private DubbingUser author;

    private Video video;

    @Override
    public String getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVoiceTrackUrl() {
        return voiceTrackUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * The like count as shown: in full up to 9999, in ten thousands above.
     */
    public String getShowingLikeCount() {
        return NumberFormatUtil.formatEndTenThousand(likeCount);
    }

    public boolean isHasLiked() {
        return hasLiked;
    }

    public void setHasLiked(boolean hasLiked) {
        this.hasLiked = hasLiked;
    }

    public boolean isInBlacklist() {
        return inBlacklist;
    }

    public int getPosition() {
        return position;
    }

    public String getSourceId() {
        return sourceId;
    }

    public DubbingUser getAuthor() {
        return author;
    }

    public Video getVideo() {
        return video;
    }

    /**
     * Sorts the list in place by position (stable) and returns it. A null list is returned as is.
     */
    public static List<Work> getSortedWorks(List<Work> works) {
        if (works != null) {
            Collections.sort(works, new Comparator<Work>() {
                @Override
                public int compare(Work o1, Work o2) {
                    return Integer.compare(o1.position, o2.position);
                }
            });
        }
        return works;
    }
}
