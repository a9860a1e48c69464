/*
 * Holds a unit's id, name and optional lesson; with a lesson, the combined name is the unit name,
 * a hyphen, then the lesson name.
 */
package com.alvivel.axt.model;

public class Unit {
    long id;
    String name;
    String coverUrl;
    boolean hasModifiedName;
    Lesson lesson;

    public String getCombinationName() {
        if (this.lesson == null) {
            return name;
        } else {
            return name + "-" + this.lesson.name;
        }
    }

    public boolean hasModifiedName() {
        return hasModifiedName;
    }

    public long getId() {
        return id;
    }
}
