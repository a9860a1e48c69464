/*
 * Stores homework exercises through the base manager. For a batch of exercises, getRelatedEntities
 * gathers each exercise's attached exercise result into one list and returns it as the single
 * related-entity list.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.model.HomeworkExercise;
import com.alvivel.axt.model.HomeworkExerciseResult;
import com.google.common.collect.Lists;

import java.sql.SQLException;
import java.util.List;

public class HomeworkExerciseManager extends BaseManager<HomeworkExercise, String> {
	protected HomeworkExerciseManager(Class<HomeworkExercise> clazz) throws SQLException {
		super(clazz);
	}

	public static HomeworkExerciseManager getInstance() {
		return (HomeworkExerciseManager)BaseManager.getInstance();
	}

	@Override
	protected List<List<? extends Persistable>> getRelatedEntities(List<HomeworkExercise> homeworkExercises) {
		List<List<? extends Persistable>> entities = Lists.newArrayList();

		List<HomeworkExerciseResult> homeworkExerciseResults = Lists.newArrayList();
		for (HomeworkExercise homeworkExercise : homeworkExercises) {
			// Exercises without a result are skipped, so the single inner list may be shorter than
			// the input or empty.
			if (homeworkExercise.getHomeworkExerciseResult() != null) {
				homeworkExerciseResults.add(homeworkExercise.getHomeworkExerciseResult());
			}
		}
		entities.add(homeworkExerciseResults);

		return entities;
	}
}
