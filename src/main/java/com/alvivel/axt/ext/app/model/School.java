/*
 * Maps the schools table with an integer key, a name and a foreign link to an Area row, and
 * RouteInfo gives it the path tschools.
 */
package com.alvivel.axt.ext.app.model;

import com.alvivel.axt.ext.lib.route.RouteInfo;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@RouteInfo(path = "tschools")
@DatabaseTable(tableName = "schools")
@Deprecated
public class School extends BaseModel<Integer> {

    @DatabaseField(id = true)
    public Integer id;

    @DatabaseField
    public String name;

    @DatabaseField(foreign = true)
    public  Area area;

    @Override
    public Integer getId() {
        return id;
    }

}
