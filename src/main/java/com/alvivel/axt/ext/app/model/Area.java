/*
 * Maps the deprecated AXTArea table, with an integer primary key and a name, and returns that key
 * from getId.
 */
package com.alvivel.axt.ext.app.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "AXTArea")
@Deprecated
public class Area extends BaseModel<Integer> {

    @DatabaseField(id = true)
    public Integer id;

    @DatabaseField
    public String name;

    @Override
    public Integer getId() {
        return id;
    }
}
