/*
 * Bottom sheet that lists playback speeds and reports the one tapped. newInstance stores the speed
 * array and current speed in the fragment arguments. onViewCreated reads them back, finds the
 * index of the current speed to highlight, and binds a list with one speed per row plus a footer
 * that closes the sheet. Tapping a row passes that speed to the OnItemClickListener and dismisses
 * the sheet. The listener comes from the setter, or from the attaching activity when it implements
 * the interface, and is cleared on detach.
 */
package com.alvivel.axt.mediacontent.audio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 播放速度选择Fragment
 */

public class AudioSpeedPickerFragment extends BottomSheetDialogFragment {
    private static final String ARG_SPEED_ARRAY = "speed_array";
    private static final String ARG_CURRENT_SPEED = "current_speed";

    /**
     * 当前支持的选择速度
     */
    private float[] speedArray;


    /**
     * Set through setOnItemClickListener before the sheet is shown; onAttach runs later and
     * replaces it if the activity itself implements OnItemClickListener.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 选中item的回调
     */
    public interface OnItemClickListener {
        /**
         * 选中内容
         *
         * @param speed 选中的速度
         */
        void onItemClick(float speed);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnItemClickListener) {
            mOnItemClickListener = (OnItemClickListener) context;
        }
    }

    /**
     * Values travel in the arguments bundle and are read back in onViewCreated, which also works
     * after the fragment is recreated.
     */
    public static AudioSpeedPickerFragment newInstance(float[] speeds, float currentSpeed) {
        AudioSpeedPickerFragment fragment = new AudioSpeedPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putFloatArray(ARG_SPEED_ARRAY, speeds);
        bundle.putFloat(ARG_CURRENT_SPEED, currentSpeed);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_listen_play_speed_picker, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The layout root must be an Alo7RecyclerView, or this cast fails.
        Alo7RecyclerView rv = (Alo7RecyclerView) view;
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        Bundle bundle = getArguments();

        // With no arguments the list is empty and the current speed defaults to 1.0.
        speedArray = bundle != null ? bundle.getFloatArray(ARG_SPEED_ARRAY) : new float[0];
        float currentSpeed = bundle != null ? bundle.getFloat(ARG_CURRENT_SPEED) : 1.0f;
        rv.setAdapter(new SpeedItemAdapter(filterPos(speedArray, currentSpeed)));
        rv.setItemAnimator(null);

        View footer = getLayoutInflater()
                .inflate(R.layout.listen_speed_item_footer, rv, false);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rv.addFooter(footer);
    }

    @Override
    public void onDetach() {
        mOnItemClickListener = null;
        super.onDetach();
    }

    /**
     * Returns the index of currentSpeed in the array by exact float equality, or -1 when the array
     * is null, the speed is absent, or a non-positive entry comes first. For {0.75, 1.0, 1.5} and
     * 1.5 the result is 2; for {0.5, 0, 1.0} and 1.0 it is -1, because the 0 stops the scan.
     */
    private int filterPos(float[] array, float currentSpeed) {
        if (array == null) {
            return -1;
        }

        for (int i = 0; i < array.length; i++) {
            float speed = array[i];
            if (speed <= 0) {
                return -1;
            }
            if (currentSpeed == speed) {
                return i;
            }
        }
        return -1;
    }

    private final class SpeedItemAdapter extends RecyclerView.Adapter<SpeedItemViewHolder> {
        /**
         * Index of the highlighted row; -1 highlights none.
         */
        private int currentIndex;

        SpeedItemAdapter(int currentSpeedIndex) {
            this.currentIndex = currentSpeedIndex;
        }

        @Override
        public SpeedItemViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            return new SpeedItemViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(SpeedItemViewHolder holder, int position) {
            // Skips binding when there is no array or the position lies past its end.
            if (speedArray == null || position >= speedArray.length) {
                return;
            }

            holder.speedDesc.setText(getString(R.string.listen_current_play_speed, String.valueOf(speedArray[position])));
            // The current row is drawn in blue with the check mark, and every other row in dimmed
            // black without it; setting both states keeps recycled holders from carrying the old
            // highlight.
            if (position == currentIndex) {
                holder.speedDesc.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.alo7_blue));
                holder.pickMark.setVisibility(View.VISIBLE);
            } else {
                holder.speedDesc.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black_alpha_70));
                holder.pickMark.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return speedArray == null ? 0 : speedArray.length;
        }
    }

    private final class SpeedItemViewHolder extends RecyclerView.ViewHolder {
        final TextView speedDesc;
        final ImageView pickMark;

        SpeedItemViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
            super(layoutInflater.inflate(R.layout.listen_speed_item, parent, false));
            this.speedDesc = itemView.findViewById(R.id.speed_desc);
            this.pickMark = itemView.findViewById(R.id.pick_mark);
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION comes back while the holder is not bound to a row, for example
                    // during adapter updates, and the tap is ignored then.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // Without a listener the tap neither reports a speed nor dismisses the sheet.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(speedArray[position]);
                        dismiss();
                    }
                }
            });
        }
    }

}
