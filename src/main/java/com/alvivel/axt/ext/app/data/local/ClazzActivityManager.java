/*
 * Manager for ClazzActivity rows with String ids, with only the inherited DAO operations, obtained
 * through BaseManager.getInstance.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.ClazzActivity;

import java.sql.SQLException;

public class ClazzActivityManager extends BaseManager<ClazzActivity, String> {

    protected ClazzActivityManager(Class<ClazzActivity> clazz) throws SQLException {
        super(clazz);
    }

    public static ClazzActivityManager getInstance() {
        return BaseManager.getInstance();
    }

}
