/*
 * Stores one row in "AXTStudentResource" that pairs a child's passport id with an icon id. Each
 * field uses the same name for its column and its JSON key.
 */
package com.alvivel.axt.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "AXTStudentResource")
public class StudentResource extends BaseModel<String> {

    public static  final String FIELD_PASSPORT_ID = "passport_id";
    public static  final String FIELD_ICON_ID = "icon_id";
    /**
     * Primary key of the table; getId returns it, and there is no separate getter for it.
     */
    @SerializedName(FIELD_PASSPORT_ID)
    @DatabaseField(columnName = FIELD_PASSPORT_ID, id = true, dataType = DataType.STRING)
    private String passportId;

    @SerializedName(FIELD_ICON_ID)
    @DatabaseField(columnName = FIELD_ICON_ID, dataType = DataType.STRING)
    private String iconId;


    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    @Override
    public String getId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }
}
