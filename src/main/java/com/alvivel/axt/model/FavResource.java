/*
 * FavResource records that a fan, identified by fanId and fanType, has faved a resource named by
 * uploadResourceId and resoureceType; Gson reads it from JSON and ORMLite persists it in the table
 * FavResource. The instance check and the static helpers answer whether a record, or any record in
 * a list, was made by a given role id as a teacher or as a parent. They compare the id against
 * fanId and the type against the private FanType strings. mockFavResourceForCurrentRole builds
 * such a record in memory for a known user.
 */
package com.alvivel.axt.model;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.lib.gson.ExtractFrom;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

@HostRootKey(rootKey = "fav_resource", collectionRootKey = "fav_resources")
@DatabaseTable(tableName = "FavResource")
public class FavResource extends BaseModel<String> {

    public static final String FILED_RESOURCE_TYPE = "resource_type";
    public static final String FIELD_FAN_TYPE = "fan_type";
    public static final String FIELD_UPLOAD_RESOURCE_ID = "upload_resource_id";
    public static final String FIELD_FAN_ID = "fan_id";
    public static final String FIELD_IS_FAN = "is_fan";
    public static final String RESOURCE_TYPE_HOMEWORK_RESULT = "HomeworkResult";
    public static final String RESOURCE_TYPE_CLAZZ_RECORD = "ClazzroomRecord";
    public static final String RESOURCE_TYPE_RANK_INFO = "AxtReportRankInfo";

    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;

    @SerializedName(FIELD_FAN_TYPE)
    @DatabaseField(columnName = FIELD_FAN_TYPE, dataType = DataType.STRING)
    private String fanType;

    /**
     * The ExtractFrom annotation names the fans collection as its source and the fan property as
     * its target, with roleId and fanType as its match fields.
     */
    @SerializedName(FIELD_FAN_ID)
    @ExtractFrom(fromKey = "fans", toProperty = "fan", firstCustomMatchField = "roleId", secondCustomMatchField = "fanType", classType =Fan.class)
    @DatabaseField(columnName = FIELD_FAN_ID, dataType = DataType.STRING)
    private String fanId;

    /**
     * The JSON key resource_id is stored under the column upload_resource_id.
     */
    @SerializedName("resource_id")
    @DatabaseField(columnName = FIELD_UPLOAD_RESOURCE_ID, dataType = DataType.STRING)
    private String uploadResourceId;

    @SerializedName(FILED_RESOURCE_TYPE)
    @DatabaseField(columnName = FILED_RESOURCE_TYPE, dataType = DataType.STRING)
    private String resoureceType;

    /**
     * isFan is a stored flag separate from the fan object; setFan is overloaded, so setFan(true)
     * sets this flag while setFan(Fan) sets the object.
     */
    @SerializedName(FIELD_IS_FAN)
    @DatabaseField(columnName = FIELD_IS_FAN, dataType = DataType.BOOLEAN)
    private boolean isFan;

    private Fan fan;

    public boolean isFan() {
        return isFan;
    }

    public void setFan(boolean isFan) {
        this.isFan = isFan;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFanType() {
        return fanType;
    }

    public void setFanType(String fanType) {
        this.fanType = fanType;
    }

    public String getFanId() {
        return fanId;
    }

    public void setFanId(String fanId) {
        this.fanId = fanId;
    }

    public String getUploadResourceId() {
        return uploadResourceId;
    }

    public void setUploadResourceId(String uploadResourceId) {
        this.uploadResourceId = uploadResourceId;
    }

    public String getResoureceType() {
        return resoureceType;
    }

    public void setResoureceType(String resoureceType) {
        this.resoureceType = resoureceType;
    }

    public Fan getFan() {
        return fan;
    }

    public void setFan(Fan fan) {
        this.fan = fan;
    }

    public boolean isTeacherFanType() {
        return FanType.TEACHER.equals(fanType);
    }

    public boolean isParentFanType() {
        return FanType.PARENT.equals(fanType);
    }

    /**
     * 判断当前的收藏Model是不是以老师本人的身份收藏的.
     */
    public boolean favedAsCurrentRole(String teacherRoleId) {
        // StringUtils.equals is null-safe and treats two nulls as equal, so a null role id matches
        // a record with a null fanId if its type is Teacher.
        return StringUtils.equals(teacherRoleId, fanId) && isTeacherFanType();
    }


    /**
     * Stops at the first matching record; a null or empty list, as CollectionUtil judges it,
     * yields false.
     */
    public static boolean isFavedAsCurrentRole(String teacherRoleId, List<FavResource> favResources) {
        if (CollectionUtil.isNotEmpty(favResources)) {
            for (FavResource favResource : favResources) {
                if (favResource.favedAsCurrentRole(teacherRoleId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets a fixed id, the given fanId and a Teacher or Parent type chosen by isTeacher, then
     * attaches a new Fan carrying only the user's display name. The Fan's roleId and fanType, and
     * this record's resource id and resource type, stay null. A null user throws
     * NullPointerException.
     */
    public static FavResource mockFavResourceForCurrentRole(UserV2 user, String fanId, boolean isTeacher) {
        FavResource favResource = new FavResource();
        favResource.setId("999999999999");
        favResource.setFanId(fanId);
        if (isTeacher) {
            favResource.setFanType(FanType.TEACHER);
        } else {
            favResource.setFanType(FanType.PARENT);
        }
        Fan fan = new Fan();
        fan.setDisplayName(user.getDisplayName());
        favResource.setFan(fan);
        return favResource;
    }

    /**
     * These are the same strings as Fan.TEACHER_FAN_TYPE and Fan.PARENT_FAN_TYPE, and they are
     * compared case-sensitively against fanType.
     */
    private interface FanType {
        String TEACHER = "Teacher";
        String PARENT = "Parent";
    }

    /**
     * As isFavedAsCurrentRole(roleId, favResources), with the role the flag names: a teacher, or
     * else a parent.
     */
    public static boolean isFavedAsCurrentRole(String roleId, List<FavResource> favResources, boolean asTeacher) {
        if (CollectionUtil.isNotEmpty(favResources)) {
            for (FavResource favResource : favResources) {
                // Reads fanId directly, since favedAsCurrentRole always requires the Teacher type;
                // with asTeacher true, this gives the same answer as the two-argument overload.
                if (StringUtils.equals(roleId, favResource.fanId)
                        && (asTeacher ? favResource.isTeacherFanType() : favResource.isParentFanType())) {
                    return true;
                }
            }
        }
        return false;
    }
}
