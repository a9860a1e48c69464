/*
 * Binds a finished video lesson into a list row and sends taps on it to follow-up screens.
 * bindData fills in the avatar, the title and the teacher and date line. It picks the right-hand
 * label from the lesson's feedback status, and shows the teacher report only when one exists. It
 * also stores the lesson and its status for onClick. So a click must come after a bind, and the
 * context must be a MainFrameActivity to supply the ActivityJumper.
 */
package com.alvivel.axt.view.viewholder;

import android.content.Context;
import android.view.View;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.activity.azj.AzjClassEvaluateActivity;
import com.alvivel.axt.activity.azj.AzjClassReportActivity;
import com.alvivel.axt.activity.azj.AzjHistoryEvaluateActivityAzj;
import com.alvivel.axt.model.AzjVideoLesson;
import com.alvivel.axt.utils.AxtDateTimeUtils;

import org.apache.commons.lang3.StringUtils;

public class AzjEndItemViewHolder extends BaseCourseStateViewHolder implements View.OnClickListener {

    private AzjVideoLesson azjVideoLesson;
    /**
     * The feedback status cached by bindData. onClick uses it to decide which screen, if any, the
     * right-hand label opens.
     */
    private int state;
    private String passportId;

    public AzjEndItemViewHolder(Context context,String passportId) {
        super(context);
        this.context = context;
        this.passportId = passportId;
    }

    @Override
    public void bindData(Object data) {
        azjVideoLesson = (AzjVideoLesson) data;
        azjVideoLessonItemView.setAvatar(azjVideoLesson.getAwjTeacherAvatar());
        // StringUtils.join with varargs concatenates its parts with no separator and treats null
        // as empty. For example, course "Math" and unit "U1" give "Math U1".
        azjVideoLessonItemView.setTextTop(StringUtils.join(azjVideoLesson.getAwjCourseName(), " ", azjVideoLesson.getAwjCourseUnitName()));
        azjVideoLessonItemView.setTextMiddle(StringUtils.join(azjVideoLesson.getAwjTeacherFullName(), " ", AxtDateTimeUtils.convertFormatToMonthAndDay(azjVideoLesson.getStartTime())));

        state = azjVideoLesson.getStudentFeedbackStatus();
        azjVideoLessonItemView.setRightTextListener(this);
        azjVideoLessonItemView.showRightText();

        // A lesson marked not evaluable shows an empty label with no arrow, whatever its status.
        // Otherwise the status picks a green-arrow, gray-arrow or plain label, and every other
        // status hides the label.
        if(azjVideoLesson.notEvaluableLesson()){
            azjVideoLessonItemView.setRightNoArrow("");
        }else{
            if (state == AzjVideoLesson.WAIT_EVALUATION_STATUS) {
                azjVideoLessonItemView.setRightGreenArrow(context.getString(R.string.wait_evaluation));
            } else if (state == AzjVideoLesson.HAVE_EVALUATION_STATUS) {
                azjVideoLessonItemView.setRightGrayArrow(context.getString(R.string.have_evalution));
            } else if (state == AzjVideoLesson.EXPIRED_EVALUATION_STATUS) {
                azjVideoLessonItemView.setRightNoArrow(context.getString(R.string.out_date_no_evalution));
            } else if (state == AzjVideoLesson.CANNOT_EVALUATION_STATUS) {
                azjVideoLessonItemView.hideRightText();
            } else if (state == AzjVideoLesson.NO_GO_TO_CLASS) {
                azjVideoLessonItemView.hideRightText();
            } else {
                azjVideoLessonItemView.hideRightText();
            }
        }

        // The more-report listener is attached only when a report exists. With an empty or null
        // report, both the bottom text and the more-report control are hidden.
        if (StringUtils.isNotEmpty(azjVideoLesson.getTeacherReport())) {
            azjVideoLessonItemView.showTextBottom();
            azjVideoLessonItemView.showMoreReport();
            azjVideoLessonItemView.setTextBottom(azjVideoLesson.getTeacherReport());
            azjVideoLessonItemView.setMoreReportListener(this);
        } else {
            azjVideoLessonItemView.hideTextBottom();
            azjVideoLessonItemView.hideMoreReport();
        }
    }

    @Override
    public void onClick(View v) {
        ActivityJumper activityJumper = ((MainFrameActivity) context).getActivityJumper();
        // Only the waiting and already-evaluated statuses lead anywhere, and any other status
        // returns without jumping. The waiting case also sets the evaluation request code.
        if (v.getId() == R.id.right_text) {
            if (state == AzjVideoLesson.WAIT_EVALUATION_STATUS) {
                activityJumper.to(AzjClassEvaluateActivity.class);
                activityJumper.requestCode(AzjClassEvaluateActivity.EVALUATE_REQUEST_CODE);
            } else if (state == AzjVideoLesson.HAVE_EVALUATION_STATUS) {
                activityJumper.to(AzjHistoryEvaluateActivityAzj.class);
            } else {
                return;
            }
            // Both evaluation screens receive the same two extras: the lesson under video_lesson
            // and the passport id under passport_id.
            activityJumper.add("video_lesson", azjVideoLesson).add("passport_id", passportId).jump();
        }else if(v.getId() == R.id.more_report) {
            // The report screen gets only the lesson, under a different key from the one the
            // evaluation screens use.
            activityJumper.to(AzjClassReportActivity.class).add("KEY_AZJ_VIDEO_LESSON",azjVideoLesson).jump();
        }
    }
}
