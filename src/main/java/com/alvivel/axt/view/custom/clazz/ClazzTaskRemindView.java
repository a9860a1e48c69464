/*
 * A remind control on ClazzTaskOperationBaseView whose setClick routes clicks on the whole view to
 * a stored listener. Only the one-argument constructor sets the remind icon and enables the view.
 */
package com.alvivel.axt.view.custom.clazz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alvivel.axt.R;
import com.alvivel.axt.model.dto.HomeworkResultDetailVo;
import com.alvivel.axt.view.ClazzTaskOperationBaseView;

/**
 * 提醒view
 */
public class ClazzTaskRemindView extends ClazzTaskOperationBaseView {

    public ClazzTaskRemindView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClazzTaskRemindView(Context context) {
        super(context);
        operationIcon.setBackgroundResource(R.drawable.button_notify_remind_selector);
        enable();
    }

    public ClazzTaskRemindView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRemindIcon(HomeworkResultDetailVo detailVo) {
    }

    @Override
    public void setClick(View.OnClickListener mClick) {
        // The field is read at click time, so replacing it takes effect without re-registering,
        // and a null listener makes clicks do nothing.
        this.mClick = mClick;
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClazzTaskRemindView.this.mClick != null) {
                    ClazzTaskRemindView.this.mClick.onClick(v);
                }
            }
        });
    }
}
