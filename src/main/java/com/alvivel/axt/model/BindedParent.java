package com.alvivel.axt.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A parent account bound to a student; pid is the student's passport id.
 */
@DatabaseTable(tableName = "AXTBindedParent")
public class BindedParent extends BaseModel<String> {
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @DatabaseField(columnName = "pid", dataType = DataType.STRING)
    private String pid;

    @Override
    public String getId() {
        return id;
    }
}
