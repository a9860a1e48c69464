/*
 * Backs a RecyclerView list of Work items by inflating one row layout per holder and handing each
 * Work to a DubbingListItem view for display. Both click listeners are attached once, when a
 * holder is created, and they read the holder's position only when a click happens, so they stay
 * correct after rows are recycled or moved. A row click goes to the inherited item listener. A
 * click on the item's publish view goes to the PublishDubbingWork callback with the same position.
 */
package com.alvivel.android.dubbing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.view.DubbingListItem;
import com.alvivel.android.library.view.recyclerview.BaseRecyclerAdapter;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.utils.widget.ViewUtil;

import java.util.List;

public class DubbingWorkListAdapter extends BaseRecyclerAdapter<Work, DubbingWorkListAdapter.DubbingWorkItemViewHolder> {
    /**
     * Fixed at construction and passed to every display call, so all rows in one adapter render
     * the same way.
     */
    private boolean isCurrentUserWorkList;
    private PublishDubbingWork publishDubbingWork;

    public DubbingWorkListAdapter(List<Work> dataList, boolean isCurrentUserWorkList) {
        super(dataList);
        this.isCurrentUserWorkList = isCurrentUserWorkList;
    }

    public void setPublishWorkClickListener(PublishDubbingWork publishDubbingWork) {
        this.publishDubbingWork = publishDubbingWork;
    }

    @Override
    public DubbingWorkItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.work_list_item, parent, false);
        final DubbingWorkItemViewHolder dubbingWorkViewHolder = new DubbingWorkItemViewHolder(root);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called with the clicked view and 1000 before any dispatch, so it applies even
                // when the click is dropped below.
                ViewUtil.preventViewMultipleClick(view, 1000);
                int adapterPosition = dubbingWorkViewHolder.getAdapterPosition();
                // -1 means the holder is no longer bound to a position
                if (onListItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    onListItemClickListener.onItemClick(view, dubbingWorkViewHolder, adapterPosition);
                }
            }
        });

        // The callback is invoked without a null test, so setPublishWorkClickListener must run
        // before any publish view can be clicked.
        dubbingWorkViewHolder.dubbingListItem.getPublishVideo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int adapterPosition = dubbingWorkViewHolder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    publishDubbingWork.publishDubbingWork(adapterPosition);
                }
            }
        });
        return dubbingWorkViewHolder;

    }

    @Override
    public void bindData(DubbingWorkItemViewHolder holder, Work work) {
        holder.bindData(work);
    }

    class DubbingWorkItemViewHolder extends BaseViewHolder<Work> {
        DubbingListItem dubbingListItem;

        public DubbingWorkItemViewHolder(View itemView) {
            super(itemView);

            dubbingListItem = itemView.findViewById(R.id.dubbing_list_item);
        }

        @Override
        public void bindData(Work work) {
            dubbingListItem.display(work, isCurrentUserWorkList);
            // Every row hides its bottom divider after display, whatever its position in the list.
            dubbingListItem.hideBottomDivider();
        }
    }

    public interface PublishDubbingWork {
        void publishDubbingWork(int position);
    }
}
