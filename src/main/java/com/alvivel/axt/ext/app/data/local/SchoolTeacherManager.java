/*
 * Keeps teacher-to-school link rows, each holding a per-teacher sort order. A single new link
 * takes the teacher's lowest unused positive order. Batch creation numbers the given schools 1, 2,
 * 3 in list order without looking at existing links. The teacher's schools are resolved by
 * collecting school ids from the links and loading them in one query through SchoolManager.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.axt.model.School;
import com.alvivel.axt.model.SchoolTeacher;
import com.alvivel.axt.model.util.ModelUtil;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

public class SchoolTeacherManager extends BaseManager<SchoolTeacher, String> {
    public static final Logger LOGGER = LoggerFactory.getLogger(ClazzStudentManager.class);
    protected SchoolTeacherManager(Class<SchoolTeacher> dataClass) throws SQLException {
        super(dataClass);
    }

    public static SchoolTeacherManager getInstance() {
        return (SchoolTeacherManager) BaseManager.getInstance();
    }


    /**
     * Picks the sort order from the teacher's current links before inserting.
     */
    public SchoolTeacher create(String schoolId, String teacherId) {
        return create(schoolId, teacherId, getCandidateSortOrder(teacherId));
    }

    public SchoolTeacher create(String schoolId, String teacherId, int sortOrder) {
        // The returned object is a separate instance from the one handed to create, so any change
        // create makes to its argument does not show on the returned value.
        SchoolTeacher schoolTeacher = new SchoolTeacher(schoolId, teacherId, sortOrder);
        this.create(new SchoolTeacher(schoolId, teacherId, sortOrder));
        return schoolTeacher;
    }

    /**
     * Returns the smallest positive integer not used by the teacher's links. For orders {1, 3}, 1
     * is taken and 2 is free, giving 2. For {1, 2}, the loop finds nothing and 3 is returned. With
     * no links, the loop does not run and the result is 1. Only 1 to size need checking: size
     * entries cannot fill more than size slots.
     */
    public int getCandidateSortOrder(String teacherId) {
        List<SchoolTeacher> schoolTeachers = this.queryAllEqualField("teacher_id", teacherId);
        List<Integer> sortOrders = ModelUtil.listTransform(schoolTeachers, new Function<SchoolTeacher, Integer>() {
            @Override
            public Integer apply(SchoolTeacher input) {
                return input.getSortOrder();
            }
        });

        for (int i = 1; i <= sortOrders.size(); i++) {
            if (!sortOrders.contains(i)) {
                // first sort order not yet taken
                return i;
            }
        }

        return sortOrders.size() + 1;
    }

    public List<String> getSchoolIdsByTeacherId(String teacherId) {
        // The list keeps one entry per link row, so a school linked twice appears twice.
        List<SchoolTeacher> schoolTeachers = this.queryAllEqualField("teacher_id", teacherId);
        List<String> schoolIds = new ArrayList<>();
        for (SchoolTeacher schoolTeacher : schoolTeachers) {
            schoolIds.add(schoolTeacher.getSchoolId());
        }
        return schoolIds;
    }

    public List<School> getSchoolsByTeacherId(String teacherId) {
        List<String> schoolIds = getSchoolIdsByTeacherId(teacherId);
        return SchoolManager.getInstance().getBySchoolIds(schoolIds);
    }

    /**
     * Deletes only rows matching both the school and the teacher. Returns how many were removed, 0
     * when none match.
     */
    public int deleteByTeacherIdBySchoolId(String schoolId, String teacherId) {
        int deletedCount;
        try {
            DeleteBuilder<SchoolTeacher, String> delBuilder = runtimeDao.deleteBuilder();
            delBuilder.where().eq("school_id", schoolId).and().eq("teacher_id", teacherId);
            deletedCount = delBuilder.delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return deletedCount;
    }

    /**
     * Orders restart at 1 on every call, and existing links for the teacher are neither removed
     * nor consulted, so their orders may repeat the new ones.
     */
    public List<SchoolTeacher> createForSchoolTeachersNoDel(String teacherId, List<School> schools) {
        List<SchoolTeacher> newSchoolTeachers = Lists.newArrayList();
        int i = 1;
        for (School school : schools) {
            SchoolTeacher newSchoolTeacher = new SchoolTeacher(school.getId(), teacherId, i++);
            newSchoolTeachers.add(newSchoolTeacher);
            this.create(newSchoolTeacher);
        }
        return newSchoolTeachers;
    }
    public void createSchoolTeachersAndSchoolsByTeacherIdAndSchools(String teacherId, List<School> schools) {
        // Links are inserted first, then the school rows are inserted or updated.
        createForSchoolTeachersNoDel(teacherId, schools);
        SchoolManager.getInstance().createOrUpdateList(schools);
    }
}
