/*
 * Stores homework package info records through the base manager. create and createOrUpdate are
 * overridden only to call the base versions, so their behaviour, the int returned by create and
 * the status returned by createOrUpdate, all come from the base class.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.HomeworkPackageInfo;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class HomeworkPackageInfoManager extends BaseManager<HomeworkPackageInfo, String> {

	public HomeworkPackageInfoManager(Class<HomeworkPackageInfo> clazz) throws SQLException {
		super(clazz);
	}

	public static HomeworkPackageInfoManager getInstance() {
		return (HomeworkPackageInfoManager)BaseManager.getInstance();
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
