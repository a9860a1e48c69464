/*
 * ORMLite-mapped row that stores a model name and a last update time as strings for each model id;
 * the id column is the primary key and getId returns it.
 */
package com.alvivel.axt.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The table name is used exactly as spelled, so changing it would map this class to a different
 * table.
 */
@DatabaseTable(tableName = "RequstTimestamp")
public class RequestTimestamp extends BaseModel<String> {

    /**
     * Column names shared with the annotations below, so queries can use the same strings.
     */
    public static final String FIELD_MODELNAME = "modelName";
    public static final String FIELD_LASTUPDATETIME = "lastUpdateTime";
    @DatabaseField(dataType = DataType.STRING, id = true)
    private String modelid;
    @DatabaseField(columnName = FIELD_MODELNAME, dataType = DataType.STRING)
    private String modelName;
    @DatabaseField(columnName = FIELD_LASTUPDATETIME, dataType = DataType.STRING)
    private String lastUpdateTime;

    @Override
    public String getId() {
        return modelid;
    }

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
