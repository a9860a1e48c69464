/*
 * Manager for homework template results with only BaseManager's behavior; getInstance casts
 * BaseManager's shared instance to this type and fails if it is another manager.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.model.HomeworkTemplateResult;

import java.sql.SQLException;

public class HomeworkTemplateResultManager extends BaseManager<HomeworkTemplateResult, String>
{
    public HomeworkTemplateResultManager(Class<HomeworkTemplateResult> modelClass) throws SQLException
    {
        super(modelClass);
    }

    public static HomeworkTemplateResultManager getInstance()
    {
        return (HomeworkTemplateResultManager) BaseManager.getInstance();
    }
}
