/*
 * Lists one student's study plan tasks, one item_study_plan_personal_task row per
 * StudyPlanTaskStatistics, and reports row taps to onListItemClickListener by adapter position.
 * The nested holder loads the task icon through Glide, then chooses the row's look from the
 * finished flag and the task type. Finished tasks get a done mark and, depending on type, a report
 * link, a correct-rate line or a works link. Unfinished tasks get an undone mark, a color-filtered
 * icon and no text.
 */
package com.alvivel.axt.adapter;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanTaskStatistics;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskType;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.utils.AxtStringUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class StudyPlanPersonalTasksAdapter
        extends BaseRecyclerAdapter<StudyPlanTaskStatistics, StudyPlanPersonalTasksAdapter.TaskViewHolder> {


    public StudyPlanPersonalTasksAdapter(List<StudyPlanTaskStatistics> dataList) {
        super(dataList);
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View taskItem =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study_plan_personal_task, parent, false);
        TaskViewHolder holder = new TaskViewHolder(taskItem);
        taskItem.setOnClickListener(view -> {
            if (onListItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onListItemClickListener.onItemClick(taskItem, holder, holder.getAdapterPosition());
            }
        });

        return holder;
    }

    @Override
    public void bindData(TaskViewHolder holder, StudyPlanTaskStatistics data) {
        holder.bindData(data);
    }

    /**
     * Every bind path sets both the state image and the icon's color filter, because a recycled
     * holder would otherwise keep the previous task's values.
     */
    static class TaskViewHolder extends BaseViewHolder<StudyPlanTaskStatistics> {

        private ImageView taskState;
        private ImageView taskIcon;
        private ImageView taskArrow;
        private TextView taskName;
        private LinearLayout textContainer;
        private TextView taskText;
        private TextView taskTextMeta;
        /**
         * This color matrix is applied to the icons of unfinished tasks and removed again with
         * clearColorFilter for finished ones. It is built once per holder and reused on every
         * bind.
         */
        private ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(new float[]{0.213f, 0.715f, 0.072f, 0, 0,
                0.213f, 0.715f, 0.072f, 0, 0,
                0.213f, 0.715f, 0.072f, 0, 0,
                0, 0, 0, 0.75f, 0});
        private Context mContext;

        public TaskViewHolder(View itemView) {
            super(itemView);
            taskState = itemView.findViewById(R.id.personal_task_state);
            taskIcon = itemView.findViewById(R.id.iv_icon);
            taskArrow = itemView.findViewById(R.id.iv_arrow);
            taskName = itemView.findViewById(R.id.tv_item_name);
            textContainer = itemView.findViewById(R.id.item_text_container);
            taskText = itemView.findViewById(R.id.tv_item_text);
            taskTextMeta = itemView.findViewById(R.id.tv_item_text_meta);
            mContext = itemView.getContext();
        }

        @Override
        public void bindData(StudyPlanTaskStatistics planTask) {
            // The placeholder and error drawables make the icon slot show ic_task_none, rather
            // than the previous task's image, while loading or after a failed load.
            Glide.with(mContext).load(planTask.taskIcon).placeholder(R.drawable.ic_task_none)
                    .error(R.drawable.ic_task_none).into(taskIcon);
            taskName.setText(planTask.taskName);

            if (planTask.isFinished()) {
                taskIcon.clearColorFilter();
                taskState.setImageResource(R.drawable.ic_done);
                switch (planTask.taskType) {
                    case TaskType.TYPE_ONLINE_LESSON:
                    case TaskType.TYPE_ASC_LESSON:
                        // The literal is the receiver, so a null reportStatus compares as false
                        // and falls through to the last branch instead of throwing. The match
                        // ignores case, so "SUCCESS" also counts.
                        if ("success".equalsIgnoreCase(planTask.reportStatus)) {
                            taskArrow.setVisibility(View.VISIBLE);
                            setTaskSingleContent(mContext.getString(R.string.check_report));
                        } else if ("running".equalsIgnoreCase(planTask.reportStatus) || "failed".equalsIgnoreCase(planTask.reportStatus)) {
                            taskArrow.setVisibility(View.VISIBLE);
                            setTaskSingleContent(mContext.getString(R.string.study_plan_task_lesson_report_generating), false);
                        } else {
                            textContainer.setVisibility(View.INVISIBLE);
                            taskArrow.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case TaskType.TYPE_HOMEWORK:
                    case TaskType.TYPE_ORAL_HOMEWORK:
                        setTaskSingleContent(AxtStringUtils.formatStringTextSizeStyle(mContext, R.string.homework_correct_rate_percent,
                                planTask.correctRate, R.dimen.dp_20));
                        break;
                    case TaskType.TYPE_DUBBING:
                        setTaskSingleContent(mContext.getString(R.string.view_works));
                        break;
                    // Finished tasks of any other type show neither text nor arrow. INVISIBLE,
                    // unlike GONE, keeps their space in the layout.
                    default:
                        textContainer.setVisibility(View.INVISIBLE);
                        taskArrow.setVisibility(View.INVISIBLE);
                        break;
                }
            } else {
                taskState.setImageResource(R.drawable.ic_done_no);
                taskArrow.setVisibility(View.INVISIBLE);
                textContainer.setVisibility(View.INVISIBLE);
                taskIcon.setColorFilter(colorMatrixColorFilter);
            }
        }

        /**
         * Uses the green color, the same as passing true.
         */
        private void setTaskSingleContent(CharSequence content) {
            setTaskSingleContent(content, true);
        }

        /**
         * The flag only picks the text color: study_plan_count_green when true, black_alpha_35
         * when false. The method also shows the container and the single text line and hides the
         * meta line, so a row reused from a two-line task loses its meta text.
         */
        private void setTaskSingleContent(CharSequence content, boolean boldStyle) {
            textContainer.setVisibility(View.VISIBLE);
            taskText.setVisibility(View.VISIBLE);
            taskTextMeta.setVisibility(View.GONE);
            taskText.setText(content);
            taskText.setTextColor(ContextCompat
                    .getColor(mContext, boldStyle ? R.color.study_plan_count_green : R.color.black_alpha_35));
        }

        /**
         * Shows content in green through the single-line path, then shows again the meta line that
         * path hid and sets its text.
         */
        private void setTaskDoubleContent(CharSequence content, CharSequence metaContent) {
            setTaskSingleContent(content);
            taskTextMeta.setVisibility(View.VISIBLE);
            taskTextMeta.setText(metaContent);
        }
    }
}
