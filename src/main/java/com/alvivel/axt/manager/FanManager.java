/*
 * Persists Fan records and looks them up by group result id or by role. Each create or
 * create-or-update first fills the fan's combined id, then hands the object to the base manager.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.model.Fan;
import com.google.common.collect.ImmutableMap;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class FanManager extends BaseManager<Fan, String> {

    protected FanManager(Class<Fan> fanClass) throws SQLException {
        super(fanClass);
    }

    public static FanManager getInstance() {
        return (FanManager) BaseManager.getInstance();
    }

    public List<Fan> queryFansByHomeworkPackageGroupResultId(String homeworkPackageGroupResultId) {
        return this.queryForEq("homework_package_group_result_id", homeworkPackageGroupResultId);
    }

    @Override
    public int create(Fan fan) {
        // Runs before delegating, so the row is written with the value that setCombinedId fills
        // in.
        fan.setCombinedId();
        return super.create(fan);
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(Fan fan) {
        fan.setCombinedId();
        return super.createOrUpdate(fan);
    }

    public Fan queryByRoleAndRoleId(String fanType, String roleId) {
        // Both columns must match, and only the first matching row is returned.
        Fan fan = queryFirstForFieldValues(ImmutableMap.of("role_id", roleId, "fan_type", fanType));

        return fan;
    }
}
