package com.alvivel.axt.model;

import java.util.List;

/**
 * The videos of a dubbing album.
 */
public class DubbingAlbumVideoResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Video> videos;

        public List<Video> getVideos() {
            return videos;
        }

        /**
         * A dubbing video of the album.
         */
        public static class Video implements java.io.Serializable {
            private int id;

            private String name;

            private String type;

            private String title;

            private String videoUrl;

            private String videoVoiceUrl;

            private String voiceTrackUrl;

            private String backgroundTrackUrl;

            private String subtitleUrl;

            private String coverUrl;

            private String difficulty;

            private String speed;

            private String description;

            private String status;

            private int position;

            private List<String> videoLabels;

            private long readingCount;

            private long workCount;

            private boolean hasWork;

            private boolean passed;

            private boolean display;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getVideoVoiceUrl() {
                return videoVoiceUrl;
            }

            public String getVoiceTrackUrl() {
                return voiceTrackUrl;
            }

            public String getBackgroundTrackUrl() {
                return backgroundTrackUrl;
            }

            public String getSubtitleUrl() {
                return subtitleUrl;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getDifficulty() {
                return difficulty;
            }

            public String getSpeed() {
                return speed;
            }

            public String getDescription() {
                return description;
            }

            public String getStatus() {
                return status;
            }

            public int getPosition() {
                return position;
            }

            public List<String> getVideoLabels() {
                return videoLabels;
            }

            public long getReadingCount() {
                return readingCount;
            }

            public long getWorkCount() {
                return workCount;
            }

            public boolean isHasWork() {
                return hasWork;
            }

            public boolean isPassed() {
                return passed;
            }

            public boolean isDisplay() {
                return display;
            }
        }
    }
}
