/*
 * Read-only portrait data: an association flag, an image URL and a numeric id, exposed through
 * getters with no setters.
 */
package com.alvivel.axt.model.dto;

public class PortraitDTO {
    private boolean hasAssociated;
    private String portraitUrl;
    private int portraitId;

    public boolean isHasAssociated() {
        return hasAssociated;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public int getPortraitId() {
        return portraitId;
    }
}
