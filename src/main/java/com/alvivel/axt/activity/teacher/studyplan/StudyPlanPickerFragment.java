/*
 * Bottom sheet that lists study plan courses so one that is not yet published can be picked.
 * newInstance stores the list in the arguments as a Serializable, and onViewCreated reads it back,
 * or uses an empty list, before attaching the adapter. Each row shows a course title. Published
 * rows show a tag, are greyed out and ignore taps. Tapping an unpublished row records its
 * position, passes it to the listener set with setOnItemClickListener, and dismisses the sheet.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanCourse;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudyPlanPickerFragment extends BottomSheetDialogFragment {
  /**
   * Argument key under which newInstance stores the course list and onViewCreated reads it.
   */
  private static final String REPORT_REASON_ARRAY = "REPORT_REASON_ARRAY";
  /**
   * selectPosition holds this value until a row is tapped; being negative, it cannot equal any
   * list index.
   */
  public static final int DEFAULT_POSITION = -100;

  private Alo7RecyclerView recyclerView;
  private OnSubViewClickListener mOnItemClickListener;
  private List<StudyPlanCourse> mStudyPlanCourses;
  private int selectPosition = DEFAULT_POSITION;

  public void setOnItemClickListener(OnSubViewClickListener onItemClickListener) {
    mOnItemClickListener = onItemClickListener;
  }

  public static StudyPlanPickerFragment newInstance(List<StudyPlanCourse> studyPlanCourses) {
    StudyPlanPickerFragment fragment = new StudyPlanPickerFragment();
    Bundle bundle = new Bundle();
    // The cast throws ClassCastException unless the caller's list implementation is Serializable,
    // as ArrayList is.
    bundle.putSerializable(REPORT_REASON_ARRAY, (Serializable) studyPlanCourses);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_study_plan_picker, container, false);
    return rootView;
  }

  @Override
  public void onViewCreated(View rootView, Bundle savedInstanceState) {
    super.onViewCreated(rootView, savedInstanceState);
    recyclerView = rootView.findViewById(R.id.recycler_view_speed_list);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    Bundle arguments = getArguments();

    if (arguments != null) {
      mStudyPlanCourses =
          (List<StudyPlanCourse>) arguments.getSerializable(REPORT_REASON_ARRAY);
    } else {
      mStudyPlanCourses = new ArrayList<>();
    }

    recyclerView.setAdapter(new ReportItemAdapter());
    recyclerView.setItemAnimator(null);
  }

  public interface OnSubViewClickListener {
    void onConfirmClick(int position);
  }

  private final class ReportItemAdapter extends RecyclerView.Adapter<ReportItemViewHolder> {
    @NonNull
    @Override
    public ReportItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new ReportItemViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportItemViewHolder holder, int position) {
      // Guards against a null list or a stale position after the list shrinks; such rows are left
      // unbound.
      if (mStudyPlanCourses == null || position >= mStudyPlanCourses.size()) {
        return;
      }

      StudyPlanCourse studyPlanCourse = mStudyPlanCourses.get(position);

      holder.mTvReason.setText(studyPlanCourse.getTitle());
      // Published rows get the tag and the lighter 35% text color; unpublished rows hide the tag
      // and use 75%.
      if (studyPlanCourse.isPublished()) {
        holder.mTag.setVisibility(View.VISIBLE);
        // The click handler also checks isPublished, so a published row stays unselectable
        // whatever its clickable flag is.
        holder.itemView.setClickable(false);
        holder.mTvReason.setTextColor(
                ContextCompat.getColor(
                        holder.itemView.getContext(), R.color.black_alpha_35));
      } else {
        holder.mTag.setVisibility(View.GONE);
        holder.itemView.setClickable(true);
        holder.mTvReason.setTextColor(
                ContextCompat.getColor(
                        holder.itemView.getContext(), R.color.black_alpha_75));
      }
    }

    @Override
    public int getItemCount() {
      return mStudyPlanCourses == null ? 0 : mStudyPlanCourses.size();
    }
  }

  private final class ReportItemViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTvReason;
    private final TextView mTag;

    ReportItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
      super(inflater.inflate(R.layout.item_study_plan_name, parent, false));

      mTvReason = itemView.findViewById(R.id.tv_reason);
      mTag = itemView.findViewById(R.id.tv_tag);

      itemView.setOnClickListener(
          view -> {
            // NO_POSITION appears while the holder is detached or the data is changing. If no
            // listener is set, the tap is ignored and the sheet stays open.
            int position = getAbsoluteAdapterPosition();
            if (position != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
              if (mStudyPlanCourses.get(position).isPublished()) { // 已发布的不可选
                return;
              }
              // The listener receives an index into the list given to newInstance, and the sheet
              // closes right after.
              selectPosition = position;
              mOnItemClickListener.onConfirmClick(selectPosition);
              recyclerView.getAdapter().notifyDataSetChanged();
              dismiss();
            }
          });
    }
  }
}
