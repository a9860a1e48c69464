/*
 * Group row for one organization in the expandable school list, showing its name and an arrow. The
 * adapter calls bindData and then setExpandAndSpaceVisibility on every bind, so a recycled row
 * always shows the current expansion state.
 */
package com.alvivel.axt.activity.teacher.clazz.create.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.teacher.model.SchoolV2;

public class OrganizationItemViewHolder extends BaseExpandableItemViewHolder<SchoolV2> {

    ImageView expandArrow;
    TextView organizationName;

    public OrganizationItemViewHolder(View itemView) {
        super(itemView);
        this.expandArrow = (ImageView) itemView.findViewById(R.id.expand_icon);
        this.organizationName = (TextView) itemView.findViewById(R.id.org_name);
    }


    @Override
    public void bindData(SchoolV2 data) {
        organizationName.setText(data.getName());
    }

    public void setExpandAndSpaceVisibility(boolean isExpanded) {
        if (isExpanded) {
            // The up arrow marks an expanded group and the down arrow a collapsed one. Both are
            // set as the view's background, not its image source.
            this.expandArrow.setBackgroundResource(R.drawable.arrow_grey_up);
        } else {
            this.expandArrow.setBackgroundResource(R.drawable.arrow_grey_down);
        }
    }
}
