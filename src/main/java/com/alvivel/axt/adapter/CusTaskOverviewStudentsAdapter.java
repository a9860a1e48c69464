/*
 * Lists each student's result for a custom task, showing the avatar, name, submission time, score
 * and an action button. StudentViewHolder takes the result's status string and compares it,
 * ignoring case, with names from the StudentResult.Status enum to pick texts and visibilities. The
 * action button calls markStudentTask or viewStudentTask on the enclosing adapter with the
 * student's passport id, so click handling for rows is routed through those two adapter methods.
 */
package com.alvivel.axt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.teacher.model.CustomTask;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CusTaskOverviewStudentsAdapter extends BaseRecyclerAdapter<CustomTask.StudentResult, CusTaskOverviewStudentsAdapter.StudentViewHolder> {
    public CusTaskOverviewStudentsAdapter(List<CustomTask.StudentResult> dataList) {
        super(dataList);
    }

    @Override
    public StudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_for_cus_task_overview, parent, false);
        return new StudentViewHolder(view);
    }

    @Override
    public void bindData(StudentViewHolder holder, CustomTask.StudentResult studentResult) {
        holder.bindData(studentResult);
    }

    /**
     * Called by a row's action button with the student's passport id when the result's status is
     * COMPLETED.
     */
    public void markStudentTask(String uuid) {
    }

    /**
     * Called by a row's action button with the student's passport id when the result's status is
     * MARKED.
     */
    public void viewStudentTask(String uuid) {

    }

    /**
     * This is an inner (non-static) holder, so its click listeners can call the adapter's
     * markStudentTask and viewStudentTask.
     */
    class StudentViewHolder extends BaseViewHolder<CustomTask.StudentResult> {

        private CircleImageView itemAvatar;
        private TextView itemStudentName;
        private TextView itemAvatarState;
        private TextView itemTime;
        private TextView itemScore;
        private TextView itemAction;
        private RatingBar ratingScore;
        private Context context;

        public StudentViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item view's context is kept for string, colour and drawable lookups and for
            // Glide loads in bindData.
            context = itemView.getContext();
            itemAvatar = itemView.findViewById(R.id.item_avatar);
            itemStudentName = itemView.findViewById(R.id.item_student_name);
            itemAvatarState = itemView.findViewById(R.id.item_avatar_state);
            itemTime = itemView.findViewById(R.id.item_time);
            itemScore = itemView.findViewById(R.id.item_score);
            itemAction = itemView.findViewById(R.id.item_action);
            ratingScore = itemView.findViewById(R.id.rating_score);
        }

        @Override
        public void bindData(CustomTask.StudentResult item) {
            StudentV2 student = item.getStudent();
            // Nothing is bound for a result without a student, because the avatar, the name and
            // the id passed on click all come from the student.
            if (student == null) {
                return;
            }
            // The default avatar drawable shows while the image loads and also if the load fails.
            Glide.with(context).load(student.getDisplayAvatarUrl()).apply(new RequestOptions().placeholder(R.drawable.ic_avatar_ola)).error(R.drawable.ic_avatar_ola).into(itemAvatar);
            itemStudentName.setText(student.getDisplayName());
            // The time text and the delay badge are reset first because holders are recycled and
            // the branches below set them only in some cases. For example, a completed result with
            // no answer detail keeps an empty time.
            itemTime.setText("");
            itemAvatarState.setVisibility(View.INVISIBLE);
            if (CustomTask.StudentResult.Status.NOT_COMPLETED.name().equalsIgnoreCase(item.getStatus())) {
                itemTime.setText(context.getString(R.string.none_submit));
            } else {
                CustomTask.Answer answerDetail = item.getAnswerDetail();
                if (answerDetail != null) {
                    // The submission time is the answer's create time, formatted with the
                    // month-day format resource. The badge beside the avatar shows only when the
                    // answer was delayed.
                    String formatTime = AxtDateTimeUtils.formatISO2DateTime(answerDetail.getCreateTime(), context.getString(R.string.format_cn_mm_dd));
                    itemTime.setText(formatTime);
                    int state = answerDetail.isDelay() ? View.VISIBLE : View.INVISIBLE;
                    itemAvatarState.setVisibility(state);
                } else if (CustomTask.StudentResult.Status.EXPIRED.name().equalsIgnoreCase(item.getStatus())) {
                    itemTime.setText(context.getString(R.string.out_of_date));
                }
            }

            // After this block exactly one of the rating bar and the score text is visible.
            if (item.isMarked()) {
                CustomTask.MarkResult markDetail = item.getMarkDetail();
                if (markDetail != null) {
                    ratingScore.setVisibility(View.VISIBLE);
                    itemScore.setVisibility(View.GONE);
                    // The score is halved to give stars, so a score of 8 shows 4 stars and a score
                    // of 7 shows 3.5.
                    ratingScore.setRating((float) markDetail.getScore() * 0.5F);
                } else {
                    ratingScore.setVisibility(View.GONE);
                    itemScore.setVisibility(View.VISIBLE);
                    itemScore.setText("—");
                }
            } else if (item.isCompleted()) {
                ratingScore.setVisibility(View.GONE);
                itemScore.setVisibility(View.VISIBLE);
                itemScore.setText(context.getString(R.string.none_score));
            } else {
                ratingScore.setVisibility(View.GONE);
                itemScore.setVisibility(View.VISIBLE);
                itemScore.setText("—");
            }

            // Only rows with status COMPLETED or MARKED get a visible action. Other rows use
            // INVISIBLE rather than GONE, so the button's space stays reserved.
            if (CustomTask.StudentResult.Status.COMPLETED.name().equalsIgnoreCase(item.getStatus())) {
                itemAction.setVisibility(View.VISIBLE);
                itemAction.setText(context.getString(R.string.mark));
                itemAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures the student from this bind. It is replaced on
                        // every bind where the status is COMPLETED or MARKED.
                        markStudentTask(student.getPassportId());
                    }
                });
            } else if (CustomTask.StudentResult.Status.MARKED.name().equalsIgnoreCase(item.getStatus())) {
                itemAction.setVisibility(View.VISIBLE);
                itemAction.setText(context.getString(R.string.check));
                itemAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewStudentTask(student.getPassportId());
                    }
                });
            } else {
                itemAction.setVisibility(View.INVISIBLE);
            }


        }
    }
}
