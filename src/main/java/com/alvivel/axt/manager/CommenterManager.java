/*
 * Gives Commenter rows the generic BaseManager persistence, with a typed accessor that casts the
 * shared BaseManager instance.
 */
package com.alvivel.axt.manager;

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
