/*
 * A LinkedHashMap that can return an entry by position and can move its contents into and out of
 * Bundles as two parallel ArrayLists of keys and values. Serialising and deserialising must use
 * the same two extra names. Insertion order survives the round trip because keys and values are
 * written and read index by index.
 */
package com.alvivel.axt.utils;

import android.content.Intent;
import android.os.Bundle;

import com.alvivel.android.utils.collection.CollectionUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class AxtLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
    /**
     * Walks insertion order; an index outside 0 to size-1 returns null.
     */
    public Map.Entry<K, V> getEntry(int index) {
        int i = 0;
        Map.Entry<K, V> entry = null;
        Set<Map.Entry<K, V>> entries = this.entrySet();
        for (Map.Entry<K, V> entry1 : entries) {
            if (i++ != index) {
                continue;
            }
            entry = entry1;
            break;
        }
        return entry;
    }

    public static <K1, V1> Bundle serializeAxtLinkedMapToBundle(AxtLinkedHashMap<K1, V1> map, Bundle extras, String keysName, String valuesName) {
        // A null or empty map writes nothing and returns extras as given, which may be null.
        if(map!=null && map.size()!=0) {
            final ArrayList<K1> keyList = new ArrayList<>();
            final ArrayList<V1> valueList = new ArrayList<>();
            for (K1 key : map.keySet()) {
                keyList.add(key);
                valueList.add(map.get(key));
            }
            if (extras == null) {
                extras = new Bundle();
            }

            // Keys and values go under two separate names, e.g. keys [a, b] and values [1, 2]. The
            // elements must be Serializable for the Bundle to carry them.
            extras.putSerializable(keysName, keyList);
            extras.putSerializable(valuesName, valueList);
        }
        return extras;
    }

    public static <K1, V1> AxtLinkedHashMap<K1, V1> deSerializeAxtLinkedMapFromIntent(AxtLinkedHashMap<K1, V1> map, Intent intent, String keysName, String valuesName) {
        final Bundle extras = intent.getExtras();
        // If the extras are missing or empty, or the key list is empty, the given map comes back
        // untouched, possibly null.
        if (extras!=null && extras.size()!=0) {
            ArrayList<K1> keyList = (ArrayList<K1>) extras.get(keysName);
            ArrayList<V1> valueList = (ArrayList<V1>) extras.get(valuesName);
            if (CollectionUtil.isNotEmpty(keyList)){
                // A supplied map is cleared and refilled, so its earlier entries are lost;
                // otherwise a new map is created.
                if (map==null) {
                    map = new AxtLinkedHashMap<>();
                }else{
                    map.clear();
                }
                for (int i=0; i<keyList.size(); i++) {
                    map.put(keyList.get(i), valueList.get(i));
                }
            }
        }
        return map;
    }
}
