/*
 * Sorts course layer items in place by ascending sortable position.
 */
package com.alvivel.axt.model.util;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.model.IPositionSortableCourseLayer;

import java.util.Collections;
import java.util.List;

public class AxtCourseLayerUtils {

    public static void sortCourseSubItemsByPosition(List<? extends IPositionSortableCourseLayer> listToSort) {
        if (CollectionUtil.isNotEmpty(listToSort)){
            // Collections.sort is stable, so items with equal positions keep their current
            // relative order.
            Collections.sort(listToSort, (o1, o2) -> o1.getSortablePosition()- o2.getSortablePosition());
        }
    }
}
