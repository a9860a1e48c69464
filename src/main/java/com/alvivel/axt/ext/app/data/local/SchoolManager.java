/*
 * Loads School rows by id, singly, in one IN query, or by area, and attaches area data from
 * AreaManager. getSchoolList chooses between an area filter and an explicit id list, then passes
 * the result through School.sortSchool.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.util.Validator;
import com.alvivel.axt.model.School;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SchoolManager extends BaseManager<School, String> {

    protected SchoolManager(Class<School> dataClass) throws SQLException {
        super(dataClass);
    }

    public static SchoolManager getInstance() {
        return (SchoolManager) BaseManager.getInstance();
    }

    /**
     * Returns null when no school has this id. The area is attached only when the area id is
     * non-empty.
     */
    public School getWithArea(String id) {
        School me = this.queryForId(id);
        if (me != null && !Validator.isEmpty(me.getAreaId())) {
            // The area id is stored as a string and parsed to int, so a non-numeric value throws
            // NumberFormatException.
            me.setArea(AreaManager.getInstance().getWithParent(Integer.parseInt(me.getAreaId())));
        }
        return me;
    }

    public List<School> getBySchoolIds(List<String> schoolIds) {
        List<School> schools;

        try {
            // One IN query for all ids. SQLException is rethrown unchecked, not swallowed.
            schools = runtimeDao.queryBuilder().where().in("id", schoolIds).query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        return schools;
    }

    /**
     * A non-null areaId wins and schoolIdList is ignored. Otherwise each id is queried on its own
     * and ids with no row are skipped. With neither argument, an empty list is sorted and
     * returned.
     */
    public List<School> getSchoolList(Integer areaId, List<String> schoolIdList) {
        List<School> schools = new ArrayList<School>();
        if (areaId != null) {
            schools = SchoolManager.getInstance().queryAllEqualField("area_id", areaId);
        } else if (schoolIdList != null && schoolIdList.size() > 0) {
            for (String schoolId : schoolIdList) {
                School school = SchoolManager.getInstance().queryForId(schoolId);
                if (school != null) {
                    schools.add(school);
                }
            }
        }
        return School.sortSchool(schools);
    }
}
