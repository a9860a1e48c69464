/*
 * Maps the courses table with an integer key, a name and an icon URL string.
 */
package com.alvivel.axt.ext.app.model;

import com.alvivel.axt.ext.lib.route.RouteInfo;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@RouteInfo
@DatabaseTable(tableName = "courses")
@Deprecated
public class Course extends BaseModel<Integer> {

    @DatabaseField(id = true)
    public Integer id;

    @DatabaseField
    public String name;

    /**
     * ORMLite stores only the category's id in this row, and without foreignAutoRefresh only that
     * id is filled in on read.
     */
    @DatabaseField(foreign = true)
    public Category category;

    @DatabaseField
    public String icon_url;

    @Override
    public Integer getId() {
        return id;
    }
}
