/*
 * Shows a dropdown list of menu entries that slides in from above, each row with a name, a checked
 * marker and a recall button. The popup builds its RecyclerView and CourseMenuItemAdapter in
 * onViewCreated. Callers then load rows through setData and register click, recall and dismiss
 * listeners, which are forwarded to that adapter or kept on the popup. Tapping a row's name
 * reports its position and moves the checked mark to that row. The class-finished flag given to
 * the constructor is kept in a static field, and each new view holder reads it to enable or grey
 * out its recall button.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.utils.WindowInsetsUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MenuListPopup extends BasePopupWindow {
    public interface OnMenuItemRecallClickListener {
        void onMenuItemRecall(MenuItem menuItem);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(View view, int adapterPosition);
    }

    /**
     * Holds one row's display text, whether it is the current selection, and an id for the caller;
     * bindData reads only the text and the checked flag.
     */
    public static final class MenuItem {

        private String menuText;
        private boolean checked;
        private int  menuId;

        public String getMenuText() {
            return menuText;
        }

        public void setMenuText(String menuText) {
            this.menuText = menuText;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getMenuId() {
            return menuId;
        }

        public void setMenuId(int menuId) {
            this.menuId = menuId;
        }
    }

    public static final class CourseMenuItemAdapter extends BaseRecyclerAdapter<MenuItem, CourseMenuItemAdapter.CourseMenuItemViewHolder> {
        public static final class CourseMenuItemViewHolder extends BaseViewHolder<MenuItem> {
            ImageView mMenuState;
            TextView mTextView;
            LinearLayout mRecall;

            /**
             * The recall button's enabled state, icon and text colour are set here, once per
             * holder, from the static isClazzFinished. Recycled holders keep whatever the flag was
             * when they were created, because bindData does not touch them.
             */
            public CourseMenuItemViewHolder(View itemView) {
                super(itemView);
                mMenuState = itemView.findViewById(R.id.menu_item_state);
                mTextView = itemView.findViewById(R.id.menu_item_name);
                mRecall = itemView.findViewById(R.id.menu_item_recall);
                ImageView recallTeachPlanImage = itemView.findViewById(R.id.item_recall_teach_plan_img);
                TextView recallTeachPlanText = itemView.findViewById(R.id.tv_recall_teach_plan);
                mRecall.setEnabled(!isClazzFinished);
                if (!isClazzFinished) {
                    recallTeachPlanImage.setImageResource(R.drawable.ic_homework_recall);
                    recallTeachPlanText.setTextColor(CommonApplication.context.getColor(R.color.btn_enabled_color));
                } else {
                    recallTeachPlanImage.setImageResource(R.drawable.ic_homework_recall_disable);
                    recallTeachPlanText.setTextColor(CommonApplication.context.getColor(R.color.recall_study_plan_disable));
                }
            }

            @Override
            public void bindData(MenuItem data) {
                mTextView.setText(data.getMenuText());
                // The checked row gets alo7_blue text and a visible state icon. Any other row is
                // drawn in black_alpha_50 with the icon removed from layout (GONE, not INVISIBLE).
                if (data.isChecked()) {
                    mTextView.setTextColor(ContextCompat.getColor(mTextView.getContext(), R.color.alo7_blue));
                    mMenuState.setVisibility(View.VISIBLE);
                } else {
                    mTextView.setTextColor(ContextCompat.getColor(mTextView.getContext(), R.color.black_alpha_50));
                    mMenuState.setVisibility(View.GONE);
                }
            }

            /**
             * The adapter calls this overload. It binds text and state, then replaces the recall
             * click handler with one that captures this row's item, so a recycled holder reports
             * the item it now shows. A null listener makes the tap do nothing; a disabled recall
             * view gets no click at all.
             */
            public void bindData(final MenuItem data, final OnMenuItemRecallClickListener listener) {
                bindData(data);
                mRecall.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onMenuItemRecall(data);
                    }
                });
            }
        }

        /**
         * The click listener is read when a tap happens. The recall listener is handed to holders
         * at bind time, so it reaches only rows bound after it is set.
         */
        private OnMenuItemClickListener mOnMenuItemClickListener;

        public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
            mOnMenuItemClickListener = listener;
        }

        private OnMenuItemRecallClickListener mOnMenuItemRecallClickListener;

        public void setOnMenuItemRecallClickListener(OnMenuItemRecallClickListener listener) {
            mOnMenuItemRecallClickListener = listener;
        }

        private Context mContext;

        public CourseMenuItemAdapter(List<MenuItem> dataList, Context context) {
            super(dataList);
            mContext = context;
        }

        @Override
        public CourseMenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false);
            CourseMenuItemViewHolder viewHolder = new CourseMenuItemViewHolder(itemView);
            // Only the name view is clickable, not the whole row. The position is read at click
            // time because the holder may have been rebound to another position since it was
            // created; NO_POSITION is ignored.
            itemView.findViewById(R.id.menu_item_name).setOnClickListener((view) ->{
                int adapterPosition = viewHolder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION && mOnMenuItemClickListener != null) {
                    mOnMenuItemClickListener.onMenuItemClick(view, adapterPosition);

                    // The caller's listener runs first and still sees the old checked state. Then
                    // the mark is moved so only the tapped item stays checked: tapping position 2
                    // of 4 leaves items 0, 1 and 3 unchecked. Without a click listener set,
                    // neither the callback nor the selection change happens.
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setChecked(false);
                    }
                    dataList.get(adapterPosition).setChecked(true);

                    // A full refresh is used because both the previously checked row and the new
                    // one change, and the old position is not tracked.
                    notifyDataSetChanged();
                }
            });

            return viewHolder;
        }

        @Override
        public void bindData(CourseMenuItemViewHolder holder, MenuItem data) {
            holder.bindData(data, mOnMenuItemRecallClickListener);
        }
    }

    public interface OnDismissListener{
        void onPopupWinDismiss();
    }

    private OnDismissListener mOnDismissListener;
    /**
     * Static, so it is shared by every MenuListPopup. Constructing a new popup changes the flag
     * seen by view holders created later for any popup.
     */
    private static boolean isClazzFinished;

    /**
     * Assigned in onViewCreated. The listener setters skip it while it is null, but setData uses
     * it directly, so setData must be called after the content view exists.
     */
    public CourseMenuItemAdapter courseMenuItemAdapter;


    public MenuListPopup(Context context, boolean isFinished) {
        super (context);
        // The flag is stored before the content view is set, so it is in place before any row
        // holder is created.
        isClazzFinished = isFinished;
        setContentView(createPopupById(R.layout.popup_window_study_plan_course));
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        RecyclerView rvCourseMenuItems = findViewById(R.id.rv_course_list);
        rvCourseMenuItems.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list starts empty and rows arrive through setData. The adapter gets the application
        // context rather than the popup's context.
        courseMenuItemAdapter = new CourseMenuItemAdapter(new ArrayList<>(), CommonApplication.context);
        rvCourseMenuItems.setAdapter(courseMenuItemAdapter);

        // Only on API 35 and above are window insets applied to the list. Clipping to padding then
        // keeps rows from drawing into the padded area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowInsetsUtil.INSTANCE.setOnApplyWindowInsetsListener(rvCourseMenuItems);
            rvCourseMenuItems.setClipToPadding(true);
        }

        // Tapping ll_popup_window closes the popup through the overridden dismiss, so the dismiss
        // listener fires as well.
        findViewById(R.id.ll_popup_window).setOnClickListener((View view) -> dismiss());
    }

    @Override
    public void dismiss() {
        // The library's dismiss runs first, then the caller is told. Every close that goes through
        // this method notifies the listener, including the one setData triggers.
        super.dismiss();

        if (mOnDismissListener != null) {
            mOnDismissListener.onPopupWinDismiss();
        }
    }

    /**
     * Replaces all rows with the given list; null is ignored and the current rows stay. A list of
     * exactly one entry is still loaded, but the popup closes at once. An empty list keeps the
     * popup open with no rows.
     */
    public void setData(List<MenuItem> data) {
        if (data != null) {
            courseMenuItemAdapter.clearData();
            courseMenuItemAdapter.addAll(data);
            courseMenuItemAdapter.notifyDataSetChanged();
            if (data.size() == 1) {
                dismiss();
            }
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        if (courseMenuItemAdapter != null) {
            courseMenuItemAdapter.setOnMenuItemClickListener(listener);
        }
    }

    /**
     * 撤回
     */
    public void setOnMenuItemRecallClickListener(OnMenuItemRecallClickListener listener) {
        if (courseMenuItemAdapter != null) {
            courseMenuItemAdapter.setOnMenuItemRecallClickListener(listener);
        }
    }

    public void setOnDismissListener(OnDismissListener dismissListener){
        mOnDismissListener=dismissListener;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Both animations move by the popup's own height (RELATIVE_TO_SELF). Show goes from Y =
        // -1, one full height above, to 0, and dismiss does the reverse, so the list drops down
        // and slides back up.
        return createTranslateAnimation(0f,0f,0f,-1f);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return createTranslateAnimation(0f,0f,-1f,0f);
    }

    private Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        // At 200 ms with deceleration, the motion slows as it nears its end position.
        animation.setDuration(200);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
}
