/*
 * Looks up homework exercise results by the package result they belong to. It returns either the
 * one result for a given exercise or every result in that package result.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.HomeworkExerciseResult;
import com.google.common.collect.ImmutableMap;

import java.sql.SQLException;
import java.util.List;

public class HomeworkExerciseResultManager extends BaseManager<HomeworkExerciseResult, String> {

	protected HomeworkExerciseResultManager(Class<HomeworkExerciseResult> clazz) throws SQLException {
		super(clazz);
	}

	public static HomeworkExerciseResultManager getInstance(){
		return (HomeworkExerciseResultManager)BaseManager.getInstance();
	}

	public HomeworkExerciseResult getHomeworkExerciseResultByPackageResultIdByExerciseId(String packageResultId, String exerciseId) {
		// The map pairs each column name with its value, and both pairs form the filter together:
		// the package result id and the exercise id.
		return queryFirstForFieldValues(ImmutableMap.of("homework_package_result_id", packageResultId, "exercise_id",
				exerciseId));
	}

	public List<HomeworkExerciseResult> getHomeworkExerciseResultsByPackageResultId(String packageResultId){
		return queryForEq("homework_package_result_id", packageResultId);
	}
}
