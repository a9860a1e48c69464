/*
 * Immutable pair of a rank and a like count. The constructor takes rank first and like count
 * second.
 */
package com.alvivel.android.centershow.event;

public class RankChange {

    private int likeCount;
    private int rank;

    public RankChange(int rank, int likeCount) {
        this.likeCount = likeCount;
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
