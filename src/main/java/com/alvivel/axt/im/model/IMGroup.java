/*
 * Maps one class group between the server's JSON and the local AXTIMGroup table, with each field
 * carrying both a Gson key and an ORMLite column. Most methods are plain accessors, while
 * isGroupOn, isGroupOff and isGroupClosed classify the state string. groupNameAndMembersSize
 * builds the chat title from the name and a member count that prefers the stored ids over the
 * loaded members. imMembers has no database annotation, so only the ids are written to and read
 * from the table.
 */
package com.alvivel.axt.im.model;

import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.axt.lib.gson.ExtractFrom;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.im.view.SearchDataModel;
import com.alvivel.axt.model.BaseModel;
import com.alvivel.axt.model.Icon;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * IM group of a class: its LeanCloud conversation id (lean_cloud_gid), the clazz it belongs to,
 * its master and its on/off/closed state. Members are stored in their own table; the group keeps
 * their ids in im_member_ids and the members themselves, when loaded, in imMembers.
 */
@DatabaseTable(tableName = "AXTIMGroup")
@HostRootKey(rootKey = "im_group", collectionRootKey = "im_groups")
public class IMGroup extends BaseModel<String> implements SearchDataModel {
    /**
     * Each FIELD_ constant is both the JSON key and the column name, so changing one changes the
     * server key that is read and the stored column together.
     */
    public static final String FIELD_NAME = "name";
    public static final String FIELD_IM_GID = "lean_cloud_gid";
    public static final String FIELD_CLAZZ_ID = "clazz_id";
    public static final String FIELD_MASTER_UID = "master_uid";
    public static final String FIELD_STATE = "state";
    public static final String FIELD_IS_CLAZZ_OUTDATED = "is_clazz_outdated";
    public static final String FIELD_CREATED_AT = "created_at";
    public static final String FIELD_ICON = "icon";
    public static final String FIELD_IM_MEMBER_IDS = "im_member_ids";

    /** Values of state, as GroupSettingActivity sends them ("on"/"off") and the server closes a group. */
    public static final String STATE_ON = "on";
    public static final String STATE_OFF = "off";
    public static final String STATE_CLOSED = "closed";

    /**
     * The primary key has no SerializedName, so Gson matches it by the field name "id".
     */
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @SerializedName(FIELD_NAME)
    @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
    private String name;

    @SerializedName(FIELD_IM_GID)
    @DatabaseField(columnName = FIELD_IM_GID, dataType = DataType.STRING)
    private String imGid;

    @SerializedName(FIELD_CLAZZ_ID)
    @DatabaseField(columnName = FIELD_CLAZZ_ID, dataType = DataType.STRING)
    private String clazzId;

    @SerializedName(FIELD_MASTER_UID)
    @DatabaseField(columnName = FIELD_MASTER_UID, dataType = DataType.STRING)
    private String masterUid;

    @SerializedName(FIELD_STATE)
    @DatabaseField(columnName = FIELD_STATE, dataType = DataType.STRING)
    private String state;

    /**
     * Being a primitive, this reads as false when the JSON key or the column value is absent.
     */
    @SerializedName(FIELD_IS_CLAZZ_OUTDATED)
    @DatabaseField(columnName = FIELD_IS_CLAZZ_OUTDATED, dataType = DataType.BOOLEAN)
    private boolean clazzOutDated;

    @SerializedName(FIELD_CREATED_AT)
    @DatabaseField(columnName = FIELD_CREATED_AT, dataType = DataType.STRING)
    private String createdAt;

    /**
     * Stored through the AnyJsonType persister, not a built-in column type, so the column holds
     * whatever form that persister writes.
     */
    @SerializedName(FIELD_ICON)
    @DatabaseField(columnName = FIELD_ICON, persisterClass = AnyJsonType.class)
    private Icon icon;

    /**
     * The ids are the only persisted record of membership; imMembers below is filled separately
     * and is lost on reload from the table.
     */
    @SerializedName(FIELD_IM_MEMBER_IDS)
    @DatabaseField(columnName = FIELD_IM_MEMBER_IDS, persisterClass = AnyJsonType.class)
    @ExtractFrom(classType = IMMember.class, fromKey = "im_members", toProperty = "imMembers")
    private List<String> imMemberIds;

    // 非表字段
    private List<IMMember> imMembers;

    /**
     * Returns the String key that matches the BaseModel<String> type parameter.
     */
    @Override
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

    public String getImGid() {
        return imGid;
    }

    public void setImGid(String imGid) {
        this.imGid = imGid;
    }

    public String getClazzId() {
        return clazzId;
    }

    public void setClazzId(String clazzId) {
        this.clazzId = clazzId;
    }

    public String getMasterUid() {
        return masterUid;
    }

    public void setMasterUid(String masterUid) {
        this.masterUid = masterUid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * The constant is compared first, so a null state gives false here instead of throwing; a null
     * state or any value other than the three constants makes all three checks false.
     */
    public boolean isGroupOn() {
        return STATE_ON.equals(state);
    }

    public boolean isGroupOff() {
        return STATE_OFF.equals(state);
    }

    public boolean isGroupClosed() {
        return STATE_CLOSED.equals(state);
    }

    public boolean isClazzOutDated() {
        return clazzOutDated;
    }

    public void setClazzOutDated(boolean clazzOutDated) {
        this.clazzOutDated = clazzOutDated;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public List<String> getImMemberIds() {
        return imMemberIds;
    }

    public void setImMemberIds(List<String> imMemberIds) {
        this.imMemberIds = imMemberIds;
    }

    /** The title of the group chat: its name and how many members it has, as "name(12)". */
    public String groupNameAndMembersSize() {
        // imMemberIds wins even when imMembers is also loaded; e.g. name "Class 3" with 12 ids
        // gives "Class 3(12)", and with neither list a null name gives "(0)".
        int size = imMemberIds != null ? imMemberIds.size() : imMembers != null ? imMembers.size() : 0;
        // A null name becomes an empty string, so the result never contains the text "null".
        return (name == null ? "" : name) + "(" + size + ")";
    }

    public List<IMMember> getImMembers() {
        return imMembers;
    }

    public void setImMembers(List<IMMember> imMembers) {
        this.imMembers = imMembers;
    }
}
