/*
 * Lists the units of a class study plan, one item_study_plan_clazz row per PlanUnit, filled in by
 * the nested holder. A row tap reports the holder's current adapter position, not the item, to
 * onListItemClickListener. The holder shows the unit name and an index built from the row's
 * position. When the unit carries a lesson, it also shows that lesson's date range and its
 * attended and total counts.
 */
package com.alvivel.axt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.model.StudyPlanUnit.PlanUnit;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.teacher.model.Lesson;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtStringUtils;

import java.util.List;

public class StudyPlanClazzListAdapter
        extends BaseRecyclerAdapter<PlanUnit, StudyPlanClazzListAdapter.StudyPlanClazzListViewHolder> {


    public StudyPlanClazzListAdapter(List<PlanUnit> dataList) {
        super(dataList);
    }

    @Override
    public StudyPlanClazzListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View unitItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study_plan_clazz, parent, false);
        StudyPlanClazzListViewHolder holder = new StudyPlanClazzListViewHolder(unitItem);
        // Both checks run at tap time. A holder that is no longer tied to the data reports
        // NO_POSITION, and the tap is ignored.
        unitItem.setOnClickListener(view -> {
            if (onListItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onListItemClickListener.onItemClick(unitItem, holder, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void bindData(StudyPlanClazzListViewHolder holder, PlanUnit data) {
        holder.bindData(data);
    }

    /**
     * Looks up the row's four text views and the context once, at creation, so binding only has to
     * set text and visibility.
     */
    static
    class StudyPlanClazzListViewHolder extends BaseViewHolder<PlanUnit> {

        TextView mTvUnitName;
        TextView mTvCompleteCount;
        TextView mTvDate;
        TextView mTvIndex;
        private final Context mContext;

        public StudyPlanClazzListViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            mTvUnitName = itemView.findViewById(R.id.tv_unit_name);
            mTvCompleteCount = itemView.findViewById(R.id.tv_complete_count);
            mTvDate = itemView.findViewById(R.id.tv_date);
            mTvIndex = itemView.findViewById(R.id.tv_index);
        }

        @Override
        public void bindData(PlanUnit planUnit) {
            mTvUnitName.setText(planUnit.getName());
            // The index comes from the holder's adapter position, not from the PlanUnit, so it
            // depends on where the row sits. Positions 0 to 8 use index_format and 9 upward use
            // index_format1; for example, position 8 goes to index_format and position 9 to
            // index_format1.
            int indexPosition = getAdapterPosition();
            if (indexPosition < 9) {
                mTvIndex.setText(mTvIndex.getContext().getString(R.string.index_format, indexPosition));
            } else {
                mTvIndex.setText(mTvIndex.getContext().getString(R.string.index_format1, indexPosition));
            }
            // The date is hidden first because holders are recycled, and a row without a lesson
            // must not keep the date of the row bound before it.
            mTvDate.setVisibility(View.GONE);
            // Both counts stay at zero unless a non-null lesson is present, so a unit without one
            // still gets the count text, built with 0 and 0.
            int totalAmount = 0;
            int attendedAmount = 0;
            if (planUnit.hasLesson()) {
                Lesson lesson = planUnit.getLesson();
                if (lesson != null) {
                    mTvDate.setVisibility(View.VISIBLE);
                    mTvDate.setText(
                            AxtDateTimeUtils.standardDateFormat(lesson.getStartTime(), lesson.getEndTime(), true));
                    mTvCompleteCount.setVisibility(View.VISIBLE);
                    attendedAmount = lesson.getAttendedAmount();
                    totalAmount = lesson.getTotalAmount();
                }
            }
            mTvCompleteCount.setText(
                    AxtStringUtils.getStringBuilder(mContext, R.string.study_plan_lesson_complete_count, attendedAmount,
                            totalAmount, R.color.study_plan_count_green));
        }
    }
}
