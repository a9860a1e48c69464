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
        public static class Video extends VideoResponse.Video {
        }
    }
}
