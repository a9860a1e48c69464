/*
 * Parses the albums of one dubbing column as a list under data, each album with an int id, a name
 * and an icon; the list is null when data is missing.
 */
package com.alvivel.axt.model;

import java.util.List;

/**
 * The dubbing albums of a column.
 */
public class DubbingAlbumResponse {
    private List<DubbingAlbum> data;

    public List<DubbingAlbum> getData() {
        return data;
    }

    public static class DubbingAlbum {
        private int id;

        private String name;

        private String icon;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
