/*
 * Fan describes a parent or teacher who faves content; Gson reads it from JSON and ORMLite
 * persists it in the table AXTFan. It supplies the display name and avatar URL that IDisplayModel
 * asks for. Its primary key fid is stored in column id and can be built by setCombinedId from
 * roleId and the one-letter abbreviation of fanType, so roleId and fanType need to be set before
 * that call.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.HostRootKey;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.apache.commons.lang3.StringUtils;

@HostRootKey(rootKey = "fan", collectionRootKey = "fans")
@DatabaseTable(tableName = "AXTFan")
public class Fan extends BaseModel implements IDisplayModel {
    public static final String PARENT_FAN_TYPE = "Parent";
    public static final String TEACHER_FAN_TYPE = "Teacher";
    public static final String FIELD_ROLE_ID = "role_id";
    public static final String FIELD_FAN_TYPE = "fan_type";
    public static final String FIELD_DISPLAY_NAME = "display_name";
    public static final String FIELD_ICON_URL = "icon_url";
    public static final String FIELD_RELATED_PASSPORT_ID = "related_passport_id";
    public static final String FIELD_HOMEWORK_PACKAGE_GROUP_RESULT_ID = "homework_package_group_result_id";

    private static final String PARENT_FAN_TYPE_ABBR = "P";
    private static final String TEACHER_FAN_TYPE_ABBR = "T";

    /**
     * This is the primary key; after setCombinedId it has the form roleId_abbr, for example
     * "42_P".
     */
    @DatabaseField(columnName = "id", id = true, dataType = DataType.STRING)
    private String fid;

    /**
     * Filled from the JSON key fan_id but stored in the role_id column.
     */
    @SerializedName("fan_id")
    @DatabaseField(columnName = FIELD_ROLE_ID, dataType = DataType.STRING)
    private String roleId;

    @SerializedName("fan_type")
    @DatabaseField(columnName = FIELD_FAN_TYPE, dataType = DataType.STRING)
    private String fanType;

    @SerializedName("display_name")
    @DatabaseField(columnName = FIELD_DISPLAY_NAME, dataType = DataType.STRING)
    private String displayName;

    @SerializedName("icon_url")
    @DatabaseField(columnName = FIELD_ICON_URL, dataType = DataType.STRING)
    private String iconUrl;

    /**
     * These two fields carry no SerializedName, so only their database column names are fixed
     * here.
     */
    @DatabaseField(columnName = FIELD_RELATED_PASSPORT_ID, dataType = DataType.STRING)
    private String relatedPassportId;

    @DatabaseField(columnName = FIELD_HOMEWORK_PACKAGE_GROUP_RESULT_ID, dataType = DataType.STRING)
    private String homeworkPackageGroupResultId;

    @Override
    public String getId() {
        return fid;
    }

    public void setId(String fid) {
        this.fid = fid;
    }

    /**
     * Replaces fid only when it contains no underscore, so repeated calls leave it unchanged; a
     * null fid also counts as having none. For example, roleId "42" with fanType "Parent" gives
     * "42_P", and a null roleId with fanType "Teacher" gives "_T".
     */
    public void setCombinedId() {
        if (!StringUtils.containsAny(fid, "_")) {
            this.fid = StringUtils.join((this.roleId == null ? "" : this.roleId), "_", getFanTypeAbbr());
        }
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getFanType() {
        return fanType;
    }

    public void setFanType(String fanType) {
        this.fanType = fanType;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRelatedPassportId() {
        return relatedPassportId;
    }

    public void setRelatedPassportId(String relatedPassportId) {
        this.relatedPassportId = relatedPassportId;
    }

    /**
     * The avatar URL that IDisplayModel requires is the icon URL.
     */
    @Override
    public String getDisplayAvatarUrl() {
        return iconUrl;
    }

    public String getHomeworkPackageGroupResultId() {
        return homeworkPackageGroupResultId;
    }

    public void setHomeworkPackageGroupResultId(String homeworkPackageGroupResultId) {
        this.homeworkPackageGroupResultId = homeworkPackageGroupResultId;
    }

    /**
     * Returns "P" only when fanType equals "Parent" exactly; any other value, including null or a
     * different letter case, returns "T".
     */
    public String getFanTypeAbbr() {
        return StringUtils.equals(PARENT_FAN_TYPE, fanType) ? PARENT_FAN_TYPE_ABBR : TEACHER_FAN_TYPE_ABBR;
    }
}
