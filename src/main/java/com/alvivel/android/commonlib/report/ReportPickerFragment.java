/*
 * Shows a bottom sheet listing reason strings passed in through the fragment arguments, with a
 * confirm footer under the list. Tapping a row records its position in selectPosition and rebinds
 * the list, so the selected row is drawn darker and the others lighter. Tapping the footer hands
 * the fragment and selectPosition to the OnItemClickListener, which decides whether to dismiss.
 * The listener must be set for rows to respond at all.
 */
package com.alvivel.android.commonlib.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.commonlib.R;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ReportPickerFragment extends BottomSheetDialogFragment {

  private static final String REPORT_REASON_ARRAY = "REPORT_REASON_ARRAY";
  private Alo7RecyclerView recyclerView;
  private String[] reasonArray;
  /**
   * -1 means no row chosen yet; this value reaches the listener unchanged if the footer is pressed
   * first.
   */
  private int selectPosition = -1;

  private OnItemClickListener mOnItemClickListener;

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.mOnItemClickListener = onItemClickListener;
  }

  /**
   * Reasons travel in the arguments Bundle, so they are read back in onViewCreated rather than
   * kept in a field at construction.
   */
  public static ReportPickerFragment newInstance(String[] items) {
    ReportPickerFragment fragment = new ReportPickerFragment();
    Bundle args = new Bundle();
    args.putStringArray(REPORT_REASON_ARRAY, items);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_report_picker, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The inflated layout's root view itself must be an Alo7RecyclerView, or this cast fails.
    this.recyclerView = (Alo7RecyclerView) view;
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    Bundle bundle = getArguments();
    // With no arguments the list is empty, and getItemCount then reports 0.
    reasonArray =
        bundle != null ? bundle.getStringArray(REPORT_REASON_ARRAY) : new String[0];
    recyclerView.setAdapter(new ReportItemAdapter());
    // No animator, so the full rebind after each tap recolors rows without change animations.
    recyclerView.setItemAnimator(null);
    TextView reportFooterView =
        (TextView) getLayoutInflater().inflate(R.layout.report_footer, recyclerView, false);
    reportFooterView.setText(getString(R.string.report_confirm));
    reportFooterView.setTextColor(
        getResources().getColor(com.alvivel.android.library.R.color.report_text_color));
    // Sends selectPosition as it is, including -1, and leaves validation to the listener.
    reportFooterView.setOnClickListener(
        v -> {
          if (mOnItemClickListener != null) {
            mOnItemClickListener.onFooterClick(ReportPickerFragment.this, selectPosition);
          }
        });
    recyclerView.addFooter(reportFooterView);
  }

  private final class ReportItemAdapter extends RecyclerView.Adapter<ReportItemViewHolder> {
    @Override
    public ReportItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ReportItemViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(ReportItemViewHolder holder, int position) {
      if (reasonArray != null) {
        // Positions past the array leave the holder unbound.
        if (position < reasonArray.length) {
          holder.mTvReason.setText(reasonArray[position]);
          // Example: after tapping row 2, row 2 gets black_alpha_75 and every other row
          // black_alpha_45.
          if (selectPosition == position) {
            holder.mTvReason.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.getContext(),
                    com.alvivel.android.library.R.color.black_alpha_75));
          } else {
            holder.mTvReason.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.getContext(),
                    com.alvivel.android.library.R.color.black_alpha_45));
          }
        }
      }
    }

    @Override
    public int getItemCount() {
      return reasonArray == null ? 0 : reasonArray.length;
    }
  }

  private final class ReportItemViewHolder extends RecyclerView.ViewHolder {
    final TextView mTvReason;

    ReportItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
      super(inflater.inflate(R.layout.item_report_reason, parent, false));
      mTvReason = itemView.findViewById(R.id.tv_reason);
      itemView.setOnClickListener(
          v -> {
            int position = getAdapterPosition();
            // When no listener is set, taps are ignored and the selection never changes.
            if (position == RecyclerView.NO_POSITION || mOnItemClickListener == null) {
              return;
            }
            selectPosition = position;
            // A full refresh is needed because both the previously selected row and the new one
            // must be recolored.
            recyclerView.getAdapter().notifyDataSetChanged();
          });
    }
  }

  public interface OnItemClickListener {
    void onFooterClick(BottomSheetDialogFragment bottomSheetDialogFragment, int position);
  }
}
