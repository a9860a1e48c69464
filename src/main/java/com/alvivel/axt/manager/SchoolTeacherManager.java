/*
 * Links teachers to schools through SchoolTeacher rows, each carrying a sort order among that
 * teacher's schools. New links either take the lowest free order or are numbered 1, 2, 3 in list
 * order. Lookups turn a teacher's links into school ids and then into schools, and a single link
 * can be removed by school and teacher id.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.axt.model.School;
import com.alvivel.axt.model.SchoolTeacher;
import com.alvivel.axt.model.util.ModelUtil;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

public class SchoolTeacherManager extends BaseManager<SchoolTeacher, String> {
    
    public static final Logger LOGGER = LoggerFactory.getLogger(ClazzStudentManager.class);

    protected SchoolTeacherManager(Class<SchoolTeacher> clazz) throws SQLException {
        super(clazz);
    }
    
    public static SchoolTeacherManager getInstance() {
        SchoolTeacherManager schoolTeacherManager = (SchoolTeacherManager) BaseManager.getInstance();
        return schoolTeacherManager;
    }
    
    public SchoolTeacher create(String schoolId, String teacherId) {
        // Uses the lowest order this teacher has not taken yet.
        return create(schoolId, teacherId, getCandidateSortOrder(teacherId));
    }

    public SchoolTeacher create(String schoolId, String teacherId, int sortOrder) {
        final SchoolTeacher schoolTeacher = new SchoolTeacher(schoolId, teacherId, sortOrder);
        this.create(new SchoolTeacher(schoolId, teacherId, sortOrder));
        return schoolTeacher;
    }

    public int getCandidateSortOrder(String teacherId) {
        List<SchoolTeacher> teacherSchools = queryAllEqualField("teacher_id", teacherId);
        List<Integer> usedOrder = ModelUtil.listTransform(teacherSchools, new Function<SchoolTeacher, Integer>() {
            @Override
            public Integer apply(SchoolTeacher input) {
                return input.getSortOrder();
            }
        });
        // Returns the smallest free order from 1 upward: used orders 1 and 3 give 2, used 1 and 2
        // give 3, and no links give 1.
        for (int i = 1; i <= usedOrder.size(); i++) {
            if (!usedOrder.contains(i)) {
                return i;
            }
        }
        return usedOrder.size() + 1;
    }

    
    public List<String> getSchoolIdsByTeacherId(String tid){
        List<SchoolTeacher> schoolTeachers = queryAllEqualField("teacher_id", tid);
        List<String> schoolIds = new ArrayList<String>();
        for (SchoolTeacher schoolTeacher : schoolTeachers) {
            schoolIds.add(schoolTeacher.getSchoolId());
        }
        return schoolIds;
    }
    
    public List<School> getSchoolsByTeacherId(String tid) {
        List<String> schoolIds = getSchoolIdsByTeacherId(tid);
        // Collects the linked school ids first, then loads those schools through SchoolManager.
        return SchoolManager.getInstance().getBySchoolIds(schoolIds);
    }
    
    public int deleteByTeacherIdBySchoolId(String sid,String tid){
        try {
            // Deletes only rows matching both school_id and teacher_id and returns the number
            // removed; SQL errors are rethrown unchecked.
            DeleteBuilder<SchoolTeacher, String> deleteBuilder = runtimeDao.deleteBuilder();
            Where<SchoolTeacher, String> where = deleteBuilder.where();
            where.eq("school_id", sid).and()
                .eq("teacher_id", tid);
            return deleteBuilder.delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * 根据老师和该老师的学校ID,为老师添加学校并且不删除之前的关联关系
     * 
     * @param tid
     * @param schools
     * @return
     */
    public List<SchoolTeacher> createForSchoolTeachersNoDel(String tid,List<School> schools) {
        // Orders start at 1 and follow the list order, with no check against orders the teacher's
        // existing links already use.
        int i = 1;
        List<SchoolTeacher> schoolTeachers = Lists.newArrayList();
        for (School school : schools) {
            SchoolTeacher temp = new SchoolTeacher(school.getId(), tid, i);
            schoolTeachers.add(temp);
            create(temp);
            i++;
        }
        return schoolTeachers;
    }
    
    public void createSchoolTeachersAndSchoolsByTeacherIdAndSchools(String teacherId,List<School> schools){
        // The links are created before the school rows themselves are created or updated.
        createForSchoolTeachersNoDel(teacherId, schools);
        SchoolManager.getInstance().createOrUpdateList(schools);
    }

}
