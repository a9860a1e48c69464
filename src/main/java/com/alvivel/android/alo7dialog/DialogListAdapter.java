/*
 * Shows a list of DialogContentVO items as rows of dialog_list_item. Each row loads its round icon
 * through the RequestManager passed in and shows a main line and a sub line of text.
 */
package com.alvivel.android.alo7dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DialogListAdapter extends RecyclerView.Adapter<DialogListAdapter.DialogListItemViewHolder> {
    protected List<DialogContentVO> dataList;
    private final RequestManager requestManager;

    public DialogListAdapter(List<DialogContentVO> dataList, RequestManager requestManager) {
        this.dataList = dataList;
        this.requestManager = requestManager;
    }

    @Override
    public DialogListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_list_item, parent, false);
        return new DialogListItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows, so a null list shows nothing instead of
        // throwing.
        if (dataList != null && dataList.size() != 0) {
            return dataList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(DialogListItemViewHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, so get is never reached with a
        // null list.
        holder.bindData(dataList.get(position));
    }

    class DialogListItemViewHolder extends RecyclerView.ViewHolder {
        CircleImageView leftIcon;
        TextView mainText;
        TextView subText;

        public DialogListItemViewHolder(View itemView) {
            super(itemView);
            leftIcon = itemView.findViewById(R.id.left_icon);
            mainText = itemView.findViewById(R.id.main_text);
            subText = itemView.findViewById(R.id.sub_text);
        }

        /**
         * The item's resource id is used as both the placeholder and the error drawable, so the
         * row shows that local image while the URL loads or if it fails.
         */
        public void bindData(DialogContentVO dialogContentVO) {


            //设置默认占位图
            requestManager.load(dialogContentVO.getIconUrl())
                    .apply(new RequestOptions().placeholder(dialogContentVO.getResourceId()).error(dialogContentVO.getResourceId())).into(leftIcon);
            // A null or empty main text is hidden with GONE so its line takes no space. The sub
            // text is always set, and null shows as empty.
            if (dialogContentVO.getMainText() != null && dialogContentVO.getMainText().length() > 0) {
                mainText.setVisibility(View.VISIBLE);
                mainText.setText(dialogContentVO.getMainText());
            } else {
                mainText.setVisibility(View.GONE);
            }
            subText.setText(dialogContentVO.getSubText());
        }
    }

}
