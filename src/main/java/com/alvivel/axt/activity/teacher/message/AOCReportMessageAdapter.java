/*
 * Binds periodic-report rows for a RecyclerView. Each row is inflated from
 * list_item_aoc_report_message, wrapped in an AOCReportMessageViewHolder that fills it from one
 * report, and given a click handler that passes taps to the listener set by the two-argument
 * constructor.
 */
package com.alvivel.axt.activity.teacher.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.axt.R;
import com.alvivel.axt.model.baas4tmodel.AOCPeriodicReport;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.recyclerview.OnListItemClickListener;
import com.alvivel.axt.utils.AxtViewUtil;

import java.util.List;

public class AOCReportMessageAdapter extends BaseRecyclerAdapter<AOCPeriodicReport, AOCReportMessageViewHolder> {

    public AOCReportMessageAdapter(List<AOCPeriodicReport> datas) {
        super(datas);
    }

    public AOCReportMessageAdapter(List<AOCPeriodicReport> datas,
                                   OnListItemClickListener onListItemClickListener) {
        this(datas);
        setOnListItemClickListener(onListItemClickListener);
    }

    @Override
    public AOCReportMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_aoc_report_message, parent, false);
        AOCReportMessageViewHolder viewHolder = new AOCReportMessageViewHolder(inflate);

        // getAdapterPosition is read when the tap happens rather than stored, so a recycled holder
        // reports its current row. A value of -1 means the holder has no position in the adapter,
        // and the tap is then dropped.
        inflate.setOnClickListener(v -> {
            AxtViewUtil.preventViewMultipleClick(v);
            int position = viewHolder.getAdapterPosition();
            if (position == -1) {
                return;
            }
            onListItemClickListener.onItemClick(inflate, viewHolder, position);
        });
        return viewHolder;
    }

    @Override
    public void bindData(AOCReportMessageViewHolder holder, AOCPeriodicReport data) {
        holder.bindData(data);
    }
}
