/*
 * Holds a teacher's id, avatar URL and full name, read from JSON under "float_teacher" and
 * "float_teachers" and stored in the ORMLite table AXTFloatTeacher. The AVATAR and FULL_NAME
 * constants are both the JSON keys and the column names. The id is the primary key.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.HostRootKey;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.apache.commons.lang3.StringUtils;

@HostRootKey(rootKey = "float_teacher", collectionRootKey = "float_teachers")
@DatabaseTable(tableName = "AXTFloatTeacher")
public class FloatTeacher extends BaseModel<String> {
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @SerializedName(AVATAR)
    @DatabaseField(dataType = DataType.STRING, columnName = AVATAR)
    private String avatarUrl;

    @SerializedName(FULL_NAME)
    @DatabaseField(dataType = DataType.STRING, columnName = FULL_NAME)
    private String fullName;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getFullName() {
        // A null name comes back as an empty string, so display code needs no null check here.
        // getAvatarUrl gives no such guarantee and can return null.
        if (fullName == null) {
            return StringUtils.EMPTY;
        }
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public static final String AVATAR = "avatar";
    public static final String FULL_NAME = "full_name";

    @Override
    public String getId() {
        return id;
    }
}
