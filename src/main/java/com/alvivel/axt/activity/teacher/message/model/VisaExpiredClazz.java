package com.alvivel.axt.activity.teacher.message.model;

import com.alvivel.axt.model.BaseModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A class some of whose students' course passes are about to run out, kept as a message of the
 * message centre, one row per class. createDate is the ISO 8601 time of the server's message
 * group.
 */
@DatabaseTable(tableName = "VisaExpiredClazz")
public class VisaExpiredClazz extends BaseModel<String> implements Serializable {

    @DatabaseField(id = true, columnName = "clazz_id", dataType = DataType.STRING)
    private String clazzId;

    @DatabaseField(columnName = "clazz_name", dataType = DataType.STRING)
    private String clazzName;

    @DatabaseField(columnName = "create_date", dataType = DataType.STRING)
    private String createDate;

    @DatabaseField(columnName = "has_read", dataType = DataType.BOOLEAN)
    private boolean hasRead;

    @Override
    public String getId() {
        return clazzId;
    }

    public String getClazzId() {
        return clazzId;
    }

    public String getClazzName() {
        return clazzName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean hasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }
}
