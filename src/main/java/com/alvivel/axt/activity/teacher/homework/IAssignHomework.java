/*
 * Declares what an assign-homework screen offers: week-off state, book loading, clearing choices,
 * disabling check boxes, the right button, and a selection limit of 8.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.view.ViewGroup;

import java.util.List;

import org.joda.time.DateTime;

public interface IAssignHomework {

    int MAX_SELECT_COUNT = 8;

    void setNoHomeworkThisWeek(boolean noHomeworkThisWeek);

    void loadBookData();

    void cleanChosenData();

    DateTime getLastNoHomeworkPublishTime();

    void disableAllCheckBoxes(List<ViewGroup> viewGroups);

    void disableAllCheckBoxes(ViewGroup viewGroup);

    void setRightButtonEnabled(boolean enabled);
}
