/*
 * Manager for BindedParent rows with String ids, obtained as a cached instance through
 * BaseManager.getInstance.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.BindedParent;

import java.sql.SQLException;
import java.util.List;

public class BindedParentsManager extends BaseManager<BindedParent, String> {

    protected BindedParentsManager(Class<BindedParent> clazz) throws SQLException {
        super(clazz);
    }

    public static BindedParentsManager getInstance() {
        return BaseManager.getInstance();
    }

    /**
     * Returns every row whose pid column equals pid.
     */
    public List<BindedParent> getBindedParentsByPid(String pid) {
        return queryForEq("pid", pid);
    }

}
