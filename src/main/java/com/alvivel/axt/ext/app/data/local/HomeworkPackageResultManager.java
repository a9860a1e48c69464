/*
 * Reads and writes package results together with the package, exercises and exercise results they
 * point to. queryCascade is the shared loader: it attaches the package with its exercises sorted
 * by position and, when cascade is set, the exercise results by id.
 * getHomeworkPackageResultWithComments and queryLocalPackageResultWithLinks build on it.
 * createOrUpdateCascade is the write side, saving the result before its exercise results and
 * optionally its package. Top results of a package group are read with their students and can be
 * deleted in one statement.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.model.HomeworkExerciseResult;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.google.common.collect.ImmutableMap;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class HomeworkPackageResultManager extends BaseManager<HomeworkPackageResult, String> {

	protected HomeworkPackageResultManager(Class<HomeworkPackageResult> clazz) throws SQLException {
		super(clazz);
	}

	public static HomeworkPackageResultManager getInstance(){
		return (HomeworkPackageResultManager)BaseManager.getInstance();
	}

	public HomeworkPackageResult getHomeworkPackageResultWithComments(String packageResultId, boolean cascade) {
		// If queryForId gives null, queryCascade passes it through unchanged and comments are not
		// loaded.
		HomeworkPackageResult packageResult = queryCascade(queryForId(packageResultId), cascade);
		if (packageResult != null) {
			packageResult.setComments(CommentManager.getInstance().queryForEq("homework_package_result_id", packageResultId));
		}
		return packageResult;
	}

	public List<HomeworkPackageResult> getTopHomeworkPackageResultWithStudent(String homeworkPackageGroupResultId) {
		List<HomeworkPackageResult> results = queryForFieldValues(ImmutableMap.of("homework_package_group_result_id",
				homeworkPackageGroupResultId, "is_top_result", true));

		if (CollectionUtils.isNotEmpty(results)) {
			StudentManager studentManager = StudentManager.getInstance();
			for (HomeworkPackageResult result : results) {
				// Results without a passport id are left without a student.
				if (result.getPassportId() != null) {
					result.setStudent(studentManager.queryForId(result.getPassportId()));
				}
			}
		}

		return results;
	}

	public void deleteOldTopResult(String homeworkPackageGroupResultId) {
		try {
			DeleteBuilder<HomeworkPackageResult, String> deleteBuilder = deleteBuilder();
			// Only rows that are both in this group result and flagged as top are removed; other
			// results of the group stay.
			deleteBuilder.where().eq("homework_package_group_result_id", homeworkPackageGroupResultId).and().eq("is_top_result", true);
			deleteBuilder.delete();
		} catch (Exception e) {
			// Any failure, SQL or otherwise, is rethrown unchecked, so callers see a
			// RuntimeException wrapping the cause.
			throw new RuntimeException(e);
		}
	}

	public void createOrUpdateCascade(HomeworkPackageResult homeworkPackageResult, boolean cascade) {
		if (homeworkPackageResult != null) {
			createOrUpdate(homeworkPackageResult);

			List<HomeworkExerciseResult> homeworkExerciseResults = homeworkPackageResult.getHomeworkExerciseResults();
			if (CollectionUtils.isNotEmpty(homeworkExerciseResults)) {
				HomeworkExerciseResultManager.getInstance().createOrUpdateList(homeworkExerciseResults);
			}

			if (cascade) {
				HomeworkPackage homeworkPackage = homeworkPackageResult.getHomeworkPackage();
				if (homeworkPackage != null) {
					HomeworkPackageManager.getInstance().createOrUpdateCascade(homeworkPackage);
				}
			}


		}
	}

	public HomeworkPackageResult queryCascade(HomeworkPackageResult packageResult, boolean cascade) {
		if (packageResult != null) {
			HomeworkPackageManager packageManager = HomeworkPackageManager.getInstance();
			HomeworkPackage homeworkPackage = packageManager.queryForId(packageResult.getHomeworkPackageId());
			if (homeworkPackage != null) {
				homeworkPackage.setHomeworkExercises(packageManager.getRelatedExercises(homeworkPackage));
				homeworkPackage.sortHomeworkExercisesByPosition();
			}
			// Set even when the lookup found nothing, so a result whose package is missing ends
			// with a null package rather than a stale one.
			packageResult.setHomeworkPackage(homeworkPackage);

			// With cascade false, any exercise results already on the object are left as they are.
			if (cascade && CollectionUtils.isNotEmpty(packageResult.getHomeworkExerciseResultIds())){
				List<HomeworkExerciseResult> exerciseResults = HomeworkExerciseResultManager.getInstance().queryForIds(
						packageResult.getHomeworkExerciseResultIds());
				packageResult.setHomeworkExerciseResults(exerciseResults);
			}
		}
		return packageResult;
	}

	public HomeworkPackageResult queryLocalPackageResultWithLinks(HomeworkPackageResult packageResult, boolean cascade) {
		// packageResult must not be null, since its id is read first. The stored copy wins when
		// one exists; otherwise the passed object itself is filled in.
		HomeworkPackageResult localPackageResult = getInstance().queryForId(packageResult.getId());
		return queryCascade(localPackageResult != null ? localPackageResult : packageResult, cascade);
	}
}
