/*
 * Parses the columns of the dubbing library as a list under data, each with an int id and a name;
 * the list is null when data is missing.
 */
package com.alvivel.axt.model;

import java.util.List;

/**
 * The columns of the dubbing library.
 */
public class DubbingColumnResponse {
    private List<DubbingColumn> data;

    public List<DubbingColumn> getData() {
        return data;
    }

    public static class DubbingColumn {
        private int id;

        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
