/*
 * Bar that can be dismissed and then shown again. The constructor inflates its layout into itself
 * and wires the close button to hide the whole bar, and showPayTitleBar makes it visible again.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;

public class HomeworkNeedToPayTitleBar extends LinearLayout {

    ImageView closeHintBtn;

    public HomeworkNeedToPayTitleBar(Context context) {
        this(context, null);
    }

    public HomeworkNeedToPayTitleBar(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeworkNeedToPayTitleBar(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = layoutInflater.inflate(R.layout.homework_need_to_pay_bar, this, true);
        closeHintBtn = view.findViewById(R.id.close_hint_btn);
        closeHintBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides this bar itself, not only the button; it stays hidden until
                // showPayTitleBar is called.
                ViewUtil.setGone(HomeworkNeedToPayTitleBar.this);
            }
        });
    }

    public void showPayTitleBar() {
        ViewUtil.setVisible(HomeworkNeedToPayTitleBar.this);
    }

}
