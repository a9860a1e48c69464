/*
 * Groups feedback tags into situation, negative and positive buckets for display, and maps chosen
 * list positions back to tag ids.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.AzjFeedbackTag;
import com.google.common.collect.Lists;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AzjFeedbackTagManager extends BaseManager<AzjFeedbackTag, String> {

    protected AzjFeedbackTagManager(Class<AzjFeedbackTag> dataClass) throws SQLException {
        super(dataClass);
    }

    public static AzjFeedbackTagManager getInstance() {
        return (AzjFeedbackTagManager) BaseManager.getInstance();
    }

    public Map<String, List<AzjFeedbackTag>> filterFeedbackTagType(List<AzjFeedbackTag> feedbackTags) {

        Map<String, List<AzjFeedbackTag>> feedbackTagGroup = new HashMap<>();

        List<AzjFeedbackTag> situationTags = Lists.newArrayList();
        List<AzjFeedbackTag> negativeTags = Lists.newArrayList();
        List<AzjFeedbackTag> positiveTags = Lists.newArrayList();
        for (AzjFeedbackTag feedbackTag : feedbackTags) {
            // Tags whose state is not "online" are skipped entirely and appear in no bucket.
            if(!"online".equals(feedbackTag.getState())){
                continue;
            }
            // Tag type "situation" wins over the score. Among the other tags, only a score of
            // "negative" counts as negative, and any other score, including null, lands in
            // positive.
            if ("situation".equals(feedbackTag.getTagType())) {
                situationTags.add(feedbackTag);
            } else if("negative".equals(feedbackTag.getScore())){
                negativeTags.add(feedbackTag);
            }else{
                positiveTags.add(feedbackTag);
            }
        }
        // All three keys are always present, even when their lists are empty.
        feedbackTagGroup.put("situation", situationTags);
        feedbackTagGroup.put("negative", negativeTags);
        feedbackTagGroup.put("positive", positiveTags);
        return feedbackTagGroup;
    }

    /**
     * Returns ids in the order of feedbackTags, not the order of positions. Positions out of range
     * are ignored and duplicate positions add an id once. Tags A, B, C with positions [2, 0] give
     * [A's id, C's id].
     */
    public List<String> getTagIdsFromFeedbackTagsByPosition(List<AzjFeedbackTag> feedbackTags, List<Integer> positions) {
        List<String> selectedTagIds = Lists.newArrayList();
        for(int i = 0; i < feedbackTags.size(); i++){
            if(positions.contains(Integer.valueOf(i))){
                selectedTagIds.add(feedbackTags.get(i).getId());
            }
        }
        return selectedTagIds;
    }
}
