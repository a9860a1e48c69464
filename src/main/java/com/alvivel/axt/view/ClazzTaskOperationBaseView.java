/*
 * Base class for a clickable operation item. It inflates task_operation_layout into itself and
 * keeps the icon and count views for subclasses. Taps go through one wrapper listener set by
 * setClick, and enable and disable keep the icon's enabled state in step with the container's.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;

public abstract class ClazzTaskOperationBaseView extends AxtLinearLayout {

    protected ImageView operationIcon;
    protected TextView operationCount;

    protected OnClickListener mClick;

    public ClazzTaskOperationBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.task_operation_layout, this);
        operationIcon = findViewById(R.id.operation_icon);
        operationCount = findViewById(R.id.operation_count);
    }

    public ClazzTaskOperationBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClazzTaskOperationBaseView(Context context) {
        this(context, null);
    }

    /**
     * Stores the handler in mClick, which the wrapper reads at click time, so calling this again
     * swaps the handler. With a null handler, a tap only calls preventViewMultipleClick with 1000.
     */
    public void setClick(OnClickListener onClickListener) {
        this.mClick = onClickListener;
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.preventViewMultipleClick(v, 1000);
                if (mClick != null) {
                    mClick.onClick(v);
                }
            }
        });
    }

    public void enable() {
        // setEnabled on a parent does not reach its children, so the icon is toggled on its own
        // before the container.
        operationIcon.setEnabled(true);
        setEnabled(true);
    }

    public void disable() {
        operationIcon.setEnabled(false);
        setEnabled(false);
    }
}
