/*
 * Shows one periodic report as a list row: the student name, the binding date, a line with the
 * first class time, the student avatar, and a red dot only while the report is unread. Both dates
 * arrive as ISO-8601 strings and are turned into display text by formatDateTime.
 */
package com.alvivel.axt.activity.teacher.message;

import android.view.View;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.message.view.RoundIconWithRedDot;
import com.alvivel.axt.model.baas4tmodel.AOCPeriodicReport;
import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtImageUtil;

import org.joda.time.format.ISODateTimeFormat;

public class AOCReportMessageViewHolder extends BaseViewHolder<AOCPeriodicReport> {

    RoundIconWithRedDot messageIcon;
    TextView titleView;
    TextView messageTime;
    TextView messageDescription;

    @Override
    public void bindData(AOCPeriodicReport data) {
        titleView.setText(data.getStudentDisplayName());
        messageTime.setText(formatDateTime(data.getBindingDate()));
        messageDescription.setText(messageDescription.getContext().getString(R.string.student_first_class_time,
                formatDateTime(data.getClassBeginDate())));

        AxtImageUtil.loadStudentIconToImageView(data.getAvatarUrl(), messageIcon.getRoundIcon());
        if (data.isRead()) {
            messageIcon.hideRedDot();
        } else {
            messageIcon.showRedDot();
        }
    }

    /**
     * Parses with Joda's ISO dateTimeParser, which accepts date-only and date-time forms, and
     * formats the result with AxtDateTimeUtils. Any exception, for example from malformed text,
     * prints its stack trace and gives an empty string, so a bad date blanks that text and the
     * rest of the row still fills.
     */
    private String formatDateTime(String datetimeStr) {
        String ret;
        try {
            ret = AxtDateTimeUtils.getDateTimeString(ISODateTimeFormat.dateTimeParser().parseDateTime(datetimeStr));
        } catch (Exception e) {
            e.printStackTrace();
            ret = "";
        }
        return ret;
    }

    public AOCReportMessageViewHolder(View itemView) {
        super(itemView);
        messageIcon = (RoundIconWithRedDot) itemView.findViewById(R.id.message_icon);
        titleView = (TextView) itemView.findViewById(R.id.title);
        messageTime = (TextView) itemView.findViewById(R.id.datetime);
        messageDescription = (TextView) itemView.findViewById(R.id.description);
    }
}
