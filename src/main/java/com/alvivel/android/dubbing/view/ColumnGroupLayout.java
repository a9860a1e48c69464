/*
 * Lays out a padded horizontal row of column shortcuts, one CircleImageWithCornerIcon per column,
 * each with equal weight. updateUI rebuilds the row from scratch on every call and wires each
 * entry's click to the given listener with that entry's Column.
 */
package com.alvivel.android.dubbing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Column;
import com.alvivel.android.utils.collection.CollectionUtil;

import java.util.List;

public class ColumnGroupLayout extends LinearLayout {
    public ColumnGroupLayout(Context context) {
        this(context, null);
    }

    public ColumnGroupLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.alo7_white));
        int pad = context.getResources().getDimensionPixelSize(R.dimen.longer_margin_length);
        setPadding(pad, pad, pad, pad);
    }

    /**
     * Existing children are removed first, so a null or empty list leaves the row empty. At most
     * five columns are shown: a list of seven adds entries for indices 0 to 4 only.
     */
    public void updateUI(List<Column> columns, OnColumnClickListener onColumnClickListener) {
        removeAllViews();
        if (!CollectionUtil.isNotEmpty(columns)) {
            return;
        }
        int maxNumber = columns.size() > 5 ? 5 : columns.size();
        for (int i = 0; i < maxNumber; i++) {
            final Column column = columns.get(i);
            CircleImageWithCornerIcon imageWithBottomText = new CircleImageWithCornerIcon(getContext());

            // Each entry gets a white border, the unknown portrait, no corner icon and the column
            // name as its caption.
            imageWithBottomText.hideBorder();
            LinearLayout.LayoutParams params = generateDefaultLayoutParams();
            params.weight = 1;
            imageWithBottomText.setLayoutParams(params);
            imageWithBottomText.hideCornerIcon(true);
            imageWithBottomText.display(column.getPicUrl(), column.getName());
            addView(imageWithBottomText);
            imageWithBottomText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onColumnClickListener.onColumnClick(column);
                }
            });
        }
    }

    public interface OnColumnClickListener {
        void onColumnClick(Column column);
    }
}
