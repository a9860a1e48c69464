package com.alvivel.axt.manager;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.model.IPassportIdModel;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.lib.util.LambdaUtil;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzActivity;
import com.alvivel.axt.model.ClazzStudent;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.model.ISortableByLinkedClazzTeacher;
import com.alvivel.axt.model.LinkedClazzTeacher;
import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.model.School;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.util.ModelUtil;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.google.common.collect.Lists;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ClazzManager extends BaseManager<Clazz, String> {

  protected ClazzManager(Class<Clazz> cls) throws SQLException {
    super(cls);
  }

  public static ClazzManager getInstance() {
    return BaseManager.getInstance();
  }

  /**
   * Classes without a teacher link sort last. The others sort by descending numeric link id, e.g.
   * 12 before 7. The sort works in place.
   */
  public static <T extends ISortableByLinkedClazzTeacher> void sortByTeacherJoinTimeInMemory(
      List<T> clazzList) {
    if (CollectionUtil.isNotEmpty(clazzList)) {
      Collections.sort(
          clazzList,
          new Comparator<T>() {
            @Override
            public int compare(T clazz1, T clazz2) {
              LinkedClazzTeacher link1 = clazz1.getClazzTeacherForSort();
              LinkedClazzTeacher link2 = clazz2.getClazzTeacherForSort();
              if (link1 == null && link2 == null) {
                return 0;
              } else if (link1 == null) {
                return 1;
              } else if (link2 == null) {
                return -1;
              }

              // A link id that is not numeric throws NumberFormatException.
              return Integer.valueOf(link2.getId()).compareTo(Integer.valueOf(link1.getId()));
            }
          });
    }
  }

  /**
   * One class lookup per link row. A link whose class row is absent adds null.
   */
  public List<Clazz> queryClazzsByStudent(String studentId) {
    List<Clazz> result = new ArrayList<>();
    List<ClazzStudent> clazzStudentList =
        ClazzStudentManager.getInstance().queryForEq("passport_id", studentId);

    ClazzManager clazzManager = ClazzManager.getInstance();
    if (CollectionUtil.isNotEmpty(clazzStudentList)) {
      for (ClazzStudent clazzStudent : clazzStudentList) {
        result.add(clazzManager.queryForId(clazzStudent.getClazzId()));
      }
    }
    return result;
  }

  public boolean isStudentInClazz(String studentId, String clazzId) {
    List<Clazz> existedClazzs = queryClazzsByStudent(studentId);
    return ModelUtil.containsId(existedClazzs, clazzId);
  }

  @Override
  protected List<List<? extends Persistable>> getRelatedEntities(List<Clazz> entities) {
    // Always returns two lists, courses then schools. Null references are skipped; repeats are
    // kept.
    List<List<? extends Persistable>> list = Lists.newArrayList();
    List<Course> courses = Lists.newArrayList();
    List<School> schools = Lists.newArrayList();
    for (Clazz clazz : entities) {
      if (clazz.getCourse() != null) {
        courses.add(clazz.getCourse());
      }
      if (clazz.getSchool() != null) {
        schools.add(clazz.getSchool());
      }
    }
    list.add(courses);
    list.add(schools);
    return list;
  }

  /**
   * Course, teachers and students are saved before the class. Join rows are created only when
   * students is non-null.
   */
  @Override
  protected void updateRelated(Clazz entity) {
    CourseManager.getInstance();
    ManagerCenter.getManager(Course.class);
    updateRelated(entity.getCourse());
    updateRelated(entity.getTeachers());
    List clazzStudents = entity.getStudents();
    updateRelated(clazzStudents);
    if (clazzStudents != null) {
      ClazzStudentManager.getInstance().createForClazzStudents(entity.getId(), clazzStudents);
    }
  }

  /**
   * Attaches the school from its own table; null if the class is not stored.
   */
  public Clazz getClazzById(String id) {
    Clazz clazz = queryForId(id);
    if (clazz == null) {
      return null;
    }
    clazz.setSchool(SchoolManager.getInstance().queryForId(clazz.getSchoolId()));
    return clazz;
  }

  public boolean hasAnyGradeUpgradeClazz(String teacherId) {
    List<String> clazzIds = LinkedClazzTeacherManager.getInstance().getClazzIds(teacherId);
    // An empty id list skips the query and yields no classes.
    List<Clazz> clazzs = queryForIds(clazzIds);
    return LambdaUtil.anyMatch(clazzs, t -> !t.isClazzEnd() && t.gradeCanBeUpgrade());
  }

  public boolean hasAnyGradeUpgradeClazzRelatedCurrentTeacher() {
    String teacherId = AxtApplication.getCurrentUserRoleId();
    return hasAnyGradeUpgradeClazz(teacherId);
  }

  @Override
  public CreateOrUpdateStatus createOrUpdate(Clazz entity) {
    Clazz existClazz = queryForId(entity.getId());
    if (existClazz != null) {
      entity.setSortOrder(existClazz.getSortOrder());
      if (existClazz.isShowTradeMark()) {
        entity.setShowTradeMark(true);
      }
    }
    return super.createOrUpdate(entity);
  }

  /**
   * An absent class is inserted from clazzCourseInfo as a whole. Otherwise homework_course_ids is
   * always overwritten. A blank last_no_homework_date leaves the stored date unchanged.
   */
  public void updateClazzCourseRelatedInfo(String clazzId, Clazz clazzCourseInfo) {
    Clazz clazz = queryForId(clazzId);
    if (clazz == null) {
      create(clazzCourseInfo);
      return;
    }

    try {
      UpdateBuilder<Clazz, String> updateBuilder = updateBuilder();
      updateBuilder.where().eq("id", clazzId);
      updateBuilder.updateColumnValue("homework_course_ids", clazzCourseInfo.getCourseIds());
      if (StringUtils.isNotBlank(clazzCourseInfo.getLastNoHomeworkDate())) {
        updateBuilder.updateColumnValue(
            "last_no_homework_date", clazzCourseInfo.getLastNoHomeworkDate());
      }
      updateBuilder.update();
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  public List<Clazz> getClazzSortedByTeacherJoinTime(List<Clazz> clazzList) {
    List<Clazz> sortedClazzList = Lists.newArrayList();
    LinkedClazzTeacherManager linkedClazzTeacherManager = LinkedClazzTeacherManager.getInstance();
    List<LinkedClazzTeacher> linkedClazzTeacherList =
        linkedClazzTeacherManager.queryForEq("teacher_id", AxtApplication.getCurrentUserRoleId());
    // With no links for the current user, the input comes back unfiltered and unsorted.
    if (!CollectionUtil.isNotEmpty(linkedClazzTeacherList)) {
      return clazzList;
    }

    ClazzActivityManager clazzActivityManager = ClazzActivityManager.getInstance();
    SchoolManager schoolManager = SchoolManager.getInstance();
    List<String> schoolIds = Clazz.getSchoolIds(clazzList);
    List<School> schools = schoolManager.queryForIds(schoolIds);
    Map<String, School> schoolIdMap = SchoolManager.list2Map(schools);

    // Links are set on every class, finished ones too. When several links match, the last one
    // wins.
    for (Clazz clazz : clazzList) {
      for (LinkedClazzTeacher linkedClazzTeacher : linkedClazzTeacherList) {
        if (StringUtils.equals(clazz.getId(), linkedClazzTeacher.getClazzId())) {
          clazz.setLinkedClazzTeacher(linkedClazzTeacher);
        }
      }
    }

    CourseManager courseManager = CourseManager.getInstance();
    for (Clazz clazz : clazzList) {
      // Only unfinished classes reach the returned list.
      if (clazz.isUnfinishedByNow()) {
        // May be null when the school is not stored.
        School school = schoolIdMap.get(clazz.getSchoolId());
        clazz.setSchool(school);
        clazz.setCourse(courseManager.getCourseWithCategory(clazz.getCourseId()));
        ClazzActivity clazzActivity = getMatchingClazzActivity(clazz, clazzActivityManager);
        clazz.setClazzActivity(clazzActivity);
        sortedClazzList.add(clazz);
      }
    }
    sortByTeacherJoinTimeInMemory(sortedClazzList);
    return sortedClazzList;
  }

  /**
   * Issues two queries per class and mutates and returns the same list.
   */
  public List<Clazz> setMatchingSchoolAndActivity(
      List<Clazz> clazzList) {
    if (CollectionUtil.isNotEmpty(clazzList)) {
      SchoolManager schoolManager = SchoolManager.getInstance();
      ClazzActivityManager clazzActivityManager = ClazzActivityManager.getInstance();

      for (Clazz clazz : clazzList) {
        clazz.setSchool(getMatchingSchool(clazz, schoolManager));
        clazz.setClazzActivity(getMatchingClazzActivity(clazz, clazzActivityManager));
      }
    }
    return clazzList;
  }

  private School getMatchingSchool(Clazz clazz, SchoolManager schoolManager) {
    return schoolManager.queryForId(clazz.getSchoolId());
  }

  /**
   * The activity row is keyed by the class id.
   */
  private ClazzActivity getMatchingClazzActivity(
      Clazz clazz, ClazzActivityManager clazzActivityManager) {
    String clazzId = clazz.getId();
    return clazzActivityManager.queryForId(clazzId);
  }

  /**
   * The class with its students; null when the class is not stored.
   */
  public Clazz getWithStudents(String clazzId) {
    Clazz clazz = queryForId(clazzId);
    if (clazz != null) {
      clazz.setStudents(StudentManager.getInstance().queryAllByClazzID(clazzId));
    }
    return clazz;
  }

  /**
   * Sorts the list in place by the students' order in the class and returns it. Models with no
   * place in the class go last.
   */
  public <M extends IPassportIdModel> List<M> sortInClazz(final String clazzId, List<M> models) {
    final Map<String, ClazzStudent> clazzStudentMap = new java.util.HashMap<>();
    for (ClazzStudent clazzStudent : ClazzStudentManager.getInstance().queryForEq(ClazzStudent.FIELD_CLAZZ_ID, clazzId)) {
      clazzStudentMap.put(clazzStudent.getPassportId(), clazzStudent);
    }
    Collections.sort(models, new Comparator<IPassportIdModel>() {
      @Override
      public int compare(IPassportIdModel lhs, IPassportIdModel rhs) {
        ClazzStudent lhsClazzStudent = clazzStudentMap.get(lhs.getPassportId());
        ClazzStudent rhsClazzStudent = clazzStudentMap.get(rhs.getPassportId());
        if (lhsClazzStudent == null) {
          return rhsClazzStudent == null ? 0 : 1;
        }
        if (rhsClazzStudent == null) {
          return -1;
        }
        return Integer.compare(lhsClazzStudent.getSortOrder(), rhsClazzStudent.getSortOrder());
      }
    });
    return models;
  }

  public List<String> getPassportIdsByClazzId(String clazzId) {
    return ClazzStudentManager.getInstance().getPassportIdsByClazzId(clazzId);
  }

  /**
   * The unfinished classes with the most students; several when tied. Empty when none is stored.
   */
  public List<Clazz> getUnfinishedHaveMostStudentsClazzs() {
    List<Clazz> result = new ArrayList<>();
    int most = -1;
    for (Clazz clazz : queryForAll()) {
      if (!clazz.isUnfinishedByNow()) {
        continue;
      }
      if (clazz.getStudentsCount() > most) {
        result.clear();
        most = clazz.getStudentsCount();
      }
      if (clazz.getStudentsCount() == most) {
        result.add(clazz);
      }
    }
    return result;
  }

  public void saveClazzRelationAfterDisConnection(Clazz clazz, String embeds) {
    if (clazz == null) {
      return;
    }

    // 只有 embeds 中包含对应字段时才删除本地的关联记录
    if (embeds != null && embeds.contains("students")) {
      ClazzStudentManager.getInstance().deleteAllByClazzId(clazz.getId());
    }

    if (embeds != null && embeds.contains("teachers")) {
      ClazzTeacherManager.getInstance().deleteAllEqualField("clazz_id", clazz.getId());
    }

    // With null embeds nothing is deleted, so the saved relations are added to the existing
    // local links.
    saveClazzRelation(clazz);
  }

  /**
   * A non-empty course list takes precedence over the single course. Unlike
   * saveClazzRelationAndKeepChildClazzIds, the school is not saved here.
   */
  public void saveClazzRelation(Clazz clazz) {
    // save course
    if (CollectionUtils.isNotEmpty(clazz.getCourses())) {
      CourseManager.getInstance().createOrUpdateList(clazz.getCourses());
    } else {
      CourseManager.getInstance().saveCourseAndCategory(clazz.getCourse());
    }


    // save Student
    if (CollectionUtils.isNotEmpty(clazz.getStudents())) {
      ClazzStudentManager.getInstance().createClazzStudentsAndStudensByClazzIdAndStudens(clazz.getId(), clazz.getStudents());
      for (Student student : clazz.getStudents()) {
        // Parents are saved per student after the student and link rows.
        ParentManager.getInstance().createOrUpdateList(student.getParents());
      }
    }

    //  teacher and clazzTeacher
    if (CollectionUtils.isNotEmpty(clazz.getTeachers())) {
      ClazzTeacherManager.getInstance().createClazzTeachersAndTeachersByClazz(clazz);
    }
  }

  /**
   * Unfinished here means the end time is after now.
   */
  public List<Clazz> getUnfinishedClazzs() {
    List<Clazz> clazzes = queryForAll();
    List<Clazz> clazzs = Lists.newArrayList();
    if (CollectionUtils.isNotEmpty(clazzes)) {
      for (Clazz clazz : clazzes) {
        if (AxtDateTimeUtils.isAfterNow(clazz.getEndTime())) {
          clazzs.add(clazz);
        }
      }
    }
    return clazzs;
  }

  /**
   * An activity matches a clazz when their ids are equal. If several match, the last one wins.
   * An empty list on either side returns the clazzes unchanged.
   */
  public List<Clazz> linkMatchingClazzActivities(List<Clazz> clazzList, List<ClazzActivity> clazzActivities) {
    if (CollectionUtils.isNotEmpty(clazzList) && CollectionUtils.isNotEmpty(clazzActivities)) {
      for (Clazz clazz : clazzList) {
        for (ClazzActivity clazzActivity : clazzActivities) {
          if (StringUtils.equals(clazz.getId(), clazzActivity.getId())) {
            clazz.setClazzActivity(clazzActivity);
          }
        }
      }
    }
    return clazzList;
  }

  public List<Clazz> getClazzSortedByTeacherJoinTime() {
    List<Clazz> clazzs = getInstance().queryForAll();
    // Sorts by end time through Clazz.getSortedByEndClazzTime.
    return Clazz.getSortedByEndClazzTime(clazzs);
  }
}
