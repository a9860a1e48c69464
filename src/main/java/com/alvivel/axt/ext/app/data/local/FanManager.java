/*
 * Stores Fan rows through BaseManager. Every create and createOrUpdate first sets the fan's
 * combined id, and queries find fans by package-group result id or by role.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.Fan;
import com.google.common.collect.ImmutableMap;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class FanManager extends BaseManager<Fan, String> {
    protected FanManager(Class<Fan> clazz) throws SQLException {
        super(clazz);
    }

    public static FanManager getInstance() {
        return (FanManager) BaseManager.getInstance();
    }

    public List<Fan> queryFansByHomeworkPackageGroupResultId(String  homeworkPackageGroupResultId){
       return queryForEq("homework_package_group_result_id", homeworkPackageGroupResultId);
    }

    @Override public int create(Fan fan) {
        // The combined id is set before the write, so the row's id is derived from the fan's
        // current fields.
        fan.setCombinedId();
        return super.create(fan);
    }

    @Override public Dao.CreateOrUpdateStatus createOrUpdate(Fan fan) {
        fan.setCombinedId();
        return super.createOrUpdate(fan);
    }

    public Fan queryByRoleAndRoleId(String roleType, String roleId) {
        // roleType is matched against the fan_type column and roleId against role_id; only the
        // first match is returned.
        return queryFirstForFieldValues(ImmutableMap.<String, Object>of("role_id", roleId, "fan_type", roleType));
    }

}
