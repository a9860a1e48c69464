/*
 * Binds each expired-visa class to a list row with a read dot, a title and subtitle built from the
 * class name, a date and a fixed notice icon. Taps are forwarded to the list-item listener with
 * the holder's current position.
 */
package com.alvivel.axt.activity.teacher.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.message.model.VisaExpiredClazz;
import com.alvivel.axt.activity.teacher.message.view.RoundIconWithRedDot;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtViewUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class VisaExpiredClazzAdapter
        extends BaseRecyclerAdapter<VisaExpiredClazz, VisaExpiredClazzAdapter.ExpiredClazzViewHolder> {


    public VisaExpiredClazzAdapter(List<VisaExpiredClazz> dataList) {
        super(dataList);
    }

    @Override
    public ExpiredClazzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_visa_expired_clazz_list_item, parent, false);

        final ExpiredClazzViewHolder holder = new ExpiredClazzViewHolder(view);

        // One listener is attached per created holder, so the position is read at click time
        // instead of bind time, which keeps it correct after rows are reused or moved.
        view.setOnClickListener(v -> {
            AxtViewUtil.preventViewMultipleClick(v);
            final int position = holder.getAdapterPosition();
            // NO_POSITION means the holder no longer maps to an item, so taps on it are ignored
            // instead of indexing the data list.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            // With no listener set, taps are dropped silently.
            if (onListItemClickListener != null) {
                onListItemClickListener.onItemClick(view, holder, position);
            }
        });
        return holder;
    }

    @Override
    public void bindData(ExpiredClazzViewHolder holder, VisaExpiredClazz data) {
        holder.bindData(data);
    }


    /**
     * The views are looked up once in the constructor and reused on every bind.
     */
    static class ExpiredClazzViewHolder extends BaseViewHolder<VisaExpiredClazz> {

        RoundIconWithRedDot messageIcon;
        TextView name;
        TextView messageTime;
        TextView messageSubtitle;
        private Context context;

        private ExpiredClazzViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

            messageIcon = (RoundIconWithRedDot) itemView.findViewById(R.id.icon);
            name = (TextView) itemView.findViewById(R.id.name);
            messageTime = (TextView) itemView.findViewById(R.id.message_time);
            messageSubtitle = (TextView) itemView.findViewById(R.id.message_subtitle);
        }

        @Override
        public void bindData(VisaExpiredClazz data) {
            // Both branches are needed because recycled holders keep the dot state from their
            // previous item.
            if (data.hasRead()) {
                messageIcon.hideRedDot();
            } else {
                messageIcon.showRedDot();
            }
            // The class name fills both the title and subtitle templates, so the two lines differ
            // only in their string resources.
            name.setText(context.getString(R.string.visa_expired_clazz_title_placeholder, data.getClazzName()));
            messageSubtitle.setText(context.getString(R.string.visa_expired_clazz_subtitle_placeholder, data.getClazzName()));

            // The ISO create date is shown as year-month-day only.
            messageTime.setText(AxtDateTimeUtils.formatISO2DateTime(data.getCreateDate(), "yyyy-MM-dd"));

            Glide.with(context).load(R.drawable.ic_message_notice).into(messageIcon.getRoundIcon());
        }
    }


}
