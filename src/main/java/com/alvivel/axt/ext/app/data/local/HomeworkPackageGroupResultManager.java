/*
 * Saves and reads package group results, the layer between a homework result and its package
 * results. Saving goes one item at a time through createOrUpdate, and reading finds groups by
 * homework result id. getHomeworkPackageGroupResultsWithPackageResults attaches to each group the
 * package results whose group result id matches, then sorts them by rating, highest first.
 * getRelatedEntities collects the package results that a batch of groups already holds.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.Validator;
import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.model.HomeworkPackageGroupResult;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.google.common.collect.Lists;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class HomeworkPackageGroupResultManager extends BaseManager<HomeworkPackageGroupResult, String> {

	private HomeworkPackageResultManager homeworkPackageResultManager = HomeworkPackageResultManager.getInstance();

	protected HomeworkPackageGroupResultManager(Class<HomeworkPackageGroupResult> clazz) throws SQLException {
		super(clazz);
	}

	public static HomeworkPackageGroupResultManager getInstance(){
		return (HomeworkPackageGroupResultManager)BaseManager.getInstance();
	}

	public void saveList(List<HomeworkPackageGroupResult> info) {
		// A null or empty list is a no-op, and null items inside a non-empty list are skipped by
		// save.
		if (info == null || info.size() == 0) {
			return;
		}
		for (HomeworkPackageGroupResult item : info) {
			save(item);
		}

	}

	public void save(HomeworkPackageGroupResult info) {
		if (info == null) {
			return;
		}
		getInstance().createOrUpdate(info);
	}

	public List<HomeworkPackageGroupResult> getHomeWorkUnitResultListByHomeWorkResultId(String homeworkResultId) {
		List<HomeworkPackageGroupResult> relativeResults = new ArrayList<>();

		// An empty id skips the query and returns a new empty list rather than null.
		if (Validator.isEmpty(homeworkResultId)) {
			return relativeResults;
		}

		return getInstance().queryAllEqualField("homework_result_id", homeworkResultId);
	}

	@Override
	protected List<List<? extends Persistable>> getRelatedEntities(
			List<HomeworkPackageGroupResult> homeworkPackageGroupResults) {
		List<List<? extends Persistable>> entitys = Lists.newArrayList();

		List<HomeworkPackageResult> homeworkPackageResults = Lists.newArrayList();
		List<Persistable> entityArray = Lists.newArrayList();

		for (HomeworkPackageGroupResult homeworkPackageGroupResult : homeworkPackageGroupResults) {
			List<HomeworkPackageResult> relatedHomeworkPackageResults = homeworkPackageGroupResult
					.getHomeworkPackageResults();
			if (CollectionUtils.isNotEmpty(relatedHomeworkPackageResults)) {
				homeworkPackageResults.addAll(relatedHomeworkPackageResults);
			}
		}

		entitys.add(homeworkPackageResults);
		entitys.add(entityArray);

		return entitys;
	}

	public List<HomeworkPackageGroupResult> getHomeworkPackageGroupResultsWithPackageResults(
			List<HomeworkPackageGroupResult> packageGroupResults) {
		// A null or empty input returns a new empty list, never null; otherwise groups are filled
		// in place and the same list is returned.
		if (CollectionUtils.isNotEmpty(packageGroupResults)) {
			for (HomeworkPackageGroupResult homeworkPackageGroupResult : packageGroupResults) {
				List<HomeworkPackageResult> homeworkPackageResults = getRelatedPackageResults(homeworkPackageGroupResult);
				homeworkPackageGroupResult.setHomeworkPackageResults(homeworkPackageResults);
				homeworkPackageGroupResult.sortHomeworkPackageResultsByRatingDesc();
			}
			return packageGroupResults;
		}
		return Lists.newArrayList();
	}

	public List<HomeworkPackageResult> getRelatedPackageResults(HomeworkPackageGroupResult packageGroupResult) {
		// Starts empty so that a null group yields an empty list instead of null; otherwise the
		// package result manager matches rows on the group's id.
		List<HomeworkPackageResult> homeworkPackageResults = Lists.newArrayList();
		if (packageGroupResult != null) {
			homeworkPackageResults = homeworkPackageResultManager.queryForEq("homework_package_group_result_id", packageGroupResult.getId());
		}
		return homeworkPackageResults;
	}
}
