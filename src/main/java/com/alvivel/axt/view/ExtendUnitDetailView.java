/*
 * Fills a list container with one row per extend unit of a homework, showing the unit's type icon,
 * display name and how many of its results are fully finished. configureWithData clears the
 * container first, so calling it again replaces the rows rather than adding to them. A null unit
 * list leaves the container empty.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.ExtendUnit;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeworkExtendUnitResult;

import java.util.List;

public class ExtendUnitDetailView extends AxtLinearLayout {
    LinearLayout extendUnitsLayout;

    public ExtendUnitDetailView(Context context) {
        this(context, null);
    }

    public ExtendUnitDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtendUnitDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.package_group_layout, this, true);
        extendUnitsLayout = findViewById(R.id.main_list);
    }

    public void configureWithData(HomeWork homework) {
        extendUnitsLayout.removeAllViews();
        // Rows follow the order returned by getSortedExtendUnits.
        List<ExtendUnit> extendUnits = homework.getSortedExtendUnits();
        if (extendUnits == null) {
            return;
        }
        for(int i = 0; i < extendUnits.size(); i++) {
            ExtendUnit extendUnit = extendUnits.get(i);
            View item = View.inflate(context, R.layout.list_item_extend_unit_detail, null);
            extendUnitsLayout.addView(item);

            VisaIconView typeIcon = item.findViewById(R.id.type_icon);
            TextView extendUnitName = item.findViewById(R.id.extend_unit_name);
            TextView doneCountInClazz = item.findViewById(R.id.done_count_in_clazz);

            // Units without visa info pass an empty icon type to the icon view.
            if (extendUnit.getAccessibleVisaInfo() != null) {
                typeIcon.setExtendUnitTypeIcon(extendUnit, extendUnit.getAccessibleVisaInfo().getVisaIconType());
            } else {
                typeIcon.setExtendUnitTypeIcon(extendUnit, "");
            }
            extendUnitName.setText(extendUnit.getDisplayName());

            List<HomeworkExtendUnitResult> resultList = extendUnit.getHomeworkExtendUnitResults();
            // Counts results whose finish rate equals exactly 100. For rates 100, 80 and 100 the
            // count is 2, and an empty or null result list gives 0.
            int doneCount = 0;
            if(CollectionUtil.isNotEmpty(resultList)) {
                for(int j = 0; j < resultList.size(); j++) {
                    if(extendUnit.getHomeworkExtendUnitResults().get(j).getFinishRate() == 100) {
                        doneCount += 1;
                    }
                }
            }
            // The count is passed as the format argument of the finish_member_count string.
            doneCountInClazz.setText(String.format(context.getString(R.string.finish_member_count), doneCount));
        }
    }

}
