/*
 * Map of new-item counts keyed by type name, with helpers that turn a model class into its key and
 * read the counts as ints.
 */
package com.alvivel.axt.model.dto;

import com.alvivel.axt.model.ClazzRecord;
import com.alvivel.axt.model.ClazzWork;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.HomeWork;

import java.util.Map;

public class ClazzStatusNewAmount extends DataMap {

    public static String NAME_HOMEWROK = "Homework";
    public static String NAME_CLAZZRECORD = "ClazzroomRecord";
    public static String NAME_CLAZZWORK = "ClazzWorkScore";

    /**
     * Maps the three model classes to their keys; any other class, including null, gets an empty
     * name.
     */
    public static String getName(Class clazz) {
        if (HomeWork.class.equals(clazz)) {
            return NAME_HOMEWROK;
        }
        if (ClazzRecord.class.equals(clazz)) {
            return NAME_CLAZZRECORD;
        }
        if (ClazzWork.class.equals(clazz)) {
            return NAME_CLAZZWORK;
        }
        return "";
    }

    public boolean hasNew() {
        return amount() > 0;
    }

    public boolean hasNew(Class clazz) {
        return amount(clazz) > 0;
    }

    /**
     * Adds up the counts under every String key and skips keys of other types. Example: Homework
     * 3.0 and ClazzroomRecord 2.0 give 5.
     */
    public int amount() {
        int amount = 0;
        for (Map.Entry<Object, Object> entry : this.entrySet()) {
            Object key = entry.getKey();
            if (key instanceof String) {
                amount = amount + amountByKey((String) key);
            }
        }
        return amount;
    }

    public int amount(Class clazz) {
        return amountByKey(getName(clazz));
    }

    /**
     * Only Double values count, which is how Gson stores JSON numbers in an untyped map; a missing
     * key or any other value type gives 0, and intValue truncates, so 2.9 becomes 2.
     */
    public int amountByKey(String key) {
        Object value = this.get(key);
        int amount = 0;
        if (value == null) {
            return amount;
        } else if (value instanceof Double) {
            return ((Double) value).intValue();
        }
        return amount;
    }
}
