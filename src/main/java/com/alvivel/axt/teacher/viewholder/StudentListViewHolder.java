/*
 * Shows one student row. ButterKnife binds the avatar, the name and two counter views in the
 * constructor. bindData fills them from a ClazzStudent: it loads the avatar with Glide, writes
 * finished-over-total counts for lessons and teaching plans, and tints the row background by
 * position. The item view and its context are kept in fields because bindData needs both for
 * colours and strings.
 */
package com.alvivel.axt.teacher.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.teacher.R;
import com.alvivel.axt.teacher.model.ClazzStudent;
import com.alvivel.axt.utils.AxtStringUtils;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentListViewHolder extends BaseViewHolder<ClazzStudent> {
    @BindView(R.id.student_avatar)
    CircleImageView mAvatar;
    @BindView(R.id.student_name)
    TextView mTvName;
    @BindView(R.id.tv_course_count)
    TextView mTvCourseCount;
    @BindView(R.id.tv_study_plan_count)
    TextView mTvPlanCount;

    private View itemView;
    private Context mContext;

    public StudentListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        mContext = itemView.getContext();
    }

    @Override
    public void bindData(ClazzStudent object) {
        // The default user icon is shown while loading and again if the load fails, so a reused
        // row shows that icon until the new student's image arrives.
        Glide.with(mAvatar)
                .load(object.getAvatar())
                .placeholder(R.drawable.default_user_icon)
                .error(R.drawable.default_user_icon)
                .into(mAvatar);
        mTvName.setText(object.getChineseName());
        mTvCourseCount.setText(AxtStringUtils.getStringBuilder(mContext, R.string.two_number_format,
                object.getFinishedLessonAmount(), object.getTotalLessonAmount(),
                R.color.alo7_blue));
        mTvPlanCount.setText(AxtStringUtils.getStringBuilder(mContext, R.string.two_number_format,
                object.getFinishedTeachPlanAmount(), object.getTotalTeachPlanAmount(),
                R.color.study_plan_count_color));

        // Rows alternate in colour: positions 0, 1, 2 give white, gray, white. NO_POSITION (-1)
        // gives -1 under Java's signed remainder, so it also takes the gray branch.
        if (getAdapterPosition() % 2 == 0) {
            itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            itemView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_f9));
        }
    }
}
