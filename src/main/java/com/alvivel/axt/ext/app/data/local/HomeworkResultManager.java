/*
 * Saves and reads whole homework results with their package group results and extend unit results.
 * Saving writes the result itself, then hands its package group results to
 * HomeworkPackageGroupResultManager; the two-argument saveList first stamps every item with the
 * given homework id. Reading goes the other way: queryCascadeHomeworkResult finds group results by
 * the result's id, fills each with sorted package results, and loads extend unit results by the
 * ids the result carries. getMyHomeworkResult uses that cascade to attach a student's results to a
 * homework.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.Validator;
import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.model.FavResource;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeWorkResult;
import com.alvivel.axt.model.HomeworkExtendUnitResult;
import com.alvivel.axt.model.HomeworkPackageGroupResult;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class HomeworkResultManager extends BaseManager<HomeWorkResult, String> {
	protected HomeworkResultManager(Class<HomeWorkResult> clazz) throws SQLException {
		super(clazz);
	}

	public static HomeworkResultManager getInstance(){
		return (HomeworkResultManager)BaseManager.getInstance();
	}

	@Override
	protected void updateRelated(HomeWorkResult homeWorkResult) {
		// Delegates to the list form of updateRelated with the result's package group results, so
		// only that relation is passed on.
		updateRelated(homeWorkResult.getHomeworkPackageGroupResults());
	}

	public void save(HomeWorkResult info) {
		if (info == null) {
			return;
		}
		getInstance().createOrUpdate(info);

		// Group results are saved only after the parent row, and only when the list is non-empty.
		if (info.getHomeworkPackageGroupResults() != null && info.getHomeworkPackageGroupResults().size() > 0) {
			HomeworkPackageGroupResultManager.getInstance().saveList(info.getHomeworkPackageGroupResults());
		}
	}

	public void saveList(List<HomeWorkResult> info, String homeWorkId) {
		if (info == null || info.size() == 0) {
			return;
		}
		for (HomeWorkResult item : info) {
			// Overwrites any homework id the item already had, so every saved result points at
			// homeWorkId.
			item.setHomeworkId(homeWorkId);
			save(item);
		}

	}

	public void saveList(List<HomeWorkResult> info) {
		if (info == null || info.size() == 0) {
			return;
		}
		for (HomeWorkResult item : info) {
			save(item);
		}

	}

	public List<HomeWorkResult> getHomeWorkResultWithUnitResultListByHomeWorkId(String workId) {
		List<HomeWorkResult> relativeResults = new ArrayList<>();

		if (Validator.isEmpty(workId)) {
			return relativeResults;
		}

		// Each found result then gets its group results by its own id, one query per result. Those
		// group results are not filled with their package results here.
		relativeResults = getInstance().queryAllEqualField("homework_id", workId);

		for (HomeWorkResult relativeResult : relativeResults) {
			List<HomeworkPackageGroupResult> groupResults = HomeworkPackageGroupResultManager.getInstance()
					.getHomeWorkUnitResultListByHomeWorkResultId(relativeResult.getId());
			relativeResult.setHomeworkPackageGroupResults(groupResults);
		}

		return relativeResults;
	}

	public List<HomeWorkResult> getHomeWorkResultListByHomeWorkIdAndStudentId(String studentId, String homeWorkId) {

		List<HomeWorkResult> relatedResultList = new ArrayList<>();
		// Both ids must be non-empty. studentId comes first in the parameters, although the method
		// name lists the homework first.
		if(Validator.isAllNotEmpty(studentId, homeWorkId)) {
			try {
				QueryBuilder<HomeWorkResult, String> builder = getInstance().queryBuilder();
				builder.where().eq("homework_id", homeWorkId).and().eq("passport_id", studentId);
				relatedResultList.addAll(builder.query());
			} catch (SQLException e) {
				// On a SQL error the stack trace is printed and the still-empty list is returned,
				// so a failure looks like no results.
				e.printStackTrace();
			}
		}
		return relatedResultList;
	}

	@Override
	protected List<List<? extends Persistable>> getRelatedEntities(List<HomeWorkResult> homeWorkResults) {
		List<List<? extends Persistable>> entities = Lists.newArrayList();

		List<HomeworkPackageGroupResult> homeworkPackageGroupResults = Lists.newArrayList();
		List<FavResource> favResources = Lists.newArrayList();
		List<HomeworkExtendUnitResult> homeworkExtendUnitResults = Lists.newArrayList();

		for (HomeWorkResult homeWorkResult : homeWorkResults) {
			List<HomeworkPackageGroupResult> relatedResults = homeWorkResult.getHomeworkPackageGroupResults();
			if (CollectionUtils.isNotEmpty(relatedResults)) {
				homeworkPackageGroupResults.addAll(relatedResults);
			}

			List<FavResource> relatedFavResources = homeWorkResult.getFavResources();
			if (CollectionUtils.isNotEmpty(relatedFavResources)) {
				favResources.addAll(relatedFavResources);
			}

			// The three inner lists stay in a fixed order: group results, favourite resources,
			// then extend unit results. Missing relations add nothing.
			if (CollectionUtils.isNotEmpty(homeWorkResult.getHomeworkExtendUnitResults())) {
				homeworkExtendUnitResults.addAll(homeWorkResult.getHomeworkExtendUnitResults());
			}
		}

		entities.add(homeworkPackageGroupResults);
		entities.add(favResources);
		entities.add(homeworkExtendUnitResults);

		return entities;
	}

	public List<HomeWorkResult> queryCascadeHomeworkResults(List<HomeWorkResult> homeWorkResults) {
		if (CollectionUtils.isNotEmpty(homeWorkResults)) {
			for (HomeWorkResult homeWorkResult : homeWorkResults) {
				queryCascadeHomeworkResult(homeWorkResult);
			}
			return homeWorkResults;
		}

		return Lists.newArrayList();
	}

	public HomeWorkResult queryCascadeHomeworkResult(HomeWorkResult homeWorkResult) {
		if (homeWorkResult != null) {
			HomeworkPackageGroupResultManager packageGroupResultManager = HomeworkPackageGroupResultManager.getInstance();
			List<HomeworkPackageGroupResult> homeworkPackageGroupResults = packageGroupResultManager
					.queryForEq("homework_result_id", homeWorkResult.getId());
			List<HomeworkPackageGroupResult> relatedHomeworkPackageGroupResults = packageGroupResultManager
					.getHomeworkPackageGroupResultsWithPackageResults(homeworkPackageGroupResults);

			homeWorkResult.setHomeworkPackageGroupResults(relatedHomeworkPackageGroupResults);

			List<String> extendUnitResultIds = homeWorkResult.getHomeworkExtendUnitResultIds();
			// Without extend unit result ids, the field is left as it was rather than cleared.
			if (CollectionUtils.isNotEmpty(extendUnitResultIds)) {
				List<HomeworkExtendUnitResult> extendUnitResults = HomeworkExtendUnitResultManager.getInstance().queryForIds(extendUnitResultIds);
				homeWorkResult.setHomeworkExtendUnitResults(extendUnitResults);
			}
		}

		return homeWorkResult;
	}

	public List<HomeWorkResult> queryHomeworkResultByHomeworkId(String workId) {
		List<HomeWorkResult> relativeResults = new ArrayList<>();

		if (Validator.isEmpty(workId)) {
			return relativeResults;
		}

		relativeResults = getInstance().queryAllEqualField("homework_id", workId);

		return relativeResults;
	}

	public HomeWork getMyHomeworkResult(HomeWork homework, String passportId) {

		List<HomeWorkResult> myHomeWorkResults = Lists.newArrayList();
		// The stored ids only gate the lookup. The query itself matches on homework id and
		// passportId, so it returns every result of that student for the homework.
		if (homework != null && CollectionUtils.isNotEmpty(homework.getMyHomeWorkResultIds()) ) {
			List<HomeWorkResult> myOtherResults = queryForFieldValues(ImmutableMap.of("homework_id", homework.getId(),
					"passport_id", passportId));

			myHomeWorkResults = queryCascadeHomeworkResults(myOtherResults);
		}

		// A homework with no result ids still gets an empty list, not null.
		if (homework != null) {
			homework.setMyHomeWorkResults(myHomeWorkResults);
		}

		return homework;
	}
}
