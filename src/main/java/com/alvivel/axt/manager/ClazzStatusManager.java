package com.alvivel.axt.manager;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.model.ClazzRecord;
import com.alvivel.axt.model.ClazzStatus;
import com.alvivel.axt.model.ClazzWork;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.Teacher;
import com.alvivel.axt.model.dto.ClazzWithStatus;
import com.alvivel.axt.utils.PositionHashMap;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class ClazzStatusManager extends BaseManager<ClazzStatus, String> {
  /**
   * Built in the JVM default time zone, so its instant depends on the device zone.
   */
  public static final DateTime TOP_SECTION_KEY = new DateTime(2999, 1, 1, 0, 0, 0);

  protected ClazzStatusManager(Class<ClazzStatus> cls) throws SQLException {
    super(cls);
  }

  public static ClazzStatusManager getInstance() {
    return BaseManager.getInstance();
  }

  /**
   * Deletes rows matching both item_id and payload_type. No match deletes nothing.
   */
  public void deleteClazzStatus(String payloadType, String itemId) {
    try {
      DeleteBuilder<ClazzStatus, String> deleteBuilder = runtimeDao.deleteBuilder();
      deleteBuilder.where().eq("item_id", itemId).and().eq("payload_type", payloadType);
      runtimeDao.delete(deleteBuilder.prepare());
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Only statuses carrying a payload are saved with their related entities. Students are linked
   * to the class and then stored themselves.
   */
  public List<ClazzStatus> storeClazzWithStatuses(String clazzId, ClazzWithStatus clazzWithStatus) {
    List<ClazzStatus> clazzStatuses = filterClazzStatusWithEmptyObject(clazzWithStatus.getClazzStatuses());
    createOrUpdateListCascade(clazzStatuses);

    List<Student> students = clazzWithStatus.getStudents();
    if (CollectionUtils.isNotEmpty(students)) {
      ClazzStudentManager.getInstance().createByClazzWithStudents(clazzId, students);
      StudentManager.getInstance().createOrUpdateList(students);
    }

    return clazzStatuses;
  }

  /**
   * Statuses without a payload are filtered out but not deleted.
   */
  public List<ClazzStatus> getClazzStatusesByClazzId(String clazzId) {
    List<ClazzStatus> clazzStatuses = queryForEq("clazz_id", clazzId);
    setObjectToClazzStatus(clazzStatuses);
    List<ClazzStatus> filterClazzStatuses = filterClazzStatusWithEmptyObject(clazzStatuses);
    return filterClazzStatuses;
  }

  /**
   * 过滤掉草稿状态的课堂记录
   */
  public List<ClazzStatus> filterDraftClazzRecordStatus(List<ClazzStatus> clazzStatuses) {
    List<ClazzStatus> clazzStatusList = Lists.newArrayList();
    if (CollectionUtils.isNotEmpty(clazzStatuses)) {
      for (ClazzStatus clazzStatus : clazzStatuses) {
        if (!clazzStatus.isDraftClazzRecord()) {
          clazzStatusList.add(clazzStatus);
        }
      }
    }
    return clazzStatusList;
  }

  public List<ClazzStatus> getClazzStatusesByPid(String pid) {
    List<ClazzStatus> clazzStatuses = queryForEq("passport_id", pid);
    setObjectToClazzStatus(clazzStatuses);
    List<ClazzStatus> filteredClazzStatus = filterClazzStatusWithEmptyObject(clazzStatuses);
    return filteredClazzStatus;
  }

  /**
   * Newest updatedAt first, with nulls last. Values are compared as strings, so the order
   * follows the lexical order of the stored timestamp text.
   */
  public List<ClazzStatus> sortByUpdateDateTime(List<ClazzStatus> clazzStatuses) {
    if (CollectionUtils.isNotEmpty(clazzStatuses)) {
      Collections.sort(clazzStatuses, new Comparator<ClazzStatus>() {
        @Override
        public int compare(ClazzStatus lhs, ClazzStatus rhs) {
          String lhsUpdatedAt = lhs.getUpdatedAt();
          String rhsUpdatedAt = rhs.getUpdatedAt();
          if (lhsUpdatedAt == null && rhsUpdatedAt == null) {
            return 0;
          }
          if (lhsUpdatedAt != null && rhsUpdatedAt != null) {
            return rhsUpdatedAt.compareTo(lhsUpdatedAt);
          }
          return lhsUpdatedAt == null ? 1 : -1;
        }
      });
    }

    return clazzStatuses;
  }

  /**
   * A limit of 0 means no limit, because pagingQueryByPassportId applies only a positive limit.
   */
  public List<ClazzStatus> getClazzStatusFromDB(Student student) {
    return getClazzStatusFromDB(student, 0);
  }

  /**
   * Loads statuses newest first and attaches their payload objects. Statuses left without a
   * payload are then deleted from the database. A null student yields an empty list.
   */
  public List<ClazzStatus> getClazzStatusFromDB(Student student, long limit) {
    List<ClazzStatus> clazzStatuses = new ArrayList<ClazzStatus>();
    if (student != null) {
      clazzStatuses = pagingQueryByPassportId(student.getId(), limit);
      setObjectToClazzStatus(clazzStatuses);
    }

    return removeClazzStatusWithEmptyObject(clazzStatuses);
  }

  public PositionHashMap<DateTime, List<ClazzStatus>> getClassifiedClazzStatuses(List<ClazzStatus> clazzStatuses) {
    return getClassifiedClazzStatuses(clazzStatuses, new HashMap<DateTime, List<ClazzStatus>>());
  }

  public PositionHashMap<DateTime, List<ClazzStatus>> getClassifiedClazzStatuses(List<ClazzStatus> clazzStatuses, Map<DateTime, List<ClazzStatus>> resultMap) {
    // Statuses are visited newest-updated first. Each section's list is built in that order,
    // then re-sorted by sortByDateTime.
    sortByUpdateDateTime(clazzStatuses);
    if (CollectionUtils.isNotEmpty(clazzStatuses)) {
      for (ClazzStatus clazzStatus : clazzStatuses) {
        DateTime classifiedDateTime;

        // scheduled homework and draft clazz records go to the top section
        if (clazzStatus.getTypeId() == 2 && clazzStatus.getObject() != null
            && ((HomeWork) clazzStatus.getObject()).isScheduledHomework()) {
          classifiedDateTime = TOP_SECTION_KEY;
        } else if (clazzStatus.getTypeId() == 1
            && clazzStatus.getObject() != null
            && ((ClazzRecord) clazzStatus.getObject()).isDraft()) {
          classifiedDateTime = TOP_SECTION_KEY;
        } else {
          // Everything not pinned is grouped by the year and month of its sort time.
          classifiedDateTime = clazzStatus.getSortTimeYearMonth();
        }

        putClazzStatusToResultMap(resultMap, clazzStatus, classifiedDateTime);
      }
    }

    return sortByDateTime(resultMap);
  }

  /**
   * Returns the first record status whose item id equals the record's id, or null if none
   * matches.
   */
  public ClazzStatus getMatchingClazzStatusForClazzRecord(List<ClazzStatus> clazzStatuses, ClazzRecord clazzRecord) {
    if (CollectionUtils.isNotEmpty(clazzStatuses)) {
      for (ClazzStatus clazzStatus : clazzStatuses) {
        if (clazzStatus.isClazzRecord() && StringUtils.equals(clazzStatus.getItemId(), clazzRecord.getId())) {
          return clazzStatus;
        }
      }
    }
    return null;
  }

  /**
   * Unlike removeClazzStatusWithEmptyObject, this only filters and leaves the database
   * untouched.
   */
  public List<ClazzStatus> filterClazzStatusWithEmptyObject(List<ClazzStatus> clazzStatuses) {
    List<ClazzStatus> preparedClazzStatuses = new ArrayList<ClazzStatus>();

    if (CollectionUtils.isNotEmpty(clazzStatuses)) {
      preparedClazzStatuses = Lists.newArrayList(Collections2.filter(clazzStatuses, new Predicate<ClazzStatus>() {
        @Override
        public boolean apply(ClazzStatus clazzStatus) {
          return clazzStatus.getObject() != null;
        }
      }));
    }

    return preparedClazzStatuses;
  }

  /**
   * Results are newest first by sort_time. A limit of 0 or less returns all rows.
   */
  public List<ClazzStatus> pagingQueryByPassportId(String passportId, long limit) {
    try {
      QueryBuilder<ClazzStatus, String> queryBuilder = queryBuilder();
      queryBuilder.where().eq("passport_id", passportId);
      queryBuilder.orderBy("sort_time", false);
      if(limit > 0) {
        queryBuilder.limit(limit);
      }
      return queryBuilder.query();
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * The containsKey branch also covers a key mapped to null, which gets a fresh list.
   */
  private void putClazzStatusToResultMap(Map<DateTime, List<ClazzStatus>> resultMap, ClazzStatus clazzStatus, DateTime key) {
    if (resultMap.containsKey(key)) {
      List<ClazzStatus> yearMonthDayStatuses = resultMap.get(key);
      if (yearMonthDayStatuses == null) {
        resultMap.put(key, Lists.newArrayList(clazzStatus));
      } else {
        yearMonthDayStatuses.add(clazzStatus);
      }
    } else {
      resultMap.put(key, Lists.newArrayList(clazzStatus));
    }
  }

  /**
   * This deletes statuses without a payload from the database, not only from the returned list.
   */
  private List<ClazzStatus> removeClazzStatusWithEmptyObject(List<ClazzStatus> clazzStatuses) {
    List<ClazzStatus> preparedClazzStatuses = new ArrayList<ClazzStatus>();

    if (CollectionUtils.isNotEmpty(clazzStatuses)) {
      for (ClazzStatus clazzStatus : clazzStatuses) {
        if (clazzStatus.getObject() != null) {
          preparedClazzStatuses.add(clazzStatus);
        } else {
          deleteById(clazzStatus.getId());
        }
      }
    }

    return preparedClazzStatuses;
  }

  /**
   * Attaches the payload by type id. 0 is a class work with its teacher, plus its work score
   * when it has a parent work score id. 1 is a class record with favourite resources and
   * attendances. 2 is a homework with its teacher. Other type ids get no object.
   */
  private List<ClazzStatus> setObjectToClazzStatus(List<ClazzStatus> clazzStatuses) {
    ClazzWorkManager clazzWorkManager = ClazzWorkManager.getInstance();
    TeacherManager teacherManager = TeacherManager.getInstance();
    WorkScoreManager workScoreManager = WorkScoreManager.getInstance();
    ClazzRecordManager clazzRecordManager = ClazzRecordManager.getInstance();
    HomeWorkManager homeWorkManager = HomeWorkManager.getInstance();
    FavResourceManager favResourceManager = FavResourceManager.getInstance();
    if (CollectionUtils.isNotEmpty(clazzStatuses)) {
      for (ClazzStatus clazzStatus : clazzStatuses) {
        switch (clazzStatus.getTypeId()) {
          case 0:
            ClazzWork clazzWork = clazzWorkManager.getClazzWorkById(clazzStatus.getClazzId(), clazzStatus.getItemId(), clazzStatus.getPassportId());
            if (clazzWork == null) {
              return clazzStatuses;
            }
            Teacher teacher = teacherManager.queryForId(clazzWork.getTeacherId());
            if (StringUtils.isNotEmpty(clazzWork.getParentWorkScoreId())){
              clazzWork.setWorkScore(workScoreManager.getWorkScoreByClazzIdAndWorkIdAndPassportId(clazzWork.getClazzId(),clazzWork.getId(),clazzStatus.getPassportId()));
            }
            clazzWork.setTeacher(teacher);
            clazzStatus.setObject(clazzWork);
            break;
          case 1:
            ClazzRecord clazzRecord = null;
            // A record that fails to load has its row deleted by item id. Its status
            // keeps a null object, so the later empty-object filtering drops it.
            try {
              clazzRecord = clazzRecordManager.queryForId(clazzStatus.getItemId());
            } catch (Exception ex) {
              ex.printStackTrace();
              clazzRecordManager.deleteById(clazzStatus.getItemId());
            }
            if (clazzRecord != null) {
              if (CollectionUtils.isNotEmpty(clazzRecord.getFavResourceIds())) {
                clazzRecord.setFavResources(favResourceManager.queryForIds(clazzRecord.getFavResourceIds()));
              }
              clazzRecord.setClazzAttendences(AttendenceRecordManager.getInstance().getAttendenceListByRecordId(clazzRecord.getId()));
            }
            clazzStatus.setObject(clazzRecord);
            break;
          case 2:
            HomeWork homeWork = homeWorkManager.querySampleForId(clazzStatus.getPassportId(), clazzStatus.getItemId());
            if (homeWork != null) {
              Teacher homeWorkTeacher = teacherManager.queryForId(homeWork.getTeacherId());
              homeWork.setTeacher(homeWorkTeacher);
              clazzStatus.setObject(homeWork);
            }
            break;
          default:
            break;
        }
      }
    }

    return clazzStatuses;
  }

  /**
   * Keys are ordered descending, so TOP_SECTION_KEY comes first, then the latest month or day.
   * The pinned section is ordered by sortTopStatuses and every other section by sort time,
   * newest first.
   */
  private PositionHashMap<DateTime, List<ClazzStatus>> sortByDateTime(Map<DateTime, List<ClazzStatus>> resultMap) {
    PositionHashMap<DateTime, List<ClazzStatus>> sortMap = new PositionHashMap<DateTime, List<ClazzStatus>>(new Comparator<DateTime>() {
      @Override
      public int compare(DateTime lhs, DateTime rhs) {
        return rhs.compareTo(lhs);
      }
    });
    sortMap.putAll(resultMap);

    for (Map.Entry<DateTime, List<ClazzStatus>> entry : sortMap.entrySet()) {
      if (entry.getKey().equals(TOP_SECTION_KEY)) {
        entry.setValue(sortTopStatuses(entry.getValue()));
      } else {
        sortBySortDateTime(entry.getValue());
      }

    }

    return sortMap;
  }

  public void sortBySortDateTime(List<ClazzStatus> clazzStatuses) {
    if (CollectionUtils.isNotEmpty(clazzStatuses)) {
      Collections.sort(clazzStatuses, new Comparator<ClazzStatus>() {
        @Override
        public int compare(ClazzStatus lhs, ClazzStatus rhs) {
          return rhs.getSortTime().compareTo(lhs.getSortTime());
        }
      });
    }
  }

  /**
   * Records come first, then homework, each newest first. If any AZJ status is present, the
   * input list is returned unchanged. Statuses of other types are left out of the result.
   */
  public List<ClazzStatus> sortTopStatuses(List<ClazzStatus> topClazzStatuses) {
    List<ClazzStatus> recordList = Lists.newArrayList();
    List<ClazzStatus> homeWorkList = Lists.newArrayList();

    if (CollectionUtils.isNotEmpty(topClazzStatuses)) {
      for (ClazzStatus clazzStatus : topClazzStatuses) {
        if (clazzStatus.isHomeWork()) {
          homeWorkList.add(clazzStatus);
        } else if (clazzStatus.isClazzRecord()) {
          recordList.add(clazzStatus);
        } else if (clazzStatus.isAzj()) {
          return topClazzStatuses;
        }
      }
    }

    sortBySortDateTime(recordList);
    sortBySortDateTime(homeWorkList);

    recordList.addAll(homeWorkList);

    return recordList;
  }
}
