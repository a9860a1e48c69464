/*
 * Maps the AXTUser table: an integer key plus profile strings and a finished-state flag. RouteInfo
 * marks it with path infos as a singleton, and Teacher refers to it through a foreign key.
 */
package com.alvivel.axt.ext.app.model;

import com.alvivel.axt.ext.lib.route.RouteInfo;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@RouteInfo(path = "infos", isSingleton = true)
@DatabaseTable(tableName = "AXTUser")
@Deprecated
public class User extends BaseModel<Integer> {

    @DatabaseField(id = true)
    public Integer id;

    @DatabaseField
    public String name;

    @DatabaseField
    public String last_role;

    @DatabaseField
    public String gender;

    @DatabaseField
    public String email;

    @DatabaseField
    public boolean state_finished;

    @DatabaseField
    public String mobile_phone;

    @Override
    public Integer getId() {
        return id;
    }
}
