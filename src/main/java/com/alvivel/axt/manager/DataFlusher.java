package com.alvivel.axt.manager;

import com.alvivel.axt.model.Persistable;

import java.sql.SQLException;
import java.util.List;

/**
 * Flushes persistable data into the database through the matching manager.
 */
public class DataFlusher {
    /**
     * Only static helpers; no instances.
     */
    private DataFlusher() {
    }

    /**
     * create or update data in database, a null object is ignored
     *
     * @param persistable data can be persisted in db.
     * @param <T>         Persistable
     * @throws SQLException
     */
    public static <T extends Persistable> void flush(T persistable) throws SQLException {
        if (persistable == null) {
            return;
        }
        if (persistable instanceof Persistable) {
            // The manager is chosen by the object's runtime class, not by T.
            BaseManager baseManager = ManagerCenter.getManager(persistable.getClass());
            baseManager.createOrUpdate(persistable);
        }
    }

    /**
     * flush a list of data into databse.
     *
     * @param objects
     * @throws SQLException
     */
    public static void flush(List objects) throws SQLException {
        // A null list is a no-op. Null and non-Persistable items are skipped silently. Items are
        // written one by one, so a SQLException stops the loop with earlier items already written.
        if (objects != null) {
            for (Object object : objects) {
                if (object instanceof Persistable) {
                    flush((Persistable) object);
                }
            }
        }
    }

    /**
     * delete an object from db.
     *
     * @param persistable
     * @param <T>
     * @throws SQLException
     */
    public static <T extends Persistable> void delete(T persistable) throws SQLException {
        if (persistable == null) {
            return;
        }
        BaseManager baseManager = ManagerCenter.getManager(persistable.getClass());
        baseManager.delete(persistable);
    }
}
