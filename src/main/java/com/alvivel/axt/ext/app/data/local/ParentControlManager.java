/*
 * Database manager for ParentControl rows keyed by String; it adds only a typed getInstance over
 * the BaseManager singleton.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.ParentControl;

public class ParentControlManager extends BaseManager<ParentControl, String> {
    protected ParentControlManager(Class<ParentControl> clazz) throws Exception {
        super(clazz);
    }

    public static ParentControlManager getInstance() { return (ParentControlManager) BaseManager.getInstance(); }

}
