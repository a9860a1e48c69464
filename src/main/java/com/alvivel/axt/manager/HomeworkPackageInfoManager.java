/*
 * Manages HomeworkPackageInfo rows. Its create and createOrUpdate overrides only pass the call on
 * to the base manager.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.model.HomeworkPackageInfo;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class HomeworkPackageInfoManager extends BaseManager<HomeworkPackageInfo, String> {
    /**
     * Public, unlike its sibling managers, so the class can be constructed from outside the
     * package.
     */
    public HomeworkPackageInfoManager(Class<HomeworkPackageInfo> homeworkPackageInfoClass) throws SQLException {
        super(homeworkPackageInfoClass);
    }

    public static HomeworkPackageInfoManager getInstance() {
        return (HomeworkPackageInfoManager) BaseManager.getInstance();
    }

    @Override
    public int create(HomeworkPackageInfo data) {
        return super.create(data);
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(HomeworkPackageInfo data) {
        return super.createOrUpdate(data);
    }

}
