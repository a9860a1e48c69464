/*
 * Fetches bound parent rows whose pid column equals the given value, through the base manager's
 * equality query.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.model.BindedParent;

import java.sql.SQLException;
import java.util.List;

public class BindedParentsManager  extends BaseManager<BindedParent, String> {

    protected BindedParentsManager(Class<BindedParent> cls) throws SQLException {
        super(cls);
    }

    public static BindedParentsManager getInstance() {
        return (BindedParentsManager) BaseManager.getInstance();
    }

    public List<BindedParent> getBindedParentsByPid(String pid) {
        return queryForEq("pid", pid);
    }
}
