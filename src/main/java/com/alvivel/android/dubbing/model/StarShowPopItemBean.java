package com.alvivel.android.dubbing.model;

/**
 * One entry of the star show filter popup: the label key sent to the server, its shown name and
 * whether it is the chosen one. Built from the "labelTypes" of the album list meta.
 */
public class StarShowPopItemBean {

    private String key;

    private String name;

    private boolean selected;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
