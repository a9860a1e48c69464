package com.alvivel.android.library.model;

/**
 * One entry of a drop-down menu: its label and whether it is the chosen one.
 */
public class DropBean {

    private String name;
    private boolean selected;

    public DropBean(String name) {
        this.name = name;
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
