package com.alvivel.axt.model.baas4tmodel;

/**
 * The page of the students' knowledge maps of a homework; the URL is empty without the permission.
 */
public class KnowledgeMapUrl {
    private String studentsKnowledgeMapUrl;

    private boolean permission;

    public String getStudentsKnowledgeMapUrl() {
        return studentsKnowledgeMapUrl;
    }

    public boolean isPermission() {
        return permission;
    }

    public boolean hasKnowledgeMapPermission() {
        return permission;
    }
}
