/*
 * Shows the title of a section-header row in a record list. The TextView is looked up once in the
 * constructor and reused on every bind.
 */
package com.alvivel.axt.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.teacher.model.ClazzRecordHeader;
import com.alvivel.axt.teacher.model.ClazzRecordV2;

public class ClazzRecordHeaderViewHolder extends BaseViewHolder<ClazzRecordV2> {
    TextView sectionText;

    public ClazzRecordHeaderViewHolder(View itemView) {
        super(itemView);
        sectionText = (TextView) itemView.findViewById(R.id.section_title);
    }

    @Override
    public void bindData(ClazzRecordV2 clazzRecordV2) {
        // Items that are not ClazzRecordHeader are ignored, so a reused view keeps the text from
        // its previous bind.
        if (clazzRecordV2 instanceof ClazzRecordHeader) {
            ClazzRecordHeader clazzRecordHeader = (ClazzRecordHeader) clazzRecordV2;
            sectionText.setText(clazzRecordHeader.getHeaderDisplayText());
        }
    }
}
