/*
 * Groups homework package groups from course units for display. classifyPackageGroups must run
 * first: it rebuilds three maps, for normal, simulation oral and daily oral units, and
 * getPackageGroupsMap then hands them out by unit type. Each map is keyed by package-group type 0
 * to 3 in ascending order, and each value holds the matching groups plus their summed expected
 * time. PackageGroupsInUnit is that per-type bucket and can sort its groups by position. getId is
 * always null, so instances compare by identity.
 */
package com.alvivel.axt.model;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BasePackageGroupModel extends BaseModel<String> {

    /**
     * Only homework types 1 and 2 can be previewed; every other value gives false.
     */
    public static boolean canPreview(int homeWorkType) {
        return homeWorkType == 1 || homeWorkType == 2;
    }
    /**
     * Each map starts empty and is replaced whole by classifyPackageGroups, never merged.
     */
    private Map<Integer, PackageGroupsInUnit> packageGroupsMap = Maps.newHashMap();
    private Map<Integer, PackageGroupsInUnit> dailyMap = Maps.newHashMap();
    @Deprecated
    private Map<Integer, PackageGroupsInUnit> simulationMap = Maps.newHashMap();

    @Override
    public String getId() {
        return null;
    }

    public Map<Integer, PackageGroupsInUnit> getPackageGroupsMap(String unitType) {
        // A switch on a String needs a non-null unitType; any unknown type falls back to the
        // normal map.
        switch(unitType) {
            case "normal":
                return packageGroupsMap;
            case "simulation_oral":
                return simulationMap;
            case "daily_oral":
                return dailyMap;
            default:
                return packageGroupsMap;
        }
    }

    /**
     * Returns null rather than an empty bucket when the input is empty or no group has the type,
     * so callers can skip absent types. For example, two groups of type 1 with 10 and 5 minutes
     * and one group of type 2 give, for type 1, a bucket of two groups totalling 15.
     */
    private PackageGroupsInUnit getPackageGroupsByType(List<HomeworkPackageGroup> homeworkPackageGroups, int packageGroupType) {
        List<HomeworkPackageGroup> packageGroups = null;
        int totalExpectedTime = 0;
        if (CollectionUtil.isNotEmpty(homeworkPackageGroups)) {
            packageGroups = new ArrayList<>();

            for (HomeworkPackageGroup packageGroup : homeworkPackageGroups) {
                if (packageGroupType == packageGroup.getType()) {
                    packageGroups.add(packageGroup);

                    /* 类型 0 的包不计入预计时间 */
                    if (packageGroupType != HomeworkPackageGroup.EMPTY_PACKAGE_GROUP_TYPE) {
                        totalExpectedTime += packageGroup.getExpectedTime();
                    }
                }
            }
        }

        return CollectionUtil.isNotEmpty(packageGroups) ? new PackageGroupsInUnit(packageGroups, totalExpectedTime) : null;
    }

    /**
     * @param courseUnits
     * @return 返回包和单元对象
     */
    private Map<Integer, PackageGroupsInUnit> getGroupsInUnitMap(final List<CourseUnit> courseUnits, String unitType) {
        // Only these four types are bucketed; groups of any other type are left out of the map.
        int[] packageGroupTypes = {0, 1, 2, 3};
        Map<Integer, PackageGroupsInUnit> map = Maps.newHashMap();

        List<HomeworkPackageGroup> packageGroups = getPackageGroups(courseUnits, unitType);

        for (int groupType : packageGroupTypes) {
            PackageGroupsInUnit packageGroupsInUnit = getPackageGroupsByType(packageGroups, groupType);

            if (packageGroupsInUnit != null) {
                map.put(groupType, packageGroupsInUnit);
            }
        }
        // Copying into a TreeMap makes iteration follow ascending type, 0 before 3.
        return new TreeMap<>(map);
    }

    /** 将所有包按照类型归类 方便获取显示 */
    public void classifyPackageGroups(List<CourseUnit> courseUnits) {
        // Each unit type replaces its own map; a null or empty course list leaves all three maps
        // empty rather than null.
        String[] unitTypes = {"normal", "simulation_oral", "daily_oral"};

        for (String unitType: unitTypes) {
            switch(unitType) {
                case "normal":
                    packageGroupsMap = getGroupsInUnitMap(courseUnits, unitType);
                    break;
                case "simulation_oral":
                    simulationMap = getGroupsInUnitMap(courseUnits, unitType);
                    break;
                case "daily_oral":
                    dailyMap = getGroupsInUnitMap(courseUnits, unitType);
                    break;
            }
        }
    }

    /** 获取对应类型的包 */
    private List<HomeworkPackageGroup> getPackageGroups(List<CourseUnit> courseUnits, String unitType) {
        List<HomeworkPackageGroup> packageGroups = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(courseUnits)) {
            for (CourseUnit courseUnit : courseUnits) {
                // Units with no groups or with a different unit type are skipped; a unit whose
                // unit type is null never matches.
                if (CollectionUtil.isNotEmpty(courseUnit.getHomeworkPackageGroups())
                        && unitType.equals(courseUnit.getUnitType())) {
                    packageGroups.addAll(courseUnit.getHomeworkPackageGroups());
                }
            }
        }
        return packageGroups;
    }

    /**
     * One type's groups, gathered across all units of one unit type, together with their total
     * expected time.
     */
    public static class PackageGroupsInUnit implements Serializable {
        private List<HomeworkPackageGroup> homeworkPackageGroups;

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

        /**
         * Sorts the list in place, ascending, by subtracting the two positions. Groups with equal
         * position are ordered by their course unit's position, and groups without a course unit
         * go last. Groups with different positions are ordered by getSortablePosition.
         */
        public void sortHomeworkPageGroups() {
            if (CollectionUtil.isNotEmpty(homeworkPackageGroups)) {
                Collections.sort(homeworkPackageGroups, new Comparator<HomeworkPackageGroup>() {
                    @Override
                    public int compare(HomeworkPackageGroup packageGroup, HomeworkPackageGroup packageGroup1) {
                        int positionLeft;
                        int positionRight;
                        if (packageGroup.getPosition() == packageGroup1.getPosition()) {
                            if (packageGroup.getCourseUnit() != null && packageGroup1.getCourseUnit() != null) {
                                positionLeft = packageGroup.getCourseUnit().getPosition();
                                positionRight = packageGroup1.getCourseUnit().getPosition();
                            } else if (packageGroup.getCourseUnit() == null && packageGroup1.getCourseUnit() == null) {
                                return 0;
                            } else if (packageGroup.getCourseUnit() == null) {
                                return 1;
                            } else {
                                return -1;
                            }
                        } else {
                            positionLeft = packageGroup.getSortablePosition();
                            positionRight = packageGroup1.getSortablePosition();
                        }
                        return positionLeft - positionRight;
                    }
                });
            }
        }
    }
}
