// Part of the LeanCloud stand-in (com.avos.avoscloud), not an SDK class: the LeanCloud backend is a
// host this machine cannot reach, so its storage lives here, in memory, in this process. Rows are
// kept per storage class; the IM stand-in keeps its conversations as "_Conversation" rows, as
// LeanCloud does.
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class InProcessCloud {
    private static final Map<String, List<AVObject>> tables = new HashMap<>();

    private InProcessCloud() {
    }

    /** Adds the row to its class unless it is already stored. */
    public static synchronized void save(AVObject row) {
        List<AVObject> table = tables.get(row.getClassName());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(row.getClassName(), table);
        }
        if (!table.contains(row)) {
            table.add(row);
        }
    }

    /** The stored rows of a class (the live rows, in the order saved). */
    public static synchronized List<AVObject> findAll(String className) {
        List<AVObject> table = tables.get(className);
        return table == null ? new ArrayList<AVObject>() : new ArrayList<>(table);
    }

    /** A copy of the first row whose values equal all the given ones, or null. */
    static synchronized AVObject findFirst(String className, Map<String, Object> where) {
        for (AVObject row : findAll(className)) {
            boolean match = true;
            for (Map.Entry<String, Object> e : where.entrySet()) {
                if (!Objects.equals(row.get(e.getKey()), e.getValue())) {
                    match = false;
                    break;
                }
            }
            if (match) {
                return row.copy();
            }
        }
        return null;
    }
}
