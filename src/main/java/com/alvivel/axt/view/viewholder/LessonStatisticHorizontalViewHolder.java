/*
 * Binds a plain string as a header cell of a lesson statistics table. The TextView is found once
 * in the constructor and reused on every bind.
 */
package com.alvivel.axt.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.BaseViewHolder;

public class LessonStatisticHorizontalViewHolder extends BaseViewHolder<String> {
    TextView itemHeader;

    public LessonStatisticHorizontalViewHolder(View itemView) {
        super(itemView);
        itemHeader = (TextView) itemView.findViewById(R.id.student_statistic_item_header);
    }

    @Override
    public void bindData(String item) {
        itemHeader.setText(item);
    }
}
