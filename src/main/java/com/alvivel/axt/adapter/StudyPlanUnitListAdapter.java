/*
 * Lists study plan units for rearranging, one item_study_plan_unit_arrange_again row per PlanUnit.
 * A row tap and the publish button both report the holder's adapter position. Binding writes the
 * adapter's current mode onto each PlanUnit and passes the class-finished flag and the class type
 * to StudyPlanUnitListViewHolder.
 */
package com.alvivel.axt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.StudyPlanUnit.PlanUnit;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.view.viewholder.StudyPlanUnitListViewHolder;

import java.util.List;

public class StudyPlanUnitListAdapter
        extends BaseRecyclerAdapter<PlanUnit, StudyPlanUnitListViewHolder> {

    private boolean isClazzFinished;
    private int mode;
    private String clazzType;
    private int status;


    public StudyPlanUnitListAdapter(List<PlanUnit> dataList, boolean isClazzFinished, String clazzType, int status) {
        super(dataList);
        this.isClazzFinished = isClazzFinished;
        this.clazzType = clazzType;
        this.status = status;
    }

    @Override
    public StudyPlanUnitListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View unitItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_study_plan_unit_arrange_again, parent, false);
        StudyPlanUnitListViewHolder holder = new StudyPlanUnitListViewHolder(unitItem);
        unitItem.setOnClickListener(view -> {
            // -1 is RecyclerView.NO_POSITION, which the holder returns when it no longer maps to
            // an item; such taps are dropped.
            if (this.onListItemClickListener != null && holder.getAdapterPosition() != -1) {
                this.onListItemClickListener.onItemClick(unitItem, holder, holder.getAdapterPosition());
            }
        });
        unitItem.findViewById(R.id.btn_publish).setOnClickListener(view -> {
            if (this.mOnPublishClickListener != null && holder.getAdapterPosition() != -1) {
                ViewUtil.preventViewMultipleClick(view, 1000);
                this.mOnPublishClickListener.onPublishClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void bindData(StudyPlanUnitListViewHolder holder, PlanUnit data) {
        // The mode is written into the PlanUnit itself, so the data object keeps that value after
        // binding. It is 0 until setMode is called.
        data.setMode(this.mode);
        holder.bindData(data, isClazzFinished, this.clazzType);
    }

    private OnPublishClickListener mOnPublishClickListener;

    public void setOnPublishClickListener(OnPublishClickListener onPublishClickListener) {
        this.mOnPublishClickListener = onPublishClickListener;
    }

    public interface OnPublishClickListener {
        void onPublishClick(int position);
    }

    /**
     * Neither this setter nor setMode refreshes the list, so rows already bound keep the old value
     * until they are bound again.
     */
    public void setClazzFinished(boolean finished) {
        this.isClazzFinished = finished;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

}
