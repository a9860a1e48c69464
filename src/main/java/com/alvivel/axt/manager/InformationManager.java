/*
 * Persistence manager for Information rows keyed by string, adding only a typed getInstance over
 * BaseManager.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.model.dto.Information;

import java.sql.SQLException;

public class InformationManager extends BaseManager<Information,String>{

    public InformationManager(Class<Information> clazz) throws SQLException {
        super(clazz);
    }
    
    public static InformationManager getInstance() {
        InformationManager manager = (InformationManager) BaseManager.getInstance();
        return manager;
    }

}
