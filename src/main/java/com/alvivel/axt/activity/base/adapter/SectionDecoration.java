package com.alvivel.axt.activity.base.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Groups the rows of a list: above the first row of each group (rows with the same group id) it
 * leaves a band and draws the group's title in it.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {
    private static final int SECTION_HEIGHT_DP = 32;
    private static final int TEXT_SIZE_SP = 14;
    private static final int PADDING_DP = 16;

    private final DecorationCallback callback;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int sectionHeight;
    private final int padding;

    public interface DecorationCallback {
        String getGroupId(int position);

        String getGroupTitle(int position);
    }

    public SectionDecoration(Context context, DecorationCallback callback) {
        this.callback = callback;
        float density = context.getResources().getDisplayMetrics().density;
        sectionHeight = (int) (SECTION_HEIGHT_DP * density);
        padding = (int) (PADDING_DP * density);
        backgroundPaint.setColor(0xFFF5F5F5);
        textPaint.setColor(0xBF000000);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP, context.getResources().getDisplayMetrics()));
    }

    private boolean isFirstInGroup(int position) {
        if (position == 0) {
            return true;
        }
        return !TextUtils.equals(callback.getGroupId(position - 1), callback.getGroupId(position));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = sectionHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION || !isFirstInGroup(position)) {
                continue;
            }
            int bottom = view.getTop();
            int top = bottom - sectionHeight;
            c.drawRect(left, top, right, bottom, backgroundPaint);
            String title = callback.getGroupTitle(position);
            if (title != null) {
                Paint.FontMetrics metrics = textPaint.getFontMetrics();
                float baseline = top + (sectionHeight - metrics.bottom - metrics.top) / 2;
                c.drawText(title, left + padding, baseline, textPaint);
            }
        }
    }
}
