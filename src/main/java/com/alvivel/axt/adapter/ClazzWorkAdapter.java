/*
 * Lists class work items in a RecyclerView, each row showing a name, exam date, publish date, a
 * styled average score and a month header at each month boundary. The adapter sets the row click
 * listener when it creates each holder and reports the item at the holder's current position to
 * the inherited onItemClickListener. Binding goes through a two-argument holder method that also
 * receives dataList, since the static holder has no other way to see neighbouring items.
 */
package com.alvivel.axt.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.teacher.model.ClazzWorkV2;
import com.alvivel.axt.utils.AxtDateTimeUtils;

import java.util.List;

public class ClazzWorkAdapter extends BaseRecyclerAdapter<ClazzWorkV2, ClazzWorkAdapter.ClazzWorkViewHolder> {

    public ClazzWorkAdapter(List<ClazzWorkV2> dataList) {
        super(dataList);
    }

    @Override
    public ClazzWorkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clazz_work, parent, false);
        ClazzWorkViewHolder clazzWorkViewHolder = new ClazzWorkViewHolder(view);
        // Set once per holder, not on every bind. The position is read at click time, so a
        // recycled or moved row reports its current item, and taps at NO_POSITION (-1) are
        // ignored.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clazzWorkViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, clazzWorkViewHolder, dataList.get(clazzWorkViewHolder.getAdapterPosition()));
                }
            }
        });
        return clazzWorkViewHolder;
    }

    @Override
    public void bindData(ClazzWorkViewHolder holder, ClazzWorkV2 item) {
        // Passes the list so the holder can compare this item's month with the previous one.
        holder.bindData(item,dataList);
    }

    public static class ClazzWorkViewHolder extends BaseViewHolder<ClazzWorkV2> {

        private final TextView mTvWorkName;
        private final TextView mTvTime;
        private final TextView mTvPublishTime;
        private final TextView mTvAverageScore;
        private final TextView mTvGroupTime;
        private final Context mContext;

        public ClazzWorkViewHolder(View view) {
            super(view);
            mContext = view.getContext();
            mTvWorkName = view.findViewById(R.id.tv_work_name);
            mTvTime = view.findViewById(R.id.tv_time);
            mTvPublishTime = view.findViewById(R.id.tv_publish_time);
            mTvAverageScore = view.findViewById(R.id.tv_average_score);
            mTvGroupTime = view.findViewById(R.id.tv_group_time);
        }

        /**
         * Left empty because the adapter always calls the two-argument version.
         */
        @Override
        public void bindData(ClazzWorkV2 item) {

        }

        public void bindData(ClazzWorkV2 item, List<ClazzWorkV2> dataList) {
            mTvWorkName.setText(item.getWorkName());
            mTvTime.setText(mContext.getString(R.string.exam_date_colon, AxtDateTimeUtils.standardDateFormat(item.getTakeTime())));
            mTvAverageScore.setText(getDisplayScore(item));
            mTvPublishTime.setText(mContext.getString(R.string.study_plan_publish_date,
                    AxtDateTimeUtils.standardDateFormat(item.getCreatedAt())));

            String itemMonth = item.getPublishedMonthOfYear();

            // Show the month header for the first item and whenever the month changes
            if (getAdapterPosition() == 0) {
                mTvGroupTime.setVisibility(View.VISIBLE);
            } else {
                // For example, months A, A, B at positions 0 to 2: row 0 shows its header, row 1
                // hides it, and row 2 shows it. A null month hides the header on every row except
                // position 0.
                int lastPosition = getAdapterPosition() - 1;
                if (itemMonth != null && !itemMonth.equals(dataList.get(lastPosition).getPublishedMonthOfYear())) {
                    mTvGroupTime.setVisibility(View.VISIBLE);
                } else {
                    mTvGroupTime.setVisibility(View.GONE);
                }
            }
            // The text is always set; visibility alone decides whether it appears.
            mTvGroupTime.setText(item.getPublishedMonthOfYear());
        }

        /**
         * Builds the average-score text and styles its first scoreDigit.length() characters: red
         * when isAverageFail is true, green otherwise, plus a fixed size and bold. This range
         * covers the score only when the work_avg_score string begins with it; for example, a
         * score text of 85 styles characters 0 to 2.
         */
        private SpannableStringBuilder getDisplayScore(ClazzWorkV2 item) {
            String scoreDigit = item.getDisplayAverageScoreText();
            String averageScore = mContext.getString(R.string.work_avg_score,scoreDigit);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(averageScore);

            spannableString.setSpan(new ForegroundColorSpan(
                    mContext.getResources().getColor(item.isAverageFail() ? R.color.score_red : R.color.study_plan_count_green)),
                    0,scoreDigit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(
                    mContext.getResources().getDimensionPixelSize(R.dimen.sp_26)),
                    0,scoreDigit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    0,scoreDigit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }
}
