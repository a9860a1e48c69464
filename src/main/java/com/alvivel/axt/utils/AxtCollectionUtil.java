/*
 * Sorts lists of ISortableByFieldAbbr items by a case-insensitive abbreviation that is worked out
 * lazily and cached on each item. It also finds a map entry by its position in the map's iteration
 * order.
 */
package com.alvivel.axt.utils;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.collection.ISortableByFieldAbbr;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class AxtCollectionUtil {

    /**
     * Sorts in place. It sorts only when CollectionUtil.isNotEmpty accepts the list, and any
     * comparison may write abbreviations into the elements.
     */
    public static <T extends ISortableByFieldAbbr> void sortByNameAbbr(List<T> list) {
        if (CollectionUtil.isNotEmpty(list)) {
            Collections.sort(list, new Comparator<T>() {

                @Override
                public int compare(T lhs, T rhs) {
                    return sortByNameRule(lhs, rhs);
                }
            });
        }
    }

    /**
     * Mutates both arguments: a blank abbreviation is filled from AxtStringUtils.getAlphabetAbbr
     * of the sortable field, so later comparisons reuse it. The two abbreviations are compared
     * after lower-casing, so "Ab" and "ab" compare equal.
     */
    public static <T extends ISortableByFieldAbbr> int sortByNameRule(T lhs, T rhs) {

        if (StringUtils.isBlank(lhs.getSortableAbbr())) {
            lhs.setSortableAbbr(AxtStringUtils.getAlphabetAbbr(lhs.getSortableField()));
        }
        if (StringUtils.isBlank(rhs.getSortableAbbr())) {
            rhs.setSortableAbbr(AxtStringUtils.getAlphabetAbbr(rhs.getSortableField()));
        }
        return lhs.getSortableAbbr().toLowerCase().compareTo(rhs.getSortableAbbr().toLowerCase());

    }

    @SuppressWarnings("unchecked")
    public static <T extends Map.Entry<?, ?>> T getEntry(Map<?, ?> map, int index) {
        // Counts entries in iteration order and stops at the one whose position equals index. A
        // negative index, or one at or past the size, returns null; the cast to T is unchecked.
        int i = 0;
        T entry = null;
        Set<? extends Map.Entry<?, ?>> entries = map.entrySet();
        for (Map.Entry<?, ?> entry1 : entries) {
            if (i++ != index) {
                continue;
            }
            entry = (T) entry1;
            break;
        }
        return entry;
    }
}
