package com.alvivel.axt.model;

import android.widget.TextView;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.lib.gson.ExtractFrom;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.axt.model.util.AxtCourseLayerUtils;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.view.VisaIconView;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 作业包组
 */
@HostRootKey(collectionRootKey = "homework_package_groups", rootKey = "homework_package_group")
@DatabaseTable(tableName = "AXTHomeworkPackageGroup")
public class HomeworkPackageGroup extends BaseModel<String> implements Cloneable,
    IPositionSortableCourseLayer {

  public static final String FIELD_NAME = "name";
  public static final String FIELD_POSITION = "position";
  public static final String FIELD_EXPECTED_TIME = "expected_time";
  public static final String FIELD_HOMEWORK_PACKAGE_IDS = "package_ids";
  public static final String FIELD_HOMEWORK_UNIT_ID = "homework_unit_id";
  public static final String FIELD_TYPE = "type";
  /**
   * 1基础听说，2提高听说，3多做
   */
  public static final int BASIC_LISTEN_AND_SPEAK_TYPE = 1;
  public static final int MORE_LISTEN_AND_SPEAK_TYPE  = 2;
  public static final int MORE_EXERCISE_TYPE          = 3;
  /**
   * 0 - 空包组
   */
  public static final int EMPTY_PACKAGE_GROUP_TYPE    = 0;

  public static final String FIELD_ARRANGED_AT = "arranged_at";
  public static final String FIELD_REQUIRE_VISA = "require_visa";
  public static final String FIELD_HAS_HTML5_ON_PACKAGE = "has_html5_on_package";
  public static final String FIELD_HAS_SUBJECTIVE_ITEM = "has_subjective_item";
  public static final String FIELD_EXERCISES_COUNT = "exercises_count";
  public static final String FIELD_PACKAGES_COUNT = "packages_count";
  public static final String FIELD_ACCESSIBLE_VISAS = "accessible_visas";
  public static final String FIELD_ACCESSIBLE_ADD_ON_VISAS = "accessible_add_on_visas";

  public static final String FIELD_HTML5_ON = "html5_on";
  public static final String FIELD_REQUIRE_VISA_TYPE = "require_visa_type";
  public static final String FIELD_VISA_ICON_TYPE = "visa_icon_type";

  /**
   * Compared case-insensitively in needShowPaymentNotification.
   */
  private static final String VISA_TYPE_C = "C";

  @DatabaseField(dataType = DataType.STRING, id = true)
  private String id;

  @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
  private String name;

  @SerializedName(FIELD_VISA_ICON_TYPE)
  @DatabaseField(columnName = FIELD_VISA_ICON_TYPE, dataType = DataType.STRING)
  private String visaIconType;

  @SerializedName(FIELD_HTML5_ON)
  @DatabaseField(columnName = FIELD_HTML5_ON, dataType = DataType.BOOLEAN)
  private boolean html5On;

  /**
   * Still read and stored for its column, but isPgRequireVisa derives the same meaning from the
   * visa lists.
   */
  @Deprecated
  @SerializedName(FIELD_REQUIRE_VISA)
  @DatabaseField(columnName = FIELD_REQUIRE_VISA, dataType = DataType.BOOLEAN)
  private boolean requireVisa;

  @Deprecated
  @SerializedName(FIELD_REQUIRE_VISA_TYPE)
  @DatabaseField(columnName = FIELD_REQUIRE_VISA_TYPE, dataType = DataType.STRING)
  private String requireVisaType;

  @DatabaseField(columnName = HomeworkPackageGroup.FIELD_POSITION, dataType = DataType.INTEGER)
  private int position;

  @SerializedName("expected_time")
  @DatabaseField(columnName = FIELD_EXPECTED_TIME, dataType = DataType.INTEGER)
  private int expectedTime;

  @SerializedName(FIELD_ARRANGED_AT)
  @DatabaseField(columnName = FIELD_ARRANGED_AT, dataType = DataType.STRING)
  private String arrangedAt;

  @ExtractFrom(classType = CourseUnit.class, fromKey = "course_units", toProperty = "courseUnit")
  @SerializedName("course_unit_id")
  @DatabaseField(columnName = FIELD_HOMEWORK_UNIT_ID, dataType = DataType.STRING)
  private String homeworkUnitId;

  /**
   * Stored as a JSON string through AnyJsonType rather than as a separate table.
   */
  @ExtractFrom(classType = HomeworkPackage.class, fromKey = "packages", toProperty = "homeworkPackages")
  @SerializedName(FIELD_HOMEWORK_PACKAGE_IDS)
  @DatabaseField(columnName = FIELD_HOMEWORK_PACKAGE_IDS, persisterClass = AnyJsonType.class)
  private List<String> homeworkPackageIds;

  /**
   * The field name must stay equal to toProperty on homeworkUnitId's ExtractFrom. It has no
   * database column.
   */
  private CourseUnit courseUnit;

  @DatabaseField(columnName = FIELD_TYPE, dataType = DataType.INTEGER)
  private int type;

  /**
   * The field name must stay equal to toProperty on homeworkPackageIds' ExtractFrom. It is not
   * persisted.
   */
  private List<HomeworkPackage> homeworkPackages;

  private HomeworkPackageGroupResult homeworkPackageGroupResult;

  @SerializedName(FIELD_HAS_SUBJECTIVE_ITEM)
  @DatabaseField(columnName = FIELD_HAS_SUBJECTIVE_ITEM, dataType = DataType.BOOLEAN)
  private boolean hasSubjectiveItem;

  @SerializedName(FIELD_HAS_HTML5_ON_PACKAGE)
  @DatabaseField(columnName = FIELD_HAS_HTML5_ON_PACKAGE, dataType = DataType.BOOLEAN)
  private boolean hasHtml5OnPackage;

  @SerializedName(FIELD_EXERCISES_COUNT)
  @DatabaseField(columnName = FIELD_EXERCISES_COUNT, dataType = DataType.INTEGER)
  private int exercisesCount;

  @SerializedName(FIELD_PACKAGES_COUNT)
  @DatabaseField(columnName = FIELD_PACKAGES_COUNT, dataType = DataType.INTEGER)
  private int packagesCount;

  /**
   * 允许访问（做）这个包组的visa
   */
  @SerializedName(FIELD_ACCESSIBLE_VISAS)
  @DatabaseField(columnName = FIELD_ACCESSIBLE_VISAS, persisterClass = AnyJsonType.class)
  private List<String> accessibleVisas;

  /**
   * 允许访问这个包组的附加visa
   */
  @SerializedName(FIELD_ACCESSIBLE_ADD_ON_VISAS)
  @DatabaseField(columnName = FIELD_ACCESSIBLE_ADD_ON_VISAS, persisterClass = AnyJsonType.class)
  private List<String> accessibleAddOnVisas;

  /**
   * No database column, so it is lost when the group is reloaded from the database.
   */
  private String unitType;

  public void setUnitType(String unitType){
    this.unitType = unitType;
  }

  public String getUnitType(){
    return this.unitType;
  }

  /**
   * 是否包含需要显示付费提醒的付费包组
   */
  public static boolean
  containsSpecifiedPayPackageGroup(List<HomeworkPackageGroup> homeworkPackageGroups)
  {
    // A null list yields false.
    if (homeworkPackageGroups != null) {
      for (HomeworkPackageGroup pg : homeworkPackageGroups) {
        // Both conditions must hold: at least one visa list is non-empty, and the visa icon type
        // is C.
        if (pg.isPgRequireVisa() && pg.needShowPaymentNotification()) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Returns every listen-and-speak group, and any other group only when it has an HTML5 package
   * and the homework is not before its time boundary. homeWork and its group list must be
   * non-null.
   */
  public static List<HomeworkPackageGroup>
  getPackageGroupCanDoWork(HomeWork homeWork)
  {
    List<HomeworkPackageGroup> homeworkPackageGroupList = new ArrayList<>();
    for (HomeworkPackageGroup homeworkPackageGroup : homeWork.getHomeworkPackageGroups()) {
      if (homeworkPackageGroup.isListenAndSpeak()) {
        homeworkPackageGroupList.add(homeworkPackageGroup);
      } else if (homeworkPackageGroup.isHasHtml5OnPackage() && !homeWork.isBeforeTimeBoundary()) {
        homeworkPackageGroupList.add(homeworkPackageGroup);
      }
    }
    return homeworkPackageGroupList;
  }

  /**
   * Sums the converted values from getExpectedTime, not the raw field. An empty list gives 0, and
   * packageGroups must not be null.
   */
  public static int getTotalDurationTimeOfPgList(List<HomeworkPackageGroup> packageGroups)
  {
    int totalSpentTime = 0;
    for (HomeworkPackageGroup pg : packageGroups) {
      totalSpentTime += pg.getExpectedTime();
    }
    return totalSpentTime;
  }

  @Override
  public String getId()
  {
    return id;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public boolean isHtml5On()
  {
    return html5On;
  }

  public void setHtml5On(boolean html5On)
  {
    this.html5On = html5On;
  }

  /**
   * 这个字段已经废弃，请使用 {@link #isPgRequireVisa()}。
   */
  @Deprecated
  public boolean isRequireVisa()
  {
    return requireVisa;
  }

  @Deprecated
  public void setRequireVisa(boolean requireVisa)
  {
    this.requireVisa = requireVisa;
  }

  public int getPosition()
  {
    return position;
  }

  public void setPosition(int position)
  {
    this.position = position;
  }

  /**
   * Returns the value after changeTimeToMinute, while the setter stores the raw value, so set then
   * get need not give back the same number.
   */
  public int getExpectedTime()
  {
    return AxtDateTimeUtils.changeTimeToMinute(expectedTime);
  }

  public void setExpectedTime(int expectedTime)
  {
    this.expectedTime = expectedTime;
  }

  public String getArrangedAt()
  {
    return arrangedAt;
  }

  public void setArrangedAt(String arrangedAt)
  {
    this.arrangedAt = arrangedAt;
  }

  public String getHomeworkUnitId()
  {
    return homeworkUnitId;
  }

  public void setHomeworkUnitId(String homeworkUnitId)
  {
    this.homeworkUnitId = homeworkUnitId;
  }

  public List<String> getHomeworkPackageIds()
  {
    return homeworkPackageIds;
  }

  public void setHomeworkPackageIds(List<String> homeworkPackageIds)
  {
    this.homeworkPackageIds = homeworkPackageIds;
  }

  public List<HomeworkPackage> getHomeworkPackages()
  {
    return homeworkPackages;
  }

  public void setHomeworkPackages(List<HomeworkPackage> homeworkPackages)
  {
    this.homeworkPackages = homeworkPackages;
  }

  /**
   * type = 1
   */
  public boolean isBasicListenAndSpeak()
  {
    return BASIC_LISTEN_AND_SPEAK_TYPE == type;
  }

  /**
   * type = 2
   */
  public boolean isMoreListenAndSpeak()
  {
    return MORE_LISTEN_AND_SPEAK_TYPE == type;
  }

  /**
   * type = 3
   */
  public boolean isMoreExercises()
  {
    return MORE_EXERCISE_TYPE == type;
  }

  /**
   * type = 0，空包组
   */
  public boolean isEmptyPackageGroup()
  {
    return type == EMPTY_PACKAGE_GROUP_TYPE;
  }

  public CourseUnit getCourseUnit()
  {
    return courseUnit;
  }

  public void setCourseUnit(CourseUnit courseUnit)
  {
    this.courseUnit = courseUnit;
  }

  public int getType()
  {
    return type;
  }

  public void setType(int type)
  {
    this.type = type;
  }

  @Deprecated
  public String getRequireVisaType()
  {
    return requireVisaType;
  }

  @Deprecated
  public void setRequireVisaType(String requireVisaType)
  {
    this.requireVisaType = requireVisaType;
  }

  public HomeworkPackageGroupResult getHomeworkPackageGroupResult()
  {
    return homeworkPackageGroupResult;
  }

  public void setHomeworkPackageGroupResult(
      HomeworkPackageGroupResult homeworkPackageGroupResult)
  {
    this.homeworkPackageGroupResult = homeworkPackageGroupResult;
  }

  public boolean isHasSubjectiveItem()
  {
    return hasSubjectiveItem;
  }

  public void setHasSubjectiveItem(boolean hasSubjectiveItem)
  {
    this.hasSubjectiveItem = hasSubjectiveItem;
  }

  public boolean isHasHtml5OnPackage()
  {
    return hasHtml5OnPackage;
  }

  public void setHasHtml5OnPackage(boolean hasHtml5OnPackage)
  {
    this.hasHtml5OnPackage = hasHtml5OnPackage;
  }

  public int getExercisesCount()
  {
    return exercisesCount;
  }

  public void setExercisesCount(int exercisesCount)
  {
    this.exercisesCount = exercisesCount;
  }

  public int getPackagesCount()
  {
    return packagesCount;
  }

  public void setPackagesCount(int packagesCount)
  {
    this.packagesCount = packagesCount;
  }

  public List<String> getAccessibleVisas()
  {
    return accessibleVisas;
  }

  public void setAccessibleVisas(List<String> accessibleVisas)
  {
    this.accessibleVisas = accessibleVisas;
  }

  public List<String> getAccessibleAddOnVisas()
  {
    return accessibleAddOnVisas;
  }

  public void setAccessibleAddOnVisas(List<String> accessibleAddOnVisas)
  {
    this.accessibleAddOnVisas = accessibleAddOnVisas;
  }

  public String getVisaIconType()
  {
    return visaIconType;
  }

  public void setVisaIconType(String visaIconType)
  {
    this.visaIconType = visaIconType;
  }

  @Override
  protected Object clone()
      throws CloneNotSupportedException
  {
    return (HomeworkPackageGroup) super.clone();
  }

  /**
   * Derived from the visa lists, and used in place of the deprecated requireVisa flag. Either list
   * being non-empty is enough.
   */
  public boolean isPgRequireVisa()
  {
    return CollectionUtil.isNotEmpty(accessibleVisas)
           || CollectionUtil.isNotEmpty(accessibleAddOnVisas);
  }

  /**
   * An unknown type, including 0 for an empty group, yields a single space, not an empty string.
   * getDisplayName depends on isBlank treating that space as no name.
   */
  public String getPackageGroupName()
  {
    String string;
    switch (type) {
      case BASIC_LISTEN_AND_SPEAK_TYPE:
        string = getContext().getString(R.string.base_listen);
        break;
      case MORE_LISTEN_AND_SPEAK_TYPE:
        string = getContext().getString(R.string.more_listen);
        break;
      case MORE_EXERCISE_TYPE:
        string = getContext().getString(R.string.more_exercise);
        break;
      default:
        string = " ";
    }

    return string;
  }

  /**
   * With a unit and a basic group this gives the base_listen text, a space, then the unit display
   * name. With a blank group name it gives only the unit name. With no unit it may return the
   * single space.
   */
  public String getDisplayName()
  {
    if (courseUnit == null) {
      return getPackageGroupName();
    } else {
      return StringUtils.isBlank(getPackageGroupName()) ? courseUnit.getDisplayName() : StringUtils
          .join(getPackageGroupName(), " ", courseUnit.getDisplayName());
    }
  }

  public boolean isMoreExerciseOrEmptyPackageGroup()
  {
    return isMoreExercises() || isEmptyPackageGroup();
  }

  public void setTaskTypeIcon(VisaIconView visaIconView)
  {
    setTaskTypeIcon(visaIconView, this.type);
  }

  /**
   * taskType overrides the stored type for the icon only. visaIconType still comes from this
   * group.
   */
  public void setTaskTypeIcon(VisaIconView visaIconView, int taskType)
  {
    visaIconView.setPgTaskTypeIcon(taskType, visaIconType);
  }

  public void setTypeIconAndDisplayName(VisaIconView visaIconView, TextView typeName)
  {
    setTypeIconAndName(visaIconView, typeName, getDisplayName());
  }

  /**
   * A null name falls back to the package group name. The text view is made visible before its
   * text is set. The icon always uses this group's stored type.
   */
  public void setTypeIconAndName(VisaIconView visaIconView, TextView typeName, String name)
  {
    if(name == null){
      name  = getPackageGroupName();
    }
    ViewUtil.setVisible(typeName);
    typeName.setText(name);
    visaIconView
        .setPgTaskTypeIcon(this.type, visaIconType);
  }

  private void sortHomeworkPackagesByPosition(List<HomeworkPackage> homeworkPackages){
    AxtCourseLayerUtils.sortCourseSubItemsByPosition(homeworkPackages);
  }

  /**
   * 按位置排序，story time 的作业包排在最后
   */
  public void sortHomeworkPackage()
  {
    // Story-time packages go last, and each part is sorted by position on its own, so a story-time
    // package never comes before another package, whatever its position. A new list replaces the
    // field and the old list is not reordered. A null or empty list is left as it is.
    if (CollectionUtil.isNotEmpty(this.homeworkPackages))
    {
      List<HomeworkPackage> storyTimeList = Lists.newArrayList();
      List<HomeworkPackage> siftRestList  = Lists.newArrayList();
      for(HomeworkPackage hp : this.homeworkPackages){
        if(hp.isStoryTime()){
          storyTimeList.add(hp);
        }else{
          siftRestList.add(hp);
        }
      }
      sortHomeworkPackagesByPosition(storyTimeList);
      sortHomeworkPackagesByPosition(siftRestList);
      siftRestList.addAll(storyTimeList);
      setHomeworkPackages(siftRestList);
    }
  }

  public boolean isListenAndSpeak()
  {
    return isBasicListenAndSpeak() || isMoreListenAndSpeak();
  }

  /**
   * 需要显示付费提醒：VisaIconType == 'C'（不区分大小写）
   */
  private boolean needShowPaymentNotification()
  {
    // A null visaIconType gives false. The comparison ignores case, so both "c" and "C" match.
    return StringUtils.equalsIgnoreCase(VISA_TYPE_C, visaIconType);
  }

  /**
   * A null or empty accessibleVisas list means no restriction and gives true. Otherwise only the
   * student's visa type is matched against accessibleVisas, never the add-on visas. student must
   * be non-null whenever the list has entries.
   */
  public boolean isStudentLevelHigherThanGroupRequired(Student student)
  {
    return CollectionUtil.isEmpty(accessibleVisas) || accessibleVisas.contains(student.getVisaType());
  }

  /**
   * Same value as getPosition, used when groups are sorted as course layers.
   */
  @Override
  public int getSortablePosition()
  {
    return position;
  }

  /**
   * The result of this group among the given ones; null when none is for it.
   */
  public HomeworkPackageGroupResult getRelatedPGResult(List<HomeworkPackageGroupResult> packageGroupResults) {
    if (CollectionUtil.isNotEmpty(packageGroupResults)) {
      for (HomeworkPackageGroupResult packageGroupResult : packageGroupResults) {
        if (StringUtils.equals(getId(), packageGroupResult.getPackageGroupId())) {
          return packageGroupResult;
        }
      }
    }
    return null;
  }
}
