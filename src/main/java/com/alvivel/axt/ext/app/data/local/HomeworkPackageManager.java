/*
 * Stores homework packages and links them to exercises. Packages are read per package group by the
 * package_group_id column, and getRelatedExercises loads a package's exercises, by the id list the
 * package carries, through HomeworkExerciseManager. getRelatedEntities gathers each package's
 * exercises, package info and package result into three lists, in that order.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.model.HomeworkExercise;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageInfo;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.google.common.collect.Lists;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class HomeworkPackageManager extends BaseManager<HomeworkPackage, String> {

	public HomeworkPackageManager(Class<HomeworkPackage> clazz) throws SQLException {
		super(clazz);
	}

	public static HomeworkPackageManager getInstance() {
		return (HomeworkPackageManager)BaseManager.getInstance();
	}

	public List<HomeworkPackage> getPackagesForPackageGroup(String packageGroupId) {
		// A null group id skips the query and returns this empty list, while an empty but non-null
		// id is still queried.
		List<HomeworkPackage> homeworkPackageList = new ArrayList<HomeworkPackage>();

		if(packageGroupId != null){
			homeworkPackageList = queryAllEqualField("package_group_id",packageGroupId);
		}

		return homeworkPackageList;
	}

	@Override
	protected List<List<? extends Persistable>> getRelatedEntities(List<HomeworkPackage> reletedHomeworkPackages) {
		List<List<? extends Persistable>> entities = Lists.newArrayList();

		List<HomeworkExercise> homeworkExercises = Lists.newArrayList();
		List<HomeworkPackageInfo> homeWorkPackageInfos = Lists.newArrayList();
		List<HomeworkPackageResult> homeworkPackageResults = Lists.newArrayList();

		// Missing exercises, info or result on a package are skipped, so each inner list holds
		// only what the packages actually carry and may be empty.
		for (HomeworkPackage homeworkPackage : reletedHomeworkPackages) {
			List<HomeworkExercise> exercises = homeworkPackage.getHomeworkExercises();
			if (CollectionUtils.isNotEmpty(exercises)) {
				homeworkExercises.addAll(exercises);
			}

			if (homeworkPackage.getHomeworkPackageInfo() != null) {
				homeWorkPackageInfos.add(homeworkPackage.getHomeworkPackageInfo());
			}

			if (homeworkPackage.getHomeworkPackageResult() != null) {
				homeworkPackageResults.add(homeworkPackage.getHomeworkPackageResult());
			}
		}

		entities.add(homeworkExercises);
		entities.add(homeWorkPackageInfos);
		entities.add(homeworkPackageResults);

		return entities;
	}

	public List<HomeworkExercise> getRelatedExercises(HomeworkPackage homeworkPackage) {
		if (homeworkPackage != null) {
			if (!CollectionUtils.isEmpty(homeworkPackage.getHomeworkExerciseIds())) {
				return HomeworkExerciseManager.getInstance().queryForIds(homeworkPackage.getHomeworkExerciseIds());
			}
		}
		// Returns null, not an empty list, when the package is null or has no exercise ids, so
		// callers must check before iterating.
		return null;
	}
}
