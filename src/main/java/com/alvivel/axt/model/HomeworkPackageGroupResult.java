/*
 * Holds one student's result for one homework package group: its score, attempt count and finish
 * rate, with links to its group and its package results. Finish rate splits into three states:
 * finished, in progress and not started. Static helpers find the result for a group id inside a
 * list. getPackageResultMap pairs each package of a group with its result, in package position
 * order.
 */
package com.alvivel.axt.model;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.strings.Validator;
import com.alvivel.axt.lib.gson.ExtractFrom;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.lib.util.LambdaUtil;
import com.alvivel.axt.manager.CourseUnitManager;
import com.google.common.base.Predicate;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

@HostRootKey(collectionRootKey = "homework_package_group_results", rootKey = "homework_package_group_result")
@DatabaseTable(tableName = "AXTHomeworkPackageGroupResult")
public class HomeworkPackageGroupResult extends BaseModel<String> {

  public static final String FIELD_SCORE                 = "score";
  public static final String FIELD_TIMES                 = "times";
  public static final String FIELD_FINISH_RATE           = "finish_rate";
  public static final String FIELD_UNIT_ID               = "unit_id";
  public static final String FIELD_PACKAGE_GROUP_ID      = "package_group_id";
  public static final String FIELD_HOMEWORK_RESULT_ID    = "homework_result_id";
  public static final String FIELD_PACKAGE_RESULT_IDS    = "homework_package_result_ids";

  /**
   * Gson accepts either the snake_case key or the camelCase alternate; this pattern repeats on the
   * other id and rate fields.
   */
  @DatabaseField(columnName = FIELD_HOMEWORK_RESULT_ID, dataType = DataType.STRING)
  @SerializedName(alternate="homeworkResultId", value=FIELD_HOMEWORK_RESULT_ID)
  private String         homeworkResultId;

  @DatabaseField(dataType = DataType.STRING, id = true)
  private String id;

  @SerializedName(FIELD_SCORE)
  @DatabaseField(columnName = FIELD_SCORE, dataType = DataType.INTEGER)
  private int            score;

  @DatabaseField(columnName = FIELD_UNIT_ID, dataType = DataType.STRING)
  @SerializedName(alternate="unitId", value=FIELD_UNIT_ID)
  private String         unitId;

  @DatabaseField(columnName = FIELD_FINISH_RATE, dataType = DataType.INTEGER)
  @SerializedName(alternate="finishRate", value=FIELD_FINISH_RATE)
  private int            finishRate;


  @DatabaseField(columnName = FIELD_PACKAGE_GROUP_ID, dataType = DataType.STRING)
  @SerializedName(alternate="packageGroupId", value=FIELD_PACKAGE_GROUP_ID)
  @ExtractFrom(classType = HomeworkPackageGroup.class, fromKey = "homework_package_groups", toProperty = "homeworkPackageGroup")
  private String         packageGroupId;

  /**
   * Not a DatabaseField, so the id list is read from JSON but never stored in this table.
   */
  @SerializedName(alternate="homeworkPackageResultIds",value=FIELD_PACKAGE_RESULT_IDS)
  @ExtractFrom(classType = HomeworkPackageResult.class, fromKey = "homework_package_results", toProperty = "homeworkPackageResults")
  private List<String> homeworkPackageResultIds;

  @DatabaseField(columnName = "times", dataType = DataType.INTEGER)
  @SerializedName("times")
  private int                           times;

  /**
   * These linked objects are held in memory only and are not table columns.
   */
  private HomeworkPackageGroup          homeworkPackageGroup;

  private List<HomeworkPackageResult>   homeworkPackageResults;

  @Override
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public int getScore() {
    return score;
  }

  public void setScore(int score) {
    this.score = score;
  }

  public String getUnitId() {
    return unitId;
  }

  public void setUnitId(String unitId) {
    this.unitId = unitId;
  }

  public String getHomeworkResultId() {
    return homeworkResultId;
  }

  public void setHomeworkResultId(String homeworkResultId) {
    this.homeworkResultId = homeworkResultId;
  }

  public int getFinishRate() {
    return finishRate;
  }

  public void setFinishRate(int finishRate) {
    this.finishRate = finishRate;
  }

  public boolean isFinish()
  {
    // The three states split the rate as at least 100, 1 to 99, and exactly 0; for example, 50 is
    // in progress. A negative rate matches none of them.
    return finishRate >= 100;
  }

  public boolean isInProgress()
  {
    return (0 < finishRate && finishRate < 100);
  }

  public boolean isNotStart()
  {
    return finishRate == 0;
  }

  public String getPackageGroupId() {
    return packageGroupId;
  }

  public void setPackageGroupId(String packageGroupId) {
    this.packageGroupId = packageGroupId;
  }

  public List<String> getHomeworkPackageResultIds() {
    return homeworkPackageResultIds;
  }

  public void setHomeworkPackageResultIds(List<String> homeworkPackageResultIds) {
    this.homeworkPackageResultIds = homeworkPackageResultIds;
  }

  public List<HomeworkPackageResult> getHomeworkPackageResults() {
    return homeworkPackageResults;
  }

  public void setHomeworkPackageResults(List<HomeworkPackageResult> homeworkPackageResults) {
    this.homeworkPackageResults = homeworkPackageResults;
  }

  public int getTimes() {
    return times;
  }

  public void setTimes(int times) {
    this.times = times;
  }

  public HomeworkPackageGroup getHomeworkPackageGroup() {
    return homeworkPackageGroup;
  }

  public void setHomeworkPackageGroup(HomeworkPackageGroup homeworkPackageGroup) {
    this.homeworkPackageGroup = homeworkPackageGroup;
  }

  public String getUnitName()
  {
    // Queries the course unit manager on every call; an unknown unit gives an empty string rather
    // than null.
    CourseUnit courseUnit = CourseUnitManager.getInstance().queryForId(unitId);
    String unitName = "";
    if (courseUnit != null) {
      unitName = courseUnit.getName();
    }

    return unitName;
  }

  public String getUnitFullName(List<CourseUnit> courseUnits)
  {
    String    fullUnitName = "";
    // A null or empty list gives an empty string; otherwise the first unit whose id equals unitId
    // is used, so every unit in the list must have a non-null id.
    if (CollectionUtil.isEmpty(courseUnits)) {
      return fullUnitName;
    }

    CourseUnit courseUnit = LambdaUtil.firstMatch(courseUnits, new Predicate<CourseUnit>() {

      @Override
      public boolean apply(CourseUnit input) {
        return input.getId().equals(unitId);
      }
    });

    if (courseUnit != null) {
      fullUnitName = courseUnit.getUnitFullName();
    }
    return fullUnitName;
  }

  public boolean isRemote()
  {
    // Counts as remote when Validator.isAllNotEmpty accepts the id, meaning the record already
    // carries an id.
    return Validator.isAllNotEmpty(id);
  }

  public static String getFieldHomeworkResultId()
  {
    return FIELD_HOMEWORK_RESULT_ID;
  }

  public static HomeworkPackageGroupResult getHomeworkPackageGroupResultById(
      List<HomeworkPackageGroupResult> packageGroupResults, String packageGroupId)
  {
    HomeworkPackageGroupResult packageGroupResult = null;
    // Returns null when the list is empty, when the id is empty, or when nothing matches; the
    // first match wins.
    if (CollectionUtil.isNotEmpty(packageGroupResults)
        && Validator.isAllNotEmpty(packageGroupId)) {
      for (HomeworkPackageGroupResult result : packageGroupResults) {
        if (packageGroupId.equals(result.getPackageGroupId())) {
          packageGroupResult = result;
          break;
        }
      }
    }
    return packageGroupResult;
  }

  public static HomeworkPackageGroupResult getPackageGroupResultByGroupIdAndList(String pgId,
      List<HomeworkPackageGroupResult> hpgResultList)
  {
    if (CollectionUtil.isNotEmpty(hpgResultList)) {
      for (HomeworkPackageGroupResult hpgResult : hpgResultList) {
        // Calls equals on each entry's group id, so every entry must have one. When nothing
        // matches, the result comes from HomeWork.setInitPackageGroupResult instead of null.
        if (hpgResult.getPackageGroupId().equals(pgId)) {
          return hpgResult;
        }
      }
    }
    return HomeWork.setInitPackageGroupResult(pgId);
  }

  public void sortHomeworkPackageResultsByRatingDesc() {
    if (CollectionUtil.isNotEmpty(homeworkPackageResults)) {
      Collections.sort(homeworkPackageResults, new Comparator<HomeworkPackageResult>() {
        @Override
        public int compare(HomeworkPackageResult lhs, HomeworkPackageResult rhs) {
          // Subtracting lhs from rhs sorts by rating from high to low; ratings 70 and 90 end up
          // with 90 first. The stored list is sorted in place.
          return rhs.getRating() - lhs.getRating();
        }
      });
    }
  }

  public Map<HomeworkPackage, HomeworkPackageResult> getPackageResultMap(
      HomeworkPackageGroup homeworkPackageGroup)
  {
    // Keys are ordered by package position, and two packages with the same position count as one
    // key.
    Map<HomeworkPackage, HomeworkPackageResult> packageResultMap = new TreeMap<>(new Comparator<HomeworkPackage>() {
      @Override
      public int compare(HomeworkPackage lhs, HomeworkPackage rhs) {
        return lhs.getPosition() - rhs.getPosition();
      }
    });
    if (CollectionUtil.isNotEmpty(homeworkPackageGroup.getHomeworkPackages())) {
      for (HomeworkPackage homeworkPackage : homeworkPackageGroup.getHomeworkPackages()) {
        // Every package first maps to null so that it appears even without a result. The inner
        // loop does not stop at the first match, so the last result with a matching package id
        // wins.
        packageResultMap.put(homeworkPackage, null);
        if (CollectionUtil.isNotEmpty(homeworkPackageResults)) {
          for (HomeworkPackageResult homeworkPackageResult : homeworkPackageResults) {
            if (StringUtils.equals(homeworkPackageResult.getHomeworkPackageId(),
                                   homeworkPackage.getId())) {
              packageResultMap.put(homeworkPackage, homeworkPackageResult);
            }
          }
        }
      }
    }
    return packageResultMap;
  }

}
