/*
 * Pairs a price with a duration, stored locally and read from JSON under the price_infos and
 * price_info root keys. A static helper orders a list by duration.
 */
package com.alvivel.axt.model;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.google.common.base.Function;
import com.google.common.collect.Ordering;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName = "AXTPriceInfo")
@HostRootKey(collectionRootKey = "price_infos", rootKey = "price_info")
public class PriceInfo {
    @DatabaseField(columnName = "price", dataType = DataType.INTEGER)
    private int price;

    @DatabaseField(columnName = "duration", dataType = DataType.INTEGER)
    private int duration;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * For a non-empty list, returns a new immutable list sorted by ascending duration and leaves
     * the input unchanged; e.g. durations 12, 3, 6 become 3, 6, 12. A null or empty list is
     * returned as it came, so the result may be mutable or null.
     */
    public static List<PriceInfo> sortByDuration(List<PriceInfo> list) {
        if (CollectionUtil.isNotEmpty(list)) {
            Ordering<PriceInfo> byDurationOrdering = Ordering.natural().onResultOf(new Function<PriceInfo, Comparable>() {
                @Override
                public Comparable apply(PriceInfo priceInfo) {
                    // The int is boxed to Integer so the natural ordering can compare it.
                    return priceInfo.duration;
                }
            });
            return byDurationOrdering.immutableSortedCopy(list);
        }
        return list;
    }
}
