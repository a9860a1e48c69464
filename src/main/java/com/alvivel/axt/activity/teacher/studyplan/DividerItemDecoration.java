/*
 * Draws a thin line in the study plan separator colour under every visible RecyclerView row except
 * the last one on screen. The line is inset 1dp beyond the list's padding on each side, and all
 * sizes are converted from dp once in the constructor.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final int dividerHeight;
    private final int marginStart;
    private final int marginEnd;
    private final Context context;

    public DividerItemDecoration(Context context) {
        this.context = context;
        mDivider = new ColorDrawable(context.getResources().getColor(R.color.study_plan_unit_isolation_line));
        dividerHeight = dpToPx(context, 0.5f); // 0.5dp
        marginStart = dpToPx(context, 1);
        marginEnd = dpToPx(context, 1);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Example: a width of 1080 with no padding at density 3.0 gives 3px margins, so the line
        // spans x from 3 to 1077.
        final int left = parent.getPaddingLeft() + marginStart;
        final int right = parent.getWidth() - parent.getPaddingRight() - marginEnd;

        final int childCount = parent.getChildCount();

        // 不绘制最后一个Item的下分割线
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // No space is reserved through getItemOffsets, and onDrawOver paints after the rows,
            // so the line covers the first pixels below each row.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * 将dp值转换为px值
     * @param context 上下文
     * @param dp dp值
     * @return 转换后的px值
     */
    private int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 0.5dp is 1px at density 1.0, 1.5 or 2.0, and rounds from
        // 1.5 up to 2px at 3.0.
        return Math.round(dp * density);
    }
}
