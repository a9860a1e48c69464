package com.alvivel.axt.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An insertion-ordered map whose entries are also read by position (getEntry), for lists built
 * from grouped rows. Made with a comparator, it keeps its entries in the comparator's key order
 * instead (ClazzStatusManager orders its sections by date, newest first).
 */
public class PositionHashMap<K, V> extends AxtLinkedHashMap<K, V> {

    private final Comparator<? super K> comparator;

    public PositionHashMap() {
        this(null);
    }

    public PositionHashMap(Comparator<? super K> comparator) {
        this.comparator = comparator;
    }

    @Override
    public V put(K key, V value) {
        boolean isNewKey = !containsKey(key);
        V old = super.put(key, value);
        if (comparator != null && isNewKey) {
            sortByKey();
        }
        return old;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            super.put(entry.getKey(), entry.getValue());
        }
        if (comparator != null) {
            sortByKey();
        }
    }

    private void sortByKey() {
        List<K> keys = new ArrayList<>(keySet());
        Collections.sort(keys, comparator);
        Map<K, V> values = new LinkedHashMap<>(this);
        super.clear();
        for (K key : keys) {
            super.put(key, values.get(key));
        }
    }
}
