/*
 * Persists extend-unit results through the base manager. For a batch of them, getRelatedEntities
 * flattens each result's template results and comments into two related-entity lists. The outer
 * list keeps a fixed order, with template results first and comments second.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.model.Comment;
import com.alvivel.axt.model.HomeworkExtendUnitResult;
import com.alvivel.axt.model.HomeworkTemplateResult;
import com.google.common.collect.Lists;

import java.sql.SQLException;
import java.util.List;

public class HomeworkExtendUnitResultManager extends BaseManager<HomeworkExtendUnitResult, String> {

	protected HomeworkExtendUnitResultManager(Class<HomeworkExtendUnitResult> clazz) throws SQLException {
		super(clazz);
	}

	public static HomeworkExtendUnitResultManager getInstance() {
		return (HomeworkExtendUnitResultManager)BaseManager.getInstance();
	}

	@Override
	protected List<List<? extends Persistable>> getRelatedEntities(List<HomeworkExtendUnitResult> extendUnitResults) {
		List<List<? extends Persistable>> entities = Lists.newArrayList();

		List<HomeworkTemplateResult> homeworkTemplateResults = Lists.newArrayList();
		List<Comment> comments = Lists.newArrayList();
		for (HomeworkExtendUnitResult homeworkExtendUnitResult : extendUnitResults) {
			// A null or empty collection on a result adds nothing, so an input holding neither
			// kind still returns two empty inner lists in the same order.
			if (CollectionUtils.isNotEmpty(homeworkExtendUnitResult.getHomeworkTemplateResults())) {
				homeworkTemplateResults.addAll(homeworkExtendUnitResult.getHomeworkTemplateResults());
			}

			if (CollectionUtils.isNotEmpty(homeworkExtendUnitResult.getComments())) {
				comments.addAll(homeworkExtendUnitResult.getComments());
			}
		}

		entities.add(homeworkTemplateResults);
		entities.add(comments);

		return entities;
	}
}
