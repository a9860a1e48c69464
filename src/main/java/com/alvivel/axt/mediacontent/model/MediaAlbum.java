/*
 * Holds one album as Gson deserializes it, with its list of MediaItem resources, a cover choice
 * that depends on the platform, and a few setters for fields filled in after loading.
 * ContentVideoActivity receives it as a serializable intent extra, reads moduleType to pick a
 * layout and plays only the first entry of resources.
 */
package com.alvivel.axt.mediacontent.model;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.service.retrofitservice.model.BasePlainModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MediaAlbum extends BasePlainModel {

    protected String id;

    protected String name;

    protected String type;

    protected String code;

    protected String description;

    protected String cover;

    protected String padCover;

    protected String visaType;

    protected Double price;

    protected boolean paid;

    protected int position;

    protected String descriptionUrl;

    private List<String> keywords;

    private String moduleType;

    protected List<MediaItem> resources;

    /**
     * Gson fills this from the JSON key "extras". Unlike MediaItem's typed Extra map, it stays an
     * untyped Object.
     */
    @SerializedName("extras")
    private Object rawExtra;

    private String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getCover() {
        return cover;
    }

    public String getPadCover() {
        return padCover;
    }

    /**
     * Returns padCover only when the platform name is exactly "pad" and padCover is non-empty. For
     * example, on "pad" with padCover "" it falls back to cover, and on any other platform it
     * returns cover even if padCover is set; either result may be null.
     */
    public String pickCover() {
        if ("pad".equals(AxtApplication.getPlatformName()) && null != padCover && padCover.length() > 0) {
            return padCover;
        }

        return cover;
    }

    public String getVisaType() {
        return visaType;
    }

    public Double getPrice() {
        return price;
    }

    public boolean isPaid() {
        return paid;
    }

    public int getPosition() {
        return position;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public String getModuleType() {
        return moduleType;
    }

    public List<MediaItem> getResources() {
        return resources;
    }

    /**
     * Creates the list on first use, so an album deserialized without resources can still be
     * filled item by item; items are appended in call order, and null or duplicate items are
     * accepted.
     */
    public void addMediaItem(MediaItem mediaItem) {
        if (resources == null) {
            resources = new ArrayList<>();
        }
        resources.add(mediaItem);
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }
}
