/*
 * Binds one study plan unit to a row: the unit name, an index label based on the adapter position,
 * and an arrange button whose text, background and enabled state follow the unit status, the class
 * state and the end type. Rows are filled through the three-argument bindData, and the inherited
 * one-argument form leaves the row unchanged.
 */
package com.alvivel.axt.view.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.model.StudyPlanUnit;
import com.alvivel.axt.recyclerview.BaseViewHolder;

public class StudyPlanUnitListViewHolder extends BaseViewHolder<StudyPlanUnit.PlanUnit> {
    private final Context mContext;
    {
        mContext = itemView.getContext().getApplicationContext();
    }
    TextView mTvUnitName;
    TextView mTvCompleteCount;
    Button mButtonPublish;
    TextView mTvIndex;

    public StudyPlanUnitListViewHolder(View itemView) {
        super(itemView);
        mTvUnitName = itemView.findViewById(R.id.tv_unit_name);
        mTvCompleteCount = itemView.findViewById(R.id.tv_complete_count);
        mButtonPublish =  itemView.findViewById(R.id.btn_publish);
        mTvIndex = itemView.findViewById(R.id.tv_index);
    }

    @Override
    public void bindData(StudyPlanUnit.PlanUnit planUnit) {
    }


    public void bindData(StudyPlanUnit.PlanUnit planUnit,boolean isClazzFinished,String endType) {
        mTvUnitName.setText(planUnit.getName());
        // Positions 0 to 8 use index_format and later ones use index_format1, and both get the
        // one-based number: position 8 shows 9, and position 9 shows 10 through the second format.
        if (getAdapterPosition() < 9) {
            mTvIndex.setText(mTvIndex.getContext().getString(R.string.index_format,getAdapterPosition()+1));
        } else {
            mTvIndex.setText(mTvIndex.getContext().getString(R.string.index_format1,getAdapterPosition()+1));
        }
        mButtonPublish.setVisibility(View.VISIBLE);
        // Status 2 gives the arrange-again text and background; any other status gives the plain
        // arrange ones.
        if (2 == planUnit.getStatus()) {
            mButtonPublish.setText(mContext.getResources().getString(R.string.arrange_again));
            mButtonPublish.setBackground(mContext.getResources().getDrawable(R.drawable.btn_study_plan_arrange_again_selector));
            // An ONLINE end type, matched ignoring case, disables the button whatever the class or
            // unit state; otherwise the button is enabled only while the class is unfinished and
            // the unit is not expired.
            if ("ONLINE".equalsIgnoreCase(endType)){
                mButtonPublish.setEnabled(false);
            }else {
                mButtonPublish.setEnabled(!isClazzFinished && !planUnit.isExpired());
            }
            mButtonPublish.setVisibility(View.VISIBLE);
            mTvCompleteCount.setVisibility(View.GONE);
        } else {
            mButtonPublish.setText(mContext.getResources().getString(R.string.arrange));
            mButtonPublish.setBackground(mContext.getResources().getDrawable(R.drawable.btn_study_plan_selector));
            if ("ONLINE".equalsIgnoreCase(endType)){
                mButtonPublish.setEnabled(false);
            }else {
                mButtonPublish.setEnabled(!isClazzFinished && !planUnit.isExpired());
            }
            // Both branches hide the completion count, so this row never shows it.
            mTvCompleteCount.setVisibility(View.GONE);
        }
    }

}
