/*
 * Persistence manager for Commenter rows keyed by String, reached through getInstance, which casts
 * the shared BaseManager instance.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.Commenter;

import java.sql.SQLException;

public class CommenterManager extends BaseManager<Commenter, String> {

    public CommenterManager(Class<Commenter> clazz) throws SQLException {
        super(clazz);
    }

    public static CommenterManager getInstance() {
        return (CommenterManager) BaseManager.getInstance();
    }
}
