/*
 * Stores feedback entries and, by overriding getRelatedEntities, gives the base manager one flat
 * list holding the tags of every feedback.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.model.AzjFeedBack;
import com.alvivel.axt.model.AzjFeedbackTag;
import com.google.common.collect.Lists;

import java.sql.SQLException;
import java.util.List;

public class AzjFeedBackManager extends BaseManager<AzjFeedBack, String> {

    protected AzjFeedBackManager(Class<AzjFeedBack> dataClass) throws SQLException {
        super(dataClass);
    }

    public static AzjFeedBackManager getInstance() {
        return (AzjFeedBackManager) BaseManager.getInstance();
    }

    @Override
    protected List<List<? extends Persistable>> getRelatedEntities(List<AzjFeedBack> azjFeedBacks) {
        List<List<? extends Persistable>> relatedEntityLists = Lists.newArrayList();
        List<AzjFeedbackTag> azjFeedbackTags = Lists.newArrayList();

        for (AzjFeedBack azjFeedBack : azjFeedBacks) {
            // Tags are gathered only when the tag id list is non-empty, but the tags added come
            // from getFeedBackTags. An empty input still returns one empty inner list.
            if (CollectionUtils.isNotEmpty(azjFeedBack.getAwjFeedbackTagIds())) {
                azjFeedbackTags.addAll(azjFeedBack.getFeedBackTags());
            }
        }
        relatedEntityLists.add(azjFeedbackTags);
        return relatedEntityLists;
    }
}
