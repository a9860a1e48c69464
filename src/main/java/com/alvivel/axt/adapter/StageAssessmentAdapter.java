/*
 * Shows a mixed, pre-grouped list of date headers, stage assessments and homework in one
 * RecyclerView. Items arrive as plain Objects through setGroupedData, which appends to what is
 * already held, so callers that replace content call clearData first. getItemViewType only tells
 * DateHeader apart from everything else, and onBindViewHolder then dispatches by runtime type;
 * assessments and homework share one row layout and holder. Only assessment rows report clicks
 * through OnItemClickListener. Publish times pass through formatPublishTime, which falls back to a
 * placeholder string or the raw text.
 */
package com.alvivel.axt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.stagetest.model.StageAssessmentInfo;
import com.alvivel.axt.fragment.StageAssessmentFragment;
import com.alvivel.axt.teacher.model.HomeworkV2;
import com.alvivel.axt.utils.AxtDateTimeUtils;

import java.util.ArrayList;
import org.joda.time.DateTime;
import java.util.List;

/**
 * 随堂考Adapter，支持作业和随堂考检测的统一展示
 */
public class StageAssessmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Any object that is not a DateHeader, whatever its type, gets TYPE_HOMEWORK_ITEM.
     */
    private static final int TYPE_DATE_HEADER = 0;
    private static final int TYPE_HOMEWORK_ITEM = 1;

    private Context context;
    private List<Object> groupedDataList = new ArrayList<>(); // 支持HomeworkV2、StageAssessmentSummary和DateHeader混合
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(StageAssessmentInfo.StageAssessmentSummary assessment);
    }

    public StageAssessmentAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify, so the RecyclerView keeps showing the old rows until setGroupedData or
     * another notify call runs.
     */
    public void clearData() {
        groupedDataList.clear();
    }

    /**
     * Appends rather than replaces: two calls without clearData show both batches. A null argument
     * still triggers a full refresh.
     */
    public void setGroupedData(List<Object> groupedData) {
        if (groupedData != null) {
            this.groupedDataList.addAll(groupedData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = groupedDataList.get(position);
        if (item instanceof StageAssessmentFragment.DateHeader) {
            return TYPE_DATE_HEADER;
        } else {
            return TYPE_HOMEWORK_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return groupedDataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_DATE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_stage_assessment_date_header, parent, false);
            return new DateHeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_stage_assessment_homework, parent, false);
            return new HomeworkViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = groupedDataList.get(position);

        // Each branch checks both holder and item types; an item of any other type in a homework
        // row leaves the recycled holder showing its previous contents.
        if (holder instanceof DateHeaderViewHolder && item instanceof StageAssessmentFragment.DateHeader) {
            bindDateHeaderViewHolder((DateHeaderViewHolder) holder, (StageAssessmentFragment.DateHeader) item);
        } else if (holder instanceof HomeworkViewHolder && item instanceof StageAssessmentInfo.StageAssessmentSummary) {
            bindAssessmentViewHolder((HomeworkViewHolder) holder, (StageAssessmentInfo.StageAssessmentSummary) item, position);
        } else if (holder instanceof HomeworkViewHolder && item instanceof HomeworkV2) {
            bindHomeworkViewHolder((HomeworkViewHolder) holder, (HomeworkV2) item, position);
        }
    }

    private void bindDateHeaderViewHolder(DateHeaderViewHolder holder, StageAssessmentFragment.DateHeader dateHeader) {
        holder.tvDateHeader.setText(dateHeader.getDateText());
    }

    private void bindAssessmentViewHolder(HomeworkViewHolder holder, StageAssessmentInfo.StageAssessmentSummary assessment, int position) {
        holder.tvHomeworkName.setText(assessment.getName());
        holder.tvCourseName.setText(assessment.getCourseName());

        // 格式化发布时间
        String formattedTime = formatPublishTime(assessment.getCreatedAt());
        // The published suffix is appended directly, with no separator added here.
        holder.tvPublishTime.setText(formattedTime + context.getString(R.string.stage_assessment_published));

        holder.tvCompletionCount.setText(String.valueOf(assessment.getFinishedCount()));
        holder.tvTotalCount.setText(String.valueOf(assessment.getStudentCount()));

        // 设置完成人数的颜色
        if (assessment.getFinishedCount() == assessment.getStudentCount() && assessment.getStudentCount() > 0) {
            holder.tvCompletionCount.setTextColor(context.getResources().getColor(R.color.green_theme));
        } else {
            holder.tvCompletionCount.setTextColor(context.getResources().getColor(R.color.green_theme));
        }

        // 设置点击事件
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(assessment);
            }
        });
    }

    private void bindHomeworkViewHolder(HomeworkViewHolder holder, HomeworkV2 homework, int position) {
        holder.tvHomeworkName.setText(homework.getName());
        holder.tvCourseName.setText(homework.getCourseName());

        // 格式化发布时间
        String formattedTime = formatPublishTime(homework.getPublishTime());
        holder.tvPublishTime.setText(formattedTime + context.getString(R.string.stage_assessment_published));

        holder.tvCompletionCount.setText(String.valueOf(homework.getFinishedStudentsCount()));
        holder.tvTotalCount.setText(String.valueOf(homework.getStudentCount()));

        // 设置完成人数的颜色
        if (homework.getFinishedStudentsCount() == homework.getStudentCount() && homework.getStudentCount() > 0) {
            holder.tvCompletionCount.setTextColor(context.getResources().getColor(R.color.green_theme));
        } else {
            holder.tvCompletionCount.setTextColor(context.getResources().getColor(R.color.green_theme));
        }

        // 点击事件暂不做处理
        holder.itemView.setOnClickListener(v -> {
        });
    }

    /**
     * Null or empty input gives the unknown-time string, and any exception while parsing or
     * formatting returns the input unchanged. Otherwise the ISO 8601 text is reformatted with the
     * MM_dd_HH_mm_format pattern taken from resources.
     */
    private String formatPublishTime(String isoTime) {
        if (isoTime == null || isoTime.isEmpty()) {
            return context.getString(R.string.stage_assessment_unknown_time);
        }
        try {
            DateTime date = AxtDateTimeUtils.getDateByISO8601Format(isoTime);
            return AxtDateTimeUtils.formatDateTimeToString(date, context.getString(R.string.MM_dd_HH_mm_format));
        } catch (Exception e) {
            return isoTime;
        }
    }

    /**
     * Holds the single text view of a date header row.
     */
    static class DateHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvDateHeader;

        public DateHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDateHeader = itemView.findViewById(R.id.tv_date_header);
        }
    }

    /**
     * Shared by assessment and homework rows, which fill the same five text views.
     */
    static class HomeworkViewHolder extends RecyclerView.ViewHolder {
        TextView tvHomeworkName;
        TextView tvCourseName;
        TextView tvPublishTime;
        TextView tvCompletionCount;
        TextView tvTotalCount;

        public HomeworkViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHomeworkName = itemView.findViewById(R.id.tv_homework_name);
            tvCourseName = itemView.findViewById(R.id.tv_course_name);
            tvPublishTime = itemView.findViewById(R.id.tv_publish_time);
            tvCompletionCount = itemView.findViewById(R.id.tv_completion_count);
            tvTotalCount = itemView.findViewById(R.id.tv_total_count);
        }
    }
}
