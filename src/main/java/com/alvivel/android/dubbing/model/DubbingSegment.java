/*
 * A parcelable dubbing segment: one subtitle line in two languages with start and end positions,
 * plus the recording, playback status and score state that changes as the segment is dubbed.
 * CREATOR and writeToParcel carry it across Android component boundaries, and the two must handle
 * fields in the same order.
 */
package com.alvivel.android.dubbing.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DubbingSegment implements Parcelable {

    /**
     * Rebuilds each segment through the protected Parcel constructor.
     */
    public static final Creator<DubbingSegment> CREATOR = new Creator<DubbingSegment>() {
        @Override
        public DubbingSegment createFromParcel(Parcel in) {
            return new DubbingSegment(in);
        }

        @Override
        public DubbingSegment[] newArray(int size) {
            return new DubbingSegment[size];
        }
    };

    private String foreignSubtitle;

    private String nativeSubtitle;

    private int startPosition;

    private int endPosition;

    private boolean recordEnabled = false;

    private boolean recorded = false;

    private int progress;

    private DubbingStatus status;

    /**
     * Starts at SCORE_DISABLE even for segments made with the no-argument constructor, unlike
     * status, which stays null there.
     */
    private DubbingScoreStatus scoreStatus = DubbingScoreStatus.SCORE_DISABLE;

    private int score;

    /**
     * Zero means unset; getSpeed reports it as 1.
     */
    private float speed;

    public DubbingSegment() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change to one must be
     * mirrored in the other, or every later field is misread.
     */
    protected DubbingSegment(Parcel in) {
        foreignSubtitle = in.readString();
        nativeSubtitle = in.readString();
        startPosition = in.readInt();
        endPosition = in.readInt();
        // Each boolean travels as one byte, and any non-zero byte reads as true.
        recordEnabled = in.readByte() != 0;
        recorded = in.readByte() != 0;
        progress = in.readInt();
        int statusIndex = in.readInt();
        // -1 marks a null status; any other value indexes DubbingStatus by ordinal, so reordering
        // that enum changes what existing parcels decode to.
        status = statusIndex == -1 ? null : DubbingStatus.values()[statusIndex];
        score = in.readInt();
    }

    public DubbingSegment(String foreignSubtitle, String nativeSubtitle, int startPosition,
                          int endPosition, boolean recordEnabled, boolean recorded) {
        this.foreignSubtitle = foreignSubtitle;
        this.nativeSubtitle = nativeSubtitle;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.recordEnabled = recordEnabled;
        this.recorded = recorded;
        // New segments start with zero progress in the READY state.
        this.progress = 0;
        this.status = DubbingStatus.READY;
    }

    public DubbingSegment(String foreignSubtitle, String nativeSubtitle, int startPosition,
                          int endPosition) {
        this(foreignSubtitle, nativeSubtitle, startPosition, endPosition, false, false);
    }


    public String getForeignSubtitle() {
        return foreignSubtitle;
    }

    public void setForeignSubtitle(String foreignSubtitle) {
        this.foreignSubtitle = foreignSubtitle;
    }

    public String getNativeSubtitle() {
        return nativeSubtitle;
    }

    public void setNativeSubtitle(String nativeSubtitle) {
        this.nativeSubtitle = nativeSubtitle;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public boolean isRecordEnabled() {
        return recordEnabled;
    }

    public void setRecordEnabled(boolean recordEnabled) {
        this.recordEnabled = recordEnabled;
    }

    public boolean isRecorded() {
        return recorded;
    }

    public void setRecorded(boolean recorded) {
        this.recorded = recorded;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public DubbingStatus getStatus() {
        return status;
    }

    public void setStatus(DubbingStatus status) {
        this.status = status;
    }

    public DubbingScoreStatus getScoreStatus() {
        return scoreStatus;
    }

    public void setScoreStatus(DubbingScoreStatus scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    public void setScore(int score) {
        // Negative scores are clamped, so -5 is stored as 0.
        this.score = Math.max(score, 0);
    }

    public int getScore() {
        return score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(foreignSubtitle);
        dest.writeString(nativeSubtitle);
        dest.writeInt(startPosition);
        dest.writeInt(endPosition);
        dest.writeByte((byte)(recordEnabled ? 1 : 0));
        dest.writeByte((byte)(recorded ? 1 : 0));
        dest.writeInt(progress);
        // Writes the enum ordinal, or -1 for null, which the reading constructor expects.
        dest.writeInt(status == null ? -1 : status.ordinal());
        dest.writeInt(score);
    }

    /**
     * Constants are parcelled by ordinal, so new ones belong at the end.
     */
    public enum DubbingStatus {
        READY, PLAYING_ORIGINAL, RECORDING, PLAYING_RECORDED
    }

    public enum DubbingScoreStatus {
        SCORE_DISABLE, SCORE_START, SCORE_SUCCESS, SCORE_FAIL
    }

    public float getSpeed() {
        // Both an unset and an explicitly zero speed read as normal speed 1.0; any other value,
        // negative ones included, is returned unchanged.
        if (speed == 0) {
            return 1F;
        }
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
