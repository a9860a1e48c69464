/*
 * Binds one class-lesson row in a list: the row number comes from the adapter position, and the
 * date range, name and attendance counts come from the bound ClazzLesson.
 */
package com.alvivel.axt.teacher;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.teacher.model.ClazzLesson;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtStringUtils;

/**
 * The constructor looks up the row views once, so each bindData call only sets text on them.
 */
public class CourseItemViewHolder extends BaseViewHolder<ClazzLesson> {

    private TextView mTvDate;
    private TextView mTvNo;
    private TextView mTvName;
    private TextView mTvCount;

    public CourseItemViewHolder(View itemView) {
        super(itemView);
        mTvDate = ((TextView) itemView.findViewById(R.id.tv_date));
        mTvNo = ((TextView) itemView.findViewById(R.id.tv_no));
        mTvName = ((TextView) itemView.findViewById(R.id.tv_course_name));
        mTvCount = ((TextView) itemView.findViewById(R.id.tv_count));
    }

    @Override
    public void bindData(ClazzLesson item) {
        // The number is set before the null check, so a row with no item still shows it. The
        // adapter position is zero-based, so the first row reads "0".
        mTvNo.setText(String.valueOf(getAdapterPosition()));
        if (item != null) {
            mTvDate.setText(AxtDateTimeUtils.standardDateFormat(item.getStartTime(), item.getEndTime(), true));
            mTvName.setText(item.getName());
            Context context = mTvCount.getContext();
            // The attended and total counts are filled into the two-number format string, and the
            // resource colour id is passed along for the utility to apply.
            mTvCount.setText(AxtStringUtils.getStringBuilder(context, R.string.two_number_format, item.getAttendedAmount(), item.getTotalAmount(), R.color.alo7_blue));
        }
    }
}
