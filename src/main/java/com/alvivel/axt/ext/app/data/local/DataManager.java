/*
 * ORMLite Dao contract with an added expiry check.
 */
package com.alvivel.axt.ext.app.data.local;

import com.j256.ormlite.dao.Dao;

/**
 * 本地数据仓库对象
 *
 */
public interface DataManager<T, ID> extends Dao<T, ID> {
    boolean isExpired();
}
