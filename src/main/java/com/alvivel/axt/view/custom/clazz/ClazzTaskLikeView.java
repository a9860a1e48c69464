/*
 * A like control built on ClazzTaskOperationBaseView. It sets the like selector as the icon,
 * starts enabled, and shows the formatted count only when it is positive. enable and disable also
 * recolour the count, green or gray, after the base behaviour runs.
 */
package com.alvivel.axt.view.custom.clazz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alvivel.axt.R;
import com.alvivel.axt.view.ClazzTaskOperationBaseView;

/**
 * 任务反馈点赞checkbox
 */
public class ClazzTaskLikeView extends ClazzTaskOperationBaseView {

    public ClazzTaskLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClazzTaskLikeView(Context context) {
        this(context, null);
    }

    public ClazzTaskLikeView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        // operationIcon and operationCount are inherited and must already exist when super
        // returns, since they are used here and in enable.
        operationIcon.setBackgroundResource(R.drawable.button_like_seletor);
        enable();
    }

    @Override
    public void setClick(View.OnClickListener mClick) {
        super.setClick(mClick);
    }


    public void setOperationCount(int operationCount) {
        String operationCountString = String.format(
                context.getResources().getString(R.string.operation_count),
                operationCount);
        this.operationCount.setText(operationCountString);
        // The text is set even for zero or negative counts, but the label is then INVISIBLE and
        // keeps its space.
        if (operationCount > 0) {
            showOperationCount();
        } else {
            goneOperationCount();
        }
    }

    public void showOperationCount() {
        operationCount.setVisibility(VISIBLE);
    }

    public void goneOperationCount() {
        operationCount.setVisibility(INVISIBLE);
    }

    @Override
    public void enable() {
        super.enable();
        operationCount.setTextColor(getResources().getColor(R.color.green_99));
    }

    @Override
    public void disable() {
        super.disable();
        operationCount.setTextColor(getResources().getColor(R.color.gray_99));
    }
}
