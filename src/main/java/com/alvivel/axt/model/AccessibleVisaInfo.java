/*
 * Holds one persisted record of which visas and add-on visas are accessible for a course, package
 * group and extend unit. Gson maps it through SerializedName keys, and ORMLite maps it to the
 * AXTAccessibleVisaInfo table. The same FIELD_ constants name both the JSON keys and the columns,
 * so each value keeps one name in both mappings. The HostRootKey annotation names the root keys
 * for a single record and for a collection.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@HostRootKey(collectionRootKey = "accessible_visa_infos", rootKey = "accessible_visa_info")
@DatabaseTable(tableName = "AXTAccessibleVisaInfo")
public class AccessibleVisaInfo extends BaseModel<String> {

    public static final String FIELD_PACKAGE_GROUP_ID = "package_group_id";
    public static final String FIELD_EXTEND_UNIT_ID = "extend_unit_id";
    public static final String FIELD_COURSE_ID = "course_id";
    public static final String FIELD_VISA_ICON_TYPE = "visa_icon_type";
    public static final String FIELD_ACCESSIBLE_ADD_ON_VISAS = "accessible_add_on_visas";
    public static final String FIELD_ACCESSIBLE_VISAS = "accessible_visas";

    @SerializedName(FIELD_COURSE_ID)
    @DatabaseField(columnName = FIELD_COURSE_ID, dataType = DataType.STRING)
    private String courseId;

    @SerializedName(FIELD_PACKAGE_GROUP_ID)
    @DatabaseField(columnName = FIELD_PACKAGE_GROUP_ID, dataType = DataType.STRING)
    private String packageGroupId;

    @SerializedName(FIELD_EXTEND_UNIT_ID)
    @DatabaseField(columnName = FIELD_EXTEND_UNIT_ID, dataType = DataType.STRING)
    private String extendUnitId;

    /**
     * Each visa list is stored whole in a single column through the AnyJsonType persister, not in
     * a separate table.
     */
    @SerializedName(FIELD_ACCESSIBLE_VISAS)
    @DatabaseField(columnName = FIELD_ACCESSIBLE_VISAS, persisterClass = AnyJsonType.class)
    private List<String> accessibleVisas;

    @SerializedName(FIELD_ACCESSIBLE_ADD_ON_VISAS)
    @DatabaseField(columnName = FIELD_ACCESSIBLE_ADD_ON_VISAS, persisterClass = AnyJsonType.class)
    private List<String> accessibleAddOnVisas;

    @SerializedName(FIELD_VISA_ICON_TYPE)
    @DatabaseField(columnName = FIELD_VISA_ICON_TYPE, dataType = DataType.STRING)
    private String visaIconType;

    /**
     * Unlike the other fields, the primary key has no FIELD_ constant or SerializedName
     * annotation; getId overrides BaseModel's accessor with it.
     */
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getPackageGroupId() {
        return packageGroupId;
    }

    public void setPackageGroupId(String packageGroupId) {
        this.packageGroupId = packageGroupId;
    }

    public String getExtendUnitId() {
        return extendUnitId;
    }

    public void setExtendUnitId(String extendUnitId) {
        this.extendUnitId = extendUnitId;
    }

    public List<String> getAccessibleVisas() {
        return accessibleVisas;
    }

    public void setAccessibleVisas(List<String> accessibleVisas) {
        this.accessibleVisas = accessibleVisas;
    }

    public List<String> getAccessibleAddOnVisas() {
        return accessibleAddOnVisas;
    }

    public void setAccessibleAddOnVisas(List<String> accessibleAddOnVisas) {
        this.accessibleAddOnVisas = accessibleAddOnVisas;
    }

    /**
     * Returns an empty string instead of null when no icon type is set, so callers can compare the
     * result without a null check.
     */
    public String getVisaIconType() {
        return visaIconType != null ? visaIconType : "";
    }

    public void setVisaIconType(String visaIconType) {
        this.visaIconType = visaIconType;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
