/*
 * Stores FloatTeacher rows keyed by String id through BaseManager, adding only a typed
 * getInstance.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.FloatTeacher;

import java.sql.SQLException;

public class FloatTeacherManager extends BaseManager<FloatTeacher, String> {
    protected FloatTeacherManager(Class<FloatTeacher> clazz) throws SQLException {
        super(clazz);
    }

    public static FloatTeacherManager getInstance() {
        return (FloatTeacherManager) BaseManager.getInstance();
    }

}
