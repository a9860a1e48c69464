/*
 * Sorts a parent's micro-lesson package groups into categories by type. classifyPackageGroups
 * gathers the groups of all given course units into one list. It appends each group to the list
 * for its type and adds the group's expected time to that type's running total. It then wraps
 * every non-empty list with its total in a PackageGroupsInUnit under a fixed key: 0 for empty
 * groups, 1 basic, 2 advanced listen-and-speak, 3 extended exercises. Finally the map is replaced
 * by a copy ordered by key.
 */
package com.alvivel.axt.model;

import com.alvivel.android.lib.util.CollectionUtils;
import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 家长微课
 */

public class ParentOfPackageGroup extends BaseModel<String>{

    /**
     * Groups of the empty type; they add no expected time and are stored under key 0 with a total
     * of 0.
     */
    private List<HomeworkPackageGroup> emptyPackageGroups = new ArrayList<HomeworkPackageGroup>();
    private List<HomeworkPackageGroup> basicListenAndSpeakPackageGroups = new ArrayList<HomeworkPackageGroup>();//基础微课
    private List<HomeworkPackageGroup> moreListenAndSpeakPackageGroups = new ArrayList<HomeworkPackageGroup>();//进阶微课
    private List<HomeworkPackageGroup> moreExercisesPackageGroups = new ArrayList<HomeworkPackageGroup>();//拓展微课
    /**
     * Running sums of getExpectedTime for each category; classification only adds to them and the
     * shown code never resets them, so a second call keeps growing the first call's totals and
     * lists.
     */
    private int basicListenSpeakTotalExpectedTime = 0;
    private int moreListenSpeakTotalExpectedTime = 0;
    private int moreExercisesTotalExpectedTime = 0;
    /**
     * Category key (0 to 3) to that category's groups and total; it starts as a HashMap and
     * becomes a TreeMap once classifyPackageGroups has run.
     */
    private Map<Integer, PackageGroupsInUnit> packageGroupsMap = Maps.newHashMap();

    public List<HomeworkPackageGroup> getBasicListenAndSpeakPackageGroups() {
        return basicListenAndSpeakPackageGroups;
    }

    public void setBasicListenAndSpeakPackageGroups(List<HomeworkPackageGroup> basicListenAndSpeakPackageGroups) {
        this.basicListenAndSpeakPackageGroups = basicListenAndSpeakPackageGroups;
    }

    public List<HomeworkPackageGroup> getMoreListenAndSpeakPackageGroups() {
        return moreListenAndSpeakPackageGroups;
    }

    public void setMoreListenAndSpeakPackageGroups(List<HomeworkPackageGroup> moreListenAndSpeakPackageGroups) {
        this.moreListenAndSpeakPackageGroups = moreListenAndSpeakPackageGroups;
    }

    public List<HomeworkPackageGroup> getMoreExercisesPackageGroups() {
        return moreExercisesPackageGroups;
    }

    public void setMoreExercisesPackageGroups(List<HomeworkPackageGroup> moreExercisesPackageGroups) {
        this.moreExercisesPackageGroups = moreExercisesPackageGroups;
    }

    public Map<Integer, PackageGroupsInUnit> getPackageGroupsMap() {
        return packageGroupsMap;
    }

    public void setPackageGroupsMap(Map<Integer, PackageGroupsInUnit> packageGroupsMap) {
        this.packageGroupsMap = packageGroupsMap;
    }

    @Override
    public String getId() {
        return null;
    }

    /**
     * 对单元内的模块分类
     * @param courseUnits
     */
    public void classifyPackageGroups(List<CourseUnit> courseUnits) {

        // A null or empty unit list yields an empty list here, so nothing new is classified and
        // only categories filled by an earlier call reach the map.
        List<HomeworkPackageGroup> packageGroups = getPackageGroups(courseUnits);
        if (CollectionUtils.isNotEmpty(packageGroups)) {
            for (HomeworkPackageGroup packageGroup : packageGroups) {
                // Types other than the four constants fall to default and are dropped from every
                // list and total. Example: basic groups with expected times 5 and 10 leave both
                // groups in the basic list and basicListenSpeakTotalExpectedTime at 15.
                switch (packageGroup.getType()) {
                    case HomeworkPackageGroup.EMPTY_PACKAGE_GROUP_TYPE:
                        emptyPackageGroups.add(packageGroup);
                        break;
                    case HomeworkPackageGroup.BASIC_LISTEN_AND_SPEAK_TYPE: {
                        basicListenSpeakTotalExpectedTime += packageGroup.getExpectedTime();
                        basicListenAndSpeakPackageGroups.add(packageGroup);
                        break;
                    }
                    case HomeworkPackageGroup.MORE_LISTEN_AND_SPEAK_TYPE: {
                        moreListenSpeakTotalExpectedTime += packageGroup.getExpectedTime();
                        moreListenAndSpeakPackageGroups.add(packageGroup);
                        break;
                    }
                    case HomeworkPackageGroup.MORE_EXERCISE_TYPE: {
                        moreExercisesTotalExpectedTime += packageGroup.getExpectedTime();
                        moreExercisesPackageGroups.add(packageGroup);
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        // Only non-empty categories get a key, so a missing key means no groups of that type. The
        // wrapper keeps the same list object as the field, so later additions to the field show
        // through it.
        if (CollectionUtils.isNotEmpty(emptyPackageGroups)) {
            PackageGroupsInUnit packageGroupsInAnyUnit = new PackageGroupsInUnit(emptyPackageGroups, 0);
            packageGroupsMap.put(0, packageGroupsInAnyUnit);
        }
        if (CollectionUtils.isNotEmpty(basicListenAndSpeakPackageGroups)) {
            PackageGroupsInUnit packageGroupsInAnyUnit = new PackageGroupsInUnit(basicListenAndSpeakPackageGroups,
                    basicListenSpeakTotalExpectedTime);
            packageGroupsMap.put(1, packageGroupsInAnyUnit);
        }
        if (CollectionUtils.isNotEmpty(moreListenAndSpeakPackageGroups)) {
            PackageGroupsInUnit packageGroupsInAnyUnit = new PackageGroupsInUnit(moreListenAndSpeakPackageGroups,
                    moreListenSpeakTotalExpectedTime);
            packageGroupsMap.put(2, packageGroupsInAnyUnit);
        }
        if (CollectionUtils.isNotEmpty(moreExercisesPackageGroups)) {
            PackageGroupsInUnit packageGroupsInAnyUnit = new PackageGroupsInUnit(moreExercisesPackageGroups,
                    moreExercisesTotalExpectedTime);
            packageGroupsMap.put(3, packageGroupsInAnyUnit);
        }
        // Reassigning the field to a TreeMap makes iteration follow keys 0, 1, 2, 3 instead of
        // hash order.
        packageGroupsMap = sortPackageGroupsMapByKey();
    }

    /**
     * Builds a new TreeMap from the current map, ordered by ascending key; the field itself is not
     * changed here.
     */
    public Map<Integer, PackageGroupsInUnit> sortPackageGroupsMapByKey() {
        return new TreeMap<Integer, PackageGroupsInUnit>(packageGroupsMap);
    }

    /**
     * Joins the groups of each unit in unit order; a unit whose group list is null or empty adds
     * nothing, and a null or empty unit list gives an empty, never null, result.
     */
    private List<HomeworkPackageGroup> getPackageGroups(List<CourseUnit> courseUnits) {
        List<HomeworkPackageGroup> packageGroups = new ArrayList<HomeworkPackageGroup>();
        if (CollectionUtils.isNotEmpty(courseUnits)) {
            for (CourseUnit courseUnit : courseUnits) {
                if (CollectionUtils.isNotEmpty(courseUnit.getHomeworkPackageGroups())) {
                    packageGroups.addAll(courseUnit.getHomeworkPackageGroups());
                }
            }
        }
        return packageGroups;
    }

    /**
     * 对同类模块的封装
     */
    public class PackageGroupsInUnit implements Serializable {

        private List<HomeworkPackageGroup> homeworkPackageGroups;
        /**
         * Sum of expected times for the wrapped groups as computed during classification; 0 for
         * the empty-group category.
         */
        private int totalExpectedTime;

        public PackageGroupsInUnit(List<HomeworkPackageGroup> homeworkPackageGroups, int totalExpectedTime) {
            this.homeworkPackageGroups = homeworkPackageGroups;
            this.totalExpectedTime = totalExpectedTime;
        }

        public List<HomeworkPackageGroup> getHomeworkPackageGroups() {
            return homeworkPackageGroups;
        }

        public void setHomeworkPackageGroups(List<HomeworkPackageGroup> homeworkPackageGroups) {
            this.homeworkPackageGroups = homeworkPackageGroups;
        }

        public int getTotalExpectedTime() {
            return totalExpectedTime;
        }

        public void setTotalExpectedTime(int totalExpectedTime) {
            this.totalExpectedTime = totalExpectedTime;
        }
    }

    /**
     * True only for 1 and 2, which are the packageGroupsMap keys of the basic and advanced
     * listen-and-speak categories.
     */
    public static boolean canPreview(int moduleType) {
        return moduleType == 1 || moduleType == 2;
    }
}
