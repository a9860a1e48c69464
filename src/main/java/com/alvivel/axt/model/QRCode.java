/*
 * Holds a scanned QR code as read from JSON: the code text, the kind of entity it points to, that
 * entity's id, and whether a parent is already bound. Its identity is the entity id, and the type
 * checks compare the entity type against the two known values.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.HostRootKey;
import com.google.gson.annotations.SerializedName;

@HostRootKey(rootKey = "qrcode")
public class QRCode extends BaseModel<String> {

    @SerializedName("qrcode")
    private String qrcode;

    @SerializedName("entity_type")
    private String entityType;

    @SerializedName("entity_id")
    private String entityId;

    @SerializedName("parent_binded")
    private boolean parentBinded;

    public static final String CLAZZ = "clazz";
    public static final String STUDENT = "avatar";

    /**
     * Uses the entity id as the model id, so two codes for the same entity share an id.
     */
    @Override
    public String getId() {
        return this.entityId;
    }

    public String getEntityId() {
        return entityId;
    }

    public QRCode setEntityId(String entityId) {
        this.entityId = entityId;
        return this;
    }

    public String getEntityType() {
        return entityType;
    }

    public QRCode setEntityType(String entityType) {
        this.entityType = entityType;
        return this;
    }

    public String getQrcode() {
        return qrcode;
    }

    public QRCode setQrcode(String qrcode) {
        this.qrcode = qrcode;
        return this;
    }

    /**
     * The match ignores case, so "AVATAR" also counts. entityType must be set, or this throws
     * NullPointerException.
     */
    public boolean isStudent() {
        return this.entityType.equalsIgnoreCase(STUDENT);
    }

    public boolean isClazz() {
        return this.entityType.equalsIgnoreCase(CLAZZ);
    }

    public boolean isParentBinded() {
        return parentBinded;
    }

    public void setParentBinded(boolean parentBinded) {
        this.parentBinded = parentBinded;
    }
}
