/*
 * Binds a lesson that has not started into a list row. The row shows the title, the teacher name,
 * and a start-time line with the duration, and its right-hand label is hidden.
 */
package com.alvivel.axt.view.viewholder;

import android.content.Context;

import com.alvivel.axt.R;
import com.alvivel.axt.model.AzjVideoLesson;
import com.alvivel.axt.utils.AxtDateTimeUtils;

import org.apache.commons.lang3.StringUtils;

public class AzjNoStartItemViewHolder extends BaseCourseStateViewHolder {
    public AzjNoStartItemViewHolder(Context context) {
        super(context);
        // Hidden once here rather than on each bind, since nothing in this class shows the label
        // again.
        azjVideoLessonItemView.hideRightText();
    }

    @Override
    public void bindData(Object data) {
        AzjVideoLesson azjVideoLesson = (AzjVideoLesson) data;
        azjVideoLessonItemView.setAvatar(azjVideoLesson.getAwjTeacherAvatar());
        azjVideoLessonItemView.setTextTop(StringUtils.join(azjVideoLesson.getAwjCourseName(), " ", azjVideoLesson.getAwjCourseUnitName()));
        azjVideoLessonItemView.setTextTopMargin();
        // A null teacher name falls back to the unassigned-teacher string, while an empty name is
        // shown as it is.
        String teacherName = azjVideoLesson.getAwjTeacherFullName() == null ? context.getString(R.string.no_assigned_teacher) : azjVideoLesson.getAwjTeacherFullName();
        azjVideoLessonItemView.setTextMiddle(teacherName);
        // Joins the reformatted start time with the duration in brackets. For example, a duration
        // of 45 gives the time followed by "(45", the minute string, and ")".
        azjVideoLessonItemView.setTextBottom(StringUtils.join(AxtDateTimeUtils.changeFormatterAndCutYearAndAddWeek(azjVideoLesson.getStartTime()), "(", azjVideoLesson.getTeachingDuration(), context.getString(R.string.minute), ")"));
    }
}
