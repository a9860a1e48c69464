/*
 * Stores homework package groups and rebuilds them from local storage with their packages and
 * course unit. getPackageGroupWithAllRelated reads a group's packages by its id through
 * HomeworkPackageManager and its course unit through CourseUnitManager, sets both on the group,
 * then sorts the packages. The list form repeats this in place for each group. getRelatedEntities
 * goes the other way, collecting the packages and course units a batch of groups already holds
 * into two lists, packages first.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.model.CourseUnit;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageGroup;
import com.google.common.collect.Lists;

import java.sql.SQLException;
import java.util.List;

public class HomeworkPackageGroupManager extends BaseManager<HomeworkPackageGroup, String> {

	/**
	 * Both helper managers are fetched once, when this manager is built, and reused by every later
	 * lookup.
	 */
	private CourseUnitManager courseUnitManager = CourseUnitManager.getInstance();
	private HomeworkPackageManager homeworkPackageManager = HomeworkPackageManager.getInstance();

	protected HomeworkPackageGroupManager(Class<HomeworkPackageGroup> clazz) throws SQLException {
		super(clazz);
	}

	public static HomeworkPackageGroupManager getInstance(){
		return (HomeworkPackageGroupManager)BaseManager.getInstance();
	}

	@Override
	protected List<List<? extends Persistable>> getRelatedEntities(List<HomeworkPackageGroup> homeworkPackageGroups) {
		List<List<? extends Persistable>> entities = Lists.newArrayList();

		List<HomeworkPackage> homeworkPackages = Lists.newArrayList();
		List<CourseUnit> courseUnits = Lists.newArrayList();
		for (HomeworkPackageGroup homeworkPackageGroup : homeworkPackageGroups) {
			List<HomeworkPackage> relatedHomeworkPackages = homeworkPackageGroup.getHomeworkPackages();
			if (CollectionUtils.isNotEmpty(relatedHomeworkPackages)) {
				homeworkPackages.addAll(relatedHomeworkPackages);
			}

			if (homeworkPackageGroup.getCourseUnit() != null) {
				courseUnits.add(homeworkPackageGroup.getCourseUnit());
			}
		}

		entities.add(homeworkPackages);
		entities.add(courseUnits);

		return entities;
	}

	public List<HomeworkPackageGroup> getPackageGroupsWithAllRelated(List<HomeworkPackageGroup> packageGroups) {
		// Groups are filled in place, so the same list object comes back; a null or empty input is
		// returned unchanged.
		if (CollectionUtils.isNotEmpty(packageGroups)) {
			for (HomeworkPackageGroup packageGroup : packageGroups) {
				getPackageGroupWithAllRelated(packageGroup);
			}
		}
		return packageGroups;
	}

	public HomeworkPackageGroup getPackageGroupWithAllRelated(HomeworkPackageGroup packageGroup) {
		if (packageGroup != null) {
			List<HomeworkPackage> homeworkPackages = homeworkPackageManager.getPackagesForPackageGroup(packageGroup.getId());
			CourseUnit courseUnit = courseUnitManager.getCourseUnitForPackageGroup(packageGroup);
			packageGroup.setHomeworkPackages(homeworkPackages);
			packageGroup.setCourseUnit(courseUnit);
			// Sorting runs after setHomeworkPackages so it orders the freshly loaded list, not
			// whatever the group held before.
			packageGroup.sortHomeworkPackage();
		}

		return packageGroup;
	}
}
