/*
 * Shows each student's check-in result for one task: an avatar loaded with Glide, the student's
 * name, and a finished/unfinished badge. Checked students get an arrow, and a click opens
 * DakaTaskStudentResultActivity with their work id and passport id, unless the result has no video
 * id. Unchecked students only get a toast when clicked.
 */
package com.alvivel.axt.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.daka.DakaTaskStudentResultActivity;
import com.alvivel.axt.model.DakaTaskStudentResultResponse;
import com.alvivel.axt.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DakaTaskStudentAdapter extends RecyclerView.Adapter<DakaTaskStudentAdapter.StudentViewHolder> {
    private final Context context;
    /**
     * May be null, in which case getItemCount reports 0 rows.
     */
    private List<DakaTaskStudentResultResponse.StudentCheckResult> studentTaskResults;

    public DakaTaskStudentAdapter(@NonNull Context context, List<DakaTaskStudentResultResponse.StudentCheckResult> studentTaskResults) {
        this.context = context;
        this.studentTaskResults = studentTaskResults;
    }

    @Override
    public DakaTaskStudentAdapter.StudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daka_task_student, parent, false);
        return new DakaTaskStudentAdapter.StudentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DakaTaskStudentAdapter.StudentViewHolder holder, int position) {
        DakaTaskStudentResultResponse.StudentCheckResult model = studentTaskResults.get(position);

        // The same default avatar is shown while loading and when loading fails. getStudentAvatar
        // must be non-null.
        Glide.with(context)
                .load(model.getStudentAvatar().getAvatar120Url())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_avatar_ola))
                .error(R.drawable.ic_avatar_ola)
                .into(holder.studentAvatar);
        holder.studentName.setText(model.getStudentName());

        // Both branches set the text, background, arrow visibility and click listener, so a
        // recycled holder never keeps the previous student's state.
        if (model.isChecked()) {
            holder.studentTaskStatus.setText(context.getString(R.string.daka_student_task_status_finished));
            holder.studentTaskStatus.setBackgroundResource(R.drawable.bg_daka_green_r11);
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null video id means the video is unavailable, so a toast is shown instead
                    // of opening the result screen.
                    if (model.getVideoId() == null) {
                        ToastUtil.showToast(context.getString(R.string.daka_video_has_unshelf));
                    } else {
                        Intent intent = new Intent(context, DakaTaskStudentResultActivity.class);
                        // These extras are what the result screen receives to identify the work
                        // and the student.
                        intent.putExtra("studentWorkId", model.getWorkId());
                        intent.putExtra("studentPassportId", model.getPassportId());
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            holder.studentTaskStatus.setText(context.getString(R.string.daka_student_task_status_unfinished));
            holder.studentTaskStatus.setBackgroundResource(R.drawable.bg_daka_blue_r11);
            holder.ivArrow.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast(context.getString(R.string.daka_student_task_status_unfinished));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty rather than failing.
        return studentTaskResults == null ? 0 : studentTaskResults.size();
    }

    public class StudentViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView studentAvatar;
        private final TextView studentName;
        private final TextView studentTaskStatus;
        private final ImageView ivArrow;

        public StudentViewHolder(@NonNull View itemView) {
            super(itemView);
            studentAvatar = itemView.findViewById(R.id.iv_student_avatar);
            studentName = itemView.findViewById(R.id.tv_student_name);
            studentTaskStatus = itemView.findViewById(R.id.tv_student_task_status);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
        }
    }
}
