/*
 * Shows one row per student in a stage assessment list: the name, a round avatar and a status
 * label whose text, enabled flag and background all come from the student's latest state and
 * permission flag. The owner supplies data through setStudents and tap handling through
 * setOnStudentClickListener. The three private mappers switch on the same state strings, so a new
 * state must be added to each of them. Otherwise it falls to their defaults: the unknown text, a
 * disabled label and the not-started background.
 */
package com.alvivel.axt.activity.teacher.stagetest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.stagetest.model.StageAssessmentInfo;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生测评适配器
 */
public class StudentAssessmentAdapter extends RecyclerView.Adapter<StudentAssessmentAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before data arrives; setStudents later replaces it
     * with the caller's list reference instead of copying entries.
     */
    private List<StageAssessmentInfo.StudentResult> students = new ArrayList<>();
    private OnStudentClickListener onStudentClickListener;


    public StudentAssessmentAdapter(Context context) {
        this.context = context;
    }

    public void setStudents(List<StageAssessmentInfo.StudentResult> students) {
        // Every visible row is rebound, because only a whole-data change is reported.
        this.students = students;
        notifyDataSetChanged();
    }

    public void setOnStudentClickListener(OnStudentClickListener listener) {
        this.onStudentClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_student_assessment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StageAssessmentInfo.StudentResult student = students.get(position);

        // The app-wide setting is read on each bind, so a changed setting shows only after rows
        // are rebound.
        if (AxtApplication.isDisplayStudentEnglishName()) {
            holder.tvStudentName.setText(student.getStudentNameEn());
        } else {
            holder.tvStudentName.setText(student.getStudentName());
        }

        if (student.getStudentAvatar() != null && student.getStudentAvatar().getSize120x120() != null) {
            // 加载圆形头像
            Glide.with(context)
                    .load(student.getStudentAvatar().getSize120x120())
                    .placeholder(R.drawable.ic_avatar_ola)
                    .error(R.drawable.ic_avatar_ola)
                    .circleCrop()
                    .into(holder.ivStudentAvatar);
        } else {
            // Setting the default explicitly matters because holders are reused: without it, a row
            // with no avatar would keep the picture of the student last bound to that holder.
            holder.ivStudentAvatar.setImageResource(R.drawable.ic_avatar_ola);
        }

        // 设置状态
        int tvText = getTvText(student);
        // Example: state "IN_PROGRESS" without permission gives the no-package text, a disabled
        // label and the no-permission background; with permission it gives the in-progress text,
        // an enabled label and the not-started background.
        boolean tvDisabled = getTvDisabled(student);
        int statusText = tvText;
        holder.tvStatus.setText(statusText);

        holder.tvStatus.setEnabled(!tvDisabled);

        int statusBackground = getStatusBackground(student);
        holder.tvStatus.setBackgroundResource(statusBackground);

        // 设置点击事件
        holder.itemView.setOnClickListener(v -> {
            // The listener field is read when the tap happens, so a listener set after binding
            // still gets the student captured at this bind.
            if (onStudentClickListener != null) {
                onStudentClickListener.onStudentClick(student);
            }
        });
    }

    private boolean getTvDisabled(StageAssessmentInfo.StudentResult student) {
        boolean hasPermission = student.isHasPermission();
        String state = student.getLastedState();
        // The state must not be null, since a switch on a null String throws NullPointerException;
        // states outside the listed ones disable the label.
        switch (state) {
            case "NOT_START":
            case "IN_PROGRESS":
                return !hasPermission;
            case "GENERATED":
            case "FINISHED":
            case "GENERATING":
            case "ALREADY_DID":
                return false;
        }
        return true;
    }

    /**
     * Returns a string resource id; NOT_START and IN_PROGRESS need permission to show their own
     * text, and without it both show the no-package text.
     */
    private Integer getTvText(StageAssessmentInfo.StudentResult student) {
        boolean hasPermission = student.isHasPermission();
        String state = student.getLastedState();
        switch (state) {
            case "NOT_START":
                return hasPermission ? R.string.stage_assessment_state_start
                        : R.string.stage_assessment_state_no_package;
            case "IN_PROGRESS":
                return hasPermission ? R.string.stage_assessment_state_in_progress
                        : R.string.stage_assessment_state_no_package;
            case "GENERATED":
                return R.string.stage_assessment_state_generated;
            case "FINISHED":
                return R.string.stage_assessment_state_finished;
            case "GENERATING":
                return R.string.stage_assessment_state_generating;
            case "ALREADY_DID":
                return R.string.stage_assessment_state_already_did;
        }
        return R.string.stage_assessment_state_unknown;
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    private int getStatusBackground(StageAssessmentInfo.StudentResult student) {
        boolean hasPermission = student.isHasPermission();
        String state = student.getLastedState();

        // GENERATING and ALREADY_DID share the no-permission background while their label stays
        // enabled; an unlisted state gets the not-started background.
        switch (state) {
            case "GENERATED":
                return R.drawable.bg_status_generated;
            case "FINISHED":
                return R.drawable.bg_status_finished;
            case "GENERATING":
            case "ALREADY_DID":
                return R.drawable.bg_status_no_permission;
            case "NOT_START":
            case "IN_PROGRESS":
                if (hasPermission) {
                    return R.drawable.bg_status_not_started;
                } else {
                    return R.drawable.bg_status_no_permission;
                }
        }
        return R.drawable.bg_status_not_started;
    }

    /**
     * Looks the three views up once per inflated row, so each bind only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivStudentAvatar;
        TextView tvStudentName;
        TextView tvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            ivStudentAvatar = itemView.findViewById(R.id.iv_student_avatar);
            tvStudentName = itemView.findViewById(R.id.tv_student_name);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * Receives the StudentResult bound to the tapped row.
     */
    public interface OnStudentClickListener {
        void onStudentClick(StageAssessmentInfo.StudentResult student);
    }
}
