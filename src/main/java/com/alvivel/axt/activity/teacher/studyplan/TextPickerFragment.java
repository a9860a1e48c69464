/*
 * Bottom sheet that lists strings, reports the tapped row's position and text to a listener, then
 * closes. The strings travel through the fragment arguments, so instances must come from
 * newInstance. onViewCreated reads them back into itemList, which the inner adapter and view
 * holder share. The listener is a plain field set after creation and is not kept in the arguments,
 * so a recreated fragment has none until setOnItemClickListener is called again.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 点击后将 position 和对应文本传出
 */
public class TextPickerFragment extends BottomSheetDialogFragment {

    public static final int DEFAULT_POSITION = -100;
    private static final String KEY_TEXT_ARRAY = "KEY_TEXT_ARRAY";
    private OnSubViewClickListener mOnItemClickListener;
    private List<String> itemList;

    public void setOnItemClickListener(OnSubViewClickListener l) {
        mOnItemClickListener = l;
    }

    public static TextPickerFragment newInstance(List<String> itemList) {
        TextPickerFragment fragment = new TextPickerFragment();
        Bundle bundle = new Bundle();
        // The list is cast to Serializable, so the caller must pass a serializable list such as an
        // ArrayList; other List types fail here with a ClassCastException.
        bundle.putSerializable(KEY_TEXT_ARRAY, (Serializable) itemList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_study_plan_picker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Alo7RecyclerView recyclerView = view.findViewById(R.id.recycler_view_speed_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        Bundle arg = getArguments();
        // Without arguments the list is empty. If arguments exist but lack the key, itemList
        // becomes null, and the adapter then shows zero rows.
        this.itemList = arg != null ? (List<String>) arg.getSerializable(KEY_TEXT_ARRAY) : new ArrayList<>();
        recyclerView.setAdapter(new ReportItemAdapter());
        recyclerView.setItemAnimator(null);
    }

    private final class ReportItemAdapter extends RecyclerView.Adapter<PickerItemViewHolder> {

        @NonNull
        @Override
        public PickerItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PickerItemViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(@NonNull PickerItemViewHolder holder, int position) {
            // Guards against a position beyond the list, leaving that row's text unchanged.
            if (itemList != null && position < itemList.size()) {
                holder.mTvReason.setText(itemList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return itemList == null ? 0 : itemList.size();
        }
    }

    private final class PickerItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvReason;

        PickerItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_study_plan_name, parent, false));

            mTvReason = itemView.findViewById(R.id.tv_reason);
            // Every row gets the black_alpha_75 text colour once, when the holder is created, not
            // on each bind.
            mTvReason.setTextColor(itemView.getContext().getResources().getColor(
                    R.color.black_alpha_75
            ));
            itemView.setOnClickListener(v -> {
                // The position is read at click time rather than captured at bind, because the
                // holder is reused for different rows. NO_POSITION means the holder is not bound
                // to a row at that moment.
                int position = getAbsoluteAdapterPosition();
                // Without a listener a tap does nothing and the sheet stays open. With one, the
                // listener runs first and the sheet is dismissed after it.
                if (position != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                    mOnItemClickListener.onConfirmClick(position, itemList.get(position));
                    TextPickerFragment.this.dismiss();
                }
            });
        }
    }

    /**
     * Receives the chosen row index, counted from zero in the order of the list passed to
     * newInstance, together with that row's text.
     */
    public interface OnSubViewClickListener {

        /**
         * 提交选择的数据 position.
         */
        void onConfirmClick(int position, String value);
    }
}
