/*
 * Lists published daka entries in a RecyclerView, one row per entry, showing a title, a start to
 * end date range, a state-dependent status icon and a start-time line. The adapter inflates a
 * single row layout and hands binding to the inner holder, which reads the adapter's context to
 * resolve strings and colors. Taps on the recall area and on the row content are forwarded by
 * adapter position to two hooks that do nothing by default.
 */
package com.alvivel.axt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.model.ClazzPublishedDakaResponse;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.utils.AxtDateTimeUtils;

import java.util.List;

public class ClazzDakaListAdapter extends BaseRecyclerAdapter<ClazzPublishedDakaResponse.DakaData, BaseViewHolder<ClazzPublishedDakaResponse.DakaData>> {

    /**
     * Used only for strings, colors and resources in the holder; the inflater takes its context
     * from the parent view instead.
     */
    private Context mContext;

    public ClazzDakaListAdapter(Context context,List<ClazzPublishedDakaResponse.DakaData> dakaData) {
        super(dakaData);
        mContext = context;
    }

    @Override
    public BaseViewHolder<ClazzPublishedDakaResponse.DakaData> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clazz_published_daka, parent, false);
        return new DakaViewHolder(view);
    }

    @Override
    public void bindData(BaseViewHolder<ClazzPublishedDakaResponse.DakaData> holder, ClazzPublishedDakaResponse.DakaData item) {
        holder.bindData(item);
    }


    /**
     * Non-static so it can read mContext and call the adapter's click hooks directly.
     */
    public class DakaViewHolder extends BaseViewHolder<ClazzPublishedDakaResponse.DakaData>{

        private final TextView tvDakaTitle;
        private final TextView tvDakaTime;
        private final TextView tvDakaDayOfTotal;
        private final TextView tvDakaStartTime;
        private final ImageView ivDakaStatus;
        private final ConstraintLayout clDaka;
        private LinearLayout llRecallDaka;


        public DakaViewHolder(View view) {
            super(view);
            clDaka = view.findViewById(R.id.cl_daka);
            tvDakaTitle = view.findViewById(R.id.tv_daka_title);
            tvDakaTime = view.findViewById(R.id.tv_daka_time);
            tvDakaDayOfTotal = view.findViewById(R.id.tv_daka_day_of_total);
            tvDakaStartTime = view.findViewById(R.id.tv_daka_start_time);
            ivDakaStatus = view.findViewById(R.id.iv_daka_status);
            llRecallDaka = view.findViewById(R.id.ll_recall_daka);
            llRecallDaka.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click can arrive after the row was removed or while layout is pending,
                    // when the position is NO_POSITION (-1). Such a tap is dropped rather than
                    // reported with an invalid position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onRecallDakaClick(getAdapterPosition());
                }
            });
            clDaka.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onItemContentClick(getAdapterPosition());
                }
            });

        }

        @Override
        public void bindData(ClazzPublishedDakaResponse.DakaData dakaData) {

            tvDakaTitle.setText(dakaData.getTitle());
            // The formatted start and end dates fill the daka_time string's two placeholders,
            // start first.
            String startTimeFormat = AxtDateTimeUtils.formatISO2DateTime(dakaData.getStartTime(),"yyyy.MM.dd");
            String endTimeFormat = AxtDateTimeUtils.formatISO2DateTime(dakaData.getEndTime(),"yyyy.MM.dd");
            tvDakaTime.setText(String.format(mContext.getString(R.string.daka_time),startTimeFormat, endTimeFormat));
            // Month and day only; every state below reuses it for the start-time line.
            String startTimeText = AxtDateTimeUtils.getMonthAndDayFromISO8601(dakaData.getStartTime());

            // Holders are recycled, so the recall area is hidden on every bind and only the
            // NOT_START branch shows it again. Without this reset, a reused row could keep a
            // recall button from an earlier item.
            llRecallDaka.setVisibility(View.GONE);

            // Each known state sets the icon, the start-time text and color, and the day-count
            // visibility. Any other state string falls to default and changes only what was set
            // above.
            switch (dakaData.getShowState()) {
                case "NOT_START":
                    ivDakaStatus.setImageResource(R.drawable.ic_start);
                    tvDakaStartTime.setText(String.format(mContext.getString(R.string.daka_start_time_near),startTimeText));
                    tvDakaStartTime.setTextColor(mContext.getResources().getColor(R.color.review_alphabet_color));
                    llRecallDaka.setVisibility(View.VISIBLE);
                    tvDakaDayOfTotal.setVisibility(View.GONE);
                    break;
                case "ONGOING":
                    ivDakaStatus.setImageResource(R.drawable.ic_going);
                    tvDakaDayOfTotal.setVisibility(View.VISIBLE);
                    // Counted from the item's start time to the time returned by getBJTime.
                    long totalDays = AxtDateTimeUtils.calculateDaysIncludingFirstDay(dakaData.getStartTime(), AxtDateTimeUtils.getBJTime());
                    // Shows the computed count plus one; for example, a result of 2 is displayed
                    // as 3.
                    tvDakaDayOfTotal.setText(String.format(mContext.getString(R.string.daka_day_of_total),totalDays + 1));
                    tvDakaStartTime.setText(String.format(mContext.getString(R.string.daka_start_time),startTimeText));
                    tvDakaStartTime.setTextColor(mContext.getResources().getColor(R.color.black_alpha_35));
                    break;
                case "EXPIRED":
                    ivDakaStatus.setImageResource(R.drawable.ic_expired);
                    tvDakaStartTime.setText(String.format(mContext.getString(R.string.daka_start_time),startTimeText));
                    tvDakaStartTime.setTextColor(mContext.getResources().getColor(R.color.black_alpha_35));
                    tvDakaDayOfTotal.setVisibility(View.GONE);
                    break;
                case "FINISHED":
                    ivDakaStatus.setImageResource(R.drawable.ic_ended);
                    tvDakaStartTime.setText(String.format(mContext.getString(R.string.daka_start_time),startTimeText));
                    tvDakaStartTime.setTextColor(mContext.getResources().getColor(R.color.black_alpha_35));
                    tvDakaDayOfTotal.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Does nothing here. The recall listener calls it with a position already checked against
     * NO_POSITION, so overriding it is how a caller reacts to recall taps.
     */
    public void onRecallDakaClick(int position) {

    }
    /**
     * Same pattern as the recall hook, called for taps on the row content area.
     */
    public void onItemContentClick(int position) {

    }
}
