/*
 * Looks up HomeworkExerciseResult rows by package result id, returning either all of them or the
 * one for a given exercise.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.model.HomeworkExerciseResult;
import com.google.common.collect.ImmutableMap;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class HomeworkExerciseResultManager extends BaseManager<HomeworkExerciseResult, String> {

    protected HomeworkExerciseResultManager(Class<HomeworkExerciseResult> clazz) throws SQLException {
        super(clazz);
    }

    public static HomeworkExerciseResultManager getInstance() {
        return (HomeworkExerciseResultManager) BaseManager.getInstance();
    }

    public HomeworkExerciseResult getHomeworkExerciseResultByPackageResultIdByExerciseId(String packageResultId, String exerciseId) {
        // Both columns must match. Only the first matching row is returned, so further rows for
        // the same pair are not reported.
        Map<String, Object> map =
                ImmutableMap.of("homework_package_result_id", packageResultId,
                        "exercise_id", exerciseId);
        return queryFirstForFieldValues(map);
    }

    public List<HomeworkExerciseResult> getHomeworkExerciseResultsByPackageResultId(String packageResultId) {
        // Returns every result under the package result, across all exercises.
        return queryForEq("homework_package_result_id", packageResultId);
    }
}
