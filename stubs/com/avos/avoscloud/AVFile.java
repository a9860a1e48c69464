// Stand-in for the LeanCloud storage SDK (com.avos.avoscloud), which no registry serves: a file
// reference, known here by its object id.
package com.avos.avoscloud;

public class AVFile {
    private String objectId;

    public AVFile() {
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectId() {
        return objectId;
    }
}
