/*
 * Manages HomeworkExtendUnitResult rows and gathers the template results and comments attached to
 * each one as related entities.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.model.Comment;
import com.alvivel.axt.model.HomeworkExtendUnitResult;
import com.alvivel.axt.model.HomeworkTemplateResult;
import com.alvivel.axt.model.Persistable;
import com.google.common.collect.Lists;

import java.sql.SQLException;
import java.util.List;

public class HomeworkExtendUnitResultManager extends BaseManager<HomeworkExtendUnitResult, String> {

    protected HomeworkExtendUnitResultManager(Class<HomeworkExtendUnitResult> clazz) throws SQLException {
        super(clazz);
    }

    public static HomeworkExtendUnitResultManager getInstance() {
        return (HomeworkExtendUnitResultManager) BaseManager.getInstance();
    }

    @Override
    protected List<List<? extends Persistable>> getRelatedEntities(List<HomeworkExtendUnitResult> homeworkExtendUnitResults) {
        // The result order is fixed: template results first, then comments, each flattened across
        // all inputs. Null or empty collections are skipped, so an empty input yields two empty
        // lists.
        List<List<? extends Persistable>> result = Lists.newArrayList();

        List<HomeworkTemplateResult> homeworkTemplateResults = Lists.newArrayList();
        List<Comment> comments = Lists.newArrayList();

        // Within each flattened list, entries follow the input order and then each result's own
        // list order.
        for (HomeworkExtendUnitResult extendUnitResult : homeworkExtendUnitResults) {
            if (CollectionUtil.isNotEmpty(extendUnitResult.getHomeworkTemplateResults())) {
                homeworkTemplateResults.addAll(extendUnitResult.getHomeworkTemplateResults());
            }
            if (CollectionUtil.isNotEmpty(extendUnitResult.getComments())) {
                comments.addAll(extendUnitResult.getComments());
            }
        }
        result.add(homeworkTemplateResults);
        result.add(comments);

        return result;
    }
}
