/*
 * Maps the categories table with an integer primary key and a name, and carries RouteInfo with no
 * path; Course links to it by foreign key.
 */
package com.alvivel.axt.ext.app.model;

import com.alvivel.axt.ext.lib.route.RouteInfo;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@RouteInfo
@DatabaseTable(tableName = "categories")
@Deprecated
public class Category extends BaseModel<Integer> {
    @DatabaseField(id = true)
    public Integer id;

    @DatabaseField
    public String name;

    @Override
    public Integer getId() {
        return id;
    }
}
