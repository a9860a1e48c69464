/*
 * Gives BaseManager storage for Information records keyed by String, adding nothing beyond the
 * shared getInstance.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.dto.Information;

import java.sql.SQLException;

public class InformationManager extends BaseManager<Information, String> {
    public InformationManager(Class<Information> clazz) throws SQLException {
        super(clazz);
    }

    public static InformationManager getInstance() {
        return (InformationManager) BaseManager.getInstance();
    }
}
