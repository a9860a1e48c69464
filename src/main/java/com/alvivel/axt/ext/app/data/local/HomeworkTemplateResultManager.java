/*
 * Stores homework template results through the base manager, adding only a typed getInstance that
 * casts what BaseManager.getInstance returns to this manager type.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.HomeworkTemplateResult;

import java.sql.SQLException;

public class HomeworkTemplateResultManager extends BaseManager<HomeworkTemplateResult, String> {

	public HomeworkTemplateResultManager(Class<HomeworkTemplateResult> clazz) throws SQLException {
		super(clazz);
	}

	public static HomeworkTemplateResultManager getInstance() {
		return (HomeworkTemplateResultManager)BaseManager.getInstance();
	}
}
