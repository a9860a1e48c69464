/*
 * Header for a class work detail screen. It inflates its layout into itself, keeps the text views
 * found there, and fills them through setters that wrap values in string resource templates.
 * displayClazzWorkInfo reads a ClazzWorkV2 and passes each field through the matching setter,
 * formatting the date and choosing the score color along the way.
 */
package com.alvivel.axt.view.clazzwork;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.teacher.model.ClazzWorkV2;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.view.AxtLinearLayout;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public class ClazzWorkDetailHeaderLayout extends AxtLinearLayout {
    TextView clazzWorkTitle;
    TextView examDate;
    TextView attendCount;
    TextView hasNotified;
    TextView examType;
    TextView averageScore;
    
    public ClazzWorkDetailHeaderLayout(Context context) {
        this(context, null);
    }
    
    public ClazzWorkDetailHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public ClazzWorkDetailHeaderLayout(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this view as root attaches the layout's views to it, so the findViewById
        // calls below can find them.
        LinearLayout.inflate(context, R.layout.clazz_work_detail_header_layout, this);
        clazzWorkTitle = (TextView) findViewById(R.id.clazz_work_title);
        examDate = (TextView) findViewById(R.id.exam_date);
        attendCount = (TextView) findViewById(R.id.attend_count);
        hasNotified = (TextView) findViewById(R.id.has_notified);
        examType = (TextView) findViewById(R.id.exam_type);
        averageScore = (TextView) findViewById(R.id.average_score);
    }

    public void setClazzWorkTitle(String title) {
        clazzWorkTitle.setText(title);
    }

    public void setExamDate(String examDateStr) {
        // The resource is a format template whose placeholder receives the date string.
        examDate.setText(String.format(context.getString(R.string.exam_date_with_colon), examDateStr));
    }

    public void setAttendCount(int workResultCount, int allClazzWorkUserCount) {
        // StringUtils.join with no separator concatenates the parts, so 12 and 30 become "12/30"
        // before being put into the template.
        attendCount.setText(String.format(
                context.getString(R.string.attend_count_with_colon),
                StringUtils.join(new Serializable[]{workResultCount, "/", allClazzWorkUserCount})));
    }

    public void setExamType(String examTypeStr) {
        examType.setText(String.format(context.getString(R.string.exam_type_with_colon), examTypeStr));
    }

    public void setAverageScore(String averageScoreStr) {
        averageScore.setText(averageScoreStr);
    }

    public void setAverageScoreColor(int color) {
        averageScore.setTextColor(color);
    }

    public void displayClazzWorkInfo(ClazzWorkV2 clazzWork, int allClazzWorkUserCount) {
        setClazzWorkTitle(clazzWork.getWorkName());
        // The take time is converted to a yyyy-MM-dd string by AxtDateTimeUtils before being
        // placed in the template.
        setExamDate(AxtDateTimeUtils.formatISO2DateTime(clazzWork.getTakeTime(), "yyyy-MM-dd"));
        setAttendCount(clazzWork.getAttendCount(), allClazzWorkUserCount);
        setExamType(clazzWork.getWorkTypeString());
        // The color is set before the text: dark red when isAverageFail is true, green otherwise.
        setAverageScoreColor(getResources().getColor(clazzWork.isAverageFail() ? R.color.alo7_dark_red : R.color.green_correct_rate));
        setAverageScore(clazzWork.getDisplayAverageScoreText());
    }
}
