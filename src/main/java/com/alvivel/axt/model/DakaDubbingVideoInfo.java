/*
 * Parses the dubbing server's reply about one video into a wrapper whose data holds every field of
 * the video: the video and its separate audio tracks, the subtitle file, cover, labels, display
 * flags, and counters for reads and works. Data is Serializable and has a setter for every field
 * except source, so a screen can adjust it and pass it along in an Intent extra or Bundle.
 * getFormatDesAndSource joins the description and source into a single block of text.
 */
package com.alvivel.axt.model;

import android.text.TextUtils;
import java.util.List;

/**
 * One dubbing video as the dubbing server describes it.
 */
public class DakaDubbingVideoInfo {
    /**
     * This is null when the reply has no data key, so callers must check it before reading the
     * video.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The video, its tracks and subtitle, and how it is shown.
     */
    public static class Data implements java.io.Serializable {
        private int id;

        private String name;

        private String type;

        private String title;

        /**
         * Each media part has its own URL field, and any of them stays null when the server leaves
         * that part out.
         */
        private String videoUrl;

        private String videoVoiceUrl;

        private String voiceTrackUrl;

        private String backgroundTrackUrl;

        private String subtitleUrl;

        private String coverUrl;

        /**
         * Difficulty and speed are kept as the strings the server sends and are never parsed into
         * numbers, so any formatting is left to the screen that shows them.
         */
        private String difficulty;

        private String speed;

        private String description;

        private String source;

        private String status;

        private int position;

        /**
         * No default list is set, so this is null rather than empty when the server sends no
         * labels.
         */
        private List<String> videoLabels;

        /**
         * The counters are long, and like the boolean flags below they read as 0 or false when
         * their key is missing.
         */
        private long readingCount;

        private long workCount;

        private boolean hasWork;

        private boolean passed;

        private boolean display;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoVoiceUrl() {
            return videoVoiceUrl;
        }

        public void setVideoVoiceUrl(String videoVoiceUrl) {
            this.videoVoiceUrl = videoVoiceUrl;
        }

        public String getVoiceTrackUrl() {
            return voiceTrackUrl;
        }

        public void setVoiceTrackUrl(String voiceTrackUrl) {
            this.voiceTrackUrl = voiceTrackUrl;
        }

        public String getBackgroundTrackUrl() {
            return backgroundTrackUrl;
        }

        public void setBackgroundTrackUrl(String backgroundTrackUrl) {
            this.backgroundTrackUrl = backgroundTrackUrl;
        }

        public String getSubtitleUrl() {
            return subtitleUrl;
        }

        public void setSubtitleUrl(String subtitleUrl) {
            this.subtitleUrl = subtitleUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(String difficulty) {
            this.difficulty = difficulty;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Source is the only field without a setter, so it always keeps whatever Gson read from
         * the server.
         */
        public String getSource() {
            return source;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public List<String> getVideoLabels() {
            return videoLabels;
        }

        public void setVideoLabels(List<String> videoLabels) {
            this.videoLabels = videoLabels;
        }

        public long getReadingCount() {
            return readingCount;
        }

        public void setReadingCount(long readingCount) {
            this.readingCount = readingCount;
        }

        public long getWorkCount() {
            return workCount;
        }

        public void setWorkCount(long workCount) {
            this.workCount = workCount;
        }

        public boolean isHasWork() {
            return hasWork;
        }

        public void setHasWork(boolean hasWork) {
            this.hasWork = hasWork;
        }

        public boolean isPassed() {
            return passed;
        }

        public void setPassed(boolean passed) {
            this.passed = passed;
        }

        public boolean isDisplay() {
            return display;
        }

        public void setDisplay(boolean display) {
            this.display = display;
        }

            /**
             * The description, then the source on its own line; either may be missing.
             */
            public String getFormatDesAndSource() {
                StringBuilder sb = new StringBuilder();
                // TextUtils.isEmpty treats both null and "" as missing, so an absent description
                // or source adds nothing to the text.
                if (!TextUtils.isEmpty(description)) {
                    sb.append(description);
                }
                if (!TextUtils.isEmpty(source)) {
                    // The newline is added only when a description came first. For example,
                    // description "A" with source "B" gives "A\nB", source "B" alone gives "B",
                    // and neither gives an empty string.
                    if (sb.length() > 0) {
                        sb.append('\n');
                    }
                    sb.append(source);
                }
                return sb.toString();
            }
    }
}
