/*
 * Serves as the abstract base for ORMLite model classes, joining the Persistable and Routeable
 * contracts over one id type T.
 */
package com.alvivel.axt.ext.app.model;

import com.alvivel.axt.ext.lib.route.Routeable;
import com.alvivel.axt.ext.lib.storage.Persistable;

/**
 * 一切和数据库对应的表虚拟类
 *
 */
@Deprecated
public abstract class BaseModel<T> implements Persistable<T>, Routeable<T> {
    public static final String ID_NAME = "id";
}
