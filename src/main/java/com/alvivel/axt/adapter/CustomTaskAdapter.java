/*
 * Lists custom tasks under publish-time headers; each row shows the name, end time, publish time,
 * a completion count and an urge button. A holder binds a row from the task's Detail. Scheduled
 * tasks show a pending publish date and hide the count and the urge button. Published tasks show a
 * styled finished/total count, and the urge button's text, colour, icon and enabled state come
 * from the task status and the student counts. Clicks on the urge area and on the content area are
 * forwarded with the current adapter position to onUrgeHomeworkClick and onItemContentClick.
 */
package com.alvivel.axt.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.teacher.model.CustomTask;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtViewUtil;

import java.util.List;

public class CustomTaskAdapter extends BaseRecyclerAdapter<CustomTask, BaseViewHolder<CustomTask>> {
    public CustomTaskAdapter(List<CustomTask> dataList) {
        super(dataList);
    }

    @Override
    public BaseViewHolder<CustomTask> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_clazz_detail_custom_task_item, parent, false);
        return new CustomTaskViewHolder(view);
    }

    @Override
    public void bindData(BaseViewHolder<CustomTask> holder, CustomTask task) {
        holder.bindData(task);
    }

    /**
     * This is an inner class, so its header check and click listeners can reach the adapter's
     * dataList and its click methods.
     */
    class CustomTaskViewHolder extends BaseViewHolder<CustomTask> {
        private TextView taskName;
        private TextView taskMeta;
        private TextView taskTime;
        private TextView completeCount;
        private TextView unitNoticeText;
        private ImageView unitNoticeImg;
        private LinearLayout unitNotice;
        private TextView splitTime;
        private ConstraintLayout practiceContent;
        private Context context;

        public CustomTaskViewHolder(View view) {
            super(view);
            context = view.getContext();

            taskName = view.findViewById(R.id.item_task_name);
            taskMeta = view.findViewById(R.id.item_task_meta);
            taskTime = view.findViewById(R.id.item_task_time);
            completeCount = view.findViewById(R.id.item_task_complete_count);
            unitNoticeText = view.findViewById(R.id.item_task_notice_text);
            unitNoticeImg = view.findViewById(R.id.item_task_notice_img);
            unitNotice = view.findViewById(R.id.item_task_notice);
            splitTime = view.findViewById(R.id.item_practice_split_time);
            practiceContent = view.findViewById(R.id.item_practice_content);

            // The listeners are set once per holder and read the position when clicked, so they
            // follow the row's current place. A click at NO_POSITION, when the row is being
            // removed or is not yet laid out, is dropped.
            unitNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onUrgeHomeworkClick(getAdapterPosition());
                }
            });

            practiceContent.setOnClickListener(new View.OnClickListener() {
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
        public void bindData(CustomTask item) {
            CustomTask.Detail taskDetail = item.getTaskDetail();
            // A task without detail clears every field, because a recycled holder may still show
            // an earlier task.
            if (taskDetail == null) {
                splitTime.setVisibility(View.GONE);
                taskName.setText("");
                taskMeta.setText("");
                taskTime.setText("");
                completeCount.setVisibility(View.GONE);
                unitNotice.setVisibility(View.INVISIBLE);
                return;
            }
            // The text is set before the header check because the comparison reads it back from
            // the view.
            splitTime.setText(taskDetail.getPublishTimeTips());
            // The header shows only on the first task of each group. It is hidden when the
            // previous item has the same publish-time tip. A previous item without task detail
            // never hides the header.
            int prePosition = getAdapterPosition() - 1;
            int splitTimeVisibility = View.VISIBLE;

            if (prePosition >= 0) {
                // The neighbouring item is read directly from the adapter's inherited dataList
                // when this row is bound.
                CustomTask.Detail preDetail = dataList.get(prePosition).getTaskDetail();
                String preMonth = preDetail == null ? null : preDetail.getPublishTimeTips();
                if (splitTime.getText().toString().equals(preMonth)) {
                    splitTimeVisibility = View.GONE;
                }
            }
            splitTime.setVisibility(splitTimeVisibility);

            taskName.setText(taskDetail.getName());

            // Both times use the same formatter; the end time goes into the meta line for
            // scheduled and published tasks alike.
            String publishTime = AxtDateTimeUtils.standardDateFormat(taskDetail.getPublishTime(), true);
            String endTime = AxtDateTimeUtils.standardDateFormat(taskDetail.getEndTime(), true);

            taskMeta.setText(context.getString(R.string.cus_task_end_time_placeholder, endTime));

            // Scheduled tasks are not yet published, so no completions or urging are shown for
            // them.
            if (taskDetail.isScheduleTask()) {
                taskTime.setText(context.getString(R.string.homework_pending_publish_date, publishTime));
                taskTime.setTextColor(ContextCompat.getColor(context, R.color.slider_checked));
                completeCount.setVisibility(View.GONE);
                unitNotice.setVisibility(View.INVISIBLE);
            } else {
                taskTime.setText(context.getString(R.string.homework_publish_date, publishTime));
                taskTime.setTextColor(ContextCompat.getColor(context, R.color.black_alpha_35));
                completeCount.setVisibility(View.VISIBLE);
                unitNotice.setVisibility(View.VISIBLE);
                completeCount.setText(createCompleteCountTextStyle(context, item.getFinishedStudentsCount(), item.getTotalStudentsCount()));
                // A REMIND status shows the urged text, disabled. Otherwise the urging text is
                // clickable only when there are students, not all have finished, and the task has
                // not ended or allows late work. For example, 30 students with 30 finished reach
                // the last branch and show the urging text greyed out. An ended task without late
                // work and 12 of 30 finished does the same.
                if (CustomTask.Detail.Status.REMIND.name().equalsIgnoreCase(taskDetail.getStatus())) {
                    setRemindState(false);
                } else if (item.getTotalStudentsCount() > 0 && item.getFinishedStudentsCount() != item.getTotalStudentsCount() && !taskDetail.isScheduleTask() && (!taskDetail.isEndedTask() || taskDetail.getAllowDelay())) {
                    setRemindState(true);
                } else {
                    setRemindState(false, true);
                }

                // This runs after the remind state is set, so any change it makes to unitNotice is
                // not overwritten by the code above.
                AxtViewUtil.setViewDisplayByEndClazz(unitNotice);
            }
        }

        /**
         * The one-flag form gives either a clickable button with the urging text or a disabled
         * button with the urged text.
         */
        private void setRemindState(boolean canClick) {
            setRemindState(canClick, canClick);
        }

        /**
         * isRemind chooses the label, and canClick chooses the colour, the icon and the enabled
         * flag. Only the two-flag form can produce a disabled urging label.
         */
        private void setRemindState(boolean canClick, boolean isRemind) {
            if (isRemind) {
                unitNoticeText.setText(context.getString(R.string.urging_homework));
            } else {
                unitNoticeText.setText(context.getString(R.string.urged));
            }
            if (canClick) {
                unitNoticeText.setTextColor(ContextCompat.getColor(context, R.color.btn_enabled_color));
                unitNoticeImg.setImageResource(R.drawable.ic_homework_notice);
            } else {
                unitNoticeText.setTextColor(ContextCompat.getColor(context, R.color.black_alpha_35));
                unitNoticeImg.setImageResource(R.drawable.ic_homework_notice_disabled);
            }
            // Disabling the container stops taps on it from triggering its click listener, so
            // onUrgeHomeworkClick is reached from a tap only in the clickable state.
            unitNotice.setEnabled(canClick);
        }

        /**
         * Builds the count text and makes the finished number green, larger and bold. The number
         * is formatted with the resources' locale so its digits match the resource output, and
         * indexOf finds its first match to style. For example, if the resource gave "3/10" for 3
         * of 10, index 0 and length 1 would select the "3".
         */
        private CharSequence createCompleteCountTextStyle(Context context, int completeCount, int totalCount) {
            String countStr = context.getResources().getString(R.string.study_plan_complete_count, completeCount, totalCount);

            String greenNumberStr = String.format(context.getResources().getConfiguration().locale, "%d", completeCount);
            int greenNumberIndex = countStr.indexOf(greenNumberStr);
            SpannableStringBuilder countTextStyle = new SpannableStringBuilder(countStr);
            countTextStyle.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.study_plan_count_green)), greenNumberIndex, greenNumberIndex + greenNumberStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            countTextStyle.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.dp_26)), greenNumberIndex, greenNumberIndex + greenNumberStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            countTextStyle.setSpan(new StyleSpan(Typeface.BOLD), greenNumberIndex, greenNumberIndex + greenNumberStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return countTextStyle;
        }
    }

    /**
     * Reached from a row's content area with the row's current adapter position.
     */
    public void onItemContentClick(int position) {

    }

    /**
     * Reached from a row's urge area, while it is enabled, with the row's current adapter
     * position.
     */
    public void onUrgeHomeworkClick(int position) {
    }
}
