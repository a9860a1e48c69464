/*
 * Fills one row of a student list from a ClazzStudent: the avatar is loaded through Glide, then
 * the display name is set, then two finished-over-total counts, one for lessons and one for teach
 * plans. The constructor looks up the views once and keeps the item view's context, so each
 * bindData call only sets content on views it already holds.
 */
package com.alvivel.axt.view.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.teacher.model.ClazzStudent;
import com.alvivel.axt.utils.AxtStringUtils;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentListViewHolder extends BaseViewHolder<ClazzStudent> {
    CircleImageView mAvatar;
    TextView mTvCourseCount;
    TextView mTvPlanCount;
    TextView mTvName ;
    private Context mContext;
    public StudentListViewHolder(View itemView) {
        super(itemView);
        mAvatar = itemView.findViewById(R.id.item_avatar);
        mTvName = itemView.findViewById(R.id.item_name);
        mTvCourseCount = itemView.findViewById(R.id.tv_course_count);
        mTvPlanCount = itemView.findViewById(R.id.tv_study_plan_count);
        mContext = itemView.getContext();
    }

    @Override
    public void bindData(ClazzStudent clazzStudent) {
        // The same default icon serves as the placeholder during loading and as the fallback when
        // the load fails, so a missing or broken avatar URL still leaves an image in the row.
        Glide.with(mAvatar).
                load(clazzStudent.getAvatar()).placeholder(R.drawable.default_user_icon).
                error(R.drawable.default_user_icon).into(mAvatar);
        mTvName.setText(clazzStudent.getDisplayName());

        // Both counts share the two-number format string and the dp_20 size; only the highlight
        // color differs, blue for lessons and green for teach plans.
        mTvCourseCount.setText(AxtStringUtils.formatStringTextStyle(mContext,R.string.two_number_format,clazzStudent.getFinishedLessonAmount(),clazzStudent.getTotalLessonAmount(),R.color.alo7_blue,R.dimen.dp_20));
        mTvPlanCount.setText(AxtStringUtils.formatStringTextStyle(mContext,R.string.two_number_format,clazzStudent.getFinishedTeachPlanAmount(),clazzStudent.getTotalTeachPlanAmount(),R.color.study_plan_count_green,R.dimen.dp_20));
    }
}
