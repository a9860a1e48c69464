/*
 * Holds an album's id, its name and its videos. The videos are typed as any BaseVideoUnit
 * subclass, so callers get their own video model back from getResources without casting. The list
 * stays null until it is set.
 */
package com.alvivel.android.library.model;

import java.io.Serializable;
import java.util.List;

/**
 * An album as the API returns it, with its videos under "resources".
 */
public class VideoAlbum<T extends BaseVideoUnit> implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private List<T> resources;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<T> getResources() {
        return resources;
    }

    public void setResources(List<T> resources) {
        this.resources = resources;
    }
}
