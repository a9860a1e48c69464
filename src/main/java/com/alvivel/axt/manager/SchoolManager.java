/*
 * Loads schools by ID, either singly with their area attached from AreaManager or in bulk from an
 * ID list.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.utils.strings.Validator;
import com.alvivel.axt.model.School;

import java.sql.SQLException;
import java.util.List;

public class SchoolManager extends BaseManager<School, String> {
    protected SchoolManager(Class<School> c) throws SQLException {
        super(c);
    }

    public static SchoolManager getInstance() {
        return (SchoolManager) BaseManager.getInstance();
    }

    /**
     * The area is looked up only when the school exists and has a non-empty area ID. That ID must
     * parse as an integer, or Integer.parseInt throws NumberFormatException.
     */
    public School getWithArea(String schoolId) {
        School school = this.queryForId(schoolId);

        if (school != null && !Validator.isEmpty(school.getAreaId())) {
            school.setArea(AreaManager.getInstance().getWithParent(Integer.parseInt(school.getAreaId())));
        }
        return school;
    }

    /**
     * Runs a single IN query over the id column, and any SQLException is rethrown unchecked.
     */
    public List<School> getBySchoolIds(List<String> schoolIds) {
        try {
            return this.runtimeDao.queryBuilder().where().in("id", schoolIds).query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
