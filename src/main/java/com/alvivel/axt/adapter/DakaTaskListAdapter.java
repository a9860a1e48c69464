/*
 * Lists the tasks of a check-in activity for one class as a RecyclerView. Rows are grouped by show
 * state: a state header appears only on the first row of each run of equal states. Each row shows
 * the day number counted from the activity's start, the task's start date, and a styled
 * completed/total count. Clicking a started task packs the class, activity and task details into a
 * Bundle and opens DakaTaskDetailActivity, unless the task's video id is -1. A not-started task
 * only shows a toast.
 */
package com.alvivel.axt.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.daka.DakaTaskDetailActivity;
import com.alvivel.axt.model.DakaTaskResponse;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.ToastUtil;

import java.util.List;

public class DakaTaskListAdapter extends RecyclerView.Adapter<DakaTaskListAdapter.ViewHolder> {
    /**
     * The context is used for strings, resources and starting activities; the class and activity
     * values below are only copied into the click Bundle.
     */
    private Context context;
    private String classId;
    private String className;
    private String dakaStartTime;
    private String dakaUuid;

    /**
     * Rows with the same show state are expected to sit next to each other; if they are
     * interleaved, a header is repeated for every run.
     */
    private List<DakaTaskResponse.ActivityInfo> tasks;

    public DakaTaskListAdapter(Context context, String classId, String className,
                               String dakaStartTime, String dakaUuid,
                               List<DakaTaskResponse.ActivityInfo> tasks) {
        this.context = context;
        this.classId = classId;
        this.className = className;
        this.dakaStartTime = dakaStartTime;
        this.dakaUuid = dakaUuid;
        this.tasks = tasks;
    }

    @NonNull
    @Override
    public DakaTaskListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daka_task, parent, false);
        return new DakaTaskListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DakaTaskListAdapter.ViewHolder holder, int position) {
        // Stays null for row 0, so showState.equals(null) is false and the first row always gets a
        // header.
        String preShowState = null;
        if (position > 0) {
            preShowState = tasks.get(position - 1).getShowState();
        }
        String showState = tasks.get(position).getShowState();
        // showState must be non-null. For example, states ONGOING, ONGOING, FINISHED give headers
        // on rows 0 and 2 only.
        if (showState.equals(preShowState)) {
            holder.tvTaskStatus.setVisibility(View.GONE);
        } else {
            holder.tvTaskStatus.setVisibility(View.VISIBLE);
            // Only these three values set header text; any other value leaves the header visible
            // with whatever text the view already holds.
            switch (showState) {
                case "ONGOING":
                    holder.tvTaskStatus.setText(context.getString(R.string.daka_task_status_on_going));
                    break;
                case "FINISHED":
                    holder.tvTaskStatus.setText(context.getString(R.string.daka_task_status_finished));
                    break;
                case "NOT_START":
                    holder.tvTaskStatus.setText(context.getString(R.string.daka_task_status_not_start));
                    break;
            }
        }

        // The day count between the activity start and this task's start is computed by
        // AxtDateTimeUtils, and one more is added before it is formatted into the day label.
        long dakaDuration = AxtDateTimeUtils.calculateDaysIncludingFirstDay(dakaStartTime, tasks.get(position).getStartTime());
        String taskDays = String.format(context.getString(R.string.daka_task_day), dakaDuration + 1);
        holder.tvTaskDate.setText(taskDays);
        holder.tvTaskTitle.setText(tasks.get(position).getBusinessName());
        String taskStartTime = AxtDateTimeUtils.getMonthAndDayFromISO8601(tasks.get(position).getStartTime());
        // The end date is not displayed; it is only passed on in the click Bundle.
        String taskEndTime = AxtDateTimeUtils.getMonthAndDayFromISO8601(tasks.get(position).getEndTime());
        holder.tvTaskTime.setText(String.format(context.getString(R.string.daka_task_time), taskStartTime));

        int completeCount = tasks.get(position).getCompletedStudentCount();
        int totalCount = tasks.get(position).getTotalStudentCount();
        holder.tvTaskCompleteCount.setText(createCompleteCountTextStyle(context, completeCount, totalCount));
        // The listener captures the bind-time position and reads tasks at that index when clicked.
        holder.clTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not-started tasks show the not-started text as a toast and never open the detail
                // screen.
                if (tasks.get(position).getShowState().equals("NOT_START")) {
                    ToastUtil.showToast(context.getString(R.string.daka_task_status_not_start));

                } else {
                    Bundle bundle = new Bundle();
                    // getBusinessPayload must be non-null for any clickable task.
                    int videoId = tasks.get(position).getBusinessPayload().getVideoId();
                    bundle.putString("taskDay", taskDays);
                    bundle.putString("taskTitle", tasks.get(position).getBusinessName());
                    bundle.putString("classId", classId);
                    bundle.putString("className", className);
                    bundle.putInt("videoId", videoId);
                    bundle.putString("taskStartDate", taskStartTime);
                    bundle.putString("taskEndDate", taskEndTime);
                    bundle.putString("dakaUuid", dakaUuid);
                    bundle.putString("dakaTaskUuid", tasks.get(position).getUuid());
                    bundle.putInt("taskCompleteCount", completeCount);
                    bundle.putInt("taskTotalCount", totalCount);
                    checkAndStartActivity(bundle);
                }
            }
        });
    }

    /**
     * A video id of -1 means the video is unavailable: the user sees a toast and no screen opens.
     * The intent carries no new-task flag, so context is expected to be an Activity.
     */
    private void checkAndStartActivity(Bundle bundle) {
        if (bundle.getInt("videoId") == -1) {
            ToastUtil.showToast(context.getString(R.string.daka_video_has_unshelf));
        } else {
            Intent intent = new Intent(context, DakaTaskDetailActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Builds the "completed of total" text from the resource and highlights the first occurrence
     * of the completed number in green, at a fixed size and in bold. For example, with 3 and 10
     * the span covers the "3" found by indexOf.
     */
    private CharSequence createCompleteCountTextStyle(Context context, int completeCount, int totalCount) {
        String text = context.getResources().getString(R.string.study_plan_complete_count, completeCount, totalCount);
        // Formatting with the resources' locale keeps the digits the same as those getString
        // produced, so indexOf can find them.
        String completeCountString = String.format(context.getResources().getConfiguration().locale, "%d", completeCount);
        int startIndex = text.indexOf(completeCountString);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.study_plan_count_green)),
                startIndex, startIndex + completeCountString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.sp_26)),
                startIndex, startIndex + completeCountString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD),
                startIndex, startIndex + completeCountString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    @Override
    public int getItemCount() {
        // tasks must be non-null; an empty list yields 0 rows.
        return this.tasks.isEmpty() ? 0 : this.tasks.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout clTask;
        private final TextView tvTaskStatus;
        private final TextView tvTaskDate;
        private final TextView tvTaskTitle;
        private final TextView tvTaskTime;
        private final TextView tvTaskCompleteCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            clTask = itemView.findViewById(R.id.cl_item_daka_task);
            tvTaskStatus = itemView.findViewById(R.id.item_daka_split_status);
            tvTaskDate = itemView.findViewById(R.id.item_daka_task_date);
            tvTaskTitle = itemView.findViewById(R.id.item_daka_task_title);
            tvTaskTime = itemView.findViewById(R.id.item_daka_task_time);
            tvTaskCompleteCount = itemView.findViewById(R.id.item_daka_task_complete_count);
        }
    }
}
