/*
 * Assembles one homework and its related records, delivered as flat lists, into a linked structure
 * once Gson has filled the fields. afterDeserialize first picks the package groups tied to the
 * homework, gives each its course unit and its packages, and gives each package its package info.
 * It then attaches the homework's results, the favourite resources each result references and the
 * groups, and sorts them. Extend units are handled afterwards in setExtendUnits, whatever happened
 * before. The meta map is read only on demand, by getUnmarkedCount and getUnmarkedPassportIds.
 */
package com.alvivel.axt.model.dto;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.lib.util.DeserializeUtil;
import com.alvivel.axt.manager.ExtendUnitManager;
import com.alvivel.axt.model.AccessibleVisaInfo;
import com.alvivel.axt.model.CourseUnit;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.ExtendUnit;
import com.alvivel.axt.model.FavResource;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeWorkResult;
import com.alvivel.axt.model.HomeworkExtendUnitResult;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageGroup;
import com.alvivel.axt.model.HomeworkPackageInfo;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeworkWithMeta extends BaseHomeworkDTO {

  /**
   * Keys looked up in meta; a missing map or key yields 0 or an empty list rather than an error.
   */
  private static final String META_KEY_UNMARKED_COUNT = "unmarked_count";
  private static final String META_KEY_UNMARKED_PASSPORT_IDS = "unmarked_passport_ids";
  private DataMap meta;

  private HomeWork homework;

  /**
   * Each list field accepts either the snake_case key or the camelCase alternate, so both JSON
   * spellings fill it.
   */
  @SerializedName(
      value = "homework_results",
      alternate = {"homeworkResults"})
  private List<HomeWorkResult> homeWorkResultList;

  // 包组
  @SerializedName(
      value = "package_groups",
      alternate = {"packageGroups"})
  private List<HomeworkPackageGroup> homeworkPackageGroups;

  // 包
  @SerializedName("packages")
  private List<HomeworkPackage> homeworkPackages;

  // 课程单元
  @SerializedName(
      value = "course_units",
      alternate = {"courseUnits"})
  private List<CourseUnit> courseUnits;

  // 收藏资源
  @SerializedName(
      value = "fav_resources",
      alternate = {"favResources"})
  private List<FavResource> favResources;

  @SerializedName(
      value = "homework_package_infos",
      alternate = {"homeworkPackageInfos"})
  private List<HomeworkPackageInfo> homeworkPackageInfos;

  @SerializedName(
      value = "extend_units",
      alternate = {"extendUnits"})
  private List<ExtendUnit> homeworkExtendUnits;

  @SerializedName(
      value = "homework_extend_unit_results",
      alternate = {"homeworkExtendUnitResults"})
  private List<HomeworkExtendUnitResult> homeworkExtendUnitResults;

  @SerializedName(
      value = "accessible_visa_infos",
      alternate = {"accessibleVisaInfos"})
  private List<AccessibleVisaInfo> accessibleVisaInfos;

  @Override
  public Object afterDeserialize() {
    // Everything up to the sort depends on this list: if no group is linked to the homework, the
    // results, favourite resources, groups and sorting are all skipped, and the homework is left
    // as parsed.
    List<HomeworkPackageGroup> linkedPackageGroups =
        getHomeworkLinkedPackageGroups(homeworkPackageGroups, homework);

    // 设置packageGroup 内数据
    if (CollectionUtil.isNotEmpty(linkedPackageGroups)) {
      for (HomeworkPackageGroup homeworkPackageGroup : linkedPackageGroups) {
        // 设置包组 LinkedUnit
        homeworkPackageGroup.setCourseUnit(
            getPackageGroupLinkedHomeworkUnit(courseUnits, homeworkPackageGroup));

        // 获取HomeworkPackage
        List<HomeworkPackage> linkedHomeworkPackages =
            getHomeworkPackages(this.homeworkPackages, homeworkPackageGroup);

        if (CollectionUtil.isNotEmpty(linkedHomeworkPackages)) {
          for (HomeworkPackage homeworkPackage : linkedHomeworkPackages) {
            // 设置 HomeworkPackageInfo
            homeworkPackage.setHomeworkPackageInfo(
                getHomeworkPackageInfoByHomeworkAndPackage(homeworkPackageInfos, homeworkPackage));
          }
        }

        // The group receives its packages only after each one has had its package info attached in
        // the loop above.
        homeworkPackageGroup.setHomeworkPackages(linkedHomeworkPackages);
      }

      // 向Homework设置 Results
      List<HomeWorkResult> linkedResults = getHomeworkLinkedResult(homeWorkResultList, homework);
      homework.setHomeworkResults(linkedResults);

      // 向HomeworkResult 设置 favResources
      if (CollectionUtil.isNotEmpty(favResources)) {
        // Only results linked to this homework are scanned, and only when favourite resources
        // exist; results with no fav resource ids are left untouched.
        for (HomeWorkResult result : linkedResults) {
          if (CollectionUtil.isNotEmpty(result.getFavResourceIds())) {
            List<FavResource> linkedFavResources =
                DeserializeUtil.getLinkedForHost(favResources, result.getFavResourceIds());
            result.setFavResources(linkedFavResources);
          }
        }
      }

      // 设置homework 和 packageGroup 关系
      homework.setHomeworkPackageGroups(linkedPackageGroups);

      // 对homework内数据进行排序
      homework.sortHomeworkPackageGroupAndPackage();
    }

    // Runs whether or not any package group was linked, so extend units are set even when the
    // block above was skipped.
    setExtendUnits();

    return this;
  }

  /**
   * Does nothing when the extend units list is null or empty. The raw list is stored on the
   * homework first and then replaced by what getSortedExtendUnits returns; results are attached
   * through ExtendUnitManager to the elements of the parsed list.
   */
  private void setExtendUnits() {
    if (CollectionUtil.isNotEmpty(homeworkExtendUnits)) {
      homework.setHomeworkExtendUnits(homeworkExtendUnits);
      homework.setHomeworkExtendUnits(homework.getSortedExtendUnits());
      ExtendUnitManager.getInstance()
          .setResultForExtendUnits(homeworkExtendUnits, homeworkExtendUnitResults);
    }
  }

  /**
   * Returns the unmarked_count meta value as an int. The value is cast to Double, the type Gson
   * gives untyped JSON numbers, and truncated by intValue, so 3.0 gives 3; any other stored type
   * throws ClassCastException.
   */
  public int getUnmarkedCount() {
    if (meta == null || meta.get(META_KEY_UNMARKED_COUNT) == null) {
      return 0;
    }

    Object obj = meta.get(META_KEY_UNMARKED_COUNT);
    int unmarkedCount = ((Double)obj).intValue();
    return unmarkedCount;
  }

  /**
   * Returns the stored list without checking its element types, since the cast is unchecked; an
   * absent map or key gives a new, empty, mutable list.
   */
  public List<String> getUnmarkedPassportIds(){
    if(meta == null || meta.get(META_KEY_UNMARKED_PASSPORT_IDS) == null){
      return Lists.newArrayList();
    }

    return (List<String>)meta.get(META_KEY_UNMARKED_PASSPORT_IDS);
  }


  /*
      Getters & Setters
   */

  public HomeWork getHomework() {
    return homework;
  }

  public void setHomework(HomeWork homework) {
    this.homework = homework;
  }

  public List<HomeworkPackageGroup> getHomeworkPackageGroups() {
    return homeworkPackageGroups;
  }

  public void setHomeworkPackageGroups(List<HomeworkPackageGroup> homeworkPackageGroups) {
    this.homeworkPackageGroups = homeworkPackageGroups;
  }

  public List<HomeworkPackage> getHomeworkPackages() {
    return homeworkPackages;
  }

  public void setHomeworkPackages(List<HomeworkPackage> homeworkPackages) {
    this.homeworkPackages = homeworkPackages;
  }

  public List<HomeworkPackageInfo> getHomeworkPackageInfos() {
    return homeworkPackageInfos;
  }

  public void setHomeworkPackageInfos(List<HomeworkPackageInfo> homeworkPackageInfos) {
    this.homeworkPackageInfos = homeworkPackageInfos;
  }

  public DataMap getMeta() {
    return meta;
  }

  public void setMeta(DataMap meta) {
    this.meta = meta;
  }

  public List<HomeWorkResult> getHomeWorkResultList() {
    return homeWorkResultList;
  }

  public void setHomeWorkResultList(List<HomeWorkResult> homeWorkResultList) {
    this.homeWorkResultList = homeWorkResultList;
  }

  public List<CourseUnit> getCourseUnits() {
    return courseUnits;
  }

  public void setCourseUnits(List<CourseUnit> courseUnits) {
    this.courseUnits = courseUnits;
  }

  public List<FavResource> getFavResources() {
    return favResources;
  }

  public void setFavResources(List<FavResource> favResources) {
    this.favResources = favResources;
  }
}
