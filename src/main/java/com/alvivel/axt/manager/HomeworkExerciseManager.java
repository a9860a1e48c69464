/*
 * Manages HomeworkExercise rows and reports each exercise's attached result as its single group of
 * related entities.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.model.HomeworkExercise;
import com.alvivel.axt.model.HomeworkExerciseResult;
import com.alvivel.axt.model.Persistable;
import com.google.common.collect.Lists;

import java.sql.SQLException;
import java.util.List;

public class HomeworkExerciseManager extends BaseManager<HomeworkExercise, String> {

    protected HomeworkExerciseManager(Class<HomeworkExercise> clazz) throws SQLException {
        super(clazz);
    }

    public static HomeworkExerciseManager getInstance() {
        return (HomeworkExerciseManager) BaseManager.getInstance();
    }

    @Override
    protected List<List<? extends Persistable>> getRelatedEntities(List<HomeworkExercise> homeworkExercises) {
        // Returns a one-element outer list whose inner list holds the non-null exercise results in
        // input order, at most one per exercise. An empty input gives one empty inner list.
        List<List<? extends Persistable>> result = Lists.newArrayList();

        List<HomeworkExerciseResult> homeworkExerciseResults = Lists.newArrayList();

        for (HomeworkExercise homeworkExercise : homeworkExercises) {
            if (homeworkExercise.getHomeworkExerciseResult() != null) {
                homeworkExerciseResults.add(homeworkExercise.getHomeworkExerciseResult());
            }
        }

        result.add(homeworkExerciseResults);
        return result;
    }
}
