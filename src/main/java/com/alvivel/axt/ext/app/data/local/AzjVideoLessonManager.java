/*
 * Splits video lessons into not-started and finished groups sorted by start time, and gives the
 * base manager each lesson's attached feedback as a related entity list.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.model.AzjFeedBack;
import com.alvivel.axt.model.AzjVideoLesson;
import com.google.common.collect.Lists;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AzjVideoLessonManager extends BaseManager<AzjVideoLesson, String> {

    protected AzjVideoLessonManager(Class<AzjVideoLesson> dataClass) throws SQLException {
        super(dataClass);
    }

    public static AzjVideoLessonManager getInstance() {
        return (AzjVideoLessonManager) BaseManager.getInstance();
    }

    public Map<String, List<AzjVideoLesson>> getNoStartAndEndLessons(List<AzjVideoLesson> videoLessons) {
        Map<String, List<AzjVideoLesson>> videoLessonGroup = new HashMap<>();
        List<AzjVideoLesson> noStartLessons = Lists.newArrayList();
        List<AzjVideoLesson> endLessons = Lists.newArrayList();
        for (AzjVideoLesson videoLesson : videoLessons) {
            // isHistory alone decides the group, so every lesson lands in exactly one of the two
            // lists.
            if (videoLesson.isHistory()) {
                endLessons.add(videoLesson);
            } else {
                noStartLessons.add(videoLesson);
            }
        }
        // Upcoming lessons are ordered soonest first and finished ones most recent first. Both map
        // keys are always present.
        sortAscendingByStartTime(noStartLessons);
        sortDescendingByStartTime(endLessons);
        videoLessonGroup.put("no_start", noStartLessons);
        videoLessonGroup.put("end", endLessons);
        return videoLessonGroup;
    }

    public void sortAscendingByStartTime(List<AzjVideoLesson> videoLessons){
        // Sorts in place and needs a non-null start time on each lesson. Start times 10, 5, 8
        // become 5, 8, 10.
        Collections.sort(videoLessons, new Comparator<AzjVideoLesson>() {
            @Override
            public int compare(AzjVideoLesson lhs, AzjVideoLesson rhs) {
                return lhs.getStartTime().compareTo(rhs.getStartTime());
            }
        });
    }

    public void sortDescendingByStartTime(List<AzjVideoLesson> videoLessons){
        // Sorts in place in reverse, so start times 10, 5, 8 become 10, 8, 5.
        Collections.sort(videoLessons, new Comparator<AzjVideoLesson>() {
            @Override
            public int compare(AzjVideoLesson lhs, AzjVideoLesson rhs) {
                return rhs.getStartTime().compareTo(lhs.getStartTime());
            }
        });
    }

    @Override
    protected List<List<? extends Persistable>> getRelatedEntities(List<AzjVideoLesson> azjVideoLessons) {
        List<List<? extends Persistable>> relatedEntityLists = Lists.newArrayList();
        List<AzjFeedBack> azjFeedBacks = Lists.newArrayList();

        for (AzjVideoLesson azjVideoLesson : azjVideoLessons) {
            // Lessons without feedback are skipped. The result always holds exactly one inner
            // list, which is empty when no lesson has feedback.
            if (azjVideoLesson.getAzjFeedBack() != null) {
                azjFeedBacks.add(azjVideoLesson.getAzjFeedBack());
            }
        }
        relatedEntityLists.add(azjFeedBacks);
        return relatedEntityLists;
    }
}
