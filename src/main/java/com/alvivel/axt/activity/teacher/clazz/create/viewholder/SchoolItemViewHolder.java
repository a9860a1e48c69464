/*
 * Child row for one school under an organization, showing only its name. The adapter attaches the
 * click handling when it creates the row.
 */
package com.alvivel.axt.activity.teacher.clazz.create.viewholder;

import android.view.View;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.teacher.model.SchoolV2;

public class SchoolItemViewHolder extends BaseExpandableItemViewHolder<SchoolV2> {
    TextView schoolName;

    public SchoolItemViewHolder(View itemView) {
        super(itemView);
        this.schoolName = (TextView) itemView.findViewById(R.id.school_name);
    }

    @Override
    public void bindData(SchoolV2 data) {
        schoolName.setText(data.getName());
    }
}
