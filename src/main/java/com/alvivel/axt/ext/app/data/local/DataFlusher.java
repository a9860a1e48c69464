/*
 * Static helpers that write or delete any Persistable through the manager ManagerCenter returns
 * for the object's runtime class.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.Persistable;

import java.sql.SQLException;
import java.util.List;

/**
 * 数据刷新处理器
 */
public class DataFlusher {

    private DataFlusher() {
        // Utils
    }

    /**
     * 更新指定数据
     */
    public static <T extends Persistable> void flush(T object) throws SQLException {
        if (object != null && object instanceof Persistable) {
            // The manager is chosen by the object's runtime class, so subclasses route to their
            // own manager.
            ManagerCenter.getManager(object.getClass()).createOrUpdate(object);
        }
    }

    /**
     * 刷新指定一批数据
     */
    @SuppressWarnings("rawtypes")
    public static void flush(List objects) throws SQLException {
        if (objects != null) {
            for (Object object : objects) {
                // Null entries and entries that are not Persistable are skipped; a null list is a
                // no-op.
                if (object instanceof Persistable) {
                    DataFlusher.flush((Persistable) object);
                }
            }
        }
    }

    /**
     * 删除指定数据
     */
    public static <T extends Persistable> void delete(T object) throws SQLException {
        if (object != null) {
            ManagerCenter.getManager(object.getClass()).delete(object);
        }
    }

}
